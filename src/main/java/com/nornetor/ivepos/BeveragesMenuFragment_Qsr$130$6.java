/*
 * Handles the quantity-decrease button in the same item dialog. It subtracts one from the quantity
 * and returns before touching any view if the result is negative. Otherwise it writes the new
 * quantity to the field, recomputes the line price from the unit price plus the child-row sum, and
 * refreshes the discount label the same way the increase handler does. All state it changes lives
 * on the shared fragment.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$130$6 implements View.OnClickListener {
  /**
   * listener gives access to the fragment's shared quantity fields, the dialog's rate view and the
   * item name and parentId used in the queries.
   */
  final BeveragesMenuFragment_Qsr$130 listener;
  final EditText qbquantity;
  final TextView priceView;
  final EditText discount_variable;
  final TextView discount_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Qsr$130$6(BeveragesMenuFragment_Qsr$130 listener, EditText qbquantity, TextView priceView, EditText discount_variable, TextView discount_price, Spinner disc_spinner) {
    this.listener = listener;
    this.qbquantity = qbquantity;
    this.priceView = priceView;
    this.discount_variable = discount_variable;
    this.discount_price = discount_price;
    this.disc_spinner = disc_spinner;
  }

  @Override
  public void onClick(View view) {
    // A blank or non-numeric field throws NumberFormatException here.
    Float currentQuantity = Float.parseFloat(this.qbquantity.getText().toString());
    // For example, a field showing "1.0" yields "0.0", which is accepted, while "0.0" yields
    // "-1.0", which stops below.
    this.listener.fragment.quantityText = String.valueOf(currentQuantity.floatValue() - 1.0F);
    // A negative result leaves the field and the price as they are.
    this.listener.fragment.quantity = Float.parseFloat(this.listener.fragment.quantityText);
    if (this.listener.fragment.quantity < 0.0F)
      return;
    // the quantity shown never goes below zero
    if (!(this.listener.fragment.quantity < 0.0F))
      this.qbquantity.setText(this.listener.fragment.quantityText); 
    // Column 3 is the unit price of the tapped row, whose _id the dialog read into itemId.
    Cursor itemCursor = this.listener.fragment.transactionDb.rawQuery("SELECT * FROM " + "Table" + this.listener.fragment.tableSuffix + " " + "WHERE itemname = ? AND " + "_id" + " = ?", new String[] { String.valueOf(this.listener.itemName), String.valueOf(this.listener.fragment.itemId) });
    if (itemCursor.moveToFirst())
      do {
        String str = itemCursor.getString(3);
        // Child rows are matched by parent name and parentId; the aggregate always yields a single
        // row, so itemTotal is assigned once for each item row.
        Cursor cursor = this.listener.fragment.transactionDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.listener.fragment.tableSuffix + " " + "WHERE parent = ? AND " + "parentid" + " = ? ", new String[] { String.valueOf(this.listener.itemName), String.valueOf(this.listener.parentId) });
        if (cursor.moveToFirst())
          do {
            // itemTotal is the unit price from column 3 plus that child sum.
            this.listener.fragment.itemTotal = Float.parseFloat(str) + Float.parseFloat(String.valueOf(cursor.getFloat(0)));
          } while (cursor.moveToNext()); 
        cursor.close();
      } while (itemCursor.moveToNext());
    itemCursor.close();
    if (this.listener.fragment.quantity < 0.0F) {
      this.priceView.setText("0");
    } else {
      // For example, quantity 2.0 and itemTotal 60 show "120.00", and quantity 0.0 shows "0.00".
      Float total = this.listener.fragment.quantity * this.listener.fragment.itemTotal;
      this.priceView.setText(String.format("%.2f", new Object[] { total }));
    } 
    // A blank or zero discount value resets the label to 0 and skips the discount arithmetic.
    if (this.discount_variable.getText().toString().equals("") || this.discount_variable.getText().toString().equals("0")) {
      this.discount_price.setText("0");
      return;
    } 
    Float discount;
    if (this.disc_spinner.getSelectedItem().toString().equals("%")) {
      // For example, quantity 2, rate 60 and a 10 percent value give 2 × 60 / 100 × 10 = 12, shown
      // as "-12.00".
      discount = Float.valueOf(Float.parseFloat(this.qbquantity.getText().toString()) * Float.parseFloat(this.listener.rate.getText().toString()) / 100.0F * Float.parseFloat(this.discount_variable.getText().toString()));
      this.discount_price.setText("-" + String.format("%.2f", new Object[] { discount }));
      return;
    } 
    // The flat discount scales with quantity: a value of 5 at quantity 2 shows "-10.00".
    discount = Float.valueOf(Float.parseFloat(this.discount_variable.getText().toString()) * Float.parseFloat(this.qbquantity.getText().toString()));
    this.discount_price.setText("-" + String.format("%.2f", new Object[] { discount }));
  }
}
