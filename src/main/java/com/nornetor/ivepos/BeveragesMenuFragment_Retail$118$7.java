/*
 * Handles the decrease button of the quantity dialog. It lowers the quantity by one and stops
 * without touching the views if the result goes below zero. Otherwise it reprices the line as
 * quantity times base price plus add-ons and refreshes the discount shown. It shares
 * quantityString, lineQuantity, priceString and linePrice with the fragment, so it prices from
 * whatever priceString holds: the base price loaded when the dialog opened, or a saved override.
 * For example, a field showing 3 becomes 2.0 and, at a unit price of 45, a total of 90.0.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$118$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$118 this$1;
  final EditText quantity;
  final String itemId;
  final TextView itemPrice;
  final EditText discount_variable;
  final TextView disc_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Retail$118$7(BeveragesMenuFragment_Retail$118 outer, EditText quantity, String itemId, TextView itemPrice, EditText discount_variable, TextView disc_price, Spinner disc_spinner)
  {
    this.this$1 = outer;
    this.quantity = quantity;
    this.itemId = itemId;
    this.itemPrice = itemPrice;
    this.discount_variable = discount_variable;
    this.disc_price = disc_price;
    this.disc_spinner = disc_spinner;
  }
  
  public void onClick(View view)
  {
    // An empty or non-numeric quantity field throws NumberFormatException here.
    float currentQuantity = Float.parseFloat(quantity.getText().toString());
    this.this$1.this$0.quantityString = String.valueOf(currentQuantity + -1.0F);
    // A negative result leaves the field and the price as they are.
    this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
    // quantityString and lineQuantity are stored before this check, so after an early return they
    // hold the negative value while the field keeps its old text.
    if (this.this$1.this$0.lineQuantity < 0.0F) {
      return;
    }
    // the quantity field never shows a negative value
    if (!(this.this$1.this$0.lineQuantity < 0.0F)) {
      quantity.setText(this.this$1.this$0.quantityString);
    }
    Cursor itemCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.itemName), itemId });
    if (itemCursor.moveToFirst()) {
      do
      {
        String basePrice = this.this$1.this$0.priceString;
        itemCursor.getString(0);
        // The add-on sum runs once per matching item row; linePrice ends as base price plus add-ons of the
        // last row.
        Cursor addonCursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.itemName), itemId });
        if (addonCursor.moveToFirst()) {
          do
          {
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            float itemUnitPrice = Float.parseFloat(basePrice);
            float addonUnitPrice = Float.parseFloat(addonTotal);
            this$1.this$0.linePrice = (itemUnitPrice + addonUnitPrice);
          } while (addonCursor.moveToNext());
        }
        addonCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // The check is numeric, so a field that now reads 0.0 still shows a price of 0.
    if (this.this$1.this$0.lineQuantity <= 0.0F) {
      itemPrice.setText("0");
    } else {
      BeveragesMenuFragment_Retail fragment = this.this$1.this$0;
      Float total = Float.valueOf(fragment.lineQuantity * fragment.linePrice);
      itemPrice.setText(String.valueOf(total));
    }
    // An empty or 0 discount resets the shown discount to 0. Otherwise the % entry takes that
    // percent of quantity times unitPriceText, and any other entry multiplies the flat amount by
    // the quantity.
    if ((!discount_variable.getText().toString().equals("")) && (!discount_variable.getText().toString().equals("0")))
    {
      String discount;
      // Example: quantity 2, unit price 50 and 10 percent give 2 × 50 / 100 × 10 = 10.00, shown as
      // -10.00.
      if (disc_spinner.getSelectedItem().toString().equals("%")) {
        // Uses the quantity shown in the field.
        discount = String.format("%.2f", Float.valueOf(Float.parseFloat(quantity.getText().toString()) * Float.parseFloat(this.this$1.unitPriceText.getText().toString()) / 100.0F * Float.parseFloat(discount_variable.getText().toString())));
      } else {
        discount = String.format("%.2f", Float.valueOf(Float.parseFloat(discount_variable.getText().toString()) * Float.parseFloat(quantity.getText().toString())));
      }
      disc_price.setText(new StringBuilder().append("-").append(discount).toString());
    } else {
      disc_price.setText("0");
    }
  }
}
