package com.nornetor.ivepos;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A time picked in the indent and history screens: shown as "hh:mm aa", kept as "HHmm" (the form the datetimee_new_* keys end in). */
final class IndentTime {

    private IndentTime() {
    }

    static void show(TextView display, TextView key, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Hour 21, minute 5 shows "09:05 PM" (the marker text follows the default locale) and keys
        // "2105".
        display.setText(new SimpleDateFormat("hh:mm aa").format(calendar.getTime()));
        key.setText(new SimpleDateFormat("HHmm").format(calendar.getTime()));
    }
}
