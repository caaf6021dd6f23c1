/*
 * Handles a tap on a row of the variants list for items added without weighing. It takes the
 * chosen variant's name and price from the row and adds the item through the fragment's
 * unit_weight_off, using the variant price and a name like Tea(Large). It then closes the variants
 * dialog and records a stock transfer of one unit for each store. All other item data comes from
 * the fields stored by the creator.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$78$2 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Retail$78 parent;
   /**
    * One-element price array; slot 0 is overwritten with the chosen variant price, so any other
    * holder of the same array sees the new price too.
    */
   final String[] prices_var;
   final Cursor itmrs;
   final int id;
   final String itmnamed;
   final String itemtex;
   final String itemdisctype;
   final String itemdiscvalue;
   final String untty;
   final String taxamount;
   final String itemtexS;
   final String taxamountS;
   final String itemtexT;
   final String taxamountT;
   final String itemtexfo;
   final String taxamountfo;
   final String itemtexfi;
   final String taxamountfi;
   final String category;
   final String vari_barcode_value;

   BeveragesMenuFragment_Retail$78$2(BeveragesMenuFragment_Retail$78 parent, String[] prices_var, Cursor itmrs, int id, String itmnamed, String itemtex, String itemdisctype, String itemdiscvalue, String untty, String taxamount, String itemtexS, String taxamountS, String itemtexT, String taxamountT, String itemtexfo, String taxamountfo, String itemtexfi, String taxamountfi, String category, String vari_barcode_value) {
      this.parent = parent;
      this.prices_var = prices_var;
      this.itmrs = itmrs;
      this.id = id;
      this.itmnamed = itmnamed;
      this.itemtex = itemtex;
      this.itemdisctype = itemdisctype;
      this.itemdiscvalue = itemdiscvalue;
      this.untty = untty;
      this.taxamount = taxamount;
      this.itemtexS = itemtexS;
      this.taxamountS = taxamountS;
      this.itemtexT = itemtexT;
      this.taxamountT = taxamountT;
      this.itemtexfo = itemtexfo;
      this.taxamountfo = taxamountfo;
      this.itemtexfi = itemtexfi;
      this.taxamountfi = taxamountfi;
      this.category = category;
      this.vari_barcode_value = vari_barcode_value;
   }

   public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
      Cursor variantCursor = (Cursor)adapterView.getItemAtPosition(position);
      String variantName = variantCursor.getString(variantCursor.getColumnIndex("vari1"));
      this.prices_var[0] = variantCursor.getString(variantCursor.getColumnIndex("varprice1"));
      BeveragesMenuFragment_Retail fragment = this.parent.this$0;
      // For the base name Tea and the variant Large, this gives Tea(Large); the base name is also
      // passed later as its own argument.
      String variantItemName = this.itmnamed + "(" + variantName + ")";
      // position is the row in the variants list, not the item's place in the menu.
      fragment.unit_weight_off(this.itmrs, this.id, variantItemName, this.itemtex, this.prices_var[0], this.itemdisctype, this.itemdiscvalue, this.untty, position, this.taxamount, this.itemtexS, this.taxamountS, this.itemtexT, this.taxamountT, this.itemtexfo, this.taxamountfo, this.itemtexfi, this.taxamountfi, this.category, this.itmnamed, "", this.vari_barcode_value);
      // The dialog is dismissed only after the add call returns, and before the stock transfers
      // are recorded.
      this.parent.this$0.variantDialog.dismiss();

      // The stock transfer uses the base item name, not the variant-suffixed name, for every entry
      // in storeList.
      for(int storeIndex = 0; storeIndex < this.parent.this$0.storeList.size(); ++storeIndex) {
         BeveragesMenuFragment_Retail retail = this.parent.this$0;
         retail.setstock_transfer(this.itmnamed, "1", retail.storeList.get(storeIndex), "add_cart");
      }

   }
}
