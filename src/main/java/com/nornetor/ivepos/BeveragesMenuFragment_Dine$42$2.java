package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * Handles picking a variant from the list: adds the item with the variant's price, then records a
 * stock transfer per storeList entry.
 */
class BeveragesMenuFragment_Dine$42$2 implements AdapterView.OnItemClickListener {
    final /* synthetic */ BeveragesMenuFragment_Dine$42 this$1;
    final /* synthetic */ Dialog val$dialog;
    final /* synthetic */ String[] val$prices;
    final /* synthetic */ String val$s;
    final /* synthetic */ String val$unit;

    BeveragesMenuFragment_Dine$42$2(BeveragesMenuFragment_Dine$42 this$1, String[] strArr, String str, String str2, Dialog dialog) {
        this.this$1 = this$1;
        this.val$prices = strArr;
        this.val$s = str;
        this.val$unit = str2;
        this.val$dialog = dialog;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Cursor objCursor = (Cursor) arg0.getItemAtPosition(arg2);
        String fname = objCursor.getString(objCursor.getColumnIndex("vari1"));
        // The price is stored in the shared array so the enclosing code sees the chosen variant's
        // price.
        this.val$prices[0] = objCursor.getString(objCursor.getColumnIndex("varprice1"));
        // The variant name is appended in parentheses, so "Tea" with variant "Large" becomes
        // "Tea(Large)".
        this.this$1.this$0.unit_weight_search_on(this.val$s + "(" + fname + ")", this.val$s, this.val$prices[0], this.val$unit);
        for (int i = 0; i < this.this$1.this$0.storeList.size(); i++) {
            // Quantity is fixed at "1" for each storeList entry.
            this.this$1.this$0.setstock_transfer(this.val$s, "1", this.this$1.this$0.storeList.get(i), "add_cart");
        }
        this.val$dialog.dismiss();
    }
}
