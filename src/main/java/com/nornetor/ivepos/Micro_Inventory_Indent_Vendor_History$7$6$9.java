/*
 * Feeds a cursor-backed filter: each query constraint is turned into a string and passed to
 * fetchCountriesByName1_alltime on the history object reached through parent.outer, and the cursor
 * that returns is the filter result.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Micro_Inventory_Indent_Vendor_History$7$6$9 implements FilterQueryProvider {
   final Micro_Inventory_Indent_Vendor_History$7$6 parent;

   Micro_Inventory_Indent_Vendor_History$7$6$9(Micro_Inventory_Indent_Vendor_History$7$6 parent) {
      this.parent = parent;
   }

   public Cursor runQuery(CharSequence constraint) {
      return this.parent.outer.history.fetchCountriesByName1_alltime(constraint.toString());
   }
}
