/*
 * Lists one vendor's indents with their totals. onCreate opens the database, reads the vendor from
 * the intent, sets the currency symbol and calls showAll; the filter listener later calls show
 * with its own condition. show groups Ingredient_sold_details into one row per indent, binds the
 * list, and writes the count and the bill, paid and pending totals. Each search method runs the
 * same kind of condition plus an invoice LIKE. Dialogs opened from here keep their views and
 * picked dates in this activity's fields, and the shared time listeners write into those views.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Ingredient indents of one vendor (extras "vendor_name" and "vendor_phoneno", from
 * Micro_inventory_indent's vendor list): the indents with their totals, the filter dialog
 * (Micro_Inventory_Indent_Vendor_History$7) and the search by invoice.
 */
public class Micro_Inventory_Indent_Vendor_History extends AppCompatActivity {
    /**
     * Opened directly for reads; the payment and indent writes shown here go through
     * StubProviderApp's content provider instead.
     */
    SQLiteDatabase db;
    ListView historyList;
    /**
     * From the intent; every list and search query is limited to this name and phone.
     */
    String vendorName, vendorPhone;
    /**
     * Stays empty when Country_Selection has no row.
     */
    String currencySymbol = "";
    /**
     * Replaced by each show call.
     */
    SimpleCursorAdapter historyAdapter;
    /** Filter shown: 1 working hours, 2 custom, 3 all, 4 pending, 5 paid, 6 overdue. */
    String filterType = "3";
    Uri vendorTableUri, insertedUri;
    /** Range of the applied filter: yyyyMMdd + HHmm keys compared with datetimee_new_from. */
    TextView fromRange, toRange, customFromRange, customToRange;
    /** Views of the open filter dialog. */
    TextView fromDateText, toDateText, fromDateDisplay, toDateDisplay, fromTimeText, toTimeText, fromTimeDisplay, toTimeDisplay;
    /** Time views of the open edit and payment dialogs. */
    TextView editTimeKey, editTimeDisplay, payTimeKey, payTimeDisplay;
    /** Date labels picked in the edit dialog (indent and due date) and as the filter's to-date. */
    String janPickedDate, febPickedDate, marPickedDate, aprPickedDate, mayPickedDate, junPickedDate, julPickedDate,
            augPickedDate, sepPickedDate, octPickedDate, novPickedDate, decPickedDate,
            janPickedPaddedDate, febPickedPaddedDate, marPickedPaddedDate, aprPickedPaddedDate, mayPickedPaddedDate,
            junPickedPaddedDate, julPickedPaddedDate, augPickedPaddedDate,
            sepPickedPaddedDate, octPickedPaddedDate, novPickedPaddedDate, decPickedPaddedDate;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate,
            janPaddedDate, febPaddedDate, marPaddedDate, aprPaddedDate, mayPaddedDate, junPaddedDate, julPaddedDate,
            augPaddedDate, sepPaddedDate, octPaddedDate, novPaddedDate, decPaddedDate;
    /**
     * year, month and day hold the filter's to date; year1, month1 and day1 hold the last from
     * date or payment date. All of them keep the picker's 0-based month. hour and minute hold the
     * last time picked, or the time at onCreate.
     */
    int year, month, day, year1, month1, day1, hour, minute;
    /**
     * Each time listener writes into the display and key views of one dialog, so it only works
     * while that dialog's views are stored in the fields.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, min) -> setTime(fromTimeDisplay, fromTimeText, h, min);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, min) -> setTime(toTimeDisplay, toTimeText, h, min);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dv = (view, h, min) -> setTime(editTimeDisplay, editTimeKey, h, min);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dp = (view, h, min) -> setTime(payTimeDisplay, payTimeKey, h, min);

    /**
     * Records the time before the views are written.
     */
    void setTime(TextView display, TextView key, int h, int min) {
        hour = h;
        minute = min;
        IndentTime.show(display, key, h, min);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_inventory_indent_history);
        // Same database name as Micro_inventory_indent uses.
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        vendorName = getIntent().getStringExtra("vendor_name");
        vendorPhone = getIntent().getStringExtra("vendor_phoneno");
        setTitle(vendorName);
        // Created off-screen only to hold the range keys between applying a filter and searching
        // within it.
        fromRange = new TextView(this);
        toRange = new TextView(this);
        customFromRange = new TextView(this);
        customToRange = new TextView(this);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        historyList = (ListView) findViewById(R.id.listView1);
        // The cursor is handed to the filter listener and is not closed here.
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            currencySymbol = Micro_Inventory_Indent_Processing.currencySymbol(country.getString(country.getColumnIndex("country")));
        }
        // Fills the list before the item listener is set.
        showAll();
        historyList.setOnItemClickListener(new Micro_Inventory_Indent_Vendor_History$6(this));
        findViewById(R.id.filter).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$7(this, country, (EditText) findViewById(R.id.searchView)));
    }

    /** All indents of the vendor, the list shown before a filter is applied. */
    void showAll() {
        // A binder that returns false leaves every view to the adapter's default binding; the
        // provider searches all indents by invoice.
        show("", new String[0], (view, c, column) -> false, c -> fetchCountriesByName1_alltime(c.toString()));
        filterType = "3";
    }

    /** Shows the vendor's indents meeting condition (SQL ending in AND, or empty) with the totals. */
    void show(String condition, String[] args, SimpleCursorAdapter.ViewBinder binder, android.widget.FilterQueryProvider provider) {
        // The caller's arguments come first, then vendor and phone, matching the order of the
        // placeholders; for example {from, to} becomes {from, to, vendorName, vendorPhone}.
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = vendorName;
        all[args.length + 1] = vendorPhone;
        // condition must be empty or end in "AND " so that the vendor clauses join it.
        String where = " WHERE " + condition + "vendor_name = ? AND vendor_phoneno = ?";
        // GROUP BY gives one row per indent; SQLite takes the non-grouped columns from one of each
        // group's rows.
        Cursor cursor = db.rawQuery("SELECT * FROM Ingredient_sold_details" + where + " GROUP BY datetimee_new_from", all);
        // pending fills four views, so a binder can show it in different forms.
        historyAdapter = new SimpleCursorAdapter(this, R.layout.inventory_indent_history_listview, cursor,
                new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"},
                new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2}, 0);
        historyAdapter.setViewBinder(binder);
        historyAdapter.setFilterQueryProvider(provider);
        historyList.setAdapter(historyAdapter);
        // the bill total counts once an indent; pay is summed over the payment rows
        float total = 0;
        // Moves through the adapter's cursor; an empty cursor leaves total at 0.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            total += Float.parseFloat(cursor.getString(cursor.getColumnIndex("total_bill_amount")));
        }
        float paid = 0;
        // The same WHERE without GROUP BY, so every payment row of the matched indents is summed,
        // not one row per indent.
        Cursor sum = db.rawQuery("SELECT SUM(pay) FROM Ingredient_sold_details" + where, all);
        if (sum.moveToFirst()) {
            paid = sum.getFloat(0);
        }
        sum.close();
        ((TextView) findViewById(R.id.no_of_vendors)).setText(String.valueOf(cursor.getCount()));
        ((TextView) findViewById(R.id.total_his_filter)).setText(String.valueOf(total));
        ((TextView) findViewById(R.id.paid_his_filter)).setText(String.valueOf(paid));
        ((TextView) findViewById(R.id.pending_his_filter)).setText(String.valueOf(total - paid));
    }

    /**
     * The search field; the filter listener adds its watchers here.
     */
    EditText text() {
        return (EditText) findViewById(R.id.searchView);
    }

    /**
     * Works like show's condition with an invoice LIKE appended. For example, invoice "12" becomes
     * "%12%", which matches any invoice containing 12; an empty invoice matches all.
     */
    Cursor search(String condition, String invoice, String... args) {
        String[] all = new String[args.length + 3];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = vendorName;
        all[args.length + 1] = vendorPhone;
        all[args.length + 2] = "%" + invoice + "%";
        return db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE " + condition + "vendor_name = ? AND vendor_phoneno = ? AND invoice LIKE ? GROUP BY datetimee_new_from", all);
    }

    public Cursor fetchCountriesByName1_workinghours(String invoice) {
        // Reads the keys stored by the last working-hours apply.
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", invoice, fromRange.getText().toString(), toRange.getText().toString());
    }

    public Cursor fetchCountriesByName1_customtime(String invoice) {
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", invoice, customFromRange.getText().toString(), customToRange.getText().toString());
    }

    public Cursor fetchCountriesByName1_alltime(String invoice) {
        // No extra condition, so only the vendor and the invoice filter the rows.
        return search("", invoice);
    }

    public Cursor fetchCountriesByName1_pending(String invoice) {
        return search("pending != '0' AND pending != '0.0' AND ", invoice);
    }

    public Cursor fetchCountriesByName1_paidlist(String invoice) {
        return search("(pending = '0' OR pending = '0.0') AND ", invoice);
    }

    // today: the yyyyMMdd date the due dates are compared with
    public Cursor fetchCountriesByName1_otherdues(String invoice, String today) {
        return search("datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND ", invoice, today);
    }

    // Vendors as "name - phone", the form the vendor list item listeners match on.
    public ArrayList<String> getTableValuesall() {
        ArrayList<String> vendors = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details_micro", null);
        if (cursor.moveToFirst()) {
            do {
                vendors.add(cursor.getString(1) + " - " + cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Empty when Vendor_details_micro has no rows.
        return vendors;
    }
}
