/*
 * Lists the Items rows whose status_qty_updated is 'Add', with their count, total quantity and
 * value, and saves them as one indent. onCreate opens the local database and the list. The
 * bottom-bar listener then opens the indent dialog and stores it, with its vendor views, in this
 * activity's fields. DownloadMusicfromInternet copies those views to strings in onPreExecute. In
 * doInBackground it writes the bill and one row per pending item through the content provider,
 * adds each quantity to stock and clears the marks. onPostExecute then leaves for
 * Inventory_Indent.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Second step of an item indent: lists the items marked 'Add' on Inventory_Indent with their
 * quantities and prices; the bottom bar opens the indent dialog (Inventory_Indent_Processing$4)
 * where vendor, invoice, dates and the amount paid are chosen. Saving records the indent in
 * Vendor_sold_details / Vendor_sold_item_details, adds the quantities to the items' stock and
 * clears the pending marks.
 */
public class Inventory_Indent_Processing extends AppCompatActivity {
    /**
     * Opened in onCreate; pendingQuantity, pendingValue, getTableValuesall and the save task all
     * use it, so none of them may run before onCreate.
     */
    public SQLiteDatabase db = null;
    /**
     * indentDialog is replaced by Inventory_Indent_Processing$4 on every bottom-bar click.
     * saveConfirmDialog is dismissed by the save task's onPostExecute, so it must be assigned
     * before that task completes.
     */
    Dialog indentDialog, saveConfirmDialog;
    ListView vendorListView;
    /** Vendor name, phone, email, address, GSTIN and invoice views of the open indent dialog. */
    TextView vendorNameText, vendorColumn2Text, vendorColumn3Text, vendorColumn4Text, vendorColumn5Text, vendorExtraText;
    String janDate, janDatePadded, febDate, febDatePadded, marDate, marDatePadded, aprDate, aprDatePadded,
            mayDate, mayDatePadded, junDate, junDatePadded, julDate, julDatePadded, augDate, augDatePadded,
            sepDate, sepDatePadded, octDate, octDatePadded, novDate, novDatePadded, decDate, decDatePadded;
    /**
     * hour and minute start at the current time in onCreate and then follow the last time picked.
     */
    int year, month, day, year1, month1, day1, hour, minute;
    /**
     * Stays empty unless Country_Selection has a row; it is copied into every currency label.
     */
    String currencySymbol = "";
    /** Shows the picked time in the dialog: "hh:mm aa" visible, "HHmm" hidden (the sort key part). */
    TimePickerDialog.OnTimeSetListener timePickerListener_open = (view, hourOfDay, minuteOfHour) -> {
        hour = hourOfDay;
        minute = minuteOfHour;
        // The Calendar keeps today's date and serves only to format the picked hour and minute.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        ((TextView) indentDialog.findViewById(R.id.editText_from_day_visible)).setText(new SimpleDateFormat("hh:mm aa", Locale.US).format(calendar.getTime()));
        ((TextView) indentDialog.findViewById(R.id.editText_from_day_hide)).setText(new SimpleDateFormat("HHmm", Locale.US).format(calendar.getTime()));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent_processing);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            // Only the first Country_Selection row counts; Inventory_Indent_History.currencySymbol
            // maps its country value to a symbol.
            currencySymbol = Inventory_Indent_History.currencySymbol(country.getString(country.getColumnIndex("country")));
        }
        country.close();
        ((TextView) findViewById(R.id.inn)).setText(currencySymbol);
        // This cursor stays open because the adapter reads rows from it. Its count also gives the
        // figure in item_ro, which the indent dialog copies.
        Cursor itemCursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = 'Add'", null);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ImageCursorAdapter_Inventory_Itemslist(this, R.layout.dialog_inventory_indent_itemslist, itemCursor,
                new String[]{"itemname"}, new int[]{R.id.itemname}));
        ((TextView) findViewById(R.id.item_ro)).setText(String.valueOf(itemCursor.getCount()));
        ((TextView) findViewById(R.id.qty_ro)).setText(String.valueOf(pendingQuantity()));
        ((TextView) findViewById(R.id.rs_ro)).setText(String.format("%.1f", pendingValue()));
        LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
        // The listener gets this activity so it can store the dialog and vendor views in its
        // fields.
        bottom.setOnClickListener(new Inventory_Indent_Processing$4(this));
    }

    /**
     * An aggregate without GROUP BY returns one row, so moveToFirst succeeds even with no pending
     * items; SQLite's SUM converts the text add_qty values to numbers.
     */
    float pendingQuantity() {
        float sum = 0;
        Cursor cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = 'Add'", null);
        if (cursor.moveToFirst()) {
            sum = cursor.getFloat(0);
        }
        cursor.close();
        return sum;
    }

    /** Sum of add_qty × individual_price over the pending items. */
    float pendingValue() {
        // Each pair is parsed with Float.parseFloat, so an empty or non-numeric add_qty or
        // individual_price throws NumberFormatException. For example, rows (2, 12.5) and (3, 4)
        // give 25 + 12 = 37.0, and no pending rows give 0.
        float total = 0;
        Cursor cursor = db.rawQuery("SELECT add_qty, individual_price FROM Items WHERE status_qty_updated = 'Add'", null);
        while (cursor.moveToNext()) {
            total += Float.parseFloat(cursor.getString(0)) * Float.parseFloat(cursor.getString(1));
        }
        cursor.close();
        return total;
    }

    /** Vendor list entries as "name - phone", the form Inventory_Indent_Processing$4$3$3 parses back. */
    public ArrayList<String> getTableValuesall() {
        // Adds one entry per Vendor_details row in query order, taking the second and third
        // columns by position; an empty table gives an empty list.
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details", null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(1) + " - " + cursor.getString(2));
        }
        cursor.close();
        return values;
    }

    /** Saves the indent shown in indentDialog, then returns to Inventory_Indent. */
    class DownloadMusicfromInternet extends AsyncTask<Void, Void, Void> {
        /**
         * Created with the task, so each execution has its own progress dialog; an AsyncTask
         * instance can be executed only once.
         */
        ProgressDialog progress = new ProgressDialog(Inventory_Indent_Processing.this);
        String vendorName, vendorPhone, invoice, billAmount, taxPercent, taxAmount, discPercent, discAmount, total,
                pay, fromDate, fromTime, dueDate, fromKey, dueKey;

        /**
         * Reads from indentDialog, so it is called only from onPreExecute, on the UI thread, while
         * that dialog is open.
         */
        String text(int id) {
            return ((TextView) indentDialog.findViewById(id)).getText().toString();
        }

        /**
         * Copies every dialog value to strings on the UI thread before the background step, so
         * doInBackground never touches views.
         */
        @Override
        protected void onPreExecute() {
            progress.setMessage("Saving indent...");
            progress.setCancelable(false);
            progress.show();
            vendorName = vendorNameText.getText().toString();
            vendorPhone = vendorColumn2Text.getText().toString();
            invoice = vendorExtraText.getText().toString();
            billAmount = text(R.id.dialog_billamount);
            taxPercent = text(R.id.dialog_percent_tax);
            taxAmount = text(R.id.dialog_amount_tax);
            discPercent = text(R.id.dialog_percent_disc);
            discAmount = text(R.id.dialog_amount_discount);
            total = text(R.id.bill_totoal_amount);
            // An empty pay field becomes "0" so doInBackground can parse it. For example, total
            // 37.0 with pay left empty stores pending "37.0" and total_pay "0.0".
            pay = text(R.id.pay_amount).equals("") ? "0" : text(R.id.pay_amount);
            fromDate = text(R.id.editText11);
            fromTime = text(R.id.editText_from_day_visible);
            dueDate = text(R.id.editText22);
            // Sort keys: yyyyMMdd + HHmm for the indent, yyyyMMdd for the due date; the pickers
            // write "yyyy MM dd", so the spaces are dropped.
            fromKey = (text(R.id.editText1) + text(R.id.editText_from_day_hide)).replace(" ", "");
            dueKey = text(R.id.editText2).replace(" ", "");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The bill is written through the StubProviderApp content provider rather than through
            // db. notifyChange on the returned row Uri then signals observers of that row.
            Uri soldUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
            ContentValues bill = new ContentValues();
            bill.put("vendor_name", vendorName);
            bill.put("vendor_phoneno", vendorPhone);
            bill.put("invoice", invoice);
            bill.put("billamount", billAmount);
            bill.put("tax_percent", taxPercent);
            bill.put("tax_amount", taxAmount);
            bill.put("disc_percent", discPercent);
            bill.put("disc_amount", discAmount);
            bill.put("total_bill_amount", total);
            bill.put("from_time", fromTime);
            bill.put("from_date", fromDate);
            bill.put("due_date", dueDate);
            bill.put("datetimee_new_from", fromKey);
            bill.put("datetimee_new_due", dueKey);
            bill.put("pay", pay);
            // pending is the total minus this first payment, to one decimal: 37.0 − 10 gives
            // "27.0". total_pay starts at the payment itself.
            bill.put("pending", String.format(Locale.US, "%.1f", Float.parseFloat(total) - Float.parseFloat(pay)));
            bill.put("total_pay", String.format(Locale.US, "%.1f", Float.parseFloat(pay)));
            // The first payment takes the indent's own date, time and key.
            bill.put("pay_date", fromDate);
            bill.put("pay_time", fromTime);
            bill.put("pay_datetimeemew", fromKey);
            bill.put("not_required", "");
            bill.put("datetimee_new", new SimpleDateFormat("yyyyMMddkkmm", Locale.US).format(new Date()));
            getContentResolver().notifyChange(getContentResolver().insert(soldUri, bill), null);

            Uri itemUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_item_details");
            // Re-queries the pending items on the background thread instead of using the list
            // adapter's cursor.
            Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = 'Add'", null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String qty = cursor.getString(cursor.getColumnIndex("add_qty"));
                String price = cursor.getString(cursor.getColumnIndex("individual_price"));
                String stock = cursor.getString(cursor.getColumnIndex("stockquan"));
                ContentValues item = new ContentValues();
                item.put("vendor_name", vendorName);
                item.put("vendor_phoneno", vendorPhone);
                item.put("itemname", cursor.getString(cursor.getColumnIndex("itemname")));
                item.put("qty_add", qty);
                item.put("individual_price", price);
                // Line total to one decimal: qty 2 at price 12.5 gives "25.0". The bill-level tax
                // and discount values are copied unchanged to every item row.
                item.put("total", String.format(Locale.US, "%.1f", Float.parseFloat(qty) * Float.parseFloat(price)));
                item.put("invoice", invoice);
                item.put("from_date", fromDate);
                item.put("from_time", fromTime);
                item.put("due_date", dueDate);
                item.put("unit", cursor.getString(cursor.getColumnIndex("unit_type")));
                item.put("price", cursor.getString(cursor.getColumnIndex("price")));
                item.put("tax_percent", taxPercent);
                item.put("tax_amount", taxAmount);
                item.put("disc_percent", discPercent);
                item.put("disc_amount", discAmount);
                item.put("datetimee_new_from", fromKey);
                item.put("datetimee_new_due", dueKey);
                getContentResolver().notifyChange(getContentResolver().insert(itemUri, item), null);

                ContentValues stockValues = new ContentValues();
                // Missing or empty stock counts as 0. For example, stock "5" plus qty "2" is
                // stored as "7.0", since String.valueOf of a float keeps a decimal part.
                float oldStock = stock == null || stock.equals("") ? 0 : Float.parseFloat(stock);
                stockValues.put("stockquan", String.valueOf(oldStock + Float.parseFloat(qty)));
                // Zeroing add_qty and clearing status_qty_updated and individual_price takes the
                // item out of the 'Add' set, so later queries no longer treat it as pending.
                stockValues.put("add_qty", "0");
                stockValues.put("status_qty_updated", "");
                stockValues.put("individual_price", "");
                db.update("Items", stockValues, "_id = ?", new String[]{id});
                // The same values go to Items_Virtual, whose docid matches Items._id, so both
                // tables hold the same stock.
                db.update("Items_Virtual", stockValues, "docid = ?", new String[]{id});
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after the writes. FLAG_ACTIVITY_CLEAR_TOP brings back an
            // Inventory_Indent already on the back stack and removes the activities above it, and
            // finish closes this screen.
            progress.dismiss();
            saveConfirmDialog.dismiss();
            indentDialog.dismiss();
            Intent intent = new Intent(Inventory_Indent_Processing.this, Inventory_Indent.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
