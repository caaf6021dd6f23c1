package com.nornetor.ivepos;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Saves the edited name to the sync provider row whose _id is pressedTableNumber, then refreshes the list.
 */
class BeveragesMenuFragment_Retail$14$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14 this$1;
  final EditText editText1;
  final Cursor cursor;
  final int position;

  BeveragesMenuFragment_Retail$14$1(BeveragesMenuFragment_Retail$14 outer, EditText editText1, Cursor cursor, int position)
  {
    this.this$1 = outer;
    this.editText1 = editText1;
    this.cursor = cursor;
    this.position = position;
  }
  
  public void onClick(View view)
  {
    editText1.getText().toString();
    ContentValues values = new ContentValues();
    values.put("pName", editText1.getText().toString());
    // tableUri is rebuilt on every save rather than cached.
    this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "asd1");
    ContentResolver contentResolver = this.this$1.this$0.getContentResolver();
    Uri uri = this.this$1.this$0.tableUri;
    String[] selectionArgs = new String[1];
    selectionArgs[0] = String.valueOf(this.this$1.this$0.pressedTableNumber);
    // Updates only the row whose id matches pressedTableNumber; values holds just the pName column.
    contentResolver.update(uri, values, "_id = ?", selectionArgs);
    // The notification uri names the operation and id so observers of the provider can sync this
    // single update.
    this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("asd1").appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(this.this$1.this$0.pressedTableNumber)).build();
    this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
    this.this$1.this$0.popupDialog.dismiss();
    // Cursor position is restored before the requery so the adapter refresh keeps the same row in
    // view.
    cursor.moveToPosition(position);
    cursor.requery();
    this.this$1.this$0.tablesAdapter.notifyDataSetChanged();
    // Hides the keyboard left open by the edit field.
    BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
  }
}
