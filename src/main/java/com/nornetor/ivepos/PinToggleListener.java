/*
 * Keeps the current customer's PIN status in step with a switch. Each change first sets the
 * owner's status label to on or off. It then writes the same value to authentication_pin_status of
 * every Customerdetails row whose phone number matches the activity's phone field, through the
 * content resolver. A change notice naming each updated _id follows every write. The PIN itself is
 * left untouched.
 */
package com.nornetor.ivepos;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.CompoundButton;

import com.nornetor.ivepos.sync.StubProvider;

class PinToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies the status label and, through owner.activity, the database, the phone field and the
     * shared URI fields.
     */
    final Customer_Info_Activity$9$6 owner;

    PinToggleListener(Customer_Info_Activity$9$6 sixTime) {
        owner = sixTime;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The label changes before the database, so it shows the new state even when no row
        // matches the phone number.
        if(isChecked) {

            owner.pinStatusView.setText("on");

            final Cursor customer_details3 = owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                    new String[]{owner.owner.activity.phoneInput.getText().toString()});
            if (customer_details3.moveToFirst()) {
                do {

                    // Column 0 is taken as the row's _id.
                    String row_id = customer_details3.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("authentication_pin_status", "on");

                    String selection = "_id = '"+row_id+"'";

                    owner.owner.activity.updateUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    // The update URI is rebuilt and stored on the activity for every row,
                    // overwriting whatever it held before.
                    owner.owner.activity.getContentResolver().update(owner.owner.activity.updateUri, values, selection, new String[]{});
                    // Notify repository
                    owner.owner.activity.notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.provider")
                            .path("Customerdetails")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", row_id)
                            .build();
                    // Observers receive the row id as a query parameter. Passing null excludes no
                    // observer.
                    owner.owner.activity.getContentResolver().notifyChange(owner.owner.activity.notifyUri, null);

                } while (customer_details3.moveToNext());
            }
            customer_details3.close();

        }
        else {

            // Mirrors the branch above, with off as the value.
            owner.pinStatusView.setText("off");

            final Cursor customer_details3 = owner.owner.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                    new String[]{owner.owner.activity.phoneInput.getText().toString()});
            if (customer_details3.moveToFirst()) {
                do {

                    String row_id = customer_details3.getString(0);

                    ContentValues values = new ContentValues();
                    values.put("authentication_pin_status", "off");

                    String selection = "_id = '"+row_id+"'";

                    owner.owner.activity.updateUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                    owner.owner.activity.getContentResolver().update(owner.owner.activity.updateUri, values, selection, new String[]{});
                    // Notify repository
                    owner.owner.activity.notifyUri = new Uri.Builder()
                            .scheme(ContentResolver.SCHEME_CONTENT)
                            .authority("com.nornetor.ivepos.provider")
                            .path("Customerdetails")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", row_id)
                            .build();
                    // Each row gets its own notice, so observers see one per matching row.
                    owner.owner.activity.getContentResolver().notifyChange(owner.owner.activity.notifyUri, null);

                } while (customer_details3.moveToNext());
            }
            customer_details3.close();
        }

    }
}
