/*
 * Reacts to a tap in the vendor list dialog by turning the tapped text into a name-plus-code key.
 * It scans Vendor_details_micro for the row whose name and code join to that key, and copies that
 * row into the views held by this$2. It reads vendorListView and db through this$2.this$1.this$0,
 * so vendorListView must already be the list shown inside val$dialog. The table is scanned twice:
 * once for the name, and once more, after the dialog closes, for the other fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

class Micro_Inventory_Indent_Processing$4$3$3 implements AdapterView.OnItemClickListener
{
    final Micro_Inventory_Indent_Processing$4$3 this$2;
    final Dialog val$dialog;

    Micro_Inventory_Indent_Processing$4$3$3(final Micro_Inventory_Indent_Processing$4$3 this$2, final Dialog val$dialog) {
        this.this$2 = this$2;
        this.val$dialog = val$dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Every " - " is removed, so an entry shown as "North - 12" becomes "North12", the form
        // the name-plus-code comparisons below expect.
        String selected = this.this$2.this$1.this$0.vendorListView.getItemAtPosition(position).toString();
        if (selected.toString().contains(" - ")) {
            selected = selected.replace(" - ", "");
        }
        // A list entry matches a vendor when it equals the vendor's name followed by its code
        final Cursor cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro", null);
        // On an empty table moveToFirst returns false and nothing is filled in; if several rows
        // match, the name from the last matching row stays.
        if (cursor.moveToFirst()) {
            do {
                final String name = cursor.getString(1);
                if ((name + cursor.getString(2)).toString().equals(selected)) {
                    this.this$2.val$nameEdit.setText(name);
                }
            } while (cursor.moveToNext());
        }
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed when the dialog
        // goes away.
        this.val$dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.val$dialog.dismiss();
        // A second cursor over the same table fills code, address, mobile and email from columns 2
        // to 5; with no matching row these views keep their old text.
        final Cursor detailsCursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro", null);
        if (detailsCursor.moveToFirst()) {
            do {
                final String name = detailsCursor.getString(1);
                final String code = detailsCursor.getString(2);
                final String address = detailsCursor.getString(3);
                final String mobile = detailsCursor.getString(4);
                final String email = detailsCursor.getString(5);
                if ((name + code).toString().equals(selected)) {
                    this.this$2.val$codeEdit.setText(code);
                    this.this$2.val$addressEdit.setText(address);
                    this.this$2.val$mobileEdit.setText(mobile);
                    this.this$2.val$emailEdit.setText(email);
                    // The details block is shown only when a row matched.
                    this.this$2.val$detailsLayout.setVisibility(View.VISIBLE);
                }
            } while (detailsCursor.moveToNext());
        }
    }
}
