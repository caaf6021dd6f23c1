/*
 * Handles the Yes answer of the reset prompt. It writes default hours (Today 12:01 AM to Today
 * 11:59 PM, system times 00:01 and 23:59) to the first Working_hours row through the content
 * provider and announces the change. It then closes both dialogs and shows the defaults in the
 * settings summaries.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;

import com.nornetor.ivepos.syncapp.StubProviderApp;

// QSR working hours restore listener
class QsrWorkingHoursRestoreConfirmListener implements DialogInterface.OnClickListener {

    final QsrWorkingHoursRestoreListener restoreListener;

    QsrWorkingHoursRestoreConfirmListener(QsrWorkingHoursRestoreListener restoreListener) {
        this.restoreListener = restoreListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The row id is found through the local database, but the write itself goes through the
        // content resolver.
        final Cursor cursor = this.restoreListener.parent.preference.db.rawQuery("SELECT * FROM Working_hours", null);
        if (cursor.moveToFirst()) {
            final String id = cursor.getString(0 /* _id */);
            final ContentValues settingData = new ContentValues();
            settingData.put("opening", "Today");
            settingData.put("opening_time", "12:01 AM");
            settingData.put("closing", "Today");
            settingData.put("closing_time", "11:59 PM");
            settingData.put("opening_time_system", "00:01");
            settingData.put("closing_time_system", "23:59");
            // The id read above is quoted into the selection, for example _id = '1'.
            final String where = "_id = '" + id + "'";

            this.restoreListener.parent.preference.contentUri = (Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Working_hours"));
            this.restoreListener.parent.preference.getActivity().getContentResolver().update(this.restoreListener.parent.preference.contentUri, settingData, where, new String[]{});
            this.restoreListener.parent.preference.notifyUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Working_hours").appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build();
            this.restoreListener.parent.preference.getActivity().getContentResolver().notifyChange(this.restoreListener.parent.preference.notifyUri, null);
        }
        cursor.close();

        // Closes the confirmation prompt first, then the working-hours dialog behind it.
        dialog.cancel();

        this.restoreListener.dialog.dismiss();

        // These lines also run when the table had no row, so the summaries show the defaults even
        // though nothing was written.
        this.restoreListener.parent.openDaySummary.setText("Today");
        this.restoreListener.parent.openTimeSummary.setText("12:01 AM");
        this.restoreListener.parent.closeDaySummary.setText("Today");
        this.restoreListener.parent.closeTimeSummary.setText("11:59 PM");
    }
}
