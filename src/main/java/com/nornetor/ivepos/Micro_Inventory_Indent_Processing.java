/*
 * Opens on the ingredients that Micro_inventory_indent gave a quantity and sums quantity times
 * unit price into the bill. It keeps the tax, discount and total views in step as percentages are
 * typed. It also holds the state that the Save dialog and its OK handler read back: db, the
 * currency symbol, and the date and time views whose texts become the saved dates and the 12-digit
 * from key. getTableValuesall supplies the vendor list as name - phone strings.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Processing of an ingredient indent: lists the ingredients with a quantity set on
 * Micro_inventory_indent, with their totals; Save opens the bill dialog
 * (Micro_Inventory_Indent_Processing$4) where vendor, invoice, dates and payment are entered.
 */
public class Micro_Inventory_Indent_Processing extends AppCompatActivity {
    SQLiteDatabase db;
    /**
     * Empty until onCreate reads Country_Selection, and stays empty if that table has no row.
     */
    String currencySymbol = "";
    ListView vendorListView;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;
    /**
     * Label views hold display text and value views hold the key parts; the bill dialog's OK joins
     * fromDateValue and fromTimeValue into datetimee_new_from.
     */
    TextView fromDateLabel, toDateLabel, fromTimeLabel, fromDateValue, toDateValue, fromTimeValue;
    TextView billAmountText, itemCountText, billTotalText;
    int year, month, day, year1, month1, day1, hour, minute;

    /**
     * Sets the bill's from time: IndentTime.show writes both the visible label and the HHmm value
     * view, and hour and minute keep the pick.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open = (view, hourOfDay, minuteOfHour) -> {
        hour = hourOfDay;
        minute = minuteOfHour;
        IndentTime.show(fromTimeLabel, fromTimeValue, hourOfDay, minuteOfHour);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_inventory_indent_processing);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        if (country.moveToFirst()) {
            // Only the first row counts, and its second column holds the currency name.
            currencySymbol = currencySymbol(country.getString(1));
        }
        country.close();

        billAmountText = (TextView) findViewById(R.id.bill_amount);
        itemCountText = (TextView) findViewById(R.id.no_of_items);
        billTotalText = (TextView) findViewById(R.id.bill_total);
        TextView taxPercent = (TextView) findViewById(R.id.tax_percent);
        TextView taxAmount = (TextView) findViewById(R.id.tax_amount);
        TextView discountPercent = (TextView) findViewById(R.id.disc_percent);
        TextView discountAmount = (TextView) findViewById(R.id.disc_amount);
        ((TextView) findViewById(R.id.inn)).setText(currencySymbol);

        // The cursor is left open because the list adapter below reads from it.
        Cursor items = db.rawQuery("SELECT * FROM Ingredients WHERE add_qty != '0' AND add_qty != ''", null);
        float billAmount = 0;
        if (items.moveToFirst()) {
            do {
                // Sums quantity times unit price; 2 × 40 plus 1.5 × 20 gives 110.0. An empty
                // result leaves the bill at 0.0 and the item count at 0.
                billAmount += Float.parseFloat(items.getString(items.getColumnIndex("add_qty"))) * Float.parseFloat(items.getString(items.getColumnIndex("indiv_price_temp")));
            } while (items.moveToNext());
        }
        itemCountText.setText(String.valueOf(items.getCount()));
        billAmountText.setText(String.format(Locale.US, "%.1f", billAmount));
        billTotalText.setText(String.format(Locale.US, "%.1f", billAmount));
        // Tax and discount start at zero, so the total first equals the bill amount.
        taxPercent.setText("0");
        taxAmount.setText("0");
        discountPercent.setText("0");
        discountAmount.setText("0");
        ((ListView) findViewById(R.id.listView1)).setAdapter(new ImageCursorAdapter_Micro_Inventory_Itemslist(this, R.layout.dialog_micro_inventory_indent_itemslist, items,
                new String[]{"ingredient_name", "add_qty", "indiv_price_temp", "unit"}, new int[]{R.id.itemname, R.id.qty, R.id.indiv_price, R.id.unit}));
        // This final copy of the sum lets the watcher capture it; the bill amount does not change
        // after this point.
        final float amount = billAmount;
        // tax and discount are typed as percentages of the bill amount
        android.text.TextWatcher totals = new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                // With a bill of 110.0, 5% tax and 10% discount, tax is 5.5, discount 11.0 and the
                // total 104.5. One watcher serves both fields, so an edit to either recomputes
                // everything.
                float tax = amount * percent(taxPercent) / 100, discount = amount * percent(discountPercent) / 100;
                taxAmount.setText(String.format("%.1f", tax));
                discountAmount.setText(String.format("%.1f", discount));
                billTotalText.setText(String.format(Locale.US, "%.1f", amount + tax - discount));
            }
        };
        taxPercent.addTextChangedListener(totals);
        discountPercent.addTextChangedListener(totals);
        ((Button) findViewById(R.id.save)).setOnClickListener(new Micro_Inventory_Indent_Processing$4(this, taxPercent, taxAmount, discountPercent, discountAmount));
    }

    /**
     * Treats an empty field or a lone decimal point as 0, so the watcher can run while a number is
     * still being typed.
     */
    static float percent(TextView view) {
        String text = view.getText().toString();
        return text.equals("") || text.equals(".") ? 0 : Float.parseFloat(text);
    }

    /**
     * Maps a stored currency name to its symbol. A name not listed is returned unchanged, and null
     * gives an empty string.
     */
    static String currencySymbol(String currencyName) {
        if (currencyName == null) {
            return "";
        }
        switch (currencyName) {
            case "Rupee": case "India": return "\u20B9";
            case "Pound": case "UK Pound": return "\u00A3";
            case "Euro": case "UK Euro": return "\u20AC";
            case "Dollar": return "$";
            default: return currencyName;
        }
    }

    // Vendors as "name - phone", the form the vendor list item listener matches on.
    public ArrayList<String> getTableValuesall() {
        ArrayList<String> vendors = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_details_micro", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, index 1 then 2; an empty table gives an empty
                // list.
                vendors.add(cursor.getString(1) + " - " + cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return vendors;
    }
}
