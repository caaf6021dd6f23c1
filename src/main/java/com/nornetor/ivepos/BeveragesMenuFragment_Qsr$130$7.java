/*
 * Opens a small dialog for overriding an item's price. It shows the item name, pre-fills the entry
 * with the fragment's priceText, focuses it and requests the soft keyboard. The cancel button just
 * closes the dialog. The save button gets a handler that receives this listener, the entry and the
 * dialog, so it can reach the quantity field and price view captured here.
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

class BeveragesMenuFragment_Qsr$130$7 implements View.OnClickListener {
  final BeveragesMenuFragment_Qsr$130 listener;
  final TextView itemname;
  final EditText qbquantity;
  final TextView priceView;

  BeveragesMenuFragment_Qsr$130$7(BeveragesMenuFragment_Qsr$130 listener, TextView itemname, EditText qbquantity, TextView priceView) {
    this.listener = listener;
    this.itemname = itemname;
    this.qbquantity = qbquantity;
    this.priceView = priceView;
  }

  @Override
  public void onClick(View view) {
    final Dialog dialog = new Dialog(this.listener.fragment, R.style.notitle);
    dialog.setContentView(R.layout.dialog_dynamic_price_change);
    dialog.show();
    ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View cancelView) {
        dialog.dismiss();
      }
    });
    ((TextView)dialog.findViewById(R.id.itemname)).setText(this.itemname.getText().toString());
    final EditText value = (EditText)dialog.findViewById(R.id.editText1_price);
    // priceText holds the row's stored unit price from when the item dialog opened, or the last
    // override saved by the save handler.
    value.setText(this.listener.fragment.priceText);
    value.requestFocus();
    ((InputMethodManager)this.listener.fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(value, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$7$2(this, value, dialog));
  }
}
