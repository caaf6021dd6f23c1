/*
 * Binds each ingredient row by hand in getView instead of through SimpleCursorAdapter's column
 * mapping: it moves the stored cursor to the row's position and fills every field itself. The
 * currency symbol is read once, when the adapter is built, and every row reuses it.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Binds an ingredient line of a saved indent (Ingredient_sold_item_details): name, quantity, unit
 * price, unit, their product and the currency symbol from Country_Selection.
 */
public class ImageCursorAdapter_Micro_Inventory_Itemslist1 extends SimpleCursorAdapter {
    /**
     * Kept because getView positions and reads this cursor directly. Any other code reading the
     * cursor afterwards finds it on the last row drawn.
     */
    private final Cursor cursor;
    private final String currencySymbol;

    public ImageCursorAdapter_Micro_Inventory_Itemslist1(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to, 0);
        this.cursor = c;
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor country = db.rawQuery("SELECT * FROM Country_Selection", null);
        // Only the first Country_Selection row is used, and its second column goes to the symbol
        // lookup. An empty table leaves the symbol blank.
        currencySymbol = country.moveToFirst() ? Micro_Inventory_Indent_Processing.currencySymbol(country.getString(1)) : "";
        country.close();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is set again below, so a recycled view keeps nothing from its old position.
        // New views always use the fixed item-list layout, whatever layout was passed to the
        // constructor.
        View v = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.dialog_micro_inventory_indent_itemslist, null);
        cursor.moveToPosition(position);
        String qty = cursor.getString(cursor.getColumnIndex("qty_add"));
        // Both strings must parse as floats for the total: quantity "3" and price "12.5" show
        // "37.5". Any other text throws NumberFormatException.
        String price = cursor.getString(cursor.getColumnIndex("individual_price"));
        ((TextView) v.findViewById(R.id.itemname)).setText(cursor.getString(cursor.getColumnIndex("itemname")));
        ((TextView) v.findViewById(R.id.qty)).setText(qty);
        ((TextView) v.findViewById(R.id.indiv_price)).setText(price);
        ((TextView) v.findViewById(R.id.unit)).setText(cursor.getString(cursor.getColumnIndex("unit")));
        ((TextView) v.findViewById(R.id.total_price)).setText(String.format("%.1f", Float.parseFloat(price) * Float.parseFloat(qty)));
        ((TextView) v.findViewById(R.id.inn)).setText(currencySymbol);
        ((TextView) v.findViewById(R.id.inn1)).setText(currencySymbol);
        return v;
    }
}
