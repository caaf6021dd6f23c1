/*
 * Handles the dialog's increase button. It adds one to the quantity and stores the result in the
 * fragment's quantityString and lineQuantity. It then reloads linePrice for the row with the
 * captured _id, as base price plus add-on sum, and updates the price and discount amount views.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$128$5 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$128 this$1;
   /**
    * _id of the line in the table's database table, fixed when the listener was created.
    */
   final String val$dbrowId;
   final TextView val$discountAmountView;
   final TextView val$priceView;
   final Spinner val$spinner;
   final EditText val$totalField;
   final EditText val$tvt;

   BeveragesMenuFragment_Qsr$128$5(BeveragesMenuFragment_Qsr$128 listener, EditText totalField, String dbrowId, TextView priceView, EditText tvt, TextView discountAmountView, Spinner spinner) {
      this.this$1 = listener;
      this.val$totalField = totalField;
      this.val$dbrowId = dbrowId;
      this.val$priceView = priceView;
      this.val$tvt = tvt;
      this.val$discountAmountView = discountAmountView;
      this.val$spinner = spinner;
   }

   public void onClick(View clicked) {
      // The field must hold a number or parseFloat throws; "2.0" becomes "3.0", since
      // String.valueOf(float) keeps a decimal point.
      float quantity = Float.parseFloat(this.val$totalField.getText().toString());
      BeveragesMenuFragment_Qsr fragment = this.this$1.fragment;
      float increased = 1.0F + quantity;
      String increasedText = String.valueOf(increased);
      fragment.quantityString = increasedText;
      this.val$totalField.setText(this.this$1.fragment.quantityString);
      this.this$1.fragment.lineQuantity = Float.parseFloat(this.this$1.fragment.quantityString);
      Cursor rowCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{this.this$1.tableItemName, this.val$dbrowId});
      if(rowCursor.moveToFirst()) {
         do {
            String price = rowCursor.getString(3);
            rowCursor.getString(0);
            // The add-ons are matched by the captured dbrowId, the same _id as the outer query.
            Cursor addonCursor = this.this$1.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{this.this$1.tableItemName, this.val$dbrowId});
            if(addonCursor.moveToFirst()) {
               do {
                  // getFloat keeps the fractional part of the add-on sum.
                  String addonSum = String.valueOf(addonCursor.getFloat(0));
                  this.this$1.fragment.linePrice = Float.parseFloat(price) + Float.parseFloat(addonSum);
               } while(addonCursor.moveToNext());
            }

            addonCursor.close();
         } while(rowCursor.moveToNext());
      }

      rowCursor.close();
      if(this.val$totalField.getText().toString().equals("0")) {
         this.val$priceView.setText("0");
      } else {
         // The total is shown unformatted: quantity 3.0 and linePrice 12.5 show "37.5", not the
         // two-decimal text the watcher writes.
         Float total = Float.valueOf(this.this$1.fragment.lineQuantity * this.this$1.fragment.linePrice);
         String totalText = String.valueOf(total);
         this.val$priceView.setText(totalText);
      }

      String discount;
      if(!this.val$tvt.getText().toString().equals("") && !this.val$tvt.getText().toString().equals("0")) {
         // For "%", the base is the quantity times the value in unitPriceView, not linePrice: 3 ×
         // 12.5 / 100 × 10 gives "-3.75". Otherwise the value is taken per unit and multiplied by
         // the quantity.
         if(this.val$spinner.getSelectedItem().toString().equals("%")) {
            discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$totalField.getText().toString()) * Float.parseFloat(this.this$1.unitPriceView.getText().toString()) / 100.0F * Float.parseFloat(this.val$tvt.getText().toString()))});
         } else {
            discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$tvt.getText().toString()) * Float.parseFloat(this.val$totalField.getText().toString()))});
         }

         TextView discountView = this.val$discountAmountView;
         StringBuilder builder = (new StringBuilder()).append("-");
         String discountText = builder.append(discount).toString();
         discountView.setText(discountText);
      } else {
         this.val$discountAmountView.setText("0");
      }
   }
}
