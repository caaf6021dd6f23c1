/*
 * Opens a searchable vendor picker. The dialog lists the entries from the activity's
 * getTableValuesall, and a search box filters them as the user types. A back bar closes the
 * dialog, and a row listener fills the vendor fields. The list view is stored on the activity so
 * the row handler can read the tapped item, and the layout given here is passed on for that
 * handler to reveal.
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

import java.util.ArrayList;

class Inventory_Indent_Processing$4$3 implements View.OnClickListener
{
    final Inventory_Indent_Processing$4 this$1;
    final LinearLayout val$layout;
    
    Inventory_Indent_Processing$4$3(final Inventory_Indent_Processing$4 this$1, final LinearLayout val$layout) {
        this.this$1 = this$1;
        this.val$layout = val$layout;
    }
    
    public void onClick(final View view) {
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setContentView(R.layout.dialog_vendor_list);
        // Replaces any list kept from an earlier opening; the row handler reads the tapped item
        // through this field.
        this.this$1.this$0.vendorListView = (ListView)dialog.findViewById(R.id.listView5);
        final ArrayList <String> tableValuesall = this.this$1.this$0.getTableValuesall();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.this$1.this$0, R.layout.spinner_row, tableValuesall);
        this.this$1.this$0.vendorListView.setAdapter(adapter);
        ((EditText)dialog.findViewById(R.id.searchView)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
            }
            
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }
            
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Each change refilters with the box's whole text, so emptying the box brings
                // every entry back.
                adapter.getFilter().filter((CharSequence)charSequence.toString());
            }
        });
        ((LinearLayout)dialog.findViewById(R.id.custombar_return_wrapper)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.dismiss();
            }
        });
        // Passing this lets the row handler reach val$layout as well as the dialog it must close.
        this.this$1.this$0.vendorListView.setOnItemClickListener(new Inventory_Indent_Processing$4$3$3(this,dialog));
        dialog.show();
    }
}
