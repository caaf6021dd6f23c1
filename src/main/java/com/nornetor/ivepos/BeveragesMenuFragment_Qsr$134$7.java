/*
 * Handles a tap on the quantity pane's decrease button. It lowers the quantity by one, then
 * rereads the unit price and add-on total and refreshes the line price and discount views. It
 * shares quantityString, lineQuantity and linePrice on the fragment with the add button and the
 * pane's other listeners. A step that would go below zero returns before anything is changed.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$134$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$134 outer;
  final EditText quantitytext;
  final TextView priceresult1;
  final EditText discountamount1;
  final TextView discountprice;
  final Spinner typespinner1;

  BeveragesMenuFragment_Qsr$134$7(BeveragesMenuFragment_Qsr$134 outer, EditText quantitytext, TextView priceresult1, EditText discountamount1, TextView discountprice, Spinner typespinner1)
  {
    this.outer = outer;
    this.quantitytext = quantitytext;
    this.priceresult1 = priceresult1;
    this.discountamount1 = discountamount1;
    this.discountprice = discountprice;
    this.typespinner1 = typespinner1;
  }
  
  public void onClick(View v)
  {
    // Throws NumberFormatException if the quantity field is empty or not a number.
    float y2 = Float.parseFloat(this.quantitytext.getText().toString());
    // A quantity below one returns at once, so 0.50 stays 0.50 and no view is refreshed.
    if (y2 - 1.0F < 0.0F) {
      return;
    }
    outer.fragment.quantityString = String.valueOf(y2 - 1.0F);
    // lineQuantity never drops below zero, so the price below never uses a negative quantity.
    outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);
    // the quantity field never shows a negative value
    if (!(outer.fragment.lineQuantity < 0.0F)) {
      // Locale.US keeps a dot as the decimal mark so the field parses again on the next tap.
      this.quantitytext.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(outer.fragment.lineQuantity) }));
    }
    // Only the tapped line is read, by the _id held in lineId.
    Cursor m = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId) });
    if (m.moveToFirst()) {
      do
      {
        // Column 3 holds the line's unit price as text.
        String str4 = m.getString(3);
        // Sums the prices of the item's add-on rows. SUM gives NULL when there are none, and
        // getFloat reads that as 0.
        Cursor n = outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(outer.itemName), String.valueOf(outer.parentId) });
        if (n.moveToFirst()) {
          do
          {
            String str5 = String.valueOf(n.getFloat(0));
            // For example, a unit price of 20 plus add-ons of 5.5 gives a linePrice of 25.5.
            outer.fragment.linePrice = (Float.parseFloat(str4) + Float.parseFloat(str5));
          } while (n.moveToNext());
        }
        n.close();
      } while (m.moveToNext());
    }
    m.close();
    // After a step down to zero the field reads "0.00", not "0", so the else branch shows 0 ×
    // linePrice = 0.00.
    if (this.quantitytext.getText().toString().equals("0")) {
      this.priceresult1.setText("0");
    } else {
      this.priceresult1.setText(String.format("%.2f", new Object[] { Float.valueOf(outer.fragment.lineQuantity * outer.fragment.linePrice) }));
    }
    if ((!this.discountamount1.getText().toString().equals("")) && (!this.discountamount1.getText().toString().equals("0"))) {
      if (this.typespinner1.getSelectedItem().toString().equals("%")) {
        // Percent discount is quantity × the row's shown price / 100 × percent, e.g. 1 × 40 / 100
        // × 25 shows -10.00.
        this.discountprice.setText("-" + String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantitytext.getText().toString()) * Float.parseFloat(outer.priceView.getText().toString()) / 100.0F * Float.parseFloat(this.discountamount1.getText().toString())) }));
      } else {
        // Fixed discount is amount × quantity, e.g. 2 × 4 shows -8.00.
        this.discountprice.setText("-" + String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountamount1.getText().toString()) * Float.parseFloat(this.quantitytext.getText().toString())) }));
      }
    } else {
      this.discountprice.setText("0");
    }
  }
}
