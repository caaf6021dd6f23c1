package com.nornetor.ivepos;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Save for the nested edit dialog: writes pName for row pressedTableNumber through the provider and announces the
 * update.
 */
class BeveragesMenuFragment_Retail$14$5$1
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$14$5 this$2;
  final EditText editText1;

  BeveragesMenuFragment_Retail$14$5$1(BeveragesMenuFragment_Retail$14$5 outer, EditText editText1)
  {
    this.this$2 = outer;
    this.editText1 = editText1;
  }
  
  public void onClick(View view)
  {
    editText1.getText().toString();
    ContentValues values = new ContentValues();
    values.put("pName", editText1.getText().toString());
    this.this$2.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "asd1");
    ContentResolver contentResolver = this.this$2.this$1.this$0.getContentResolver();
    BeveragesMenuFragment_Retail fragment = this.this$2.this$1.this$0;
    // pressedTableNumber is read once from the same fragment for the update, so the selection always matches the
    // id used in the notification.
    contentResolver.update(fragment.tableUri, values, "_id = ?", new String[] { String.valueOf(fragment.pressedTableNumber) });
    this.this$2.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("asd1").appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(this.this$2.this$1.this$0.pressedTableNumber)).build();
    // Notifies observers with an "update" operation uri so the change can be synced.
    this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.changeUri, null);
    this.this$2.this$1.this$0.popupDialog.dismiss();
    // Reuses the outer handler's cursor and position; the requery reloads the edited name before
    // the adapter refreshes.
    this.this$2.val$c.moveToPosition(this.this$2.val$d);
    this.this$2.val$c.requery();
    this.this$2.this$1.this$0.tablesAdapter.notifyDataSetChanged();
  }
}
