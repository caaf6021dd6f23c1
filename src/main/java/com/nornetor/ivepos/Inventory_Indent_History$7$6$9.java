/*
 * Supplies the rows for the list adapter's filter by passing the constraint text as a string to
 * fetchCountriesByName1_alltime on the history screen and returning the cursor it gives back.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Inventory_Indent_History$7$6$9 implements FilterQueryProvider {
    final Inventory_Indent_History$7$6 applyListener;

    Inventory_Indent_History$7$6$9(Inventory_Indent_History$7$6 applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        Cursor cursor2 = applyListener.filterListener.history.fetchCountriesByName1_alltime(constraint
                .toString());
        return cursor2;
    }
}
