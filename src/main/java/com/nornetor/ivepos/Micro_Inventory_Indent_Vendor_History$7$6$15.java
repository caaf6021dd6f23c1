/*
 * Filter query source for a cursor adapter: the constraint text goes to the activity's
 * fetchCountriesByName1_paidlist.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Micro_Inventory_Indent_Vendor_History$7$6$15 implements FilterQueryProvider {
    final Micro_Inventory_Indent_Vendor_History$7$6 this$2;

    Micro_Inventory_Indent_Vendor_History$7$6$15(Micro_Inventory_Indent_Vendor_History$7$6 outer) {
        this.this$2 = outer;
    }

    @Override
    public Cursor runQuery(CharSequence str) {
        // Whatever cursor that returns replaces the adapter's current data.
        return this.this$2.this$1.this$0.fetchCountriesByName1_paidlist(str.toString());
    }
}
