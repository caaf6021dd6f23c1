/*
 * Handles a tap on the quantity pane's add button. It raises the quantity by one, rereads the
 * line's unit price and add-on total from the table's order table, and refreshes the line price
 * and discount views. Quantity and price pass through fragment fields (quantityString,
 * lineQuantity, linePrice) that the pane's other listeners also read and write, so they are set
 * before the price is computed. lineId must already hold the tapped line's _id, which the pane's
 * opening click reads.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$134$6
  implements View.OnClickListener
{
  /**
   * outer gives this listener the fragment, the item name, the parent id and the bill row's
   * priceView.
   */
  final BeveragesMenuFragment_Qsr$134 outer;
  final EditText quantitytext;
  final TextView priceresult1;
  final EditText discountamount1;
  final TextView discountprice;
  /**
   * The spinner's "%" entry selects a percent discount; any other entry selects an amount per
   * unit.
   */
  final Spinner typespinner1;

  BeveragesMenuFragment_Qsr$134$6(BeveragesMenuFragment_Qsr$134 outer, EditText quantitytext, TextView priceresult1, EditText discountamount1, TextView discountprice, Spinner typespinner1)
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
    // An empty or non-numeric quantity field throws NumberFormatException here; "2.00" parses to
    // 2.0 and becomes 3.0.
    float y2 = Float.parseFloat(this.quantitytext.getText().toString());
    outer.fragment.quantityString = String.valueOf(y2 + 1.0F);
    float y1 = Float.parseFloat(outer.fragment.quantityString);
    // Locale.US keeps a dot as the decimal mark, so the later Float.parseFloat of this field still
    // succeeds; 3.0 shows as "3.00".
    this.quantitytext.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(y1) }));
    outer.fragment.lineQuantity = Float.parseFloat(outer.fragment.quantityString);
    // Only the tapped line is read, by the _id the pane read into lineId.
    Cursor m = outer.fragment.db1.rawQuery("SELECT * FROM Table" + outer.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(outer.itemName), String.valueOf(outer.fragment.lineId) });
    // When no row matches, linePrice keeps the value it held before this tap.
    if (m.moveToFirst()) {
      do
      {
        String str4 = m.getString(3);
        // unit price plus the prices of the item's add-ons
        Cursor n = outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(outer.itemName), String.valueOf(outer.parentId) });
        if (n.moveToFirst()) {
          do
          {
            String str5 = String.valueOf(n.getFloat(0));
            // linePrice is unit price (column 3) plus the summed add-on prices; SUM gives NULL with no
            // add-ons, which getFloat reads as 0.
            outer.fragment.linePrice = (Float.parseFloat(str4) + Float.parseFloat(str5));
          } while (n.moveToNext());
        }
        n.close();
      } while (m.moveToNext());
    }
    m.close();
    // This is a plain string compare, so a formatted value such as "0.00" does not match and goes
    // to the multiply branch.
    if (this.quantitytext.getText().toString().equals("0")) {
      this.priceresult1.setText("0");
    } else {
      // Line price is quantity times linePrice, e.g. 3.0 × 25.5 = 76.50.
      this.priceresult1.setText(String.format("%.2f", new Object[] { Float.valueOf(outer.fragment.lineQuantity * outer.fragment.linePrice) }));
    }
    // A discount is computed only when the amount field is neither empty nor "0"; otherwise the
    // discount view shows 0.
    if ((!this.discountamount1.getText().toString().equals("")) && (!this.discountamount1.getText().toString().equals("0"))) {
      if (this.typespinner1.getSelectedItem().toString().equals("%")) {
        // Percent discount is quantity × the row's shown price / 100 × percent, e.g. 2 × 50 / 100
        // × 10 shows -10.00.
        this.discountprice.setText("-" + String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantitytext.getText().toString()) * Float.parseFloat(outer.priceView.getText().toString()) / 100.0F * Float.parseFloat(this.discountamount1.getText().toString())) }));
      } else {
        // Fixed discount is amount × quantity, e.g. 5 × 3 shows -15.00.
        this.discountprice.setText("-" + String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountamount1.getText().toString()) * Float.parseFloat(this.quantitytext.getText().toString())) }));
      }
    } else {
      this.discountprice.setText("0");
    }
  }
}
