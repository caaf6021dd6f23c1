/*
 * Lists rows of Ingredient_sold_item_details in a ListView and labels the range shown. onCreate
 * opens the database and shows today's rows. The filter button hands control to a dialog listener,
 * which calls show() again with new bounds and updates filterMode. The dialog's time views are
 * kept in fields here so the two time-set listeners can write the picked time back into them
 * through setTime.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Ingredient-wise indent history: the ingredients bought on indents (Ingredient_sold_item_details)
 * in the range chosen with the filter dialog (Micro_Inventory_Indent_Ingredients_History$3: today,
 * a custom range, or all time).
 */
public class Micro_Inventory_Indent_Ingredients_History extends AppCompatActivity {
    SQLiteDatabase db;
    ListView historyList;
    /** 1 today, 2 custom range, 3 all time: the filter last applied. */
    int filterMode = 1;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;
    /** The filter dialog's time views. */
    TextView filterFromTime, filterToTime, filterFromTimeDisplay, filterToTimeDisplay;
    /**
     * hour and minute hold the last time set; onCreate starts them at the current time.
     */
    int year, month, day, year1, month1, day1, hour, minute;
    /**
     * Routes a picked time to the filter dialog's from-time views, and the next listener does the
     * same for the to-time views. Both rely on the dialog having been opened first, since opening
     * it fills these fields.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, m) -> setTime(filterFromTimeDisplay, filterFromTime, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, m) -> setTime(filterToTimeDisplay, filterToTime, h, m);

    /**
     * Records the picked time, then passes the visible view and the HHmm key view to
     * IndentTime.show.
     */
    void setTime(TextView display, TextView key, int h, int m) {
        hour = h;
        minute = m;
        IndentTime.show(display, key, h, m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_inventory_indent_ingredients_history);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        historyList = (ListView) findViewById(R.id.listView1);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Today's range, yyyyMMdd0000 to yyyyMMdd2400, is the same one the filter dialog's Today
        // option applies.
        show(today + "0000", today + "2400", new SimpleDateFormat("dd MMM yyyy").format(new Date()));
        findViewById(R.id.filter).setOnClickListener(new Micro_Inventory_Indent_Ingredients_History$3(this));
    }

    /** Lists the ingredients whose indent key (yyyyMMdd + HHmm) lies in [from, to]; null bounds list all. */
    void show(String from, String to, String rangeText) {
        // Both bounds are inclusive. A null from selects every row, and to is then not used.
        Cursor cursor = from == null
                ? db.rawQuery("SELECT * FROM Ingredient_sold_item_details", null)
                : db.rawQuery("SELECT * FROM Ingredient_sold_item_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[]{from, to});
        // Each row shows the indent's display date, item, vendor, quantity, unit and total. Flag 0
        // sets no automatic requery.
        historyList.setAdapter(new SimpleCursorAdapter(this, R.layout.micro_inventory_indent_ingredients_history_row, cursor,
                new String[]{"from_date", "itemname", "vendor_name", "qty_add", "unit", "total"},
                new int[]{R.id.date_his, R.id.itemname, R.id.supplier_his, R.id.qty, R.id.unit, R.id.total_price}, 0));
        ((TextView) findViewById(R.id.range)).setText(rangeText);
    }
}
