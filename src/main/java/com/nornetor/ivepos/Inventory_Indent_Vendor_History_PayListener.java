/*
 * Records a partial payment against one vendor bill and then refreshes every view that shows it. A
 * click checks the typed amount against the pending figure in the owning dialog and drops pay
 * dates after today. It then copies the bill columns of the matching Vendor_sold_details row into
 * a new row that carries the payment, the new pending amount and running total, and the pay date
 * and time, and inserts it through the content provider. Afterward it rebinds the dialog's paid
 * list, refreshes its paid and pending views, requeries the history list, and recomputes the
 * history screen's paid, total and pending summary for the filter mode in defaultFlag.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The listener keeps only the three references passed to its constructor and no state between
 * clicks. All database access, selection keys and summary views are reached through parent and
 * parent.outer.history, so the dialog and the history screen must have their views and db set up
 * before the first click.
 */
class Inventory_Indent_Vendor_History_PayListener implements View.OnClickListener {
    /**
     * Supplies the bill's selection keys (vendor name, phone, from time and from date, both as
     * views and as fields), the pending and total-paid views, the paid list, and the history list
     * cursor and its position.
     */
    final Inventory_Indent_Vendor_History_PayDialog parent;
    /**
     * The text is read again several times: it is parsed for the checks, stored verbatim as the
     * pay column, and parsed again for the pending and total arithmetic.
     */
    final EditText amountInput;
    /**
     * Dismissed once the insert step has run, whether or not a bill row matched.
     */
    final Dialog dialog;

    Inventory_Indent_Vendor_History_PayListener(Inventory_Indent_Vendor_History_PayDialog parent, EditText editText, Dialog dialog) {
        this.parent = parent;
        this.amountInput = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty amount sets an error on the field and returns before any query, so the dialog
        // stays open for a retry.
        if (this.amountInput.getText().toString().equals("")) {
            this.amountInput.setError("Enter number");
            return;
        }
        // Text that is not a number, such as "-" or ".", is rejected in the same way as an empty
        // string. Float.parseFloat can still throw NumberFormatException for the pending view's
        // text on the next line.
        float parsedAmount;
        try {
            parsedAmount = Float.parseFloat(this.amountInput.getText().toString());
        } catch (NumberFormatException e) {
            this.amountInput.setError("Enter number");
            return;
        }
        // An amount equal to the pending value passes and leaves pending at zero. For example,
        // with pending "500.0", entering 500 is accepted and 500.5 is rejected.
        float pendingToPay = Float.parseFloat(this.parent.pendingView.getText().toString());
        if (parsedAmount > pendingToPay) {
            this.amountInput.setError("Enter less than pending amount");
            return;
        }
        // Today as a yyyyMMdd string. It is reused as the upper bound for the due-date filter in
        // mode "6".
        String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The pay date is taken from payDateText with spaces stripped, so "2 0 …" style spacing is
        // removed and the remaining text must parse as a number. The numeric comparison with today
        // orders dates correctly only when this text is also digits in yyyyMMdd order.
        String selectedDateText = this.parent.outer.history.payDateText.getText().toString();
        if (selectedDateText.contains(" ")) {
            selectedDateText = selectedDateText.replace(" ", "");
        }
        float selectedDateNumeric = Float.parseFloat(selectedDateText);
        float currentDateNumeric = Float.parseFloat(currentDate);
        // Payments dated in the future are ignored
        if (selectedDateNumeric > currentDateNumeric) {
            // No error is shown and the dialog is not dismissed, so nothing is written and no view
            // is refreshed.
            return;
        }

        // Finds the bill by vendor name view, the dialog's vendorPhone, from time view and from
        // date view. Only the first match is used as the source of the bill columns. If none
        // matches, no row is inserted, but the dialog is still dismissed and the refresh below
        // still runs.
        Cursor cursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[]{this.parent.vendorNameView.getText().toString(), String.valueOf(this.parent.vendorPhone), this.parent.fromTimeView.getText().toString(), this.parent.fromDateView.getText().toString()});

        if (cursor.moveToFirst()) {
            // These positional reads depend on the column order that SELECT * returns. Indexes 1
            // to 14 must line up with the keys put into contentValues below, and 16 and 17 are
            // read later as pending and total_pay.
            cursor.getString(0);
            String vendorName = cursor.getString(1);
            String vendorPhone = cursor.getString(2);
            String invoice = cursor.getString(3);
            String billAmount = cursor.getString(4);
            String taxPercent = cursor.getString(5);
            String taxAmount = cursor.getString(6);
            String discPercent = cursor.getString(7);
            String discAmount = cursor.getString(8);
            String totalBillAmount = cursor.getString(9);
            String fromTime = cursor.getString(10);
            String fromDate = cursor.getString(11);
            String dueDate = cursor.getString(12);
            String fromDateTime = cursor.getString(13);
            String dueDateTime = cursor.getString(14);
            cursor.getString(15);
            cursor.getString(16);
            cursor.getString(17);
            cursor.getString(18);
            cursor.getString(19);
            cursor.getString(20);
            cursor.getString(21);
            // Each payment becomes a separate row that repeats the bill's fields and keys. That is
            // why later lookups use moveToLast to read the latest pending and running total, and
            // why the totals loops group by datetimee_new_from so a bill is not counted once per
            // payment.
            ContentValues contentValues = new ContentValues();
            contentValues.put("vendor_name", vendorName);
            contentValues.put("vendor_phoneno", vendorPhone);
            contentValues.put("invoice", invoice);
            contentValues.put("billamount", billAmount);
            contentValues.put("tax_percent", taxPercent);
            contentValues.put("tax_amount", taxAmount);
            contentValues.put("disc_percent", discPercent);
            contentValues.put("disc_amount", discAmount);
            contentValues.put("total_bill_amount", totalBillAmount);
            contentValues.put("from_time", fromTime);
            contentValues.put("from_date", fromDate);
            contentValues.put("due_date", dueDate);
            contentValues.put("datetimee_new_from", fromDateTime);
            contentValues.put("datetimee_new_due", dueDateTime);
            // The typed text is stored unchanged, so entering "120" stores "120", not "120.0".
            contentValues.put("pay", this.amountInput.getText().toString());
            // The last row for this bill holds the most recent pending value in column 16, and the
            // new pending is that minus the amount. For example, a last pending of "500.0" minus
            // 120 gives "380.0". A non-numeric pending value there throws NumberFormatException.
            Cursor cursor2 = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[]{this.parent.vendorNameView.getText().toString(), String.valueOf(this.parent.vendorPhone), this.parent.fromTimeView.getText().toString(), this.parent.fromDateView.getText().toString()});
            if (cursor2.moveToLast()) {
                float previousPending = Float.parseFloat(cursor2.getString(16)) - Float.parseFloat(this.amountInput.getText().toString());
                // The value is formatted with a fixed locale so the decimal mark is always a dot,
                // as the '0.0' comparisons in the filter queries below expect.
                String formattedPendingText = String.format(Locale.US, "%.1f", Float.valueOf(previousPending));
                contentValues.put("pending", formattedPendingText);
            }
            Cursor cursor3 = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[]{this.parent.vendorNameView.getText().toString(), String.valueOf(this.parent.vendorPhone), this.parent.fromTimeView.getText().toString(), this.parent.fromDateView.getText().toString()});
            if (cursor3.moveToLast()) {
                // The running total adds the amount to column 17 of the last row. For example,
                // "200.0" plus 120 is stored as "320.0". It uses the same fixed-locale one-decimal
                // format as pending.
                float previousTotal = Float.parseFloat(cursor3.getString(17)) + Float.parseFloat(this.amountInput.getText().toString());
                String formattedTotalText = String.format(Locale.US, "%.1f", Float.valueOf(previousTotal));
                contentValues.put("total_pay", formattedTotalText);
            }
            // The stored pay date comes from payDateLabel, while the future-date check above used
            // payDateText. The time comes from openDpTime.
            contentValues.put("pay_date", this.parent.outer.history.payDateLabel.getText().toString());
            contentValues.put("pay_time", this.parent.outer.history.openDpTime.getText().toString());
            // The combined pay key is the space-stripped date text directly followed by the
            // 24-hour time text from openDpTime24.
            String payDateTime = selectedDateText + this.parent.outer.history.openDpTime24.getText().toString();
            contentValues.put("pay_datetimeemew", payDateTime);
            contentValues.put("not_required", "");
            // The target URI is StubProviderApp.CONTENT_URI with the table name appended. Both
            // this URI and the one returned by insert are kept on the history screen's fields, and
            // the returned URI is the one passed to notifyChange so observers of that row are told
            // of the insert.
            this.parent.outer.history.vendorSoldUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
            this.parent.outer.history.insertedUri = this.parent.outer.history.getContentResolver().insert(this.parent.outer.history.vendorSoldUri, contentValues);
            this.parent.outer.history.getContentResolver().notifyChange(this.parent.outer.history.insertedUri, null);
        }
        // The dialog closes before the refresh queries. Every path that passed the checks reaches
        // this point, including the one where no bill row matched.
        this.dialog.dismiss();
        // The old adapter is detached before the new cursor is bound.
        this.parent.listView.setAdapter(null);
        // The paid list selects by the history's vendorName and vendorPhone and by the dialog's
        // fromDate and fromTime fields rather than its views. Rows whose pay is exactly the text
        // '0' are left out.
        Cursor cursor4 = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_date = ? AND from_time = ? AND pay != '0'", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), String.valueOf(this.parent.fromDate), String.valueOf(this.parent.fromTime)});
        String[] from = {"pay_date", "pay_time", "pay"};
        int[] to = {R.id.sublist_paid, R.id.sublist_paid2, R.id.sublist_paid3};

        // Maps pay_date, pay_time and pay to the three sublist text views of each row. Flags 0
        // means the adapter does not register its own content observer, so the list changes only
        // when rebound like this.
        SimpleCursorAdapter paidAdapter = new SimpleCursorAdapter(this.parent.outer.history, R.layout.dialog_paid_listview, cursor4, from, to, 0);
        this.parent.listView.setAdapter(paidAdapter);
        // Both conditions on vendor_name must match, so rows appear only when selectedName equals
        // the history's vendorName. As in the insert lookup, from_date is filtered too.
        Cursor cursor5 = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), this.parent.fromTimeView.getText().toString(), String.valueOf(this.parent.selectedName), this.parent.fromDateView.getText().toString()});
        if (cursor5.moveToLast()) {
            // Column 17 of the newest matching row is the running total_pay, which is 320.0 after
            // the example payment above.
            String totalPaid = cursor5.getString(17);
            this.parent.totalPayView.setText(totalPaid);
        }
        Cursor cursor6 = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), this.parent.fromTimeView.getText().toString(), String.valueOf(this.parent.selectedName), this.parent.fromDateView.getText().toString()});
        if (cursor6.moveToLast()) {
            // Column 16 of the newest matching row is the pending value just inserted, so the
            // dialog's pending view, which the next click checks against, now shows the reduced
            // amount.
            String pendingSnapshot = cursor6.getString(16);
            this.parent.pendingView.setText(pendingSnapshot);
        }
        // Moves the history list cursor back to the dialog's row and requeries it, then notifies
        // historyAdapter so the main list shows the new pending and paid values.
        this.parent.listCursor.moveToPosition(this.parent.position);
        this.parent.listCursor.requery();
        this.parent.outer.history.historyAdapter.notifyDataSetChanged();
        // defaultFlag picks the summary filter. Mode "1" uses the fromDateTime and toDateTime
        // range, "2" the custom range, "3" every row of the vendor, "4" rows whose pending is not
        // '0.0', "5" rows with zero pending, and "6" overdue rows still pending. The values are
        // distinct, so at most one block runs, and any other value leaves the summary views
        // unchanged.
        if (this.parent.outer.history.defaultFlag.toString().equals("1")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Paid is SUM(pay) over every row in the range whose from key falls within it, whether
            // it is a bill row or a payment row.
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ?", new String[]{this.parent.outer.history.fromDateTime.getText().toString(), this.parent.outer.history.toDateTime.getText().toString(), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                // String.valueOf on a float always prints a decimal point, for example 320.0f
                // becomes "320.0". The text is parsed back a few lines below.
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // GROUP BY datetimee_new_from yields one row per distinct bill key, so a bill is
            // counted once even though each payment row repeats its bill columns.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from", new String[]{this.parent.outer.history.fromDateTime.getText().toString(), this.parent.outer.history.toDateTime.getText().toString(), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    // For each key, the first row with that key supplies total_bill_amount (column
                    // 9). For example, bills of 1000 and 500 with three payment rows each give two
                    // keys and a total of 1500.0.
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ?", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // The total is written to its view and then read back as text along with the paid
            // view. Pending is total minus paid, so 1500.0 total and 320.0 paid show 1180.0.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
        if (this.parent.outer.history.defaultFlag.toString().equals("2")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Same computation as mode "1", with the bounds taken from the customFromDate and
            // customToDate views instead.
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ?", new String[]{this.parent.outer.history.customFromDate.getText().toString(), this.parent.outer.history.customToDate.getText().toString(), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // One row per bill key within the custom range. The inner query below sums each key's
            // total_bill_amount once.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from", new String[]{this.parent.outer.history.customFromDate.getText().toString(), this.parent.outer.history.customToDate.getText().toString(), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ?", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // Pending shown is the custom-range total minus the custom-range paid sum, both read
            // back from their views.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
        if (this.parent.outer.history.defaultFlag.toString().equals("3")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Mode "3" applies no date range, so paid is every pay value stored for this vendor
            // name and phone.
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ?", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // The grouping by bill key still keeps each bill counted once across its payment rows.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ?", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // The total covers all of the vendor's bills, and pending is that total minus all
            // payments.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
        if (this.parent.outer.history.defaultFlag.toString().equals("4")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Only the text '0.0' is excluded here, so a row whose pending is stored as '0' is
            // still summed. Modes "5" and "6" test both forms.
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE  vendor_name = ? AND vendor_phoneno = ? AND pending != '0.0'", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // Groups the rows that pass the pending filter by bill key, one summary row per key.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND pending != '0.0' GROUP BY datetimee_new_from", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    // The inner lookup repeats the pending filter, so each key contributes the
                    // bill amount of its first row that is still pending.
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND pending != '0.0'", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // Pending shown is the filtered total minus the filtered paid sum.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
        if (this.parent.outer.history.defaultFlag.toString().equals("5")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Matches both '0' and '0.0' because payment rows written above store pending as
            // "%.1f", so a fully paid bill reads "0.0".
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND (pending = '0' OR pending = '0.0')", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // Only bill keys with a zero-pending row are grouped, so a bill enters this total once
            // at least one of its rows reads zero.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND (pending = '0' OR pending = '0.0') GROUP BY datetimee_new_from", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    // The inner query keeps the zero-pending condition, so the amount comes from
                    // the first zero-pending row of that key.
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND (pending = '0' OR pending = '0.0')", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone)});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // For settled rows, pending is again derived as total minus paid, both read back from
            // the views.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
        if (this.parent.outer.history.defaultFlag.toString().equals("6")) {
            TextView sumTextView = (TextView) this.parent.outer.history.findViewById(R.id.paid_his_filter);
            // Mode "6" compares datetimee_new_due as text against yyyyMMdd. This orders correctly
            // only while the stored due keys begin with a yyyyMMdd date. Zero pending is tested
            // as both '0' and '0.0'.
            Cursor sumPaidCursor = this.parent.outer.history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), currentDate});
            if (sumPaidCursor.moveToFirst()) {
                float paidSum = sumPaidCursor.getFloat(0);
                sumTextView.setText(String.valueOf(paidSum));
            }
            TextView totalTextView = (TextView) this.parent.outer.history.findViewById(R.id.total_his_filter);
            float totalSum = 0.0f;
            // Groups the overdue, still-pending rows by bill key, reusing currentDate from the
            // start of onClick as the due-date bound.
            Cursor totalLoopCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", new String[]{String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), currentDate});
            if (totalLoopCursor.moveToFirst()) {
                do {
                    String datetimeForNewFrom = totalLoopCursor.getString(13);
                    // Each overdue key adds the bill amount of its first row that passes the same
                    // due-date and pending conditions.
                    Cursor datetimeMatchCursor = this.parent.outer.history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[]{String.valueOf(datetimeForNewFrom), String.valueOf(this.parent.outer.history.vendorName), String.valueOf(this.parent.outer.history.vendorPhone), currentDate});
                    if (datetimeMatchCursor.moveToFirst()) {
                        float billAmountValue = Float.parseFloat(datetimeMatchCursor.getString(9));
                        totalSum += billAmountValue;
                    }
                    datetimeMatchCursor.close();
                } while (totalLoopCursor.moveToNext());
            }
            // The overdue total and paid sums give the overdue pending value shown in
            // pending_his_filter.
            totalTextView.setText(String.valueOf(totalSum));
            float totalValue = Float.parseFloat(totalTextView.getText().toString());
            float paidValue = Float.parseFloat(sumTextView.getText().toString());
            float pendingValue = totalValue - paidValue;
            TextView pendingText = (TextView) this.parent.outer.history.findViewById(R.id.pending_his_filter);
            pendingText.setText(String.valueOf(pendingValue));
        }
    }
}
