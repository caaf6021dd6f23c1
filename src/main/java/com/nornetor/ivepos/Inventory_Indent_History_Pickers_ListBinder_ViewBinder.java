/*
 * Puts the currency symbol into the three symbol views of a list row, and leaves every other view
 * to SimpleCursorAdapter's default binding.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class Inventory_Indent_History_Pickers_ListBinder_ViewBinder implements SimpleCursorAdapter.ViewBinder {
        final Inventory_Indent_History_Pickers_ListBinder listBinder;

        Inventory_Indent_History_Pickers_ListBinder_ViewBinder(Inventory_Indent_History_Pickers_ListBinder inventory_i_h_p_lb) {
            listBinder = inventory_i_h_p_lb;
        }

        @Override
        public boolean setViewValue(View v, Cursor c, int position) {

            // Returning true for inn, inn1 and inn2 stops the adapter from writing column data
            // into them; false lets it bind the view normally.
            if ((v.getId()==R.id.inn) || v.getId()==R.id.inn1 || v.getId()==R.id.inn2) {
                // The country is read from pickers.rowCursor, not from the cursor c passed in, and
                // both branches below set history.currencySymbol.
                String country = listBinder.pickers.rowCursor.getString(listBinder.pickers.rowCursor.getColumnIndex("country"));

                TextView currencysymbol = (TextView) v;

                if (country.toString().equals("India")) {
                    currencysymbol.setText(listBinder.pickers.history.currencySymbol);
                } else {
                    currencysymbol.setText(listBinder.pickers.history.currencySymbol);
                }

                return true;
            }

            return false;
        }
    }
