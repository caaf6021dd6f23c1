/*
 * Handles toggles of a switch by adding a new Customerdetails row instead of editing the existing
 * one. Each toggle reads the newest row for the number in phoneNumberView, copies most of its
 * columns into a ContentValues, and inserts it through the content resolver at the Customerdetails
 * path under StubProvider.CONTENT_URI. It then sends a change notice for the URI that insert
 * returned, and re-reads the discount columns from the activity's db by customerPhoneNo to refresh
 * two views. All state lives on the enclosing activity: db, the two URIs, the saved discount
 * strings and the views. The steps must run in order: insert, then notify, then re-read.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;

/**
 * Listener for a switch. Whenever it changes, it takes the last row for the customer in
 * phoneNumberView, copies it into a new row with "proceedings" set to "on" or "off", then refreshes
 * discountValueView and discountTypeView.
 */
class Customer_Info_Activity$9$9 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Enclosing listener instance. Every database, view and URI access goes through its this$0
     * activity. The fields this handler writes there (contentUri, changeUri and the saved discount
     * strings) are also written by the default discount dialog's save handler.
     */
    final Customer_Info_Activity$9 this$1;

    /**
     * Stores the reference only. No database work happens until the switch changes.
     */
    Customer_Info_Activity$9$9(final Customer_Info_Activity$9 this$1) {
        this.this$1 = this$1;
    }

    /**
     * b is the switch's new checked state. It only decides whether the copied row carries
     * proceedings "on" or "off"; both branches otherwise run the same read, insert, notify and
     * refresh steps.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            //select the values from database and get the values to appropriate variables and add those values into table.
            Cursor c = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ",
                    new String[]{this$1.this$0.phoneNumberView.getText().toString()});
            // moveToLast copies the last row the query returns, so repeated toggles build on the
            // most recent copy. If nothing matches, no row is inserted and discountValueView and
            // discountTypeView keep their text.
            if (c.moveToLast()) {
                // The indices are positions in the SELECT * result, so they follow the column
                // order of Customerdetails, and a schema change that moves columns shifts every
                // value read here. Column 0 is never read, so the new row's _id is not taken from
                // the source row.
                String customer_name = c.getString(1);
                String customer_phone_number = c.getString(2);
                String customer_email = c.getString(3);
                String customer_address = c.getString(4);
                // pincode is read from column 79, far beyond the other indices, so the query must
                // return at least 80 columns for this read to succeed.
                String pin_code = c.getString(79);
                String credit = c.getString(21);
                String user_Id = c.getString(37);
                String customer_authentication_pin = c.getString(15);
                String customer_dob = c.getString(17);
                String customer_authentication_pin_status = c.getString(25);
                String customer_dob_alaram = c.getString(26);
                String customer_default_discount_status = c.getString(27);
                String customer_default_discount_amount = c.getString(28);
                String customer_default_discount_value = c.getString(29);
                String customer_default_discount_type = c.getString(30);
                String customer_notes = c.getString(31);
                String customer_account_no = c.getString(32);
                String customer_ifsc_code = c.getString(33);
                String customer_account_holder_name = c.getString(34);
                String customer_bank_name = c.getString(35);
                String tax1 = c.getString(38);
                String tax2 = c.getString(39);
                String tax3 = c.getString(40);
                String tax4 = c.getString(41);
                String tax5 = c.getString(42);
                String tax6 = c.getString(43);
                String tax7 = c.getString(44);
                String tax8 = c.getString(45);
                String tax9 = c.getString(46);
                String tax10 = c.getString(47);
                String tax11 = c.getString(48);
                String tax12 = c.getString(49);
                String tax13 = c.getString(50);
                String tax14 = c.getString(51);
                String tax15 = c.getString(52);
                // Columns 38 to 52 hold tax1 to tax15 and columns 54 to 68 hold their values, so
                // tax n sits at 37+n and its value at 53+n. For example, tax15 is at 52 and
                // tax15_value is at 68, with tax_selection between the two runs at 53.
                String tax_selection = c.getString(53);
                String tax1_value = c.getString(54);
                String tax2_value = c.getString(55);
                String tax3_value = c.getString(56);
                String tax4_value = c.getString(57);
                String tax5_value = c.getString(58);
                String tax6_value = c.getString(59);
                String tax7_value = c.getString(60);
                String tax8_value = c.getString(61);
                String tax9_value = c.getString(62);
                String tax10_value = c.getString(63);
                String tax11_value = c.getString(64);
                String tax12_value = c.getString(65);
                String tax13_value = c.getString(66);
                String tax14_value = c.getString(67);
                String tax15_value= c.getString(68);

                // Columns that are never read, such as 5 to 14, 16, 18 to 20, 22 to 24, 36 and 69
                // to 78, are not put into cv and are not carried into the new row. A column that
                // getString returns as null is put as null.
                ContentValues cv = new ContentValues();
                cv.put("proceedings", "on");
                cv.put("name", customer_name);
                cv.put("phoneno", customer_phone_number);
                cv.put("emailid", customer_email);
                cv.put("address", customer_address);
                cv.put("pincode", pin_code);
                cv.put("credit_default", credit);
                cv.put("user_id", user_Id);
                cv.put("authentication_pin", customer_authentication_pin);
                cv.put("dob", customer_dob);
                cv.put("authentication_pin_status", customer_authentication_pin_status);
                cv.put("dob_alaram", customer_dob_alaram);
                cv.put("default_discount_status", customer_default_discount_status);
                cv.put("default_discount_amount", customer_default_discount_amount);
                cv.put("default_discount_value", customer_default_discount_value);
                cv.put("default_discount_type", customer_default_discount_type);
                cv.put("notes", customer_notes);
                cv.put("cust_account_no", customer_account_no);
                cv.put("cust_ifsc_code", customer_ifsc_code);
                cv.put("cust_account_holder_name", customer_account_holder_name);
                cv.put("cust_bank_name", customer_bank_name);
                cv.put("tax1",tax1);
                cv.put("tax2",tax2);
                cv.put("tax3",tax3);
                cv.put("tax4",tax4);
                cv.put("tax5",tax5);
                cv.put("tax6",tax6);
                cv.put("tax7",tax7);
                cv.put("tax8",tax8);
                cv.put("tax9",tax9);
                cv.put("tax10",tax10);
                cv.put("tax11",tax11);
                cv.put("tax12",tax12);
                cv.put("tax13",tax13);
                cv.put("tax14",tax14);
                cv.put("tax15",tax15);
                cv.put("tax_selection", tax_selection);
                cv.put("tax1_value",tax1_value);
                cv.put("tax2_value",tax2_value);
                cv.put("tax3_value",tax3_value);
                cv.put("tax4_value",tax4_value);
                cv.put("tax5_value",tax5_value);
                cv.put("tax6_value",tax6_value);
                cv.put("tax7_value",tax7_value);
                cv.put("tax8_value",tax8_value);
                cv.put("tax9_value",tax9_value);
                cv.put("tax10_value",tax10_value);
                cv.put("tax11_value",tax11_value);
                cv.put("tax12_value",tax12_value);
                cv.put("tax13_value",tax13_value);
                cv.put("tax14_value",tax14_value);
                cv.put("tax15_value",tax15_value);
                // contentUri is rebuilt on every toggle and stored on the activity, where the save
                // handler of the discount dialog also sets it to the same path.
                this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                // changeUri holds the URI returned for the inserted row, and the change notice below is
                // sent for that URI.
                this$1.this$0.changeUri = this$1.this$0.getContentResolver().insert(this$1.this$0.contentUri, cv);
                // Passing a null observer means no single observer is excluded from the notice.
                // Any observer registered for a URI that covers changeUri is told about the new
                // row.
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
                // The refresh looks up the phone number in customerPhoneNo, not phoneNumberView, and reads
                // the first matching row. With several copies, that is the oldest row, not the one just
                // inserted.
                Cursor c1 = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                        new String[]{String.valueOf(this$1.this$0.customerPhoneNo)});
                // If customerPhoneNo matches no row, the saved strings and both views keep their
                // previous values. The inserted row still exists.
                if (c1.moveToFirst()) {
                    // savedDiscountStatus is stored on the activity for use elsewhere. Only the
                    // value and the type feed the views below.
                    this$1.this$0.savedDiscountValue = c1.getString(29);
                    this$1.this$0.savedDiscountStatus = c1.getString(27);
                    this$1.this$0.savedDiscountType = c1.getString(30);
                    // These TextViews are never added to a layout; they only normalise the
                    // strings. setText(null) yields empty text, so a NULL column reaches the
                    // empty-string fallback instead of calling equals on null. For example, a
                    // stored value of null shows "0", and "12.5" shows "12.5".
                    TextView t4 = new TextView(this$1.this$0);
                    t4.setText(this$1.this$0.savedDiscountValue);
                    TextView t5 = new TextView(this$1.this$0);
                    t5.setText(this$1.this$0.savedDiscountType);
                    // An empty or "0" value shows as "0" in discountValueView.
                    if (!t4.getText().toString().equals("") && !t4.getText().toString().equals("0")) {
                        this$1.this$0.discountValueView.setText(this$1.this$0.savedDiscountValue);
                    } else {
                        this$1.this$0.discountValueView.setText("0");
                    }
                    // An empty or "0" type shows as "%" in discountTypeView.
                    if (!t5.getText().toString().equals("") && !t5.getText().toString().equals("0")) {
                        this$1.this$0.discountTypeView.setText(this$1.this$0.savedDiscountType);
                    } else {
                        this$1.this$0.discountTypeView.setText("%");
                    }
                }
                // c1 is closed inside the moveToLast block, before c, so both cursors are released
                // on this path. When c has no rows, only c is opened and closed.
                c1.close();
            }
            // c is closed whether or not a row matched, after every read from it has finished.
            c.close();
        }else{
            //select the values from database and get the values to appropriate variables and add those values into table.
            Cursor c = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ",
                    new String[]{this$1.this$0.phoneNumberView.getText().toString()});
            // The unchecked branch repeats the checked branch column for column. When a column is
            // added or moved, edit both lists together, or the two toggle directions will copy
            // different data.
            if (c.moveToLast()) {
                String customer_name = c.getString(1);
                String customer_phone_number = c.getString(2);
                String customer_email = c.getString(3);
                String customer_address = c.getString(4);
                String pin_code = c.getString(79);
                // Column 21 is stored under credit_default, so the copy keeps the source row's
                // credit setting unchanged.
                String credit = c.getString(21);
                String user_Id = c.getString(37);
                String customer_authentication_pin = c.getString(15);
                String customer_dob = c.getString(17);
                String customer_authentication_pin_status = c.getString(25);
                String customer_dob_alaram = c.getString(26);
                String customer_default_discount_status = c.getString(27);
                String customer_default_discount_amount = c.getString(28);
                String customer_default_discount_value = c.getString(29);
                String customer_default_discount_type = c.getString(30);
                String customer_notes = c.getString(31);
                String customer_account_no = c.getString(32);
                String customer_ifsc_code = c.getString(33);
                String customer_account_holder_name = c.getString(34);
                String customer_bank_name = c.getString(35);
                String tax1 = c.getString(38);
                String tax2 = c.getString(39);
                String tax3 = c.getString(40);
                String tax4 = c.getString(41);
                String tax5 = c.getString(42);
                String tax6 = c.getString(43);
                String tax7 = c.getString(44);
                String tax8 = c.getString(45);
                String tax9 = c.getString(46);
                String tax10 = c.getString(47);
                String tax11 = c.getString(48);
                String tax12 = c.getString(49);
                String tax13 = c.getString(50);
                String tax14 = c.getString(51);
                String tax15 = c.getString(52);
                String tax_selection = c.getString(53);
                String tax1_value = c.getString(54);
                String tax2_value = c.getString(55);
                String tax3_value = c.getString(56);
                String tax4_value = c.getString(57);
                String tax5_value = c.getString(58);
                String tax6_value = c.getString(59);
                String tax7_value = c.getString(60);
                String tax8_value = c.getString(61);
                String tax9_value = c.getString(62);
                String tax10_value = c.getString(63);
                String tax11_value = c.getString(64);
                String tax12_value = c.getString(65);
                String tax13_value = c.getString(66);
                String tax14_value = c.getString(67);
                String tax15_value= c.getString(68);

                ContentValues cv = new ContentValues();
                // This "off" is the only value that differs from the checked branch. Every other
                // key and index matches the checked branch.
                cv.put("proceedings", "off");
                cv.put("name", customer_name);
                cv.put("phoneno", customer_phone_number);
                cv.put("emailid", customer_email);
                cv.put("address", customer_address);
                cv.put("pincode", pin_code);
                cv.put("credit_default", credit);
                cv.put("user_id", user_Id);
                cv.put("authentication_pin", customer_authentication_pin);
                cv.put("dob", customer_dob);
                cv.put("authentication_pin_status", customer_authentication_pin_status);
                cv.put("dob_alaram", customer_dob_alaram);
                cv.put("default_discount_status", customer_default_discount_status);
                cv.put("default_discount_amount", customer_default_discount_amount);
                cv.put("default_discount_value", customer_default_discount_value);
                cv.put("default_discount_type", customer_default_discount_type);
                cv.put("notes", customer_notes);
                cv.put("cust_account_no", customer_account_no);
                cv.put("cust_ifsc_code", customer_ifsc_code);
                cv.put("cust_account_holder_name", customer_account_holder_name);
                cv.put("cust_bank_name", customer_bank_name);
                cv.put("tax1",tax1);
                cv.put("tax2",tax2);
                cv.put("tax3",tax3);
                cv.put("tax4",tax4);
                cv.put("tax5",tax5);
                cv.put("tax6",tax6);
                cv.put("tax7",tax7);
                cv.put("tax8",tax8);
                cv.put("tax9",tax9);
                cv.put("tax10",tax10);
                cv.put("tax11",tax11);
                cv.put("tax12",tax12);
                cv.put("tax13",tax13);
                cv.put("tax14",tax14);
                cv.put("tax15",tax15);
                cv.put("tax_selection", tax_selection);
                cv.put("tax1_value",tax1_value);
                cv.put("tax2_value",tax2_value);
                cv.put("tax3_value",tax3_value);
                cv.put("tax4_value",tax4_value);
                cv.put("tax5_value",tax5_value);
                cv.put("tax6_value",tax6_value);
                cv.put("tax7_value",tax7_value);
                cv.put("tax8_value",tax8_value);
                cv.put("tax9_value",tax9_value);
                cv.put("tax10_value",tax10_value);
                cv.put("tax11_value",tax11_value);
                cv.put("tax12_value",tax12_value);
                cv.put("tax13_value",tax13_value);
                cv.put("tax14_value",tax14_value);
                cv.put("tax15_value",tax15_value);
                this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                // The resolver returns the inserted row's URI, and it replaces changeUri before
                // the notice. The save handler of the discount dialog builds changeUri itself from
                // the row _id instead.
                this$1.this$0.changeUri = this$1.this$0.getContentResolver().insert(this$1.this$0.contentUri, cv);
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
                // The refresh follows the same rules as the checked branch: customerPhoneNo's customer, first
                // matching row, with "0" and "%" as fallbacks.
                Cursor c1 = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                        new String[]{String.valueOf(this$1.this$0.customerPhoneNo)});
                // The lookup uses customerPhoneNo, so when it differs from phoneNumberView the
                // views show another customer's discount than the one just copied.
                if (c1.moveToFirst()) {
                    this$1.this$0.savedDiscountValue = c1.getString(29);
                    this$1.this$0.savedDiscountStatus = c1.getString(27);
                    this$1.this$0.savedDiscountType = c1.getString(30);
                    TextView t4 = new TextView(this$1.this$0);
                    t4.setText(this$1.this$0.savedDiscountValue);
                    TextView t5 = new TextView(this$1.this$0);
                    t5.setText(this$1.this$0.savedDiscountType);
                    // With a stored value "0" or empty, discountValueView shows "0", and any other
                    // text, for example "5", is shown as stored.
                    if (!t4.getText().toString().equals("") && !t4.getText().toString().equals("0")) {
                        this$1.this$0.discountValueView.setText(this$1.this$0.savedDiscountValue);
                    } else {
                        this$1.this$0.discountValueView.setText("0");
                    }
                    // A type of "0" or empty makes discountTypeView show "%". Any other type, such
                    // as the currency symbol saved by the discount dialog, is shown as stored.
                    if (!t5.getText().toString().equals("") && !t5.getText().toString().equals("0")) {
                        this$1.this$0.discountTypeView.setText(this$1.this$0.savedDiscountType);
                    } else {
                        this$1.this$0.discountTypeView.setText("%");
                    }
                }
                // Closing c1 here keeps only one cursor open at the point where c is closed next.
                c1.close();
            }
            c.close();
        }
    }
}
