package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Saves an edited pName for the record whose _id is pressedTableNumber. It then notifies observers and refreshes
 * the list.
 */
class BeveragesMenuFragment_Dine$17$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$17 listener;
  final EditText nameEdit;
  final Cursor cursor;
  final int position;

  BeveragesMenuFragment_Dine$17$1(BeveragesMenuFragment_Dine$17 listener, EditText nameEdit, Cursor cursor, int position)
  {
    this.listener = listener;
    this.nameEdit = nameEdit;
    this.cursor = cursor;
    this.position = position;
  }

  public void onClick(View view)
  {
    this.nameEdit.getText().toString();
    ContentValues values = new ContentValues();
    values.put("pName", this.nameEdit.getText().toString());
    this.listener.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "asd1");
    // The update goes through the content resolver so the sync provider records it.
    this.listener.this$0.getContentResolver().update(this.listener.this$0.tableUri, values, "_id = ?", new String[] { String.valueOf(this.listener.this$0.pressedTableNumber) });
    // This second URI carries the operation and _id as query parameters. Observers registered on
    // the provider authority receive it through notifyChange.
    this.listener.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("asd1").appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(this.listener.this$0.pressedTableNumber)).build();
    this.listener.this$0.getContentResolver().notifyChange(this.listener.this$0.changeUri, null);
    this.listener.this$0.popupDialog.dismiss();
    this.cursor.moveToPosition(this.position);
    // Requery reloads the cursor behind tablesAdapter before the adapter is told the data changed. In the
    // other order the list would redraw old data.
    this.cursor.requery();
    this.listener.this$0.tablesAdapter.notifyDataSetChanged();
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.listener.this$0);
  }
}
