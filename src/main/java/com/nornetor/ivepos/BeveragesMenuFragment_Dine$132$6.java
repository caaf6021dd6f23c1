/*
 * Handles the plus button on the quantity pane that the row-click handler $132 opens. It adds one
 * to the quantity box, recomputes the unit price from priceString and the modifier prices in the
 * table's sales table, and rewrites the line price and discount views. It writes lineQuantity,
 * lineQuantityValue and unitPrice into fragment fields it shares with the minus, price-override
 * and other pane handlers, so whichever handler runs last decides those values.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Dine$132$6
  implements View.OnClickListener
{
  /**
   * The row-click handler that built the pane; through it this code reaches the fragment's
   * databases and shared fields, the item name its, the modifier parent id idsp and
   * discountPriceView.
   */
  final BeveragesMenuFragment_Dine$132 rowClick;
  final EditText quantitystring;
  final TextView price;
  final EditText discount_variable;
  final TextView discount_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Dine$132$6(BeveragesMenuFragment_Dine$132 paramRowClick, EditText paramQuantity, TextView paramPrice, EditText paramDiscountVariable, TextView paramDiscountPrice, Spinner paramSpinner)
  {
    this.rowClick = paramRowClick;
    this.quantitystring = paramQuantity;
    this.price = paramPrice;
    this.discount_variable = paramDiscountVariable;
    this.discount_price = paramDiscountPrice;
    this.disc_spinner = paramSpinner;
  }

  public void onClick(View paramView)
  {
    // The quantity box must hold text that Float.parseFloat accepts; empty or non-numeric text
    // throws NumberFormatException, and nothing here catches it.
    float f2 = Float.parseFloat(this.quantitystring.getText().toString());
    // Adds one to the quantity: "2.00" becomes 3.0, so lineQuantity holds "3.0".
    this.rowClick.fragment.lineQuantity = String.valueOf(f2 + 1.0F);
    float f3 = Float.parseFloat(this.rowClick.fragment.lineQuantity);
    // Locale.US keeps the decimal point a '.', so the text parses again on the next click; 3.0 is
    // shown as "3.00". setText also fires any text watcher attached to this box.
    this.quantitystring.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f3) }));
    // lineQuantityValue keeps the numeric quantity that the line price below is multiplied by.
    this.rowClick.fragment.lineQuantityValue = Float.parseFloat(this.rowClick.fragment.lineQuantity);
    // unit price is the line price plus the summed price of its modifiers
    Cursor localCursor1 = this.rowClick.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.rowClick.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.rowClick.its), String.valueOf(this.rowClick.fragment.lineId) });
    // Only the opened line (lineId) is read, even if several rows share the item name.
    if (localCursor1.moveToFirst()) {
      // The columns of localCursor1 are not read; a match only decides whether unitPrice is
      // recomputed, so with no matching line it keeps its last value.
      do
      {
        // priceString may hold a price saved in the override dialog rather than the stored one.
        String str1 = this.rowClick.fragment.priceString;
        Cursor localCursor2 = this.rowClick.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.rowClick.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.rowClick.its), String.valueOf(this.rowClick.idsp) });
        if (localCursor2.moveToFirst()) {
          do
          {
            String str2 = String.valueOf(localCursor2.getFloat(0));
            // For example, a line price of 50 plus 10 in modifiers gives unitPrice = 60.
            this.rowClick.fragment.unitPrice = (Float.parseFloat(str1) + Float.parseFloat(str2));
          } while (localCursor2.moveToNext());
        }
        localCursor2.close();
      } while (localCursor1.moveToNext());
    }
    localCursor1.close();
    if (this.quantitystring.getText().toString().equals("0")) {
      this.price.setText("0");
    } else {
      this.price.setText(String.format("%.2f", new Object[] { Float.valueOf(this.rowClick.fragment.lineQuantityValue * this.rowClick.fragment.unitPrice) }));
    }
    if ((!this.discount_variable.getText().toString().equals("")) && (!this.discount_variable.getText().toString().equals("0")))
    {
      String str3;
      if (this.disc_spinner.getSelectedItem().toString().equals("%")) {
        // Percent case: quantity 3.00, discountPriceView 60 and rate 10 give 3 × 60 ÷ 100 × 10 =
        // 18, shown as "-18.00".
        str3 = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantitystring.getText().toString()) * Float.parseFloat(this.rowClick.discountPriceView.getText().toString()) / 100.0F * Float.parseFloat(this.discount_variable.getText().toString())) });
      } else {
        // Flat case: the rate applies per unit, so rate 5 with quantity 3.00 gives "-15.00".
        str3 = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discount_variable.getText().toString()) * Float.parseFloat(this.quantitystring.getText().toString())) });
      }
      this.discount_price.setText("-" + str3);
    }
    else
    {
      this.discount_price.setText("0");
    }
  }
}
