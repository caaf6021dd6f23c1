/*
 * Handles a tap in a cursor-backed variation list. The item name comes from the enclosing
 * listener's val$c, and the price goes into its shared array val$d. It reads vari1 and varprice1
 * from the tapped row. It calls unit_weight_search_on with a label such as "Rice(1kg)", then
 * records a stock transfer for each store.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$34$6$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Retail$34$6 this$2;

    final String extraValue;

    final Dialog dialog;

    BeveragesMenuFragment_Retail$34$6$2(BeveragesMenuFragment_Retail$34$6 this$2, String extraValue, Dialog dialog) {
        this.this$2 = this$2;
        this.extraValue = extraValue;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor c = (Cursor) parent.getItemAtPosition(position);
        String vari1 = c.getString(c.getColumnIndex("vari1"));
        // Writing into val$d[0] makes the chosen price visible to the enclosing $34$6, which owns
        // the array.
        this.this$2.val$d[0] = c.getString(c.getColumnIndex("varprice1"));
        this.this$2.this$1.this$0.unit_weight_search_on(this.this$2.val$c + "(" + vari1 + ")", this.this$2.val$c, this.this$2.val$d[0], this.extraValue);
        this.dialog.dismiss();
        // Here the dialog closes before the loop, and each storeList entry gets weightInput's text as the quantity
        // instead of "1".
        for (int j = 0; j < this.this$2.this$1.this$0.storeList.size(); j += 1) {
            this.this$2.this$1.this$0.setstock_transfer(this.this$2.val$c, this.this$2.this$1.this$0.weightInput.getText().toString(), this.this$2.this$1.this$0.storeList.get(j), "add_cart");
        }
    }
}
