/*
 * Handles a tap on a row in the variant dialog that opens after a weight is confirmed. It reads
 * the variant's name and price from the tapped row and stores that price in the shared one-element
 * price array. It then adds the item through unit_weight_on under the name item(variant) and
 * closes the variant dialog. All other item values come from the fields of the enclosing
 * BeveragesMenuFragment_Dine$91$7 reached through this$2.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Dine$91$7$2
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Dine$91$7 this$2;

  BeveragesMenuFragment_Dine$91$7$2(final BeveragesMenuFragment_Dine$91$7 this$2) {
    this.this$2 = this$2;
  }
  
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
    // The adapter's items are Cursor rows whose "vari1" and "varprice1" columns are the ones
    // BeveragesMenuFragment_Dine$91$7 wrote into variants_temp.
    final Cursor variantRow = (Cursor)adapterView.getItemAtPosition(position);
    final String variantName = variantRow.getString(variantRow.getColumnIndex("vari1"));
    // Writing slot 0 changes the array shared with the weight dialog's listeners, so every holder
    // of that array now sees the variant price.
    this.this$2.val$price[0] = variantRow.getString(variantRow.getColumnIndex("varprice1"));
    final BeveragesMenuFragment_Dine fragment = this.this$2.this$1.this$0;
    final Cursor itemRow = this.this$2.val$itemRow;
    final int itemId = this.this$2.val$itemId;
    final StringBuilder sb = new StringBuilder();
    // For example, item "Coffee" with variant "Large" is added as "Coffee(Large)", and the plain
    // name is passed again near the end. Here position is the index in the variant list, not the
    // menu list.
    fragment.unit_weight_on(itemRow, itemId, sb.append(this.this$2.val$itemName).append("(").append(variantName).append(")").toString(), this.this$2.val$stockQuantity, this.this$2.val$autoStockResetValue, this.this$2.val$itemTax, this.this$2.val$price[0], this.this$2.val$discType, this.this$2.val$discValue, this.this$2.val$unitType, position, this.this$2.val$taxValue, this.this$2.val$itemTax2, this.this$2.val$taxValue2, this.this$2.val$itemTax3, this.this$2.val$taxValue3, this.this$2.val$itemTax4, this.this$2.val$taxValue4, this.this$2.val$itemTax5, this.this$2.val$taxValue5, this.this$2.val$category, this.this$2.val$itemName, this.this$2.val$deptName, this.this$2.val$barcode);
    this.this$2.this$1.this$0.variantDialog.dismiss();
  }
}
