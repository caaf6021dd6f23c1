/*
 * Lists the indents of one vendor, named by the intent extras, and holds the views and values its
 * dialogs share. onCreate opens the local database, creates twelve off-screen TextViews that hold
 * filter ranges, and reads the currency symbol. It then wires the filter button and row clicks
 * before showAll fills the list and its totals. Each fetchCountriesByName1 variant goes through
 * search, which restricts rows to the vendor and to invoices containing the search text. The
 * time-picker listeners all pass through setTime into the shared hour and minute.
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
 * Indents of one vendor (extras "vendor_name" and "vendor_phoneno" from Inventory_Indent_Vendor_list):
 * the list with its totals, the filter dialog (Inventory_Indent_Vendor_History$7) and, per row
 * (Inventory_Indent_Vendor_History$6), the indent with its payments and items, its edit and its
 * payment dialogs.
 */
public class Inventory_Indent_Vendor_History extends AppCompatActivity {
    public SQLiteDatabase db;
    ListView historyList;
    SimpleCursorAdapter historyAdapter;
    /**
     * vendorName and vendorPhone scope every query on this screen; the selected pair starts as the
     * same intent values.
     */
    String vendorName, vendorPhone, selectedVendorName, selectedVendorPhone;
    /**
     * onCreate sets defaultAmount to the same symbol as currencySymbol.
     */
    String currencySymbol = "", defaultAmount = "";
    /** Filter shown: 1 working hours, 2 custom, 3 all, 4 pending, 5 paid, 6 overdue. */
    String defaultFlag = "3";
    Uri notifyUri, soldDetailsUri, insertedUri, vendorSoldUri, tableUri, soldUpdateNotifyUri;
    /** Range of the applied filter (yyyyMMdd dates, HHmm times, and their keys). */
    TextView fromDateCompact, toDateCompact, fromDateDisplay, toDateDisplay, fromDayHidden, fromDayVisible, toDayHidden, toDayVisible,
            fromDateTime, toDateTime, customFromDate, customToDate;
    /** Views of the open filter dialog. */
    TextView fromDateText, toDateText, fromDateLabel, toDateLabel, openDfTime, openDfTime24, closeDfTime, closeDfTime24;
    /** Views of the open edit dialog. */
    TextView fromDateView, fromDateDigitsView, dueDateView, dueDateDigitsView, fromTimeView, fromTimeDigitsView;
    /** Views of the open payment dialog. */
    TextView payDateText, payDateLabel, openDpTime, openDpTime24;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate,
            janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;
    String sepPickedDate, octPickedDate, novPickedDate, decPickedDate, janPickedPaddedDate, febPickedPaddedDate, marPickedPaddedDate, aprPickedPaddedDate,
            mayPickedPaddedDate, junPickedPaddedDate, julPickedPaddedDate, augPickedPaddedDate, sepPickedPaddedDate, octPickedPaddedDate, novPickedPaddedDate, decPickedPaddedDate,
            janPickedDate, febPickedDate, marPickedDate, aprPickedDate, mayPickedDate, junPickedDate, julPickedDate, augPickedDate;
    /**
     * hour and minute hold the last time picked in any of the four time pickers, set through
     * setTime.
     */
    int year, month, day, year1, month1, day1, hour, minute;
    /**
     * The four time listeners differ only in which display and key views they write.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, m) -> setTime(openDfTime, openDfTime24, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, m) -> setTime(closeDfTime, closeDfTime24, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dv = (view, h, m) -> setTime(fromTimeView, fromTimeDigitsView, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dp = (view, h, m) -> setTime(openDpTime, openDpTime24, h, m);

    /** What the payment dialog's date and time pickers work on: the row clicked. */
    static class PopupFragment {
        static class ListenerImplDialog {
            final Inventory_Indent_Vendor_History$6 owner;

            ListenerImplDialog(Inventory_Indent_Vendor_History$6 owner) {
                this.owner = owner;
            }
        }
    }

    /**
     * Stores the picked time in the shared hour and minute before IndentTime.show fills the given
     * display and key views.
     */
    void setTime(TextView display, TextView key, int h, int m) {
        hour = h;
        minute = m;
        IndentTime.show(display, key, h, m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent_history);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        vendorName = selectedVendorName = getIntent().getStringExtra("vendor_name");
        vendorPhone = selectedVendorPhone = getIntent().getStringExtra("vendor_phoneno");
        ((TextView) findViewById(R.id.title)).setText(vendorName);
        // These TextViews are not attached to the layout. They hold the filter range values that
        // the fetch methods read through getText.
        TextView[] holders = new TextView[12];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = new TextView(this);
        }
        fromDateCompact = holders[0]; toDateCompact = holders[1]; fromDateDisplay = holders[2]; toDateDisplay = holders[3];
        fromDayHidden = holders[4]; fromDayVisible = holders[5]; toDayHidden = holders[6]; toDayVisible = holders[7];
        fromDateTime = holders[8]; toDateTime = holders[9]; customFromDate = holders[10]; customToDate = holders[11];
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        historyList = (ListView) findViewById(R.id.list);
        // The Country_Selection cursor is not closed here because the filter listener receives it.
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            currencySymbol = defaultAmount = Inventory_Indent_History.currencySymbol(country.getString(country.getColumnIndex("country")));
        }
        findViewById(R.id.filter).setOnClickListener(new Inventory_Indent_Vendor_History$7(this, country, (EditText) findViewById(R.id.searchView)));
        historyList.setOnItemClickListener(new Inventory_Indent_Vendor_History$6(this));
        showAll();
    }

    /** All indents of the vendor with their totals, the list shown before a filter is applied. */
    void showAll() {
        String[] vendor = {vendorName, vendorPhone};
        // GROUP BY datetimee_new_from collapses rows sharing one indent key into a single list
        // row.
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from", vendor);
        historyAdapter = new SimpleCursorAdapter(this, R.layout.inventory_indent_history_listview, cursor,
                new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"},
                new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2}, 0);
        // The three currency labels are mapped to "pending" only to get a binding slot. The binder
        // writes the symbol there and returns true, while returning false lets every other view
        // show its column value.
        historyAdapter.setViewBinder((view, c, column) -> {
            if (view.getId() == R.id.inn || view.getId() == R.id.inn1 || view.getId() == R.id.inn2) {
                ((TextView) view).setText(currencySymbol);
                return true;
            }
            return false;
        });
        // Typed search text is run through the all-time query, limited to this vendor and to
        // invoices containing the text.
        historyAdapter.setFilterQueryProvider(this::fetchCountriesByName1_alltime);
        historyList.setAdapter(historyAdapter);
        // The total adds the column at index 9 of each grouped row, chosen by position, so it
        // depends on the column order of Vendor_sold_details. This loop also moves the cursor the
        // adapter uses.
        float total = 0, paid = 0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            total += Float.parseFloat(cursor.getString(9));
        }
        // paid sums pay over every matching row without grouping, while total counts one row per
        // group. So a group with total 37 whose rows pay 10 and 5 shows paid 15 and pending 22.
        Cursor sum = db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ?", vendor);
        if (sum.moveToFirst()) {
            paid = sum.getFloat(0);
        }
        sum.close();
        ((TextView) findViewById(R.id.no_of_vendors)).setText(cursor.getCount() > 0 ? "1" : "0");
        ((TextView) findViewById(R.id.total_his_filter)).setText(String.valueOf(total));
        ((TextView) findViewById(R.id.paid_his_filter)).setText(String.valueOf(paid));
        ((TextView) findViewById(R.id.pending_his_filter)).setText(String.valueOf(total - paid));
    }

    /** Vendor list entries as "name - phone". */
    public ArrayList<String> getTableValuesall() {
        // Columns are taken by position (second and third); an empty table gives an empty list.
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details", null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(1) + " - " + cursor.getString(2));
        }
        cursor.close();
        return values;
    }

    /** The vendor's indents matching the condition whose invoice contains the search text. */
    Cursor search(String condition, String constraint, String... args) {
        // Arguments are bound in query order: vendor name, phone, the condition's own values, then
        // the LIKE pattern. A working-hours search for "A1" binds [name, phone, from key, to key,
        // "%A1%"]. The condition must end in "AND " and hold one ? per extra argument.
        String[] all = new String[args.length + 3];
        all[0] = vendorName;
        all[1] = vendorPhone;
        System.arraycopy(args, 0, all, 2, args.length);
        // The search text is wrapped in % without escaping, so a typed % or _ acts as a LIKE
        // wildcard; empty text gives "%%", which matches any non-null invoice.
        all[args.length + 2] = "%" + constraint + "%";
        return db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND " + condition
                + "invoice LIKE ? GROUP BY datetimee_new_from", all);
    }

    /**
     * datetimee_new_from is compared as text against the range in fromDateTime and toDateTime,
     * both ends inclusive. This orders by time only while both sides use the same fixed-width
     * digit format.
     */
    public Cursor fetchCountriesByName1_workinghours(String inputText) {
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", inputText, fromDateTime.getText().toString(), toDateTime.getText().toString());
    }

    /**
     * Same range test, bounded by the custom range holders instead.
     */
    public Cursor fetchCountriesByName1_customtime(String inputText) {
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", inputText, customFromDate.getText().toString(), customToDate.getText().toString());
    }

    /**
     * Takes a CharSequence so it fits FilterQueryProvider.runQuery, where showAll registers it.
     */
    public Cursor fetchCountriesByName1_alltime(CharSequence inputText) {
        return search("", inputText.toString());
    }

    /**
     * pending is stored as text, so this is a string comparison: only the exact text "0.0" counts
     * as settled here.
     */
    public Cursor fetchCountriesByName1_pending(String inputText) {
        return search("pending != '0.0' AND ", inputText);
    }

    /**
     * Accepts both the "0" and "0.0" text forms of a settled balance.
     */
    public Cursor fetchCountriesByName1_paidlist(String inputText) {
        return search("(pending = '0' OR pending = '0.0') AND ", inputText);
    }

    /** Indents due before the given yyyyMMdd day and not fully paid. */
    public Cursor fetchCountriesByName1_otherdues(String inputText, String today) {
        // today is compared as text with the yyyyMMdd due key, matching strictly earlier days
        // only; both zero text forms exclude settled indents.
        return search("datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND ", inputText, today);
    }
}
