/*
 * Builds the manual price dialog for an order line and wires its two buttons. Cancel only
 * dismisses the dialog. Save goes to BeveragesMenuFragment_Qsr$113$8$2, which gets the price field
 * and the dialog and writes to this listener's quantity and total views.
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

/**
 * Opens a dialog for changing the item's price by hand, showing the item title and the last price
 * stored in priceString.
 */
class BeveragesMenuFragment_Qsr$113$8
implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$113 this$1;
    final TextView val$quantityValuetitle;
    final EditText val$quantityValue;
    final TextView val$totalTextView;

    BeveragesMenuFragment_Qsr$113$8(BeveragesMenuFragment_Qsr$113 outer, TextView textView, EditText editText, TextView textView2) {
        this.this$1 = outer;
        this.val$quantityValuetitle = textView;
        this.val$quantityValue = editText;
        this.val$totalTextView = textView2;
    }

    public void onClick(View view) {
        // A fresh dialog is built on every click, so apart from priceString nothing carries over
        // from an earlier opening.
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();
        ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView textView = (TextView)dialog.findViewById(R.id.itemname);
        textView.setText(this.val$quantityValuetitle.getText().toString());
        EditText editText = (EditText)dialog.findViewById(R.id.editText1_price);
        // Seeding the field with priceString makes a saved price reappear exactly as it was typed,
        // because the save handler stores the raw text.
        editText.setText(this.this$1.this$0.priceString);
        // Focus goes to the price field before showSoftInput, so the keyboard opens on it;
        // SHOW_IMPLICIT lets the system decline to show it.
        editText.requestFocus();
        ((InputMethodManager)this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$113$8$2(this, editText, dialog));
    }

}
