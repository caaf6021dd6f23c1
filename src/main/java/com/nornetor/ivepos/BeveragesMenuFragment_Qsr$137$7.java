package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Click handler for the dialog's "decrease" button: lowers the quantity by one and refreshes the
 * price and discount in the dialog.
 */
class BeveragesMenuFragment_Qsr$137$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$137 outer;
  final EditText quantityEditText;
  final String key;
  final TextView priceView;
  final EditText discountValue;
  final TextView discountPrice;
  final Spinner discountSpinner;

  BeveragesMenuFragment_Qsr$137$7(BeveragesMenuFragment_Qsr$137 outer, EditText quantityEditText, String key, TextView priceView, EditText discountValue, TextView discountPrice, Spinner discountSpinner)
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
    float f;
    try {
      f = Float.parseFloat(this.quantityEditText.getText().toString());
    } catch (NumberFormatException e) {
      return;
    }
    BeveragesMenuFragment_Qsr fragment = this.outer.fragment;
    // lineQuantity takes the lowered value; a decrease below zero is ignored.
    if (f - 1 < 0.0F) {
      return;
    }
    fragment.quantityString = String.valueOf(f - 1);
    fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
    // the quantity field never shows a negative value
    if (!(fragment.lineQuantity < 0.0F)) {
      this.quantityEditText.setText(fragment.quantityString);
    }
    // Looks up the same bill entry as the opening dialog, keyed by item name and entry id.
    Cursor itemCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.outer.itemName), this.key });
    if (itemCursor.moveToFirst()) {
      do
      {
        // the pane's unit price (priceString: the entry's price, or the one saved in the price
        // dialog) plus the sum of the add-ons attached to this entry
        String str = fragment.priceString;
        itemCursor.getString(0);
        Cursor sumCursor = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), this.key });
        if (sumCursor.moveToFirst()) {
          do
          {
            String sum = String.valueOf(sumCursor.getFloat(0));
            // Only the last matching row is kept in linePrice, so one item row and one sum row are
            // expected.
            fragment.linePrice = (Float.parseFloat(str) + Float.parseFloat(sum));
          } while (sumCursor.moveToNext());
        }
        sumCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // When the field shows "0.0" this test fails and the price is lineQuantity × linePrice, e.g. 0 × 55 = 0.0.
    if (this.quantityEditText.getText().toString().equals("0"))
    {
      this.priceView.setText("0");
    }
    else
    {
      Float total = Float.valueOf(fragment.lineQuantity * fragment.linePrice);
      this.priceView.setText(String.valueOf(total));
    }
    // The discount reads the field text, not lineQuantity.
    if ((!this.discountValue.getText().toString().equals("")) && (!this.discountValue.getText().toString().equals("0")))
    {
      String discount;
      if (this.discountSpinner.getSelectedItem().toString().equals("%")) {
        // Percent discount: quantity × rate / 100 × percent, rounded to two decimals by the
        // format.
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantityEditText.getText().toString()) * Float.parseFloat(this.outer.rateView.getText().toString()) / 100.0F * Float.parseFloat(this.discountValue.getText().toString())) });
      } else {
        // Flat discount: per-unit amount × quantity, e.g. 2 × 4 = "8.00".
        discount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discountValue.getText().toString()) * Float.parseFloat(this.quantityEditText.getText().toString())) });
      }
      this.discountPrice.setText("-" + discount);
    }
    else
    {
      this.discountPrice.setText("0");
    }
  }
}
