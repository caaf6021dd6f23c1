/*
 * Handles a tap on a vendor row in the picker dialog. It turns the row text into a lookup key and
 * scans the Vendor_details table twice for rows whose columns 1 and 2, joined, equal that key. The
 * first scan sets the vendor name, and the second fills four more fields and reveals the layout
 * held by the opening handler.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

class Inventory_Indent_Processing$4$3$3 implements AdapterView.OnItemClickListener {
    final Inventory_Indent_Processing$4$3 this$2;
    final Dialog val$dialog;
    
    Inventory_Indent_Processing$4$3$3(final Inventory_Indent_Processing$4$3 this$2, final Dialog val$dialog) {
        this.this$2 = this$2;
        this.val$dialog = val$dialog;
    }
    
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The item comes through the list's current adapter data, so after search filtering the
        // position refers to the filtered list.
        final String selectedItem = this.this$2.this$1.this$0.vendorListView.getItemAtPosition(position).toString();
        String vendorKey = selectedItem;
        // replace drops every " - ", so a row reading "ABC - 123" becomes the key "ABC123"; text
        // without the separator is used unchanged.
        if (selectedItem.toString().contains(" - ")) {
            vendorKey = selectedItem.replace(" - ", "");
        }
        Cursor cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details", (String[])null);
        if (cursor.moveToFirst()) {
            do {
                final String vendorName = cursor.getString(1);
                // Columns 1 and 2 are joined with no separator. If several rows match, the last
                // one wins; with no match, the name field keeps its old text.
                if ((vendorName + cursor.getString(2)).toString().equals(vendorKey)) {
                    this.this$2.this$1.this$0.vendorNameText.setText((CharSequence)vendorName);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN hides the keyboard before the dialog closes, so it does not stay up
        // over the form.
        this.val$dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.val$dialog.dismiss();
        // This scan repeats the same match, so the layout becomes visible only when some row
        // equals the key.
        cursor = this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details", (String[])null);
        if (cursor.moveToFirst()) {
            do {
                final String name = cursor.getString(1);
                final String column2Value = cursor.getString(2);
                final String column3Value = cursor.getString(3);
                final String column4Value = cursor.getString(4);
                final String column5Value = cursor.getString(5);
                if ((name + column2Value).toString().equals(vendorKey)) {
                    this.this$2.this$1.this$0.vendorColumn2Text.setText((CharSequence)column2Value);
                    this.this$2.this$1.this$0.vendorColumn3Text.setText((CharSequence)column3Value);
                    this.this$2.this$1.this$0.vendorColumn4Text.setText((CharSequence)column4Value);
                    this.this$2.this$1.this$0.vendorColumn5Text.setText((CharSequence)column5Value);
                    this.this$2.val$layout.setVisibility(View.VISIBLE);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
