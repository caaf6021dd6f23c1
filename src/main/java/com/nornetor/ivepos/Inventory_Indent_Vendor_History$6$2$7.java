/*
 * Saves an edited vendor bill when OK is pressed in the edit dialog. Every Vendor_sold_details and
 * Vendor_sold_item_details row with the original vendor, phone, from_date and from_time is
 * rewritten with the vendor, invoice and date/time values now shown in the dialog. Each row is
 * updated through the content resolver by its _id, and a change notification carrying
 * operation=update and that _id follows. A second pass strips spaces from the sortable date-time
 * keys of every row under the new vendor name. Both dialogs are then closed and the app returns to
 * Inventory_Indent_History.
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

class Inventory_Indent_Vendor_History$6$2$7 implements View.OnClickListener {
    final Inventory_Indent_Vendor_History$6$2 this$2;
    final Dialog val$dialog;
    /**
     * These are views of the edit dialog; their text at click time supplies the new vendor name,
     * phone and invoice. val$dialog is that edit dialog.
     */
    final EditText val$invoiceno;
    final TextView val$vend_name;
    final TextView val$vend_phoneno;

    Inventory_Indent_Vendor_History$6$2$7(Inventory_Indent_Vendor_History$6$2 this$2, TextView vendName, TextView vendPhoneno, EditText invoiceno, Dialog dialog) {
        this.this$2 = this$2;
        this.val$vend_name = vendName;
        this.val$vend_phoneno = vendPhoneno;
        this.val$invoiceno = invoiceno;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Rows are matched on the activity's selected vendor and phone and on the original date
        // and time held by the parent listener. The new dates typed into the dialog therefore
        // never change which rows are chosen.
        Cursor cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_date = ? AND from_time = ?", new String[]{String.valueOf(this.this$2.this$1.this$0.selectedVendorName), String.valueOf(this.this$2.this$1.this$0.selectedVendorPhone), String.valueOf(this.this$2.val$fromdate_db), String.valueOf(this.this$2.val$fromtime_db)});
        String where;
        // With no matching row the loop is skipped and the table is left unchanged.
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is the row's _id, which becomes the update filter.
                String id = cursor.getString(0);
                cursor.getString(1);
                cursor.getString(2);
                ContentValues values = new ContentValues();
                values.put("vendor_name", this.val$vend_name.getText().toString());
                values.put("vendor_phoneno", this.val$vend_phoneno.getText().toString());
                values.put("invoice", this.val$invoiceno.getText().toString());
                // The visible time, date and due-date texts are stored as shown in the dialog.
                values.put("from_time", this.this$2.this$1.this$0.fromTimeView.getText().toString());
                values.put("from_date", this.this$2.this$1.this$0.fromDateView.getText().toString());
                values.put("due_date", this.this$2.this$1.this$0.dueDateView.getText().toString());
                // The from key joins the eight yyyyMMdd date digits and the four HHmm time digits
                // into one twelve-digit key. The due key holds only the eight due-date digits.
                values.put("datetimee_new_from", this.this$2.this$1.this$0.fromDateDigitsView.getText().toString() + this.this$2.this$1.this$0.fromTimeDigitsView.getText().toString());
                values.put("datetimee_new_due", this.this$2.this$1.this$0.dueDateDigitsView.getText().toString());
                where = "_id = '" + id + "'";
                // soldDetailsUri and notifyUri are activity fields overwritten for each row. Reads
                // use the local db handle, while writes go through the provider under
                // StubProviderApp.CONTENT_URI.
                this.this$2.this$1.this$0.soldDetailsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
                this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.soldDetailsUri, values, where, new String[0]);
                // The notification URI carries the table path, operation=update and the row _id,
                // so each changed row is reported on its own.
                this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
                this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
            } while (cursor.moveToNext());
        }
        // The bill's item rows get the same rewrite with the same original match values, so header
        // and items move to the same new key together.
        cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_date = ? AND from_time = ?", new String[]{String.valueOf(this.this$2.this$1.this$0.selectedVendorName), String.valueOf(this.this$2.this$1.this$0.selectedVendorPhone), String.valueOf(this.this$2.val$fromdate_db), String.valueOf(this.this$2.val$fromtime_db)});
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(0);
                cursor.getString(1);
                cursor.getString(2);
                ContentValues values = new ContentValues();
                values.put("vendor_name", this.val$vend_name.getText().toString());
                values.put("vendor_phoneno", this.val$vend_phoneno.getText().toString());
                values.put("invoice", this.val$invoiceno.getText().toString());
                values.put("from_time", this.this$2.this$1.this$0.fromTimeView.getText().toString());
                values.put("from_date", this.this$2.this$1.this$0.fromDateView.getText().toString());
                values.put("due_date", this.this$2.this$1.this$0.dueDateView.getText().toString());
                values.put("datetimee_new_from", this.this$2.this$1.this$0.fromDateDigitsView.getText().toString() + this.this$2.this$1.this$0.fromTimeDigitsView.getText().toString());
                values.put("datetimee_new_due", this.this$2.this$1.this$0.dueDateDigitsView.getText().toString());
                where = "_id = '" + id + "'";
                this.this$2.this$1.this$0.soldDetailsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_item_details");
                this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.soldDetailsUri, values, where, new String[0]);
                this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_item_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
                this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
            } while (cursor.moveToNext());
        }
        // Strip spaces from the stored sortable date-time keys of this vendor
        cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ?", new String[]{this.val$vend_name.getText().toString()});
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(0);
                // In Vendor_sold_details the from and due keys are read by position from columns
                // 13 and 14.
                String fromdatetime = cursor.getString(13);
                String completetimee = cursor.getString(14);
                // replace removes every space, not only the first one. The row is written back
                // even when neither key contained a space.
                if (fromdatetime.contains(" ")) {
                    fromdatetime = fromdatetime.replace(" ", "");
                }
                if (completetimee.contains(" ")) {
                    completetimee = completetimee.replace(" ", "");
                }
                ContentValues values = new ContentValues();
                values.put("datetimee_new_from", fromdatetime);
                values.put("datetimee_new_due", completetimee);
                where = "_id = '" + id + "'";
                this.this$2.this$1.this$0.soldDetailsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
                this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.soldDetailsUri, values, where, new String[0]);
                this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
                this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
            } while (cursor.moveToNext());
        }
        cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE vendor_name = ?", new String[]{this.val$vend_name.getText().toString()});
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(0);
                // In Vendor_sold_item_details the same two keys sit at columns 17 and 18.
                String fromdatetime = cursor.getString(17);
                String completetimee = cursor.getString(18);
                if (fromdatetime.toString().contains(" ")) {
                    fromdatetime = fromdatetime.replace(" ", "");
                }
                if (completetimee.contains(" ")) {
                    completetimee = completetimee.replace(" ", "");
                }
                ContentValues values = new ContentValues();
                values.put("datetimee_new_from", fromdatetime);
                values.put("datetimee_new_due", completetimee);
                where = "_id = '" + id + "'";
                this.this$2.this$1.this$0.soldDetailsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_item_details");
                this.this$2.this$1.this$0.getContentResolver().update(this.this$2.this$1.this$0.soldDetailsUri, values, where, new String[0]);
                this.this$2.this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_item_details").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
                this.this$2.this$1.this$0.getContentResolver().notifyChange(this.this$2.this$1.this$0.notifyUri, null);
            } while (cursor.moveToNext());
        }
        // The edit dialog and the parent dialog held by the enclosing listener are both dismissed
        // before the activity starts.
        this.val$dialog.dismiss();
        this.this$2.val$dialog.dismiss();
        Intent intent = new Intent(this.this$2.this$1.this$0, Inventory_Indent_History.class);
        // With FLAG_ACTIVITY_CLEAR_TOP an existing
        // Inventory_Indent_History is brought to the front and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.this$2.this$1.this$0.startActivity(intent);
    }
}
