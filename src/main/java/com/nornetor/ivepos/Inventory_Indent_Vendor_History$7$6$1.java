/*
 * Binds list rows so that the views inn, inn1 and inn2 show this$2.this$1.this$0's currencySymbol.
 * Returning false for any other view leaves that view to the adapter's normal column binding.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class Inventory_Indent_Vendor_History$7$6$1
implements SimpleCursorAdapter.ViewBinder {
    final Inventory_Indent_Vendor_History$7$6 this$2;

    Inventory_Indent_Vendor_History$7$6$1(Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        if (view.getId() != R.id.inn && view.getId() != R.id.inn1 && view.getId() != R.id.inn2) {
            return false;
        }
        // The country value comes from this$2.this$1.cursor, not from the cursor argument. That
        // cursor must therefore have a "country" column and sit on a row when a row is bound.
        Cursor rowCursor = this.this$2.this$1.cursor;
        int countryColumn = this.this$2.this$1.cursor.getColumnIndex("country");
        String country = rowCursor.getString(countryColumn);
        TextView textView = (TextView)view;
        if (country.toString().equals("India")) {
            textView.setText(this.this$2.this$1.this$0.currencySymbol);
            return true;
        }
        textView.setText(this.this$2.this$1.this$0.currencySymbol);
        return true;
    }
}
