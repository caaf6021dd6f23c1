package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * Settings page of the Retail account (PreferenceMenuFragment picks it when account_selection is
 * neither Dine nor Qsr): the working hours, read from the first Working_hours row and changed through
 * RetailWorkingHoursListener's dialog.
 */
public class GlobalPreferenceActivity_Retail extends Fragment {

    SQLiteDatabase db;
    Uri targetUri;
    Uri notifyUri;
    int hour;
    int minute;

    /** Time views of the open working-hours dialog (set by RetailWorkingHoursListener). */
    TextView openTimeText;
    TextView closeTimeText;
    /** 24-hour forms of the chosen times (opening_time_system, closing_time_system). */
    TextView openTimeSummary;
    TextView closeTimeSummary;

    TimePickerDialog.OnTimeSetListener timePickerListener_open = (view, hourOfDay, minuteOfHour) -> {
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
        View rootView = inflater.inflate(R.layout.fragment_multi_globalpref1_retail, container, false);

        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        openTimeSummary = new TextView(getActivity());
        closeTimeSummary = new TextView(getActivity());

        TextView day1View = (TextView) rootView.findViewById(R.id.day1);
        TextView time1View = (TextView) rootView.findViewById(R.id.time1);
        TextView day2View = (TextView) rootView.findViewById(R.id.day2);
        TextView time2View = (TextView) rootView.findViewById(R.id.time2);

        Cursor workingHours = db.rawQuery("SELECT * FROM Working_hours", null);
        if (workingHours.moveToFirst()) {
            day1View.setText(workingHours.getString(1));
            time1View.setText(workingHours.getString(2));
            day2View.setText(workingHours.getString(3));
            time2View.setText(workingHours.getString(4));
            openTimeSummary.setText(workingHours.getString(5));
            closeTimeSummary.setText(workingHours.getString(6));
        }
        workingHours.close();

        RelativeLayout workingHoursLayout = (RelativeLayout) rootView.findViewById(R.id.working_hours);
        workingHoursLayout.setOnClickListener(new RetailWorkingHoursListener(this, day1View, time1View, day2View, time2View));

        return rootView;
    }

    static String time12(int hours, int mins) {
        String timeSet = hours >= 12 ? "PM" : "AM";
        int h = hours % 12 == 0 ? 12 : hours % 12;
        return h + ":" + (mins < 10 ? "0" + mins : String.valueOf(mins)) + " " + timeSet;
    }

    static String time24(int hours, int mins) {
        return (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + (mins < 10 ? "0" + mins : String.valueOf(mins));
    }
}
