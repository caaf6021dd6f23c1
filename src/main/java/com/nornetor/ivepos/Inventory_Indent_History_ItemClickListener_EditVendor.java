/*
 * Only passes the edit dialog's arguments through to Inventory_Indent_History$6$2, so the row
 * click listener can build that dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.widget.TextView;

/** Edit button of a history row's dialog: the indent edit dialog, Inventory_Indent_History$6$2. */
class Inventory_Indent_History_ItemClickListener_EditVendor extends Inventory_Indent_History$6$2 {
    Inventory_Indent_History_ItemClickListener_EditVendor(Inventory_Indent_History_ItemClickListener listener, TextView fromTimeView, String name,
            TextView totalAmount, String invoice, String phone, String fromDateTime, TextView dateView, String dueDate, TextView dueDateView,
            String fromDate, String fromTime, Dialog parent) {
        // The listener must be the screen's Inventory_Indent_History$6. Any other
        // Inventory_Indent_History_ItemClickListener fails this cast with a ClassCastException.
        super((Inventory_Indent_History$6) listener, fromTimeView, name, totalAmount, invoice, phone, fromDateTime, dateView, dueDate, dueDateView,
                fromDate, fromTime, parent);
    }
}
