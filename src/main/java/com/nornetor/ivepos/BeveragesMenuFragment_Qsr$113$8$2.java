package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Save button of the price-change dialog: applies the entered unit price to the displayed total.
 */
class BeveragesMenuFragment_Qsr$113$8$2
implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$113$8 this$2;
    final EditText val$save_newprice;
    final Dialog val$dynamicdialog;

    BeveragesMenuFragment_Qsr$113$8$2(BeveragesMenuFragment_Qsr$113$8 outer, EditText editText, Dialog dialog) {
        this.this$2 = outer;
        this.val$save_newprice = editText;
        this.val$dynamicdialog = dialog;
    }

    public void onClick(View view) {
        // An empty or non-numeric price or quantity is rejected and the dialog stays open.
        float f;
        float quantity;
        try {
            f = Float.parseFloat(this.val$save_newprice.getText().toString());
            quantity = Float.parseFloat(this.this$2.val$quantityValue.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Total is new price times quantity to two decimals, e.g. 12.5 * 3 gives "37.50".
        String total = String.format(Locale.US, "%.2f", Float.valueOf(f * quantity));
        this.this$2.val$totalTextView.setText(total);
        // priceString stores the raw text so add, decrease and the quantity watcher price the line
        // with it and the dialog shows it again the next time it opens.
        this.this$2.this$1.this$0.priceString = this.val$save_newprice.getText().toString();
        this.val$dynamicdialog.dismiss();
    }
}
