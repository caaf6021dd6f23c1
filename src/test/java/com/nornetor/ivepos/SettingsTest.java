package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Context context;
    SQLiteDatabase appdata;

    @Before
    public void start() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context = RuntimeEnvironment.getApplication();
        appdata = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
    }

    void account(String selection) {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("account_selection", selection).commit();
    }

    /** Shows a settings page the way the settings menu does: swapped into the host's container. */
    <F extends Fragment> F show(F page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    String value(String sql) {
        Cursor c = appdata.rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    void workingHoursRow() {
        ContentValues row = new ContentValues();
        row.put("day1", "Today");
        row.put("opening_time", "12:01 AM");
        row.put("day2", "Today");
        row.put("closing_time", "11:59 PM");
        row.put("opening_time_system", "00:01");
        row.put("closing_time_system", "23:59");
        appdata.insert("Working_hours", null, row);
    }

    void pickTime(TextView timeView, int hour, int minute) {
        timeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // P14 Retail: the working-hours dialog of the Retail settings page saves the day and times.
    @Test
    public void retailWorkingHoursSaved() {
        account("Retail");
        workingHoursRow();
        GlobalPreferenceActivity_Retail page = show(new GlobalPreferenceActivity_Retail());
        assertEquals("11:59 PM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());

        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView openTime = (TextView) dialog.findViewById(R.id.opening_time);
        TextView closeTime = (TextView) dialog.findViewById(R.id.closing_time);
        assertEquals("12:01 AM", openTime.getText().toString());
        pickTime(openTime, 9, 5);
        pickTime(closeTime, 1, 30);
        ((Spinner) dialog.findViewById(R.id.closing_day)).setSelection(1);
        dialog.findViewById(R.id.btnsave).performClick();

        Cursor c = appdata.rawQuery("SELECT opening, opening_time, closing, closing_time, opening_time_system, closing_time_system FROM Working_hours", null);
        assertTrue(c.moveToFirst());
        assertEquals("Today", c.getString(0));
        assertEquals("9:05 AM", c.getString(1));
        assertEquals("Tomorrow", c.getString(2));
        assertEquals("1:30 AM", c.getString(3));
        assertEquals("09:05", c.getString(4));
        assertEquals("01:30", c.getString(5));
        c.close();
        assertEquals("Tomorrow", ((TextView) page.getView().findViewById(R.id.day2)).getText().toString());
        assertEquals("9:05 AM", ((TextView) page.getView().findViewById(R.id.time1)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    // P14 Retail restore: "yes" on the warning resets the row to 12:01 AM - 11:59 PM, "no" keeps it.
    @Test
    public void retailWorkingHoursRestored() {
        account("Retail");
        workingHoursRow();
        appdata.execSQL("UPDATE Working_hours SET opening_time = '9:00 AM', closing = 'Tomorrow', closing_time_system = '02:00'");
        GlobalPreferenceActivity_Retail page = show(new GlobalPreferenceActivity_Retail());
        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btnrestore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9:00 AM", value("SELECT opening_time FROM Working_hours"));

        dialog.findViewById(R.id.btnrestore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12:01 AM", value("SELECT opening_time FROM Working_hours"));
        assertEquals("Today", value("SELECT closing FROM Working_hours"));
        assertEquals("23:59", value("SELECT closing_time_system FROM Working_hours"));
        assertEquals("11:59 PM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
