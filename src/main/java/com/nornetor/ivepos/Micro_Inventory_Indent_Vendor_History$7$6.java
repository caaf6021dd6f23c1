/*
 * Applies the choice made in the filter dialog. For each checked radio button it builds a WHERE
 * condition ending in AND, with its arguments, calls the activity's show, adds a search watcher to
 * the search field and records the filter number in filterType. The range filters also store their
 * from and to keys in the activity's hidden range views, which the matching search methods read
 * back. If none is checked the list stays as it was and the dialog still closes.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Apply of the vendor history's filter dialog: shows the vendor's indents of the working day
 * (Working_hours), of the custom range, of all time, the pending ones, the paid ones or the overdue
 * ones, each with its currency binder, search watcher and search query
 * (Micro_Inventory_Indent_Vendor_History$7$6$1 to $18, three a filter), and closes the dialog.
 */
class Micro_Inventory_Indent_Vendor_History$7$6 implements View.OnClickListener {
    /**
     * Both fields name the same filter-dialog listener.
     */
    final Micro_Inventory_Indent_Vendor_History$7 this$1;
    final Micro_Inventory_Indent_Vendor_History$7 outer;
    final RadioButton workingHours, customTime, allTime, pendingList, paidList, otherDues;
    /**
     * today is the yyyyMMdd key from which the ranges and the overdue check are built; currentTime
     * is compared after its colons are removed.
     */
    final String today, todayDisplay, currentTime;
    final Date yesterday, tomorrow;
    final Dialog dialog;

    Micro_Inventory_Indent_Vendor_History$7$6(Micro_Inventory_Indent_Vendor_History$7 outer, RadioButton workingHours, String today, String todayDisplay, String currentTime, Date yesterday, Date tomorrow, Dialog dialog, RadioButton customTime, RadioButton allTime, RadioButton pendingList, RadioButton paidList, RadioButton otherDues) {
        this.this$1 = outer;
        this.outer = outer;
        this.workingHours = workingHours;
        this.today = today;
        this.todayDisplay = todayDisplay;
        this.currentTime = currentTime;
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
        Micro_Inventory_Indent_Vendor_History history = this$1.this$0;
        // Formats yesterday and tomorrow in the same yyyyMMdd form as today.
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
        if (workingHours.isChecked()) {
            // The working day runs from the opening time to the closing time, on the next date when
            // it closes "Tomorrow"; before opening, the day still running is the one begun yesterday.
            String from = today + "0000", to = today + "2400";
            // Only the first Working_hours row is read. With no row, the range stays the whole
            // calendar day, today plus "0000" to today plus "2400".
            Cursor hours = history.db.rawQuery("SELECT * FROM Working_hours", null);
            if (hours.moveToFirst()) {
                // Columns 5 and 6 hold the opening and closing times; removing the colons turns
                // "09:30" into "0930" so they compare as HHmm.
                String open = hours.getString(5).replace(":", ""), close = hours.getString(6).replace(":", "");
                boolean overnight = "Tomorrow".equals(hours.getString(3));
                // Example: opening 1800, closing 0200, overnight. At 0100 it is before opening, so
                // the range runs from yesterday 1800 to today 0200. At 2000 it runs from today
                // 1800 to tomorrow 0200. Without overnight, the range runs from today's opening to
                // today's closing.
                boolean beforeOpening = currentTime.replace(":", "").compareTo(open) < 0;
                if (overnight && beforeOpening) {
                    from = key.format(yesterday) + open;
                    to = today + close;
                } else {
                    from = today + open;
                    to = (overnight ? key.format(tomorrow) : today) + close;
                }
            }
            hours.close();
            // Kept on the activity because fetchCountriesByName1_workinghours reads these to
            // search within the same range.
            history.fromRange.setText(from);
            history.toRange.setText(to);
            history.show("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", new String[]{from, to},
                    new Micro_Inventory_Indent_Vendor_History$7$6$1(this), new Micro_Inventory_Indent_Vendor_History$7$6$3(this));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$2(this));
            history.filterType = "1";
        }
        if (customTime.isChecked()) {
            // The date text with its spaces removed, followed by the time text, forming a
            // date-then-time key like the working-hours range.
            String from = history.fromDateText.getText().toString().replace(" ", "") + history.fromTimeText.getText().toString();
            String to = history.toDateText.getText().toString().replace(" ", "") + history.toTimeText.getText().toString();
            // Read back by fetchCountriesByName1_customtime.
            history.customFromRange.setText(from);
            history.customToRange.setText(to);
            history.show("datetimee_new_from >= ? AND datetimee_new_from <= ? AND ", new String[]{from, to},
                    new Micro_Inventory_Indent_Vendor_History$7$6$4(this), new Micro_Inventory_Indent_Vendor_History$7$6$6(this));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$5(this));
            history.filterType = "2";
        }
        if (allTime.isChecked()) {
            history.show("", new String[0], new Micro_Inventory_Indent_Vendor_History$7$6$7(this), new Micro_Inventory_Indent_Vendor_History$7$6$9(this));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$8(this));
            history.filterType = "3";
        }
        if (pendingList.isChecked()) {
            // pending is text, so both "0" and the "%.1f" form "0.0" count as nothing pending.
            history.show("pending != '0' AND pending != '0.0' AND ", new String[0], new Micro_Inventory_Indent_Vendor_History$7$6$10(this), new Micro_Inventory_Indent_Vendor_History$7$6$12(this));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$11(this));
            history.filterType = "4";
        }
        if (paidList.isChecked()) {
            history.show("(pending = '0' OR pending = '0.0') AND ", new String[0], new Micro_Inventory_Indent_Vendor_History$7$6$13(this), new Micro_Inventory_Indent_Vendor_History$7$6$15(this));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$14(this));
            history.filterType = "5";
        }
        if (otherDues.isChecked()) {
            // today is bound as the query argument and is also handed to the search query object,
            // which needs it again.
            history.show("datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND ", new String[]{today}, new Micro_Inventory_Indent_Vendor_History$7$6$16(this), new Micro_Inventory_Indent_Vendor_History$7$6$18(this, today));
            history.text().addTextChangedListener(new Micro_Inventory_Indent_Vendor_History$7$6$17(this));
            history.filterType = "6";
        }
        // Closes the dialog whichever filters ran.
        dialog.dismiss();
    }
}
