/*
 * Lets the user view, edit or reset the shop's opening and closing day and time through a dialog
 * backed by the single Working_hours row. The click listener builds the dialog and fills it from
 * the row's first record. It then wires save, restore, cancel and two time pickers. Save and
 * restore both write through the content resolver and publish a change URI carrying the row's _id.
 * Both then copy the chosen values into the four summary TextViews passed in. The dialog's time
 * fields are stored on the GlobalPreferenceActivity, so the activity's time-picker listeners and
 * this class share them.
 */
package com.nornetor.ivepos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Click handler for the working-hours setting; it holds the owning preference activity and the
 * four summary labels that it refreshes after a save or restore.
 */
class WorkingHoursClickListener implements View.OnClickListener {
    final GlobalPreferenceActivity preferenceActivity;
    final TextView openDayText;
    final TextView openTimeText;
    final TextView closeDayText;
    final TextView closeTimeText;

    /**
     * The four TextViews are the labels outside the dialog; this class only writes to them, never
     * reads them.
     */
    WorkingHoursClickListener(GlobalPreferenceActivity globalPreferenceActivity, TextView openDayText, TextView openTimeText, TextView closeDayText, TextView closeTimeText) {
        this.preferenceActivity = globalPreferenceActivity;
        this.openDayText = openDayText;
        this.openTimeText = openTimeText;
        this.closeDayText = closeDayText;
        this.closeTimeText = closeTimeText;
    }

    @Override
    public void onClick(View view) {

        Dialog myWorkinghoursDialog = new Dialog(this.preferenceActivity.getActivity(), R.style.timepicker_date_dialog);
        myWorkinghoursDialog.setContentView(R.layout.dialog_settings_working_hours);
        // Keeps the soft keyboard hidden when the dialog opens, since every field here is a
        // spinner or a tapped time label.
        myWorkinghoursDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        myWorkinghoursDialog.show();
        ImageButton cancel = (ImageButton) myWorkinghoursDialog
                .findViewById(R.id.btncancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                myWorkinghoursDialog.dismiss();

            }
        });
        final Spinner openingDaySpinner = (Spinner) myWorkinghoursDialog.findViewById(R.id.opening_day);
        final Spinner closingDaySpinner = (Spinner) myWorkinghoursDialog.findViewById(R.id.closing_day);
        // Dialog time labels go into activity fields rather than locals, so the activity's
        // time-picker listeners and the save handler below read the same views. These assignments
        // must come before the listeners at the end of this method are attached.
        this.preferenceActivity.openTimeTextView = (TextView) myWorkinghoursDialog.findViewById(R.id.opening_time);
        this.preferenceActivity.closeTimeTextView = (TextView) myWorkinghoursDialog.findViewById(R.id.closing_time);

        String selectQuery = "SELECT * FROM Working_hours";
        // Only the first row is read; if the table is empty, the spinners and time labels keep
        // their layout defaults.
        Cursor originalWorkinghours = this.preferenceActivity.db.rawQuery(selectQuery, null);
        String oDay = "";
        String oTime = "";
        String cDay = "";
        String cTime = "";
        if (originalWorkinghours.moveToFirst()) {
            // Columns 1 to 4 are read by position, so this depends on the table's column order
            // rather than on column names.
            oDay = originalWorkinghours.getString(1);
            oTime = originalWorkinghours.getString(2);
            cDay = originalWorkinghours.getString(3);
            cTime = originalWorkinghours.getString(4);

            // The opening-day spinner is always reset to its first entry whatever day is stored,
            // while the closing day picks entry 0 for "Today" and entry 1 for anything else.
            openingDaySpinner.setSelection(0);
            this.preferenceActivity.openTimeTextView.setText(oTime);
            if (cDay.toString().equals("Today")) {
                closingDaySpinner.setSelection(0);
            } else {
                closingDaySpinner.setSelection(1);
            }
            this.preferenceActivity.closeTimeTextView.setText(cTime);
        }
        originalWorkinghours.close();
        // on submit
        ImageButton save = (ImageButton) myWorkinghoursDialog.findViewById(R.id.btnsave);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Re-queries on each save instead of reusing the earlier cursor, which is already
                // closed; the row's _id from column 0 targets the update.
                String selectQuery = "SELECT * FROM Working_hours";
                Cursor originalWorkinghours = preferenceActivity.db.rawQuery(selectQuery, null);
                String orginalid;

                if (originalWorkinghours.moveToFirst()) {
                    orginalid = originalWorkinghours.getString(0);

                    ContentValues updatestring = new ContentValues();
                    updatestring.put("opening", openingDaySpinner.getSelectedItem().toString());
                    updatestring.put("opening_time", preferenceActivity.openTimeTextView.getText().toString());
                    updatestring.put("closing", closingDaySpinner.getSelectedItem().toString());
                    updatestring.put("closing_time", preferenceActivity.closeTimeTextView.getText().toString());
                    // The "system" times come from the activity's openTimeLabel and
                    // closeTimeLabel, not from the dialog labels, so they hold whatever the
                    // activity last stored there.
                    updatestring.put("opening_time_system", preferenceActivity.openTimeLabel.getText().toString());
                    updatestring.put("closing_time_system", preferenceActivity.closeTimeLabel.getText().toString());
                    String where = "_id = '" + orginalid + "'";

                    // Writes go through the sync content provider rather than the local db handle,
                    // so the provider sees the change.
                    preferenceActivity.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Working_hours");
                    preferenceActivity.getActivity().getContentResolver().update(preferenceActivity.contentUri, updatestring, where, new String[]{});

                    //Inform the change of record.
                    preferenceActivity.resultUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.nornetor.ivepos.syncapp.provider").path("Working_hours").appendQueryParameter("operation", "update").appendQueryParameter("_id", orginalid).build();
                    preferenceActivity.getActivity().getContentResolver().notifyChange(preferenceActivity.resultUri, null);
                }
                originalWorkinghours.close();
                // The summary labels are refreshed even when no row existed and nothing was
                // written.
                openDayText.setText(openingDaySpinner.getSelectedItem().toString());
                openTimeText.setText(preferenceActivity.openTimeTextView.getText().toString());
                // Any closing selection other than "Today" is shown as "Tomorrow".
                if (closingDaySpinner.getSelectedItem().toString().equals("Today")) {
                    closeDayText.setText("Today");
                } else {
                    closeDayText.setText("Tomorrow");
                }
                closeTimeText.setText(preferenceActivity.closeTimeTextView.getText().toString());
                myWorkinghoursDialog.dismiss();
            }
        });


        ImageButton restore = (ImageButton) myWorkinghoursDialog.findViewById(R.id.btnrestore);
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder confirm = new AlertDialog.Builder(preferenceActivity.getActivity());
                confirm.setTitle("Warning");
                // Asks before overwriting, because the reset replaces both days and times at once.
                confirm.setMessage("\nDo you want to reset to default working hours(12:01 AM to 11:59 PM)?\n");
                confirm.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String selectQuery = "SELECT * FROM Working_hours";
                        Cursor originalWorkinghours = preferenceActivity.db.rawQuery(selectQuery, null);
                        String orginalid;

                        if (originalWorkinghours.moveToFirst()) {
                            orginalid = originalWorkinghours.getString(0);

                            ContentValues updatestring = new ContentValues();
                            // Default span is the whole same day: 12:01 AM to 11:59 PM for
                            // display, stored in 24-hour form as 00:01 and 23:59.
                            updatestring.put("opening", "Today");
                            updatestring.put("opening_time", "12:01 AM");
                            updatestring.put("closing", "Today");
                            updatestring.put("closing_time", "11:59 PM");
                            updatestring.put("opening_time_system", "00:01");
                            updatestring.put("closing_time_system", "23:59");

                            String where = "_id = '" + orginalid + "'";

                            preferenceActivity.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Working_hours");
                            preferenceActivity.getActivity().getContentResolver().update(preferenceActivity.contentUri, updatestring, where, new String[]{});

                            //Inform the change of record.
                            preferenceActivity.resultUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.nornetor.ivepos.syncapp.provider").path("Working_hours").appendQueryParameter("operation", "update").appendQueryParameter("_id", orginalid).build();
                            preferenceActivity.getActivity().getContentResolver().notifyChange(preferenceActivity.resultUri, null);
                        }
                        originalWorkinghours.close();
                        // Closes the confirmation and then the working-hours dialog, and sets the
                        // summary labels to the same defaults that were just written.
                        dialog.cancel();
                        myWorkinghoursDialog.dismiss();
                        openDayText.setText("Today");
                        openTimeText.setText("12:01 AM");
                        closeDayText.setText("Today");
                        closeTimeText.setText("11:59 PM");
                    }
                });
                confirm.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                confirm.show();
            }
        });

        preferenceActivity.openTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a 12-hour picker (last argument false) starting at the activity's hour and
                // minute; the picked time is handled by the activity's timePickerListener_open.
                new TimePickerDialog(preferenceActivity.getActivity(), R.style.timepicker_date_dialog, preferenceActivity.timePickerListener_open, preferenceActivity.hour, preferenceActivity.minute, false).show();
            }
        });

        preferenceActivity.closeTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the opening picker, but the result goes to timePickerListener_close;
                // both pickers start from the same shared hour and minute.
                new TimePickerDialog(preferenceActivity.getActivity(), R.style.timepicker_date_dialog, preferenceActivity.timePickerListener_close, preferenceActivity.hour, preferenceActivity.minute, false).show();
            }
        });

    }

}
