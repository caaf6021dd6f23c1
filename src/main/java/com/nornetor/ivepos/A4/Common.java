package com.nornetor.ivepos.A4;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** Where the A4 printers write their PDF, and when a saved bill goes to one. */
public class Common {

    /** The app's folder for the PDF, ending with a separator; made if missing. */
    public static String getAppPath(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "A4");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Opens the A4 invoice of a saved bill when the shop prints on A4 (Printerreceiptsize, as the refund reads it). */
    public static void printIfA4(Context context, String billNumber) {
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor size = db.rawQuery("SELECT * FROM Printerreceiptsize", null);
        if (size.moveToFirst() && "A4".equals(size.getString(1))) {
            context.startActivity(new Intent(context, A4_Printer_new.class).putExtra("billnumber", billNumber));
        }
        size.close();
    }
}
