/*
 * Saves the price typed in the dynamic price dialog: the quantity dialog's price text becomes that
 * price times the current quantity, e.g. 60 and "2.0" give "120.00", and the dialog closes.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Qsr$59$8$2 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$59$8 this$2;
    final Dialog val$dialog;
    final EditText val$editText1_price;

    BeveragesMenuFragment_Qsr$59$8$2(BeveragesMenuFragment_Qsr$59$8 outer, EditText editText, Dialog dialog) {
        this.this$2 = outer;
        this.val$editText1_price = editText;
        this.val$dialog = dialog;
    }

    public void onClick(View v) {
        // linePrice is left unchanged, so the decrease handler, which recomputes from the table,
        // replaces this figure on its next click.
        float total = Float.parseFloat(this.val$editText1_price.getText().toString()) * Float.parseFloat(this.this$2.val$displayquantity.getText().toString());
        this.this$2.val$price.setText(String.format("%.2f", new Object[]{Float.valueOf(total)}));
        // The typed price is kept in priceString so the price dialog opens with it next time.
        this.this$2.this$1.this$0.priceString = this.val$editText1_price.getText().toString();
        this.val$dialog.dismiss();
    }
}
