/*
 * Opens a vendor picker when its view is clicked. A fresh Dialog shows the list from
 * getTableValuesall() through an ArrayAdapter, and a search field narrows that adapter. Taps on an
 * item go to Micro_Inventory_Indent_Processing$4$3$3 along with the dialog and the six views
 * captured here. The dialog's ListView is stored in this$1.this$0.vendorListView, which that item
 * listener reads back to get the tapped text.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

class Micro_Inventory_Indent_Processing$4$3 implements View.OnClickListener
{
    final Micro_Inventory_Indent_Processing$4 this$1;
    /**
     * Views of the screen behind the dialog, passed in at construction; the item listener writes
     * the chosen vendor's name, code, address, mobile and email into them and then shows
     * val$detailsLayout.
     */
    final TextView val$nameEdit;
    final TextView val$codeEdit;
    final TextView val$addressEdit;
    final TextView val$mobileEdit;
    final TextView val$emailEdit;
    final LinearLayout val$detailsLayout;

    Micro_Inventory_Indent_Processing$4$3(final Micro_Inventory_Indent_Processing$4 this$1, final TextView val$nameEdit, final TextView val$codeEdit, final TextView val$addressEdit, final TextView val$mobileEdit, final TextView val$emailEdit, final LinearLayout val$detailsLayout) {
        this.this$1 = this$1;
        this.val$nameEdit = val$nameEdit;
        this.val$codeEdit = val$codeEdit;
        this.val$addressEdit = val$addressEdit;
        this.val$mobileEdit = val$mobileEdit;
        this.val$emailEdit = val$emailEdit;
        this.val$detailsLayout = val$detailsLayout;
    }

    @Override
    public void onClick(final View view) {
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard does not pop up when the list
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.dialog_vendor_list);
        // Each click replaces vendorListView with the new dialog's list, so the field always
        // points at the most recently opened dialog.
        this.this$1.this$0.vendorListView = (ListView)dialog.findViewById(R.id.listView5);
        final ArrayList tableValuesall = this.this$1.this$0.getTableValuesall();
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this.this$1.this$0, R.layout.spinner_row, tableValuesall);
        this.this$1.this$0.vendorListView.setAdapter(arrayAdapter);
        ((EditText)dialog.findViewById(R.id.searchView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
            }

            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // The adapter filters in the background, and the list then shows only the matching
                // rows. Positions handed to the item listener index this filtered list, and
                // getItemAtPosition resolves them through the same adapter.
                arrayAdapter.getFilter().filter(charSequence.toString());
            }
        });
        ((LinearLayout)dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The return bar only closes the dialog and leaves the vendor fields as they were.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        // The listener gets this handler, for the captured views, and the dialog, so it can close
        // it after a pick.
        this.this$1.this$0.vendorListView.setOnItemClickListener(new Micro_Inventory_Indent_Processing$4$3$3(this, dialog));
        dialog.show();
    }
}
