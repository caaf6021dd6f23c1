/*
 * Handles the choice of one variant in the picker list. It reads the variant name and price from
 * the tapped variants_temp row and stores the price in the shared price array. It then adds the
 * item under the label "name(variant)" through unit_weight_off, closes the picker, and records one
 * stock transfer per storeList entry.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$97$2 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;
   /**
    * Shared one-element array; writing slot 0 changes the price that every other holder of the
    * array sees.
    */
   final String[] val$price;
   final int val$id;
   final String val$itemName;
   final String val$itemTax;
   final String val$discType;
   /**
    * Cursor of the item row tapped in the menu list; it is passed on unchanged to unit_weight_off.
    */
   final Cursor val$cursor;
   final String val$discValue;
   final String val$unitType;
   final String val$taxValue;
   final String val$itemTax2;
   final String val$taxValue2;
   final String val$itemTax3;
   final String val$taxValue3;
   final String val$itemTax4;
   final String val$taxValue4;
   final String val$itemTax5;
   final String val$taxValue5;
   final String val$category;
   final String val$deptName;
   final String val$barcode;

   BeveragesMenuFragment_Qsr$97$2(BeveragesMenuFragment_Qsr$97 outer, String[] price, Cursor cursor, int id, String itemName, String itemTax, String discType, String discValue, String unitType, String taxValue, String itemTax2, String taxValue2, String itemTax3, String taxValue3, String itemTax4, String taxValue4, String itemTax5, String taxValue5, String category, String deptName, String barcode) {
      this.this$1 = outer;
      this.val$price = price;
      this.val$cursor = cursor;
      this.val$id = id;
      this.val$itemName = itemName;
      this.val$itemTax = itemTax;
      this.val$discType = discType;
      this.val$discValue = discValue;
      this.val$unitType = unitType;
      this.val$taxValue = taxValue;
      this.val$itemTax2 = itemTax2;
      this.val$taxValue2 = taxValue2;
      this.val$itemTax3 = itemTax3;
      this.val$taxValue3 = taxValue3;
      this.val$itemTax4 = itemTax4;
      this.val$taxValue4 = taxValue4;
      this.val$itemTax5 = itemTax5;
      this.val$taxValue5 = taxValue5;
      this.val$category = category;
      this.val$deptName = deptName;
      this.val$barcode = barcode;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      Cursor txtvariants_name = (Cursor)parent.getItemAtPosition(position);
      String vari1_name = txtvariants_name.getString(txtvariants_name.getColumnIndex("vari1"));
      // Overwrites the base price with the variant's price. For example, a base price of 100 and a
      // variant price of 120 leave 120 in val$price[0] for any later reader.
      this.val$price[0] = txtvariants_name.getString(txtvariants_name.getColumnIndex("varprice1"));
      // The label passed has the form "Tea(Large)", while the plain item name is also passed in a
      // later argument.
      this.this$1.this$0.unit_weight_off(this.val$cursor, this.val$id, this.val$itemName + "(" + vari1_name + ")", this.val$itemTax, this.val$price[0], this.val$discType, this.val$discValue, this.val$unitType, position, this.val$taxValue, this.val$itemTax2, this.val$taxValue2, this.val$itemTax3, this.val$taxValue3, this.val$itemTax4, this.val$taxValue4, this.val$itemTax5, this.val$taxValue5, this.val$category, this.val$itemName, this.val$deptName, this.val$barcode);
      // The picker is dismissed only after unit_weight_off returns, so it stays open if that call
      // throws.
      this.this$1.this$0.variantDialog.dismiss();

      // One transfer with quantity "1" is recorded for each storeList entry, and it uses the plain item
      // name, not the variant label.
      for(int i8 = 0; i8 < this.this$1.this$0.storeList.size(); ++i8) {
         this.this$1.this$0.setstock_transfer(this.val$itemName, "1", this.this$1.this$0.storeList.get(i8), "add_cart");
      }

   }
}
