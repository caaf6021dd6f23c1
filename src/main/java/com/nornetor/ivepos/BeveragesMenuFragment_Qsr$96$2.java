/*
 * Every value needed to add the line is captured when the list is built, and the click supplies
 * only the chosen variant row. The variant's name is appended to the item name in brackets and its
 * price replaces the base price; then unit_weight_on adds the line, the picker closes and a
 * transfer goes to each store. varmy is a one-element array whose reference comes from the
 * creator, so the chosen price written into it is visible there too.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a variant for an item from the variantDialog list and adds it to the bill.
 */
class BeveragesMenuFragment_Qsr$96$2 implements AdapterView.OnItemClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$96 this$1;
    final Cursor val$cursor;
    final String val$detail1;
    final String val$detail10;
    final String val$detail11;
    final String val$detail2;
    final String val$detail3;
    final String val$detail4;
    final String val$detail5;
    final String val$detail6;
    final String val$detail7;
    final String val$detail8;
    final String val$detail9;
    final int val$i;
    final String val$itemNameStr;
    final String val$itemscodestr;
    final String val$mc;
    final int val$qty;
    final String val$therowparent;
    final String val$thetvparentid;
    final float val$totamoutprice;
    final String val$unit;
    final String[] val$varmy;

    /**
     * Stores the outer cursor, row index, item name, total, quantity, unit, code, parent ids and
     * the eleven detail strings unchanged for the call made on click.
     */
    BeveragesMenuFragment_Qsr$96$2(BeveragesMenuFragment_Qsr$96 outer, String[] varmy, Cursor cursor, int i, String itemNameStr, float totamoutprice, int qty, String unit, String itemscodestr, String mc, String thetvparentid, String therowparent, String detail1, String detail2, String detail3, String detail4, String detail5, String detail6, String detail7, String detail8, String detail9, String detail10, String detail11) {
        this.this$1 = outer;
        this.val$varmy = varmy;
        this.val$cursor = cursor;
        this.val$i = i;
        this.val$itemNameStr = itemNameStr;
        this.val$totamoutprice = totamoutprice;
        this.val$qty = qty;
        this.val$unit = unit;
        this.val$itemscodestr = itemscodestr;
        this.val$mc = mc;
        this.val$thetvparentid = thetvparentid;
        this.val$therowparent = therowparent;
        this.val$detail1 = detail1;
        this.val$detail2 = detail2;
        this.val$detail3 = detail3;
        this.val$detail4 = detail4;
        this.val$detail5 = detail5;
        this.val$detail6 = detail6;
        this.val$detail7 = detail7;
        this.val$detail8 = detail8;
        this.val$detail9 = detail9;
        this.val$detail10 = detail10;
        this.val$detail11 = detail11;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's item at the clicked position is a Cursor on the variant row, separate from
        // val$cursor, which is passed through untouched.
        Cursor value = (Cursor) adapterView.getItemAtPosition(position);
        String varie = value.getString(value.getColumnIndex("vari1"));
        this.val$varmy[0] = value.getString(value.getColumnIndex("varprice1"));

        // For item "Tea" and variant "Large" the line is named "Tea(Large)" and priced with that
        // row's varprice1; the plain name and the list position are passed along as well.
        this.this$1.this$0.unit_weight_on(this.val$cursor, this.val$i, this.val$itemNameStr + "(" + varie + ")", this.val$totamoutprice, this.val$qty, this.val$unit, this.val$varmy[0], this.val$itemscodestr, this.val$mc, this.val$thetvparentid, position, this.val$therowparent, this.val$detail1, this.val$detail2, this.val$detail3, this.val$detail4, this.val$detail5, this.val$detail6, this.val$detail7, this.val$detail8, this.val$detail9, this.val$itemNameStr, this.val$detail10, this.val$detail11);
        this.this$1.this$0.variantDialog.dismiss();
        // Each entry of storeList receives an "add_cart" transfer of quantity "1" under the plain name,
        // whatever qty holds.
        for (int j = 0; j < this.this$1.this$0.storeList.size(); j++) {
            this.this$1.this$0.setstock_transfer(this.val$itemNameStr,"1",this.this$1.this$0.storeList.get(j), "add_cart");
        }
    }
}
