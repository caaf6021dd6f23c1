/*
 * Supplies the rows for the list adapter's filter by passing the constraint text and a fixed
 * country name to fetchCountriesByName1_otherdues on the history screen, and returns the resulting
 * cursor.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Inventory_Indent_History$7$6$18 implements FilterQueryProvider {
    final Inventory_Indent_History$7$6 applyListener;
    /**
     * Set once in the constructor, so every query this provider runs uses the same second argument
     * alongside whatever text is typed.
     */
    final String countryName;

    Inventory_Indent_History$7$6$18(Inventory_Indent_History$7$6 applyListener, String countryName) {
        this.applyListener = applyListener;
        this.countryName = countryName;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        Cursor cursor2 = applyListener.filterListener.history.fetchCountriesByName1_otherdues(constraint
                .toString(), countryName);
        return cursor2;
    }
}
