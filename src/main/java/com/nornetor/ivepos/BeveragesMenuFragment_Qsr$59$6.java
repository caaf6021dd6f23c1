/*
 * Plus button of the line-edit popup: it raises the quantity by one, rereads the unit price from
 * the table's rows in the same way as the quantity watcher, and refreshes the amount and discount
 * from the new quantity.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$59$6
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$59 outer;
  final EditText quantityText;
  final TextView amountText;
  final EditText discountText;
  final TextView discountAmountText;
  final Spinner discountTypeSpinner;

  BeveragesMenuFragment_Qsr$59$6(BeveragesMenuFragment_Qsr$59 outer, EditText quantityText, TextView amountText, EditText discountText, TextView discountAmountText, Spinner discountTypeSpinner)
  {
    this.outer = outer;
    this.quantityText = quantityText;
    this.amountText = amountText;
    this.discountText = discountText;
    this.discountAmountText = discountAmountText;
    this.discountTypeSpinner = discountTypeSpinner;
  }
  
  public void onClick(View view)
  {
    // Non-numeric or empty quantity text throws NumberFormatException; the click is then ignored.
    float f;
    try
    {
      f = Float.parseFloat(quantityText.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    // The new value is written back as a float string, so 2 becomes "3.0"; lineQuantity keeps it
    // as a number for the amount below.
    this.outer.fragment.quantityString = String.valueOf(f + 1);
    quantityText.setText(this.outer.fragment.quantityString);
    this.outer.fragment.lineQuantity = Float.parseFloat(this.outer.fragment.quantityString);
    // Unit price is the item price plus the prices of its add-ons
    Cursor itemCursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
    // linePrice is overwritten for each matching row, as the item price plus the summed prices of
    // rows whose parent and parentid match this line.
    if (itemCursor.moveToFirst()) {
      do
      {
        String str1 = itemCursor.getString(3);
        Cursor localCursor = this.outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.parentId) });
        if (localCursor.moveToFirst()) {
          do
          {
            String str2 = String.valueOf(localCursor.getFloat(0));
            this.outer.fragment.linePrice = (Float.parseFloat(str1) + Float.parseFloat(str2));
          } while (localCursor.moveToNext());
        }
        localCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // The amount is "0" only when the text equals "0" exactly.
    if (quantityText.getText().toString().equals("0"))
    {
      amountText.setText("0");
    }
    else
    {
      // For example, quantity 3.0 at 65 each gives "195.00".
      Float amount = this.outer.fragment.lineQuantity * this.outer.fragment.linePrice;
      amountText.setText(String.format(Locale.US, "%.2f", amount));
    }
    if ((!discountText.getText().toString().equals("")) && (!discountText.getText().toString().equals("0")))
    {
      // A percent discount is a share of the amount just shown, e.g. 10 on 195.00 gives -19.50;
      // any other type multiplies the per-unit discount by the quantity, e.g. 5 × 3.0 gives
      // -15.00.
      if (discountTypeSpinner.getSelectedItem().toString().equals("%"))
      {
        String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(amountText.getText().toString()) / 100.0F * Float.parseFloat(discountText.getText().toString())));
        discountAmountText.setText("-" + discount);
      }
      else
      {
        String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(discountText.getText().toString()) * Float.parseFloat(quantityText.getText().toString())));
        discountAmountText.setText("-" + discount);
      }
    }
    else
    {
      discountAmountText.setText("0");
    }
  }
}
