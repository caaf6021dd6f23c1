/*
 * Keeps the popup's line total in step with the typed quantity. On each change it looks up the
 * open line (lineId), sets the fragment's shared unitPrice to priceString plus the summed prices
 * of its add-ons, and shows quantity times that price in totalView. The confirm handler also
 * overwrites unitPrice, so its value depends on which handler ran last.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$132$5
  implements TextWatcher
{
  final BeveragesMenuFragment_Dine$132 outer;
  final EditText quantityEdit;
  final TextView totalView;

  BeveragesMenuFragment_Dine$132$5(BeveragesMenuFragment_Dine$132 outer, EditText quantityEdit, TextView totalView)
  {
    this.outer = outer;
    this.quantityEdit = quantityEdit;
    this.totalView = totalView;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    String quantity = this.quantityEdit.getText().toString();
    // setText fires this watcher again before the current call continues. The outer call still
    // holds the empty quantity, but the check below then sees "0" and shows 0.
    if (quantity.toString().equals(""))
      this.quantityEdit.setText("0");
    Cursor itemCursor = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.fragment.lineId) });
    // If no row matches, unitPrice is not recomputed and keeps its previous value.
    if (itemCursor.moveToFirst())
      do
      {
        String price = this.outer.fragment.priceString;
        // Unit price of the item plus the prices of its add-ons
        Cursor addonCursor = this.outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.parentId) });
        if (addonCursor.moveToFirst())
          do
          {
            // Sum of the add-on prices, fractional parts included. Example: add-ons 2.50 and 1.00 count as 3.5.
            String addonPrice = String.valueOf(addonCursor.getFloat(0));
            // unitPrice is the opened line's (lineId) price plus its add-ons.
            this.outer.fragment.unitPrice = (Float.parseFloat(price) + Float.parseFloat(addonPrice));
          }
          while (addonCursor.moveToNext());
        addonCursor.close();
      }
      while (itemCursor.moveToNext());
    itemCursor.close();
    // "." is excluded because Float.parseFloat(".") would throw.
    if ((!this.quantityEdit.getText().toString().equals("0")) && (!this.quantityEdit.getText().toString().equals("")) && (!this.quantityEdit.getText().toString().equals(".")))
    {
      // Example: quantity 3, priceString 10 and add-ons 3.5 give unitPrice 13.5 and show "40.5".
      // String.valueOf does not round to two decimals.
      Float total = Float.valueOf(Float.parseFloat(quantity) * this.outer.fragment.unitPrice);
      this.totalView.setText(String.valueOf(total));
    }
    else
    {
      this.totalView.setText("0");
    }
  }
}
