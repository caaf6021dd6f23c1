package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Click handler for the quantity dialog's add button: raises the quantity by one, takes the unit
 * price the pane holds (priceString) plus the add-ons and refreshes the line total and discount.
 */
class BeveragesMenuFragment_Retail$118$6
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$118 this$1;
  final EditText quantity;
  final String itemId;
  final TextView itemPrice;
  final EditText discount_variable;
  final TextView disc_price;
  final Spinner disc_spinner;

  BeveragesMenuFragment_Retail$118$6(BeveragesMenuFragment_Retail$118 outer, EditText quantity, String itemId, TextView itemPrice, EditText discount_variable, TextView disc_price, Spinner disc_spinner)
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
    // Throws NumberFormatException if the quantity field is empty or not numeric. Example: "2.0"
    // becomes "3.0".
    this.this$1.this$0.quantityString = String.valueOf(1.0F + Float.parseFloat(quantity.getText().toString()));
    quantity.setText(this.this$1.this$0.quantityString);
    this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
    // Only the bound values are parameters; tableNo is spliced into the table name, so it must hold a
    // valid table suffix.
    Cursor itemCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.itemName), itemId });
    if (itemCursor.moveToFirst()) {
      do
      {
        String basePrice = this.this$1.this$0.priceString;
        itemCursor.getString(0);
        // Add-ons are rows whose parent and parentid match this item; Sum(price) yields one row,
        // and getFloat reads NULL as 0, so an item with no add-ons keeps its base price.
        Cursor addonCursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.itemName), itemId });
        if (addonCursor.moveToFirst()) {
          do
          {
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            // unit price is the item price plus the sum of its add-on prices
            this$1.this$0.linePrice = (Float.parseFloat(basePrice) + Float.parseFloat(addonTotal));
          } while (addonCursor.moveToNext());
        }
        addonCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    // Compares the text exactly, so "0" zeroes the price but "0.0" goes through the multiply,
    // which also gives 0.
    if (quantity.getText().toString().equals("0")) {
      itemPrice.setText("0");
    } else {
      // Example: quantity 3.0 times unit price 12.5 shows 37.5, unrounded.
      itemPrice.setText(String.valueOf(this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice));
    }
    // An empty or "0" discount clears the discount display instead of computing one.
    if ((!discount_variable.getText().toString().equals("")) && (!discount_variable.getText().toString().equals("0")))
    {
      String discount;
      if (disc_spinner.getSelectedItem().toString().equals("%")) {
        // Percent discount is quantity times the unit price shown on the row, divided by 100,
        // times the rate. Example: 2 x 50 / 100 x 10 = 10.00.
        discount = String.format("%.2f", Float.valueOf(Float.parseFloat(quantity.getText().toString()) * Float.parseFloat(this.this$1.unitPriceText.getText().toString()) / 100.0F * Float.parseFloat(discount_variable.getText().toString())));
      } else {
        // Flat discount applies per unit. Example: 5 off times quantity 3 shows -15.00.
        discount = String.format("%.2f", Float.valueOf(Float.parseFloat(discount_variable.getText().toString()) * Float.parseFloat(quantity.getText().toString())));
      }
      disc_price.setText(new StringBuilder().append("-").append(discount).toString());
    } else {
      disc_price.setText("0");
    }
  }
}
