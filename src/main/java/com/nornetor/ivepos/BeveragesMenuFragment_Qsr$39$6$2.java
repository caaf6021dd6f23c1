/*
 * Handles a variant pick in the weighed-item dialog. It reads the variant label and price from the
 * clicked cursor row and stores the price in the shared one-element array. It then adds the item
 * to the cart labelled as name(variant), closes the dialog, and records a stock transfer for each
 * store.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$39$6$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Qsr$39$6 owner;
    final String pos3;
    final Dialog dialog;

    BeveragesMenuFragment_Qsr$39$6$2(BeveragesMenuFragment_Qsr$39$6 owner, String pos3, Dialog dialog) {
        this.owner = owner;
        this.pos3 = pos3;
        this.dialog = dialog;
    }

    /**
     * Same as the variant picker, except that the stock transfer uses the weight currently shown
     * in weightInput instead of a fixed quantity of 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeveragesMenuFragment_Qsr activity = owner.this$1.this$0;
        // val$c and val$d are the item name and price array captured by the enclosing listener, so
        // writing priceHolder[0] changes the array that listener holds.
        String itemname = owner.val$c;
        String[] priceHolder = owner.val$d;
        Cursor cur = (Cursor) parent.getItemAtPosition(position);
        String weightt = cur.getString(cur.getColumnIndex("vari1"));
        priceHolder[0] = cur.getString(cur.getColumnIndex("varprice1"));
        activity.unit_weight_search_on(itemname + "(" + weightt + ")", itemname, priceHolder[0], pos3);
        dialog.dismiss();
        for (int i = 0; i < activity.storeList.size(); i++) {
            // The quantity is the text weightInput shows when the row is tapped, passed as a
            // string without parsing.
            activity.setstock_transfer(itemname, activity.weightInput.getText().toString(), activity.storeList.get(i), "add_cart");
        }
    }
}
