/*
 * Serves filter requests by passing the constraint text to fetchCountriesByName1_workinghours and
 * returning its cursor.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Inventory_Indent_Vendor_History$7$6$3
implements FilterQueryProvider {
    final Inventory_Indent_Vendor_History$7$6 this$2;

    Inventory_Indent_Vendor_History$7$6$3(Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public Cursor runQuery(CharSequence charSequence) {
        // The constraint is converted with toString, so it must be non-null.
        return this.this$2.this$1.this$0.fetchCountriesByName1_workinghours(charSequence.toString());
    }
}
