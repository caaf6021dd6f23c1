/*
 * Handles the clear-bill button by checking the current table's bill. Only when at least one row
 * exists does it show a warning dialog: the close icon and the cancel button dismiss it, and the
 * OK button hands off to BeveragesMenuFragment_Retail$6$3.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;

class BeveragesMenuFragment_Retail$6 implements View.OnClickListener {
    final TableLayout val$layout;
    final BeveragesMenuFragment_Retail this$0;

    BeveragesMenuFragment_Retail$6(BeveragesMenuFragment_Retail this$0, TableLayout tableLayout) {
        this.this$0 = this$0;
        this.val$layout = tableLayout;
    }

    public void onClick(View view) {
        // billOptions is hidden even when there is nothing to clear.
        this$0.billOptions.setVisibility(View.GONE);
        String table1 = "Table" + this$0.tableNo;
        Cursor cursor = this$0.db1.rawQuery("Select * from " + table1, null);
        // An empty bill table shows no dialog, so the click then only hides billOptions.
        if (cursor.moveToFirst()) {
            Dialog dialog = new Dialog( this$0, R.style.notitle);
            dialog.setContentView(R.layout.dialog_clear_items_warning);
            dialog.show();
            ImageView iv = dialog.findViewById(R.id.closetext);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button cancel = dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button ok = dialog.findViewById(R.id.ok);
            // The dialog is passed on so the clearing task can dismiss it when it starts.
            ok.setOnClickListener(new BeveragesMenuFragment_Retail$6$3(this,dialog));
        }
        // The probe cursor is closed right after the check, since only moveToFirst was needed.
        cursor.close();
    }
}
