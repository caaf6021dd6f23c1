/*
 * Builds a grid in code: a header row with the seven labels, then one row per User_privilege
 * record ordered by _id. Each row shows the user name from column 1 and a check box for each of
 * columns 3 to 9. Toggling a box writes "yes" or "no" to that column through the content provider.
 * It then posts a change notification whose URI carries operation=update and the row's _id.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Edits User_privilege, one row a user: the columns the control-panel menus check (3 product,
 * 4 report, 5 settings, 6 backup, 7 customer, 8 ingredients, 9 cloud) as "yes"/"no" check boxes.
 */
public class UserPrivilege extends AppCompatActivity {
    /**
     * Labels match columns only by position: label i belongs to column FIRST_COLUMN + i, so
     * changing the order of either misaligns them.
     */
    static final String[] LABELS = {"Product", "Report", "Settings", "Backup", "Customer", "Ingredients", "Cloud"};
    /**
     * Privileges start at column index 3, so "Cloud" (i = 6) is column 9.
     */
    static final int FIRST_COLUMN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_privilege);
        getSupportActionBar().setTitle("User privileges");
        TableLayout table = findViewById(R.id.privilegetable);
        TableRow header = new TableRow(this);
        // An empty cell above the user-name column keeps each label over its check boxes.
        header.addView(new TextView(this));
        for (String label : LABELS) {
            TextView text = new TextView(this);
            text.setText(label);
            header.addView(text);
        }
        table.addView(header);
        SQLiteDatabase db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM User_privilege ORDER BY _id", null);
        while (c.moveToNext()) {
            TableRow row = new TableRow(this);
            TextView user = new TextView(this);
            user.setText(c.getString(1));
            row.addView(user);
            // The id and column name are captured now because the cursor has moved on or been
            // closed by the time a listener runs.
            String id = c.getString(0);
            for (int i = 0; i < LABELS.length; i++) {
                String column = c.getColumnName(FIRST_COLUMN + i);
                CheckBox box = new CheckBox(this);
                // Any value other than exactly "yes", null included, shows unchecked. The box is
                // set before its listener is attached, so loading the stored value writes nothing
                // back.
                box.setChecked("yes".equals(c.getString(FIRST_COLUMN + i)));
                box.setOnCheckedChangeListener((view, checked) -> {
                    ContentValues values = new ContentValues();
                    values.put(column, checked ? "yes" : "no");
                    getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User_privilege"),
                            values, "_id = ?", new String[]{id});
                    getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider").path("User_privilege")
                            .appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build(), null);
                });
                row.addView(box);
            }
            table.addView(row);
        }
        c.close();
    }
}
