/*
 * Handles the add button of the quantity pane by raising the quantity in the field by one and
 * storing it on the fragment as quantityString and lineQuantity. It then rebuilds linePrice from
 * the fragment's priceString plus the summed add-on prices of this entry, and rewrites the line
 * price and the discount shown in the pane. The fragment's fields are shared with the decrease
 * handler and the price dialog, so whichever runs last decides what the others read.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$137$6
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$137 outer;
  final EditText quantityEditText;
  /**
   * Id of the bill entry, taken from the sixth cell of the tapped row; both queries match it
   * against _id or parentid.
   */
  final String key;
  final TextView priceView;
  final EditText discountValue;
  final TextView discountPrice;
  final Spinner discountSpinner;

  BeveragesMenuFragment_Qsr$137$6(BeveragesMenuFragment_Qsr$137 outer, EditText quantityEditText, String key, TextView priceView, EditText discountValue, TextView discountPrice, Spinner discountSpinner)
  {
    this.outer = outer;
    this.quantityEditText = quantityEditText;
    this.key = key;
    this.priceView = priceView;
    this.discountValue = discountValue;
    this.discountPrice = discountPrice;
    this.discountSpinner = discountSpinner;
  }
  
  public void onClick(View view)
  {
    // An empty or non-numeric quantity field counts as 0.
    float f = BeveragesMenuFragment_Qsr.parse(this.quantityEditText.getText().toString());
    BeveragesMenuFragment_Qsr fragment = this.outer.fragment;
    // String.valueOf of a float always has a decimal part, so 2 becomes "3.0", and text written
    // here never equals "0" in the test below.
    fragment.quantityString = String.valueOf(f + 1);
    this.quantityEditText.setText(fragment.quantityString);
    fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
    // Only the table name is concatenated from tableNumber; item name and key are bound as query
    // arguments.
    Cursor itemCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.outer.itemName), this.key });
    if (itemCursor.moveToFirst()) {
      do
      {
        // the pane's unit price (priceString: the entry's price, or the one saved in the price
        // dialog) plus the sum of the add-ons attached to this entry
        String str = fragment.priceString;
        itemCursor.getString(0);
        // Add-on rows point back to their entry through parent (item name) and parentid (entry
        // id).
        Cursor sumCursor = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), this.key });
        if (sumCursor.moveToFirst()) {
          do
          {
            String sum = String.valueOf(sumCursor.getFloat(0));
            // With one row each, unit price 40 and add-ons 15 give linePrice = 55.
            fragment.linePrice = (Float.parseFloat(str) + Float.parseFloat(sum));
          } while (sumCursor.moveToNext());
        }
        sumCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // The field text is compared literally, so "0" matches but "0.0" does not.
    if (this.quantityEditText.getText().toString().equals("0"))
    {
      this.priceView.setText("0");
    }
    else
    {
      // For example, 3.0 × 55 gives "165.0", printed with String.valueOf rather than the
      // two-decimal format used when the pane opens.
      Float total = Float.valueOf(fragment.lineQuantity * fragment.linePrice);
      this.priceView.setText(String.valueOf(total));
    }
    // A discount is computed only when the value field is neither empty nor "0"; either of those
    // shows "0".
    if ((!this.discountValue.getText().toString().equals("")) && (!this.discountValue.getText().toString().equals("0")))
    {
      String discount;
      if (this.discountSpinner.getSelectedItem().toString().equals("%")) {
        // Percent discount is quantity × rate / 100 × percent, so 3 × 50 / 100 × 10 gives "15.00";
        // rate comes from the row, not from linePrice.
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantityEditText.getText().toString()) * Float.parseFloat(this.outer.rateView.getText().toString()) / 100.0F * Float.parseFloat(this.discountValue.getText().toString())) });
      } else {
        // A flat discount is per unit, so 5 off at quantity 3.0 gives "15.00".
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountValue.getText().toString()) * Float.parseFloat(this.quantityEditText.getText().toString())) });
      }
      // The discount is shown negated, e.g. "-15.00".
      this.discountPrice.setText("-" + discount);
    }
    else
    {
      this.discountPrice.setText("0");
    }
  }
}
