/*
 * Applies the edit dialog when its apply button is pressed. Every Vendor_sold_details and
 * Vendor_sold_item_details row stored under the record's original from date and from time gets the
 * dialog's vendor name, phone, invoice and date and time values. Each update goes through the
 * content resolver at StubProviderApp.CONTENT_URI with the table name appended. It is followed by
 * a notifyChange on a URI that carries operation=update and the row id. Two more passes then
 * remove spaces from the stored from and due keys of every row with the chosen vendor name. Both
 * dialogs are then closed and the history screen is restarted. The date and time views read here
 * are activity fields that the outer listener assigns when it opens the dialog, so that must
 * happen first.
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

class Inventory_Indent_History$6$2$7 implements View.OnClickListener {
    final Inventory_Indent_History$6$2 sixTwo;
    /**
     * The invoice field and the name and phone views belong to the edit dialog that the outer
     * listener built.
     */
    final EditText val$inamm;
    final Dialog val$dialogg;
    final TextView val$phno;
    final TextView val$name;

    Inventory_Indent_History$6$2$7(Inventory_Indent_History$6$2 this$2, TextView val$name, TextView val$phno, EditText val$inamm, Dialog val$dialogg) {

        this.sixTwo = this$2;

        this.val$name = val$name;
        this.val$phno = val$phno;
        this.val$inamm = val$inamm;
        this.val$dialogg = val$dialogg;
    }

    @Override
    public void onClick(View v) {

        // Rows are matched by the from_date and from_time the record had when the dialog opened,
        // not by the dialog's current values, so they are still found after the user changes the
        // date or time. String.valueOf turns a null into the text null, which is bound as the
        // argument instead of failing.
        Cursor cur = sixTwo.six.activity.db.rawQuery("SELECT * FROM " + "Vendor_sold_details"
                + " WHERE from_date" + " = ?" + " AND from_time" + " = ?",
                new String[] {String.valueOf(sixTwo.val$fromDate), String.valueOf(sixTwo.val$fromTime)});
        if(cur.moveToFirst()) {
            do {

                // Column 0 is the row's _id and forms the where clause of the update.
                String id = cur.getString(0);
                String uid = cur.getString(1);
                String status = cur.getString(2);

                ContentValues con = new ContentValues();
                con.put("vendor_name", val$name.getText().toString());
                con.put("vendor_phoneno", val$phno.getText().toString());
                con.put("invoice", val$inamm.getText().toString());
                // from_time takes the visible time text. from_date and due_date take the display
                // dates in dd MMM yyyy form that the date views show.
                con.put("from_time", sixTwo.six.activity.openDvTimeDisplay.getText().toString());
                con.put("from_date", sixTwo.six.activity.unusedViewM.getText().toString());
                con.put("due_date", sixTwo.six.activity.unusedViewN.getText().toString());
                // The stored key joins the 8-character yyyyMMdd date with the 4-character HHmm
                // time, 12 characters in all. The edit dialog later splits it at positions 8 and
                // 12.
                con.put("datetimee_new_from", sixTwo.six.activity.unusedViewK.getText().toString() +
                        sixTwo.six.activity.openDvTimeHidden.getText().toString());
                // The due key is copied from unusedViewL alone, with no time appended.
                con.put("datetimee_new_due", sixTwo.six.activity.unusedViewL.getText().toString());
                // The id is quoted straight into the where text and the selection-argument array
                // is empty, so the where string alone picks the row.
                String where = "_id" + " = '" + id + "'";
                // The table URI is stored on the activity field unusedUriL and replaced on every
                // row.
                sixTwo.six.activity.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
                sixTwo.six.activity.getContentResolver().update(sixTwo.six.activity.unusedUriL, con, where, new String[] {});
                // After each update, a URI naming the table, the update operation and the row id
                // is announced. Passing null as the observer excludes no observer, so anything
                // watching that provider authority can tell which row changed.
                sixTwo.six.activity.unusedUriM = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Vendor_sold_details")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", id)
                        .build();
                sixTwo.six.activity.getContentResolver().notifyChange(sixTwo.six.activity.unusedUriM, null);

            }
            while(cur.moveToNext());
        }
        // The same rewrite runs over the item rows stored under the same original date and time,
        // so both tables end up with identical vendor, invoice and date fields.
        Cursor cuur = sixTwo.six.activity.db.rawQuery("SELECT * FROM " + "Vendor_sold_item_details"
                + " WHERE from_date" + " = ?" + " AND from_time" + " = ?",
                new String[] {String.valueOf(sixTwo.val$fromDate), String.valueOf(sixTwo.val$fromTime)});
        if(cuur.moveToFirst()) {
            do {

                String id = cuur.getString(0);
                String uid = cuur.getString(1);
                String status = cuur.getString(2);

                ContentValues con = new ContentValues();
                con.put("vendor_name", val$name.getText().toString());
                con.put("vendor_phoneno", val$phno.getText().toString());
                con.put("invoice", val$inamm.getText().toString());
                con.put("from_time", sixTwo.six.activity.openDvTimeDisplay.getText().toString());
                con.put("from_date", sixTwo.six.activity.unusedViewM.getText().toString());
                con.put("due_date", sixTwo.six.activity.unusedViewN.getText().toString());
                con.put("datetimee_new_from", sixTwo.six.activity.unusedViewK.getText().toString() +
                         sixTwo.six.activity.openDvTimeHidden.getText().toString());
                con.put("datetimee_new_due", sixTwo.six.activity.unusedViewL.getText().toString());
                String where = "_id" + " = '" + id + "'";
                sixTwo.six.activity.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_item_details");
                sixTwo.six.activity.getContentResolver().update(sixTwo.six.activity.unusedUriL, con, where, new String[] {});
                sixTwo.six.activity.unusedUriM = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Vendor_sold_item_details")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", id)
                        .build();
                sixTwo.six.activity.getContentResolver().notifyChange(sixTwo.six.activity.unusedUriM, null);

            }
            while(cuur.moveToNext());
        }

        // Strip spaces from the stored date-time keys of every record of this vendor
        Cursor render = sixTwo.six.activity.db.rawQuery("SELECT * FROM " + "Vendor_sold_details"
                + " WHERE vendor_name" + " = ?", new String[] {val$name.getText().toString()});
        // The vendor is looked up by the name now shown in the dialog. After a rename this pass
        // includes the rows just rewritten, and it also covers every other row stored under that
        // name.
        if(render.moveToFirst()) {
            do {

                String id = render.getString(0);


                // In Vendor_sold_details the from and due keys sit at columns 13 and 14. For
                // example, a value of 12345678 1234 is written back as 123456781234. A NULL in
                // either column reaches contains as null and throws a NullPointerException.
                String fromm = render.getString(13);
                String duee = render.getString(14);

                String from = fromm;
                if(from.contains(" ")){
                    from = from.replace(" ", "");
                }
                String due = duee;
                if(due.contains(" ")){
                    due = due.replace(" ", "");
                }
                // Each matching row is written and announced even when neither key had a space to
                // remove.
                ContentValues cont = new ContentValues();
                cont.put("datetimee_new_from", from);
                cont.put("datetimee_new_due", due);
                String where_1 = "_id" + " = '" + id + "'";
                sixTwo.six.activity.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
                sixTwo.six.activity.getContentResolver().update(sixTwo.six.activity.unusedUriL, cont, where_1, new String[] {});
                sixTwo.six.activity.unusedUriM = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Vendor_sold_details")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", id)
                        .build();
                sixTwo.six.activity.getContentResolver().notifyChange(sixTwo.six.activity.unusedUriM, null);

            }
            while (render.moveToNext());
        }

        Cursor render_1 = sixTwo.six.activity.db.rawQuery("SELECT * FROM " + "Vendor_sold_item_details"
                + " WHERE vendor_name" + " = ?", new String[] {val$name.getText().toString()});
        if(render_1.moveToFirst()) {
            do {

                String id = render_1.getString(0);

                // In Vendor_sold_item_details the same two keys sit at columns 17 and 18, so each
                // index must follow any change to its table's column order.
                String fromm = render_1.getString(17);
                String duee = render_1.getString(18);

                String from = fromm;
                if(from.toString().contains(" ")){
                    from = from.replace(" ", "");
                }
                String due = duee;
                if(due.contains(" ")){
                    due = due.replace(" ", "");
                }
                ContentValues cont = new ContentValues();
                cont.put("datetimee_new_from", from);
                cont.put("datetimee_new_due", due);
                String where_1 = "_id" + " = '" + id + "'";
                sixTwo.six.activity.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_item_details");
                sixTwo.six.activity.getContentResolver().update(sixTwo.six.activity.unusedUriL, cont, where_1, new String[] {});
                sixTwo.six.activity.unusedUriM = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider")
                        .path("Vendor_sold_item_details")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", id)
                        .build();
                sixTwo.six.activity.getContentResolver().notifyChange(sixTwo.six.activity.unusedUriM, null);


            }
            while (render_1.moveToNext());
        }

        // The edit dialog and the parent dialog that opened it are both closed before the screen
        // is restarted.
        val$dialogg.dismiss();
        sixTwo.val$parent.dismiss();
        Intent inv= new Intent(sixTwo.six.activity,Inventory_Indent_History.class);
        // Unless the activity's launch mode says otherwise, CLEAR_TOP on the same class finishes
        // the existing Inventory_Indent_History and any activities above it, and creates a fresh
        // instance that loads the rows again.
        inv.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sixTwo.six.activity.startActivity(inv);
    }
}
