/*
 * Lowers the quantity in the line-edit dialog by one and reprices the line. onClick updates the
 * fragment's shared lineQuantity and lineQuantityValue, and rebuilds unitPrice from priceString
 * plus the add-on sum for the row in Table<tableNumber>. It then redraws the total and any
 * discount amount. All shared state lives on quantityListener.this$0.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$133$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$133 quantityListener;
  final EditText quantityEdit;
  final String rowId;
  final TextView priceView;
  final EditText discountEdit;
  final TextView discountPrice;
  final Spinner discountSpinner;

  BeveragesMenuFragment_Dine$133$7(BeveragesMenuFragment_Dine$133 quantityListener, EditText quantityEdit, String rowId, TextView priceView, EditText discountEdit, TextView discountPrice, Spinner discountSpinner)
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
    float quantity = quantityText.equals(".") ? 0.0F : Float.parseFloat(quantityText);
    // lineQuantity takes the decremented value even when it is negative. From 0.0 it holds "-1.0"
    // while the field stays at 0.0, and from 0.5 the field stays at 0.5.
    this.quantityListener.this$0.lineQuantity = String.valueOf(quantity - 1);
    // When the result is negative, the field keeps its old value and lineQuantityValue keeps the shown
    // quantity, so the total below matches the field.
    this.quantityListener.this$0.lineQuantityValue = (quantity - 1 < 0.0F) ? quantity : Float.parseFloat(this.quantityListener.this$0.lineQuantity);
    // the shown quantity never goes below zero
    if (!(quantity - 1 < 0.0F))
      this.quantityEdit.setText(this.quantityListener.this$0.lineQuantity);
    // With no matching row, unitPrice keeps the value from the last repricing.
    Cursor rowCursor = this.quantityListener.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.quantityListener.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.quantityListener.val$b), this.rowId });
    if (rowCursor.moveToFirst())
      do
      {
        // priceString, not the row's price column, supplies the base price, so a one-off price
        // stays applied.
        String itemPrice = this.quantityListener.this$0.priceString;
        rowCursor.getString(0);
        Cursor addonCursor = this.quantityListener.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.quantityListener.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[] { String.valueOf(this.quantityListener.val$b), this.rowId });
        if (addonCursor.moveToFirst())
          do
          {
            // The add-on sum keeps its fractional part.
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            this.quantityListener.this$0.unitPrice = (Float.parseFloat(itemPrice) + Float.parseFloat(addonTotal));
          }
          while (addonCursor.moveToNext());
        addonCursor.close();
      }
      while (rowCursor.moveToNext());
    rowCursor.close();
    // Stepping down from 1.0 leaves "0.0", which is not "0", so the total is computed as 0.0 ×
    // unitPrice and shows "0.0".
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
      // Percent discounts scale with quantity × val$h ÷ 100, e.g. 2 × 50 ÷ 100 × 10 = 10. Flat
      // discounts are per unit, e.g. 5 × 2 = 10.
      if (this.discountSpinner.getSelectedItem().toString().equals("%"))
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantityEdit.getText().toString()) * Float.parseFloat(this.quantityListener.val$h.getText().toString()) / 100.0F * Float.parseFloat(this.discountEdit.getText().toString())) });
      else
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountEdit.getText().toString()) * Float.parseFloat(this.quantityEdit.getText().toString())) });
      // Formatted with the default locale and shown negated, e.g. "-10.00".
      this.discountPrice.setText("-" + discount);
    }
    else
    {
      this.discountPrice.setText("0");
    }
  }
}
