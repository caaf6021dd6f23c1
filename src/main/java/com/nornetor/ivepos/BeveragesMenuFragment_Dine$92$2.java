/*
 * Handles the choice of a variant in the fragment's variant dialog for the item captured in these
 * fields. It reads the variant's name and price from the tapped row and stores the price in the
 * shared price array. It then adds the item through unit_weight_off under the name item(variant),
 * closes the dialog, and only after that sends one stock transfer per store. Every other value
 * passed on is the one captured when this listener was created by BeveragesMenuFragment_Dine$92.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Dine$92$2
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Dine$92 this$1;
  /**
   * One-element array shared with whoever created this listener. Slot 0 is overwritten with the
   * chosen variant's price.
   */
  final String[] val$price;
  final Cursor val$itemRow;
  final int val$itemId;
  final String val$itemName;
  final String val$itemTax;
  final String val$discType;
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

  BeveragesMenuFragment_Dine$92$2(final BeveragesMenuFragment_Dine$92 this$1, final String[] val$price, final Cursor val$itemRow, final int val$itemId, final String val$itemName, final String val$itemTax, final String val$discType, final String val$discValue, final String val$unitType, final String val$taxValue, final String val$itemTax2, final String val$taxValue2, final String val$itemTax3, final String val$taxValue3, final String val$itemTax4, final String val$taxValue4, final String val$itemTax5, final String val$taxValue5, final String val$category, final String val$deptName, final String val$barcode) {
    this.this$1 = this$1;
    this.val$price = val$price;
    this.val$itemRow = val$itemRow;
    this.val$itemId = val$itemId;
    this.val$itemName = val$itemName;
    this.val$itemTax = val$itemTax;
    this.val$discType = val$discType;
    this.val$discValue = val$discValue;
    this.val$unitType = val$unitType;
    this.val$taxValue = val$taxValue;
    this.val$itemTax2 = val$itemTax2;
    this.val$taxValue2 = val$taxValue2;
    this.val$itemTax3 = val$itemTax3;
    this.val$taxValue3 = val$taxValue3;
    this.val$itemTax4 = val$itemTax4;
    this.val$taxValue4 = val$taxValue4;
    this.val$itemTax5 = val$itemTax5;
    this.val$taxValue5 = val$taxValue5;
    this.val$category = val$category;
    this.val$deptName = val$deptName;
    this.val$barcode = val$barcode;
  }
  
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
    // The adapter's items are Cursor rows from variants_temp, holding the "vari1" name and the
    // "varprice1" price.
    final Cursor variantRow = (Cursor)adapterView.getItemAtPosition(position);
    final String variantName = variantRow.getString(variantRow.getColumnIndex("vari1"));
    // Because the array is shared, the variant price replaces the list price for every holder of
    // the array.
    this.val$price[0] = variantRow.getString(variantRow.getColumnIndex("varprice1"));
    final BeveragesMenuFragment_Dine fragment = this.this$1.this$0;
    final StringBuilder sb = new StringBuilder();
    // For example, "Tea" with variant "Iced" is added as "Tea(Iced)", and position is the index in
    // the variant list. unit_weight_off takes no stock quantity or reset value, unlike
    // unit_weight_on.
    fragment.unit_weight_off(this.val$itemRow, this.val$itemId, sb.append(this.val$itemName).append("(").append(variantName).append(")").toString(), this.val$itemTax, this.val$price[0], this.val$discType, this.val$discValue, this.val$unitType, position, this.val$taxValue, this.val$itemTax2, this.val$taxValue2, this.val$itemTax3, this.val$taxValue3, this.val$itemTax4, this.val$taxValue4, this.val$itemTax5, this.val$taxValue5, this.val$category, this.val$itemName, this.val$deptName, this.val$barcode);
    this.this$1.this$0.variantDialog.dismiss();
    // One transfer of quantity "1" for each entry in storeList, sent after the item has been added.
    for (int i = 0; i < this.this$1.this$0.storeList.size(); ++i) {
      // The transfer uses the plain item name, not the item(variant) name, with quantity "1" and
      // the action "add_cart".
      this.this$1.this$0.setstock_transfer(this.val$itemName, "1", this.this$1.this$0.storeList.get(i), "add_cart");
    }
  }
}
