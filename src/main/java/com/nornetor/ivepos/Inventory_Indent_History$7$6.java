/*
 * Turns the checked radio button into a filter number and stores it on the history screen. It then
 * hands showHistory the matching condition and arguments, together with that filter's binder,
 * search watcher and query provider. The working-hours and custom filters first write their
 * yyyyMMddHHmm range keys into the screen's hidden views, because later searches read the range
 * back from there. The dialog closes after the choice is applied.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Apply button of the history filter dialog: lists the indents of the chosen filter with the
 * binder, search watcher and search query of that filter (Inventory_Indent_History$7$6$N), and
 * remembers the filter for the next opening and for the totals refreshed after a payment.
 */
class Inventory_Indent_History$7$6 implements View.OnClickListener {
    /**
     * Supplies the history screen, and the Country_Selection cursor that the overdue filter's
     * pickers need.
     */
    final Inventory_Indent_History$7 filterListener;
    final RadioButton workingHours, customTime, allTime, pendingList, paidList, otherDues;
    final String today, todayDisplay, time;
    /**
     * tomorrow gives the closing day when the working hours end on the next day.
     */
    final Date yesterday, tomorrow;
    final Dialog dialog;

    /**
     * onCreate of the history screen builds this with null buttons, dates and dialog, then calls
     * show(3) directly. This works because the all-time branch touches none of them.
     */
    Inventory_Indent_History$7$6(Inventory_Indent_History$7 filterListener, RadioButton workingHours, String today, String todayDisplay, String time,
                                 Date yesterday, Date tomorrow, Dialog dialog, RadioButton customTime, RadioButton allTime,
                                 RadioButton pendingList, RadioButton paidList, RadioButton otherDues) {
        this.filterListener = filterListener;
        this.workingHours = workingHours;
        this.today = today;
        this.todayDisplay = todayDisplay;
        this.time = time;
        this.yesterday = yesterday;
        this.tomorrow = tomorrow;
        this.dialog = dialog;
        this.customTime = customTime;
        this.allTime = allTime;
        this.pendingList = pendingList;
        this.paidList = paidList;
        this.otherDues = otherDues;
    }

    @Override
    public void onClick(View view) {
        // The array order sets the filter numbers: working hours 1, custom 2, all 3, pending 4,
        // paid 5, overdue 6.
        RadioButton[] choices = {workingHours, customTime, allTime, pendingList, paidList, otherDues};
        for (int i = 0; i < choices.length; i++) {
            // Each checked button applies its filter. With none checked, the list stays as it was
            // and the dialog still closes.
            if (choices[i].isChecked()) {
                show(i + 1);
            }
        }
        dialog.dismiss();
    }

    void show(int filter) {
        Inventory_Indent_History history = filterListener.history;
        // Stored as text, so overdue is kept as "6".
        history.selectedFilter = String.valueOf(filter);
        history.flag_change_pref = history.selectedFilter;
        // Keys are equal-length yyyyMMddHHmm strings, so text comparison orders them by time.
        String range = "datetimee_new_from >= ? AND datetimee_new_from <= ?";
        if (filter == 1) {
            // Today's working hours (first Working_hours row); a closing "Tomorrow" ends the range
            // on the next day.
            String open = "0000", close = "2359", closeDay = today;
            Cursor hours = history.db.rawQuery("SELECT * FROM Working_hours", null);
            if (hours.moveToFirst()) {
                // Columns 5 and 6 hold the times with a colon, so "09:30" becomes "0930". Column 3
                // marks a next-day close: open "22:00" with close "02:00" and "Tomorrow" spans
                // today+"2200" to the next day+"0200".
                open = hours.getString(5).replace(":", "");
                close = hours.getString(6).replace(":", "");
                if (hours.getString(3).equals("Tomorrow")) {
                    closeDay = new SimpleDateFormat("yyyyMMdd").format(tomorrow);
                }
            }
            hours.close();
            // Written before showHistory because fetchCountriesByName1_workinghours reads these
            // views on every later search.
            history.fromfilter_date.setText(today + open);
            history.tofilter_date.setText(closeDay + close);
            history.showHistory(range, new String[]{history.fromfilter_date.getText().toString(), history.tofilter_date.getText().toString()},
                    new Inventory_Indent_History$7$6$4(this), new Inventory_Indent_History$7$6$2(this), new Inventory_Indent_History$7$6$3(this));
        } else if (filter == 2) {
            // The date views lose their spaces and get the hidden HHmm time appended, giving
            // yyyyMMdd+HHmm keys that the custom search reads back.
            history.customfromdate.setText(history.text.getText().toString().replace(" ", "") + history.openDfTimeHidden.getText().toString());
            history.customtodate.setText(history.text2.getText().toString().replace(" ", "") + history.closeDfTimeHidden.getText().toString());
            history.showHistory(range, new String[]{history.customfromdate.getText().toString(), history.customtodate.getText().toString()},
                    new Inventory_Indent_History$7$6$7(this), new Inventory_Indent_History$7$6$5(this), new Inventory_Indent_History$7$6$6(this));
        } else if (filter == 3) {
            // An empty condition makes showHistory drop the WHERE clause, and the search adds no
            // range.
            history.showHistory("", new String[0],
                    new Inventory_Indent_History$7$6$10(this), new Inventory_Indent_History$7$6$8(this), new Inventory_Indent_History$7$6$9(this));
        } else if (filter == 4) {
            // pending is compared as text, so "0" and "0.0" both count as settled, and "0.00" does
            // not.
            history.showHistory("pending != '0' AND pending != '0.0'", new String[0],
                    new Inventory_Indent_History$7$6$13(this), new Inventory_Indent_History$7$6$11(this), new Inventory_Indent_History$7$6$12(this));
        } else if (filter == 5) {
            history.showHistory("pending = '0' OR pending = '0.0'", new String[0],
                    new Inventory_Indent_History$7$6$16(this), new Inventory_Indent_History$7$6$14(this), new Inventory_Indent_History$7$6$15(this));
        } else {
            // kk formats hours from 1 to 24, so just after midnight the key ends in 24xx rather
            // than 00xx.
            String now = new SimpleDateFormat("yyyyMMddkkmm").format(new Date());
            // Only the overdue filter binds its rows through the pickers binder.
            Inventory_Indent_History_Pickers pickers = new Inventory_Indent_History_Pickers(history, filterListener.cursor);
            // The query provider gets the same now key, so searches compare due keys with the
            // moment the filter was applied.
            history.showHistory("datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[]{now},
                    new Inventory_Indent_History_Pickers_ListBinder_ViewBinder(new Inventory_Indent_History_Pickers_ListBinder(pickers)),
                    new Inventory_Indent_History$7$6$17(this), new Inventory_Indent_History$7$6$18(this, now));
        }
    }
}
