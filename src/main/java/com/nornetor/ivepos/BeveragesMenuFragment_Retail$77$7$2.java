/*
 * Handles a tap on a row of the variants list opened from the weight dialog. It reads the chosen
 * variant's name and price from the tapped row and calls the fragment's unit_weight_on with the
 * item data captured by the weight dialog's confirm handler, the variant price and a name with the
 * variant appended, then closes the variants dialog.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$77$7$2 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Retail$77$7 parent;

   BeveragesMenuFragment_Retail$77$7$2(BeveragesMenuFragment_Retail$77$7 parent) {
      this.parent = parent;
   }

   public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
      Cursor variantCursor = (Cursor)adapterView.getItemAtPosition(position);
      String variantName = variantCursor.getString(variantCursor.getColumnIndex("vari1"));
      // prices is the one-element array shared with the weight dialog's other handlers, so storing
      // the variant price here also replaces the base price those handlers see.
      this.parent.prices[0] = variantCursor.getString(variantCursor.getColumnIndex("varprice1"));
      BeveragesMenuFragment_Retail fragment = this.parent.parent.this$0;
      Cursor itmrs = this.parent.itmrs;
      int itemId = this.parent.id;
      // For an item named Tea and a variant Large, the line name becomes Tea(Large); the plain
      // item name is still passed as a later argument.
      String variantItemName = this.parent.itemName + "(" + variantName + ")";
      BeveragesMenuFragment_Retail$77$7 weightListener = this.parent;
      float stockqty = weightListener.stockqty;
      int automaticresetvalue = weightListener.automaticresetvalue;
      String itemTaxString = weightListener.itemTaxString;
      String price = weightListener.prices[0];
      String discType = weightListener.disc_type;
      String discValue = weightListener.disc_value;
      String unitType = weightListener.unit_type;
      // The row position in the variants list is passed here, not the item's position in the menu
      // list.
      int variantPosition = position;
      String taxamount = weightListener.taxamount;
      String itemTaxString2 = weightListener.itemTaxString2;
      String taxamount2 = weightListener.taxamount2;
      String itemTaxString3 = weightListener.itemTaxString3;
      String taxamount3 = weightListener.taxamount3;
      fragment.unit_weight_on(itmrs, itemId, variantItemName, stockqty, automaticresetvalue, itemTaxString, price, discType, discValue, unitType, variantPosition, taxamount, itemTaxString2, taxamount2, itemTaxString3, taxamount3, weightListener.itemTaxString4, weightListener.taxamount4, weightListener.itemTaxString5, weightListener.taxamount5, weightListener.category, weightListener.itemName, "", weightListener.vari_barcode_value);
      // variantDialog is the variants dialog opened by the weight dialog's confirm handler; closing it ends
      // the selection.
      this.parent.parent.this$0.variantDialog.dismiss();
   }
}
