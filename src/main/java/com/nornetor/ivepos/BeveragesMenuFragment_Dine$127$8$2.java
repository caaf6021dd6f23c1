package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Save button for the price override: reprices the base total and stores the new price in priceString.
 */
class BeveragesMenuFragment_Dine$127$8$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$127$8 this$2;
    final EditText val$editText1_price;
    final Dialog val$myDialog;

    BeveragesMenuFragment_Dine$127$8$2(BeveragesMenuFragment_Dine$127$8 this$2, EditText editText1_price, Dialog myDialog) {
        this.this$2 = this$2;
        this.val$editText1_price = editText1_price;
        this.val$myDialog = myDialog;
    }

    public void onClick(View v) {
        // The new total is the entered price times the current quantity, e.g. 40 times 2.0 gives
        // "80.00". Empty or non-numeric input is rejected and the dialog stays open.
        Float gp_15;
        try {
            gp_15 = Float.valueOf(Float.parseFloat(this.val$editText1_price.getText().toString()) * Float.parseFloat(this.this$2.val$text.getText().toString()));
        } catch (NumberFormatException e) {
            return;
        }
        this.this$2.val$baseT.setText(String.format(Locale.US, "%.2f", new Object[]{gp_15}));
        // Only priceString and the displayed total change here; unitPrice and the database rows keep the old price.
        this.this$2.this$1.this$0.priceString = this.val$editText1_price.getText().toString();
        this.val$myDialog.dismiss();
    }
}
