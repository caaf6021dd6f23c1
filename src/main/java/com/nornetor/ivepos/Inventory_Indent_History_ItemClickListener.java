/*
 * Opens a detail dialog for a tapped row of the indent history list and fills it from the row
 * cursor and from further queries. Before filling the views, it scans the bill's
 * Vendor_sold_details rows and, where one holds a pending value of zero, writes "0.0" to every row
 * sharing its datetimee_new_from through the app's content provider and sends a change
 * notification. Pending amount, total paid, payment lines and item lines are then read through
 * history.db. Bills are matched on from_date and from_time, sometimes with vendor_name as well.
 * Editing and paying are handed to separate listener classes along with the views and values they
 * change.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Row click handler for the history list; it holds only the owning activity and builds a new
 * dialog and new cursors on every click.
 */
class Inventory_Indent_History_ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The history activity supplies db, the content resolver, the shared updateUri and
         * notifyUri fields, and the context for the dialog and adapters.
         */
        final Inventory_Indent_History history;

        Inventory_Indent_History_ItemClickListener(Inventory_Indent_History inventory_Indent_History) {
            history = inventory_Indent_History;
        }

        @Override
        public void onItemClick(final AdapterView<?> listView, View view, final int position, long j) {
            // ONCLICK OF ROW
            Cursor cursor = (Cursor) listView.getItemAtPosition(position);
            // Columns are looked up by name here, and the strings are shown in the dialog exactly
            // as stored, with no formatting.
            String vendorname = cursor.getString(cursor.getColumnIndex("vendor_name"));
            String vendor_phone = cursor.getString(cursor.getColumnIndex("vendor_phoneno"));
            String invoice = cursor.getString(cursor.getColumnIndex("invoice"));
            String billamount = cursor.getString(cursor.getColumnIndex("billamount"));
            String tax_amount = cursor.getString(cursor.getColumnIndex("tax_amount"));
            String percent_tax = cursor.getString(cursor.getColumnIndex("tax_percent"));
            String disc_amount = cursor.getString(cursor.getColumnIndex("disc_amount"));
            String percent_disc = cursor.getString(cursor.getColumnIndex("disc_percent"));
            String total_bill_amount = cursor.getString(cursor.getColumnIndex("total_bill_amount"));
            // from_date and from_time together pick out the bill in the queries below;
            // datetimee_new_from and datetimee_new_due are only passed on to the edit listener.
            String date7 = cursor.getString(cursor.getColumnIndex("from_date"));
            final String time = cursor.getString(cursor.getColumnIndex("from_time"));
            String due_date = cursor.getString(cursor.getColumnIndex("due_date"));
            String date7_new = cursor.getString(cursor.getColumnIndex("datetimee_new_from"));
            String datetime_due_new = cursor.getString(cursor.getColumnIndex("datetimee_new_due"));

            // The dialog uses the same style as the pickers and its content comes from
            // dialog_inventory_indent_report_itemclick.
            final Dialog dialog = new Dialog(history, com.nornetor.ivepos.R.style.timepicker_date_dialog);
            dialog.setContentView(R.layout.dialog_inventory_indent_report_itemclick);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Window.setSoftInputMode replaces the whole mode, so after this call only the
            // always-hidden state applies and the adjust-resize flag set just before is gone.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // Touches outside the dialog are ignored; from inside, the closetext icon dismisses
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Entries of this bill with nothing pending get their pending amount stored as "0.0"
            Cursor c_select1 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_date = ? AND from_time = ?", new String[]{String.valueOf(date7), String.valueOf(time)});
            if (c_select1.moveToFirst()) {
                do {
                    // Columns are read by position here and below (16 compared with zero and shown
                    // as pending, 13 used as the datetimee_new_from key, 17 shown as total paid),
                    // so the table's column order must stay as it is.
                    String pending1 = c_select1.getString(16);
                    String datetime7 = c_select1.getString(13);
                    // Only the exact texts "0.0" and "0" match; any other spelling of zero, such
                    // as "0.00", is left unchanged.
                    if (pending1.toString().equals("0.0") || pending1.toString().equals("0")) {
                        // Every row sharing this datetimee_new_from value is fetched, and the
                        // update below runs once per fetched row, each time writing "0.0" to all
                        // of them.
                        Cursor c_select2 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(datetime7)});
                        if (c_select2.moveToFirst()) {
                            do {
                                String pending0 = "0.0";
                                ContentValues p = new ContentValues();
                                p.put("pending", pending0);

                                String where1 = "datetimee_new_from = '" + datetime7 + "' ";

                                // updateUri and notifyUri are fields of the history activity, so
                                // this overwrites whatever they last held.
                                history.updateUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");

                                // The write goes through the content resolver and
                                // StubProviderApp's URI instead of history.db.
                                history.getContentResolver().update(history.updateUri, p, where1, new String[]{});

                                // The URI names the table, the operation and the
                                // datetimee_new_from value, so ContentObservers watching this
                                // provider path can tell which rows changed.
                                history.notifyUri = new Uri.Builder().scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Vendor_sold_details")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("datetimee_new_from", datetime7)
                                        .build();
                                history.getContentResolver().notifyChange(history.notifyUri, null);
                            } while (c_select2.moveToNext());
                        }
                    }
                } while (c_select1.moveToNext());
            }

            ImageView close_dialog1 = (ImageView) dialog.findViewById(R.id.closetext);
            close_dialog1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView sold_date1 = (TextView) dialog.findViewById(R.id.date);
            sold_date1.setText(date7);

            // Its text is reused as the from_time argument of the later queries, so those queries
            // match exactly the time this row supplied.
            final TextView sold_time1 = (TextView) dialog.findViewById(R.id.time);
            sold_time1.setText(time);

            final TextView vendor_name = (TextView) dialog.findViewById(R.id.vendor_name);
            vendor_name.setText(vendorname);

            TextView vendor_invoice = (TextView) dialog.findViewById(R.id.invoice);
            vendor_invoice.setText(invoice);

            TextView vendor_billamount = (TextView) dialog.findViewById(R.id.bill_amount);
            vendor_billamount.setText(billamount);

            TextView vendor_taxamount = (TextView) dialog.findViewById(R.id.tax_amount);
            vendor_taxamount.setText(tax_amount);

            TextView vendor_taxpercent = (TextView) dialog.findViewById(R.id.percent_tax);
            vendor_taxpercent.setText(percent_tax);

            TextView vendor_discamount = (TextView) dialog.findViewById(R.id.disc_amount);
            vendor_discamount.setText(disc_amount);

            TextView vendor_discpercent = (TextView) dialog.findViewById(R.id.percent_disc);
            vendor_discpercent.setText(percent_disc);

            final TextView vendor_totalamount = (TextView) dialog.findViewById(R.id.total_amount);
            vendor_totalamount.setText(total_bill_amount);

            final TextView vendor_pending_amount = (TextView) dialog.findViewById(R.id.pending_amount);
            // moveToLast means that when several rows share this time, date and vendor, the last
            // one returned supplies the pending amount. With no row, the field keeps its layout text.
            final Cursor c_select = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{sold_time1.getText().toString(), String.valueOf(vendorname), String.valueOf(date7)});
            if (c_select.moveToLast()) {
                String pending = c_select.getString(16);

                vendor_pending_amount.setText(pending);
            }

            Button quantity__pay = (Button) dialog.findViewById(R.id.quantitypay);
            // The text "0" or "0.0", as written by the loop above, hides the pay button.
            if (vendor_pending_amount.getText().toString().equals("0") || vendor_pending_amount.getText().toString().equals("0.0")) {
                quantity__pay.setVisibility(View.GONE);
            }

            final TextView vendor_due_date = (TextView) dialog.findViewById(R.id.due_date);
            vendor_due_date.setText(due_date);

            final TextView vendor_total_paid = (TextView) dialog.findViewById(R.id.total_paid);
            // This is the same match as c_select, again taking the last row; column 17 becomes the
            // total paid, and with no row the field keeps its layout text.
            final Cursor c_select1111 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{sold_time1.getText().toString(), String.valueOf(vendorname), String.valueOf(date7)});
            if (c_select1111.moveToLast()) {
                String paid = c_select1111.getString(17);

                vendor_total_paid.setText(paid);
            }

            ListView paid_details = (ListView) dialog.findViewById(R.id.listView);
            // Rows of the bill whose pay is not '0' become the payment lines, each showing
            // pay_date, pay_time and pay.
            final Cursor info2 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_date = ? AND from_time = ? AND pay != '0'", new String[]{String.valueOf(date7), String.valueOf(time)});

            String[] from2 = {"pay_date", "pay_time", "pay"};
            int[] to2 = {R.id.sublist_paid, R.id.sublist_paid2, R.id.sublist_paid3};

            // CursorAdapter requires an _id column in info2, and flag 0 registers no content
            // observer on it.
            SimpleCursorAdapter adapter1 = new SimpleCursorAdapter(history, R.layout.dialog_paid_listview, info2, from2, to2, 0);
            paid_details.setAdapter(adapter1);

            ListView details = (ListView) dialog.findViewById(R.id.listView1);
            // The bill's items come from Vendor_sold_item_details, matched on the same time,
            // vendor and date as the pending and paid lookups.
            final Cursor info23 = history.db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{sold_time1.getText().toString(), String.valueOf(vendorname), String.valueOf(date7)});

            String[] from1 = {"itemname", "qty_add", "individual_price"};
            int[] to1 = {R.id.itemname, R.id.qty, R.id.indiv_price};

            ImageCursorAdapter_Inventory_Itemslist1 adapter2 = new ImageCursorAdapter_Inventory_Itemslist1(history, R.layout.dialog_inventory_indent_itemslist, info23, from1, to1);
            details.setAdapter(adapter2);

            ImageView edit_details = (ImageView) dialog.findViewById(R.id.edit_vendor_details);
            // The edit listener gets the raw strings, the views that show them, and this dialog.
            edit_details.setOnClickListener(new Inventory_Indent_History_ItemClickListener_EditVendor(this, sold_time1, vendorname, vendor_totalamount, invoice, vendor_phone, date7_new, sold_date1, datetime_due_new, vendor_due_date, date7, time, dialog));

            // The pay listener gets the pending and paid views and the payment list it may change,
            // together with the row cursor and position.
            quantity__pay.setOnClickListener(new Inventory_Indent_History_ItemClickListener_Pay(this, vendor_pending_amount, vendor_name, vendor_phone, sold_time1, sold_date1, paid_details, date7, time, vendorname, vendor_total_paid, cursor, position));
        }
    }
