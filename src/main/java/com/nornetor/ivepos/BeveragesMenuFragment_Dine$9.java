/*
 * Responds to the clear-table button by hiding r6 and, only when the current table has at least
 * one line, opening a warning dialog. The dialog's close icon and cancel button just dismiss it;
 * its ok button hands over to $9$3, which starts the clear. The orderlist held here is what the
 * clearing task empties. With no lines, nothing is shown and the cursor is simply closed.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;

class BeveragesMenuFragment_Dine$9 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine this$0;
  final TableLayout val$orderlist;

  BeveragesMenuFragment_Dine$9(BeveragesMenuFragment_Dine dine, TableLayout orderlist) {
    this.this$0 = dine;
    this.val$orderlist = orderlist;
  }
  
  public void onClick(View view) {
    this.this$0.r6.setVisibility( View.GONE);
    Cursor cursor = this.this$0.salesDb.rawQuery("Select * from Table" + this.this$0.tableNumber, null);
    if (cursor.moveToFirst()) {
      final Dialog dialog = new Dialog(this.this$0, R.style.notitle);
      dialog.setContentView(R.layout.dialog_clear_items_warning);
      dialog.show();
      ImageView imageView = (ImageView)dialog.findViewById(R.id.closetext);
      imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View closeView) {
              dialog.dismiss();
            }
          });
      Button button1 = (Button)dialog.findViewById(R.id.cancel);
      button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View cancelView) {
              dialog.dismiss();
            }
          });
      Button button2 = (Button)dialog.findViewById(R.id.ok);
      button2.setOnClickListener(new BeveragesMenuFragment_Dine$9$3(this, dialog));
    } 
    cursor.close();
  }
}
