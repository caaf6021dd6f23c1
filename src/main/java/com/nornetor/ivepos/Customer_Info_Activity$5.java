/*
 * Opens the customer edit dialog: it copies the name and phone number from the activity's views,
 * loads the remaining details for customerPhoneNo from Customerdetails into activity fields, and
 * shows them in the dialog. Loyalty figures come from total_loya when a validated network is
 * present, or from local tables otherwise. The dialog's save, delete, date-of-birth and close
 * controls are wired to separate listeners that share the activity and this dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

class Customer_Info_Activity$5 implements View.OnClickListener {
final Customer_Info_Activity owner;

    Customer_Info_Activity$5(Customer_Info_Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Dialog d = new Dialog(owner, R.style.timepicker_date_dialog);
        d.setContentView(R.layout.dialog_customerlist_edit);
        d.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN));

        d.show();
        final TextView t1 = (TextView) d.findViewById(R.id.phonenoedit);
        t1.setText(owner.phoneNoText.getText().toString());
        TextView t111 = (TextView) d.findViewById(R.id.rs);
        t111.setText(owner.rsSymbol);
        final TextView t2 = (TextView) d.findViewById(R.id.nameedit);
        t2.setText(owner.nameText.getText().toString());
        // Columns are read by fixed position (3, 4, 79, 17, 37, 0), so they depend on the table's
        // column order. With no matching row, the activity fields keep whatever they held before,
        // and those values fill the dialog.
        Cursor cursor1 = owner.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{owner.customerPhoneNo});
        if (cursor1.moveToFirst()) {
            owner.emailId = cursor1.getString(3);
            owner.address = cursor1.getString(4);
            owner.pincode = cursor1.getString(79);
            owner.dob = cursor1.getString(17);
            owner.customerId = cursor1.getString(37);
            owner.customerRowId = cursor1.getString(0);
        }
        cursor1.close();
        final TextView t3 = (TextView) d.findViewById(R.id.emailidedit);
        t3.setText(owner.emailId);
        final TextView t4 = (TextView) d.findViewById(R.id.addressedit);
        t4.setText(owner.address);
        final TextView t5 = (TextView) d.findViewById(R.id.pincodeedit);
        t5.setText(owner.pincode);
        final TextView t6 = (TextView) d.findViewById(R.id.dobedit);
        t6.setText(owner.dob);
        final TextView t7 = (TextView) d.findViewById(R.id.cust_id_edit);
        t7.setText(owner.customerId);
        ConnectivityManager connectivityManager = ((ConnectivityManager) owner.getSystemService(Context.CONNECTIVITY_SERVICE));
        boolean isinternet = false;
        if (connectivityManager != null) {
            // Below API 23, only a single ping runs on a background thread; it sets
            // internetAvailable later, and the loyalty lookup in the else branch is not reached,
            // so the loyalty views are not filled here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // older APIs: probe connectivity with a single ping, off the UI thread
                new Thread(() -> {
                try {
                    int exitValue = Runtime.getRuntime().exec("ping -c 1 www.google.com").waitFor();
                    owner.internetAvailable = exitValue == 0;
                    System.out.println("" + owner.internetAvailable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }).start();
            } else {
                try {
                    ConnectivityManager connectivityMangaer = (ConnectivityManager) owner.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // If there is no capabilities result, nc is null and isinternet stays false,
                    // which leads to the offline path below.
                    NetworkCapabilities nc = connectivityMangaer.getNetworkCapabilities(connectivityMangaer.getActiveNetwork());
                    if (nc != null) if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                        isinternet = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isinternet) {
                    System.out.println("internet");
                    owner.internetAvailable = true;
                    // When online, the loyalty figures are left to total_loya, which receives this
                    // dialog.
                    owner.total_loya(owner.customerPhoneNo, d);
                } else {
                    System.out.println("no internet");
                    owner.internetAvailable = false;
                    // When offline, points come from column 2 of the local customer_loyalty_points
                    // row; if there is no row, loyaltyPoints and loyaltyAmount keep their earlier
                    // values.
                    Cursor cursor = owner.db.rawQuery("SELECT * FROM customer_loyalty_points WHERE phoneno = ?", new String[]{owner.customerPhoneNo});
                    if (cursor.moveToFirst()) {
                        owner.loyaltyPoints = cursor.getString(2);
                        Cursor cursor2 = owner.db1.rawQuery("SELECT * FROM loyalty_points", null);
                        if (cursor2.moveToFirst()) {
                            cursor2.getString(3);
                            // Column 4 of the first loyalty_points row in db1 is used as the
                            // per-point rate: points "120" and rate "0.5" give 60.0, shown as
                            // "60.00". Float.parseFloat throws on null or non-numeric text, and
                            // nothing here catches it.
                            String amt = cursor2.getString(4);
                            owner.loyaltyAmount = Float.parseFloat(owner.loyaltyPoints) * Float.parseFloat(amt);
                        }
                        cursor2.close();
                    }
                    cursor.close();
                    TextView t8 = (TextView) d.findViewById(R.id.total_points);
                    t8.setText(owner.loyaltyPoints);
                    TextView t9 = (TextView) d.findViewById(R.id.total_amount);
                    // String.format uses the default locale, so the decimal separator follows the
                    // device setting.
                    t9.setText(String.format("%.2f", owner.loyaltyAmount));
                }

            }
        }
        t6.setOnClickListener((View.OnClickListener) new DobClickListener(owner, d));
        ImageButton t10 = (ImageButton) d.findViewById(R.id.delete_edit);
        t10.setOnClickListener((View.OnClickListener) new BankDetailsClickListener(owner));
        ImageButton canceledit = (ImageButton) d.findViewById(R.id.canceledit);
        canceledit.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        ImageButton okedit = (ImageButton) d.findViewById(R.id.okedit);
        // The save listener gets all seven edit fields and the dialog.
        okedit.setOnClickListener((View.OnClickListener) new SaveCustomerInfoClickListener(owner, t1, t2, t3, t4, t5, t6, t7, d));
        ImageButton delete = (ImageButton) d.findViewById(R.id.delete);
        // Delete opens a second confirmation dialog; this listener is passed in so that dialog can
        // reach the activity through outer.owner.
        delete.setOnClickListener(new Customer_Info_Activity$5$5(this));
    }
}
