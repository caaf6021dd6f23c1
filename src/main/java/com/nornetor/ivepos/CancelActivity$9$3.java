/*
 * Cancels the lines of one bill that are marked 'delete' or 'decrease' when the refund
 * confirmation is pressed, then prints a return copy. onClick closes the confirmation dialog,
 * loads the IP, counter and Bluetooth printer settings into the activity, and reads the receipt
 * size. An "A4" size, or any printer whose status is "ok", runs one fixed chain of database steps;
 * when none is "ok" it opens an error dialog whose OK button hands the work to another listener.
 * The chain copies the leaving lines into All_Sales_Cancelled, restores item and ingredient stock,
 * recomputes line totals, discounts and customer balances, deletes the 'delete' lines, and
 * rewrites the bill header from the amount views. The steps share the activity's database handles
 * and its tableUri, notifyUri and refundedTotal fields, and they must run in this order because
 * each query reads what the earlier writes left.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornetor.ivepos.A4.A4_Printer_Refund_Wise_new;
import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listener for the refund confirmation button. It reaches the activity and the nine amount views
 * through the enclosing listener and keeps the dialog it closes. It also passes itself as the
 * first argument to the delayed runnables and to the error dialog's OK listener, so those objects
 * can reach the same state.
 */
class CancelActivity$9$3 extends RefundRunnable implements View.OnClickListener {
        /**
         * The constructor sets all three names to the same argument, so any one of them gives the
         * same activity and text views; the body only uses outer.
         */
        final CancelActivity$9 outer, this$1, cancelListener;
        /**
         * The confirmation dialog that opened this listener. It is dismissed at the start of
         * onClick, and the same object is later passed to printreturncopy on the non-A4 path.
         */
        final Dialog dialog;

        /**
         * Hands the enclosing listener to the RefundRunnable constructor first, then stores it
         * under all three field names together with the dialog.
         */
        CancelActivity$9$3(CancelActivity$9 o, Dialog dialog) { super(o); outer = this$1 = cancelListener = o; this.dialog = dialog; }

        /**
         * Runs the whole cancellation before returning, on the thread that delivers the click.
         * Every query and content-provider call finishes before the handler ends. The bill is
         * identified throughout by the text of billNoView, which is read again at each query. A
         * value that Float.parseFloat cannot read throws NumberFormatException and ends the
         * handler at that point; any rows already written stay written.
         */
        @Override
        public void onClick(View view) {

            // Activity and amount views of the enclosing cancel dialog
            CancelActivity activity = outer.activity;
            // textView1 holds the discount-applied amount. Its text is stored unparsed on every
            // cancelled row.
            TextView disApplyText = outer.textView1;
            // textView2 and textView3 are parsed and added together for each cancelled row, so
            // both must hold numbers.
            TextView notApplyText1 = outer.textView2;
            TextView notApplyText2 = outer.textView3;
            // textView4 holds the amount of this cancellation. It is stored per row and also added
            // to the bill's running cancelled amount.
            TextView cancelUserText = outer.textView4;
            // The total, subtotal, tax and round-off views are written unparsed into the
            // Billnumber header. The total view is also parsed for the Discountdetails step.
            TextView totalText = outer.textView5;
            TextView subtotalText = outer.textView6;
            TextView taxText = outer.textView7;
            TextView roundOffText = outer.textView8;
            // The discount view is parsed twice in the Discountdetails step: once for the
            // two-decimal discount and once for the original amount.
            TextView discountText = outer.textView9;

            // The dialog closes before any work starts. It is closed even when the receipt-size
            // table is empty and nothing else happens.
            dialog.dismiss();

            Date now = new Date();
            // The pattern has no separators: year, month, day, then hour and minute. kk counts
            // hours from 1 to 24, so the first hour after midnight comes out as 24 rather than 00.
            // Every cancelled row of this run gets the same value as datetimee_new.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddkkmm");
            String strdate = sdfDate.format(now);
            // Day, short month name in the default locale, and year. This is stored as date1 on
            // each cancelled row and passed to the delayed runnables and the error-dialog
            // listener.
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
            String currentDateandTime = sdf1.format(new Date());
            // Space-separated year, month and day. This string goes into the date column of the
            // cancelled rows and is passed to the error-dialog listener.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd");
            String currentDateandTime1 = sdf.format(new Date());

            Date timeDate = new Date();
            // 12-hour clock with an AM/PM marker, so 14:05:09 becomes "02:05:09 PM". The result is
            // stored as time on every cancelled row and passed on to the delayed runnables. Each
            // of the three Date objects is taken separately, so the strings can straddle a minute
            // change.
            SimpleDateFormat df2 = new SimpleDateFormat("hh:mm:ss aa");
            String time = df2.format(timeDate);

            // Only the first IPConn row is read. Column 1 gives the address, column 2 the port and
            // column 3 the status. When the table is empty, the activity's printer fields keep
            // whatever values they already had.
            Cursor cIpconn = activity.db.rawQuery("SELECT * FROM IPConn", null);
            if (cIpconn.moveToFirst()) {
                // The status stored here is compared with "ok" in the branch test further down.
                activity.printerIp = cIpconn.getString(1);
                activity.printerPort = cIpconn.getString(2);
                activity.printerStatus = cIpconn.getString(3);
            }
            // Counter-printer settings come from IPConn_Counter with the same column layout. Again
            // only the first row is read, and an empty table leaves the fields unchanged.
            Cursor cIpconn_counter = activity.db.rawQuery("SELECT * FROM IPConn_Counter", null);
            if (cIpconn_counter.moveToFirst()) {

                activity.counterIp = cIpconn_counter.getString(1);
                activity.counterPort = cIpconn_counter.getString(2);
                activity.counterStatus = cIpconn_counter.getString(3);
            }
            // Bluetooth printer name, port and status come from the first BTConn row. They fill
            // the third status field used in the branch test.
            Cursor cBtconn = activity.db.rawQuery("SELECT * FROM BTConn", null);
            if (cBtconn.moveToFirst()) {
                activity.btPrinterName = cBtconn.getString(1);
                activity.btPrinterPort = cBtconn.getString(2);
                activity.btPrinterStatus = cBtconn.getString(3);
            }

            // Only the first Printerreceiptsize row is read. When the table has no row, none of
            // the three branches runs. The handler then ends after closing the dialog and loading
            // the printer settings, and it closes this cursor.
            Cursor cPrintersize = activity.db.rawQuery("SELECT * FROM Printerreceiptsize", null);
            if (cPrintersize.moveToFirst()) {
                String printersize = cPrintersize.getString(1);
                // The exact, case-sensitive text "A4" takes the A4 path regardless of any printer
                // status. Any other size falls through to the status checks.
                if (printersize.equals("A4")) {

                    // The progress dialog is shown and then the whole chain runs in this same
                    // handler call.
                    activity.progressDialog.show();


                    // Hiding the refund button, item list and reason area leaves no control on
                    // screen to start the cancellation again while the chain runs.
                    activity.refundButton.setVisibility(View.INVISIBLE);
                    activity.itemsList.setVisibility(View.GONE);
                    activity.reasonLayout.setVisibility(View.INVISIBLE);
                    // Copies new_modified_total into disc_indiv_total for every line of the bill,
                    // not only the leaving ones. It runs directly on db1, so no provider
                    // notification goes out for it. Because it comes before the copy loop, the
                    // rows read next already hold the copied value.
                    String modifyingtotal = "UPDATE All_Sales SET disc_indiv_total = new_modified_total WHERE bill_no = ?";

                    activity.db1.execSQL(modifyingtotal, new Object[]{activity.billNoView.getText().toString()});

                    // The filter on 'delete' or 'decrease' picks the lines leaving the bill. The
                    // restock and ingredient steps reuse it. All three read these rows before the
                    // delete step near the end removes the 'delete' lines.
                    Cursor cfinalsales = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});

                    // Values are read by column position, so each index depends on the current
                    // column order of All_Sales. Adding or reordering a column shifts every value
                    // read here, and the rows written to All_Sales_Cancelled would change with it.
                    while (cfinalsales.moveToNext()) {
                        String itemname = cfinalsales.getString(1);
                        String price = cfinalsales.getString(3);
                        String total = cfinalsales.getString(4);
                        String type = cfinalsales.getString(5);
                        String parent = cfinalsales.getString(6);
                        String parentid = cfinalsales.getString(7);
                        String mod_assign = cfinalsales.getString(8);
                        String mtax = cfinalsales.getString(9);
                        String taxname = cfinalsales.getString(10);
                        String billnumber = cfinalsales.getString(11);
                        String itemid = cfinalsales.getString(12);
                        String rowno = cfinalsales.getString(13);
                        String tablename = cfinalsales.getString(14);
                        String waitername = cfinalsales.getString(15);
                        String billtype = cfinalsales.getString(16);
                        String paymentmethod = cfinalsales.getString(17);
                        String customer_name = cfinalsales.getString(18);
                        String customerphone = cfinalsales.getString(19);
                        String _idd = cfinalsales.getString(20);
                        String date = cfinalsales.getString(21);
                        String quantity = cfinalsales.getString(22);
                        String sub_total = cfinalsales.getString(23);
                        String new_modified_total = cfinalsales.getString(24);
                        String old_modified_total = cfinalsales.getString(25);
                        String disc_type = cfinalsales.getString(27);
                        String disc_value = cfinalsales.getString(28);
                        String modified_total_disc = cfinalsales.getString(29);
                        String disc_thereornot = cfinalsales.getString(30);
                        String disc_indiv_total = cfinalsales.getString(31);
                        String hsn_codef = cfinalsales.getString(34);
                        String taxname2 = cfinalsales.getString(35);
                        String taxvalue2 = cfinalsales.getString(36);
                        String taxname3 = cfinalsales.getString(37);
                        String taxvalue3 = cfinalsales.getString(38);
                        String taxname4 = cfinalsales.getString(39);
                        String taxvalue4 = cfinalsales.getString(40);
                        String taxname5 = cfinalsales.getString(41);
                        String taxvalue5 = cfinalsales.getString(42);


                        // One All_Sales_Cancelled row is built per leaving line. Item, price, tax
                        // and discount fields come from the sale row. Time, date, date1 and user
                        // come from this moment and the signed-in user.
                        ContentValues insertValues2 = new ContentValues();
                        insertValues2.put("itemname", itemname);

                        insertValues2.put("quantity", quantity);
                        insertValues2.put("price", price);


                        // The cancelled line's total is taken from column 24 of the sale row. The
                        // Customerdetails step later adds these values with SUM(total) to get the
                        // refunded amount.
                        insertValues2.put("total", new_modified_total);


                        insertValues2.put("type", type);
                        insertValues2.put("parent", parent);
                        insertValues2.put("parentid", parentid);
                        insertValues2.put("mod_assigned", mod_assign);
                        insertValues2.put("tax", mtax);
                        insertValues2.put("taxname", taxname);


                        insertValues2.put("bill_no", billnumber);

                        insertValues2.put("time", time);
                        insertValues2.put("date", currentDateandTime1);
                        insertValues2.put("user", activity.userName);


                        insertValues2.put("billtype", billtype);
                        insertValues2.put("paymentmethod", paymentmethod);
                        insertValues2.put("billamount", cfinalsales.getString(18));
                        // These bill-level amounts are the same on every cancelled row of this run
                        // because they come from the views, not from the sale row.
                        insertValues2.put("billamount_disapply", disApplyText.getText().toString());
                        // Adds the two not-apply amounts, so "120.5" and "30" give 150.5, stored
                        // as "150.5". The two views are parsed again for every leaving line.
                        String totalddisnotapps = String.valueOf(Float.parseFloat(notApplyText1.getText().toString()) + Float.parseFloat(notApplyText2.getText().toString()));
                        insertValues2.put("billamount_disnotapply", totalddisnotapps);

                        insertValues2.put("_idd", _idd);
                        insertValues2.put("date1", currentDateandTime);

                        // billamount_cancelled starts empty on each new row. The accumulation step
                        // below fills it for all cancelled rows of the bill.
                        String cancel_name = "";
                        insertValues2.put("billamount_cancelled", cancel_name);
                        // The view's amount is stored per row unchanged, and the accumulation step
                        // adds it once more to the bill's running total.
                        String cancel_name1 = cancelUserText.getText().toString();
                        insertValues2.put("billamount_cancelled_user", cancel_name1);
                        insertValues2.put("disc_type", disc_type);
                        insertValues2.put("disc_value", disc_value);
                        insertValues2.put("newtotal", modified_total_disc);
                        insertValues2.put("disc_thereornot", disc_thereornot);
                        insertValues2.put("disc_indiv_total", disc_indiv_total);

                        insertValues2.put("taxname2", taxname2);
                        insertValues2.put("tax2", taxvalue2);
                        insertValues2.put("taxname3", taxname3);
                        insertValues2.put("tax3", taxvalue3);
                        insertValues2.put("taxname4", taxname4);
                        insertValues2.put("tax4", taxvalue4);
                        insertValues2.put("taxname5", taxname5);
                        insertValues2.put("tax5", taxvalue5);

                        insertValues2.put("hsn_code", hsn_codef);

                        // When the reason picker reads exactly "Other", the free-text reason is
                        // stored instead. Any other text is stored as the reason itself.
                        if (activity.reasonView.getText().toString().equals("Other")) {
                            insertValues2.put("reason", activity.otherReasonView.getText().toString());
                        } else {
                            insertValues2.put("reason", activity.reasonView.getText().toString());
                        }

                        // All rows of this run share one minute-precision stamp.
                        insertValues2.put("datetimee_new", strdate);

                        // The insert goes through the StubProvider content provider. It returns
                        // the new row's URI, which is kept in notifyUri and then notified.
                        // tableUri and notifyUri are activity fields that each later write
                        // overwrites, so after this handler they only describe the last write.
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                        activity.notifyUri = activity.getContentResolver().insert(activity.tableUri, insertValues2);
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // Second pass over the leaving lines: each one's quantity is added back to the
                    // matching item's stock.
                    Cursor ccursor = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});
                    if (ccursor.moveToFirst()) {
                        do {

                            String quantityy = ccursor.getString(22);
                            String itemsame = ccursor.getString(1);

                            // The item is looked up by name in activity.db, a different handle
                            // from db1, which holds the sales tables. Only the first matching
                            // Items row is restocked. A line whose name has no Items row changes
                            // no stock.
                            Cursor citemscan = activity.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemsame});
                            if (citemscan.moveToFirst()) {
                                String itemidd = citemscan.getString(0);
                                String quantity = citemscan.getString(3);

                                // Column 3 of the item is its stock and column 22 of the sale line
                                // is the quantity being returned. Both must parse as numbers.
                                float strquantity = Float.parseFloat(quantity);
                                float f_quantity = strquantity + Float.parseFloat(quantityy);

                                // %.0f rounds to a whole number with half-up rounding: stock 4
                                // plus 2.5 returned gives 6.5, written as "7".
                                String quantity_fff = String.format("%.0f", f_quantity);

                                ContentValues insertValues = new ContentValues();
                                insertValues.put("stockquan", quantity_fff);
                                // The row is matched through an _id literal in the selection
                                // string, with an empty argument array. The update goes through
                                // the StubProviderApp provider.
                                String where = "_id = '" + itemidd + "'";
                                activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                                activity.getContentResolver().update(activity.tableUri, insertValues, where, new String[0]);
                                // The notification URI uses the sync-app authority and carries the
                                // table in the path and the operation and row id as query
                                // parameters.
                                activity.notifyUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Items")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", itemidd)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);
                            }
                        } while (ccursor.moveToNext());
                    }

                    // Every line of the bill, kept or leaving, gets its quantity set from column
                    // 23 and its total set to column 2 times column 3 to two decimals. For
                    // example, 12.5 and 2 give "25.00". The product uses the values the cursor
                    // read before this update.
                    Cursor cselectedallsales = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedallsales.moveToFirst()) {
                        do {

                            String _id = cselectedallsales.getString(0);


                            String qnty = cselectedallsales.getString(23);
                            String new_modified_total = cselectedallsales.getString(24);
                            String pricee1 = cselectedallsales.getString(2);
                            String quantityy = cselectedallsales.getString(3);
                            String ordertotall = String.format("%.2f", Float.parseFloat(pricee1) * Float.parseFloat(quantityy));

                            ContentValues insertValues11 = new ContentValues();
                            insertValues11.put("quantity", qnty);
                            insertValues11.put("total", ordertotall);
                            String wher = "_id = ? ";
                            // SQLite matches table names without regard to case, so "All_sales" is
                            // the All_Sales table. The write goes straight to db1, and the same
                            // change is sent as SQL text through webservicequery_sales. No
                            // provider notification is sent.
                            activity.db1.update("All_sales", insertValues11, wher, new String[]{_id});
                            activity.webservicequery_sales("UPDATE all_sales set quantity = '" + qnty + "', total = '" + ordertotall + "' WHERE _id = '" + _id + "'");

                            // Logs each rewritten line's quantity, total and id to standard
                            // output.
                            System.out.println("items cancel "+qnty + " total "+ordertotall + " _id "+_id);


                        } while (cselectedallsales.moveToNext());
                    }

                    // Applies the same quantity and total rewrite again, this time only to
                    // 'decrease' lines, reading them as the previous pass left them.
                    Cursor cselectedallsalesdecrease = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND deleted_not = 'decrease' ", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedallsalesdecrease.moveToFirst()) {
                        do {

                            String _id = cselectedallsalesdecrease.getString(0);


                            String qnty = cselectedallsalesdecrease.getString(23);
                            String new_modified_total = cselectedallsalesdecrease.getString(24);
                            String pricee1 = cselectedallsalesdecrease.getString(2);
                            String quantityy = cselectedallsalesdecrease.getString(3);
                            String ordertotall = String.format("%.2f", Float.parseFloat(pricee1) * Float.parseFloat(quantityy));

                            ContentValues insertValues11 = new ContentValues();
                            insertValues11.put("quantity", qnty);
                            insertValues11.put("total", ordertotall);
                            String wher = "_id = ? ";
                            activity.db1.update("All_sales", insertValues11, wher, new String[]{_id});
                            activity.webservicequery_sales("UPDATE all_sales set quantity = '" + qnty + "', total = '" + ordertotall + "' WHERE _id = '" + _id + "'");


                        } while (cselectedallsalesdecrease.moveToNext());
                    }

                    // Third pass over the leaving lines: for each one, ingredient stock is raised
                    // by the amount that item's quantity accounts for.
                    Cursor cselectedall = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall.moveToFirst()) {
                        do {
                            String quatity = cselectedall.getString(22);

                            String itemname = cselectedall.getString(1);

                            // Every Ingredient_items_list row whose itemname matches the line is
                            // processed, not just the first. Column 3 is multiplied by the line
                            // quantity and added to column 4.
                            Cursor citemscann = activity.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{itemname});
                            if (citemscann.moveToFirst()) {
                                do {
                                    String iitemidd = citemscann.getString(0);
                                    String iitemname = citemscann.getString(1);
                                    String iitemstock = citemscann.getString(4);

                                    // Passing the stock through a TextView lets an empty value be
                                    // replaced with "0" before it is parsed.
                                    TextView calculatedstockquantity = new TextView(activity);
                                    calculatedstockquantity.setText(iitemstock);
                                    if (calculatedstockquantity.getText().toString().equals("")) {
                                        calculatedstockquantity.setText("0");
                                    }


                                    String iconsumptionid = citemscann.getString(0);
                                    String iunit = citemscann.getString(3);
                                    String iitemstock1 = citemscann.getString(4);

                                    TextView iunitt = new TextView(activity);
                                    iunitt.setText(iunit);

                                    TextView iitemstock1t = new TextView(activity);
                                    iitemstock1t.setText(iitemstock1);
                                    // Column 3 and the second copy of the stock get the same
                                    // empty-to-"0" rule. The line quantity from column 22 has no
                                    // such guard.
                                    if (iunitt.getText().toString().equals("")) {
                                        iunitt.setText("0");
                                    }
                                    if (iitemstock1t.getText().toString().equals("")) {
                                        iitemstock1t.setText("0");
                                    }
                                    // For example, a column 3 value of 0.25, a quantity of 3 and a
                                    // stock of 10 give 0.75 added and 10.75 in total. That is
                                    // stored to two decimals as "10.75".
                                    float consumptionquantity = Float.parseFloat(iunitt.getText().toString()) * Float.parseFloat(quatity);
                                    float calculatedquantity = Float.parseFloat(calculatedstockquantity.getText().toString()) + consumptionquantity;
                                    float calculatedquantityy = Float.parseFloat(iitemstock1t.getText().toString());

                                    ContentValues insertValues2 = new ContentValues();
                                    // The new stock is written to the list row through the
                                    // StubProviderApp provider and announced on the sync-app
                                    // authority with the row id.
                                    insertValues2.put("currnet_stock", String.format("%.2f", calculatedquantity));

                                    String where = "_id = '" + iitemidd + "'";
                                    activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    activity.getContentResolver().update(activity.tableUri, insertValues2, where, new String[0]);
                                    activity.notifyUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredient_items_list")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", iitemidd)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);


                                    // Every Ingredients row whose ingredient_name equals column 1
                                    // of the list row receives the same computed value, so both
                                    // tables hold one figure after this step.
                                    Cursor citemscan1 = activity.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{iitemname});
                                    if (citemscan1.moveToFirst()) {
                                        do {
                                            String iitemid1 = citemscan1.getString(0);

                                            ContentValues icurrentstock = new ContentValues();
                                            // The value written here is the one just computed for
                                            // the list row, not a separate sum over Ingredients.
                                            icurrentstock.put("current_stock", String.format("%.2f", calculatedquantity));

                                            String wher1 = "_id = '" + iitemid1 + "'";
                                            activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            activity.getContentResolver().update(activity.tableUri, icurrentstock, wher1, new String[0]);
                                            activity.notifyUri = new Uri.Builder()
                                                    .scheme("content")
                                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                                    .path("Ingredients")
                                                    .appendQueryParameter("operation", "update")
                                                    .appendQueryParameter("_id", iitemid1)
                                                    .build();
                                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                        } while (citemscan1.moveToNext());
                                    }
                                } while (citemscann.moveToNext());
                            }
                        } while (cselectedall.moveToNext());
                    }

                    // Recomputes disc_indiv_total on every All_Sales_Cancelled row of the bill,
                    // including rows left by earlier cancellations. Only rows whose column 27
                    // reads exactly "yes" are changed; all others are skipped.
                    Cursor cselectedall_cancelled = activity.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall_cancelled.moveToFirst()) {

                        do {
                            String itemtax = cselectedall_cancelled.getString(24);
                            String itemid = cselectedall_cancelled.getString(25);
                            String itemname = cselectedall_cancelled.getString(26);
                            String rowno = cselectedall_cancelled.getString(28);
                            String wherediscount = cselectedall_cancelled.getString(27);
                            String idisc = cselectedall_cancelled.getString(0);

                            String itemquantity = cselectedall_cancelled.getString(4);
                            String price = cselectedall_cancelled.getString(2);

                            TextView tex = new TextView(activity);
                            tex.setText(wherediscount);

                            if (tex.getText().toString().equals("yes")) {
                                // When column 24 is "%", the result is itemquantity divided by 100
                                // times itemid. For example, 200 and 10 give "20.00".
                                if (itemtax.toString().equals("%")) {
                                    String new_total_disc = String.format("%.2f", (Float.parseFloat(itemquantity.toString()) / 100) *
                                            (Float.parseFloat(itemid.toString())));


                                    ContentValues insertValues11 = new ContentValues();
                                    insertValues11.put("disc_indiv_total", new_total_disc);

                                    String wher = "_id = '" + idisc + "' ";
                                    activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                                    // Each recomputed row is updated through StubProvider by its
                                    // _id and notified on the main provider authority.
                                    activity.getContentResolver().update(activity.tableUri, insertValues11, wher, new String[0]);
                                    activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                            .path("All_Sales_Cancelled")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", idisc)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                } else {
                                    // For any other column 24 value, the result is price times
                                    // itemid. For example, 50 and 3 give "150.00".
                                    String new_total_disc = String.format("%.2f", (Float.parseFloat(price.toString())) *
                                            (Float.parseFloat(itemid.toString())));

                                    ContentValues insertValues11 = new ContentValues();
                                    insertValues11.put("disc_indiv_total", new_total_disc);

                                    String wher = "_id = '" + idisc + "' ";
                                    activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                                    activity.getContentResolver().update(activity.tableUri, insertValues11, wher, new String[0]);
                                    activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                            .path("All_Sales_Cancelled")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", idisc)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                }
                            }
                        } while (cselectedall_cancelled.moveToNext());
                    }

                    // Keeps a running cancelled amount for the bill. Column 21 is read only from
                    // the first row the query returns. The update then writes the same value to
                    // every cancelled row of the bill.
                    Cursor cselectedall_cancelled_refunds = activity.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall_cancelled_refunds.moveToFirst()) {
                        String users = cselectedall_cancelled_refunds.getString(21);
                        // An empty value means nothing has been accumulated yet, so this
                        // cancellation's amount is written as given.
                        if (users.toString().equals("")) {
                            ContentValues insertrefund = new ContentValues();
                            insertrefund.put("billamount_cancelled", cancelUserText.getText().toString());

                            String wherrr = "bill_no = '" + activity.billNoView.getText().toString() + "'";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                            activity.getContentResolver().update(activity.tableUri, insertrefund, wherrr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales_Cancelled")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("bill_no", activity.billNoView.getText().toString())
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        } else {
                            // Otherwise the amounts are added. For example, "150.0" plus "50"
                            // gives 200.0, stored as "200.0".
                            float totuser = Float.parseFloat(users.toString()) + Float.parseFloat(cancelUserText.getText().toString());

                            ContentValues insertrefund = new ContentValues();
                            insertrefund.put("billamount_cancelled", String.valueOf(totuser));

                            String wherrr = "bill_no = '" + activity.billNoView.getText().toString() + "'";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                            activity.getContentResolver().update(activity.tableUri, insertrefund, wherrr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales_Cancelled")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("bill_no", activity.billNoView.getText().toString())
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        }
                    }


                    // For each Customerdetails row of this bill, refunds becomes the sum of total
                    // over all of the bill's cancelled rows. That sum includes the rows inserted
                    // above. total_amount becomes column 5 minus that sum.
                    Cursor cfinalrefunds = activity.db1.rawQuery("SELECT * FROM Customerdetails " +
                            "WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cfinalrefunds.moveToFirst()) {
                        do {
                            String _id = cfinalrefunds.getString(0);
                            String totals = cfinalrefunds.getString(5);

                            // The sum is re-queried for each customer row, so every row gets the
                            // same figure.
                            Cursor cfinalrefundscancelled = activity.db1.rawQuery("SELECT SUM(total) FROM All_Sales_Cancelled WHERE bill_no = ?",
                                    new String[]{activity.billNoView.getText().toString()});
                            if (cfinalrefundscancelled.moveToFirst()) {
                                // refundedTotal is an activity field, so the value stays there
                                // after this handler returns.
                                activity.refundedTotal = cfinalrefundscancelled.getFloat(0);
                            }

                            // For example, column 5 of 500 and a refunded sum of 200 give 300.0,
                            // stored as "300.0".
                            float timemm = Float.parseFloat(totals) - activity.refundedTotal;

                            ContentValues insertValues66 = new ContentValues();
                            insertValues66.put("refunds", String.valueOf(activity.refundedTotal));
                            insertValues66.put("total_amount", String.valueOf(timemm));
                            String wherestr = "_id = '" + _id + "' ";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                            activity.getContentResolver().update(activity.tableUri, insertValues66, wherestr, new String[0]);
                            activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                    .path("Customerdetails")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", _id)
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        } while (cfinalrefunds.moveToNext());
                    }

                    // Reduces a customer's credit by column 18. It only does so when column 13 is
                    // non-empty and is not the exact text "0" or "0.0". Any other form of zero,
                    // such as "0.00", still goes through the subtraction.
                    Cursor cculists = activity.db1.rawQuery("SELECT * FROM " +
                            "Customerdetails WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cculists.moveToFirst()) {
                        do {
                            String _id = cculists.getString(0);
                            String crdit = cculists.getString(13);
                            String paidamount = cculists.getString(18);

                            TextView creditexist = new TextView(activity);
                            creditexist.setText(crdit);

                            if (!creditexist.getText().toString().equals("") &&
                                    !creditexist.getText().toString().equals("0") &&
                                    !creditexist.getText().toString().equals("0.0")) {

                                // For example, 300 in column 13 and 100 in column 18 give "200.0".
                                float credit = Float.parseFloat(crdit) - Float.parseFloat(paidamount);

                                ContentValues insertValues22 = new ContentValues();
                                insertValues22.put("credit", String.valueOf(credit));
                                String where = "_id = '" + _id + "' ";
                                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                                activity.getContentResolver().update(activity.tableUri, insertValues22, where, new String[0]);
                                activity.notifyUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", _id)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);
                            }
                        }
                        while (cculists.moveToNext());
                    }

                    // The 'delete' lines are removed only now, after the copy, restock and
                    // ingredient steps have read them. 'decrease' lines stay on the bill with the
                    // quantities rewritten above.
                    Cursor cfinaldelete = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "deleted_not = 'delete' ", new String[]{activity.billNoView.getText().toString()});
                    while (cfinaldelete.moveToNext()) {
                        String _id = cfinaldelete.getString(0);

                        String wheree = "_id = '" + _id + "' ";
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales");
                        // Each line is deleted through StubProvider by _id, and the notification
                        // carries operation=delete.
                        activity.getContentResolver().delete(activity.tableUri, wheree, new String[0]);
                        activity.notifyUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("All_Sales")
                                .appendQueryParameter("operation", "delete")
                                .appendQueryParameter("_id", _id)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // For every line still on the bill, looks for lines of the same bill whose
                    // parent equals this line's name and whose parentid equals its column 20.
                    Cursor cfinalmod = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    while (cfinalmod.moveToNext()) {
                        String _id = cfinalmod.getString(0);
                        String name = cfinalmod.getString(1);
                        String parentid = cfinalmod.getString(20);

                        Cursor cfinaldeletemod = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                                "bill_no = ? AND " +
                                "parent = ? AND " +
                                "parentid = ? ", new String[]{activity.billNoView.getText().toString(), name, parentid});
                        // When at least one matching line exists, the cursor is walked without
                        // writing anything.
                        if (cfinaldeletemod.moveToFirst()) {
                            while (cfinaldeletemod.moveToNext()) {

                            }
                        } else {
                            // Item has no modifiers left on the bill
                            ContentValues insertValues66 = new ContentValues();
                            insertValues66.put("mod_assigned", "no");
                            // The type = 'Item' clause means only item lines are changed. A
                            // non-item line that reaches this branch matches no row and is left as
                            // is.
                            String wherstr = "_id = '" + _id + "' AND type = 'Item' ";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_sales");
                            activity.getContentResolver().update(activity.tableUri, insertValues66, wherstr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", _id)
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        }

                    }

                    // When the bill has a Billnumber row, its total, subtotal, tax total and
                    // round-off are replaced with the view texts, unparsed. The change is written
                    // to db1 and also sent as SQL text through webservicequery_sales.
                    Cursor c9999 = activity.db1.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (c9999.moveToFirst()) {


                        ContentValues v = new ContentValues();

                        v.put("total", totalText.getText().toString());
                        v.put("subtotal", subtotalText.getText().toString());
                        v.put("taxtotal", taxText.getText().toString());
                        v.put("roundoff", roundOffText.getText().toString());

                        String whe = "billnumber = ? ";
                        activity.db1.update("Billnumber", v, whe, new String[]{activity.billNoView.getText().toString()});
                        activity.webservicequery_sales("UPDATE Billnumber set total = '" + totalText.getText().toString() + "', subtotal = '" +
                                subtotalText.getText().toString() + "', taxtotal = '" + taxText.getText().toString() +
                                "', roundoff = '" + roundOffText.getText().toString() + "' " +
                                "WHERE billnumber = '" + activity.billNoView.getText().toString() + "'");
                    }

                    // When a Discountdetails row exists for the bill, it stores the total view
                    // text, the discount to two decimals, and the total plus the discount. For
                    // example, 450 and 50 give "50.00" and "500.0".
                    Cursor cdisc = activity.db1.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cdisc.moveToFirst()) {
                        String total12 = String.format("%.2f", Float.parseFloat(discountText.getText().toString()));
                        String totalf = String.valueOf(Float.parseFloat(totalText.getText().toString()) + Float.parseFloat(discountText.getText().toString()));
                        ContentValues values1122 = new ContentValues();
                        values1122.put("Billamount_rupess", totalText.getText().toString());
                        values1122.put("Discount_rupees", total12);
                        values1122.put("original_amount", totalf);
                        String where = "billno = '" + activity.billNoView.getText().toString() + "' ";

                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Discountdetails");
                        activity.getContentResolver().update(activity.tableUri, values1122, where, new String[0]);
                        activity.notifyUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Discountdetails")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("billno", activity.billNoView.getText().toString())
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // The A4 path ends by opening the A4 printing screen, passing the bill number
                    // as the "billnumber" extra.
                    Intent intent = new Intent(activity, A4_Printer_Refund_Wise_new.class);
                    intent.putExtra("billnumber", activity.billNoView.getText().toString());
                    activity.startActivity(intent);

                    // Handler() binds to the current thread's looper. After 1000 ms it runs
                    // RefundConfirmRunnable with this listener, the date1 string and the time.
                    new Handler().postDelayed(new RefundConfirmRunnable(this, currentDateandTime, time), 1000L);

                } else if (!activity.printerStatus.equals("ok") && !activity.counterStatus.equals("ok") && !activity.btPrinterStatus.equals("ok")) {
                    // No IP, counter or Bluetooth printer connected
                    Dialog d1 = new Dialog(activity, R.style.notitle);
                    // Uses the activity's notitle style and the printer connection error layout.
                    d1.setContentView(R.layout.dialog_printer_conn_error);
                    d1.show();


                    Button btncancel = d1.findViewById(R.id.close);
                    // Close only dismisses the error dialog. By then none of the cancellation
                    // steps have run on this path.
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d1.dismiss();
                        }
                    });

                    Button btnok = d1.findViewById(R.id.ok);
                    // OK passes this listener, the time, both date strings, the compact stamp and
                    // the error dialog to CancelActivity$9$3$4.
                    btnok.setOnClickListener(new CancelActivity$9$3$4(this, time, currentDateandTime1, currentDateandTime, strdate, d1));
                } else {

                    // At least one printer reports "ok", so the same chain as on the A4 path runs
                    // in the same order. Here the views are hidden before the progress dialog is
                    // shown.
                    activity.refundButton.setVisibility(View.INVISIBLE);
                    activity.itemsList.setVisibility(View.GONE);
                    activity.reasonLayout.setVisibility(View.INVISIBLE);

                    activity.progressDialog.show();

                    String modifyingtotal = "UPDATE All_Sales SET disc_indiv_total = new_modified_total WHERE bill_no = ?";
                    // As on the A4 path, disc_indiv_total is set to new_modified_total for every
                    // line of the bill on db1, before the copy loop reads those rows.
                    activity.db1.execSQL(modifyingtotal, new Object[]{activity.billNoView.getText().toString()});

                    // Selects the leaving lines again. These are read before the delete step near
                    // the end removes the 'delete' ones.
                    Cursor cfinalsales = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});

                    // Reading by column position ties each index to the current column order of
                    // All_Sales, exactly as on the A4 path.
                    while (cfinalsales.moveToNext()) {
                        String itemname = cfinalsales.getString(1);
                        String price = cfinalsales.getString(3);
                        String total = cfinalsales.getString(4);
                        String type = cfinalsales.getString(5);
                        String parent = cfinalsales.getString(6);
                        String parentid = cfinalsales.getString(7);
                        String mod_assign = cfinalsales.getString(8);
                        String mtax = cfinalsales.getString(9);
                        String taxname = cfinalsales.getString(10);
                        String billnumber = cfinalsales.getString(11);
                        String itemid = cfinalsales.getString(12);
                        String rowno = cfinalsales.getString(13);
                        String tablename = cfinalsales.getString(14);
                        String waitername = cfinalsales.getString(15);
                        String billtype = cfinalsales.getString(16);
                        String paymentmethod = cfinalsales.getString(17);
                        String customer_name = cfinalsales.getString(18);
                        String customerphone = cfinalsales.getString(19);
                        String _idd = cfinalsales.getString(20);
                        String date = cfinalsales.getString(21);
                        String quantity = cfinalsales.getString(22);
                        String sub_total = cfinalsales.getString(23);
                        String new_modified_total = cfinalsales.getString(24);
                        String old_modified_total = cfinalsales.getString(25);
                        String disc_type = cfinalsales.getString(27);
                        String disc_value = cfinalsales.getString(28);
                        String modified_total_disc = cfinalsales.getString(29);
                        String disc_thereornot = cfinalsales.getString(30);
                        String disc_indiv_total = cfinalsales.getString(31);
                        String hsn_codef = cfinalsales.getString(34);
                        String taxname2 = cfinalsales.getString(35);
                        String taxvalue2 = cfinalsales.getString(36);
                        String taxname3 = cfinalsales.getString(37);
                        String taxvalue3 = cfinalsales.getString(38);
                        String taxname4 = cfinalsales.getString(39);
                        String taxvalue4 = cfinalsales.getString(40);
                        String taxname5 = cfinalsales.getString(41);
                        String taxvalue5 = cfinalsales.getString(42);


                        // Builds the cancelled row from the sale line, the current time and date,
                        // the signed-in user and the amount views.
                        ContentValues insertValues2 = new ContentValues();
                        insertValues2.put("itemname", itemname);

                        insertValues2.put("quantity", quantity);
                        insertValues2.put("price", price);


                        // The total stored on the cancelled row comes from column 24, which feeds
                        // the later SUM(total).
                        insertValues2.put("total", new_modified_total);


                        insertValues2.put("type", type);
                        insertValues2.put("parent", parent);
                        insertValues2.put("parentid", parentid);
                        insertValues2.put("mod_assigned", mod_assign);
                        insertValues2.put("tax", mtax);
                        insertValues2.put("taxname", taxname);


                        insertValues2.put("bill_no", billnumber);

                        insertValues2.put("time", time);
                        insertValues2.put("date", currentDateandTime1);
                        insertValues2.put("user", activity.userName);


                        insertValues2.put("billtype", billtype);
                        insertValues2.put("paymentmethod", paymentmethod);
                        insertValues2.put("billamount", cfinalsales.getString(18));
                        insertValues2.put("billamount_disapply", disApplyText.getText().toString());
                        // The sum of the two not-apply views, for example "120.5" and "30" giving
                        // "150.5". Non-numeric text throws here.
                        String totalddisnotapps = String.valueOf(Float.parseFloat(notApplyText1.getText().toString()) + Float.parseFloat(notApplyText2.getText().toString()));
                        insertValues2.put("billamount_disnotapply", totalddisnotapps);

                        insertValues2.put("_idd", _idd);
                        insertValues2.put("date1", currentDateandTime);

                        // Left empty per row, so the accumulation step below can fill it for the
                        // whole bill.
                        String cancel_name = "";
                        insertValues2.put("billamount_cancelled", cancel_name);
                        String cancel_name1 = cancelUserText.getText().toString();
                        insertValues2.put("billamount_cancelled_user", cancel_name1);
                        insertValues2.put("disc_type", disc_type);
                        insertValues2.put("disc_value", disc_value);
                        insertValues2.put("newtotal", modified_total_disc);
                        insertValues2.put("disc_thereornot", disc_thereornot);
                        insertValues2.put("disc_indiv_total", disc_indiv_total);

                        insertValues2.put("taxname2", taxname2);
                        insertValues2.put("tax2", taxvalue2);
                        insertValues2.put("taxname3", taxname3);
                        insertValues2.put("tax3", taxvalue3);
                        insertValues2.put("taxname4", taxname4);
                        insertValues2.put("tax4", taxvalue4);
                        insertValues2.put("taxname5", taxname5);
                        insertValues2.put("tax5", taxvalue5);

                        insertValues2.put("hsn_code", hsn_codef);

                        // The exact text "Other" switches the stored reason to the free-text
                        // field.
                        if (activity.reasonView.getText().toString().equals("Other")) {
                            insertValues2.put("reason", activity.otherReasonView.getText().toString());
                        } else {
                            insertValues2.put("reason", activity.reasonView.getText().toString());
                        }

                        insertValues2.put("datetimee_new", strdate);

                        // Inserted through StubProvider, and the returned row URI is notified.
                        // This overwrites the activity's tableUri and notifyUri.
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                        activity.notifyUri = activity.getContentResolver().insert(activity.tableUri, insertValues2);
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // Restock pass: each leaving line's column 22 quantity is added back to the
                    // first Items row with the same name in activity.db.
                    Cursor ccursor = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});
                    if (ccursor.moveToFirst()) {
                        do {

                            String quantityy = ccursor.getString(22);
                            String itemsame = ccursor.getString(1);

                            Cursor citemscan = activity.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemsame});
                            if (citemscan.moveToFirst()) {
                                String itemidd = citemscan.getString(0);
                                String quantity = citemscan.getString(3);

                                float strquantity = Float.parseFloat(quantity);
                                float f_quantity = strquantity + Float.parseFloat(quantityy);

                                // Rounded half-up to a whole number, so 4 plus 2.5 is written as
                                // "7".
                                String quantity_fff = String.format("%.0f", f_quantity);

                                ContentValues insertValues = new ContentValues();
                                insertValues.put("stockquan", quantity_fff);
                                // Updated through StubProviderApp by an _id literal, then
                                // announced on the sync-app authority with the row id.
                                String where = "_id = '" + itemidd + "'";
                                activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                                activity.getContentResolver().update(activity.tableUri, insertValues, where, new String[0]);
                                activity.notifyUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.syncapp.provider")
                                        .path("Items")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", itemidd)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);
                            }
                        } while (ccursor.moveToNext());
                    }

                    // Every line of the bill gets its quantity from column 23 and its total set to
                    // column 2 times column 3. For example, 12.5 and 2 give "25.00".
                    Cursor cselectedallsales = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedallsales.moveToFirst()) {
                        do {

                            String _id = cselectedallsales.getString(0);


                            String qnty = cselectedallsales.getString(23);
                            String new_modified_total = cselectedallsales.getString(24);
                            String pricee1 = cselectedallsales.getString(2);
                            String quantityy = cselectedallsales.getString(3);
                            String ordertotall = String.format("%.2f", Float.parseFloat(pricee1) * Float.parseFloat(quantityy));

                            ContentValues insertValues11 = new ContentValues();
                            insertValues11.put("quantity", qnty);
                            insertValues11.put("total", ordertotall);
                            String wher = "_id = ? ";
                            // Written straight to db1 under the case-insensitive table name and
                            // mirrored as SQL text through webservicequery_sales, with no provider
                            // notification.
                            activity.db1.update("All_sales", insertValues11, wher, new String[]{_id});
                            activity.webservicequery_sales("UPDATE all_sales set quantity = '" + qnty + "', total = '" + ordertotall + "' WHERE _id = '" + _id + "'");

                            System.out.println("items cancel "+qnty + " total "+ordertotall + " _id "+_id);


                        } while (cselectedallsales.moveToNext());
                    }

                    // Repeats the rewrite for 'decrease' lines only, reading them as the previous
                    // pass left them.
                    Cursor cselectedallsalesdecrease = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND deleted_not = 'decrease' ", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedallsalesdecrease.moveToFirst()) {
                        do {

                            String _id = cselectedallsalesdecrease.getString(0);


                            String qnty = cselectedallsalesdecrease.getString(23);
                            String new_modified_total = cselectedallsalesdecrease.getString(24);
                            String pricee1 = cselectedallsalesdecrease.getString(2);
                            String quantityy = cselectedallsalesdecrease.getString(3);
                            String ordertotall = String.format("%.2f", Float.parseFloat(pricee1) * Float.parseFloat(quantityy));

                            ContentValues insertValues11 = new ContentValues();
                            insertValues11.put("quantity", qnty);
                            insertValues11.put("total", ordertotall);
                            String wher = "_id = ? ";
                            activity.db1.update("All_sales", insertValues11, wher, new String[]{_id});
                            activity.webservicequery_sales("UPDATE all_sales set quantity = '" + qnty + "', total = '" + ordertotall + "' WHERE _id = '" + _id + "'");


                        } while (cselectedallsalesdecrease.moveToNext());
                    }

                    // Ingredient pass over the leaving lines, using the same formula as on the A4
                    // path.
                    Cursor cselectedall = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "(deleted_not = 'delete' OR deleted_not = 'decrease') ", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall.moveToFirst()) {
                        do {
                            String quatity = cselectedall.getString(22);

                            String itemname = cselectedall.getString(1);

                            // Every matching Ingredient_items_list row in activity.db is
                            // processed. Column 3 times the line quantity is added to column 4.
                            Cursor citemscann = activity.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[]{itemname});
                            if (citemscann.moveToFirst()) {
                                do {
                                    String iitemidd = citemscann.getString(0);
                                    String iitemname = citemscann.getString(1);
                                    String iitemstock = citemscann.getString(4);

                                    // The TextView turns an empty stock into "0" before it is
                                    // parsed.
                                    TextView calculatedstockquantity = new TextView(activity);
                                    calculatedstockquantity.setText(iitemstock);
                                    if (calculatedstockquantity.getText().toString().equals("")) {
                                        calculatedstockquantity.setText("0");
                                    }


                                    String iconsumptionid = citemscann.getString(0);
                                    String iunit = citemscann.getString(3);
                                    String iitemstock1 = citemscann.getString(4);

                                    TextView iunitt = new TextView(activity);
                                    iunitt.setText(iunit);

                                    TextView iitemstock1t = new TextView(activity);
                                    iitemstock1t.setText(iitemstock1);
                                    // The same empty-to-"0" rule covers column 3 and the second
                                    // copy of the stock. The sale line's quantity is parsed
                                    // without a guard.
                                    if (iunitt.getText().toString().equals("")) {
                                        iunitt.setText("0");
                                    }
                                    if (iitemstock1t.getText().toString().equals("")) {
                                        iitemstock1t.setText("0");
                                    }
                                    // For example, 0.25 times a quantity of 3 added to a stock of
                                    // 10 gives "10.75" at two decimals.
                                    float consumptionquantity = Float.parseFloat(iunitt.getText().toString()) * Float.parseFloat(quatity);
                                    float calculatedquantity = Float.parseFloat(calculatedstockquantity.getText().toString()) + consumptionquantity;
                                    float calculatedquantityy = Float.parseFloat(iitemstock1t.getText().toString());

                                    ContentValues insertValues2 = new ContentValues();
                                    insertValues2.put("currnet_stock", String.format("%.2f", calculatedquantity));

                                    String where = "_id = '" + iitemidd + "'";
                                    activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                                    activity.getContentResolver().update(activity.tableUri, insertValues2, where, new String[0]);
                                    activity.notifyUri = new Uri.Builder()
                                            .scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("Ingredient_items_list")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", iitemidd)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);


                                    // Every Ingredients row with the list row's name receives the
                                    // same two-decimal value.
                                    Cursor citemscan1 = activity.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[]{iitemname});
                                    if (citemscan1.moveToFirst()) {
                                        do {
                                            String iitemid1 = citemscan1.getString(0);

                                            ContentValues icurrentstock = new ContentValues();
                                            icurrentstock.put("current_stock", String.format("%.2f", calculatedquantity));

                                            String wher1 = "_id = '" + iitemid1 + "'";
                                            activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                                            activity.getContentResolver().update(activity.tableUri, icurrentstock, wher1, new String[0]);
                                            activity.notifyUri = new Uri.Builder()
                                                    .scheme("content")
                                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                                    .path("Ingredients")
                                                    .appendQueryParameter("operation", "update")
                                                    .appendQueryParameter("_id", iitemid1)
                                                    .build();
                                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                        } while (citemscan1.moveToNext());
                                    }
                                } while (citemscann.moveToNext());
                            }
                        } while (cselectedall.moveToNext());
                    }

                    // Recomputes disc_indiv_total on every cancelled row of the bill whose column
                    // 27 is exactly "yes", including rows left by earlier cancellations.
                    Cursor cselectedall_cancelled = activity.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall_cancelled.moveToFirst()) {

                        do {
                            String itemtax = cselectedall_cancelled.getString(24);
                            String itemid = cselectedall_cancelled.getString(25);
                            String itemname = cselectedall_cancelled.getString(26);
                            String rowno = cselectedall_cancelled.getString(28);
                            String wherediscount = cselectedall_cancelled.getString(27);
                            String idisc = cselectedall_cancelled.getString(0);

                            String itemquantity = cselectedall_cancelled.getString(4);
                            String price = cselectedall_cancelled.getString(2);

                            TextView tex = new TextView(activity);
                            tex.setText(wherediscount);

                            if (tex.getText().toString().equals("yes")) {
                                // "%" in column 24 means itemquantity divided by 100 times itemid,
                                // so 200 and 10 give "20.00".
                                if (itemtax.toString().equals("%")) {
                                    String new_total_disc = String.format("%.2f", (Float.parseFloat(itemquantity.toString()) / 100) *
                                            (Float.parseFloat(itemid.toString())));


                                    ContentValues insertValues11 = new ContentValues();
                                    insertValues11.put("disc_indiv_total", new_total_disc);

                                    String wher = "_id = '" + idisc + "' ";
                                    activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                                    activity.getContentResolver().update(activity.tableUri, insertValues11, wher, new String[0]);
                                    activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                            .path("All_Sales_Cancelled")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", idisc)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                } else {
                                    // Otherwise price times itemid, so 50 and 3 give "150.00".
                                    String new_total_disc = String.format("%.2f", (Float.parseFloat(price.toString())) *
                                            (Float.parseFloat(itemid.toString())));

                                    ContentValues insertValues11 = new ContentValues();
                                    insertValues11.put("disc_indiv_total", new_total_disc);

                                    String wher = "_id = '" + idisc + "' ";
                                    activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                                    activity.getContentResolver().update(activity.tableUri, insertValues11, wher, new String[0]);
                                    activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                            .path("All_Sales_Cancelled")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", idisc)
                                            .build();
                                    activity.getContentResolver().notifyChange(activity.notifyUri, null);
                                }
                            }
                        } while (cselectedall_cancelled.moveToNext());
                    }

                    // The running cancelled amount starts from column 21 of the first returned row
                    // and is written to every cancelled row of the bill.
                    Cursor cselectedall_cancelled_refunds = activity.db1.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cselectedall_cancelled_refunds.moveToFirst()) {
                        String users = cselectedall_cancelled_refunds.getString(21);
                        if (users.toString().equals("")) {
                            ContentValues insertrefund = new ContentValues();
                            insertrefund.put("billamount_cancelled", cancelUserText.getText().toString());

                            String wherrr = "bill_no = '" + activity.billNoView.getText().toString() + "'";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                            activity.getContentResolver().update(activity.tableUri, insertrefund, wherrr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales_Cancelled")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("bill_no", activity.billNoView.getText().toString())
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        } else {
                            // An existing amount is added to this cancellation's amount. For
                            // example, "150.0" and "50" give "200.0".
                            float totuser = Float.parseFloat(users.toString()) + Float.parseFloat(cancelUserText.getText().toString());

                            ContentValues insertrefund = new ContentValues();
                            insertrefund.put("billamount_cancelled", String.valueOf(totuser));

                            String wherrr = "bill_no = '" + activity.billNoView.getText().toString() + "'";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales_Cancelled");
                            activity.getContentResolver().update(activity.tableUri, insertrefund, wherrr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales_Cancelled")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("bill_no", activity.billNoView.getText().toString())
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        }
                    }


                    // Sets refunds to the bill's SUM(total) over cancelled rows and total_amount
                    // to column 5 minus that sum. For example, 500 and 200 give "300.0".
                    Cursor cfinalrefunds = activity.db1.rawQuery("SELECT * FROM Customerdetails " +
                            "WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cfinalrefunds.moveToFirst()) {
                        do {
                            String _id = cfinalrefunds.getString(0);
                            String totals = cfinalrefunds.getString(5);

                            Cursor cfinalrefundscancelled = activity.db1.rawQuery("SELECT SUM(total) FROM All_Sales_Cancelled WHERE bill_no = ?",
                                    new String[]{activity.billNoView.getText().toString()});
                            if (cfinalrefundscancelled.moveToFirst()) {
                                activity.refundedTotal = cfinalrefundscancelled.getFloat(0);
                            }

                            float timemm = Float.parseFloat(totals) - activity.refundedTotal;

                            ContentValues insertValues66 = new ContentValues();
                            insertValues66.put("refunds", String.valueOf(activity.refundedTotal));
                            insertValues66.put("total_amount", String.valueOf(timemm));
                            String wherestr = "_id = '" + _id + "' ";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                            activity.getContentResolver().update(activity.tableUri, insertValues66, wherestr, new String[0]);
                            activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider")
                                    .path("Customerdetails")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", _id)
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        } while (cfinalrefunds.moveToNext());
                    }

                    // Subtracts column 18 from column 13 unless column 13 is empty, "0" or "0.0".
                    // For example, 300 and 100 give "200.0".
                    Cursor cculists = activity.db1.rawQuery("SELECT * FROM " +
                            "Customerdetails WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cculists.moveToFirst()) {
                        do {
                            String _id = cculists.getString(0);
                            String crdit = cculists.getString(13);
                            String paidamount = cculists.getString(18);

                            TextView creditexist = new TextView(activity);
                            creditexist.setText(crdit);

                            if (!creditexist.getText().toString().equals("") &&
                                    !creditexist.getText().toString().equals("0") &&
                                    !creditexist.getText().toString().equals("0.0")) {

                                float credit = Float.parseFloat(crdit) - Float.parseFloat(paidamount);

                                ContentValues insertValues22 = new ContentValues();
                                insertValues22.put("credit", String.valueOf(credit));
                                String where = "_id = '" + _id + "' ";
                                activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                                activity.getContentResolver().update(activity.tableUri, insertValues22, where, new String[0]);
                                activity.notifyUri = new Uri.Builder()
                                        .scheme("content")
                                        .authority("com.nornetor.ivepos.provider")
                                        .path("Customerdetails")
                                        .appendQueryParameter("operation", "update")
                                        .appendQueryParameter("_id", _id)
                                        .build();
                                activity.getContentResolver().notifyChange(activity.notifyUri, null);
                            }
                        }
                        while (cculists.moveToNext());
                    }

                    // The 'delete' lines are removed only after every step that reads them has
                    // run. 'decrease' lines stay on the bill.
                    Cursor cfinaldelete = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ? AND " +
                            "deleted_not = 'delete' ", new String[]{activity.billNoView.getText().toString()});
                    while (cfinaldelete.moveToNext()) {
                        String _id = cfinaldelete.getString(0);

                        String wheree = "_id = '" + _id + "' ";
                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_Sales");
                        activity.getContentResolver().delete(activity.tableUri, wheree, new String[0]);
                        activity.notifyUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("All_Sales")
                                .appendQueryParameter("operation", "delete")
                                .appendQueryParameter("_id", _id)
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // Finds lines whose name and column 20 no longer have a child line with
                    // matching parent and parentid.
                    Cursor cfinalmod = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                            "bill_no = ?", new String[]{activity.billNoView.getText().toString()});
                    while (cfinalmod.moveToNext()) {
                        String _id = cfinalmod.getString(0);
                        String name = cfinalmod.getString(1);
                        String parentid = cfinalmod.getString(20);

                        Cursor cfinaldeletemod = activity.db1.rawQuery("SELECT * FROM All_Sales WHERE " +
                                "bill_no = ? AND " +
                                "parent = ? AND " +
                                "parentid = ? ", new String[]{activity.billNoView.getText().toString(), name, parentid});
                        if (cfinaldeletemod.moveToFirst()) {
                            while (cfinaldeletemod.moveToNext()) {

                            }
                        } else {
                            // Item has no modifiers left on the bill
                            ContentValues insertValues66 = new ContentValues();
                            insertValues66.put("mod_assigned", "no");
                            // Only item lines can match this update, because the selection
                            // requires type = 'Item'.
                            String wherstr = "_id = '" + _id + "' AND type = 'Item' ";
                            activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "All_sales");
                            activity.getContentResolver().update(activity.tableUri, insertValues66, wherstr, new String[0]);
                            activity.notifyUri = new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.nornetor.ivepos.provider")
                                    .path("All_Sales")
                                    .appendQueryParameter("operation", "update")
                                    .appendQueryParameter("_id", _id)
                                    .build();
                            activity.getContentResolver().notifyChange(activity.notifyUri, null);
                        }

                    }

                    // Writes the four header amounts from the views into Billnumber on db1 and
                    // mirrors them through webservicequery_sales.
                    Cursor c9999 = activity.db1.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{activity.billNoView.getText().toString()});
                    if (c9999.moveToFirst()) {


                        ContentValues v = new ContentValues();

                        v.put("total", totalText.getText().toString());
                        v.put("subtotal", subtotalText.getText().toString());
                        v.put("taxtotal", taxText.getText().toString());
                        v.put("roundoff", roundOffText.getText().toString());

                        String whe = "billnumber = ? ";
                        activity.db1.update("Billnumber", v, whe, new String[]{activity.billNoView.getText().toString()});
                        activity.webservicequery_sales("UPDATE Billnumber set total = '" + totalText.getText().toString() + "', subtotal = '" +
                                subtotalText.getText().toString() + "', taxtotal = '" + taxText.getText().toString() +
                                "', roundoff = '" + roundOffText.getText().toString() + "' " +
                                "WHERE billnumber = '" + activity.billNoView.getText().toString() + "'");
                    }

                    // Writes the total, the two-decimal discount and their sum to the bill's
                    // Discountdetails row. For example, 450 and 50 give "500.0".
                    Cursor cdisc = activity.db1.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", new String[]{activity.billNoView.getText().toString()});
                    if (cdisc.moveToFirst()) {
                        String total12 = String.format("%.2f", Float.parseFloat(discountText.getText().toString()));
                        String totalf = String.valueOf(Float.parseFloat(totalText.getText().toString()) + Float.parseFloat(discountText.getText().toString()));
                        ContentValues values1122 = new ContentValues();
                        values1122.put("Billamount_rupess", totalText.getText().toString());
                        values1122.put("Discount_rupees", total12);
                        values1122.put("original_amount", totalf);
                        String where = "billno = '" + activity.billNoView.getText().toString() + "' ";

                        activity.tableUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Discountdetails");
                        activity.getContentResolver().update(activity.tableUri, values1122, where, new String[0]);
                        activity.notifyUri = new Uri.Builder()
                                .scheme("content")
                                .authority("com.nornetor.ivepos.provider")
                                .path("Discountdetails")
                                .appendQueryParameter("operation", "update")
                                .appendQueryParameter("billno", activity.billNoView.getText().toString())
                                .build();
                        activity.getContentResolver().notifyChange(activity.notifyUri, null);
                    }

                    // Instead of opening the A4 screen, this path calls printreturncopy with the
                    // confirmation dialog, which is already dismissed.
                    activity.printreturncopy(dialog);

                    // After 1000 ms on the current thread's looper, this runs CancelActivity$9$3$2
                    // with this listener, the date1 string and the time.
                    new Handler().postDelayed(new CancelActivity$9$3$2(this, currentDateandTime, time), 1000L);
                }
            }
            // The receipt-size cursor is closed on every path, including when the table had no
            // row.
            cPrintersize.close();
        }
}
