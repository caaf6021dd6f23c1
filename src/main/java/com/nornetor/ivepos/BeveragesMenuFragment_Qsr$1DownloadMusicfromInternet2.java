/*
 * Runs in the background against the per-table order table in db1 and the printer settings in db.
 * It first gives each modifier row its parent's status, tag, date, time and updated quantity, then
 * rewrites updated_quantity and clears status on rows whose updated quantity differs from the
 * default. If any row is then pending, meaning its status is empty or null, it loads four printer
 * configurations into the activity, prints per department, marks every row "print", tags untagged
 * rows and resets updated_quantity to the default. Modifiers are then added to the table's
 * management table. Exceptions are caught and printed, so a failure ends the remaining steps
 * silently.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

// Syncs modifier rows with their parent items, prints pending KOTs per department and logs modifiers.
class BeveragesMenuFragment_Qsr$1DownloadMusicfromInternet2 extends AsyncTask<String, Void, Integer> {
    /**
     * Owning screen: it supplies both databases, the table number that forms every table name, the
     * kot printer fields this task overwrites, and the print methods called below.
     */
    final BeveragesMenuFragment_Qsr activity;

    BeveragesMenuFragment_Qsr$1DownloadMusicfromInternet2(BeveragesMenuFragment_Qsr activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    /**
     * Arguments are ignored. The steps run in a fixed order because each one reads the status,
     * tagg or updated_quantity values that earlier steps write.
     */
    @Override
    protected Integer doInBackground(String... arg0) {
        try {

            // Each modifier row holds its parent's item name in column 6 and its parent's _id in
            // column 7. Both are used to find the parent row.
            Cursor cursor1 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE type = 'Modifier'" , null);
            if (cursor1.moveToFirst()) {
                do {
                    String baseid = cursor1.getString(0);
                    String itemname = cursor1.getString(6);
                    String modifierdid = cursor1.getString(7);

                    // The parent must match on both name and _id. If no such row exists, the
                    // modifier row is left unchanged.
                    Cursor cursor = activity.db1.rawQuery("Select * from Table" + activity.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(itemname), String.valueOf(modifierdid)});
                    if (cursor.moveToFirst()) {

                        // Parent columns 16 to 20 are copied into status, tagg, date, time and
                        // updated_quantity, so the modifier takes its parent's print state and
                        // tag.
                        String status1 = cursor.getString(16);
                        String tag1 = cursor.getString(17);
                        String date1 =cursor.getString(18);
                        String time1= cursor.getString(19);
                        String quantity1 = cursor.getString(20);
                        ContentValues values = new ContentValues();
                        values.put("status", status1);
                        values.put("tagg", tag1);
                        values.put("date", date1);
                        values.put("time", time1);
                        values.put("updated_quantity", quantity1);


                        // Column 0 is the modifier's own _id, so only that row is updated.
                        String where = "_id = '" + baseid + "'";
                        activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});
                    }
                    cursor.close();
                } while (cursor1.moveToNext());
            }

            cursor1.close();



            // Second pass over all rows: a row whose updated quantity already equals its default
            // quantity is skipped. Any other row has its status cleared, which makes it pending
            // for the print step below.
            Cursor cursor21 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber,null);
            if (cursor21.moveToFirst() ) {
                do {
                    String _id = cursor21.getString(0);
                    String qty1 = cursor21.getString(20); // updated quantity
                    String qty2 = cursor21.getString(1); // default quantity
                    // Putting the value through a TextView turns a null column into an empty
                    // string, so the empty check below treats null and blank the same way.
                    TextView et = new TextView(activity);
                    et.setText(qty1); // updated quantity
                    if (!et.getText().toString().equals(qty2)) {
                        // With no updated quantity yet, the default quantity is copied in as the
                        // updated quantity.
                        if (et.getText().toString().equals("")) {

                            ContentValues values = new ContentValues();
                            values.put("updated_quantity", qty2);
                            values.put("status", "");
                            String where = "_id = '" + _id + "'";
                            activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});


                        } else{

                            // Otherwise updated_quantity becomes default minus updated, to two
                            // decimals. For example, default 3 and updated 1 give "2.00". Text
                            // that is not a number throws NumberFormatException, which skips every
                            // later step.
                            float IPqty = Float.parseFloat(qty2); // default quantity
                            float updtedqty =  Float.parseFloat(qty1);// updated quantity
                            float minus = IPqty - updtedqty;
                            String minuss = String.format("%.2f", minus);

                            ContentValues values = new ContentValues();
                            values.put("updated_quantity", minuss);
                            values.put("status", "");
                            String where = "_id = '" + _id + "'";
                            activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});

                        }
                    }

                } while (cursor21.moveToNext());
            }
            cursor21.close();

            // The whole print block runs only if at least one row is pending after the two passes
            // above.
            Cursor c1 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE status = '' OR status IS NULL", null);

            if (c1.moveToFirst()){
                System.out.println("assigned for kot2");

                // Each printer table supplies address, port, status and department from columns 1,
                // 2, 3 and 5 of its first row. An empty table leaves the activity's earlier values
                // in place.
                Cursor cursor511 = activity.db.rawQuery("SELECT * FROM IPConn_KOT1", null);
                if (cursor511.moveToFirst()) {
                    activity.kot1Ip = cursor511.getString(1);
                    activity.kot1Port = cursor511.getString(2);
                    activity.kot1Status = cursor511.getString(3);
                    activity.kot1Department = cursor511.getString(5);
                }
                cursor511.close();

                Cursor cursor512 = activity.db.rawQuery("SELECT * FROM IPConn_KOT2", null);
                if (cursor512.moveToFirst()) {
                    activity.kot2Ip = cursor512.getString(1);
                    activity.kot2Port = cursor512.getString(2);
                    activity.kot2Status = cursor512.getString(3);
                    activity.kot2Department = cursor512.getString(5);
                }
                cursor512.close();

                Cursor cursor513 = activity.db.rawQuery("SELECT * FROM IPConn_KOT3", null);
                if (cursor513.moveToFirst()) {
                    activity.kot3Ip = cursor513.getString(1);
                    activity.kot3Port = cursor513.getString(2);
                    activity.kot3Status = cursor513.getString(3);
                    activity.kot3Department = cursor513.getString(5);
                }
                cursor513.close();

                Cursor cursor514 = activity.db.rawQuery("SELECT * FROM IPConn_KOT4", null);
                if (cursor514.moveToFirst()) {
                    activity.kot4Ip = cursor514.getString(1);
                    activity.kot4Port = cursor514.getString(2);
                    activity.kot4Status = cursor514.getString(3);
                    activity.kot4Department = cursor514.getString(5);
                }
                cursor514.close();

                // String.valueOf turns a null department into the text "null", so an unset
                // department matches only rows whose dept_name is literally "null".
                Cursor cursor11 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE dept_name = ?", new String[]{String.valueOf(activity.kot1Department)});
                if (cursor11.moveToFirst()) {
                // Column 2 is read only for the log line. The check covers any row of the
                // department, pending or not, and the department prints once however many rows
                // match.
                String item11 = cursor11.getString(2);
                // "ok" prints through the printbillsplithome_kot method for this department, and
                // anything else goes through printbillsplithome_kot_BT. A null kot1Status throws and ends
                // the task before later departments print.
                if (activity.kot1Status.toString().equals("ok")){

                    System.out.println("assigned for kot1 "+item11);
                    activity.printbillsplithome_kot1(activity.kot1Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    System.out.println("assigned for kot11 "+item11);
                    activity.printbillsplithome_kot_BT(activity.kot1Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
                cursor11.close();

                // Same choice for the second printer: an "ok" status uses printbillsplithome_kot2,
                // and any other status uses the _BT method.
                Cursor cursor12 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE dept_name = ?", new String[]{String.valueOf(activity.kot2Department)});
                if (cursor12.moveToFirst()) {
                    String item12 = cursor12.getString(2);
                if (activity.kot2Status.toString().equals("ok")){

                    System.out.println("assigned for kot2 "+item12);
                    activity.printbillsplithome_kot2(activity.kot2Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    System.out.println("assigned for kot22 "+item12);
                    activity.printbillsplithome_kot_BT(activity.kot2Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
                cursor12.close();

                // Same choice for the third printer.
                Cursor cursor13 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE dept_name = ?", new String[]{String.valueOf(activity.kot3Department)});
                if (cursor13.moveToFirst()) {
                    String item13 = cursor13.getString(2);
                if (activity.kot3Status.toString().equals("ok")){

                    System.out.println("assigned for kot3 "+item13);
                    activity.printbillsplithome_kot3(activity.kot3Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    System.out.println("assigned for kot33 "+item13);
                    activity.printbillsplithome_kot_BT(activity.kot3Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
                cursor13.close();

                // Same choice for the fourth printer.
                Cursor cursor14 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE dept_name = ?", new String[]{String.valueOf(activity.kot4Department)});
                if (cursor14.moveToFirst()) {
                    String item14 = cursor14.getString(2);
                if (activity.kot4Status.toString().equals("ok")){

                    System.out.println("assigned for kot4 "+item14);
                    activity.printbillsplithome_kot4(activity.kot4Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    System.out.println("assigned for kot44 "+item14);
                    activity.printbillsplithome_kot_BT(activity.kot4Department);

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
                cursor14.close();

                // Rows with an empty or null department go to printbillsplithome_kot_BT_NS, which
                // takes no department argument.
                Cursor cursor15 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber+" WHERE dept_name = '' OR dept_name IS null", null);
                if (cursor15.moveToFirst()) {
                    String item15 = cursor15.getString(2);
                    System.out.println("not assigned "+item15);

                    activity.printbillsplithome_kot_BT_NS();

                    new Handler(activity.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "KOT printed", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                cursor15.close();

                int max = 0;

                // New tags are this maximum plus one. For example, with a highest tag of 4, every
                // untagged row gets tag 5.
                Cursor cursor4 = activity.db1.rawQuery("Select MAX(tagg) from Table"+activity.tableNumber, null);

                if (cursor4.moveToFirst()) {
                    max = cursor4.getInt(0);
                }
                cursor4.close();

                // update status
                int i;
                Cursor cursor6;
                // Every row, not only the pending ones, is marked "print". A later run prints
                // again only after a row's status is cleared.
                cursor6 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber, null);
                if (cursor6.moveToFirst()) {
                    do {
                        String name = cursor6.getString(0);
                        String stat = "print";
                        ContentValues values = new ContentValues();
                        values.put("status", stat);
                        String where = "_id = '" + name + "'";
                        activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});
                    } while (cursor6.moveToNext());
                }
                cursor6.close();

                // Date and time use the device's default locale and time zone.
                final String date = new SimpleDateFormat("ddMMMyyyy").format(new Date());


                Date dateobj = new Date();
                final String time = new SimpleDateFormat("hh:mm:ssaa").format(dateobj);

                // rows without a tag get the next tag number and the current date and time
                Cursor mCursor = activity.db1.rawQuery("Select * from Table"+activity.tableNumber, null);
                if (mCursor.moveToFirst()) {
                    do {
                        String name = mCursor.getString(0);
                        // Column 17 holds the tag. Through the TextView, a null tag and an empty
                        // tag both count as untagged.
                        String row = mCursor.getString(17);
                        TextView et = new TextView(activity);
                        et.setText(row);
                        if (et.getText().toString().equals("")) {
                            ContentValues values = new ContentValues();
                            for (i = 0; i <= max; i++) {
                                values.put("tagg", max + 1);
                                values.put("date", date);
                                values.put("time", time);
                            }
                            String where = "_id = '" + name + "'";
                            activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});

                        }
                    } while (mCursor.moveToNext());
                }
                mCursor.close();



                // After printing, every row's updated_quantity is set back to its default
                // quantity. On the next run, only rows whose updated quantity has changed since
                // then are flagged as pending again.
                Cursor cursor911 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber,null);
                if (cursor911.moveToFirst() ) {
                    do {
                        String _id = cursor911.getString(0);
                        String qty1 = cursor911.getString(20); // updated quantity
                        String qty2 = cursor911.getString(1); // default quantity
                        TextView et = new TextView(activity);
                        et.setText(qty1); // updated quantity


                        ContentValues values = new ContentValues();
                        values.put("updated_quantity", qty2);
                        String where = "_id = '" + _id + "'";
                        activity.db1.update("Table" + activity.tableNumber, values, where, new String[]{});


                    } while (cursor911.moveToNext());
                }
                cursor911.close();

            }
            else{
                // With no pending rows, nothing is printed or retagged, but the modifier logging
                // below still runs.
                System.out.println("assigned for kot1");
            }
            c1.close();



            // A fresh timestamp for the management log, taken whether or not anything was printed.
            final String date = new SimpleDateFormat("ddMMMyyyy").format(new Date());
            Date dateobj = new Date();
            final String time = new SimpleDateFormat("hh:mm:ssaa").format(dateobj);



            // Every modifier row is logged once into the management table under the tag its parent
            // already has there. A modifier whose par_id is not yet in that table is skipped, and
            // a null item type throws and ends the loop.
            Cursor cursor8 = activity.db1.rawQuery("Select * from Table"+activity.tableNumber, null);
            if (cursor8.moveToFirst()) {
                do {
                    String itemtype = cursor8.getString(5);
                    String itemname = cursor8.getString(2);
                    String quantity = cursor8.getString(1);
                    String slonumber = cursor8.getString(7);


                    if (itemtype.toString().equals("Modifier")) {
                        // The parent's row already in the management table supplies the tag, read
                        // from its column 3.
                        Cursor cursor11 = activity.db1.rawQuery("SELECT * FROM Table"+activity.tableNumber+"management WHERE par_id = '" + slonumber + "'", null);
                        if (cursor11.moveToFirst()) {

                            String tag = cursor11.getString(3);

                            ContentValues values = new ContentValues();
                            values.put("itemname", itemname);
                            values.put("qty", quantity);
                            values.put("date", date);
                            values.put("time", time);
                            values.put("par_id", slonumber);
                            values.put("tagg", tag);
                            values.put("itemtype", itemtype);

                            // The par_id, item name and item type together form the duplicate
                            // check, so running the task again does not add the same modifier
                            // twice.
                            Cursor logged = activity.db1.rawQuery("SELECT * FROM Table"+activity.tableNumber+"management WHERE par_id = ? AND itemname = ? AND itemtype = ?", new String[]{String.valueOf(slonumber), String.valueOf(itemname), String.valueOf(itemtype)});
                            if (!logged.moveToFirst()) {
                                activity.db1.insert("Table"+activity.tableNumber+"management", null, values);
                            }
                            logged.close();
                        }
                        cursor11.close();
                    }

                } while (cursor8.moveToNext());
            }
            cursor8.close();

        } catch (NumberFormatException e) {
            e.printStackTrace();

        } catch (SQLException sqle) {
            sqle.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();

        }
        // The Integer result is always null, and onPostExecute ignores it.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {

    }
}
