package com.nornetor.ivepos.A4;

import android.content.Context;

import java.io.File;

/** Where the A4 printers write their PDF. */
public class Common {

    /** The app's folder for the PDF, ending with a separator; made if missing. */
    public static String getAppPath(Context context) {
        // getExternalFilesDir(null) is the app's own storage, so writing there needs no storage
        // permission.
        File dir = new File(context.getExternalFilesDir(null), "A4");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
