/*
 * Saves the nested edit dialog. It writes the typed name as pName into the provider row whose _id
 * is pressedTableNumber, announces the update, closes popupDialog and reloads the list. The steps
 * run in this order so the list refreshes only after both the write and the notification.
 */
package com.nornetor.ivepos;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Retail$14$5$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14$5 this$2;
  final EditText editText1;

  BeveragesMenuFragment_Retail$14$5$3(BeveragesMenuFragment_Retail$14$5 outer, EditText editText1)
  {
    this.this$2 = outer;
    this.editText1 = editText1;
  }
  
  public void onClick(View view)
  {
    editText1.getText().toString();
    ContentValues values = new ContentValues();
    values.put("pName", editText1.getText().toString());
    // On each save, tableUri is set again to the asd1 path under StubProviderApp.CONTENT_URI.
    this.this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "asd1");
    ContentResolver contentResolver = this.this$2.this$1.this$0.getContentResolver();
    Uri uri = this.this$2.this$1.this$0.tableUri;
    String[] selectionArgs = new String[1];
    selectionArgs[0] = String.valueOf(this.this$2.this$1.this$0.pressedTableNumber);
    // The where clause binds pressedTableNumber as text; the update affects zero rows if no row has that id.
    contentResolver.update(uri, values, "_id = ?", selectionArgs);
    // The change URI is assembled by hand, with operation=update and the same _id as query
    // parameters.
    this.this$2.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("asd1").appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(this.this$2.this$1.this$0.pressedTableNumber)).build();
    this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.changeUri, null);
    this.this$2.this$1.this$0.popupDialog.dismiss();
    this.this$2.val$c.moveToPosition(this.this$2.val$d);
    this.this$2.val$c.requery();
    // Runs after the requery so the adapter redraws from the reloaded rows.
    this.this$2.this$1.this$0.tablesAdapter.notifyDataSetChanged();
  }
}
