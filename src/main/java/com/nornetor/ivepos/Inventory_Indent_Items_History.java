/*
 * Keeps the applied range in off-screen TextViews, starts with today's whole-day range, and loads
 * it in the background as soon as the screen is created. Each ItemsTask subclass copies its bounds
 * from those views when it is constructed. It then queries Vendor_sold_item_details off the UI
 * thread and sets a fresh SimpleCursorAdapter on the list when done. The filter button hands this
 * screen to Inventory_Indent_Items_History$3, and the two time-picker listeners fill that dialog's
 * time views.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Item-wise indent history: the items bought on indents (Vendor_sold_item_details) in the range
 * chosen with the filter dialog (Inventory_Indent_Items_History$3: working hours of today, a
 * custom range, or all time), with the vendor count and the total, paid and pending sums of the
 * indents in that range.
 */
public class Inventory_Indent_Items_History extends AppCompatActivity {
    /**
     * Opened in onCreate and then queried by ItemsTask from a background thread.
     */
    public SQLiteDatabase db;
    ListView historyList;
    /** 1 working hours, 2 custom range, 3 all time: the filter last applied. */
    int filterMode = 1;
    /** Range of the applied filter; the *DateTime views hold the yyyyMMddHHmm keys compared with datetimee_new_from. */
    TextView fromDate, toDate, fromDateDisplay, toDateDisplay, fromTime, toTime, fromTimeDisplay, toTimeDisplay,
            fromDateTime, toDateTime, customFromDateTime, customToDateTime;
    /** The filter dialog's date and time views. */
    TextView filterFromDate, filterToDate, filterFromDateDisplay, filterToDateDisplay, filterFromTime, filterToTime,
            filterFromTimeDisplay, filterToTimeDisplay;
    String stashedTextE, stashedTextF, stashedTextG, stashedTextH, stashedTextI, stashedTextJ, stashedTextK, stashedTextL, stashedTextM, stashedTextN,
            stashedTextO, stashedTextR, stashedTextS, stashedTextV, stashedTextW, stashedTextX, stashedTextY, stashedTextZ,
            stashedTextA0, stashedTextB0, stashedTextC0, stashedTextD0, fromDateHidden, toDateHidden;
    /**
     * hour and minute start at the current time and then follow the last time picked.
     */
    int year, month, day, year1, month1, day1, hour, minute;
    /**
     * Each picker listener writes both the shown hh:mm aa text and the HHmm key for its end of the
     * range.
     */
    TimePickerDialog.OnTimeSetListener timePickerListener_open_df = (view, h, m) -> setTime(filterFromTimeDisplay, filterFromTime, h, m);
    TimePickerDialog.OnTimeSetListener timePickerListener_close_df = (view, h, m) -> setTime(filterToTimeDisplay, filterToTime, h, m);

    void setTime(TextView display, TextView key, int h, int m) {
        hour = h;
        minute = m;
        IndentTime.show(display, key, h, m);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent_items_history);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ((TextView) findViewById(R.id.title)).setText(R.string.inventory_item_report);
        // The search box is hidden, so this screen has no text search.
        findViewById(R.id.searchView).setVisibility(android.view.View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        historyList = (ListView) findViewById(R.id.list);
        // Twelve TextViews that are never attached to the layout act as holders for the range
        // values, so the range fields exist before any filter is applied.
        TextView[] holders = new TextView[12];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = new TextView(this);
        }
        fromDate = holders[0]; toDate = holders[1]; fromDateDisplay = holders[2]; toDateDisplay = holders[3];
        fromTime = holders[4]; toTime = holders[5]; fromTimeDisplay = holders[6]; toTimeDisplay = holders[7];
        fromDateTime = holders[8]; toDateTime = holders[9]; customFromDateTime = holders[10]; customToDateTime = holders[11];
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // The start-up range covers the whole of today, from today+"0000" to today+"2400".
        // Compared as text, every time-of-day key of today, "0000" to "2359", falls between them.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        fromDateTime.setText(today + "0000");
        toDateTime.setText(today + "2400");
        // Created only after fromDateTime and toDateTime are set, because the task copies their
        // text in its constructor.
        new DownloadMusicfromInternet().execute();
        findViewById(R.id.filter).setOnClickListener(new Inventory_Indent_Items_History$3(this));
    }

    /** Shows the indented items whose indent key lies in [from, to]; null bounds list every item. */
    class ItemsTask extends AsyncTask<Void, Void, Cursor> {
        /**
         * Bounds are fixed when the task is built, so later edits to the holder views do not
         * change a task already created.
         */
        final String from, to;

        ItemsTask(String from, String to) {
            this.from = from;
            this.to = to;
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            // Only from is checked: a null from lists every item, whatever to holds.
            if (from == null) {
                return db.rawQuery("SELECT * FROM Vendor_sold_item_details", null);
            }
            // Both ends are inclusive, compared as text against the yyyyMMddHHmm keys.
            return db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[]{from, to});
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // Runs on the UI thread. Each finished task replaces the adapter, so the list shows
            // the result of whichever task finished last.
            historyList.setAdapter(new SimpleCursorAdapter(Inventory_Indent_Items_History.this, R.layout.inventory_indent_items_history_listview, cursor,
                    new String[]{"from_date", "itemname", "vendor_name", "qty_add", "individual_price", "total"},
                    new int[]{R.id.date_his, R.id.itemname, R.id.supplier_his, R.id.qty, R.id.indiv_price, R.id.total_price}, 0));
        }
    }

    /** Working-hours range (fromDateTime .. toDateTime). */
    class DownloadMusicfromInternet extends ItemsTask {
        /**
         * Reads the holders at construction, so it must be created after they hold the
         * working-hours range.
         */
        DownloadMusicfromInternet() {
            super(fromDateTime.getText().toString(), toDateTime.getText().toString());
        }
    }

    /** Custom range (customFromDateTime .. customToDateTime). */
    class DownloadMusicfromInternet_df extends ItemsTask {
        /**
         * Reads the custom holders at construction, so it must be created after the filter dialog
         * has filled them.
         */
        DownloadMusicfromInternet_df() {
            super(customFromDateTime.getText().toString(), customToDateTime.getText().toString());
        }
    }

    /** Every indented item. */
    class DownloadMusicfromInternet_alltime extends ItemsTask {
        /**
         * Null bounds select the unfiltered query.
         */
        DownloadMusicfromInternet_alltime() {
            super(null, null);
        }
    }
}
