/*
 * Shows which printer a KOT slot holds and starts that slot's printer search for the kitchen name
 * typed on the screen. Subclasses override only slotTable and searchScreen, so the title number,
 * the row read on resume and the search screen all follow from those two methods. The slot row is
 * read again on every resume, so a printer saved by the search screen shows when the user comes
 * back.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A KOT printer slot: shows the printer kept in IPConn_KOT1 and, for the kitchen (department) typed
 * here, opens the printer search of the slot, which comes back here.
 */
public class Connect_KOT1 extends AppCompatActivity {

    /** The slot's table, IPConn_KOT&lt;n&gt;. */
    String slotTable() {
        return "IPConn_KOT1";
    }

    Class<?> searchScreen() {
        return SearchIPActivity_KOT1.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_kot);
        // The title number is whatever follows the IPConn_KOT prefix, so IPConn_KOT2 gives "KOT
        // printer 2". An override must keep that prefix.
        getSupportActionBar().setTitle("KOT printer " + slotTable().substring("IPConn_KOT".length()));
        findViewById(R.id.kot_search).setOnClickListener(v -> startActivity(new Intent(this, searchScreen())
                .putExtra("dept_name_get", ((EditText) findViewById(R.id.kot_dept)).getText().toString())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SQLiteDatabase db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor slot = db.rawQuery("SELECT * FROM " + slotTable() + " WHERE _id = '1'", null);
        String printer = "No printer";
        // A row counts as a printer only when its status is "ok". Otherwise the label stays "No
        // printer" and the department field keeps what was typed.
        if (slot.moveToFirst() && "ok".equals(slot.getString(slot.getColumnIndex("status")))) {
            // Column 1 is read by position, not by name, so it depends on the slot table's column
            // order.
            printer = slot.getString(1) + " (" + slot.getString(slot.getColumnIndex("kot_name")) + ")";
            ((EditText) findViewById(R.id.kot_dept)).setText(slot.getString(slot.getColumnIndex("kot_name")));
        }
        slot.close();
        ((TextView) findViewById(R.id.kot_printer)).setText(printer);
    }
}
