package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Indent history: one row per saved item indent (Vendor_sold_details grouped by its date-time
 * key) with the vendor count and the total, paid and pending sums. The filter button
 * (Inventory_Indent_History$7) narrows it to working hours, a custom range, all, pending, paid or
 * overdue indents; a row (Inventory_Indent_History$6) shows the indent with its payments and
 * items and lets its vendor, invoice and dates be edited or a payment be made.
 */
public class Inventory_Indent_History extends AppCompatActivity {
    public SQLiteDatabase db;
    ListView historyList;
    SimpleCursorAdapter historyAdapter;
    String currencySymbol = "";
    /** Filter shown: 1 working hours, 2 custom, 3 all, 4 pending, 5 paid, 6 overdue. */
    String selectedFilter = "3";
    /**
     * show sets this and selectedFilter to the same filter number.
     */
    String flag_change_pref = "3";
    /** Views of the open filter dialog: dates (yyyyMMdd / dd MMM yyyy) and times (HHmm / hh:mm aa). */
    TextView text, text2, textk, textk2, openDfTimeHidden, openDfTimeDisplay, closeDfTimeHidden, closeDfTimeDisplay;
    /** Range keys of the working-hours and custom filters. */
    TextView fromfilter_date, tofilter_date, customfromdate, customtodate;
    /** Date and time views of the open edit dialog. */
    TextView unusedViewK, unusedViewL, unusedViewM, unusedViewN, openDvTimeHidden, openDvTimeDisplay;
    /** Date and time views of the open pay dialog. */
    TextView payDateHidden, payDateView, openTimeHidden, openDpTimeDisplay;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate,
            paddedJanDate, paddedFebDate, paddedMarDate, paddedAprDate, paddedMayDate, paddedJunDate, paddedJulDate,
            paddedAugDate, paddedSepDate, paddedOctDate, paddedNovDate, paddedDecDate;
    String unusedTextS, unusedTextT, unusedTextU, unusedTextV, unusedTextW, unusedTextX, unusedTextY, unusedTextZ,
            unusedTextA0, unusedTextB0, unusedTextC0, unusedTextD0, unusedTextE0, unusedTextF0, unusedTextG0, unusedTextH0,
            unusedTextI0, unusedTextJ0, unusedTextK0, unusedTextL0, unusedTextM0, unusedTextN0, unusedTextO0, unusedTextP0;
    Uri unusedUriL, unusedUriM, updateUri, notifyUri, vendorSoldUri, insertedUri;
    int year, month, day, year1, month1, day1, hour, minute;
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, m) -> setTime(openDfTimeDisplay, openDfTimeHidden, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, m) -> setTime(closeDfTimeDisplay, closeDfTimeHidden, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dv = (view, h, m) -> setTime(openDvTimeDisplay, openDvTimeHidden, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dp = (view, h, m) -> setTime(openDpTimeDisplay, openTimeHidden, h, m);

    /**
     * Keeps the last picked hour and minute besides writing the display and key views.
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
        // Never-shown holders: the fetchCountriesByName1_* searches read the applied range back
        // from them.
        fromfilter_date = new TextView(this);
        tofilter_date = new TextView(this);
        customfromdate = new TextView(this);
        customtodate = new TextView(this);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        historyList = (ListView) findViewById(R.id.list);
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            // The country cursor is left open because the filter listener receives it below.
            currencySymbol = currencySymbol(country.getString(country.getColumnIndex("country")));
        }
        Inventory_Indent_History$7 filter = new Inventory_Indent_History$7(this, country, (EditText) findViewById(R.id.searchView));
        findViewById(R.id.filter).setOnClickListener(filter);
        // Lists all indents on start. Only show is called, never onClick, so the null buttons and
        // dialog go unread, and filter 3 reads none of the null date fields.
        new Inventory_Indent_History$7$6(filter, null, null, null, null, null, null, null, null, null, null, null, null).show(3);
        historyList.setOnItemClickListener(new Inventory_Indent_History$6(this));
    }

    /** Currency sign of the Country_Selection name, as the indent screen shows it. */
    static String currencySymbol(String country) {
        // country must be non-null, as a switch on a null String throws NullPointerException.
        // Names must match exactly, case and spelling included; any other name gets no sign.
        switch (country) {
            case "Rupee": case "India": return "\u20B9";
            case "Pound": case "UK Pound": return "\u00A3";
            case "Euro": case "UK Euro": return "\u20AC";
            case "Dollar": return "$";
            case "Dinar": return "D";
            case "Shilling": return "S";
            case "Ringitt": case "Rial": return "R";
            case "Yen": return "\u00A5";
            case "Papua New Guinean": return "K";
            default: return "";
        }
    }

    /** Vendor list entries as "name - phone". */
    public ArrayList<String> getTableValuesall() {
        ArrayList<String> values = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details", null);
        while (cursor.moveToNext()) {
            // Columns 1 and 2 of Vendor_details are taken by position.
            values.add(cursor.getString(1) + " - " + cursor.getString(2));
        }
        cursor.close();
        return values;
    }

    /**
     * Lists the indents matching the condition (empty: all) and shows their vendor count and
     * total, paid and pending sums; the search box and the adapter filter then search them by
     * vendor name or invoice.
     */
    void showHistory(String condition, String[] args, SimpleCursorAdapter.ViewBinder binder, TextWatcher watcher, FilterQueryProvider provider) {
        // args must hold one value per ? in condition; the same where and args serve all three
        // queries below.
        String where = condition.equals("") ? "" : " WHERE " + condition;
        // GROUP BY gives one row per indent key; columns without an aggregate come from one row of
        // each group.
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_sold_details" + where + " GROUP BY datetimee_new_from", args);
        // The adapter keeps this cursor, so it is not closed here. pending is bound four times so
        // the binder gets a call for pending_his, inn, inn1 and inn2.
        historyAdapter = new SimpleCursorAdapter(this, R.layout.inventory_indent_history_listview, cursor,
                new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"},
                new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2}, 0);
        historyAdapter.setViewBinder(binder);
        historyAdapter.setFilterQueryProvider(provider);
        historyList.setAdapter(historyAdapter);
        // A null watcher leaves the search box's listeners as they are.
        if (watcher != null) {
            ((EditText) findViewById(R.id.searchView)).addTextChangedListener(watcher);
        }
        // Vendors are counted as distinct phone numbers among the filtered rows.
        Cursor vendors = db.rawQuery("SELECT * FROM Vendor_sold_details" + where + " GROUP BY vendor_phoneno", args);
        ((TextView) findViewById(R.id.no_of_vendors)).setText(String.valueOf(vendors.getCount()));
        vendors.close();
        float paid = 0;
        // Paid sums pay over every matching row, not one per indent; SUM over no rows gives NULL.
        Cursor sum = db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details" + where, args);
        if (sum.moveToFirst()) {
            paid = sum.getFloat(0);
        }
        sum.close();
        float total = 0;
        // Total adds column 9, by position, once per grouped indent; each value must parse as a
        // float. Two indents of 100 and 50 with pays 30, 20 and 10 show total 150, paid 60,
        // pending 90.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            total += Float.parseFloat(cursor.getString(9));
        }
        ((TextView) findViewById(R.id.paid_his_filter)).setText(String.valueOf(paid));
        ((TextView) findViewById(R.id.total_his_filter)).setText(String.valueOf(total));
        ((TextView) findViewById(R.id.pending_his_filter)).setText(String.valueOf(total - paid));
    }

    Cursor search(String condition, String[] args, String constraint) {
        // The two LIKE values follow the condition's own arguments, matching the order of the ?
        // marks. Constraint "ab" becomes "%ab%"; a % or _ typed in it acts as a wildcard.
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "%" + constraint + "%";
        all[args.length + 1] = "%" + constraint + "%";
        return db.rawQuery("SELECT * FROM Vendor_sold_details WHERE " + (condition.equals("") ? "" : "(" + condition + ") AND ")
                + "(vendor_name LIKE ? OR invoice LIKE ?) GROUP BY datetimee_new_from", all);
    }

    public Cursor fetchCountriesByName1_workinghours(String inputText) {
        // Reads the holders at call time, so the search follows the last applied range.
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[]{fromfilter_date.getText().toString(), tofilter_date.getText().toString()}, inputText);
    }

    public Cursor fetchCountriesByName1_customtime(String inputText) {
        return search("datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[]{customfromdate.getText().toString(), customtodate.getText().toString()}, inputText);
    }

    public Cursor fetchCountriesByName1_alltime(String inputText) {
        return search("", new String[0], inputText);
    }

    public Cursor fetchCountriesByName1_pending(String inputText) {
        return search("pending != '0' AND pending != '0.0'", new String[0], inputText);
    }

    public Cursor fetchCountriesByName1_paidlist(String inputText) {
        return search("pending = '0' OR pending = '0.0'", new String[0], inputText);
    }

    /** Indents due before the given yyyyMMddkkmm key and not fully paid. */
    public Cursor fetchCountriesByName1_otherdues(String inputText, String now) {
        // now is passed in so the list and its search use the same instant.
        return search("datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[]{now}, inputText);
    }
}
