/*
 * Applies the option picked in a filter dialog to an inventory history screen. It reads six radio
 * buttons and, for each one that is checked, sets the activity's date, day and range fields. It
 * then rebuilds the history list over Ingredient_sold_details with a new SimpleCursorAdapter and
 * attaches a view binder, a search watcher and a filter query provider. Next it fills the vendor
 * count, paid, total and due views, closes the dialog and stores the option's number in
 * defaultCountryFlag. All state is reached through the enclosing listener and its activity; this
 * class only keeps the values captured at construction.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Each captured value is a final field set once by the constructor. onClick reads those fields and
 * otherwise writes only to the enclosing listener's search field and the activity it reaches
 * through this$1.this$0.
 */
class Micro_Inventory_Indent_History$7$6 implements View.OnClickListener {
    /**
     * Path to the enclosing listener. Each branch adds a text watcher to its val$searchEditText,
     * and its this$0 gives access to the activity's database, views, historyAdapter and
     * defaultCountryFlag.
     */
    final Micro_Inventory_Indent_History$7 this$1;
    /**
     * The constructor sets this to the same object as this$1; onClick reaches the parent only
     * through this$1.
     */
    final Micro_Inventory_Indent_History$7 dialogClick;
    /**
     * Selects the working-day mode. The six buttons are tested with separate if statements, not
     * else-if, so every checked button runs its branch in the order they appear.
     */
    final RadioButton radioBtn1;
    /**
     * Base date in compact form, written to fromDateHideCompact and toDateCompact. Those fields
     * also receive yyyyMMdd strings and later get a HHmm time appended to form query keys, so this
     * value is expected in the same digit form; only spaces are stripped from it.
     */
    final String val$fromDateCompact;
    /**
     * Display form of the base date, shown in fromDateDisplay and toDateDisplay whenever the range
     * stays on that single date or ends or starts on it.
     */
    final String val$fromDateDisplay;
    /**
     * Time of day parsed with the pattern HH:mm and compared with the opening time to decide which
     * side of midnight it falls on. A value that does not match throws ParseException, which is
     * caught, and the dates already set remain.
     */
    final String val$t1;
    /**
     * Becomes the start date, in both dd MMM yyyy and yyyyMMdd form, only when val$t1 lies after
     * midnight but before opening time.
     */
    final Date val$date1;
    /**
     * Becomes the end date when val$t1 lies after opening time, and also when val$t1 falls exactly
     * on one of the boundary times.
     */
    final Date val$date2;
    /**
     * Closed at the end of every branch, after the list and all summary views are refreshed; if no
     * button is checked, onClick changes nothing and the dialog stays open.
     */
    final Dialog val$curly;
    /**
     * Buttons 2 to 6 select, in order, a custom range, all records, rows whose pending text is not
     * '0.0', rows whose pending text is '0' or '0.0', and rows past their due key. The number
     * stored in defaultCountryFlag matches the button.
     */
    final RadioButton radioButton2;
    final RadioButton radioButton3;
    final RadioButton radioButton4;
    final RadioButton radioButton5;
    final RadioButton radioButton6;

    /**
     * Only stores its arguments, with no checks. _parent fills both parent fields, and a null
     * argument would surface only when onClick uses it.
     */
    Micro_Inventory_Indent_History$7$6( final Micro_Inventory_Indent_History$7 _parent,  final android.widget.RadioButton radioBtn1,  final java.lang.String val$fromDateCompact,  final java.lang.String val$fromDateDisplay,  final java.lang.String val$t1,  final java.util.Date val$date1,  final java.util.Date val$date2,  final android.app.Dialog val$curly,  final android.widget.RadioButton radioButton2,  final android.widget.RadioButton radioButton3,  final android.widget.RadioButton radioButton4,  final android.widget.RadioButton radioButton5,  final android.widget.RadioButton radioButton6) {
        this$1 = _parent;
        dialogClick = _parent;
        this.radioBtn1 = radioBtn1;
        this.val$fromDateCompact = val$fromDateCompact;
        this.val$fromDateDisplay = val$fromDateDisplay;
        this.val$t1 = val$t1;
        this.val$date1 = val$date1;
        this.val$date2 = val$date2;
        this.val$curly = val$curly;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
    }

    /**
     * Every branch follows the same sequence after its range setup. It detaches the list, queries
     * grouped rows, builds the adapter with the same column-to-view mapping and attaches the
     * branch's own binder, watcher and filter provider. It then fills vendors, paid, total and due
     * and finally dismisses the dialog and writes the flag.
     */
    @Override
    public void onClick( final View view ) {


        // Working-day mode. The range starts as the single base date and is widened across
        // midnight below when Working_hours marks the closing time as falling on the next day.
        if (radioBtn1.isChecked()) {


            // These single-date values stay in place if Working_hours has no row, if its day
            // marker is not 'Tomorrow', or if a time fails to parse.
            this$1.this$0.fromDateHideCompact.setText(val$fromDateCompact);
            this$1.this$0.toDateCompact.setText(val$fromDateCompact);
            this$1.this$0.fromDateDisplay.setText(val$fromDateDisplay);
            this$1.this$0.toDateDisplay.setText(val$fromDateDisplay);


            // Only the first row is read. Columns 2 and 4 feed the visible opening and closing
            // views, and columns 5 and 6 the hidden ones, which are used for parsing and for the
            // query keys. Column 3 is the day marker compared with 'Tomorrow'.
            Cursor cursorTime1 = this$1.this$0.db.rawQuery("SELECT * FROM Working_hours", null);
            if (cursorTime1.moveToFirst()) {


                String timeT_from = cursorTime1.getString(2);
                String timeT_to = cursorTime1.getString(4);
                String timeT_from1 = cursorTime1.getString(5);
                String timeT_to1 = cursorTime1.getString(6);
                String from_day = cursorTime1.getString(3);

                this$1.this$0.fromDayHide.setText(timeT_from1);
                this$1.this$0.fromDayVisible.setText(timeT_from);
                this$1.this$0.toDayHide.setText(timeT_to1);
                this$1.this$0.toDayVisible.setText(timeT_to);

                // The working day runs past midnight, so the range may span two dates
                if(from_day.toString().equals("Tomorrow")){

                    // Parsing HH:mm alone yields a moment on one fixed base day, so each Calendar
                    // below sits on that day or, after add(DATE, 1), on the next day; only the
                    // relative order of the times matters.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                    Date date1 = null;
                    try {
                        date1 = format.parse(timeT_from1);

                        Calendar cal1 = Calendar.getInstance();
                        // Adding zero days and then calling setTime leaves cal1 at the parsed
                        // opening time on the base day.
                        cal1.add(Calendar.DAY_OF_YEAR, 0);
                        cal1.setTime(date1);

                        // cal2 is 23:59 on the base day and cal3 is 00:00 on the next day. They
                        // bound the evening half and the after-midnight half of the working
                        // window.
                        Date date2 = format.parse("23:59");
                        Calendar cal2 = Calendar.getInstance();

                        cal2.setTime(date2);

                        Date date3 = format.parse("00:00");
                        Calendar cal3 = Calendar.getInstance();

                        cal3.setTime(date3);
                        cal3.add(Calendar.DATE, 1);

                        // cal4 is the opening time on the next day and closes the after-midnight
                        // half. cal5 and cal6 place val$t1 on the base day and on the next day so
                        // it can be tested against each half.
                        Date date4 = format.parse(timeT_from1);
                        Calendar cal4 = Calendar.getInstance();
                        cal4.setTime(date4);
                        cal4.add(Calendar.DATE, 1);

                        Date date5 = format.parse(val$t1);
                        Calendar cal5 = Calendar.getInstance();
                        cal5.setTime(date5);

                        Date date6 = format.parse(val$t1);
                        Calendar cal6 = Calendar.getInstance();
                        cal6.setTime(date6);
                        cal6.add(Calendar.DATE, 1);

                        Date d_start = cal5.getTime();
                        Date d_end = cal6.getTime();

                        // Example with opening time 18:00. For t1 20:30, cal5 lies between 18:00
                        // and 23:59, so the first test holds. For t1 02:15, cal6 on the next day
                        // lies between 00:00 and 18:00, so the second test holds. All comparisons
                        // are strict, so t1 of exactly 18:00, 00:00 or 23:59 goes to the else
                        // branch.
                        if (d_start.after(cal1.getTime()) && d_start.before(cal2.getTime()) || (d_end.after(cal3.getTime()) && d_end.before(cal4.getTime()))) {

                            // Only writes to standard output; no view or field changes here.
                            System.out.println(true);
                            // Both forms are prepared for each end: dd MMM yyyy for the visible
                            // fields and yyyyMMdd for the compact fields that become the date part
                            // of the query keys.
                            String fromDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date1);
                            String fromDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date1);
                            String toDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date2);
                            String toDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date2);

                            // Evening case: the window opened on the base date and runs into
                            // val$date2, so the range becomes base date to val$date2.
                            if (d_start.after(cal1.getTime()) && d_start.before(cal2.getTime())) {

                                this$1.this$0.fromDateDisplay.setText(val$fromDateDisplay);
                                this$1.this$0.toDateDisplay.setText(toDateShow);
                                this$1.this$0.fromDateHideCompact.setText(val$fromDateCompact);
                                this$1.this$0.toDateCompact.setText(toDateSave);

                            }
                            // After-midnight case: the window opened on val$date1 and ends on the
                            // base date. This test cannot hold together with the evening test,
                            // because one needs t1 after opening time and the other needs it
                            // before.
                            if (d_end.after(cal3.getTime()) && d_end.before(cal4.getTime())) {

                                this$1.this$0.fromDateDisplay.setText(fromDateShow);
                                this$1.this$0.toDateDisplay.setText(val$fromDateDisplay);
                                this$1.this$0.fromDateHideCompact.setText(fromDateSave);
                                this$1.this$0.toDateCompact.setText(val$fromDateCompact);
                            }


                        } else {

                            // Boundary times get the same range as the evening case, from the base
                            // date to val$date2.
                            String toDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date2);
                            String toDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date2);

                            this$1.this$0.fromDateDisplay.setText(val$fromDateDisplay);
                            this$1.this$0.toDateDisplay.setText(toDateShow);
                            this$1.this$0.fromDateHideCompact.setText(val$fromDateCompact);
                            this$1.this$0.toDateCompact.setText(toDateSave);


                        }

                    } catch (ParseException e) {
                        // On a parse failure only the stack trace is printed. The single-date
                        // values set at the top remain and the keys below are built from them.
                        e.printStackTrace();
                    }

                }

                // Key building runs whenever a Working_hours row was found, whether or not the
                // 'Tomorrow' case applied, and uses whatever the compact date fields now hold.
                String from  =""; String to ="";

                String toDate_1 = this$1.this$0.toDateCompact.getText().toString();
                String fromDate_1 = this$1.this$0.fromDateHideCompact.getText().toString();

                // Spaces are removed so that a compact date never carries a gap into the key that
                // is compared in SQL.
                if (fromDate_1.toString().contains(" ")) {
                    String fromdaySpaceRemove = fromDate_1.replace(" ","");
                    from = fromdaySpaceRemove;
                }
                else {
                    from = fromDate_1;
                }

                if (toDate_1.toString().contains(" ")) {
                    String todaySpaceRemove = toDate_1.replace(" ","");
                    to = todaySpaceRemove;
                }
                else{
                    to = toDate_1;
                }

                // The four combinations differ only in whether a colon is removed from each time.
                // For example, compact date D with 18:00 gives D followed by 1800, and a time
                // already stored as 1800 passes through unchanged. With yyyyMMdd and HHmm widths
                // kept, the keys order by date and then by time.
                if (timeT_from1.toString().contains(":")) {
                    String tfrom = timeT_from1.replace(":", "");

                    if (timeT_to1.toString().contains(":")) {
                        String tto = timeT_to1.replace(":", "");

                        this$1.this$0.fromDateTimeRange.setText(from+tfrom);
                        this$1.this$0.toDateTimeRange.setText(to+tto);

                    } else {
                        String tto = timeT_to1;
                        this$1.this$0.fromDateTimeRange.setText(from+tfrom);
                        this$1.this$0.toDateTimeRange.setText(to+tto);
                    }
                } else {
                    String tfrom = timeT_from1;
                    if (timeT_to1.toString().contains(":")) {
                        String tto = timeT_to1.replace(":", "");

                        this$1.this$0.fromDateTimeRange.setText(from+tfrom);
                        this$1.this$0.toDateTimeRange.setText(to+tto);
                    } else {
                        String tto = timeT_to1;

                        this$1.this$0.fromDateTimeRange.setText(from+tfrom);
                        this$1.this$0.toDateTimeRange.setText(to+tto);
                    }


                }
            }
            // Closed on both paths, including when Working_hours is empty and the range fields
            // keep their earlier contents.
            cursorTime1.close();


            this$1.this$0.historyListView.setAdapter(null);
            // Grouping by datetimee_new_from returns one row per key, so an invoice stored as
            // several rows appears once. The bounds are inclusive at both ends and bound as
            // arguments.
            final Cursor cursor1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from",
                    new String[]{this$1.this$0.fromDateTimeRange.getText().toString(), this$1.this$0.toDateTimeRange.getText().toString()});

            // Columns and view ids pair by position, and pending feeds four views (pending_his,
            // inn, inn1 and inn2). The two arrays must keep the same length and order.
            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            // Flags of 0 register no content observer, so the list does not requery by itself. The
            // cursor is owned by the adapter and is not closed here.
            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, cursor1, columns, to, 0);

            // The binder, watcher and filter provider are classes specific to this mode. Each
            // receives this listener and so reaches the same parent chain.
            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$1(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$2(this));

            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$3(this));

            // Grouping by vendor_phoneno makes getCount the number of distinct phone numbers among
            // the rows in the range.
            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            String  getphoneQuery = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno";
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, new String[]{this$1.this$0.fromDateTimeRange.getText().toString(), this$1.this$0.toDateTimeRange.getText().toString()});
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            // SUM always returns exactly one row, so moveToFirst succeeds even for an empty range
            // and the paid view is always rewritten.
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?";
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery, new String[]{this$1.this$0.fromDateTimeRange.getText().toString(), this$1.this$0.toDateTimeRange.getText().toString()});
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            // Total bill: the outer query gives one row per key, and the first row found for that
            // key supplies column 9. An invoice split over several rows therefore adds its bill
            // only once.
            final String  total_bill = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, new String[]{this$1.this$0.fromDateTimeRange.getText().toString(), this$1.this$0.toDateTimeRange.getText().toString()});
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    // Column 13 is bound as the datetimee_new_from value for the inner lookup of
                    // that group's bill.
                    String total_invoice_id_bill = p1.getString(13);
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        // Column 9 is parsed as a float and added. For example, two keys with
                        // bills 1200 and 300 give a total of 1500.0.
                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            // Both figures are read back from the text just written. For example, a total of
            // 1500.0 minus paid 900.0 shows 600.0 as due.
            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '1' marks that the working-day mode produced the current list; each branch writes
            // its own number after dismissing the dialog.
            this$1.this$0.defaultCountryFlag = "1";



        }
        // Custom range. It uses the dates picked in the dialog and the opening and closing times
        // from the dialog's time fields instead of Working_hours.
        if (radioButton2.isChecked()) {


            // editText and editText2 carry the compact dates of the picked range. Spaces are
            // removed before the dialog's hidden times are appended.
            String s1 = this$1.this$0.editText.getText().toString();
            String s2 = this$1.this$0.editText2.getText().toString();
            String s3="";
            String s4="";
            if (s1.toString().contains(" ")) {
                String fromdaySpaceRemove = s1.replace(" ","");
                s3 = fromdaySpaceRemove;
            }
            else {
                s3 = s1;
            }

            if (s2.toString().contains(" ")) {
                String todaySpaceRemove = s2.replace(" ","");
                s4 = todaySpaceRemove;
            }
            else{
                s4 = s2;
            }


            // The hidden HHmm times of the dialog are appended as they are, so they must
            // already be colon-free for the keys to line up.
            this$1.this$0.customFromDateTimeRange.setText(s3+this$1.this$0.editText_from_day_hide.getText().toString());
            this$1.this$0.customToDateTimeRange.setText(s4+this$1.this$0.editText_to_day_hide.getText().toString());


            // The activity's visible and hidden date and day fields are copied straight from the
            // dialog without stripping, so they show exactly what was picked.
            this$1.this$0.fromDateHideCompact.setText(this$1.this$0.editText.getText().toString());
            this$1.this$0.fromDateDisplay.setText(this$1.this$0.editText11.getText().toString());
            this$1.this$0.toDateCompact.setText(this$1.this$0.editText2.getText().toString());
            this$1.this$0.toDateDisplay.setText(this$1.this$0.editText22.getText().toString());
            this$1.this$0.fromDayHide.setText(this$1.this$0.editText_from_day_hide.getText().toString());
            this$1.this$0.fromDayVisible.setText(this$1.this$0.editText_from_day_visible.getText().toString());
            this$1.this$0.toDayHide.setText(this$1.this$0.editText_to_day_hide.getText().toString());
            this$1.this$0.toDayVisible.setText(this$1.this$0.editText_to_day_visible.getText().toString());

            this$1.this$0.historyListView.setAdapter(null);
            // Unlike the working-day mode, the query uses customFromDateTimeRange and
            // customToDateTimeRange. fromDateTimeRange and toDateTimeRange keep their previous
            // values.
            final Cursor cursor1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from",
                    new String[]{this$1.this$0.customFromDateTimeRange.getText().toString(), this$1.this$0.customToDateTimeRange.getText().toString()});

            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, cursor1, columns, to, 0);

            // This mode attaches its own binder, watcher and filter provider, each given this
            // listener.
            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$4(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$5(this));

            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$6(this));

            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            String  getphoneQuery = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno";
            // Counts distinct vendor phone numbers within the custom keys, inclusive at both ends.
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, new String[]{this$1.this$0.customFromDateTimeRange.getText().toString(), this$1.this$0.customToDateTimeRange.getText().toString()});
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?";
            // A single SUM row is always returned for the custom range, so the paid view is always
            // set before the due value is computed.
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery, new String[]{this$1.this$0.customFromDateTimeRange.getText().toString(), this$1.this$0.customToDateTimeRange.getText().toString()});
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            final String  total_bill = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            // One outer row per key in the custom range; each key's first row supplies the bill in
            // column 9, counted once per key.
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, new String[]{this$1.this$0.customFromDateTimeRange.getText().toString(), this$1.this$0.customToDateTimeRange.getText().toString()});
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    String total_invoice_id_bill = p1.getString(13);
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            // Due is the custom-range total less the custom-range paid sum, both parsed back from
            // the views.
            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '2' marks the custom-range mode.
            this$1.this$0.defaultCountryFlag = "2";


        }

        if (radioButton3.isChecked()) {

            // With no WHERE clause this visits every key. The first grouped row supplies the
            // display date from column 11 and the day from column 10 for the start of the range.
            final Cursor thisAll = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details GROUP BY datetimee_new_from", null);
            if (thisAll.moveToFirst()) {
                String dateDisplay = thisAll.getString(11);
                String day = thisAll.getString(10);
                this$1.this$0.fromDateDisplay.setText(dateDisplay);
                this$1.this$0.fromDayVisible.setText(day);
            }
            // The end starts as the base date and may be moved by the 'Tomorrow' check below.
            this$1.this$0.toDateCompact.setText(val$fromDateCompact);
            this$1.this$0.toDateDisplay.setText(val$fromDateDisplay);


            Cursor cursorTime1 = this$1.this$0.db.rawQuery("SELECT * FROM Working_hours", null);
            if (cursorTime1.moveToFirst()) {
                // Only the closing side of Working_hours is written to the views here. The parsed
                // opening time from column 5 is still needed for the midnight test.
                String fromDayQ = cursorTime1.getString(2);
                String timeT_to = cursorTime1.getString(4);
                String timeT_from1 = cursorTime1.getString(5);
                String timeT_to1 = cursorTime1.getString(6);
                String from_day = cursorTime1.getString(3);


                this$1.this$0.toDayHide.setText(timeT_to1);
                this$1.this$0.toDayVisible.setText(timeT_to);

                // The working day runs past midnight, so the range may end on the next date
                if(from_day.toString().equals("Tomorrow")){

                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

                    Date date1 = null;
                    try {
                        date1 = format.parse(timeT_from1);

                        Calendar cal1 = Calendar.getInstance();
                        cal1.add(Calendar.DAY_OF_YEAR, 0);
                        cal1.setTime(date1);

                        Date date2 = format.parse("23:59");
                        Calendar cal2 = Calendar.getInstance();

                        cal2.setTime(date2);

                        Date date3 = format.parse("00:00");
                        Calendar cal3 = Calendar.getInstance();

                        cal3.setTime(date3);
                        cal3.add(Calendar.DATE, 1);

                        Date date4 = format.parse(timeT_from1);
                        Calendar cal4 = Calendar.getInstance();
                        cal4.setTime(date4);
                        cal4.add(Calendar.DATE, 1);

                        Date date5 = format.parse(val$t1);
                        Calendar cal5 = Calendar.getInstance();
                        cal5.setTime(date5);

                        Date date6 = format.parse(val$t1);
                        Calendar cal6 = Calendar.getInstance();
                        cal6.setTime(date6);
                        cal6.add(Calendar.DATE, 1);

                        Date d_start = cal5.getTime();
                        Date d_end = cal6.getTime();

                        // Same midnight test as the working-day mode, but only the end moves. An
                        // evening t1 ends the range on val$date2, an after-midnight t1 on the base
                        // date, and a boundary t1 on val$date2.
                        if (d_start.after(cal1.getTime()) && d_start.before(cal2.getTime()) || (d_end.after(cal3.getTime()) && d_end.before(cal4.getTime()))) {

                            System.out.println(true);
                            String fromDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date1);
                            String fromDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date1);
                            String toDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date2);
                            String toDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date2);

                            if (d_start.after(cal1.getTime()) && d_start.before(cal2.getTime())) {

                                this$1.this$0.toDateDisplay.setText(toDateShow);
                                this$1.this$0.toDateCompact.setText(toDateSave);
                            }
                            if (d_end.after(cal3.getTime()) && d_end.before(cal4.getTime())) {

                                this$1.this$0.toDateDisplay.setText(val$fromDateDisplay);
                                this$1.this$0.toDateCompact.setText(val$fromDateCompact);
                            }


                        } else {

                            String toDateShow = new SimpleDateFormat("dd MMM yyyy").format(val$date2);
                            String toDateSave = new SimpleDateFormat("yyyyMMdd").format(val$date2);

                            this$1.this$0.toDateDisplay.setText(toDateShow);
                            this$1.this$0.toDateCompact.setText(toDateSave);


                        }

                    } catch (ParseException e) {
                        // On a parse failure the end stays at the base date set above, and
                        // toDateTimeRange is still built from it.
                        e.printStackTrace();
                    }

                }



                // Only toDateTimeRange is rebuilt, as the stripped compact end date followed by
                // the closing time without its colon. fromDateTimeRange keeps its previous value.
                String toDateTemp = this$1.this$0.toDateCompact.getText().toString();
                String toDate="";

                if (toDateTemp.toString().contains(" ")) {
                    String todaySpaceRemove = toDateTemp.replace(" ","");
                    toDate = todaySpaceRemove;
                }
                else{
                    toDate = toDateTemp;
                }

                if (timeT_to1.toString().contains(":")) {
                    String tto = timeT_to1.replace(":", "");

                    this$1.this$0.toDateTimeRange.setText(toDate+tto);

                } else {
                    String tto = timeT_to1;
                    this$1.this$0.toDateTimeRange.setText(toDate+tto);
                }
            }
            cursorTime1.close();


            this$1.this$0.historyListView.setAdapter(null);
            // The list, vendor count, paid sum and bill total in this mode use no range, so they
            // cover every record whatever keys were built above.
            final Cursor cursor1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details GROUP BY datetimee_new_from", null);

            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, cursor1, columns, to, 0);

            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$7(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$8(this));

            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$9(this));

            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            String  getphoneQuery = "SELECT * FROM Ingredient_sold_details GROUP BY vendor_phoneno";
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, null);
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details";
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery,null);
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            final String  total_bill = "SELECT * FROM Ingredient_sold_details GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            // Iterates every key in the table, taking each key's first bill from column 9 once.
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, null);
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    String total_invoice_id_bill = p1.getString(13);
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '3' marks the all-records mode.
            this$1.this$0.defaultCountryFlag = "3";




        }

        if (radioButton4.isChecked()) {

            // Normalise settled invoices to a pending value of "0.0" and notify the sync provider
            Cursor d1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending = '0.0' OR pending = '0'", null);
            // Each returned row gives its key from column 13, and column 16 is checked again
            // against the same two strings before any update.
            if(d1.moveToFirst()){
                do {

                    String pendingNew = d1.getString(16);
                    String invoiceId = d1.getString(13);


                    if (pendingNew.toString().equals("0.0") || pendingNew.toString().equals("0")) {


                        // For each row sharing the key, the provider update and change
                        // notification are issued. The where clause already covers all rows with
                        // that key, so the same update is repeated once per such row.
                        Cursor C = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(invoiceId)});
                        if (C.moveToFirst()) {


                            do{


                                ContentValues values2 = new ContentValues();
                                values2.put("pending", "0.0");
                                String whereClaus2 = "datetimee_new_from = '" + invoiceId + "' ";
                                this$1.this$0.updateUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details");
                                this$1.this$0.getContentResolver().update(this$1.this$0.updateUri, values2, whereClaus2, new String[]{});

                                // The notification URI carries the table name, operation=update
                                // and the key as query parameters, so an observer of that provider
                                // authority can tell which key changed.
                                this$1.this$0.notifyUri = new Uri.Builder().scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Ingredient_sold_details")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("datetimee_new_from", invoiceId).build();
                                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

                            } while (C.moveToNext());
                        }
                        C.close();

                    }



                }while (d1.moveToNext());

            }
            d1.close();

            this$1.this$0.historyListView.setAdapter(null);
            // The list keeps rows whose pending text is anything other than '0.0'. The comparison
            // is an exact text match.
            final Cursor cursor1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from", null);

            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, cursor1, columns, to, 0);

            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$10(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$11(this));

            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$12(this));

            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            // Counts distinct vendor phone numbers among rows whose pending text is not '0.0'.
            String  getphoneQuery = "SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' GROUP BY vendor_phoneno";
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, null);
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            // Paid is summed over the same pending filter as the list, so due reflects only those
            // rows.
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details WHERE pending != '0.0'";
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery,null);
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            final String  total_bill = "SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, null);
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    String total_invoice_id_bill = p1.getString(13);
                    // The inner lookup repeats the pending filter, so the bill comes from a
                    // pending row of that key even if other rows with the key are settled.
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending != '0.0' AND datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '4' marks the pending mode.
            this$1.this$0.defaultCountryFlag = "4";



        }
        if (radioButton5.isChecked()) {

            this$1.this$0.historyListView.setAdapter(null);
            // Settled rows are those whose pending text is exactly '0' or '0.0'. No normalisation
            // through the provider runs first in this mode.
            Cursor d1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from", null);

            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, d1, columns, to, 0);

            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$13(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$14(this));

            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$15(this));

            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            String  getphoneQuery = "SELECT * FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY vendor_phoneno";
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, null);
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            // Paid is summed over settled rows only, matching the list and the vendor count.
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0'";
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery,null);
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            final String  total_bill = "SELECT * FROM Ingredient_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, null);
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    String total_invoice_id_bill = p1.getString(13);
                    // The parentheses keep the OR inside the pending test. Without them AND binds
                    // tighter, and every row with pending '0' would match whatever its key.
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE (pending = '0' OR pending = '0.0') AND datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            // For settled rows, due is the summed bill total less the summed pay, as in the other
            // modes.
            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '5' marks the settled mode.
            this$1.this$0.defaultCountryFlag = "5";



        }
        // Overdue invoices: the due key is earlier than today and the pending value is not "0" or "0.0".
        if (radioButton6.isChecked()) {

            this$1.this$0.historyListView.setAdapter(null);


            // Only the day is formatted, as yyyyMMdd, and it is placed as a quoted literal into
            // every query of this mode.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String currentDateandTime = sdf.format(new Date());

            // Rows count as overdue when datetimee_new_due sorts below today's digits and pending
            // is neither '0' nor '0.0'. Grouping keeps one row per key.
            final Cursor d1 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < '" + currentDateandTime + "' AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", null);


            String[] columns = new String[]{
                    "from_date", "from_time",
                    "vendor_name",
                    "invoice",
                    "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"
            };
            int[] to = new int[]{
                    R.id.date_his, R.id.time_his,
                    R.id.supplier_his,
                    R.id.invoice_his,
                    R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2

            };


            this$1.this$0.historyAdapter = new SimpleCursorAdapter(this$1.this$0, R.layout.inventory_indent_history_listview, d1, columns, to, 0);

            this$1.this$0.historyAdapter.setViewBinder(new Micro_Inventory_Indent_History$7$6$16(this));
            this$1.this$0.historyListView.setAdapter(this$1.this$0.historyAdapter);

            this$1.val$searchEditText.addTextChangedListener(new Micro_Inventory_Indent_History$7$6$17(this));

            // Of all the providers attached here, only this one also receives the cutoff day
            // computed above.
            this$1.this$0.historyAdapter.setFilterQueryProvider(new Micro_Inventory_Indent_History$7$6$18(this, currentDateandTime));

            TextView no_of_vendors = (TextView) this$1.this$0.findViewById(R.id.no_of_vendors);
            // Counts distinct vendor phone numbers among overdue rows.
            String getphoneQuery = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < '" + currentDateandTime + "' AND pending != '0' AND pending != '0.0' GROUP BY vendor_phoneno";
            Cursor getAllNo = this$1.this$0.db.rawQuery(getphoneQuery, null);
            int totalCount = getAllNo.getCount();
            no_of_vendors.setText(String.valueOf(totalCount));

            TextView h1 = (TextView) this$1.this$0.findViewById(R.id.paid_his_filter);
            // This excludes the texts "0" and "0.0".
            String payQuery = "SELECT SUM(pay) FROM Ingredient_sold_details WHERE datetimee_new_due < '" + currentDateandTime + "' AND pending != '0' AND pending != '0.0'";
            Cursor payCursor = this$1.this$0.db.rawQuery(payQuery,null);
            if(payCursor.moveToFirst()){
                float total_pay = payCursor.getFloat(0);
                h1.setText(String.valueOf(total_pay));
            }

            TextView h2 = (TextView) this$1.this$0.findViewById(R.id.total_his_filter);
            final String  total_bill = "SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < '" + currentDateandTime + "' AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from";

            float total_bill_amount_sum = 0f;
            Cursor p1 = this$1.this$0.db.rawQuery(total_bill, null);
            if(p1.moveToFirst()){
                do {
                    float total_bill_amount =0f;
                    String total_invoice_id_bill = p1.getString(13);
                    // The inner lookup repeats every overdue condition, so the bill for a key
                    // comes from one of its overdue rows.
                    Cursor bill = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_due < '" + currentDateandTime + "' AND pending != '0' AND pending != '0.0' AND datetimee_new_from = ?", new String[]{String.valueOf(total_invoice_id_bill)});
                    if(bill.moveToFirst()){

                        total_bill_amount = Float.parseFloat(bill.getString(9));

                        total_bill_amount_sum = total_bill_amount_sum+total_bill_amount;

                    }
                    bill.close();
                }while (p1.moveToNext());

            }
            h2.setText(String.valueOf(total_bill_amount_sum));

            // Due is the overdue bill total less the pay summed over the same overdue rows.
            float total_a = Float.parseFloat(h2.getText().toString());
            float pending_a = Float.parseFloat(h1.getText().toString());
            float due = total_a-pending_a;
            TextView h3 = (TextView) this$1.this$0.findViewById(R.id.pending_his_filter);
            h3.setText(String.valueOf(due));

            val$curly.dismiss();
            // '6' marks the overdue mode.
            this$1.this$0.defaultCountryFlag = "6";
        }




    }
}
