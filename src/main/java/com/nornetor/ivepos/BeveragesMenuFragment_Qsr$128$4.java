/*
 * Keeps the dialog's price and discount amount in step with the quantity field as it is edited. On
 * each change it normalises the text and reloads linePrice, as base price plus add-on sum, for the
 * line whose _id is the fragment's lineId. It then writes quantity times linePrice into the price
 * view and derives the discount amount from the discount value and the spinner's type.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$128$4 implements TextWatcher {
   final BeveragesMenuFragment_Qsr$128 this$1;
   final TextView val$discountAmountView;
   final TextView val$priceView;
   final Spinner val$spinner;
   final EditText val$totalField;
   final EditText val$tvt;

   BeveragesMenuFragment_Qsr$128$4(BeveragesMenuFragment_Qsr$128 listener, EditText totalField, TextView priceView, EditText tvt, TextView discountAmountView, Spinner spinner) {
      this.this$1 = listener;
      this.val$totalField = totalField;
      this.val$priceView = priceView;
      this.val$tvt = tvt;
      this.val$discountAmountView = discountAmountView;
      this.val$spinner = spinner;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // An empty field is set to "0"; setText inside onTextChanged calls this watcher again, so
      // the nested call handles "0" before this one goes on.
      String typed = this.val$totalField.getText().toString();
      if(typed.toString().equals("")) {
         this.val$totalField.setText("0");
      }

      String current = this.val$totalField.getText().toString();
      if(!current.isEmpty()) {
         // When PerfectDecimal returns different text, the field is replaced and the caret is
         // moved to the end so typing continues after the last character; that setText also
         // re-enters this watcher.
         String corrected = this.this$1.fragment.PerfectDecimal(current, 6, 2);
         if(!corrected.equals(current)) {
            this.val$totalField.setText(corrected);
            int length = this.val$totalField.getText().length();
            this.val$totalField.setSelection(length);
         }

         // Matches the opened line by its _id (lineId), so linePrice is that line's own.
         Cursor tableCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{this.this$1.tableItemName, String.valueOf(this.this$1.fragment.lineId)});
         if(tableCursor.moveToFirst()) {
            do {
               String price = tableCursor.getString(3);
               String rowId = tableCursor.getString(0);
               Cursor addonCursor = this.this$1.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{this.this$1.tableItemName, rowId});
               if(addonCursor.moveToFirst()) {
                  do {
                     // getFloat keeps the fractions of the add-on sum, so add-ons of 2.50 count as 2.50.
                     String addonSum = String.valueOf(addonCursor.getFloat(0));
                     this.this$1.fragment.linePrice = Float.parseFloat(price) + Float.parseFloat(addonSum);
                  } while(addonCursor.moveToNext());
               }

               addonCursor.close();
            } while(tableCursor.moveToNext());
         }

         tableCursor.close();
         // The texts "0", "" and "0." show a price of 0, while a lone "." leaves the price view as
         // it was. Example: quantity "3" and linePrice 12.5 give "37.50".
         if(!this.val$totalField.getText().toString().equals("0") && !this.val$totalField.getText().toString().equals("") && !this.val$totalField.getText().toString().equals("0.")) {
            if(!this.val$totalField.getText().toString().equals(".")) {
               // Uses the field text after any correction, so the price matches the shown quantity.
               Float total = Float.valueOf(Float.parseFloat(this.val$totalField.getText().toString()) * this.this$1.fragment.linePrice);
               this.val$priceView.setText(String.format("%.2f", new Object[]{total}));
            }
         } else {
            this.val$priceView.setText("0");
         }

         // An empty or "0" discount value shows 0.
         if(!this.val$tvt.getText().toString().equals("") && !this.val$tvt.getText().toString().equals("0")) {
            String discount;
            TextView discountView;
            StringBuilder builder;
            // With "%", the discount is the shown price over 100 times the value: 37.50 and 10
            // give "-3.75". Otherwise the value is per unit and multiplied by the quantity: 2 and
            // quantity 3 give "-6.00", and a "." quantity counts as 0.
            if(this.val$spinner.getSelectedItem().toString().equals("%")) {
               discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$priceView.getText().toString()) / 100.0F * Float.parseFloat(this.val$tvt.getText().toString()))});
               discountView = this.val$discountAmountView;
               builder = (new StringBuilder()).append("-");
               String percentText = builder.append(discount).toString();
               discountView.setText(percentText);
            } else {
               discount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$tvt.getText().toString()) * (this.val$totalField.getText().toString().equals(".") ? 0.0F : Float.parseFloat(this.val$totalField.getText().toString())))});
               discountView = this.val$discountAmountView;
               builder = (new StringBuilder()).append("-");
               String amountText = builder.append(discount).toString();
               discountView.setText(amountText);
            }
         } else {
            this.val$discountAmountView.setText("0");
         }
      }

   }
}
