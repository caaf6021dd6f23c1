/*
 * Opens a price-change dialog for the item shown in the quantity dialog, prefilled with the
 * fragment's priceString, and wires its cancel and save buttons. The save handler receives the
 * entry field and the dialog. It reaches the quantity and total views through this object's
 * captured fields.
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

class BeveragesMenuFragment_Qsr$131$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$131 this$1;
    final TextView val$displayItemName;
    final EditText val$displayquantity;
    final TextView val$price;

    BeveragesMenuFragment_Qsr$131$7(BeveragesMenuFragment_Qsr$131 this$1, TextView textView, EditText editText, TextView textView2) {
        this.this$1 = this$1;
        this.val$displayItemName = textView;
        this.val$displayquantity = editText;
        this.val$price = textView2;
    }

    @Override
    public void onClick(View V) {
        // The fragment itself is passed as the dialog's context, with the notitle style.
        Dialog dialog_name = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog_name.setContentView(R.layout.dialog_dynamic_price_change);
        dialog_name.show();
        ((ImageButton) dialog_name.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_name.dismiss();
            }
        });
        ((TextView) dialog_name.findViewById(R.id.itemname)).setText(this.val$displayItemName.getText().toString());
        EditText edit_price = (EditText) dialog_name.findViewById(R.id.editText1_price);
        // Prefills with priceString, which the row click sets from the stored row price and the save button
        // updates.
        edit_price.setText(this.this$1.this$0.priceString);
        // The field is focused first, so that showSoftInput opens the keyboard for that view.
        edit_price.requestFocus();
        ((InputMethodManager) this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit_price, InputMethodManager.SHOW_IMPLICIT);
        ((ImageView) dialog_name.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$7$2(this, edit_price, dialog_name));
    }
}
