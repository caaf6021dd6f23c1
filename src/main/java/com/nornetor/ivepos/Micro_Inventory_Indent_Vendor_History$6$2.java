/*
 * Builds the indent edit dialog over the vendor history, prefilled from the indent row's handler
 * (outer) with total, invoice, vendor, dates, due date and time. The date pickers, the time
 * picker, the vendor chooser and the add-vendor button are handed to their own listeners. The time
 * views are stored on the activity so its time-set listener can write into them. OK updates every
 * row of both indent tables whose key and vendor match the values the indent had when opened, then
 * closes both dialogs and reloads the history.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.Calendar;

/**
 * Edit of an indent from the vendor history: vendor (picked from the vendor list or added), invoice,
 * date, due date and time; OK writes them to the indent's rows (Ingredient_sold_details with its
 * payments, and Ingredient_sold_item_details) and shows the vendor's indents again.
 */
class Micro_Inventory_Indent_Vendor_History$6$2 implements View.OnClickListener {
    final Micro_Inventory_Indent_Vendor_History$6 outer;

    Micro_Inventory_Indent_Vendor_History$6$2(Micro_Inventory_Indent_Vendor_History$6 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_Vendor_History history = outer.history;
        Dialog editDialog = new Dialog(history, R.style.timepicker_date_dialog);
        editDialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.show();
        // The five currency labels all take the symbol the activity read.
        for (int id : new int[]{R.id.bill_totoal_rs, R.id.inn, R.id.inn1, R.id.inn2, R.id.inn3}) {
            ((TextView) editDialog.findViewById(id)).setText(history.currencySymbol);
        }
        // The payment section, image and delete button of the shared layout are hidden, so this
        // dialog edits only the indent's details.
        editDialog.findViewById(R.id.payyy).setVisibility(View.GONE);
        editDialog.findViewById(R.id.image).setVisibility(View.GONE);
        editDialog.findViewById(R.id.okedit_delete).setVisibility(View.GONE);
        editDialog.findViewById(R.id.canceledit).setOnClickListener(v -> editDialog.dismiss());
        ((TextView) editDialog.findViewById(R.id.bill_totoal_amount)).setText(outer.total);
        EditText invoiceEdit = (EditText) editDialog.findViewById(R.id.invoice_no);
        invoiceEdit.setText(outer.invoice);
        TextView vendorName = (TextView) editDialog.findViewById(R.id.vend_name);
        TextView vendorPhone = (TextView) editDialog.findViewById(R.id.vend_phoneno);
        vendorName.setText(outer.vendorName);
        vendorPhone.setText(outer.vendorPhone);
        vendorName.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$2(this, vendorName, vendorPhone,
                (TextView) editDialog.findViewById(R.id.vend_email), (TextView) editDialog.findViewById(R.id.vend_address),
                (TextView) editDialog.findViewById(R.id.vend_gstin), (LinearLayout) editDialog.findViewById(R.id.vendor_det_lay)));
        editDialog.findViewById(R.id.vendor_add).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$6(outer));
        // dates as "yyyy MM dd" / "dd MMM yyyy", time as HHmm / "hh:mm aa", from the indent's keys
        TextView fromKey = (TextView) editDialog.findViewById(R.id.editText1);
        TextView fromDisplay = (TextView) editDialog.findViewById(R.id.editText11);
        TextView dueKey = (TextView) editDialog.findViewById(R.id.editText2);
        TextView dueDisplay = (TextView) editDialog.findViewById(R.id.editText22);
        history.editTimeKey = (TextView) editDialog.findViewById(R.id.editText_from_day_hide);
        history.editTimeDisplay = (TextView) editDialog.findViewById(R.id.editText_from_day_visible);
        // The stored key is yyyyMMdd followed by HHmm, so its first 8 characters are the date key
        // and the rest the time key. A key shorter than 8 characters makes substring throw.
        fromKey.setText(outer.key.substring(0, 8));
        fromDisplay.setText(outer.fromDate);
        dueKey.setText(outer.keyDue);
        dueDisplay.setText(outer.dueDate);
        history.editTimeKey.setText(outer.key.substring(8));
        history.editTimeDisplay.setText(outer.fromTime);
        // hour and minute on the activity are reset to the current time each time this dialog
        // opens.
        Calendar now = Calendar.getInstance();
        history.hour = now.get(Calendar.HOUR_OF_DAY);
        history.minute = now.get(Calendar.MINUTE);
        fromDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$3(this, editDialog));
        dueDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$4(this, editDialog));
        history.editTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2$5(this));
        editDialog.findViewById(R.id.okedit).setOnClickListener(v -> {
            ContentValues values = new ContentValues();
            values.put("vendor_name", vendorName.getText().toString());
            values.put("vendor_phoneno", vendorPhone.getText().toString());
            values.put("invoice", invoiceEdit.getText().toString());
            values.put("from_date", fromDisplay.getText().toString());
            values.put("from_time", history.editTimeDisplay.getText().toString());
            values.put("due_date", dueDisplay.getText().toString());
            // Keys are rebuilt as in the bill save handler: the date key plus the time key, with
            // spaces removed.
            values.put("datetimee_new_from", (fromKey.getText().toString() + history.editTimeKey.getText().toString()).replace(" ", ""));
            values.put("datetimee_new_due", dueKey.getText().toString().replace(" ", ""));
            // Rows are found by the indent's original key and vendor, taken from outer before any
            // edit; the save handler wrote these identically to header and item rows. Two indents
            // saved with the same key and vendor would both be changed.
            String[] indent = {outer.key, outer.vendorName};
            for (String table : new String[]{"Ingredient_sold_details", "Ingredient_sold_item_details"}) {
                Uri uri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, table);
                // The same values go to both tables, so header and items keep matching keys and a
                // later edit still finds them together.
                history.getContentResolver().update(uri, values, "datetimee_new_from = ? AND vendor_name = ?", indent);
                history.getContentResolver().notifyChange(uri, null);
            }
            editDialog.dismiss();
            // The detail dialog behind is closed as well, and the list is then reloaded from the
            // updated rows.
            outer.detailDialog.dismiss();
            history.showAll();
        });
    }
}
