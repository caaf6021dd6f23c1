/*
 * Watches the quantity field of a line-edit popup and recomputes the shown amount and discount on
 * every change. The text is set to "0" when empty and replaced by PerfectDecimal's result when
 * that differs. The unit price is then rebuilt from the table's rows and multiplied by the
 * quantity.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$59$5
  implements TextWatcher
{
  final BeveragesMenuFragment_Qsr$59 outer;
  final EditText quantityText;
  final TextView amountText;
  final EditText discountText;
  final TextView discountAmountText;
  final Spinner discountTypeSpinner;

  BeveragesMenuFragment_Qsr$59$5(BeveragesMenuFragment_Qsr$59 outer, EditText quantityText, TextView amountText, EditText discountText, TextView discountAmountText, Spinner discountTypeSpinner)
  {
    this.outer = outer;
    this.quantityText = quantityText;
    this.amountText = amountText;
    this.discountText = discountText;
    this.discountAmountText = discountAmountText;
    this.discountTypeSpinner = discountTypeSpinner;
  }
  
  public void afterTextChanged(Editable editable) {}
  
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    String quantity = quantityText.getText().toString();
    if (quantity.toString().equals("")) {
      // setText inside onTextChanged fires this watcher again, so the nested call works on "0"
      // before this one continues.
      quantityText.setText("0");
    }
    String current = quantityText.getText().toString();
    if (current.isEmpty()) {
      return;
    }
    // When PerfectDecimal returns different text, the field is replaced, which fires the watcher
    // again, and the cursor is moved to the end.
    String str = this.outer.fragment.PerfectDecimal(current, 6, 2);
    if (!str.equals(current))
    {
      quantityText.setText(str);
      int length = quantityText.getText().length();
      quantityText.setSelection(length);
    }
    // Unit price is the item price plus the prices of its add-ons
    Cursor itemCursor = this.outer.fragment.db1.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
    // linePrice is overwritten for each row, so with several rows of this name the last one wins;
    // e.g. price 50 with add-ons 10 and 5 gives 65.
    if (itemCursor.moveToFirst()) {
      do
      {
        String price = itemCursor.getString(3);
        Cursor addOnCursor = this.outer.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.parentId) });
        if (addOnCursor.moveToFirst()) {
          do
          {
            String addOnPrice = String.valueOf(addOnCursor.getFloat(0));
            this.outer.fragment.linePrice = (Float.parseFloat(price) + Float.parseFloat(addOnPrice));
          } while (addOnCursor.moveToNext());
        }
        addOnCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // For "." the amount is left as it was; for "0", "0." or empty it becomes "0"; otherwise e.g.
    // 2 × 65 gives "130.00".
    if ((!quantityText.getText().toString().equals("0")) && (!quantityText.getText().toString().equals("")) && (!quantityText.getText().toString().equals("0.")))
    {
      if (!quantityText.getText().toString().equals("."))
      {
        // This uses the text as it stands after any normalisation.
        float amount = Float.parseFloat(quantityText.getText().toString()) * this.outer.fragment.linePrice;
        amountText.setText(String.format(Locale.US, "%.2f", Float.valueOf(amount)));
      }
    }
    else
    {
      amountText.setText("0");
    }
    if ((!discountText.getText().toString().equals("")) && (!discountText.getText().toString().equals("0")))
    {
      // A percent discount takes that share of the shown amount, e.g. 10 on 130.00 gives -13.00;
      // otherwise the discount is per unit, e.g. 5 × 2 gives -10.00, with "." counted as 0.
      if (discountTypeSpinner.getSelectedItem().toString().equals("%"))
      {
        String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(amountText.getText().toString()) / 100.0F * Float.parseFloat(discountText.getText().toString())));
        discountAmountText.setText("-" + discount);
      }
      else
      {
        String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(discountText.getText().toString()) * Float.parseFloat(quantityText.getText().toString().equals(".") ? "0" : quantityText.getText().toString())));
        discountAmountText.setText("-" + discount);
      }
    }
    else
    {
      discountAmountText.setText("0");
    }
  }
}
