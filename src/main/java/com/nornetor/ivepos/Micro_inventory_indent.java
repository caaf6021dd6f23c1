/*
 * Keeps the order quantities of the ingredient indent in the Ingredients table and starts the
 * other indent screens. onCreate lists every ingredient; tapping one opens editIndent, whose OK
 * writes add_qty and indiv_price_temp through the content provider and reloads the list. Proceed
 * only continues when some row has a quantity. The vendors button picks a vendor and opens its
 * history with the two extras that activity filters on.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Ingredient indent: the quantity and unit price to order are set on each ingredient (Ingredients
 * add_qty and indiv_price_temp); Proceed opens Micro_Inventory_Indent_Processing over the rows set.
 * Micro_Inventory_Indent_Processing comes back here after saving.
 */
public class Micro_inventory_indent extends AppCompatActivity {
    SQLiteDatabase db;
    /**
     * Its adapter is replaced each time loadList runs.
     */
    ListView ingredientList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.micro_inventory_indent);
        // Reads go to the database directly; the writes in editIndent go through the content
        // provider.
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ingredientList = (ListView) findViewById(R.id.listView1);
        ingredientList.setOnItemClickListener((parent, view, position, id) -> {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            // Passes the row's current values so the dialog opens prefilled.
            editIndent(c.getString(c.getColumnIndex("ingredient_name")), c.getString(c.getColumnIndex("add_qty")), c.getString(c.getColumnIndex("indiv_price_temp")));
        });
        ((Button) findViewById(R.id.proceed)).setOnClickListener(v -> {
            // A row counts when add_qty is neither '0' nor empty; "0" is what editIndent writes
            // when nothing is entered.
            Cursor c = db.rawQuery("SELECT * FROM Ingredients WHERE add_qty != '0' AND add_qty != ''", null);
            boolean any = c.moveToFirst();
            // Closed at once, since only whether a matching row exists is needed.
            c.close();
            if (any) {
                startActivity(new Intent(this, Micro_Inventory_Indent_Processing.class));
            } else {
                Toast.makeText(this, "Add quantity to an ingredient", Toast.LENGTH_SHORT).show();
            }
        });
        ((Button) findViewById(R.id.history)).setOnClickListener(v -> startActivity(new Intent(this, Micro_Inventory_Indent_History.class)));
        ((Button) findViewById(R.id.ingredient_history)).setOnClickListener(v -> startActivity(new Intent(this, Micro_Inventory_Indent_Ingredients_History.class)));
        ((Button) findViewById(R.id.vendors)).setOnClickListener(v -> pickVendor());
        loadList();
    }

    /**
     * Reloads when the activity receives a new intent, so quantities changed elsewhere show up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadList();
    }

    /**
     * Opens a new cursor on every call.
     */
    void loadList() {
        Cursor cursor = db.rawQuery("SELECT * FROM Ingredients", null);
        ingredientList.setAdapter(new SimpleCursorAdapter(this, R.layout.micro_inventory_indent_row, cursor,
                new String[]{"ingredient_name", "current_stock", "unit", "add_qty"}, new int[]{R.id.itemname, R.id.current_qty, R.id.unit, R.id.add_qty}, 0));
    }

    // The vendors (Vendor_details_micro); the one picked opens its indent history.
    void pickVendor() {
        Dialog dialog = new Dialog(this, R.style.notitle);
        dialog.setContentView(R.layout.dialog_vendor_list);
        ListView vendors = (ListView) dialog.findViewById(R.id.listView5);
        vendors.setAdapter(new SimpleCursorAdapter(this, R.layout.spinner_row, db.rawQuery("SELECT * FROM Vendor_details_micro", null),
                new String[]{"vendor_name"}, new int[]{android.R.id.text1}, 0));
        // The extras come from the tapped row; the history screen filters every query by both.
        vendors.setOnItemClickListener((parent, view, position, id) -> {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            dialog.dismiss();
            startActivity(new Intent(this, Micro_Inventory_Indent_Vendor_History.class)
                    .putExtra("vendor_name", c.getString(c.getColumnIndex("vendor_name")))
                    .putExtra("vendor_phoneno", c.getString(c.getColumnIndex("vendor_phoneno"))));
        });
        dialog.findViewById(R.id.custombar_return_wrapper).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * name selects the rows to update; qty and price only prefill the fields.
     */
    void editIndent(String name, String qty, String price) {
        Dialog dialog = new Dialog(this, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_micro_indent_addqty);
        EditText qtyEdit = (EditText) dialog.findViewById(R.id.add_qty);
        EditText priceEdit = (EditText) dialog.findViewById(R.id.indiv_price_edit);
        qtyEdit.setText(qty);
        priceEdit.setText(price);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(v -> {
            ContentValues values = new ContentValues();
            // Empty input is stored as "0", so Proceed then treats the ingredient as not ordered.
            values.put("add_qty", qtyEdit.getText().toString().equals("") ? "0" : qtyEdit.getText().toString());
            values.put("indiv_price_temp", priceEdit.getText().toString().equals("") ? "0" : priceEdit.getText().toString());
            // Updates every Ingredients row that has this name.
            getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients"), values, "ingredient_name = ?", new String[]{name});
            dialog.dismiss();
            // Reloads so the row shows its new quantity.
            loadList();
        });
        dialog.show();
    }
}
