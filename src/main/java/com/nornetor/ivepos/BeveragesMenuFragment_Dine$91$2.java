/*
 * Handles a pick in the variant list. It adds the item as a line named with its variant and priced
 * at the variant price, closes the variant dialog and reports the pick to every store. All other
 * values come from the enclosing method's captured fields and pass unchanged to unit_weight_on.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Dine$91$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine$91 this$1;
    final String[] val$variantPrice;
    final Cursor val$cursor;
    final int val$rw;
    final String val$itemName;
    final float val$quantity;
    final int val$floatpoint;
    final String val$onetime;
    final String val$lastcode;
    final String val$allow;
    final String val$zone;
    final String val$t1;
    final String val$t2;
    final String val$t3;
    final String val$d1;
    final String val$d2;
    final String val$d3;
    final String val$l1;
    final String val$l2;
    final String val$l3;
    final String val$c9;
    final String val$croller;
    final String val$istouch;

    BeveragesMenuFragment_Dine$91$2(final BeveragesMenuFragment_Dine$91 outer, final String[] variantPrice, final Cursor cursor, final int rw, final String itemName, final float quantity, final int floatpoint, final String onetime, final String lastcode, final String allow, final String zone, final String t1, final String t2, final String t3, final String d1, final String d2, final String d3, final String l1, final String l2, final String l3, final String c9, final String croller, final String istouch) {
        this$1 = outer;
        val$variantPrice = variantPrice;
        val$cursor = cursor;
        val$rw = rw;
        val$itemName = itemName;
        val$quantity = quantity;
        val$floatpoint = floatpoint;
        val$onetime = onetime;
        val$lastcode = lastcode;
        val$allow = allow;
        val$zone = zone;
        val$t1 = t1;
        val$t2 = t2;
        val$t3 = t3;
        val$d1 = d1;
        val$d2 = d2;
        val$d3 = d3;
        val$l1 = l1;
        val$l2 = l2;
        val$l3 = l3;
        val$c9 = c9;
        val$croller = croller;
        val$istouch = istouch;
    }

    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The clicked row's data arrives as a Cursor, read by column name for vari1 and varprice1.
        final Cursor cur = (Cursor) parent.getItemAtPosition(position);
        final String name = cur.getString(cur.getColumnIndex("vari1"));
        // The price goes into slot 0 of a one-element array held by reference, so any other holder
        // of this array sees the chosen variant's price.
        val$variantPrice[0] = cur.getString(cur.getColumnIndex("varprice1"));
        // The line name is the item name with the variant in brackets, e.g. Tea and Large give
        // "Tea(Large)"; the plain item name is also passed near the end, and position is the
        // clicked list position.
        this$1.this$0.unit_weight_on(val$cursor, val$rw, val$itemName + "(" + name + ")", val$quantity, val$floatpoint, val$onetime, val$variantPrice[0], val$lastcode, val$allow, val$zone, position, val$t1, val$t2, val$t3, val$d1, val$d2, val$d3, val$l1, val$l2, val$l3, val$c9, val$itemName, val$croller, val$istouch);
        this$1.this$0.variantDialog.dismiss();
        // One unit is reported to every store in storeList regardless of the quantity passed on.
        for (int i = 0; i < this$1.this$0.storeList.size(); i++) {
            this$1.this$0.setstock_transfer(val$itemName, "1", this$1.this$0.storeList.get(i), "add_cart");
        }
    }
}
