/*
 * Handles the quantity-increase button in the item dialog. It adds one to the quantity field,
 * stores the new value on the fragment, recomputes the line price from the row's unit price plus
 * the summed price of its child rows, and refreshes the discount label. The dialog builder hands
 * it the same views it gives the decrease handler, so both handlers write the same quantity,
 * itemTotal and price state on the fragment.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$130$5 implements View.OnClickListener {
  /**
   * Through listener.fragment this handler reads and writes the fragment's quantityText, quantity
   * and itemTotal, which the other dialog handlers also use.
   */
  final BeveragesMenuFragment_Qsr$130 listener;
  final EditText qbquantity;
  final TextView priceView;
  final EditText discount_variable;
  final TextView discount_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Qsr$130$5(BeveragesMenuFragment_Qsr$130 listener, EditText qbquantity, TextView priceView, EditText discount_variable, TextView discount_price, Spinner disc_spinner) {
    this.listener = listener;
    this.qbquantity = qbquantity;
    this.priceView = priceView;
    this.discount_variable = discount_variable;
    this.discount_price = discount_price;
    this.disc_spinner = disc_spinner;
  }

  @Override
  public void onClick(View view) {
    // A blank or non-numeric quantity field makes parseFloat throw NumberFormatException here,
    // before anything is changed.
    Float f = Float.parseFloat(this.qbquantity.getText().toString());
    // The quantity is kept as float text, so a field showing "2.0" becomes "3.0" both in
    // quantityText and in the field.
    this.listener.fragment.quantityText = String.valueOf(f.floatValue() + 1.0F);
    this.qbquantity.setText(this.listener.fragment.quantityText);
    this.listener.fragment.quantity = Float.parseFloat(this.listener.fragment.quantityText);
    // Column 3 of the item row is its unit price; the row is the tapped one, whose _id the dialog
    // read into itemId.
    Cursor itemCursor = this.listener.fragment.transactionDb.rawQuery("SELECT * FROM " + "Table" + this.listener.fragment.tableSuffix + " " + "WHERE itemname = ? AND " + "_id" + " = ?", new String[] { String.valueOf(this.listener.itemName), String.valueOf(this.listener.fragment.itemId) });
    if (itemCursor.moveToFirst())
      do {
        String str = itemCursor.getString(3);
        // An aggregate without GROUP BY returns exactly one row even when no child rows match, so
        // this inner loop runs once for each item row.
        Cursor cursor = this.listener.fragment.transactionDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.listener.fragment.tableSuffix + " " + "WHERE parent = ? AND " + "parentid" + " = ? ", new String[] { String.valueOf(this.listener.itemName), String.valueOf(this.listener.parentId) });
        if (cursor.moveToFirst())
          do {
            // itemTotal is the unit price plus the child prices; for example, a unit price of "50"
            // and children summing to 10 give 60.
            this.listener.fragment.itemTotal = Float.parseFloat(str) + Float.parseFloat(String.valueOf(cursor.getFloat(0)));
          } while (cursor.moveToNext()); 
        cursor.close();
      } while (itemCursor.moveToNext());
    itemCursor.close();
    if (this.qbquantity.getText().toString().equals("0")) {
      this.priceView.setText("0");
    } else {
      // For example, quantity 3.0 and itemTotal 60 show "180.00".
      Float total = this.listener.fragment.quantity * this.listener.fragment.itemTotal;
      this.priceView.setText(String.format("%.2f", new Object[] { total }));
    } 
    // A blank or zero discount value shows 0 and skips the discount arithmetic.
    if (this.discount_variable.getText().toString().equals("") || this.discount_variable.getText().toString().equals("0")) {
      this.discount_price.setText("0");
      return;
    } 
    if (this.disc_spinner.getSelectedItem().toString().equals("%")) {
      // A percent discount is quantity times rate, divided by 100, times the value. With quantity
      // 3, rate 60 and 10 this gives 18, shown as "-18.00".
      Float discount = Float.valueOf(Float.parseFloat(this.qbquantity.getText().toString()) * Float.parseFloat(this.listener.rate.getText().toString()) / 100.0F * Float.parseFloat(this.discount_variable.getText().toString()));
      this.discount_price.setText("-" + String.format("%.2f", new Object[] { discount }));
      return;
    } 
    // Any other spinner choice is a flat amount per unit: a value of 5 at quantity 3 shows
    // "-15.00".
    Float discount = Float.valueOf(Float.parseFloat(this.discount_variable.getText().toString()) * Float.parseFloat(this.qbquantity.getText().toString()));
    this.discount_price.setText("-" + String.format("%.2f", new Object[] { discount }));
  }
}
