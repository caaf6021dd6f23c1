/*
 * Builds and runs the pay dialog for one indent. onClick fills the dialog with the current date
 * and time and hands the date and time views to the picker listeners. On OK it reads the indent's
 * newest Ingredient_sold_details row, checks the amount against that row's pending value, and
 * inserts a new row through the content provider. The new row becomes the newest one, and
 * showPayments and the next payment read pending and total_pay from it, so each payment is added
 * as a row rather than written over earlier rows.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Payment on an indent from the vendor history: amount, date (Micro_Inventory_Indent_Vendor_History$6$3$2)
 * and time ($6$3$3). OK adds a payment row, a copy of the indent's newest row with pay, what stays
 * pending and what is paid in all; an empty amount, one above what is pending or a date after
 * today is refused.
 */
class Micro_Inventory_Indent_Vendor_History$6$3 implements View.OnClickListener {
    /**
     * The detail-dialog listener. Its key and vendorName pick the indent, and its showPayments
     * refreshes the detail dialog after a payment.
     */
    final Micro_Inventory_Indent_Vendor_History$6 enclosing;

    Micro_Inventory_Indent_Vendor_History$6$3(Micro_Inventory_Indent_Vendor_History$6 enclosing) {
        this.enclosing = enclosing;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_Vendor_History history = enclosing.history;
        Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_indent_pay);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.findViewById(R.id.canceledit).setOnClickListener(v -> dialog.dismiss());
        // Date and time each have a key view (yyyyMMdd, HHmm) that is compared and stored, and a
        // display view that the user taps and that is stored as text.
        TextView dateKey = (TextView) dialog.findViewById(R.id.editText1);
        TextView dateDisplay = (TextView) dialog.findViewById(R.id.editText11);
        // The time views are kept on the activity because its timePickerListener_open_dp writes
        // the picked time there; the next dialog opened replaces them.
        history.payTimeKey = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
        history.payTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);
        Date now = new Date();
        dateKey.setText(new SimpleDateFormat("yyyyMMdd").format(now));
        dateDisplay.setText(new SimpleDateFormat("dd MMM yyyy").format(now));
        history.payTimeKey.setText(new SimpleDateFormat("HHmm").format(now));
        history.payTimeDisplay.setText(new SimpleDateFormat("hh:mm aa").format(now));
        dateDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$3$2(this, dialog));
        history.payTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$3$3(this));
        EditText payAmount = (EditText) dialog.findViewById(R.id.pay_amount);
        dialog.findViewById(R.id.okedit_pay).setOnClickListener(v -> {
            String[] indent = {enclosing.key, enclosing.vendorName};
            // Newest row first, so moveToFirst lands on the latest pending and total_pay.
            Cursor last = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? ORDER BY _id DESC", indent);
            // With no row for the indent the tap does nothing and the dialog stays open.
            if (!last.moveToFirst()) {
                last.close();
                return;
            }
            float pending = Float.parseFloat(last.getString(last.getColumnIndex("pending")));
            // Spaces are removed so that a key written as "yyyy MM dd" compares like "yyyyMMdd".
            String date = dateKey.getText().toString().replace(" ", "");
            if (payAmount.getText().toString().equals("") || !isNumber(payAmount.getText().toString())) {
                payAmount.setError("Enter number");
            } else if (Float.parseFloat(payAmount.getText().toString()) > pending) {
                payAmount.setError("Enter less than pending amount");
            } else if (date.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) <= 0) {
                float pay = Float.parseFloat(payAmount.getText().toString());
                ContentValues values = new ContentValues();
                // Copies every column except _id, so the row gets a new _id and stays the newest
                // under ORDER BY _id DESC.
                for (String column : last.getColumnNames()) {
                    if (!column.equals("_id")) {
                        values.put(column, last.getString(last.getColumnIndex(column)));
                    }
                }
                values.put("pay", payAmount.getText().toString());
                // Example: pending 500.0 and pay 200 give "300.0", and a total_pay of 100.0
                // becomes "300.0". Locale.US keeps the dot as the decimal separator, so the next
                // Float.parseFloat can read the value back.
                values.put("pending", String.format(Locale.US, "%.1f", pending - pay));
                values.put("total_pay", String.format(Locale.US, "%.1f", Float.parseFloat(last.getString(last.getColumnIndex("total_pay"))) + pay));
                values.put("pay_date", dateDisplay.getText().toString());
                values.put("pay_time", history.payTimeDisplay.getText().toString());
                // The date key plus the HHmm key, giving a yyyyMMddHHmm value.
                values.put("pay_datetimeemew", date + history.payTimeKey.getText().toString());
                values.put("not_required", "");
                Uri inserted = history.getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details"), values);
                history.getContentResolver().notifyChange(inserted, null);
                dialog.dismiss();
                enclosing.showPayments();
            }
            // Closed on every path after the early return, including the refused ones.
            last.close();
        });
    }

    /**
     * True for anything Float.parseFloat accepts, such as "12.5" or "1e3"; the empty text is
     * checked separately beforehand.
     */
    private static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
