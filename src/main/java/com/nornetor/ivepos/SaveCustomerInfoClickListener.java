/*
 * Saves the edited customer form when its save button is clicked, using the dialog's text fields
 * held by this listener. It branches on whether the phone number was changed, and each branch
 * checks for a clashing user id (and, when the number changed, a clashing phone number) and for
 * filled name and phone. On success it updates the customer's row through the content resolver,
 * posts a change notification and dismisses the dialog. It then copies the entered phone and name
 * into the Cust_feedback, Customerdetails_temporary and Customerdetails rows that still carry the
 * old number. Lookups read activity.db directly, while the writes go through StubProvider's
 * content URI; bank values come from the activity, filled by BankDetailsClickListener.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;

class SaveCustomerInfoClickListener implements View.OnClickListener {
    /**
     * The dialog is dismissed only after a successful save; on a validation error it stays open
     * with the errors shown.
     */
    final Dialog dialog;
    final TextView nameedit;
    final TextView phoneedit;
    final TextView dobedit;
    final TextView addressedit;
    final TextView emailedit;
    final TextView pincodeedit;
    final TextView useridedit;

    final Customer_Info_Activity activity;

    /**
     * Arguments come in the order phone, name, email, address, pincode, dob, user id, dialog,
     * which differs from the field order above; callers must pass them in this order.
     */
    SaveCustomerInfoClickListener(Customer_Info_Activity activity, TextView p, TextView n, TextView e, TextView addr, TextView pin, TextView d, TextView u, Dialog dd) {
        this.activity = activity;
        phoneedit = p;
        nameedit = n;
        emailedit = e;
        addressedit = addr;
        pincodeedit = pin;
        dobedit = d;
        useridedit = u;
        dialog = dd;
    }

    @Override
    public void onClick(View v) {

        // Phone number unchanged: update the customer and the records linked to it
        if (phoneedit.getText().toString().equals(activity.customerPhoneNo.toString())) {

            // A user id changed to one that another row already uses is refused; an empty user id
            // is not checked.
            Cursor cursorcheckid = activity.db.rawQuery("Select * from Customerdetails WHERE user_id = ?", new String[]{useridedit.getText().toString()});
            // Example: keeping the customer's own id makes the second test false, so the cursor is
            // never consulted; a new id already held by some row makes all three tests true, and
            // the save stops.
            boolean userIdTaken = !useridedit.getText().toString().equals("")
                    && !useridedit.getText().toString().equals(activity.customerId)
                    && cursorcheckid.moveToFirst();
            cursorcheckid.close();

            if (userIdTaken) {

                // The error goes on the user id field and nothing is written, so the dialog stays
                // open.
                useridedit.setError("User id already in list");

            } else if (!nameedit.getText().toString().equals("") && !phoneedit.getText().toString().equals("")) {

                // The email and address labels change before the database write, while the name
                // and phone labels are set only after all the loops below finish.
                activity.emailView.setText(emailedit.getText().toString());
                activity.addressView.setText(addressedit.getText().toString());

                // This first update carries only the basic form fields; phone is written with the
                // entered value, which on this path equals the stored one.
                ContentValues q = new ContentValues();
                q.put("name", nameedit.getText().toString());
                q.put("emailid", emailedit.getText().toString());
                q.put("phoneno", phoneedit.getText().toString());
                q.put("address", addressedit.getText().toString());
                q.put("pincode", pincodeedit.getText().toString());
                q.put("dob", dobedit.getText().toString());
                q.put("user_id", useridedit.getText().toString());

                // The customer's own row is targeted by customerRowId, quoted inside the where
                // string, with an empty selection-argument array.
                String where = "_id = '" + activity.customerRowId + "'";
                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                activity.getContentResolver().update(activity.tableUri, q, where, new String[]{});

                // The notification URI names the table, the operation and the row id as query
                // parameters, so an observer can tell which row changed; the same pattern follows
                // every update below.
                activity.notifyUri = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.provider")
                        .path("Customerdetails")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", activity.customerRowId)
                        .build();
                activity.getContentResolver().notifyChange(activity.notifyUri, null);

                // Dismissing happens before the follow-up loops, which keep reading the dialog's
                // text fields.
                dialog.dismiss();

                // Feedback rows are matched on the stored number in customerPhoneNo; on this path
                // that equals the entered number, so each matching row gets the same cust_phoneno
                // and a refreshed cust_name.
                Cursor cursor_feedback = activity.db.rawQuery("SELECT * FROM Cust_feedback WHERE cust_phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                if (cursor_feedback.moveToFirst()) {
                    do {
                        // Column 0 is taken as the row id for both the _id where clause and the
                        // notification.
                        String id = cursor_feedback.getString(0);

                        ContentValues cv_feedback = new ContentValues();
                        cv_feedback.put("cust_phoneno", phoneedit.getText().toString());
                        cv_feedback.put("cust_name", nameedit.getText().toString());

                        String whereString = "_id = '" + id + "'";
                        // tableUri and notifyUri are activity fields reused by every write, so
                        // after onClick they hold the last table and row touched.
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Cust_feedback");
                        activity.getContentResolver().update(activity.tableUri, cv_feedback, whereString, new String[]{});
                        activity.notifyUri = new Uri.Builder().scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Cust_feedback")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", id)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);

                    } while (cursor_feedback.moveToNext());
                }
                cursor_feedback.close();

                // Temporary customer rows with the same number get the entered phone and name,
                // with one update and one notification per row.
                Cursor cursor_customer_temp = activity.db.rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                if (cursor_customer_temp.moveToFirst()) {
                    do {
                        String id = cursor_customer_temp.getString(0);

                        ContentValues cv_ct = new ContentValues();
                        cv_ct.put("phoneno", phoneedit.getText().toString());
                        cv_ct.put("name", nameedit.getText().toString());

                        String whereString = "_id = '" + id + "'";
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails_temporary");
                        activity.getContentResolver().update(activity.tableUri, cv_ct, whereString, new String[]{});

                        activity.notifyUri = new Uri.Builder().scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails_temporary")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", id)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);

                    } while (cursor_customer_temp.moveToNext());
                }
                cursor_customer_temp.close();

                // This pass rewrites every Customerdetails row holding the number, the customer's
                // own row included, and is the step on this path that writes the bank details kept
                // on the activity.
                Cursor cursor_customer = activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                if (cursor_customer.moveToFirst()) {
                    do {
                        String id = cursor_customer.getString(0);

                        // Besides the form fields, the values include the four bank fields from
                        // the activity; if the bank dialog was never opened, these are whatever
                        // the activity already held.
                        ContentValues cv_customer = new ContentValues();
                        cv_customer.put("phoneno", phoneedit.getText().toString());
                        cv_customer.put("name", nameedit.getText().toString());
                        cv_customer.put("emailid", emailedit.getText().toString());
                        cv_customer.put("phoneno", phoneedit.getText().toString());
                        cv_customer.put("address", addressedit.getText().toString());
                        cv_customer.put("pincode", pincodeedit.getText().toString());
                        cv_customer.put("dob", dobedit.getText().toString());
                        cv_customer.put("user_id", useridedit.getText().toString());
                        cv_customer.put("cust_account_no", activity.accountNo);
                        cv_customer.put("cust_ifsc_code", activity.ifscCode);
                        cv_customer.put("cust_account_holder_name", activity.accountHolderName);
                        cv_customer.put("cust_bank_name", activity.bankName);


                        String whereString = "_id = '" + id + "'";
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                        activity.getContentResolver().update(activity.tableUri, cv_customer, whereString, new String[]{});

                        activity.notifyUri = new Uri.Builder().scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", id)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);

                    } while (cursor_customer.moveToNext());
                }
                cursor_customer.close();

                activity.nameView.setText(nameedit.getText().toString());
                activity.phoneView.setText(phoneedit.getText().toString());

            } else {

                // Name and phone errors are set independently, so both appear when both fields are
                // empty.
                if (nameedit.getText().toString().equals("")) {
                    nameedit.setError("Enter customer name");
                }
                if (phoneedit.getText().toString().equals("")) {
                    phoneedit.setError("Enter customer phone no");
                }
            }
        } else {

            // Phone number changed: the new number and the user id must not be taken yet
            Cursor cursor_check_ph_no = activity.db.rawQuery("Select * from Customerdetails WHERE phoneno = ?", new String[]{phoneedit.getText().toString()});
            // Any row with the entered number blocks the save, because this branch is reached only
            // when that number differs from the customer's stored one.
            if (cursor_check_ph_no.moveToFirst()) {
                // Only the phone error is shown here; the user id and required-field checks are
                // not reached until the number is free.
                phoneedit.setError("Phone no already in list");
            } else {

                // The user id must also be unused. On this path the check sees the customer's own
                // row as well.
                Cursor cursorcheckid = activity.db.rawQuery("Select * from Customerdetails WHERE user_id = ?", new String[]{useridedit.getText().toString()});
                // The lookup runs for whatever was entered, an empty user id included.
                if (cursorcheckid.moveToFirst()) {

                    useridedit.setError("User id already in list");

                } else {

                    // Same required-field rule as the other branch: name and phone must both be
                    // non-empty.
                    if (!nameedit.getText().toString().equals("") && !phoneedit.getText().toString().equals("")) {

                        // Unlike the unchanged-number path, this update also writes the bank
                        // fields to the customer row.
                        ContentValues c = new ContentValues();
                        c.put("name", nameedit.getText().toString());
                        c.put("emailid", emailedit.getText().toString());
                        c.put("phoneno", phoneedit.getText().toString());
                        c.put("address", addressedit.getText().toString());
                        c.put("pincode", pincodeedit.getText().toString());
                        c.put("dob", dobedit.getText().toString());
                        c.put("user_id", useridedit.getText().toString());
                        c.put("cust_account_no", activity.accountNo);
                        c.put("cust_ifsc_code", activity.ifscCode);
                        c.put("cust_account_holder_name", activity.accountHolderName);
                        c.put("cust_bank_name", activity.bankName);

                        // The row is found by customerRowId, not by phone, so this update reaches
                        // the customer even though its phoneno column changes to the new number.
                        String where = "_id = " + "'" + activity.customerRowId + "'";
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                        activity.getContentResolver().update(activity.tableUri, c, where, new String[]{});

                        activity.notifyUri = new Uri.Builder().scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("_id", activity.customerRowId)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);

                        dialog.dismiss();

                        // The follow-up loops still search by the old number in customerPhoneNo
                        // and set phone and name to the entered values, which moves the matching
                        // feedback and temporary rows over to the new number.
                        Cursor cursor_feedback = activity.db.rawQuery("SELECT * FROM Cust_feedback WHERE cust_phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                        if (cursor_feedback.moveToFirst()) {
                            do {
                                String id = cursor_feedback.getString(0);

                                ContentValues cv_feedback = new ContentValues();
                                cv_feedback.put("cust_phoneno", phoneedit.getText().toString());
                                cv_feedback.put("cust_name", nameedit.getText().toString());

                                String whereString = "_id = '" + id + "'";
                                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Cust_feedback");
                                activity.getContentResolver().update(activity.tableUri, cv_feedback, whereString, new String[]{});

                                activity.notifyUri = new Uri.Builder().scheme("content")
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Cust_feedback")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", id)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);

                            } while (cursor_feedback.moveToNext());
                        }
                        cursor_feedback.close();

                        // Temporary rows move to the new number the same way, with one update and
                        // one notification each.
                        Cursor cursor_customer_temp = activity.db.rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                        if (cursor_customer_temp.moveToFirst()) {
                            do {
                                String id = cursor_customer_temp.getString(0);

                                ContentValues cv_ct = new ContentValues();
                                cv_ct.put("phoneno", phoneedit.getText().toString());
                                cv_ct.put("name", nameedit.getText().toString());

                                String whereString = "_id = '" + id + "'";
                                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails_temporary");
                                activity.getContentResolver().update(activity.tableUri, cv_ct, whereString, new String[]{});

                                activity.notifyUri = new Uri.Builder().scheme("content")
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails_temporary")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", id)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);

                            } while (cursor_customer_temp.moveToNext());
                        }
                        cursor_customer_temp.close();

                        // This pass covers Customerdetails rows that still hold the old number
                        // when the query runs; the customer's own row was already updated by
                        // customerRowId above.
                        Cursor cursor_customer = activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{String.valueOf(activity.customerPhoneNo)});
                        if (cursor_customer.moveToFirst()) {
                            do {
                                // As in the other loops, column 0 supplies the _id used in the
                                // where clause and the notification.
                                String id = cursor_customer.getString(0);

                                ContentValues cv_customer = new ContentValues();
                                cv_customer.put("phoneno", phoneedit.getText().toString());
                                cv_customer.put("name", nameedit.getText().toString());
                                cv_customer.put("emailid", emailedit.getText().toString());
                                cv_customer.put("phoneno", phoneedit.getText().toString());
                                cv_customer.put("address", addressedit.getText().toString());
                                cv_customer.put("pincode", pincodeedit.getText().toString());
                                cv_customer.put("dob", dobedit.getText().toString());
                                cv_customer.put("user_id", useridedit.getText().toString());
                                c.put("cust_account_no", activity.accountNo);
                                c.put("cust_ifsc_code", activity.ifscCode);
                                c.put("cust_account_holder_name", activity.accountHolderName);
                                c.put("cust_bank_name", activity.bankName);


                                String whereString = "_id = '" + id + "'";
                                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                                activity.getContentResolver().update(activity.tableUri, cv_customer, whereString, new String[]{});

                                activity.notifyUri = new Uri.Builder().scheme("content")
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", id)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);

                            } while (cursor_customer.moveToNext());
                        }
                        cursor_customer.close();

                        // The activity's name and phone labels are updated last, after every table
                        // has been written.
                        activity.nameView.setText(nameedit.getText().toString());
                        activity.phoneView.setText(phoneedit.getText().toString());

                    } else {

                        // As in the unchanged-number branch, both messages can show at once.
                        if (nameedit.getText().toString().equals("")) {
                            nameedit.setError("Enter customer name");
                        }
                        if (phoneedit.getText().toString().equals("")) {
                            phoneedit.setError("Enter customer phone no");
                        }
                    }
                }
                // The user id cursor is closed on both outcomes of its check, after the save or
                // the error handling has run.
                cursorcheckid.close();
            }
        }
    }
}
