/*
 * Handles the decrease button in the quantity dialog. It lowers the quantity by one but never
 * shows it below zero, then rebuilds linePrice from selectedPrice plus the child price sum for
 * itemId and refreshes the price and discount views the same way as the add button.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

 class BeveragesMenuFragment_Retail$112$6 implements View.OnClickListener {
   final BeveragesMenuFragment_Retail$112 outer;
   final EditText quantityField;
   final String itemId;
   final TextView priceView;
   final EditText discVariable;
   final TextView discPrice;
   final Spinner discSpinner;

   BeveragesMenuFragment_Retail$112$6(BeveragesMenuFragment_Retail$112 outer, EditText quantityField, String itemId,
           TextView priceView, EditText discVariable, TextView discPrice, Spinner discSpinner) {
     this.outer = outer;
     this.quantityField = quantityField;
     this.itemId = itemId;
     this.priceView = priceView;
     this.discVariable = discVariable;
     this.discPrice = discPrice;
     this.discSpinner = discSpinner;
   }

   public void onClick(View view) {
     BeveragesMenuFragment_Retail fragment = outer.fragment;
     float quantity = Float.parseFloat( quantityField.getText().toString() );
     // quantityString and lineQuantity are assigned before the check, so on return they keep the
     // negative value, e.g. "0.0" leaves lineQuantity at -1.0 while the field still shows "0.0".
     fragment.quantityString = String.valueOf( quantity - 1.0F );
     fragment.lineQuantity = Float.parseFloat( fragment.quantityString );
     if (fragment.lineQuantity < 0) {
         return;
     }
     if (!(fragment.lineQuantity < 0)) {
         quantityField.setText( fragment.quantityString );
     }
     Cursor itemCursor = fragment.db1.rawQuery( "SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{outer.tableItemName, itemId} );
     String price, id;
     if (itemCursor.moveToFirst()) {
       do {
         price = fragment.selectedPrice;
         id = itemCursor.getString( 0 );
         Cursor sumCursor = fragment.db1.rawQuery( "SELECT Sum(price) FROM Table" + fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{outer.tableItemName, itemId} );
         if (sumCursor.moveToFirst()) {
           do {
             String sum = String.valueOf( sumCursor.getFloat( 0 ) );
             fragment.linePrice = (Float.parseFloat( price ) + Float.parseFloat( sum ));
           } while (sumCursor.moveToNext());
         }
         sumCursor.close();
       } while (itemCursor.moveToNext());
     }
     itemCursor.close();
     // A quantity that reaches zero shows "0", e.g. "1.0" minus one gives a price of "0".
     if (fragment.lineQuantity <= 0) {
       priceView.setText( "0" );
     } else {
       Float total = fragment.lineQuantity * fragment.linePrice;
       priceView.setText( String.valueOf( total ) );
     }
       if(discVariable.getText().toString().equals("") || discVariable.getText().toString().equals("0")){
           discPrice.setText("0");
       } else {

           if (discSpinner.getSelectedItem().toString().equals("%")) {
               // The percentage uses the field text just written, e.g. 2 × 20 / 100 × 10 gives
               // "-4.00".
               String discount = String.format("%.2f", new Object[]{(Float.parseFloat(quantityField.getText().toString())) * (Float.parseFloat(outer.unitPriceView.getText().toString())) / 100.0F * (Float.parseFloat(discVariable.getText().toString()))});
               discPrice.setText("-" + discount);
           } else {
               // A fixed discount scales with the lowered quantity, e.g. 5 × 2 gives "-10.00"; at
               // quantity 0 it shows "-0.00".
               String discount = String.format("%.2f", new Object[]{Float.parseFloat(discVariable.getText().toString()) * Float.parseFloat(quantityField.getText().toString())});
               discPrice.setText("-" + discount);
           }

       }
   }
 }
