package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * Variant pick for weighed items; unlike the unit flow, the quantity passed on is the current
 * weight in weightInput.
 */
class BeveragesMenuFragment_Dine$42$6$2 implements AdapterView.OnItemClickListener {
    final /* synthetic */ BeveragesMenuFragment_Dine$42$6 this$2;
    final /* synthetic */ Dialog val$dialog;
    final /* synthetic */ String val$type;

    BeveragesMenuFragment_Dine$42$6$2(BeveragesMenuFragment_Dine$42$6 this$2, String str, Dialog dialog) {
        this.this$2 = this$2;
        this.val$type = str;
        this.val$dialog = dialog;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Cursor objCursor = (Cursor) arg0.getItemAtPosition(arg2);
        String fname = objCursor.getString(objCursor.getColumnIndex("vari1"));
        // The chosen price is written back to the outer array so the enclosing handler sees it.
        this.this$2.val$d[0] = objCursor.getString(objCursor.getColumnIndex("varprice1"));
        this.this$2.this$1.this$0.unit_weight_search_on(this.this$2.val$c + "(" + fname + ")", this.this$2.val$c, this.this$2.val$d[0], this.val$type);
        // The dialog is dismissed before stock transfers, so it closes even if one of them fails.
        this.val$dialog.dismiss();
        for (int i = 0; i < this.this$2.this$1.this$0.storeList.size(); i++) {
            // Weight is read from weightInput again on every loop pass, so each storeList entry gets the value
            // showing at that moment.
            this.this$2.this$1.this$0.setstock_transfer(this.this$2.val$c, this.this$2.this$1.this$0.weightInput.getText().toString(), this.this$2.this$1.this$0.storeList.get(i), "add_cart");
        }
    }
}
