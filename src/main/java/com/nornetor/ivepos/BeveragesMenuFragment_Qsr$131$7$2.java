package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the manual price dialog: applies the entered unit price to the current quantity.
 */
class BeveragesMenuFragment_Qsr$131$7$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$131$7 this$2;
    final Dialog val$dialog_name;
    final EditText val$edit_price;

    BeveragesMenuFragment_Qsr$131$7$2(BeveragesMenuFragment_Qsr$131$7 this$2, EditText editText, Dialog dialog) {
        this.this$2 = this$2;
        this.val$edit_price = editText;
        this.val$dialog_name = dialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing if either field is empty or not numeric. For example, 12.5 × 3 gives "37.50".
        String price;
        try {
            price = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$edit_price.getText().toString()) * Float.parseFloat(this.this$2.val$displayquantity.getText().toString()))});
        } catch (NumberFormatException e) {
            return;
        }
        this.this$2.val$price.setText(price);
        // Keeps the raw entered text in priceString, so the next price dialog opens with it already filled
        // in.
        this.this$2.this$1.this$0.priceString = this.val$edit_price.getText().toString();
        this.val$dialog_name.dismiss();
    }
}
