/*
 * Saves edits from a customer dialog: it validates the name, phone and user id fields and updates
 * the edited Customerdetails row through the content resolver. It then rewrites the Cust_feedback,
 * Customerdetails_temporary and Customerdetails rows that still carry the old phone number.
 * Validation depends on whether the phone changed. An unchanged phone runs only the user id check
 * before the required-field test, while a changed phone must not already be in Customerdetails and
 * its user id must be unused unless it equals the activity's editCustomerId. Every update is
 * followed by a notifyChange on a URI naming the table, operation and _id, and every completed
 * save ends by starting the activity's DownloadMusicfromInternet_new task.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;

/**
 * Holds the edit dialog's input views plus the phone number the customer had when the dialog
 * opened.
 */
class SaveCustomerClickListener
        implements
        View.OnClickListener {
    final CustomerActivity$3  parent;
    final TextView           phoneView;
    /**
     * Stored phone before editing. Comparing it with phoneView picks the validation branch, and
     * every cascading lookup uses it as the key to find dependent rows.
     */
    final String             originalPhone;
    final TextView           nameView;
    final TextView           emailView;
    final TextView           addressView;
    final TextView           pincodeView;
    final TextView           dobView;
    final TextView           userIdView;
    /**
     * Dismissed after the main Customerdetails update; any validation error leaves it open so the
     * fields can be corrected and the button pressed again.
     */
    final Dialog             dialog;

    /**
     * Only stores references; nothing is read from the views until a click, so their text at click
     * time is what gets saved.
     */
    SaveCustomerClickListener(CustomerActivity$3 parent, TextView phoneView, String originalPhone, TextView nameView,
            TextView emailView, TextView addressView, TextView pincodeView, TextView dobView, TextView userIdView, Dialog dialog) {
        this.parent = parent;
        this.phoneView = phoneView;
        this.originalPhone = originalPhone;
        this.nameView = nameView;
        this.emailView = emailView;
        this.addressView = addressView;
        this.pincodeView = pincodeView;
        this.dobView = dobView;
        this.userIdView = userIdView;
        this.dialog = dialog;
    }

    /**
     * Each click rereads every view, so a retry after an error runs all checks again on the
     * current text; nothing is written unless every check on the path taken passes.
     */
    @Override
    public void onClick(View view) {

        // An unchanged phone skips the duplicate-number check below, since the only
        // Customerdetails row holding this number is expected to be the one being edited.
        if(phoneView.getText().toString().equals(this.originalPhone.toString())) {

            // A user id changed to one that another row already uses is refused, as in the
            // changed-phone branch; an empty user id is not checked.
            Cursor chkuserid = parent.activity.db.rawQuery("Select * from Customerdetails WHERE user_id = ?",
                    new String[] { userIdView.getText().toString() });
            // The query always runs, but its result counts only when the field is non-empty and
            // differs from editCustomerId. Example: with editCustomerId C7, a field of C7 gives
            // false even if the customer's own row holds C7, while a field of C9 held by another
            // row gives true.
            boolean userIdTaken = !userIdView.getText().toString().equals("")
                    && !userIdView.getText().toString().equals(parent.activity.editCustomerId)
                    && chkuserid.moveToFirst();
            // Closed before branching, so the cursor is released on the error path and the save
            // path alike.
            chkuserid.close();

            if (userIdTaken) {

                // Only the field error is set; no table is touched and the dialog stays open.
                userIdView.setError("User id already in list");

            } else if (!nameView.getText().toString().equals("")
                    && !phoneView.getText().toString()
                    .equals("")) {
                // Email, address, pincode, dob and user id are taken as raw text and may be empty
                // strings, since only name and phone are required by the condition above.
                ContentValues values = new ContentValues();
                values.put("name",
                        nameView.getText().toString());
                values.put("emailid",
                        emailView.getText().toString());
                values.put("phoneno",
                        phoneView.getText().toString());
                values.put("address",
                        addressView.getText().toString());
                values.put("pincode",
                        pincodeView.getText().toString());
                values.put("dob",
                        dobView.getText().toString());
                values.put("user_id",
						userIdView.getText().toString());
                // The row being edited is picked by the activity's customerRowId value as _id, not by phone
                // number, so the update stays on one row even if the number is shared.
                String where = "_id"
                        + " = " + "'" + parent.activity.customerRowId
                        + "'" ;
                // tableUri and notifyUri are activity fields that every step below overwrites, so they only
                // hold the last table touched once onClick returns.
                parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                        "Customerdetails");
                // Writes go through the content resolver to the StubProvider table URI, while
                // every lookup in this method reads the activity's db directly.
                parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values, where, new String[] {});
                // Example: customerRowId 12 gives a URI with path Customerdetails and query
                // operation=update&_id=12, which observers receive once the row has been written.
                parent.activity.notifyUri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                        .authority("com.nornetor.ivepos.provider").path("Customerdetails")
                        .appendQueryParameter("operation", "update")
                        .appendQueryParameter("_id", parent.activity.customerRowId).build();

                // A null observer argument excludes no observer, so every listener registered on a
                // matching URI is told.
                parent.activity.getActivity().getContentResolver()
                        .notifyChange(parent.activity.notifyUri, null);
                // Dismissing before the cascading updates means the dialog is already closed if a
                // later step throws.
                dialog.dismiss();

                // Carry the edited phone number and name over to rows still keyed by the old number
                Cursor chksuscat =
                        parent.activity.db
                                .rawQuery(
                                        "SELECT * FROM Cust_feedback WHERE cust_phoneno = ?",
                                        new String[] { originalPhone.toString() });
                // moveToFirst is false on an empty result, so with no rows for the number the
                // do-while body never runs and only close follows.
                if (chksuscat.moveToFirst()) {
                    do {
                        // Column 0 of SELECT * is read as the row's _id, which relies on _id being
                        // the first column of Cust_feedback.
                        String ven_id = chksuscat.getString(0);
                        // Only cust_phoneno and cust_name are set, leaving other feedback columns
                        // untouched. With the phone unchanged, the number is written back as it
                        // was and the name is the real change.
                        ContentValues values1 = new ContentValues();
                        values1.put(
                                "cust_phoneno",
                                phoneView.getText().toString());
                        values1.put("cust_name",
                                nameView.getText().toString());
                        // The id is embedded as a quoted literal, which is why the selection-args
                        // array is empty: there are no ? placeholders to fill.
                        String where1 = "_id"
                                + " = " + "'" + ven_id + "'";
                        // Reassigned for every row, so the shared activity field ends each loop
                        // pointing at this table.
                        parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                                "Cust_feedback");
                        parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                        parent.activity.notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.provider")
                                .path("Cust_feedback")
                                .appendQueryParameter("operation",
                                        "update")
                                .appendQueryParameter("_id", ven_id).build();
                        // One notification per updated row, each carrying that row's own _id.
                        parent.activity.getActivity().getContentResolver()
                                .notifyChange(parent.activity.notifyUri, null);

                    } while (chksuscat.moveToNext());

                }
                chksuscat.close();

                // Customerdetails_temporary names its phone column phoneno, not cust_phoneno as in
                // Cust_feedback, and gets the same phone and name rewrite.
                Cursor chksuscat1 = parent.activity.db
                        .rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?",
                                new String[] { originalPhone.toString() });
                if (chksuscat1.moveToFirst()) {
                    do {
                        // The _id is again read from column 0, and each row is updated and
                        // notified separately.
                        String ven_id = chksuscat1.getString(0);
                        ContentValues values1 = new ContentValues();
                        values1.put(
                                "phoneno",
                                phoneView.getText().toString());
                        values1.put(
                                "name",
                                nameView.getText().toString());
                        String where1 = "_id"
                                + " = " + "'" + ven_id + "'";
                        parent.activity.tableUri = Uri
                                .withAppendedPath(StubProvider.CONTENT_URI,
                                        "Customerdetails_temporary");
                        // Updated through the content resolver like the other tables, so each
                        // change is followed by its own notice.
                        parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                        parent.activity.notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails_temporary")
                                .appendQueryParameter("operation",
                                        "update")
                                .appendQueryParameter("_id", ven_id).build();
                        parent.activity.getActivity().getContentResolver()
                                .notifyChange(parent.activity.notifyUri, null);

                    } while (chksuscat1.moveToNext());

                }
                chksuscat1.close();

                // This pass rewrites every Customerdetails row still holding the old number,
                // including the one already updated above, and also writes the bank fields accountNo to
                // bankName that the first update in this branch left out.
                Cursor chksuscat2 = parent.activity.db
                        .rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                                new String[] { originalPhone.toString() });
                // Example: originalPhone 555 and customerRowId 12, whose phoneno is 555. Row 12
                // was updated above, is matched again here, and is rewritten with the same profile
                // text plus the activity's bank values.
                if (chksuscat2.moveToFirst()) {
                    do {
                        String ven_id = chksuscat2.getString(0);
                        ContentValues values1 = new ContentValues();
                        values1.put(
                                "phoneno",
                                phoneView.getText().toString());
                        values1.put(
                                "name",
                                nameView.getText().toString());
                        values1.put(
                                "emailid",
                                emailView.getText().toString());
                        values1.put(
                                "phoneno",
                                phoneView.getText().toString());
                        values1.put(
                                "address",
                                addressView.getText().toString());
                        values1.put("pincode",
                                pincodeView.getText().toString());
                        values1.put("dob",
                                dobView.getText().toString());
                        values1.put("user_id",
								userIdView.getText().toString());
                        // Bank values come from activity fields rather than this dialog's views,
                        // so they hold whatever the activity last assigned.
                        values1.put(
                                "cust_account_no",
                                parent.activity.accountNo);
                        values1.put(
                                "cust_ifsc_code",
                                parent.activity.ifscCode);
                        values1.put(
                                "cust_account_holder_name",
                                parent.activity.accountHolderName);
                        values1.put(
                                "cust_bank_name",
                                parent.activity.bankName);
                        String where1 = "_id"
                                + " = " + "'" + ven_id + "'";
                        parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                                "Customerdetails");
                        // Each row is updated by its own _id, so rows sharing the old number all
                        // receive identical profile values.
                        parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                        parent.activity.notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails")
                                .appendQueryParameter("operation",
                                        "update")
                                .appendQueryParameter("_id", ven_id).build();
                        // The notice for each matched row follows its update, so observers see one
                        // event per rewritten row.
                        parent.activity.getActivity().getContentResolver()
                                .notifyChange(parent.activity.notifyUri, null);

                    } while (chksuscat2.moveToNext());

                }
                // Closed after the last matching row, before the background task is started.
                chksuscat2.close();

                // Runs only after every write. If execute throws, the task is cancelled and the
                // trace printed, and the rows already written stay as they are.
                AsyncTask _new =  parent.activity.new DownloadMusicfromInternet_new();
                try {
                    _new.execute(new String[0]);
                } catch (Exception e) {
                    _new.cancel(true);
                    e.printStackTrace();
                }

            } else {

                // Both checks run, so an empty name and an empty phone each get their own error.
                // With originalPhone also empty, an empty phone still lands in this branch.
                if (nameView.getText().toString().equals("")) {
                    nameView.setError("Enter customer name");
                }
                if (phoneView.getText().toString().equals("")) {
                    phoneView.setError("Enter customer phone no");
                }

            }

        }else{

            // Any row already holding the new number blocks the save. Example: editing 555 to 777
            // while another row has 777 sets the error and writes nothing; clearing the phone
            // queries for an empty phoneno instead.
            Cursor chkphoneno = parent.activity.db.rawQuery("Select * from Customerdetails WHERE phoneno = ?",
                    new String[] { phoneView.getText().toString() });

            if (chkphoneno.moveToFirst()) {

                // The user id and name are not checked until the phone passes, so only this one
                // error is shown.
                phoneView.setError("Phone no already in list");

            } else {


                // A user id equal to the activity's editCustomerId counts as the customer's own current id, so
                // the uniqueness check on user_id is skipped.
                if (userIdView.getText()
                        .toString()
                        .equals(parent.activity.editCustomerId.toString())) {

                    // The emptiness test comes after the duplicate lookup, so an empty phone that
                    // no row holds reaches here and is refused below.
                    if (!nameView.getText().toString().equals("")
                            && !phoneView.getText().toString()
                            .equals("")) {
                        // Unlike the unchanged-phone branch, this first update also writes the
                        // bank fields.
                        ContentValues values = new ContentValues();
                        values.put("name",
                                nameView.getText().toString());
                        values.put("emailid",
                                emailView.getText().toString());
                        values.put("phoneno",
                                phoneView.getText().toString());
                        values.put("address",
                                addressView.getText().toString());
                        values.put("pincode",
                                pincodeView.getText().toString());
                        values.put("dob",
                                dobView.getText().toString());
                        values.put("user_id",
								userIdView.getText().toString());
                        values.put("cust_account_no",
                                parent.activity.accountNo);
                        values.put("cust_ifsc_code",
                                parent.activity.ifscCode);
                        values.put("cust_account_holder_name",
                                parent.activity.accountHolderName);
                        values.put("cust_bank_name",
                                parent.activity.bankName);
                        // The row is chosen by customerRowId, so it does not matter that its
                        // stored phone is about to change.
                        String where = "_id"
                                + " = " + "'" + parent.activity.customerRowId
                                + "'";
                        parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                                "Customerdetails");
                        parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values, where, new String[] {});
                        parent.activity.notifyUri = new Uri.Builder()
                                .scheme(ContentResolver.SCHEME_CONTENT)
                                .authority("com.nornetor.ivepos.provider")
                                .path("Customerdetails")
                                .appendQueryParameter("operation",
                                        "update")
                                .appendQueryParameter("_id", parent.activity.customerRowId).build();

                        // Observers get the update notice for the edited row before any dependent
                        // rows are rewritten.
                        parent.activity.getActivity().getContentResolver().notifyChange(parent.activity.notifyUri, null);
                        // As on the unchanged-phone path, the dialog closes before dependent rows
                        // are touched.
                        dialog.dismiss();

                        // The lookup uses originalPhone because feedback rows still carry the old
                        // number. Example: changing 555 to 777 moves each Cust_feedback row with
                        // cust_phoneno 555 to 777 and sets its cust_name.
                        Cursor chksuscat = parent.activity.db.rawQuery("SELECT * FROM Cust_feedback WHERE cust_phoneno = ?",
                                new String[] { originalPhone.toString() });
                        if (chksuscat.moveToFirst()) {
                            do {
                                String ven_id = chksuscat.getString(0);
                                ContentValues values1 = new ContentValues();
                                values1.put(
                                        "cust_phoneno",
                                        phoneView.getText().toString());
                                values1.put(
                                        "cust_name",
                                        nameView.getText().toString());
                                String where1 = "_id"
                                        + " = " + "'" + ven_id + "'";
                                parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                                        "Cust_feedback");
                                parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                                parent.activity.notifyUri = new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Cust_feedback")
                                        .appendQueryParameter("operation",
                                                "update")
                                        .appendQueryParameter("_id", ven_id).build();
                                parent.activity.getActivity().getContentResolver()
                                        .notifyChange(parent.activity.notifyUri, null);

                            } while (chksuscat.moveToNext());

                        }
                        chksuscat.close();

                        // Temporary rows at the old number are moved to the new number and name in
                        // the same way.
                        Cursor chksuscat1 = parent.activity.db
                                .rawQuery(
                                        "SELECT * FROM Customerdetails_temporary WHERE phoneno = ?",
                                        new String[] { originalPhone.toString() });
                        if (chksuscat1.moveToFirst()) {
                            do {
                                String ven_id = chksuscat1.getString(0);
                                ContentValues values1 = new ContentValues();
                                values1.put(
                                        "phoneno",
                                        phoneView.getText().toString());
                                values1.put(
                                        "name",
                                        nameView.getText().toString());
                                String where1 = "_id"
                                        + " = " + "'" + ven_id + "'";
                                parent.activity.tableUri = Uri
                                        .withAppendedPath(
                                                StubProvider.CONTENT_URI,
                                                "Customerdetails_temporary");
                                parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                                parent.activity.notifyUri = new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails_temporary")
                                        .appendQueryParameter("operation",
                                                "update")
                                        .appendQueryParameter("_id", ven_id)
                                        .build();
                                parent.activity.getActivity().getContentResolver()
                                        .notifyChange(parent.activity.notifyUri, null);

                            } while (chksuscat1.moveToNext());

                        }
                        chksuscat1.close();

                        // The row updated above now holds the new number, so it no longer matches;
                        // only other Customerdetails rows still at the old number are found and
                        // rewritten.
                        Cursor chksuscat2 = parent.activity.db
                                .rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                                        new String[] { originalPhone.toString() });
                        if (chksuscat2.moveToFirst()) {
                            do {
                                String ven_id = chksuscat2.getString(0);
                                // These rows receive the name, email, address, pincode, dob and
                                // user id from the views, keyed by their own _id.
                                ContentValues values1 = new ContentValues();
                                values1.put(
                                        "phoneno",
                                        phoneView.getText().toString());
                                values1.put(
                                        "name",
                                        nameView.getText().toString());
                                values1.put(
                                        "emailid",
                                        emailView.getText().toString());
                                values1.put(
                                        "phoneno",
                                        phoneView.getText().toString());
                                values1.put(
                                        "address",
                                        addressView.getText().toString());
                                values1.put("pincode",
                                        pincodeView.getText().toString());
                                values1.put("dob",
                                        dobView.getText().toString());
                                values1.put("user_id",
										userIdView.getText().toString());
                                values.put(
                                        "cust_account_no",
                                        parent.activity.accountNo);
                                values.put(
                                        "cust_ifsc_code",
                                        parent.activity.ifscCode);
                                values.put(
                                        "cust_account_holder_name",
                                        parent.activity.accountHolderName);
                                values.put(
                                        "cust_bank_name",
                                        parent.activity.bankName);

                                String where1 = "_id"
                                        + " = " + "'" + ven_id + "'";
                                parent.activity.tableUri = Uri
                                        .withAppendedPath(StubProvider.CONTENT_URI,
                                                "Customerdetails");
                                // Each matched row gets its own update call and, right after it,
                                // its own notification.
                                parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values1, where1, new String[] {});
                                parent.activity.notifyUri = new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails")
                                        .appendQueryParameter("operation",
                                                "update")
                                        .appendQueryParameter("_id", ven_id)
                                        .build();
                                parent.activity.getActivity().getContentResolver()
                                        .notifyChange(parent.activity.notifyUri, null);

                            } while (chksuscat2.moveToNext());

                        }
                        chksuscat2.close();

                        // Started only once this path has finished its writes; the catch keeps an
                        // execute failure from escaping the click.
                        AsyncTask _new =  parent.activity.new DownloadMusicfromInternet_new();
                        try {
                            _new.execute(new String[0]);
                        } catch (Exception e) {
                            _new.cancel(true);
                            e.printStackTrace();
                        }

                    } else {

                        // Same paired error messages as on the unchanged-phone path; the phone
                        // check above has already passed.
                        if (nameView.getText().toString().equals("")) {
                            nameView.setError("Enter customer name");
                        }
                        if (phoneView.getText().toString().equals("")) {
                            phoneView.setError("Enter customer phone no");
                        }

                    }

                } else {

                    // There is no empty-string exemption here: the id is refused if any row stores
                    // it. An empty field is therefore refused when some row has an empty user_id,
                    // unless editCustomerId is itself empty.
                    Cursor chkuserid = parent.activity.db
                            .rawQuery(
                                    "Select * from Customerdetails WHERE user_id = ?",
                                    new String[] { userIdView.getText().toString() });

                    if (chkuserid.moveToFirst()) {
                        // Nothing is written; the phone already passed, so on retry only the user
                        // id must change.
                        userIdView.setError("User id already in list");
                    } else {
                        if (!nameView.getText().toString().equals("")
                                && !phoneView.getText().toString()
                                .equals("")) {
                            // Reached only once the new phone and new user id are both unused. The
                            // same columns as on the equal-id path are written, including the bank
                            // fields.
                            ContentValues values = new ContentValues();
                            values.put("name",
                                    nameView.getText().toString());
                            values.put("emailid",
                                    emailView.getText().toString());
                            values.put("phoneno",
                                    phoneView.getText().toString());
                            values.put("address",
                                    addressView.getText().toString());
                            values.put("pincode",
                                    pincodeView.getText().toString());
                            values.put("dob",
                                    dobView.getText().toString());
                            values.put("user_id",
									userIdView.getText().toString());
                            values.put("cust_account_no",
                                    parent.activity.accountNo);
                            values.put("cust_ifsc_code",
                                    parent.activity.ifscCode);
                            values.put("cust_account_holder_name",
                                    parent.activity.accountHolderName);
                            values.put("cust_bank_name",
                                    parent.activity.bankName);
                            // As on the other paths, the edited row is picked by customerRowId,
                            // not by either phone number.
                            String where = "_id"
                                    + " = " + "'" + parent.activity.customerRowId
                                    + "'";
                            parent.activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                                    "Customerdetails");
                            parent.activity.getActivity().getContentResolver().update(parent.activity.tableUri, values, where, new String[] {});
                            parent.activity.notifyUri = new Uri.Builder()
                                    .scheme(ContentResolver.SCHEME_CONTENT)
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("Customerdetails")
                                    .appendQueryParameter("operation",
                                            "update")
                                    .appendQueryParameter("_id", parent.activity.customerRowId)
                                    .build();

                            parent.activity.getActivity().getContentResolver()
                                    .notifyChange(parent.activity.notifyUri, null);
                            // The dialog closes here, before the dependent tables are rewritten.
                            dialog.dismiss();

                            // Dependent rows are found by originalPhone, since they still carry
                            // the number the customer had before this edit.
                            Cursor chksuscat = parent.activity.db.rawQuery(
                                    "SELECT * FROM Cust_feedback WHERE cust_phoneno = ?",
                                    new String[] { originalPhone.toString() });
                            if (chksuscat.moveToFirst()) {
                                do {
                                    String ven_id = chksuscat.getString(0);
                                    ContentValues values1 = new ContentValues();
                                    values1.put(
                                            "cust_phoneno",
                                            phoneView.getText().toString());
                                    values1.put(
                                            "cust_name",
                                            nameView.getText().toString());
                                    String where1 = "_id"
                                            + " = " + "'" + ven_id + "'";
                                    parent.activity.tableUri = Uri
                                            .withAppendedPath(
                                                    StubProvider.CONTENT_URI,
                                                    "Cust_feedback");
                                    // Same per-row update as on the equal-id path, addressed by
                                    // the feedback row's own _id.
                                    parent.activity.getActivity().getContentResolver()
                                            .update(parent.activity.tableUri, values1, where1, new String[] {});
                                    parent.activity.notifyUri = new Uri.Builder()
                                            .scheme(ContentResolver.SCHEME_CONTENT)
                                            .authority("com.nornetor.ivepos.provider")
                                            .path("Cust_feedback")
                                            .appendQueryParameter("operation",
                                                    "update")
                                            .appendQueryParameter("_id", ven_id)
                                            .build();
                                    parent.activity.getActivity().getContentResolver()
                                            .notifyChange(parent.activity.notifyUri, null);

                                } while (chksuscat.moveToNext());

                            }
                            chksuscat.close();

                            // Customerdetails_temporary gets the same phone and name move, keyed
                            // by the old phoneno.
                            Cursor chksuscat1 = parent.activity.db
                                    .rawQuery(
                                            "SELECT * FROM Customerdetails_temporary WHERE phoneno = ?",
                                            new String[] { originalPhone.toString() });
                            if (chksuscat1.moveToFirst()) {
                                do {
                                    String ven_id = chksuscat1.getString(0);
                                    ContentValues values1 = new ContentValues();
                                    values1.put(
                                            "phoneno",
                                            phoneView.getText().toString());
                                    values1.put(
                                            "name",
                                            nameView.getText().toString());
                                    String where1 = "_id"
                                            + " = " + "'" + ven_id + "'";
                                    parent.activity.tableUri = Uri
                                            .withAppendedPath(
                                                    StubProvider.CONTENT_URI,
                                                    "Customerdetails_temporary");
                                    parent.activity.getActivity().getContentResolver()
                                            .update(parent.activity.tableUri, values1, where1, new String[] {});
                                    parent.activity.notifyUri = new Uri.Builder()
                                            .scheme(ContentResolver.SCHEME_CONTENT)
                                            .authority("com.nornetor.ivepos.provider")
                                            .path("Customerdetails_temporary")
                                            .appendQueryParameter("operation",
                                                    "update")
                                            .appendQueryParameter("_id", ven_id)
                                            .build();
                                    parent.activity.getActivity().getContentResolver()
                                            .notifyChange(parent.activity.notifyUri, null);

                                } while (chksuscat1.moveToNext());

                            }
                            chksuscat1.close();

                            // After the main update, the edited row has the new number, so this
                            // pass reaches only other rows still at the old one.
                            Cursor chksuscat2 = parent.activity.db
                                    .rawQuery(
                                            "SELECT * FROM Customerdetails WHERE phoneno = ?",
                                            new String[] { originalPhone.toString() });
                            if (chksuscat2.moveToFirst()) {
                                do {
                                    // Each row's _id comes from column 0 and drives its own update
                                    // and notification.
                                    String ven_id = chksuscat2.getString(0);
                                    ContentValues values1 = new ContentValues();
                                    values1.put(
                                            "phoneno",
                                            phoneView.getText().toString());
                                    values1.put(
                                            "name",
                                            nameView.getText().toString());
                                    values1.put(
                                            "emailid",
                                            emailView.getText().toString());
                                    values1.put(
                                            "phoneno",
                                            phoneView.getText().toString());
                                    values1.put(
                                            "address",
                                            addressView.getText().toString());
                                    values1.put(
                                            "pincode",
                                            pincodeView.getText().toString());
                                    values1.put("dob",
                                            dobView.getText().toString());
                                    values1.put(
                                            "user_id",
											userIdView.getText().toString());
                                    values.put(
                                            "cust_account_no",
                                            parent.activity.accountNo);
                                    values.put(
                                            "cust_ifsc_code",
                                            parent.activity.ifscCode);
                                    values.put(
                                            "cust_account_holder_name",
                                            parent.activity.accountHolderName);
                                    values.put(
                                            "cust_bank_name",
                                            parent.activity.bankName);
                                    String where1 = "_id"
                                            + " = " + "'" + ven_id + "'";
                                    parent.activity.tableUri = Uri
                                            .withAppendedPath(
                                                    StubProvider.CONTENT_URI,
                                                    "Customerdetails");
                                    parent.activity.getActivity().getContentResolver()
                                            .update(parent.activity.tableUri, values1, where1, new String[] {});
                                    parent.activity.notifyUri = new Uri.Builder()
                                            .scheme(ContentResolver.SCHEME_CONTENT)
                                            .authority("com.nornetor.ivepos.provider")
                                            .path("Customerdetails")
                                            .appendQueryParameter("operation",
                                                    "update")
                                            .appendQueryParameter("_id", ven_id)
                                            .build();
                                    parent.activity.getActivity().getContentResolver()
                                            .notifyChange(parent.activity.notifyUri, null);

                                } while (chksuscat2.moveToNext());

                            }
                            chksuscat2.close();

                            // The task starts only after all three dependent passes. An exception
                            // from execute cancels it and prints the trace without undoing any
                            // write.
                            AsyncTask _new =  parent.activity.new DownloadMusicfromInternet_new();
                            try {
                                _new.execute(new String[0]);
                            } catch (Exception e) {
                                _new.cancel(true);
                                e.printStackTrace();
                            }

                        } else {

                            // Reached when the id is unused but name or phone is empty; each empty
                            // field gets its own error.
                            if (nameView.getText().toString().equals("")) {
                                nameView.setError("Enter customer name");
                            }
                            if (phoneView.getText().toString().equals("")) {
                                phoneView.setError("Enter customer phone no");
                            }

                        }

                    }
                    // Released once either outcome of the id check has run, including all the
                    // writes it guarded. This cursor is opened only on the path where the id
                    // differs from editCustomerId.
                    chkuserid.close();

                }

            }
            // Closed last, after every nested cursor, so it stays open through the whole
            // changed-phone path whichever branch was taken.
            chkphoneno.close();

        }



    }
}
