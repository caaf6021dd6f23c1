/*
 * Builds and shows a customer settings dialog on click, filling it from the Customerdetails rows
 * whose phoneno matches the activity's phone field, from Customerdetails_temporary, and from the
 * Taxes table in the second database. Each section runs its own query, copies the values it reads
 * into views and often into activity fields, then attaches a nested listener that receives the
 * views it may later refresh. Activity fields are assigned only when a row is found, so a lookup
 * that finds nothing leaves values from an earlier click in place.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Click listener that owns no state beyond the activity whose databases, input fields and status
 * fields it reads and writes.
 */
class Customer_Info_Activity$9 implements View.OnClickListener {
        final Customer_Info_Activity this$0, activity;

        Customer_Info_Activity$9(Customer_Info_Activity activity) {
            // Both fields refer to the same activity; the body only goes through this$0.
            this.this$0 = this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            final Dialog dialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
            dialog.setContentView(R.layout.dialog_customer_management_settings);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden while the dialog is open.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The dialog is shown before its views are filled, but all filling happens in this
            // same call, before the click handler returns.
            dialog.show();
            ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((ImageButton) dialog.findViewById(R.id.btnsave)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((TextView) dialog.findViewById(R.id.customer_name)).setText(this.this$0.customerNameText.getText().toString());
            final Switch mySwitch = (Switch) dialog.findViewById(R.id.mySwitch);
            // Looks up by the phone number as currently typed, so an edited field selects a
            // different customer than the one on screen.
            Cursor switchCursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            // If several rows share the phone number, this section reads the first one.
            if (switchCursor.moveToFirst()) {
                this.this$0.customerStatus = switchCursor.getString(21);
            }
            switchCursor.close();
            // A throwaway TextView turns a null column into an empty string, because setText(null)
            // yields empty text, so equals needs no null check. Any value other than "on",
            // including null or no row, leaves the switch off.
            TextView tview = new TextView(this.this$0);
            tview.setText(this.this$0.customerStatus);
            String stat = tview.getText().toString();
            if (stat.equals("on")) {
                mySwitch.setChecked(true);
            } else {
                mySwitch.setChecked(false);
            }
            // The listener is attached after setChecked, so setting the initial state does not
            // fire it.
            mySwitch.setOnCheckedChangeListener(new Customer_Info_Activity$9$3(this));
            Cursor limitCursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            String limit_status = "";
            String limit_value = "";
            String limit_remain = "0";
            String id = "";
            // This section reads the last matching row, unlike the status switch above. With no
            // row, status and value stay empty and the remaining limit stays "0".
            if (limitCursor.moveToLast()) {
                id = limitCursor.getString(0);
                limit_status = limitCursor.getString(80);
                limit_value = limitCursor.getString(81);
                limit_remain = limitCursor.getString(82);
            }
            limitCursor.close();
            TextView limit_status_view = (TextView) dialog.findViewById(R.id.limit_status);
            TextView limit_value_view = (TextView) dialog.findViewById(R.id.limit_value);
            TextView present_limt_view = (TextView) dialog.findViewById(R.id.present_limit);
            limit_status_view.setText(limit_status);
            limit_value_view.setText(limit_value);
            present_limt_view.setText(limit_remain);
            // An empty remaining limit falls back to the full limit. For example, value "500" with
            // an empty or null remaining column shows 500, and limit_remain "500" is passed on to
            // the listener.
            if (present_limt_view.getText().toString().equals("")) {
                present_limt_view.setText(limit_value);
                limit_remain = limit_value;
            }
            // The copy of id is final so the listener below can capture it.
            final String str = id;
            ((LinearLayout) dialog.findViewById(R.id.pay_later_limit)).setOnClickListener(new Customer_Info_Activity$9$4(this, limit_value_view, present_limt_view, limit_value, limit_status_view, str, limit_remain));
            TextView comm_status_view = (TextView) dialog.findViewById(R.id.comm_status);
            TextView comm_value_view = (TextView) dialog.findViewById(R.id.comm_value);
            Cursor com = this.this$0.db.rawQuery("SELECT * FROM Customerdetails_temporary WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            // Only the first temporary row is used. With no row, both commission views keep their
            // layout text.
            if (com.moveToFirst()) {
                String comm_value = com.getString(1);
                String comm_status = com.getString(2);
                String comm_type = com.getString(3);
                comm_status_view.setText(comm_status);
                // A type of "%" shows the value as a percentage ("10" becomes "10%"). Any other
                // type puts the currency symbol first, e.g. "$ 10".
                if ("%".equals(comm_type)) {
                    comm_value_view.setText(comm_value + "%");
                } else {
                    comm_value_view.setText(this.this$0.currencySymbol + " " + comm_value);
                }
            }
            com.close();
            ((LinearLayout) dialog.findViewById(R.id.commission_charges)).setOnClickListener(new Customer_Info_Activity$9$5(this, comm_status_view, comm_value_view));
            TextView txt_auth_pinstatus = (TextView) dialog.findViewById(R.id.auth_pin_status);
            TextView txt_auth_pinset_pinnotset = (TextView) dialog.findViewById(R.id.auth_pin_set_notset);
            TextView txt_authpin = new TextView(this.this$0);
            TextView txt_State = new TextView(this.this$0);
            Cursor cursor_authpin = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            // The loop visits every matching row and rewrites the same two views, so the last
            // row's values are what stay on screen.
            if (cursor_authpin.moveToFirst()) {
                do {
                    String authpinstatus = cursor_authpin.getString(25);
                    txt_authpin.setText(cursor_authpin.getString(15));
                    // An empty or null column 15 reads as "not set"; any other content reads as
                    // "set".
                    if (txt_authpin.getText().toString().equals("")) {
                        txt_auth_pinset_pinnotset.setText("not set");
                    } else {
                        txt_auth_pinset_pinnotset.setText("set");
                    }
                    txt_State.setText(authpinstatus);
                    // Column 25 shows "off" when it is empty, null or "off", and "on" for any
                    // other value.
                    if (txt_State.getText().toString().equals("") || txt_State.getText().toString().equals("off")) {
                        txt_auth_pinstatus.setText("off");
                    } else {
                        txt_auth_pinstatus.setText("on");
                    }
                } while (cursor_authpin.moveToNext());
            }
            cursor_authpin.close();
            ((LinearLayout) dialog.findViewById(R.id.auth_pin)).setOnClickListener(new Customer_Info_Activity$9$6(this, txt_auth_pinset_pinnotset, txt_auth_pinstatus));
            TextView bday_date_view = (TextView) dialog.findViewById(R.id.dbay_date);
            TextView bday_status_view = (TextView) dialog.findViewById(R.id.dbay_date_status);
            Cursor present_date_cursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            if (present_date_cursor.moveToFirst()) {
                this.this$0.birthdayDate = present_date_cursor.getString(17);
                this.this$0.birthdayWishStatus = present_date_cursor.getString(26);
            }
            present_date_cursor.close();
            TextView txt_date = new TextView(this.this$0);
            txt_date.setText(this.this$0.birthdayDate);
            // The date view is updated only for a non-empty date, otherwise it keeps its layout
            // text. The wish status shows "on" only for an exact "on".
            if (!txt_date.getText().toString().equals("")) {
                bday_date_view.setText(this.this$0.birthdayDate);
            }
            TextView txt_bday_status = new TextView(this.this$0);
            txt_bday_status.setText(this.this$0.birthdayWishStatus);
            if (txt_bday_status.getText().toString().equals("on")) {
                bday_status_view.setText("on");
            } else {
                bday_status_view.setText("off");
            }
            ((LinearLayout) dialog.findViewById(R.id.bday_wish)).setOnClickListener(new Customer_Info_Activity$9$7(this, bday_status_view, bday_date_view));
            TextView txt_def_dis_status = (TextView) dialog.findViewById(R.id.def_dis_status);
            TextView txt_def_dis_val = (TextView) dialog.findViewById(R.id.def_dis_val);
            TextView txt_def_dis_type = (TextView) dialog.findViewById(R.id.def_dis_type);
            Cursor dis_cursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            if (dis_cursor.moveToFirst()) {
                this.this$0.defaultDiscountValue = dis_cursor.getString(29);
                this.this$0.defaultDiscountStatus = dis_cursor.getString(27);
                this.this$0.defaultDiscountType = dis_cursor.getString(30);
            }
            dis_cursor.close();
            TextView txt_def_dis_val1 = new TextView(this.this$0);
            txt_def_dis_val1.setText(this.this$0.defaultDiscountValue);
            TextView txt_def_dis_type1 = new TextView(this.this$0);
            txt_def_dis_type1.setText(this.this$0.defaultDiscountType);
            // With an empty or null discount value, none of the three discount views are changed.
            // A "%" type shows the value plus a visible "%" label. Any other type hides that label
            // and puts the currency symbol before the value.
            if (!txt_def_dis_val1.getText().toString().equals("")) {
                if (txt_def_dis_type1.getText().toString().equals("%")) {
                    txt_def_dis_type.setVisibility(View.VISIBLE);
                    txt_def_dis_val.setText(this.this$0.defaultDiscountValue);
                    txt_def_dis_type.setText("%");
                } else {
                    txt_def_dis_type.setVisibility(View.GONE);
                    txt_def_dis_val.setText(this.this$0.currencySymbol + " " + this.this$0.defaultDiscountValue);
                }
            }
            TextView txt_dis_sat1 = new TextView(this.this$0);
            txt_dis_sat1.setText(this.this$0.defaultDiscountStatus);
            // The status falls back to "off" for null, empty or any value other than "on".
            if (txt_dis_sat1.getText().toString().equals("on")) {
                txt_def_dis_status.setText("on");
            } else {
                txt_def_dis_status.setText("off");
            }
            ((LinearLayout) dialog.findViewById(R.id.default_discount)).setOnClickListener(new Customer_Info_Activity$9$8(this, txt_def_dis_status, txt_def_dis_type, txt_def_dis_val));
            TextView txt_no_of_taxes = (TextView) dialog.findViewById(R.id.no_of_taxes);
            // Only the row count of Globaltax entries is used; it is the total the customer's tax
            // count is compared against.
            Cursor globaltax_cursor = this.this$0.db1.rawQuery("SELECT * FROM Taxes WHERE taxtype = 'Globaltax'", null);
            int global_tax_size = globaltax_cursor.getCount();
            globaltax_cursor.close();
            Cursor taxcursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? ", new String[]{this.this$0.phoneNumberText.getText().toString()});
            // This reads the last matching row. With no row, the tax count view keeps its layout
            // text.
            if (taxcursor.moveToLast()) {
                TextView txt_tax1 = new TextView(this.this$0);
                txt_tax1.setText(taxcursor.getString(38));
                TextView txt_tax2 = new TextView(this.this$0);
                txt_tax2.setText(taxcursor.getString(39));
                TextView txt_tax3 = new TextView(this.this$0);
                txt_tax3.setText(taxcursor.getString(40));
                TextView txt_tax4 = new TextView(this.this$0);
                txt_tax4.setText(taxcursor.getString(41));
                TextView txt_tax5 = new TextView(this.this$0);
                txt_tax5.setText(taxcursor.getString(42));
                TextView txt_tax6 = new TextView(this.this$0);
                txt_tax6.setText(taxcursor.getString(43));
                TextView txt_tax7 = new TextView(this.this$0);
                txt_tax7.setText(taxcursor.getString(44));
                TextView txt_tax8 = new TextView(this.this$0);
                txt_tax8.setText(taxcursor.getString(45));
                TextView txt_tax9 = new TextView(this.this$0);
                txt_tax9.setText(taxcursor.getString(46));
                TextView txt_tax10 = new TextView(this.this$0);
                txt_tax10.setText(taxcursor.getString(47));
                TextView txt_tax11 = new TextView(this.this$0);
                txt_tax11.setText(taxcursor.getString(48));
                TextView txt_tax12 = new TextView(this.this$0);
                txt_tax12.setText(taxcursor.getString(49));
                TextView txt_tax13 = new TextView(this.this$0);
                txt_tax13.setText(taxcursor.getString(50));
                TextView txt_tax14 = new TextView(this.this$0);
                txt_tax14.setText(taxcursor.getString(51));
                TextView txt_tax15 = new TextView(this.this$0);
                txt_tax15.setText(taxcursor.getString(52));
                // count the tax columns filled in for this customer
                int total_tax_size = 0;
                if (txt_tax1.getText().toString().equals("") ^ true) {
                    total_tax_size = 1;
                }
                if (txt_tax2.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax3.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax4.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax5.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax6.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax7.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax8.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax9.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax10.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax11.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax12.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax13.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax14.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                if (txt_tax15.getText().toString().equals("") ^ true) {
                    total_tax_size++;
                }
                // A count equal to the Globaltax total shows "All". For example, with 2 Globaltax
                // rows and columns 38 and 40 filled, the count is 2 and shows "All", while only
                // column 38 filled shows "1". Zero global taxes and zero filled columns also give
                // "All".
                if (global_tax_size == total_tax_size) {
                    txt_no_of_taxes.setText("All");
                } else {
                    txt_no_of_taxes.setText(String.valueOf(total_tax_size));
                }
            }
            taxcursor.close();
            Switch mySwitch_taxes = (Switch) dialog.findViewById(R.id.mySwitch_taxes);
            Cursor taxes_cursor = this.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$0.phoneNumberText.getText().toString()});
            // The taxes switch also reads the last matching row. The status stays in taxesStatus
            // on the activity, and only "on" checks the switch.
            if (taxes_cursor.moveToLast()) {
                this.this$0.taxesStatus = taxes_cursor.getString(69);
            }
            taxes_cursor.close();
            TextView txt_taxes = new TextView(this.this$0);
            txt_taxes.setText(this.this$0.taxesStatus);
            if (txt_taxes.getText().toString().equals("on")) {
                mySwitch_taxes.setChecked(true);
            } else {
                mySwitch_taxes.setChecked(false);
            }
            mySwitch_taxes.setOnCheckedChangeListener(new Customer_Info_Activity$9$9(this));
            // Final alias of the tax count view so the listener can capture it.
            final TextView textView = txt_no_of_taxes;
            ((LinearLayout) dialog.findViewById(R.id.default_tax)).setOnClickListener(new Customer_Info_Activity$9$10(this, textView));
        }
    }
