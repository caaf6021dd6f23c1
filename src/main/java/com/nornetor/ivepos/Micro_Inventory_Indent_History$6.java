/*
 * Handles a tap on an indent-history row. It reads the tapped row's vendor, invoice, amount, date
 * and time columns from the list's cursor, opens a detail dialog, and fills it from the
 * Ingredient_sold_details and Ingredient_sold_item_details tables. Before filling the dialog, it
 * rewrites the pending value of settled entries through the sync content provider and sends a
 * change notification. The tapped row's from_date and from_time, together with its vendor name,
 * form the key that every later query uses. The edit icon and the pay button get their own
 * listener objects, which receive the dialog, the text views and the row values collected here.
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

class Micro_Inventory_Indent_History$6 implements AdapterView.OnItemClickListener {
    final Micro_Inventory_Indent_History history;
    /**
     * Both fields hold the same activity instance, set by the constructor. The body reaches the
     * database, the content resolver and the shared update and notify Uris through history.
     */
    final Micro_Inventory_Indent_History this$0;

    Micro_Inventory_Indent_History$6(Micro_Inventory_Indent_History micro_Inventory_Indent_History) {
        this.history = micro_Inventory_Indent_History;
        this.this$0 = micro_Inventory_Indent_History;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The cast expects a cursor-backed list, whose item at position i is its cursor moved to
        // that row, so every read below comes from the tapped row.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(i);
        final String vendor_name = cursor.getString(cursor.getColumnIndex("vendor_name"));
        final String ph_no = cursor.getString(cursor.getColumnIndex("vendor_phoneno"));
        final String invoice = cursor.getString(cursor.getColumnIndex("invoice"));
        String bill_amount = cursor.getString(cursor.getColumnIndex("billamount"));
        String tax_amount = cursor.getString(cursor.getColumnIndex("tax_amount"));
        String tax_percent = cursor.getString(cursor.getColumnIndex("tax_percent"));
        String disc_amount = cursor.getString(cursor.getColumnIndex("disc_amount"));
        String disc_percent = cursor.getString(cursor.getColumnIndex("disc_percent"));
        String total_bill_amount = cursor.getString(cursor.getColumnIndex("total_bill_amount"));
        // from_date and from_time together identify the entry, and most later lookups filter on
        // them; they are final because the nested listeners capture them.
        final String editdate = cursor.getString(cursor.getColumnIndex("from_date"));
        final String edittime = cursor.getString(cursor.getColumnIndex("from_time"));
        String due_date = cursor.getString(cursor.getColumnIndex("due_date"));
        String datetimee_new_from = cursor.getString(cursor.getColumnIndex("datetimee_new_from"));
        String datetimee_new_due = cursor.getString(cursor.getColumnIndex("datetimee_new_due"));

        final Dialog dialog = new Dialog(this.history, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_indent_report_itemclick);
        // The second setSoftInputMode call replaces the first, so only the always-hidden mode stays in effect.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Every detail row with this date and time is scanned. For each row whose pending text is
        // "0" or "0.0", all rows sharing its datetimee_new_from get pending "0.0", so a settled
        // entry ends up with one form of zero.
        Cursor cursor1_check = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_date = ? AND from_time = ?", new String[]{String.valueOf(editdate), String.valueOf(edittime)});
        if (cursor1_check.moveToFirst()) {
            while (true) {
                // Columns are read by position from SELECT *. Position 16 is compared as the
                // pending amount, and position 13 is the datetimee_new_from key for the follow-up
                // query.
                String pending = cursor1_check.getString(16);
                String datetimenewFrom = cursor1_check.getString(13);
                // Entries with nothing pending get their pending value normalised to "0.0"
                if (pending.equals("0.0") || pending.equals("0")) {
                    // Each pass of the inner loop issues the same update and the same
                    // notification, so the table ends in the same state whether one or several
                    // rows match.
                    Cursor cursor2_fetch = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(datetimenewFrom)});
                    if (cursor2_fetch.moveToFirst()) {
                        do {
                            ContentValues values = new ContentValues();
                            values.put("pending", "0.0");
                            history.updateUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details");
                            history.getContentResolver().update(history.updateUri, values, "datetimee_new_from = '" + datetimenewFrom + "' ", new String[0]);
                            // The notify Uri carries the table name as its path, plus
                            // operation=update and the entry's datetimee_new_from as query
                            // parameters, so the Uri itself names what changed.
                            history.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("datetimee_new_from", datetimenewFrom).build();
                            history.getContentResolver().notifyChange(history.notifyUri, null);
                        } while (cursor2_fetch.moveToNext());
                    }
                }
                // The outer loop stops after the last row. When no row matches, moveToFirst
                // returns false and the loop body never runs.
                if (!cursor1_check.moveToNext()) {
                    break;
                }
            }
        }
        ((ImageView) dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView date = (TextView) dialog.findViewById(R.id.date);
        date.setText(editdate);
        final TextView textTime = (TextView) dialog.findViewById(R.id.time);
        textTime.setText(edittime);
        final TextView textVendor = (TextView) dialog.findViewById(R.id.vendor_name);
        textVendor.setText(vendor_name);
        TextView textInvoice = (TextView) dialog.findViewById(R.id.invoice);
        textInvoice.setText(invoice);
        TextView textBillAmount = (TextView) dialog.findViewById(R.id.bill_amount);
        textBillAmount.setText(bill_amount);
        TextView textTaxAmount = (TextView) dialog.findViewById(R.id.tax_amount);
        textTaxAmount.setText(tax_amount);
        TextView textPercentTax = (TextView) dialog.findViewById(R.id.percent_tax);
        textPercentTax.setText(tax_percent);
        TextView textDiscAmount = (TextView) dialog.findViewById(R.id.disc_amount);
        textDiscAmount.setText(disc_amount);
        TextView textPercentDisc = (TextView) dialog.findViewById(R.id.percent_disc);
        textPercentDisc.setText(disc_percent);
        final TextView textTotalAmount = (TextView) dialog.findViewById(R.id.total_amount);
        textTotalAmount.setText(total_bill_amount);
        TextView textPendingAmount = (TextView) dialog.findViewById(R.id.pending_amount);
        // The last matching row holds the latest pending amount, hence moveToLast; the lookup uses
        // time, date and vendor.
        Cursor cursor_pending = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{textTime.getText().toString(), String.valueOf(vendor_name), String.valueOf(editdate)});
        if (cursor_pending.moveToLast()) {
            textPendingAmount.setText(cursor_pending.getString(16));
        }
        // If the pending lookup found no row, the pending view keeps the layout's own text, and
        // that text alone decides the button's visibility.
        final Button btnquantitypay = (Button) dialog.findViewById(R.id.quantitypay);
        // The pay button is hidden when the text is "0" or "0.0", which the loop above writes.
        if (textPendingAmount.getText().toString().equals("0") || textPendingAmount.getText().toString().equals("0.0")) {
            btnquantitypay.setVisibility(View.GONE);
        }
        TextView textDueDate = (TextView) dialog.findViewById(R.id.due_date);
        textDueDate.setText(due_date);
        TextView textTotalPaid = (TextView) dialog.findViewById(R.id.total_paid);
        // This uses the same time, vendor and date lookup as the pending amount. Position 17 of
        // the last matching row is shown as the total paid, and nothing is set when no row
        // matches.
        Cursor cursor_paid = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{textTime.getText().toString(), String.valueOf(vendor_name), String.valueOf(editdate)});
        if (cursor_paid.moveToLast()) {
            textTotalPaid.setText(cursor_paid.getString(17));
        }
        ListView listPay = (ListView) dialog.findViewById(R.id.listView);
        // Only rows whose pay text is not exactly '0' are listed. Each shows pay_date, pay_time
        // and pay, in that order, in the three sub-list views given just below.
        Cursor cr_fetch_pay = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE from_date = ? AND from_time = ? AND pay != '0'", new String[]{String.valueOf(editdate), String.valueOf(edittime)});
        String[] words = new String[]{"pay_date", "pay_time", "pay"};
        int[] ToRecord = new int[]{R.id.sublist_paid, R.id.sublist_paid2, R.id.sublist_paid3};
        // Flag 0 registers no content observer, so this list does not refresh itself when the
        // table changes later.
        SimpleCursorAdapter cursorAdapter_pay = new SimpleCursorAdapter(this.history, R.layout.dialog_paid_listview, cr_fetch_pay, words, ToRecord, 0);
        listPay.setAdapter(cursorAdapter_pay);
        ListView attachlist1 = (ListView) dialog.findViewById(R.id.listView1);
        // The entry's items come from the item table with the same time, vendor and date key, and
        // the four columns map one to one onto the four views in order.
        Cursor cr_fetch = history.db.rawQuery("SELECT * FROM Ingredient_sold_item_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{textTime.getText().toString(), String.valueOf(vendor_name), String.valueOf(editdate)});
        ImageCursorAdapter_Micro_Inventory_Itemslist1 cursorAdapter = new ImageCursorAdapter_Micro_Inventory_Itemslist1(this.history, R.layout.dialog_micro_inventory_indent_itemslist, cr_fetch, new String[]{"itemname", "qty_add", "individual_price", "unit"}, new int[]{R.id.itemname, R.id.qty, R.id.indiv_price, R.id.unit});
        attachlist1.setAdapter(cursorAdapter);
        ((ImageView) dialog.findViewById(R.id.edit_vendor_details)).setOnClickListener(new Micro_Inventory_Indent_History$6$2(this, textTime, vendor_name, textTotalAmount, invoice, ph_no, datetimee_new_from, date, datetimee_new_due, textDueDate, editdate, edittime, dialog));
        // The pay listener gets the pending, vendor, time, date and total-paid views, the payment
        // list, the entry key, the tapped row's cursor and its position i.
        btnquantitypay.setOnClickListener(new Micro_Inventory_Indent_History$6$3(this, textPendingAmount, textVendor, ph_no, textTime, date, listPay, editdate, edittime, vendor_name, textTotalPaid, cursor, i));
    }
}
