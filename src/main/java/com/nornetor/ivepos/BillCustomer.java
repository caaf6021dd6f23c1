package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nornetor.ivepos.sync.StubProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The customer of the open order of a billing screen (the fields of bill_customer): the phone of a
 * known customer fills in the name, a new customer's name is typed. Both are kept with the open table
 * or order, in "Table" + n + "customer" of mydb_Salesdata. The settled bill gets its Customerdetails
 * row, which the customer page, the refund and the A4 invoices read by bill number; a bill without a
 * customer gets none.
 */
final class BillCustomer implements TextWatcher {
    // The customer's own columns, carried into each new row of the customer as the customer page's
    // settings do: readers take the customer's last row as the customer.
    static final String[] OWN_COLUMNS = {"emailid", "address", "pincode", "credit_default", "user_id",
            "authentication_pin", "dob", "authentication_pin_status", "dob_alaram", "default_discount_status",
            "default_discount_amount", "default_discount_value", "default_discount_type", "notes", "cust_account_no",
            "cust_ifsc_code", "cust_account_holder_name", "cust_bank_name", "tax1", "tax2", "tax3", "tax4", "tax5",
            "tax6", "tax7", "tax8", "tax9", "tax10", "tax11", "tax12", "tax13", "tax14", "tax15", "tax_selection",
            "tax1_value", "tax2_value", "tax3_value", "tax4_value", "tax5_value", "tax6_value", "tax7_value",
            "tax8_value", "tax9_value", "tax10_value", "tax11_value", "tax12_value", "tax13_value", "tax14_value",
            "tax15_value", "proceedings", "limit_status", "limit_value", "limit_present_value"};

    private final Activity screen;
    private final SQLiteDatabase sales;
    private final EditText phone, name;
    private String table;
    private boolean showing;

    BillCustomer(Activity screen, SQLiteDatabase sales) {
        this.screen = screen;
        this.sales = sales;
        phone = (EditText) screen.findViewById(R.id.bill_customer_phone);
        name = (EditText) screen.findViewById(R.id.bill_customer_name);
        phone.addTextChangedListener(this);
        name.addTextChangedListener(this);
    }

    /** Shows the customer kept with the open order of table ("Table" + n). */
    void open(String table) {
        this.table = table;
        // Made on first open, so the select below and the writes in afterTextChanged always find
        // the table.
        sales.execSQL("CREATE TABLE IF NOT EXISTS " + table + "customer (_id INTEGER PRIMARY KEY AUTOINCREMENT, phoneno TEXT, name TEXT)");
        Cursor kept = sales.rawQuery("SELECT phoneno, name FROM " + table + "customer", null);
        boolean found = kept.moveToFirst();
        // While showing is set, afterTextChanged ignores these changes, so opening a table does
        // not delete and rewrite its kept row.
        showing = true;
        phone.setText(found ? kept.getString(0) : "");
        name.setText(found ? kept.getString(1) : "");
        showing = false;
        kept.close();
    }

    /** The order is gone (cleared): so is its customer. */
    void clear() {
        // These changes are not guarded, so with a table open afterTextChanged sees an empty phone
        // and deletes the kept row.
        phone.setText("");
        name.setText("");
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Before open there is no table to keep the customer in.
        if (showing || table == null) return;
        // The Editable's identity tells which field changed; only a phone edit looks up a name.
        if (text == phone.getText()) {
            // The newest named row for the phone gives the name; with no match the typed name
            // stays.
            Cursor known = sales.rawQuery("SELECT name FROM Customerdetails WHERE phoneno = ? AND name IS NOT NULL ORDER BY _id DESC LIMIT 1", new String[]{text.toString()});
            // This setText runs afterTextChanged again for the name field, which saves first; the
            // save below then writes the same values.
            if (known.moveToFirst()) name.setText(known.getString(0));
            known.close();
        }
        // The table holds at most one row: it is emptied and written again only when there is a
        // phone, so a name without a phone is not kept.
        sales.delete(table + "customer", null, null);
        if (phone.length() > 0) {
            ContentValues values = new ContentValues();
            values.put("phoneno", phone.getText().toString());
            values.put("name", name.getText().toString());
            sales.insert(table + "customer", null, values);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** Writes the settled bill's Customerdetails row (credit 0: the bill is paid), then the order has no customer. */
    void settle(String billNumber, String total) {
        // No phone means no Customerdetails row, and the fields are left unchanged.
        if (phone.length() == 0) return;
        ContentValues values = new ContentValues();
        Cursor last = sales.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{phone.getText().toString()});
        if (last.moveToLast()) {
            // Every name in OWN_COLUMNS must be a Customerdetails column: getColumnIndex gives -1
            // for a missing one, and getString then fails.
            for (String column : OWN_COLUMNS) values.put(column, last.getString(last.getColumnIndex(column)));
        }
        last.close();
        // the A4 invoice prints the bill's name, phone, mail and address as they are
        if (values.getAsString("emailid") == null) values.put("emailid", "");
        if (values.getAsString("address") == null) values.put("address", "");
        Date now = new Date();
        values.put("name", name.getText().toString());
        values.put("phoneno", phone.getText().toString());
        values.put("billnumber", billNumber);
        values.put("total_amount", total);
        values.put("credit", "0");
        // Locale.US keeps month names and AM/PM in English whatever the device locale.
        values.put("date", new SimpleDateFormat("yyyy MM dd", Locale.US).format(now));
        values.put("date1", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now));
        values.put("time1", new SimpleDateFormat("hh:mm:ss aa", Locale.US).format(now));
        StubProvider.insertAndNotify(screen, "Customerdetails", values);
        // With a table open, clearing the fields also deletes the kept customer row.
        clear();
    }
}
