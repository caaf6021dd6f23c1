package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the price dialog: writes the new line total using the entered price and keeps
 * that price in priceString.
 */
class BeveragesMenuFragment_Qsr$127$7$2 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127$7 this$2;
    final EditText val$a;
    final Dialog val$b;

    BeveragesMenuFragment_Qsr$127$7$2(BeveragesMenuFragment_Qsr$127$7 outer, EditText edittext, Dialog dialog)
    {
        this.this$2 = outer;
        this.val$a = edittext;
        this.val$b = dialog;
    }

    public void onClick(View view)
    {
        // Line total is the new unit price times the quantity; for example 40 * 3 gives "120.00".
        float price;
        try {
            price = Float.parseFloat(this.val$a.getText().toString()) * Float.parseFloat(this.this$2.val$b.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        this.this$2.val$c.setText(String.format("%.2f", price));

        // priceString is stored so the next price dialog opens with this price filled in.
        this.this$2.this$1.this$0.priceString = this.val$a.getText().toString();
        this.val$b.dismiss();
    }
}
