package com.nornetor.ivepos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stock transfer screen's access to the app's default preferences (the same multi-process file the
 * other screens use).
 */
public class Stock_Transfer_Processing {

    public static SharedPreferences getDefaultSharedPreferencesMultiProcess(Context context) {
        // Delegating keeps every screen on the one shared preferences file.
        return SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context);
    }
}
