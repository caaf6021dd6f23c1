/*
 * Answers filter requests by calling fetchCountriesByName1_otherdues with the constraint text and
 * the ID_No given at construction.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Inventory_Indent_Vendor_History$7$6$18
implements FilterQueryProvider {
    final Inventory_Indent_Vendor_History$7$6 this$2;
    /**
     * Set once in the constructor, so every query through this provider passes the same ID_No.
     */
    final String val$ID_No;

    Inventory_Indent_Vendor_History$7$6$18(Inventory_Indent_Vendor_History$7$6 outer, String string) {
        this.this$2 = outer;
        this.val$ID_No = string;
    }

    @Override
    public Cursor runQuery(CharSequence charSequence) {
        return this.this$2.this$1.this$0.fetchCountriesByName1_otherdues(charSequence.toString(), this.val$ID_No);
    }
}
