/*
 * Saves a customer's tax choice from a dialog. It inserts a new Customerdetails row with
 * tax_selection set to All or partial, then takes the row with the highest _id as that new row.
 * For each Taxes row in db1 marked checked, it writes the tax name and value into successive
 * column pairs tax1/tax1_value, tax2/tax2_value and so on. Each update also copies the customer
 * fields from the latest row for the phone in phoneNumberView and refreshes the on-screen
 * discount. After the dialog closes, an unchecked box triggers one more copy of the customer
 * fields. Finally, parent.taxSelectionView shows All or the count of filled tax columns. Writes go
 * through the content resolver and reads go straight to db and db1, so the insert must happen
 * before the newest-_id query.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nornetor.ivepos.sync.StubProvider;

/**
 * Holds the enclosing Customer_Info_Activity$9$10 instance, the "all taxes" box and the dialog
 * that this listener closes once it finishes saving.
 */
class SaveDefaultTaxClickListener implements View.OnClickListener {

    final Customer_Info_Activity$9$10 parent;
    final CheckBox checkBox;
    final Dialog dialog;

    SaveDefaultTaxClickListener(Customer_Info_Activity$9$10 outerClass,
                              CheckBox checkBox1,
                              Dialog dialog1) {

        parent = outerClass;
        checkBox = checkBox1;
        dialog = dialog1;
    }




    @Override
    public void onClick(View view) {


        ContentValues values = new ContentValues();
        // tax_selection records whether the box was checked. It is the only column the insert
        // sets.
        if (checkBox.isChecked())
        {
            values.put("tax_selection", "All");
        }
        else
        {
            values.put("tax_selection", "partial");

        }

        parent.parent.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                "Customerdetails");
        // The resolver returns the new row's URI, which is stored in changeUri and notified
        // straight away.
        parent.parent.activity.changeUri = parent.parent.activity.getContentResolver().insert(parent.parent.activity.contentUri, values);
        parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);
        String getId = null;
        // The newest row by _id is taken to be the one just inserted. If the query returns no row,
        // getId stays null and later selections compare _id against the text 'null'.
        Cursor a21 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails ORDER BY _id DESC LIMIT 1", null);
        if (a21.moveToFirst()) {
            getId = a21.getString(0);
        }
        a21.close();
        // Only taxes whose checked column holds "checked" are copied, which is the value
        // CheckAllClickListener and TaxItemClickListener write when a tax is ticked.
        String selectQuery3 = "SELECT * FROM Taxes WHERE checked = 'checked'";
        Cursor c = parent.parent.activity.db1.rawQuery(selectQuery3, null);

        // Numbers the tax column pairs from 1, so the third checked tax is written to tax3 and
        // tax3_value.
        int numberofTaxes = 1;
        if (c.moveToFirst()) {
            do {
                // Columns 1 and 2 of Taxes are read as the tax name and its value.
                String taxname = c.getString(1);
                String taxvalue = c.getString(2);
                // A fresh set of values is built on each pass, so each update writes one tax pair
                // plus the copied customer fields.
                ContentValues values1 = new ContentValues();

                // The latest row with the phone number typed in phoneNumberView supplies the customer fields.
                // On the first pass that is an older record, because the new row has no phone yet.
                // Once the first update copies the phone, later passes read the new row itself.
                Cursor a31 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[] { parent.parent.activity.phoneNumberView.getText().toString() });
                // The last row of the result is used. If no row has the typed phone, values1
                // carries only the tax pair.
                if (a31.moveToLast())
                {
                    String name = a31.getString(1);
                    String phoneno = a31.getString(2);
                    String emailid = a31.getString(3);
                    String address = a31.getString(4);
                    // Columns are read by position, so these reads depend on the Customerdetails
                    // column order (for example, pincode at 79, user_id at 37 and proceedings at
                    // 69).
                    String pincode = a31.getString(79);
                    String credit_default = a31.getString(21);
                    String user_id = a31.getString(37);
                    String authentication_pin = a31.getString(15);
                    String dob1 = a31.getString(17);
                    String authentication_pin_status = a31.getString(25);
                    String dob_alaram = a31.getString(26);
                    String default_discount_status = a31.getString(27);
                    String default_discount_amount = a31.getString(28);
                    String default_discount_value = a31.getString(29);
                    String default_discount_type = a31.getString(30);
                    String notes = a31.getString(31);
                    String cust_account_no = a31.getString(32);
                    String cust_ifsc_code = a31.getString(33);
                    String cust_account_holder_name = a31.getString(34);
                    String cust_bank_name = a31.getString(35);
                    String proceedings = a31.getString(69);

                    values1.put("name",name);
                    values1.put("phoneno",phoneno);
                    values1.put("emailid", emailid);
                    values1.put("address", address);
                    values1.put("pincode", pincode);
                    values1.put("credit_default", credit_default);
                    values1.put("user_id", user_id);
                    values1.put("authentication_pin",authentication_pin);
                    values1.put("dob",dob1);
                    values1.put("authentication_pin_status",authentication_pin_status);
                    values1.put("dob_alaram",dob_alaram);
                    values1.put("default_discount_status",default_discount_status);
                    values1.put("default_discount_amount",default_discount_amount);
                    values1.put("default_discount_value",default_discount_value);
                    values1.put("default_discount_type",default_discount_type);
                    values1.put("notes",notes);

                    values1.put("cust_account_no",cust_account_no);
                    values1.put("cust_ifsc_code",cust_ifsc_code);
                    values1.put("cust_account_holder_name",cust_account_holder_name);
                    values1.put("cust_bank_name",cust_bank_name);
                    values1.put("proceedings",proceedings);

                }
                a31.close();



                // Only this pass's pair is set. Pairs written on earlier passes stay in the row
                // because each update changes only the columns it names.
                values1.put("tax"+numberofTaxes,taxname);
                values1.put("tax"+numberofTaxes+"_value",taxvalue);

                // The new row's id is quoted as text in the where clause. No arguments are bound.
                String selection = "_id" + " = " + "'" + getId + "'";
                parent.parent.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                        "Customerdetails");
                parent.parent.activity.getContentResolver().update(
                        parent.parent.activity.contentUri,
                        values1,                          // the columns to update
                        selection,                      // the column to select on
                        new String[]{}                   // the value to compare
                );

                // Notifies the main provider's authority, with the operation and the row id as
                // query parameters, once per checked tax.
                parent.parent.activity.changeUri =
                        new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails")
                                .appendQueryParameter("operation", "update").appendQueryParameter("_id", getId).build();

                parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);

                // The discount fields shown on screen are looked up by the phone held in customerPhoneNo, not by
                // the text in phoneNumberView.
                Cursor cur3 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[] { String.valueOf(parent.parent.activity.customerPhoneNo) });

                if (cur3.moveToFirst()) {
                    parent.parent.activity.savedDiscountValue = cur3.getString(29);
                    parent.parent.activity.savedDiscountStatus = cur3.getString(27);
                    parent.parent.activity.savedDiscountType = cur3.getString(30);
                    // The saved strings are passed through TextViews only to read them back as
                    // text. A TextView shows null as empty text, so null, "" and "0" all lead to
                    // the defaults below.
                    TextView cus_discount = new TextView(parent.parent.activity);
                    cus_discount.setText(parent.parent.activity.savedDiscountValue);
                    TextView cus_type = new TextView(parent.parent.activity);
                    cus_type.setText(parent.parent.activity.savedDiscountType);


                    // An empty or "0" discount shows 0. A saved value such as "15" is shown as it
                    // is.
                    if (cus_discount.getText().toString().equals("") || cus_discount.getText().toString().equals("0")) {

                        parent.parent.activity.discountValueView.setText("0");

                    } else {

                        parent.parent.activity.discountValueView.setText(parent.parent.activity.savedDiscountValue);

                    }

                    // An empty or "0" type shows "%". Any other saved type is shown as stored.
                    if (cus_type.getText().toString().equals("") || cus_type.getText().toString().equals("0")) {

                        parent.parent.activity.discountTypeView.setText("%");

                    } else {

                        parent.parent.activity.discountTypeView.setText(parent.parent.activity.savedDiscountType);

                    }


                }
                // The cursor is closed on each pass whether or not a row was found.
                cur3.close();

                // Advances to the next column pair. With three checked taxes, the loop writes
                // tax1, tax2 and tax3 and leaves the counter at 4.
                numberofTaxes++;
            } while (c.moveToNext());
        }

        c.close();
        // The dialog closes before the partial-selection copy and the summary. These run
        // afterwards in the same call.
        dialog.dismiss();



        //if partial
        if(!checkBox.isChecked())
        {
            values = new ContentValues();

            values.put("tax_selection", "partial");

            String selection = null;
            // This fresh ContentValues replaces the one that held "partial". The update below
            // therefore writes only the copied customer fields, and tax_selection keeps the value
            // set by the insert.
            values = new ContentValues();

            // As above, this uses the latest row with the phone in phoneNumberView. After a loop pass, that is
            // the new row copied onto itself.
            Cursor cur32 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[] { parent.parent.activity.phoneNumberView.getText().toString() });
            // The update and the discount refresh happen only if a row with the typed phone
            // exists. Otherwise only the cursor is closed.
            if (cur32.moveToLast()) {


                String name = cur32.getString(1);
                String phoneno = cur32.getString(2);
                String emailid = cur32.getString(3);
                String address = cur32.getString(4);
                // These use the same column positions as the copy inside the loop, so a change to
                // the table layout affects both places.
                String pincode = cur32.getString(79);

                String credit_default = cur32.getString(21);
                String user_id = cur32.getString(37);

                String authentication_pin = cur32.getString(15);
                String dob1 = cur32.getString(17);
                String authentication_pin_status = cur32.getString(25);

                String dob_alaram = cur32.getString(26);
                String default_discount_status = cur32.getString(27);
                String default_discount_amount = cur32.getString(28);
                String default_discount_value = cur32.getString(29);
                String default_discount_type = cur32.getString(30);
                String notes = cur32.getString(31);

                String cust_account_no = cur32.getString(32);
                String cust_ifsc_code = cur32.getString(33);
                String cust_account_holder_name = cur32.getString(34);
                String cust_bank_name = cur32.getString(35);
                String proceedings = cur32.getString(69);



                values.put("name",name);

                values.put("phoneno",phoneno);
                values.put("emailid",emailid);
                values.put("address",address);
                values.put("pincode",pincode);

                values.put("credit_default",credit_default);
                values.put("user_id",user_id);

                values.put("authentication_pin",authentication_pin);
                values.put("dob",dob1);
                values.put("authentication_pin_status",authentication_pin_status);

                values.put("dob_alaram",dob_alaram);
                values.put("default_discount_status",default_discount_status);
                values.put("default_discount_amount",default_discount_amount);
                values.put("default_discount_value",default_discount_value);
                values.put("default_discount_type",default_discount_type);
                values.put("notes",notes);

                values.put("cust_account_no",cust_account_no);
                values.put("cust_ifsc_code",cust_ifsc_code);
                values.put("cust_account_holder_name",cust_account_holder_name);
                values.put("cust_bank_name",cust_bank_name);
                values.put("proceedings",proceedings);



                // Targets the newly inserted row again. getId still holds the id read right after
                // the insert.
                selection = "_id" + " = " + "'" + getId + "'";

                parent.parent.activity.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI,
                        "Customerdetails");
                parent.parent.activity.getContentResolver().update(
                        parent.parent.activity.contentUri,
                        values,                          // the columns to update
                        selection,                      // the column to select on
                        new String[]{}                   // the value to compare
                );
                // The change URI follows the same operation and _id pattern as in the loop.
                parent.parent.activity.changeUri =
                        new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails")
                                .appendQueryParameter("operation", "update").appendQueryParameter("_id", getId).build();

                parent.parent.activity.getContentResolver().notifyChange(parent.parent.activity.changeUri, null);


                // This refreshes the on-screen discount from the row for phone customerPhoneNo, using the same
                // defaults as in the loop.
                Cursor cur3 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[] { String.valueOf(parent.parent.activity.customerPhoneNo) });

                // The discount fields are read from the first row that matches customerPhoneNo.
                if (cur3.moveToFirst()) {
                    parent.parent.activity.savedDiscountValue = cur3.getString(29);
                    parent.parent.activity.savedDiscountStatus = cur3.getString(27);
                    parent.parent.activity.savedDiscountType = cur3.getString(30);
                    TextView cus_discount = new TextView(parent.parent.activity);
                    cus_discount.setText(parent.parent.activity.savedDiscountValue);
                    TextView cus_type = new TextView(parent.parent.activity);
                    cus_type.setText(parent.parent.activity.savedDiscountType);


                    if (cus_discount.getText().toString().equals("") || cus_discount.getText().toString().equals("0")) {

                        parent.parent.activity.discountValueView.setText("0");

                    } else {

                        parent.parent.activity.discountValueView.setText(parent.parent.activity.savedDiscountValue);

                    }

                    if (cus_type.getText().toString().equals("") || cus_type.getText().toString().equals("0")) {

                        parent.parent.activity.discountTypeView.setText("%");

                    } else {

                        parent.parent.activity.discountTypeView.setText(parent.parent.activity.savedDiscountType);

                    }


                }
                cur3.close();
            }
            // Closed after the nested discount cursor, since both were opened in this block.
            cur32.close();
        }


        // The summary is read from the latest row for the phoneNumberView phone. Columns 38 to 52 are read as
        // tax1 to tax15.
        Cursor cur323 = parent.parent.activity.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[] { parent.parent.activity.phoneNumberView.getText().toString() });
        // If no row has the typed phone, taxSelectionView is left unchanged.
        if (cur323.moveToLast()) {
            String tax1 = cur323.getString(38);
            String tax2 = cur323.getString(39);
            String tax3 = cur323.getString(40);
            String tax4 = cur323.getString(41);
            String tax5 = cur323.getString(42);
            String tax6 = cur323.getString(43);
            String tax7 = cur323.getString(44);
            String tax8 = cur323.getString(45);
            String tax9 = cur323.getString(46);
            String tax10 = cur323.getString(47);

            String tax11 = cur323.getString(48);
            String tax12 = cur323.getString(49);
            String tax13 = cur323.getString(50);
            String tax14 = cur323.getString(51);
            String tax15 = cur323.getString(52);

            // Wrapping each column in a TextView turns a null column into empty text, so the
            // checks below treat null and "" alike.
            TextView tv1 = new TextView(parent.parent.activity);
            tv1.setText(tax1);

            TextView tv2 = new TextView(parent.parent.activity);
            tv2.setText(tax2);
            TextView tv3 = new TextView(parent.parent.activity);
            tv3.setText(tax3);
            TextView tv4 = new TextView(parent.parent.activity);
            tv4.setText(tax4);
            TextView tv5 = new TextView(parent.parent.activity);
            tv5.setText(tax5);

            TextView tv6 = new TextView(parent.parent.activity);
            tv6.setText(tax6);
            TextView tv7 = new TextView(parent.parent.activity);
            tv7.setText(tax7);
            TextView tv8 = new TextView(parent.parent.activity);
            tv8.setText(tax8);
            TextView tv9 = new TextView(parent.parent.activity);
            tv9.setText(tax9);
            TextView tv10 = new TextView(parent.parent.activity);
            tv10.setText(tax10);

            TextView tv11 = new TextView(parent.parent.activity);
            tv11.setText(tax11);
            TextView tv12 = new TextView(parent.parent.activity);
            tv12.setText(tax12);
            TextView tv13 = new TextView(parent.parent.activity);
            tv13.setText(tax13);
            TextView tv14 = new TextView(parent.parent.activity);
            tv14.setText(tax14);
            TextView tv15 = new TextView(parent.parent.activity);
            tv15.setText(tax15);


            // A checked box shows All without counting, whatever tax columns the row holds.
            if (checkBox.isChecked())
            {

                parent.taxSelectionView.setText("All");

            }
            else
            {

                // count the customer's non-empty tax columns
                int taxCount = 0;
                if (!tv1.getText().toString().equals("")) {
                    taxCount++;
                }
                if (!tv2.getText().toString().equals("")) {
                    taxCount++;
                }
                if(!tv3.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv4.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv5.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv6.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv7.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv8.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv9.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv10.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv11.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv12.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv13.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv14.getText().toString().equals("")){
                    taxCount++;
                }
                if(!tv15.getText().toString().equals("")){
                    taxCount++;
                }
                // For example, with tax1 to tax3 filled and tax4 to tax15 empty or null, the view
                // shows 3.
                parent.taxSelectionView.setText(String.valueOf(taxCount));
            }
        }
        // Closed whether or not a row was found.
        cur323.close();



    }
}
