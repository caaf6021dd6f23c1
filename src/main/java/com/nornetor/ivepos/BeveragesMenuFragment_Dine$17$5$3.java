/*
 * Stores the name field's text as pName through the content resolver at the asd1 path, limited to
 * _id = pressedTableNumber, then fires notifyChange on a provider URI tagged operation=update with
 * that _id. Afterwards it closes popupDialog and refreshes the list: val$c is moved to val$d and
 * requeried, and tablesAdapter is told to redraw.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * A second save handler that matches the one above line for line. It updates pName for the record
 * pressedTableNumber and notifies sync observers.
 */
class BeveragesMenuFragment_Dine$17$5$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17$5 listener;
  final EditText nameEdit;

  BeveragesMenuFragment_Dine$17$5$3(BeveragesMenuFragment_Dine$17$5 listener, EditText nameEdit)
  {
    this.listener = listener;
    this.nameEdit = nameEdit;
  }

  public void onClick(View view)
  {
    this.nameEdit.getText().toString();
    ContentValues values = new ContentValues();
    values.put("pName", this.nameEdit.getText().toString());
    this.listener.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "asd1");
    this.listener.this$1.this$0.getContentResolver().update(this.listener.this$1.this$0.tableUri, values, "_id = ?", new String[] { String.valueOf(this.listener.this$1.this$0.pressedTableNumber) });
    this.listener.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("asd1").appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(this.listener.this$1.this$0.pressedTableNumber)).build();
    // notifyChange runs whatever update returned, even when no record matched.
    this.listener.this$1.this$0.getContentResolver().notifyChange(this.listener.this$1.this$0.changeUri, null);
    // Closes whichever dialog the fragment's popupDialog holds at click time.
    this.listener.this$1.this$0.popupDialog.dismiss();
    this.listener.val$c.moveToPosition(this.listener.val$d);
    // The cursor is requeried after the write so the redrawn list shows the new pName.
    this.listener.val$c.requery();
    this.listener.this$1.this$0.tablesAdapter.notifyDataSetChanged();
  }
}
