/*
 * Handles a tap on a customer list row. It copies the row's fields onto CustomerActivity and opens
 * an edit dialog filled from those fields and from a Customerdetails lookup by phone number. On
 * API 23 and above it checks for a validated network: when online it hands off to total_loya, and
 * when offline it works out the loyalty amount from local tables. Below API 23 it only runs a
 * background ping that sets internetAvailable. Last, it attaches the date-of-birth, cancel, save
 * and delete listeners, each given the dialog and the phone number from the tap.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

    /**
     * Row-click listener for the customer list; every value it reads or writes lives on the
     * CustomerActivity passed in.
     */
    class CustomerActivity$3 implements AdapterView.OnItemClickListener {
        final CustomerActivity outer;
        final CustomerActivity activity, this$0;

        CustomerActivity$3(CustomerActivity outer) {
            // All three fields refer to the same CustomerActivity instance.
            this.outer = this.activity = this.this$0 = outer;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item is a Cursor already positioned on the tapped row. The selected*
            // values are stored on the activity, where other listeners can read them.
            final Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            this.outer.selectedUserId = cursor.getString(cursor.getColumnIndex("user_id"));
            this.outer.selectedName = cursor.getString(cursor.getColumnIndex("name"));
            this.outer.selectedPhone = cursor.getString(cursor.getColumnIndex("phoneno"));
            this.outer.selectedEmail = cursor.getString(cursor.getColumnIndex("emailid"));
            this.outer.selectedAddress = cursor.getString(cursor.getColumnIndex("address"));
            this.outer.selectedPincode = cursor.getString(cursor.getColumnIndex("pincode"));
            // Keeps the phone number as it was at tap time. It is the lookup key below and the key
            // given to the save and delete listeners.
            String phon = this.outer.selectedPhone;


            final Dialog expandDialog = new Dialog(this.outer.getActivity(), R.style.timepicker_date_dialog);
            expandDialog.setContentView(R.layout.dialog_customerlist_edit);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed until
            // the user taps a field.
            expandDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            expandDialog.show();

            final TextView phonenoedit = (TextView) expandDialog.findViewById(R.id.phonenoedit);
            phonenoedit.setText(this.outer.selectedPhone);
            final TextView nameedit = (TextView) expandDialog.findViewById(R.id.nameedit);
            nameedit.setText(this.outer.selectedName);
            // A null phone passes through String.valueOf as the text "null", so the query compares
            // against that literal text.
            Cursor res = this.outer.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{String.valueOf(phon)});
            // Only the first matching row is read, by column position, so these indexes depend on
            // the column order of Customerdetails. With no match, the edit* fields keep their
            // earlier values.
            if (res.moveToFirst()) {
                this.outer.editEmail = res.getString(3);
                this.outer.editAddress = res.getString(4);
                this.outer.editPincode = res.getString(79);
                this.outer.editDob = res.getString(17);
                this.outer.editCustomerId = res.getString(37);
                // The bank fields are stored on the activity only; no view in this dialog is
                // filled from them.
                this.outer.accountNo = res.getString(32);
                this.outer.ifscCode = res.getString(33);
                this.outer.accountHolderName = res.getString(34);
                this.outer.bankName = res.getString(35);
            }
            res.close();
            // The same query is repeated just to read column 0 as the row id for the save handler;
            // without a match the previous customerRowId remains.
            Cursor res1 = this.outer.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{String.valueOf(phon)});
            if (res1.moveToFirst()) {
                this.outer.customerRowId = res1.getString(0);
            }
            res1.close();

            final TextView emailidedit = (TextView) expandDialog.findViewById(R.id.emailidedit);
            emailidedit.setText(this.outer.editEmail);
            final TextView addressedit = (TextView) expandDialog.findViewById(R.id.addressedit);
            addressedit.setText(this.outer.editAddress);
            final TextView pincodeedit = (TextView) expandDialog.findViewById(R.id.pincodeedit);
            pincodeedit.setText(this.outer.editPincode);
            final TextView dobedit = (TextView) expandDialog.findViewById(R.id.dobedit);
            dobedit.setText(this.outer.editDob);
            final TextView cust_id_edit = (TextView) expandDialog.findViewById(R.id.cust_id_edit);
            cust_id_edit.setText(this.outer.editCustomerId);

            // This handle is used only for the null check; the API 23 branch fetches the service
            // again.
            ConnectivityManager cm = (ConnectivityManager) this.outer.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);


            if (cm != null) {
                // Below API 23 getActiveNetwork is not available, so reachability comes from the
                // exit status of one ping, where 0 means a reply came back. waitFor runs on its
                // own thread, so the UI does not wait for ping to exit.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Older platforms: probe reachability with a single ping
                    new Thread(() -> {
                    try {
                        // exec starts a separate ping process, and waitFor blocks this worker
                        // thread until that process exits.
                        int rnt = Runtime.getRuntime().exec("ping -c 1 www.google.com").waitFor();

                        boolean reachable = (rnt == 0);

                        // The write happens on the worker thread after onItemClick has returned.
                        // This branch fills no loyalty views.
                        outer.internetAvailable = reachable;

                        System.out.println("" + outer.internetAvailable);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }).start();
                } else {

                    // Starts false, so an exception or missing capabilities for the active network
                    // is treated as offline.
                    boolean hasInternet = false;
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) outer.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                        Network network = connectivityManager.getActiveNetwork();
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

                        if (capabilities != null) {
                            // VALIDATED means the system confirmed internet access on the network,
                            // not only that a network is connected.
                            hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (hasInternet) {
                        System.out.println("internet");

                        outer.internetAvailable = true;
                        // Online, total_loya receives the phone number and dialog, and this method
                        // fills no loyalty views itself.
                        outer.total_loya(phon, expandDialog);


                    } else {
                        System.out.println("no internet");

                        outer.internetAvailable = false;

                        // Offline: compute the loyalty value from locally stored points
                        outer.loyaltyPoints = "0";
                        // Both values are reset so a customer with no points row shows zero rather
                        // than the previous customer's figures.
                        outer.loyaltyAmount = 0f;
                        Cursor res2 = outer.db.rawQuery("SELECT * FROM customer_loyalty_points WHERE phoneno = ?", new String[]{String.valueOf(phon)});
                        if (res2.moveToFirst()) {

                            // Column 2 holds the customer's point balance. When no row exists,
                            // the dialog shows 0 points and 0.00.
                            outer.loyaltyPoints = res2.getString(2);

                            // This query uses db1, a separate database handle, and only the first
                            // loyalty_points row is used.
                            Cursor res3 = outer.db1.rawQuery("SELECT * FROM loyalty_points", null);
                            if (res3.moveToFirst()) {

                                res3.getString(3);
                                // Column 4 is the value per point. For example, a balance of "120"
                                // with a per-point value of "0.5" gives 60.0, shown as 60.00. Text
                                // that is not numeric makes parseFloat throw, and nothing here
                                // catches it.
                                String perPoints = res3.getString(4);

                                CustomerActivity customerActivity = outer;
                                customerActivity.loyaltyAmount = Float.parseFloat(outer.loyaltyPoints) * Float.parseFloat(perPoints);

                            }
                            res3.close();
                        }
                        final TextView total_points = expandDialog.findViewById(R.id.total_points);
                        total_points.setText(outer.loyaltyPoints);
                        final TextView total_amount = expandDialog.findViewById(R.id.total_amount);
                        // String.format without a locale uses the default locale, so the decimal
                        // separator follows the device settings.
                        total_amount.setText(String.format("%.2f", outer.loyaltyAmount));

                    }
                }
            }


            dobedit.setOnClickListener(new CustomerActivity$3$1(this, expandDialog));


            final ImageButton canceledit = (ImageButton) expandDialog.findViewById(R.id.canceledit);
            canceledit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandDialog.dismiss();
                }
            });

            ImageButton okedit = (ImageButton) expandDialog.findViewById(R.id.okedit);
            // The save listener receives both the phone number from the tap and the phone view, so
            // it has the value from before editing as well as the edited one.
            okedit.setOnClickListener(new SaveCustomerClickListener(this, phonenoedit, phon, nameedit, emailidedit,
                    addressedit, pincodeedit, dobedit, cust_id_edit, expandDialog));

            ImageButton delete = (ImageButton) expandDialog.findViewById(R.id.delete);
            // Delete is keyed by the phone number from the tap and can close the same dialog.
            delete.setOnClickListener(new DeleteClickListener(this, phon, expandDialog));
        }
    }
