/*
 * Filter query source for a cursor adapter that calls the activity's
 * fetchCountriesByName1_otherdues with the typed constraint and a key.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Micro_Inventory_Indent_Vendor_History$7$6$18 implements FilterQueryProvider {
    final Micro_Inventory_Indent_Vendor_History$7$6 this$2;
    /**
     * Key fixed when the provider is built and sent unchanged with every query.
     */
    final String val$key;

    Micro_Inventory_Indent_Vendor_History$7$6$18(Micro_Inventory_Indent_Vendor_History$7$6 outer, String str) {
        this.this$2 = outer;
        this.val$key = str;
    }

    @Override
    public Cursor runQuery(CharSequence str) {
        return this.this$2.this$1.this$0.fetchCountriesByName1_otherdues(str.toString(), this.val$key);
    }
}
