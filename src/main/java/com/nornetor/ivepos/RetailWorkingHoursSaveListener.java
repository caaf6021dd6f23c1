/*
 * Saves the retail working-hours dialog by writing the chosen days and times to the first
 * Working_hours row through the content provider and posting an update notification for that row.
 * It then copies the values into the settings summaries and closes the dialog. It reads the
 * spinners passed in and the time views that the parent listener stored on the preference.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import com.nornetor.ivepos.syncapp.StubProviderApp;

// Retail working hours dialog save listener
class RetailWorkingHoursSaveListener implements View.OnClickListener {

    final RetailWorkingHoursListener parent;
    final Spinner openDaySpinner;
    final Spinner closeDaySpinner;
    final Dialog dialog;

    RetailWorkingHoursSaveListener(final RetailWorkingHoursListener parent, final Spinner openDaySpinner, final Spinner closeDaySpinner, final Dialog dialog) {
        this.parent = parent;
        this.openDaySpinner = openDaySpinner;
        this.closeDaySpinner = closeDaySpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Only the first row is updated. With an empty table nothing is written, but the summaries
        // below still change.
        final Cursor cursor = this.parent.preference.db.rawQuery("SELECT * FROM Working_hours", null);
        if (cursor.moveToFirst()) {
            final String id = cursor.getString(0 /* _id */);
            final ContentValues settingData = new ContentValues();
            settingData.put("opening", openDaySpinner.getSelectedItem().toString());
            settingData.put("opening_time", this.parent.preference.openTimeText.getText().toString());
            settingData.put("closing", closeDaySpinner.getSelectedItem().toString());
            settingData.put("closing_time", this.parent.preference.closeTimeText.getText().toString());
            // The system-format times are read from the preference's own openTimeSummary and
            // closeTimeSummary before the parent's summaries are rewritten below. The reset writes
            // values such as 00:01 and 23:59 to these columns.
            settingData.put("opening_time_system", this.parent.preference.openTimeSummary.getText().toString());
            settingData.put("closing_time_system", this.parent.preference.closeTimeSummary.getText().toString());
            final String where = "_id = '" + id + "'";

            this.parent.preference.targetUri = (Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Working_hours"));
            this.parent.preference.getActivity().getContentResolver().update(this.parent.preference.targetUri, settingData, where, new String[]{});
            // Uses the same notify URI shape as the reset: the table path plus operation=update
            // and the row id.
            this.parent.preference.notifyUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Working_hours").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.parent.preference.getActivity().getContentResolver().notifyChange(this.parent.preference.notifyUri, null);
        }
        cursor.close();

        this.parent.openDaySummary.setText(openDaySpinner.getSelectedItem().toString());
        this.parent.openTimeSummary.setText(this.parent.preference.openTimeText.getText().toString());

        // Exactly "Today" is shown as is, and every other selection is shown as "Tomorrow".
        final String closeDay = closeDaySpinner.getSelectedItem().toString();
        if (closeDay.equals("Today")) {
            this.parent.closeDaySummary.setText("Today");
        } else {
            this.parent.closeDaySummary.setText("Tomorrow");
        }
        this.parent.closeTimeSummary.setText(this.parent.preference.closeTimeText.getText().toString());

        dialog.dismiss();
    }
}
