/*
 * Saves a manually entered price from the price-change dialog. It multiplies the typed price by
 * the item dialog's quantity, shows the product in that dialog's price view, keeps the typed text
 * as the fragment's priceText so the next opening starts from it, and closes the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Qsr$130$7$2 implements View.OnClickListener {
  final BeveragesMenuFragment_Qsr$130$7 priceListener;
  final EditText value;
  final Dialog dialog;

  BeveragesMenuFragment_Qsr$130$7$2(BeveragesMenuFragment_Qsr$130$7 priceListener, EditText value, Dialog dialog) {
    this.priceListener = priceListener;
    this.value = value;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Both fields must parse as floats; a blank or non-numeric price or quantity leaves the
    // dialog open.
    Float total;
    try {
      // For example, price 45 at quantity 2.0 gives 90, shown as "90.00".
      total = Float.valueOf(Float.parseFloat(this.value.getText().toString()) * Float.parseFloat(this.priceListener.qbquantity.getText().toString()));
    } catch (NumberFormatException e) {
      return;
    }
    this.priceListener.priceView.setText(String.format("%.2f", new Object[] { total }));
    this.priceListener.listener.fragment.priceText = this.value.getText().toString();
    this.dialog.dismiss();
  }
}
