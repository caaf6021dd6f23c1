/*
 * Deletes every Customerdetails row and every Cust_feedback row whose phone number matches the
 * text in the activity's phone number view once the user confirms, then starts
 * MultiFragCustomerActivity. Rows are found with a raw query on the activity's db, but each one is
 * removed through the content resolver by its _id. Each deletion is followed by a change
 * notification whose URI carries operation=delete and that _id.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.nornetor.ivepos.sync.StubProvider;

class Customer_Info_Activity$5$5$3 implements View.OnClickListener {
final Customer_Info_Activity$5$5 outer;

    Customer_Info_Activity$5$5$3(Customer_Info_Activity$5$5 outer) {
        this.outer = outer;
    }

    @Override
        public void onClick(View view) {
        // The number is read from phoneNoText at click time; if no row matches, the loop is
        // skipped and nothing is deleted.
        Cursor c2 = outer.outer.owner.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{outer.outer.owner.phoneNoText.getText().toString()});
        if (c2.moveToFirst()) {
            do {
                String id = c2.getString(0);
                // Column 0 is taken as the row's _id and quoted straight into the where clause, so
                // the delete call passes no selection arguments.
                String whereClause = "_id = '" + id + "' ";
                outer.outer.owner.deleteUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");


                outer.outer.owner.getContentResolver().delete(outer.outer.owner.deleteUri, whereClause, new String[]{});
                // One notification is sent per deleted row, so listeners on this URI see each _id
                // on its own.
                outer.outer.owner.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "delete").appendQueryParameter("_id", id).build();
                outer.outer.owner.getContentResolver().notifyChange(outer.outer.owner.notifyUri, null);
            } while (c2.moveToNext());
        }
        c2.close();
        // Feedback rows are matched on cust_phoneno, using the same phone text as the customer
        // rows above.
        Cursor c3 = outer.outer.owner.db.rawQuery("SELECT * FROM Cust_feedback WHERE cust_phoneno = ?", new String[]{outer.outer.owner.phoneNoText.getText().toString()});
        if (c3.moveToFirst()) {
            do {
                String id = c3.getString(0);
                String whereClause = "_id = '" + id + "' ";
                outer.outer.owner.deleteUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Cust_feedback");

                outer.outer.owner.getContentResolver().delete(outer.outer.owner.deleteUri, whereClause, new String[]{});
                outer.outer.owner.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Cust_feedback").appendQueryParameter("operation", "delete").appendQueryParameter("_id", id).build();
                outer.outer.owner.getContentResolver().notifyChange(outer.outer.owner.notifyUri, null);
            } while (c3.moveToNext());
        }
        c3.close();
        Intent i = new Intent(outer.outer.owner, MultiFragCustomerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
        // MultiFragCustomerActivity in the task, so the user does not come back to this deleted
        // customer's screen.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        outer.outer.owner.startActivity(i);
    }
    }
