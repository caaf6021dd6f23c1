/*
 * Copies the state of an open vendor payment listener into final fields once, at construction, so
 * the save code reads a single holder. Strings are copied by reference. The views, list and cursor
 * stay the same objects the dialog uses, so later changes to them show here.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

/** The open payment dialog of a vendor history row (Inventory_Indent_Vendor_History$6$3), as its save button reads it. */
class Inventory_Indent_Vendor_History_PayDialog {
    final Inventory_Indent_Vendor_History$6 outer;
    final String fromDate, fromTime, vendorPhone, selectedName;
    final TextView fromDateView, fromTimeView, pendingView, totalPayView, vendorNameView;
    final ListView listView;
    final Cursor listCursor;
    final int position;

    /**
     * Takes every value from pay at once; selectedName comes from vendorName and totalPayView
     * comes from totalPaidView.
     */
    Inventory_Indent_Vendor_History_PayDialog(Inventory_Indent_Vendor_History$6$3 pay) {
        outer = pay.listener;
        fromDate = pay.fromDate;
        fromTime = pay.fromTime;
        vendorPhone = pay.vendorPhone;
        selectedName = pay.vendorName;
        fromDateView = pay.dateView;
        fromTimeView = pay.timeView;
        pendingView = pay.pendingView;
        totalPayView = pay.totalPaidView;
        vendorNameView = pay.vendorNameView;
        listView = pay.paidListView;
        listCursor = pay.itemCursor;
        position = pay.position;
    }
}
