/*
 * Saves the indent edit dialog by writing the chosen vendor, invoice and dates into every matching
 * row of Ingredient_sold_details and Ingredient_sold_item_details. Rows are read with raw queries
 * on the activity's db, and each change is written through the content resolver. Each write is
 * followed by a change notification on a URI that names the table, the update operation and the
 * row _id. A second pass then removes spaces from the datetimee_new_from and datetimee_new_due
 * values of every row belonging to the vendor. Finally both dialogs close and the history activity
 * is restarted. The date and time views it reads are activity fields assigned when
 * Micro_Inventory_Indent_History$6$2 built the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class Micro_Inventory_Indent_History$6$2$7 implements View.OnClickListener {
   final Micro_Inventory_Indent_History$6$2 this$2;
   /**
    * Vendor views and invoice field from the edit dialog; their text is read at click time, so any
    * change made after the dialog opened is saved.
    */
   final TextView vendorNameView;
   final TextView vendorPhoneView;
   final EditText invoiceEdit;
   final Dialog editDialog;

   Micro_Inventory_Indent_History$6$2$7(Micro_Inventory_Indent_History$6$2 parent, TextView vendorNameView, TextView vendorPhoneView, EditText invoiceEdit, Dialog editDialog) {
      this.this$2 = parent;
      this.vendorNameView = vendorNameView;
      this.vendorPhoneView = vendorPhoneView;
      this.invoiceEdit = invoiceEdit;
      this.editDialog = editDialog;
   }

   @Override
   public void onClick(View view) {
      // The lookup uses the parent's fromDate and fromTime, captured when the entry was opened.
      // Rows are therefore found by their pre-edit keys even though this loop rewrites from_date
      // and from_time.
      Cursor soldCursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_date = ? AND from_time = ?", new String[]{String.valueOf(this.this$2.fromDate), String.valueOf(this.this$2.fromTime)});
      if (soldCursor.moveToFirst()) {
         do {
            String id = soldCursor.getString(0);
            soldCursor.getString(1);
            soldCursor.getString(2);
            ContentValues values = new ContentValues();
            values.put("vendor_name", this.vendorNameView.getText().toString());
            values.put("vendor_phoneno", this.vendorPhoneView.getText().toString());
            values.put("invoice", this.invoiceEdit.getText().toString());
            // from_time, from_date and due_date take the display-form text, while the
            // datetimee_new_* columns below take the compact forms.
            values.put("from_time", this.this$2.this$1.this$0.opendvTime_textx.getText().toString());
            values.put("from_date", this.this$2.this$1.this$0.date_textk.getText().toString());
            values.put("due_date", this.this$2.this$1.this$0.date_textL.getText().toString());
            // This value joins date_textI (yyyyMMdd) and opendvTime_text (HHmm) with no separator.
            // Eight digits plus four give a 12-character key, the same layout the edit dialog
            // later splits at 8 and 12.
            values.put("datetimee_new_from", this.this$2.this$1.this$0.date_textI.getText().toString() + this.this$2.this$1.this$0.opendvTime_text.getText().toString());
            values.put("datetimee_new_due", this.this$2.this$1.this$0.date_textJ.getText().toString());
            // The id is embedded directly in the selection text, which is why the argument array
            // passed to update is empty.
            String selection = "_id = '" + id + "'";
            // uriQ and notifyUri are activity fields that are overwritten for every row, so they
            // hold only the last URI used.
            this.this$2.this$1.this$0.uriQ = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details");
            this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.uriQ, values, selection, new String[0]);
            // The notification URI carries the table path, operation=update and the row's _id, so
            // an observer can tell which row changed and how.
            this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
         } while(soldCursor.moveToNext());
      }

      // This loop repeats the same update for the item-level table, using the same pre-edit date
      // and time keys.
      Cursor itemCursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_item_details WHERE from_date = ? AND from_time = ?", new String[]{String.valueOf(this.this$2.fromDate), String.valueOf(this.this$2.fromTime)});
      if (itemCursor.moveToFirst()) {
         do {
            String id = itemCursor.getString(0);
            itemCursor.getString(1);
            itemCursor.getString(2);
            ContentValues values = new ContentValues();
            values.put("vendor_name", this.vendorNameView.getText().toString());
            values.put("vendor_phoneno", this.vendorPhoneView.getText().toString());
            values.put("invoice", this.invoiceEdit.getText().toString());
            values.put("from_time", this.this$2.this$1.this$0.opendvTime_textx.getText().toString());
            values.put("from_date", this.this$2.this$1.this$0.date_textk.getText().toString());
            values.put("due_date", this.this$2.this$1.this$0.date_textL.getText().toString());
            values.put("datetimee_new_from", this.this$2.this$1.this$0.date_textI.getText().toString() + this.this$2.this$1.this$0.opendvTime_text.getText().toString());
            values.put("datetimee_new_due", this.this$2.this$1.this$0.date_textJ.getText().toString());
            String selection = "_id = '" + id + "'";
            this.this$2.this$1.this$0.uriQ = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_item_details");
            this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.uriQ, values, selection, new String[0]);
            this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_sold_item_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
         } while(itemCursor.moveToNext());
      }

      // Strip spaces from the stored datetime values of this vendor's records
      Cursor vendorCursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE vendor_name = ?", new String[]{this.vendorNameView.getText().toString()});
      // The match is on the vendor name now shown in the view, so this pass covers every row of
      // that vendor, not only the edited entry.
      if (vendorCursor.moveToFirst()) {
         do {
            String id = vendorCursor.getString(0);
            // In Ingredient_sold_details, columns 13 and 14 are read by position as the from and
            // due datetime values. For example, "1234 5678" becomes "12345678".
            String newFrom = vendorCursor.getString(13);
            String newDue = vendorCursor.getString(14);
            if (newFrom.contains(" ")) {
               newFrom = newFrom.replace(" ", "");
            }

            if (newDue.contains(" ")) {
               newDue = newDue.replace(" ", "");
            }

            ContentValues values = new ContentValues();
            values.put("datetimee_new_from", newFrom);
            values.put("datetimee_new_due", newDue);
            String selection = "_id = '" + id + "'";
            this.this$2.this$1.this$0.uriQ = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details");
            this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.uriQ, values, selection, new String[0]);
            this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
         } while(vendorCursor.moveToNext());
      }

      vendorCursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_item_details WHERE vendor_name = ?", new String[]{this.vendorNameView.getText().toString()});
      // In the item table, the same values sit at positions 17 and 18, so these indexes differ
      // from the pass above.
      if (vendorCursor.moveToFirst()) {
         do {
            String id = vendorCursor.getString(0);
            String newFrom = vendorCursor.getString(17);
            String newDue = vendorCursor.getString(18);
            if (newFrom.toString().contains(" ")) {
               newFrom = newFrom.replace(" ", "");
            }

            if (newDue.contains(" ")) {
               newDue = newDue.replace(" ", "");
            }

            ContentValues values = new ContentValues();
            values.put("datetimee_new_from", newFrom);
            values.put("datetimee_new_due", newDue);
            String selection = "_id = '" + id + "'";
            this.this$2.this$1.this$0.uriQ = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_item_details");
            this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.uriQ, values, selection, new String[0]);
            this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_sold_item_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
         } while(vendorCursor.moveToNext());
      }

      // Both the edit dialog and the detail dialog held by the parent are closed before the
      // activity is restarted.
      this.editDialog.dismiss();
      this.this$2.detailDialog.dismiss();
      Intent intent = new Intent(this.this$2.this$1.this$0, Micro_Inventory_Indent_History.class);
      // With FLAG_ACTIVITY_CLEAR_TOP the existing history activity and anything above it
      // are cleared, and the screen reloads the updated rows.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.this$2.this$1.this$0.startActivity(intent);
   }
}
