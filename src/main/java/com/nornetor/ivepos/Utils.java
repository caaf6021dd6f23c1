package com.nornetor.ivepos;

import android.widget.TextView;

/** Small view helpers shared by the settings screens. */
public class Utils {

    /** The text a view shows, as a plain string. */
    public static String getString(TextView view) {
        // The view must not be null. Later edits to the view do not change the returned string.
        return view.getText().toString();
    }
}
