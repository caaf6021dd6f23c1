/*
 * Only forwards the payment dialog's arguments to Inventory_Indent_History$6$3, so the row click
 * listener can open it.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

/** Pay button of a history row's dialog: the payment dialog, Inventory_Indent_History$6$3. */
class Inventory_Indent_History_ItemClickListener_Pay extends Inventory_Indent_History$6$3 {
    Inventory_Indent_History_ItemClickListener_Pay(Inventory_Indent_History_ItemClickListener listener, TextView pendingAmount, TextView vendorName,
            String vendorPhone, TextView fromTime, TextView fromDate, ListView payments, String fromDateText, String fromTimeText, String vendor,
            TextView totalPaid, Cursor cursor, int position) {
        // The listener must be the history screen's Inventory_Indent_History$6. Any other subclass
        // instance fails this cast with a ClassCastException.
        super((Inventory_Indent_History$6) listener, pendingAmount, vendorName, vendorPhone, fromTime, fromDate, payments, fromDateText, fromTimeText,
                vendor, totalPaid, cursor, position);
    }
}
