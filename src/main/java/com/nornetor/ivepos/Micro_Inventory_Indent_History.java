/*
 * Lists ingredient indents, one row per datetimee_new_from, and lets the filter and detail
 * listeners narrow or open them. onCreate opens the app database, reads the currency from the
 * first Country_Selection row, shows every indent, and wires the row, filter and search handlers.
 * The fetchCountriesByName1_* methods all go through byVendor, which adds a vendor LIKE match to a
 * condition specific to each filter. The range variants read their bounds from text views that a
 * filter must fill first, and the four time listeners share hour and minute through setTime.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Ingredient indent history: one row an indent (Ingredient_sold_details grouped by
 * datetimee_new_from) with totals paid and pending. A row opens its details with edit and pay
 * (Micro_Inventory_Indent_History$6); the filter button opens the filter dialog
 * (Micro_Inventory_Indent_History$7: working hours, custom range, all, pending, paid, overdue); the
 * search field narrows the list by vendor through the fetchCountriesByName1_* queries.
 */
public class Micro_Inventory_Indent_History extends AppCompatActivity {
    SQLiteDatabase db;
    SimpleCursorAdapter historyAdapter;
    ListView historyListView;
    String defaultCountryFlag = "3";
    /**
     * Stays empty when Country_Selection has no row.
     */
    String currencySymbol = "";
    Uri notifyUri, uriQ, updateUri, insertedUri, vendorTableUri, unusedUriQ;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;
    String paddedJanDate, paddedFebDate, paddedMarDate, paddedAprDate, paddedMayDate, paddedJunDate, paddedJulDate,
            paddedAugDate, paddedSepDate, paddedOctDate, paddedNovDate, paddedDecDate;
    // the range the list shows, kept on the screen
    TextView fromDateTimeRange, toDateTimeRange, fromDateHideCompact, toDateCompact, fromDateDisplay, toDateDisplay,
            fromDayHide, fromDayVisible, toDayHide, toDayVisible, customFromDateTimeRange, customToDateTimeRange;
    // views of the dialog open at the time (filter, edit, pay)
    TextView editText, editText2, editText11, editText22, editText_from_day_hide, editText_from_day_visible,
            editText_to_day_hide, editText_to_day_visible, customFromDate, customToDate, customFromDateDisplay,
            customToDateDisplay, openDfTimeCompact, closeDfTimeCompact, openDfTimeDisplay, closeDfTimeDisplay,
            date_textk, date_textL, date_textI, date_textJ, opendvTime_text, opendvTime_textx, fromDateCompact,
            unusedTextO, openDpTimeCompact, openDpTimeDisplay;
    /**
     * hour and minute start at the current time and are overwritten by every time pick, whichever
     * field the pick was for.
     */
    int year, month, day, year1, month1, day1, hour, minute;

    /**
     * Each listener sends its pick through setTime to one display view and one compact view. The
     * view fields are read when the pick arrives, not when the listener is built, so a dialog can
     * assign them later.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dv = (view, h, m) -> setTime(opendvTime_textx, opendvTime_text, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, m) -> setTime(editText_from_day_visible, editText_from_day_hide, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, m) -> setTime(editText_to_day_visible, editText_to_day_hide, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_open_dp = (view, h, m) -> setTime(openDpTimeDisplay, openDpTimeCompact, h, m);

    void setTime(TextView display, TextView compact, int h, int m) {
        hour = h;
        minute = m;
        // IndentTime.show receives both views and the raw hour and minute.
        IndentTime.show(display, compact, h, m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_inventory_indent_history);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // Column 1 of the first row picks the symbol. The cursor is left open because the filter
        // listener receives it below.
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            currencySymbol = Micro_Inventory_Indent_Processing.currencySymbol(country.getString(1));
        }
        historyListView = (ListView) findViewById(R.id.listView1);
        // These views are never added to the layout; they only carry range text for the range
        // queries, and stay empty until a filter writes them.
        fromDateTimeRange = new TextView(this);
        toDateTimeRange = new TextView(this);
        customFromDateTimeRange = new TextView(this);
        customToDateTimeRange = new TextView(this);
        fromDateHideCompact = new TextView(this);
        toDateCompact = new TextView(this);
        fromDayHide = new TextView(this);
        fromDayVisible = (TextView) findViewById(R.id.from_time_display);
        toDayHide = new TextView(this);
        toDayVisible = (TextView) findViewById(R.id.to_time_display);
        fromDateDisplay = (TextView) findViewById(R.id.from_date_display);
        toDateDisplay = (TextView) findViewById(R.id.to_date_display);
        // dd MMM yyyy gives a two-digit day, a short month name in the default locale and a
        // four-digit year, set on both labels.
        String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        fromDateDisplay.setText(today);
        toDateDisplay.setText(today);

        // all indents until a filter is applied
        historyAdapter = new SimpleCursorAdapter(this, R.layout.inventory_indent_history_listview,
                db.rawQuery("SELECT * FROM Ingredient_sold_details GROUP BY datetimee_new_from", null),
                new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending"},
                new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his}, 0);
        // This provider matches the typed text against vendor names over all indents, with no date
        // or pending condition.
        historyAdapter.setFilterQueryProvider(constraint -> fetchCountriesByName1_alltime(constraint.toString()));
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new Micro_Inventory_Indent_History$6(this));
        EditText search = (EditText) findViewById(R.id.searchView);
        findViewById(R.id.filter).setOnClickListener(new Micro_Inventory_Indent_History$7(this, country, search));
    }

    /**
     * where must be empty or end in AND, since the vendor match is appended after it, and the
     * pattern is always the last argument. For the working-hours case the arguments are from, to
     * and %ab% for vendor ab. An empty vendor gives %% and matches any non-null name.
     */
    Cursor byVendor(String where, String vendor, String... args) {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "%" + vendor + "%";
        // GROUP BY folds the lines of one indent into a single row, the form the list shows.
        return db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE " + where + "vendor_name LIKE ? GROUP BY datetimee_new_from", all);
    }

    public Cursor fetchCountriesByName1_workinghours(String vendor) {
        // Bounds are inclusive and compared as text, so they must share the stored format of
        // datetimee_new_from.
        return byVendor("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", vendor, fromDateTimeRange.getText().toString(), toDateTimeRange.getText().toString());
    }

    public Cursor fetchCountriesByName1_customtime(String vendor) {
        return byVendor("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", vendor, customFromDateTimeRange.getText().toString(), customToDateTimeRange.getText().toString());
    }

    public Cursor fetchCountriesByName1_alltime(String vendor) {
        return byVendor("", vendor);
    }

    public Cursor fetchCountriesByName1_pending(String vendor) {
        // pending is compared as text, and only the exact value '0.0' is left out.
        return byVendor("pending != '0.0' AND ", vendor);
    }

    public Cursor fetchCountriesByName1_paidlist(String vendor) {
        // Both '0' and '0.0' count as paid.
        return byVendor("(pending = '0' OR pending = '0.0') AND ", vendor);
    }

    // today: the yyyyMMdd date the due dates are compared with
    public Cursor fetchCountriesByName1_otherdues(String vendor, String today) {
        // Returns indents whose due text sorts before today and whose pending amount is neither
        // '0' nor '0.0'. The comparison is textual, so the due column must use the same yyyyMMdd
        // form.
        return byVendor("datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND ", vendor, today);
    }

    // Vendors as "name - phone", the form the vendor list item listeners match on.
    public ArrayList<String> getTableValuesall() {
        ArrayList<String> vendors = new ArrayList<>();
        // Columns are read by position, 1 then 2, so the table's column order fixes the text; a
        // row with ia and 12 gives ia - 12.
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details_micro", null);
        if (cursor.moveToFirst()) {
            do {
                vendors.add(cursor.getString(1) + " - " + cursor.getString(2));
            } while (cursor.moveToNext());
        }
        // An empty table yields an empty list.
        cursor.close();
        return vendors;
    }
}
