package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Items of a saved indent (Vendor_sold_item_details rows): name, quantity and unit price as bound,
 * plus their product in total_price, e.g. 3 × 12.5 shows "37.5".
 */
public class ImageCursorAdapter_Inventory_Itemslist1 extends SimpleCursorAdapter {

    public ImageCursorAdapter_Inventory_Itemslist1(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // super binds name, quantity and price first. Only total_price is filled here.
        super.bindView(view, context, cursor);
        // Both columns must hold numbers, or parsing throws. The result is rounded to one decimal.
        float total = Float.parseFloat(cursor.getString(cursor.getColumnIndex("qty_add")))
                * Float.parseFloat(cursor.getString(cursor.getColumnIndex("individual_price")));
        ((TextView) view.findViewById(R.id.total_price)).setText(String.format("%.1f", total));
    }
}
