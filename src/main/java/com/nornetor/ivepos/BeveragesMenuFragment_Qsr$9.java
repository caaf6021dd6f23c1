/*
 * Handles the clear-bill button: it hides the overlay panel and, only when Table<tableNumber> has
 * at least one row, shows a warning dialog whose close icon and cancel button just dismiss it and
 * whose OK button starts the clear through BeveragesMenuFragment_Qsr$9$3.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;

class BeveragesMenuFragment_Qsr$9 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr this$0;
    final TableLayout val$mainTableLayout;

    BeveragesMenuFragment_Qsr$9(BeveragesMenuFragment_Qsr this$0, TableLayout tableLayout) {
        this.this$0 = this$0;
        this.val$mainTableLayout = tableLayout;
    }

    public void onClick(View v) {
        this.this$0.overlayPanel.setVisibility(View.GONE);
        // The query only tests for rows; an empty table shows nothing, and the cursor is closed
        // either way.
        Cursor cursor = this.this$0.db1.rawQuery("Select * from Table" + this.this$0.tableNumber, null);
        if (cursor.moveToFirst()) {
            final Dialog dialog = new Dialog(this.this$0, R.style.notitle);
            dialog.setContentView(R.layout.dialog_clear_items_warning);
            dialog.show();

            ImageView closetext = (ImageView) dialog.findViewById(R.id.closetext);
            closetext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button ok = (Button) dialog.findViewById(R.id.ok);
            // OK receives this handler, which gives the clear task access to val$mainTableLayout.
            ok.setOnClickListener(new BeveragesMenuFragment_Qsr$9$3(this, dialog));
        }
        cursor.close();
    }
}
