/*
 * Raises the quantity in the line-edit dialog by one and reprices the line. onClick parses the
 * quantity field and writes the new value back to the field and to the fragment's shared
 * lineQuantity and lineQuantityValue. It then rebuilds unitPrice from priceString plus the add-on
 * sum in Table<tableNumber>, and redraws the total and any discount amount. The decrease, price
 * and text-watcher handlers use the same shared fields, all reached through
 * quantityListener.this$0.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Handles the increase button. It adds one to the quantity, recomputes unitPrice and the line total, and
 * updates the shown discount.
 */
class BeveragesMenuFragment_Dine$133$6
  implements View.OnClickListener
{
  /**
   * Dialog listener that created this handler. Its this$0 and val$ fields supply the fragment
   * state and the item name.
   */
  final BeveragesMenuFragment_Dine$133 quantityListener;
  final EditText quantityEdit;
  /**
   * The order row's _id, read from the tapped row. Both queries pair it with val$b to find this
   * one line and its add-ons.
   */
  final String rowId;
  final TextView priceView;
  final EditText discountEdit;
  final TextView discountPrice;
  final Spinner discountSpinner;

  BeveragesMenuFragment_Dine$133$6(BeveragesMenuFragment_Dine$133 quantityListener, EditText quantityEdit, String rowId, TextView priceView, EditText discountEdit, TextView discountPrice, Spinner discountSpinner)
  {
    this.quantityListener = quantityListener;
    this.quantityEdit = quantityEdit;
    this.rowId = rowId;
    this.priceView = priceView;
    this.discountEdit = discountEdit;
    this.discountPrice = discountPrice;
    this.discountSpinner = discountSpinner;
  }

  public void onClick(View view)
  {
    // A lone "." counts as zero.
    String quantityText = this.quantityEdit.getText().toString();
    // Empty or non-numeric text throws NumberFormatException here, before any field is changed.
    float quantity = quantityText.equals(".") ? 0.0F : Float.parseFloat(quantityText);
    // Example: "2.0" becomes "3.0". The new value is also stored in lineQuantity and lineQuantityValue for the other
    // handlers.
    this.quantityListener.this$0.lineQuantity = String.valueOf(quantity + 1);
    // setText also fires the text watcher attached to quantityEdit.
    this.quantityEdit.setText(this.quantityListener.this$0.lineQuantity);
    this.quantityListener.this$0.lineQuantityValue = Float.parseFloat(this.quantityListener.this$0.lineQuantity);
    Cursor rowCursor = this.quantityListener.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.quantityListener.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.quantityListener.val$b), this.rowId });
    if (rowCursor.moveToFirst())
      do
      {
        // The base price comes from priceString, not the row's price column, so a price saved in
        // the one-off price dialog stays in effect.
        String itemPrice = this.quantityListener.this$0.priceString;
        rowCursor.getString(0);
        Cursor addonCursor = this.quantityListener.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.quantityListener.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[] { String.valueOf(this.quantityListener.val$b), this.rowId });
        if (addonCursor.moveToFirst())
          do
          {
            // This reads the add-on sum as a float, so fractional add-on prices are kept in
            // the unit price.
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            this.quantityListener.this$0.unitPrice = (Float.parseFloat(itemPrice) + Float.parseFloat(addonTotal));
          }
          while (addonCursor.moveToNext());
        addonCursor.close();
      }
      while (rowCursor.moveToNext());
    rowCursor.close();
    // Only the exact text "0" zeroes the total. Otherwise the total is lineQuantityValue ×
    // unitPrice, e.g. 3.0 × 65.0 shows "195.0" with no fixed decimals.
    if (this.quantityEdit.getText().toString().equals("0"))
    {
      this.priceView.setText("0");
    }
    else
    {
      Float total = Float.valueOf(this.quantityListener.this$0.lineQuantityValue * this.quantityListener.this$0.unitPrice);
      this.priceView.setText(String.valueOf(total));
    }
    if ((!this.discountEdit.getText().toString().equals("")) && (!this.discountEdit.getText().toString().equals("0")))
    {
      String discount;
      // In "%" mode the amount is quantity × val$h ÷ 100 × discount, e.g. 3 × 50 ÷ 100 × 10 = 15.
      // Otherwise the discount counts per unit, e.g. 5 × 3 = 15.
      if (this.discountSpinner.getSelectedItem().toString().equals("%"))
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantityEdit.getText().toString()) * Float.parseFloat(this.quantityListener.val$h.getText().toString()) / 100.0F * Float.parseFloat(this.discountEdit.getText().toString())) });
      else
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountEdit.getText().toString()) * Float.parseFloat(this.quantityEdit.getText().toString())) });
      // String.format here uses the default locale, so the separator may be a comma. The amount is
      // shown negated, e.g. "-15.00".
      this.discountPrice.setText("-" + discount);
    }
    else
    {
      this.discountPrice.setText("0");
    }
  }
}
