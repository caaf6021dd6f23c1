/*
 * Handles the minus button on the quantity pane that the row-click handler $132 builds, and
 * mirrors the plus handler. It lowers the quantity box by one, recomputes unitPrice from
 * priceString and the modifier prices in the table's sales table, and rewrites the line price and
 * discount views. It updates the fragment fields lineQuantity, lineQuantityValue and unitPrice,
 * which the other pane handlers share.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Dine$132$7
  implements View.OnClickListener
{
  /**
   * Views of the pane, passed in by the row-click handler; the plus handler receives the same
   * quantity, price and discount views.
   */
  final BeveragesMenuFragment_Dine$132 rowClick;
  final EditText quantitystring;
  final TextView price;
  final EditText discount_variable;
  final TextView discount_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Dine$132$7(BeveragesMenuFragment_Dine$132 paramRowClick, EditText paramQuantity, TextView paramPrice, EditText paramDiscountVariable, TextView paramDiscountPrice, Spinner paramSpinner)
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
    // Subtracts one from the quantity: "1.00" becomes 0.0. Nothing is updated when the
    // result would be negative.
    float f3 = Float.parseFloat(this.quantitystring.getText().toString()) - 1.0F;
    // For example, a box reading "0.50" gives -0.5 here, so the method returns before it touches
    // any field or view.
    if (f3 < 0.0F) {
      return;
    }
    // String.valueOf gives a form like "2.0", which lineQuantity keeps while the box shows "2.00".
    this.rowClick.fragment.lineQuantity = String.valueOf(f3);
    this.rowClick.fragment.lineQuantityValue = Float.parseFloat(this.rowClick.fragment.lineQuantity);
    // a negative quantity is not shown
    if (!(f3 < 0.0F)) {
      this.quantitystring.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f3) }));
    }
    Cursor localCursor1 = this.rowClick.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.rowClick.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.rowClick.its), String.valueOf(this.rowClick.fragment.lineId) });
    // Only whether the opened line still exists matters; its columns are not read, and with no
    // match unitPrice keeps its last value.
    if (localCursor1.moveToFirst()) {
      do
      {
        // priceString reflects any price saved in the override dialog.
        String str1 = this.rowClick.fragment.priceString;
        Cursor localCursor2 = this.rowClick.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.rowClick.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.rowClick.its), String.valueOf(this.rowClick.idsp) });
        if (localCursor2.moveToFirst()) {
          do
          {
            String str2 = String.valueOf(localCursor2.getFloat(0));
            // The opened line (lineId) decides unitPrice. When there are no modifiers, the sum adds 0.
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
      // lineQuantityValue here is never negative, so the price matches the quantity in the box.
      this.price.setText(String.format("%.2f", new Object[] { Float.valueOf(this.rowClick.fragment.lineQuantityValue * this.rowClick.fragment.unitPrice) }));
    }
    if ((!this.discount_variable.getText().toString().equals("")) && (!this.discount_variable.getText().toString().equals("0")))
    {
      String str3;
      if (this.disc_spinner.getSelectedItem().toString().equals("%")) {
        // Percent discount is quantity × discountPriceView ÷ 100 × rate, read from the quantity
        // box, not from lineQuantityValue.
        str3 = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.quantitystring.getText().toString()) * Float.parseFloat(this.rowClick.discountPriceView.getText().toString()) / 100.0F * Float.parseFloat(this.discount_variable.getText().toString())) });
      } else {
        // Flat case: rate 5 with quantity 2.00 gives 5 × 2 = 10, shown as "-10.00".
        str3 = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(this.discount_variable.getText().toString()) * Float.parseFloat(this.quantitystring.getText().toString())) });
      }
      this.discount_price.setText("-" + str3);
    }
    else
    {
      // An empty or "0" rate resets the discount view to "0" without reading the spinner.
      this.discount_price.setText("0");
    }
  }
}
