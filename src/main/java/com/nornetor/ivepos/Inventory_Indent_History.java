package com.nornetor.ivepos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Indent history: one row per saved item indent (Vendor_sold_details grouped by its date-time
 * key) with the vendor count and the total, paid and pending sums.
 */
public class Inventory_Indent_History extends AppCompatActivity {
    public SQLiteDatabase db;
    ListView historyList;
    SimpleCursorAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent_history);
        db = openOrCreateDatabase("mydb_Appdata", 0, null);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        historyList = (ListView) findViewById(R.id.list);
        Cursor cursor = db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from", null);
        historyAdapter = new SimpleCursorAdapter(this, R.layout.inventory_indent_history_listview, cursor,
                new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending"},
                new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his}, 0);
        historyList.setAdapter(historyAdapter);
        ((TextView) findViewById(R.id.no_of_vendors)).setText(String.valueOf(db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY vendor_phoneno", null).getCount()));
    }
}
