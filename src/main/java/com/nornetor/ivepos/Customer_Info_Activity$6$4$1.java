package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Binds the six currency views of each row to the currency symbol; all other views, m_text with
 * the cashout type among them, keep the adapter's default binding.
 */
class Customer_Info_Activity$6$4$1 implements SimpleCursorAdapter.ViewBinder {
final Customer_Info_Activity$6$4 outer;
final Cursor rowCursor;

    Customer_Info_Activity$6$4$1(Customer_Info_Activity$6$4 outer, Cursor rowCursor) {
        this.outer = outer;
        this.rowCursor = rowCursor;
    }

    @Override
        public boolean setViewValue(View v, Cursor c, int col) {

        int id = v.getId();
        if (id == R.id.rs_sale1 || id == R.id.rs_credit1 || id == R.id.rs_refunds_val || id == R.id.rs_charges_val || id == R.id.rs_deposits_val || id == R.id.rs_cashout_val) {
            // The value is read from rowCursor, not from the cursor passed in, so both must point
            // at the same row.
            int columnIndex = rowCursor.getColumnIndex("country");

            String rspoints = rowCursor.getString(columnIndex);

            TextView tv = (TextView) v;
            // Both branches set the same symbol, so the country value changes nothing shown.
            if (rspoints.toString().equals("India") || rspoints.toString().equals("Rupee")) {
                tv.setText(outer.this$1.owner.saleRsSymbol);
            } else {
                tv.setText(outer.this$1.owner.saleRsSymbol);
            }

            // Returning true tells the adapter this view is already bound.
            return true;
        }

        return false;
    }
    }
