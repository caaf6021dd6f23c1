/*
 * Opens a price dialog for the line when clicked. It shows the item name from val$a, prefills the
 * price field and opens the keyboard. It then gives the field, the dialog and this listener to the
 * save handler BeveragesMenuFragment_Qsr$127$7$2, which multiplies the entered price by the number
 * in val$b and writes the result into val$c.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$127$7 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127 this$1;
    final TextView val$a;
    /**
     * val$b supplies the multiplier and val$c receives the result; both are read only through the
     * save handler.
     */
    final EditText val$b;
    final TextView val$c;

    BeveragesMenuFragment_Qsr$127$7(BeveragesMenuFragment_Qsr$127 outer, TextView textview, EditText edittext, TextView textview1)
    {
        this.this$1 = outer;
        this.val$a = textview;
        this.val$b = edittext;
        this.val$c = textview1;
    }

    public void onClick(View view)
    {
        // A new dialog is built on every click; the final local lets the cancel listener dismiss
        // this particular instance.
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();
        ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        ((TextView)dialog.findViewById(R.id.itemname)).setText(this.val$a.getText().toString());
        // This field is passed to the save handler, which reads the typed price from it and stores
        // that text back into priceString.
        EditText edittext = (EditText)dialog.findViewById(R.id.editText1_price);
        // The field is filled with priceString, the last saved price, not the price from the database.
        edittext.setText(this.this$1.this$0.priceString);
        // The field gets focus before showSoftInput, because the keyboard only opens for a focused
        // view.
        edittext.requestFocus();
        ((InputMethodManager)this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$7$2(this, edittext, dialog));
    }
}
