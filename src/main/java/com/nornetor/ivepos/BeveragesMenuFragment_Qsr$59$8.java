/*
 * Opens a small dialog for overriding the unit price of the line being edited in the quantity
 * dialog. The item name is copied from that dialog's title, the price field starts from the
 * fragment's priceString, and the keyboard is raised for it. Cancel only closes this dialog; save
 * goes to BeveragesMenuFragment_Qsr$59$8$2, which gets the price field and this dialog and reaches
 * the quantity and price views through this handler's fields.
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

class BeveragesMenuFragment_Qsr$59$8 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$59 this$1;
    final EditText val$displayquantity;
    final TextView val$item_name;
    final TextView val$price;

    /**
     * Keeps the quantity dialog's item title, quantity field and price text so the save handler
     * can update the price in place.
     */
    BeveragesMenuFragment_Qsr$59$8(BeveragesMenuFragment_Qsr$59 outer, TextView textView, EditText editText, TextView textView2) {
        this.this$1 = outer;
        this.val$item_name = textView;
        this.val$displayquantity = editText;
        this.val$price = textView2;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();

        ImageButton btncancel = (ImageButton) dialog.findViewById(R.id.btncancel);
        btncancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.itemname)).setText(this.val$item_name.getText().toString());
        EditText editText = (EditText) dialog.findViewById(R.id.editText1_price);
        // The dialog starts from priceString, which the quantity dialog sets to the item's stored price and
        // the save handler replaces.
        editText.setText(this.this$1.this$0.priceString);
        editText.requestFocus();
        ((InputMethodManager) this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        ImageView btnsave = (ImageView) dialog.findViewById(R.id.btnsave);
        btnsave.setOnClickListener(new BeveragesMenuFragment_Qsr$59$8$2(this, editText, dialog));
    }
}
