package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$39$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Qsr$39 owner;
    final String[] priceHolder;
    final String itemname;
    final String pos3;
    final Dialog dialog;

    BeveragesMenuFragment_Qsr$39$2(BeveragesMenuFragment_Qsr$39 owner, String[] priceHolder, String itemname, String pos3, Dialog dialog) {
        this.owner = owner;
        this.priceHolder = priceHolder;
        this.itemname = itemname;
        this.pos3 = pos3;
        this.dialog = dialog;
    }

    /**
     * When a variant is picked, the item is added to the cart with its variant label and price. A
     * stock transfer of quantity "1" is then recorded for each entry in storeList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeveragesMenuFragment_Qsr activity = owner.this$0;
        Cursor cur = (Cursor) parent.getItemAtPosition(position);
        String weightt = cur.getString(cur.getColumnIndex("vari1"));
        // priceHolder is a one-element array so the chosen price is shared with the code that
        // created this listener.
        priceHolder[0] = cur.getString(cur.getColumnIndex("varprice1"));
        activity.unit_weight_search_on(itemname + "(" + weightt + ")", itemname, priceHolder[0], pos3);
        for (int i = 0; i < activity.storeList.size(); i++) {
            activity.setstock_transfer(itemname, "1", activity.storeList.get(i), "add_cart");
        }
        dialog.dismiss();
    }
}
