package com.nornetor.ivepos;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Settings page of the Retail account (PreferenceMenuFragment picks it when account_selection is
 * neither Dine nor Qsr): the quick-service settings page, whose working-hours row opens the Retail
 * working-hours dialog (RetailWorkingHoursListener), whose scale row pairs the Retail billing
 * screen's scale (Weighing_Scale_Configuration_Retail) and whose added tables get the Retail screen's
 * columns instead.
 */
public class GlobalPreferenceActivity_Retail extends GlobalPreferenceActivity_Qsr {

    Uri targetUri;

    /** Time views of the open working-hours dialog (set by RetailWorkingHoursListener). */
    TextView openTimeText;
    TextView closeTimeText;
    /** 24-hour forms of the chosen times (opening_time_system, closing_time_system). */
    TextView openTimeSummary;
    TextView closeTimeSummary;

    /** The Retail dialog's time pickers: they fill the dialog's time views and their 24-hour forms. */
    TimePickerDialog.OnTimeSetListener timePickerListener_open = (view, hourOfDay, minuteOfHour) -> {
        // hour and minute are shared by the open and close pickers, so they hold whichever was set
        // last.
        hour = hourOfDay;
        minute = minuteOfHour;
        openTimeText.setText(time12(hour, minute));
        openTimeSummary.setText(time24(hour, minute));
    };

    TimePickerDialog.OnTimeSetListener timePickerListener_close = (view, hourOfDay, minuteOfHour) -> {
        hour = hourOfDay;
        minute = minuteOfHour;
        closeTimeText.setText(time12(hour, minute));
        closeTimeSummary.setText(time24(hour, minute));
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // These views are never attached to a layout. They only carry the 24-hour strings, and
        // they stay empty when Working_hours has no row.
        openTimeSummary = new TextView(getActivity());
        closeTimeSummary = new TextView(getActivity());
        Cursor workingHours = db.rawQuery("SELECT * FROM Working_hours", null);
        if (workingHours.moveToFirst()) {
            // Columns 5 and 6 are read by position from SELECT *, so they depend on the table's
            // column order.
            openTimeSummary.setText(workingHours.getString(5));
            closeTimeSummary.setText(workingHours.getString(6));
        }
        workingHours.close();

        RelativeLayout workingHoursLayout = (RelativeLayout) rootView.findViewById(R.id.working_hours);
        workingHoursLayout.setOnClickListener(new RetailWorkingHoursListener(this,
                (TextView) rootView.findViewById(R.id.day1), (TextView) rootView.findViewById(R.id.time1),
                (TextView) rootView.findViewById(R.id.day2), (TextView) rootView.findViewById(R.id.time2)));

        rootView.findViewById(R.id.weighing_scale_settings).setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the one onRequestPermissionsResult checks before opening the
                // scale screen.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                // its result ("Weighing_stat") comes back to the page's onActivityResult (request code 0)
                startActivityForResult(new Intent(getActivity(), Weighing_Scale_Configuration_Retail.class), 0);
            }
        });
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied or cancelled request (empty grantResults) and any other request code go to the
        // parent handler.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), Weighing_Scale_Configuration_Retail.class), 0);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    void createTables(String table) {
        // Tables added here get the Retail billing screen's columns.
        BeveragesMenuFragment_Retail.createTables(db1, table);
    }

    static String time12(int hours, int mins) {
        String timeSet = hours >= 12 ? "PM" : "AM";
        // Midnight and noon show as 12. For example, 0 gives 12 AM, 12 gives 12 PM and 13 gives 1
        // PM.
        int h = hours % 12 == 0 ? 12 : hours % 12;
        // Only minutes are padded: 9 and 5 give "9:05 AM".
        return h + ":" + (mins < 10 ? "0" + mins : String.valueOf(mins)) + " " + timeSet;
    }

    static String time24(int hours, int mins) {
        // Both parts are padded to two digits: 9 and 5 give "09:05", and 13 and 30 give "13:30".
        return (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + (mins < 10 ? "0" + mins : String.valueOf(mins));
    }
}
