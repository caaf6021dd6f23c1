/*
 * Handles a tap in a variation list backed by a database cursor. It reads vari1 and varprice1 from
 * the tapped row and stores the price in the shared array price[0], so the code that created this
 * listener sees it too. It then calls unit_weight_search_on with a label such as "Rice(1kg)", the
 * plain item name, that price and extraValue.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$34$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Retail$34 this$1;

    final String[] price;

    final String itemName;

    final String extraValue;

    final Dialog dialog;

    BeveragesMenuFragment_Retail$34$2(BeveragesMenuFragment_Retail$34 this$1, String[] price, String itemName, String extraValue, Dialog dialog) {
        this.this$1 = this$1;
        this.price = price;
        this.itemName = itemName;
        this.extraValue = extraValue;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must be cursor-backed. getItemAtPosition returns the cursor already moved to
        // the tapped row.
        Cursor c = (Cursor) parent.getItemAtPosition(position);
        String vari1 = c.getString(c.getColumnIndex("vari1"));
        this.price[0] = c.getString(c.getColumnIndex("varprice1"));
        this$1.this$0.unit_weight_search_on(this.itemName + "(" + vari1 + ")", this.itemName, this.price[0], this.extraValue);
        // One stock transfer call is made per storeList entry, each with quantity "1". The dialog closes
        // only after the loop.
        for (int j = 0; j < this$1.this$0.storeList.size(); j += 1) {
            this$1.this$0.setstock_transfer(this.itemName, "1", this$1.this$0.storeList.get(j), "add_cart");
        }
        this.dialog.dismiss();
    }
}
