/*
 * Edits ingredient stock rows and the per-item usage links in the app database. Reads go straight
 * to mydb_Appdata through db, while every insert, update and delete goes through the content
 * provider at StubProviderApp.CONTENT_URI. Tapping a list row copies its name, unit and stock into
 * the form, which the save, delete and link buttons then read; the trimmed name field is the key
 * for all three.
 */
package com.nornetor.ivepos;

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
 * Adds and manages ingredients (Ingredients: name, unit, stock) and the ingredients each item uses
 * (Ingredient_items_list: per-unit quantity, read by the billing screens to move ingredient stock).
 * Opened by IngredientFragment's password gate and IngredientMenuFragment's Ingredients button.
 */
public class Add_manage_ingredient_Activity extends AppCompatActivity {
    /**
     * Opened once in onCreate and used here only for queries.
     */
    SQLiteDatabase db;
    EditText nameEdit, unitEdit, stockEdit, itemEdit, itemQtyEdit;
    ListView ingredientList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_manage_ingredient);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        nameEdit = (EditText) findViewById(R.id.ingredient_name);
        unitEdit = (EditText) findViewById(R.id.unit);
        stockEdit = (EditText) findViewById(R.id.current_stock);
        itemEdit = (EditText) findViewById(R.id.itemname);
        itemQtyEdit = (EditText) findViewById(R.id.quantity);
        ingredientList = (ListView) findViewById(R.id.listView1);
        ((Button) findViewById(R.id.save_ingredient)).setOnClickListener(v -> saveIngredient());
        ((Button) findViewById(R.id.link_item)).setOnClickListener(v -> linkItem());
        ((Button) findViewById(R.id.delete_ingredient)).setOnClickListener(v -> deleteIngredient());
        ((Button) findViewById(R.id.indent)).setOnClickListener(v -> startActivity(new Intent(this, Micro_inventory_indent.class)));
        // The adapter's items are cursor positions, so the row's values are read by column name
        // from that same cursor.
        ingredientList.setOnItemClickListener((parent, view, position, id) -> {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            nameEdit.setText(c.getString(c.getColumnIndex("ingredient_name")));
            unitEdit.setText(c.getString(c.getColumnIndex("unit")));
            stockEdit.setText(c.getString(c.getColumnIndex("current_stock")));
        });
        loadList();
    }

    void loadList() {
        // SimpleCursorAdapter needs an _id column, which SELECT * must bring from Ingredients;
        // flag 0 means the adapter neither requeries nor watches the cursor itself.
        Cursor cursor = db.rawQuery("SELECT * FROM Ingredients", null);
        ingredientList.setAdapter(new SimpleCursorAdapter(this, R.layout.add_manage_ingredient_row, cursor,
                new String[]{"ingredient_name", "current_stock", "unit"}, new int[]{R.id.ingredient_name, R.id.current_stock, R.id.unit}, 0));
    }

    // A new name adds a row; an existing name gets the unit and stock typed in.
    void saveIngredient() {
        String name = nameEdit.getText().toString().trim();
        if (name.equals("")) {
            nameEdit.setError("Enter ingredient name");
            return;
        }
        // A blank stock is stored as "0"; any other text is stored as typed.
        String stock = stockEdit.getText().toString().equals("") ? "0" : stockEdit.getText().toString();
        ContentValues values = new ContentValues();
        values.put("ingredient_name", name);
        values.put("unit", unitEdit.getText().toString());
        values.put("current_stock", stock);
        Uri uri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
        // Existence is checked on the trimmed name, so with "Milk" saved, typing " Milk " updates
        // that row instead of adding a second one.
        Cursor cursor = db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{name});
        if (cursor.moveToFirst()) {
            getContentResolver().update(uri, values, "ingredient_name = ?", new String[]{name});
            // the billing screens read an ingredient's stock from its item links (currnet_stock)
            ContentValues linkValues = new ContentValues();
            // Every link row of this ingredient gets the same stock, so all items using it see the
            // new figure.
            linkValues.put("currnet_stock", stock);
            getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list"), linkValues, "ingredient_name = ?", new String[]{name});
        } else {
            // A new ingredient starts with these two columns at "0"; they are set only on insert.
            values.put("add_qty", "0");
            values.put("indiv_price_temp", "0");
            getContentResolver().insert(uri, values);
        }
        cursor.close();
        Toast.makeText(this, "Ingredient saved", Toast.LENGTH_SHORT).show();
        loadList();
    }

    void deleteIngredient() {
        String name = nameEdit.getText().toString().trim();
        // Both deletes match the exact trimmed name, so the ingredient and all its item links go
        // together; a name with no rows deletes nothing.
        getContentResolver().delete(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients"), "ingredient_name = ?", new String[]{name});
        getContentResolver().delete(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list"), "ingredient_name = ?", new String[]{name});
        nameEdit.setText("");
        unitEdit.setText("");
        stockEdit.setText("");
        loadList();
    }

    // Links the ingredient to an item with the quantity one unit of the item uses.
    void linkItem() {
        String name = nameEdit.getText().toString().trim();
        String item = itemEdit.getText().toString().trim();
        // The ingredient must already be saved, because its current stock is copied into the link
        // row.
        Cursor ingredient = db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{name});
        if (!ingredient.moveToFirst()) {
            ingredient.close();
            nameEdit.setError("Save the ingredient first");
            return;
        }
        String stock = ingredient.getString(ingredient.getColumnIndex("current_stock"));
        ingredient.close();
        // The item name must match an Items row exactly; otherwise nothing is written.
        Cursor existing = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{item});
        boolean known = existing.moveToFirst();
        existing.close();
        if (!known) {
            itemEdit.setError("No such item");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("ingredient_name", name);
        values.put("itemname", item);
        values.put("quantity", itemQtyEdit.getText().toString().equals("") ? "0" : itemQtyEdit.getText().toString());
        values.put("currnet_stock", stock);
        Uri uri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
        // The code updates first and inserts only when no row matched, keeping one link per
        // ingredient and item pair. Relinking the same pair changes its quantity and stock.
        if (getContentResolver().update(uri, values, "ingredient_name = ? AND itemname = ?", new String[]{name, item}) == 0) {
            getContentResolver().insert(uri, values);
        }
        Toast.makeText(this, "Ingredient linked to " + item, Toast.LENGTH_SHORT).show();
    }
}
