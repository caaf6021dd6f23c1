/*
 * Opens the retail working-hours dialog and wires its controls. Each click builds a new dialog and
 * loads the day spinners and time views from the first Working_hours row. It stores the two time
 * views on the preference as openTimeText and closeTimeText so the picker callbacks and the save
 * listener can reach them. Save, restore, cancel and both time views get their own listeners,
 * which reach the preference and the four summary views through this object.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

// Retail working hours dialog open listener
class RetailWorkingHoursListener implements View.OnClickListener {

    /**
     * These are the settings screen's db, time views, hour, minute and picker callbacks, which the
     * dialog's listeners read and write.
     */
    final GlobalPreferenceActivity_Retail preference;

    /**
     * These are summary views on the settings screen, and save and restore rewrite them after
     * updating the table.
     */
    final TextView openDaySummary;
    final TextView openTimeSummary;
    final TextView closeDaySummary;
    final TextView closeTimeSummary;

    RetailWorkingHoursListener(final GlobalPreferenceActivity_Retail preference, final TextView openDaySummary, final TextView openTimeSummary, final TextView closeDaySummary, final TextView closeTimeSummary) {
        this.preference = preference;
        this.openDaySummary = openDaySummary;
        this.openTimeSummary = openTimeSummary;
        this.closeDaySummary = closeDaySummary;
        this.closeTimeSummary = closeTimeSummary;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(
                this.preference.getActivity(),
                R.style.timepicker_date_dialog);

        dialog.setContentView(R.layout.dialog_settings_working_hours);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        // Cancel button
        final ImageButton CancelButton = (ImageButton) dialog.findViewById(R.id.btncancel);
        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Opening day, Closing day spinner
        final Spinner openDaySpinner = (Spinner) dialog.findViewById(R.id.opening_day);
        final Spinner closeDaySpinner = (Spinner) dialog.findViewById(R.id.closing_day);

        // Opening time textview and time picker
        this.preference.openTimeText = (TextView) dialog.findViewById(R.id.opening_time);

        // Closing time textview and time picker
        this.preference.closeTimeText = (TextView) dialog.findViewById(R.id.closing_time);

        // Only the first row is read. The column indexes below assume the order _id, opening day,
        // opening time, closing day, closing time. With no rows, the views keep their layout
        // defaults.
        final Cursor cursor = this.preference.db.rawQuery("SELECT * FROM Working_hours", null);
        if (cursor.moveToFirst()) {
            final String openDay = cursor.getString(1 /* opening day */);
            final String openTime = cursor.getString(2 /* opening time */);
            final String closeDay = cursor.getString(3 /* closing day */);
            final String closeTime = cursor.getString(4 /* closing time */);
            // The opening-day spinner always starts on its first entry.
            openDaySpinner.setSelection(0);
            this.preference.openTimeText.setText(openTime);
            // A stored closing day of "Today" selects position 0, and any other value, for example
            // "Tomorrow", selects position 1.
            if (closeDay.toString().equals("Today")) {
                closeDaySpinner.setSelection(0);
            } else {
                closeDaySpinner.setSelection(1);
            }
            this.preference.closeTimeText.setText(closeTime);
        }
        cursor.close();

        // Save button
        final ImageButton btnsave = (ImageButton) dialog.findViewById(R.id.btnsave);
        // Save reads the spinners directly and the time views through the preference fields set
        // above. Those fields are replaced each time this dialog opens.
        btnsave.setOnClickListener(new RetailWorkingHoursSaveListener(this, openDaySpinner, closeDaySpinner, dialog));

        // Restore button
        final ImageButton restore = (ImageButton) dialog.findViewById(R.id.btnrestore);
        restore.setOnClickListener(new RetailWorkingHoursRestoreListener(this, dialog));

        // Open time picker
        this.preference.openTimeText.setOnClickListener(new RetailOpenTimePickerListener(this));

        // Close time picker
        this.preference.closeTimeText.setOnClickListener(new RetailCloseTimePickerListener(this));

    }
}
