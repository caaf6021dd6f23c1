/*
 * Binds rows for a SimpleCursorAdapter: views with id inn, inn1 or inn2 get the activity's
 * currencySymbol, and any other view falls back to the adapter's own binding.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class Micro_Inventory_Indent_Vendor_History$7$6$16 implements SimpleCursorAdapter.ViewBinder {
    final Micro_Inventory_Indent_Vendor_History$7$6 this$2;

    Micro_Inventory_Indent_Vendor_History$7$6$16(Micro_Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
        if (aView.getId() == R.id.inn || aView.getId() == R.id.inn1 || aView.getId() == R.id.inn2) {
            // Country is taken from val$a, the enclosing listener's cursor, not from the aCursor
            // the adapter passes in.
            String country = this.this$2.this$1.val$a.getString(this.this$2.this$1.val$a.getColumnIndex("country"));
            TextView tv = (TextView) aView;
            if (country.toString().equals("India")) {
                tv.setText(this.this$2.this$1.this$0.currencySymbol);
            } else {
                tv.setText(this.this$2.this$1.this$0.currencySymbol);
            }
            return true;
        }
        // False makes SimpleCursorAdapter bind this view with its default logic.
        return false;
    }
}
