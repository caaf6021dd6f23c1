/*
 * Handles a pick in the variant list. The clicked row's variant name and price are read from the
 * list's own cursor, and the price is written into prices[0] so the caller's array sees it. The
 * item is then added through unit_weight_on under the name "item(variant)". Finally the variant
 * dialog is dismissed and an "add_cart" transfer is sent to each store in storeList.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$77$2 implements AdapterView.OnItemClickListener {
    /**
     * prices is an array shared with the creator, so the chosen price set in onItemClick stays
     * visible to it.
     */
    final String[] val$prices;
    final Cursor val$cursor;
    final int val$i;
    final String val$itemName;
    final float val$weight;
    final int val$type;
    final String val$code;
    final String val$prdtstock;
    final String val$itemGroup;
    final String val$vari;
    final String val$barcode;
    final String val$itemNote;
    final String val$taxtype;
    final String val$itemDiscount;
    final String val$description;
    final String val$itemImage;
    final String val$itemColor;
    final String val$itemSize;
    final String val$combprice;
    final String val$printername;
    final String val$mincount;
    final BeveragesMenuFragment_Retail$77 this$1;

    /**
     * description is stored as val$itemNote and description1 as val$description; prdtstock and
     * code are passed on to unit_weight_on with the chosen price between them.
     */
    BeveragesMenuFragment_Retail$77$2(BeveragesMenuFragment_Retail$77 this$1, final String[] prices, final Cursor cursor, final int index, final String name, final float weight, final int type, final String prdtstock, final String code, final String itemgroup, final String vari, final String barcode, final String description, final String taxtype, final String itemdisc, final String description1, final String itemimg, final String itemcolor, final String itemsize, final String combprice, final String printername, final String mincount) {
        this.this$1 = this$1;
        this.val$prices = prices;
        this.val$cursor = cursor;
        this.val$i = index;
        this.val$itemName = name;
        this.val$weight = weight;
        this.val$type = type;
        this.val$prdtstock = prdtstock;
        this.val$code = code;
        this.val$itemGroup = itemgroup;
        this.val$vari = vari;
        this.val$barcode = barcode;
        this.val$itemNote = description;
        this.val$taxtype = taxtype;
        this.val$itemDiscount = itemdisc;
        this.val$description = description1;
        this.val$itemImage = itemimg;
        this.val$itemColor = itemcolor;
        this.val$itemSize = itemsize;
        this.val$combprice = combprice;
        this.val$printername = printername;
        this.val$mincount = mincount;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's cursor must have vari1 and varprice1 columns; getColumnIndex gives -1 for
        // a missing one and getString then fails.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        final String vari = cursor.getString(cursor.getColumnIndex("vari1"));
        this.val$prices[0] = cursor.getString(cursor.getColumnIndex("varprice1"));
        // The caller's cursor and index go first, then the name with the variant appended, e.g.
        // "Tea" and "Large" give "Tea(Large)"; the clicked position and the plain item name are
        // passed as well.
        this.this$1.this$0.unit_weight_on(this.val$cursor, this.val$i, this.val$itemName + "(" + vari + ")", this.val$weight, this.val$type, this.val$prdtstock, this.val$prices[0], this.val$code, this.val$itemGroup, this.val$vari, position, this.val$barcode, this.val$itemNote, this.val$taxtype, this.val$itemDiscount, this.val$description, this.val$itemImage, this.val$itemColor, this.val$itemSize, this.val$combprice, this.val$printername, this.val$itemName, "", this.val$mincount);
        this.this$1.this$0.variantDialog.dismiss();
        for (int i = 0; i < this.this$1.this$0.storeList.size(); i++) {
            // Every store in storeList is sent an "add_cart" transfer for a quantity of 1, whatever the
            // item's weight.
            this.this$1.this$0.setstock_transfer(this.val$itemName, "1", this.this$1.this$0.storeList.get(i), "add_cart");
        }
    }
}
