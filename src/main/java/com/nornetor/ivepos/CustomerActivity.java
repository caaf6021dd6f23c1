/*
 * Lists customers from Customerdetails in mydb_Salesdata through a cursor adapter. The
 * DownloadMusicfromInternet_new task fills the list when the view is built and again after each
 * new customer is saved. savenew checks the new-customer dialog and inserts the row through
 * StubProvider.insertAndNotify, then starts that same reload. total_loya turns a customer's points
 * into money using the rate held in mydb_Appdata. Both databases are opened once in onCreateView
 * and kept in fields that the listener classes and the task share.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornetor.ivepos.sync.StubProvider;

/**
 * The customer list (a Fragment in R.id.container, opened by the Customer entry of the side menus):
 * tap a row to edit or delete it, the add button for a new customer, a long press for the customer's
 * detail page (Customer_Info_Activity).
 */
public class CustomerActivity extends Fragment {
    SQLiteDatabase db;
    SQLiteDatabase db1;
    Uri tableUri;
    Uri notifyUri;

    ListView customerList;
    SimpleCursorAdapter adapter;
    TextView customerCountText;
    String customerCount;

    // the row being edited, filled by the list's item click
    String selectedUserId, selectedName, selectedPhone, selectedEmail, selectedAddress, selectedPincode;
    String editEmail, editAddress, editPincode, editDob, editCustomerId;
    String customerRowId;
    String accountNo, ifscCode, accountHolderName, bankName;
    boolean internetAvailable;
    String loyaltyPoints;
    float loyaltyAmount;

    int year1, month1, day1;
    String janDob, janDobPadded, febDob, febDobPadded, marDob, marDobPadded, aprDob, aprDobPadded,
            mayDob, mayDobPadded, junDob, junDobPadded, julDob, julDobPadded, augDob, augDobPadded,
            sepDob, sepDobPadded, octDob, octDobPadded, novDob, novDobPadded, decDob, decDobPadded;
    String dobJan, dobJanPadded, dobFeb, dobFebPadded, dobMar, dobMarPadded, dobApr, dobAprPadded,
            dobMay, dobMayPadded, dobJun, dobJunPadded, dobJul, dobJulPadded, dobAug, dobAugPadded,
            dobSep, dobSepPadded, dobOct, dobOctPadded, dobNov, dobNovPadded, dobDec, dobDecPadded;

    // fields of the new-customer dialog
    EditText nameEdit, phoneEdit, emailEdit, addressEdit, pincodeEdit, customerIdEdit;
    TextView dobText;
    ImageButton cancelButton, okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_customer, container, false);
        // db holds the customer and loyalty tables, db1 the app settings such as loyalty_points.
        // Both must be open before the reload task below runs.
        db = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        db1 = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        customerCountText = (TextView) rootView.findViewById(R.id.customer_count);
        customerList = (ListView) rootView.findViewById(R.id.customer_list);
        // The adapter starts with no cursor and the reload task supplies one. Only name and
        // phoneno are bound to the row layout, and the query must include an _id column, as
        // CursorAdapter needs it.
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.customer_list_row, null,
                new String[]{"name", "phoneno"}, new int[]{R.id.customer_row_name, R.id.customer_row_phoneno}, 0);
        customerList.setAdapter(adapter);
        customerList.setOnItemClickListener(new CustomerActivity$3(this));
        customerList.setOnItemLongClickListener((parent, view, position, id) -> {
            // The adapter item is the cursor already moved to the pressed row, so its columns are
            // read in place. Returning true consumes the long press.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), Customer_Info_Activity.class);
            intent.putExtra("phoneno", cursor.getString(cursor.getColumnIndex("phoneno")));
            intent.putExtra("name", cursor.getString(cursor.getColumnIndex("name")));
            startActivity(intent);
            return true;
        });
        rootView.findViewById(R.id.add_customer).setOnClickListener(new CustomerActivity$5(this));

        // First load of the list. It must come after setAdapter because onPostExecute calls
        // changeCursor on the adapter.
        new DownloadMusicfromInternet_new().execute(new String[0]);
        return rootView;
    }

    /** Saves the new-customer dialog: name and phone are required and the phone must be new. */
    void savenew(Dialog dialog) {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Both required fields are checked before returning, so each empty one is marked.
        if (name.equals("") || phone.equals("")) {
            if (name.equals("")) {
                nameEdit.setError("Enter customer name");
            }
            if (phone.equals("")) {
                phoneEdit.setError("Enter customer phone no");
            }
            return;
        }
        // The phone number identifies a customer, since the list and the count group by phoneno. A
        // second row with the same number is refused here.
        Cursor chkphoneno = db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{phone});
        boolean exists = chkphoneno.moveToFirst();
        chkphoneno.close();
        if (exists) {
            phoneEdit.setError("Phone no already in list");
            return;
        }
        // A blank customer id is stored without a check, so several customers can share an empty
        // user_id. A typed id must not already be in the table.
        if (!customerIdEdit.getText().toString().equals("")) {
            Cursor chkuserid = db.rawQuery("SELECT * FROM Customerdetails WHERE user_id = ?", new String[]{customerIdEdit.getText().toString()});
            boolean idExists = chkuserid.moveToFirst();
            chkuserid.close();
            if (idExists) {
                customerIdEdit.setError("User id already in list");
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("phoneno", phone);
        values.put("emailid", emailEdit.getText().toString());
        values.put("address", addressEdit.getText().toString());
        values.put("pincode", pincodeEdit.getText().toString());
        // The birthday is stored as the label's text, in whatever format the dialog put there.
        values.put("dob", dobText.getText().toString());
        values.put("user_id", customerIdEdit.getText().toString());
        tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
        // The insert and its change notice both go through StubProvider. The returned URI is kept
        // in notifyUri.
        notifyUri = StubProvider.insertAndNotify(getActivity(), "Customerdetails", values);
        dialog.dismiss();
        // Reloads the list so the new customer and the updated count appear.
        new DownloadMusicfromInternet_new().execute(new String[0]);
    }

    /** Fills the loyalty points and their value into the customer dialog. */
    void total_loya(String phone, Dialog dialog) {
        // Resets first, so a customer without a points row shows 0 and 0.00 rather than the
        // previous customer's figures.
        loyaltyPoints = "0";
        loyaltyAmount = 0f;
        Cursor points = db.rawQuery("SELECT * FROM customer_loyalty_points WHERE phoneno = ?", new String[]{phone});
        if (points.moveToFirst()) {
            // Points come from column 2 of the customer's row, and the value of one point from
            // column 4 of the first loyalty_points row. For example, 150 points at 0.5 shows
            // 75.00. A value that is not a number makes parseFloat throw.
            loyaltyPoints = points.getString(2);
            Cursor rate = db1.rawQuery("SELECT * FROM loyalty_points", null);
            if (rate.moveToFirst()) {
                loyaltyAmount = Float.parseFloat(loyaltyPoints) * Float.parseFloat(rate.getString(4));
            }
            rate.close();
        }
        points.close();
        ((TextView) dialog.findViewById(R.id.total_points)).setText(loyaltyPoints);
        ((TextView) dialog.findViewById(R.id.total_amount)).setText(String.format("%.2f", loyaltyAmount));
    }

    /** Reloads the customer list and the customer count. */
    class DownloadMusicfromInternet_new extends AsyncTask<String, Void, Cursor> {
        @Override
        protected Cursor doInBackground(String... params) {
            // Returns one row per phone number. With a bare MAX(_id), SQLite takes the other
            // columns from the newest row of each group, so a customer shows its latest name. Rows
            // are sorted by that name.
            Cursor cursor = db.rawQuery("SELECT *, MAX(_id) FROM Customerdetails GROUP BY phoneno ORDER BY name", null);
            // getCount makes the query run here, on the background thread, instead of when the
            // list is first drawn.
            cursor.getCount();
            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // changeCursor closes the previous cursor, so repeated reloads do not leave old
            // cursors open.
            adapter.changeCursor(cursor);
            // The count uses the same grouping as the list, so it counts distinct phone numbers,
            // not rows. This query runs on the UI thread.
            Cursor count = db.rawQuery("SELECT * FROM Customerdetails GROUP BY phoneno", null);
            customerCount = String.valueOf(count.getCount());
            count.close();
            customerCountText.setText(customerCount);
        }
    }
}
