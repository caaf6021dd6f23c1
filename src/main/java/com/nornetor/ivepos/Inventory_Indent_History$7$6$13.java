/*
 * Sets the currency symbol of the history screen as the text of a list row's amount labels, as a
 * SimpleCursorAdapter view binder that reaches the screen through the enclosing apply listener.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class Inventory_Indent_History$7$6$13 implements SimpleCursorAdapter.ViewBinder {
    final Inventory_Indent_History$7$6 applyListener;

    Inventory_Indent_History$7$6$13(Inventory_Indent_History$7$6 applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex) {
        // Only the views with ids inn, inn1 and inn2 are handled here. The country value comes
        // from the cursor held by filterListener, at whatever row that cursor is on.
        if (aView.getId() == R.id.inn ||aView.getId() == R.id.inn1 || aView.getId() == R.id.inn2){
            Cursor cursor = applyListener.filterListener.cursor;
            String country = cursor.getString(cursor.getColumnIndex("country"));
            TextView balance = (TextView) aView;
            if(country.toString().equals("India")){
                balance.setText(applyListener.filterListener.history.currencySymbol);
            }
            else{
                balance.setText(applyListener.filterListener.history.currencySymbol);
            }
            // Returning true tells SimpleCursorAdapter that the view is already bound, so it does
            // not write the mapped column's own value over the symbol.
            return true;
        }
        // return false for default processing:
        return false;
    }
}
