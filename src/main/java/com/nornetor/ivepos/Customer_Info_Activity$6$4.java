/*
 * Applies the date range chosen in the filter dialog to the customer screen and recomputes
 * everything shown for that range. It copies the dialog's visible and hidden start and end dates
 * into the activity's own date views and closes the dialog. It then reads the hidden pair back as
 * the bounds for every query, and each query is also filtered by the customer's phone number. Sums
 * from Customerdetails fill the sale, credit, balance and section totals and are stored in the
 * activity's total fields. The matching rows, newest first, are bound to the list through a cursor
 * adapter.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Click handler for the dialog's save button; the four captured date views belong to the dialog,
 * while every result is written to the activity.
 */
class Customer_Info_Activity$6$4 implements View.OnClickListener {

    /**
     * The listener that opened the dialog, used only to reach the activity (this$1.this$0) with
     * its database handles, views and total fields.
     */
    final /* synthetic */ Customer_Info_Activity$6 this$1;
    final /* synthetic */ Dialog val$dialog;
    /**
     * Each date comes as a visible and a hidden text; only the hidden ones reach the queries, and
     * the visible ones are copied for display.
     */
    final /* synthetic */ TextView val$from_date_hide;
    final /* synthetic */ TextView val$from_date_visible;
    final /* synthetic */ TextView val$to_date_hide;
    final /* synthetic */ TextView val$to_date_visible;

    Customer_Info_Activity$6$4(Customer_Info_Activity$6 customer_Info_Activity$6, TextView textView ,TextView textView2, TextView textView3, TextView textView4, Dialog dialog) {
        this.this$1 = customer_Info_Activity$6;
        val$from_date_visible = textView;
        val$from_date_hide = textView2;
        val$to_date_visible = textView3;
        val$to_date_hide = textView4;
        val$dialog = dialog;
    }

    /**
     * The activity's hidden date views must be updated before any query runs, because every query
     * reads its bounds from them and not from the dialog.
     */
    public void onClick(View view) {

        this.this$1.this$0.fromDateVisibleView.setText(val$from_date_visible.getText().toString());
        this.this$1.this$0.fromDateHiddenView.setText(val$from_date_hide.getText().toString());
        this.this$1.this$0.toDateVisibleView.setText(val$to_date_visible.getText().toString());
        this.this$1.this$0.toDateHiddenView.setText(val$to_date_hide.getText().toString());

        val$dialog.dismiss();

        // findViewById is called on the activity here, so each result lands in the main screen's
        // layout and not in the dialog's.
        TextView textView = (TextView) this.this$1.this$0.findViewById(R.id.sale_value);
        // Both bounds are inclusive and are bound as strings to the placeholders. Over no matching
        // rows SQLite's SUM returns a single NULL row rather than an empty result.
        Cursor rawQuery = this.this$1.this$0.db.rawQuery("SELECT SUM(total_amount) FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ? ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery.moveToFirst()) {
            // %.1f rounds to one decimal in the default locale, so 1234.56 prints as 1234.6; some
            // locales print a comma as the separator.
            textView.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery.getFloat(0))}));
        }
        rawQuery.close();

        TextView textView2 = (TextView) this.this$1.this$0.findViewById(R.id.credit_value);
        Cursor rawQuery2 = this.this$1.this$0.db.rawQuery("SELECT SUM(credit) FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ? ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery2.moveToFirst()) {
            textView2.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery2.getFloat(0))}));
        }
        rawQuery2.close();

        // The list gets a new adapter and cursor on every save, replacing whatever it showed
        // before.
        ListView listView = (ListView) this.this$1.this$0.findViewById(R.id.listView);
        // Country settings; the cursor stays open for the row binder
        Cursor rawQuery3 = this.this$1.this$0.db1.rawQuery("SELECT * FROM Country_Selection", null);
        // Only the first row is read, and column 1 is taken by position, so the column order of
        // Country_Selection must not change.
        if (rawQuery3.moveToFirst())
        {
            this.this$1.this$0.countrySelectionValue = rawQuery3.getString(1);
        }

        // SELECT * keeps the _id column that CursorAdapter requires; the adapter takes over this
        // cursor for the list, so it is not closed here.
        Cursor rawQuery4 = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ?  ORDER BY _id DESC", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});

        // Column names pair by index with the view ids in iArr, so both arrays must keep the same
        // length and order. The last seven entries repeat cashout_type so that m_text and the six
        // rs_ views each get a binding slot, and every slot is offered to the view binder before
        // the default text binding.
        String[] strArr =   {
                "date1",
                "time1",
                "billnumber",
                "refunds",
                "total_amount",
                "deposit",
                "cashout",
                "credit",
                "write_off",
                "charges",
                "cashout_type",
                "cashout_type",
                "cashout_type",
                "cashout_type",
                "cashout_type",
                "cashout_type",
                "cashout_type"};

        // Index 10 (m_text) and indexes 11 to 16 (the rs_ views) all read cashout_type; the rest
        // map one column to one field of a row.
        int[] iArr = new int[17];
        iArr[0] = R.id.date1;
        iArr[1] = R.id.time1;
        iArr[2] = R.id.bill_no;
        iArr[3] = R.id.refunds_val;
        iArr[4] = R.id.sale1;
        iArr[5] = R.id.deposits_val;
        iArr[6] = R.id.cashout_val;
        iArr[7] = R.id.credit1;
        iArr[8] = R.id.write_off_val;
        iArr[9] = R.id.charges_val;
        iArr[10] = R.id.m_text;
        iArr[11] = R.id.rs_sale1;
        iArr[12] = R.id.rs_credit1;
        iArr[13] = R.id.rs_refunds_val;
        iArr[14] = R.id.rs_charges_val;
        iArr[15] = R.id.rs_deposits_val;
        iArr[16] = R.id.rs_cashout_val;
        Log.e("Checamos que hay id", String.valueOf(R.id.name));

        SimpleCursorAdapter simpleCursorAdapter;

        // Flag 0 registers no content observer and no auto-requery, so the list changes only when
        // a handler like this one sets a new adapter.
        simpleCursorAdapter
                = new SimpleCursorAdapter(this.this$1.this$0, R.layout.dialog_customer_management_listview, rawQuery4, strArr, iArr, 0);
        // The binder receives the open country cursor, so rows can be formatted by country; the
        // all-time handler's binder sets the same symbol without it.
        simpleCursorAdapter.setViewBinder(new Customer_Info_Activity$6$4$1(this, rawQuery3));
        listView.setAdapter(simpleCursorAdapter);
        // The range sums are queried again and kept in the activity's total fields for later use.
        // A field keeps its previous value if moveToFirst fails.
        Cursor rawQuery5 = this.this$1.this$0.db.rawQuery("SELECT SUM(total_amount) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery5.moveToFirst()) {
            this.this$1.this$0.totalSale = rawQuery5.getFloat(0);
        }
        rawQuery5.close();
        Cursor rawQuery6 = this.this$1.this$0.db.rawQuery("SELECT SUM(credit) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery6.moveToFirst()) {
            this.this$1.this$0.totalCredit = rawQuery6.getFloat(0);
        }
        rawQuery6.close();
        Cursor rawQuery7 = this.this$1.this$0.db.rawQuery("SELECT SUM(deposit) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery7.moveToFirst()) {
            this.this$1.this$0.totalDeposit = rawQuery7.getFloat(0);
        }
        rawQuery7.close();
        Cursor rawQuery8 = this.this$1.this$0.db.rawQuery("SELECT SUM(cashout) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery8.moveToFirst()) {
            this.this$1.this$0.totalCashout = rawQuery8.getFloat(0);
        }
        rawQuery8.close();
        Cursor rawQuery9 = this.this$1.this$0.db.rawQuery("SELECT SUM(write_off) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery9.moveToFirst()) {
            this.this$1.this$0.totalWriteOff = rawQuery9.getFloat(0);
        }
        rawQuery9.close();
        // Balance = cashout + credit − deposit − write-off; sales are not part of it. For example,
        // cashout 50, credit 30, deposit 20 and write-off 5 give 55.0.
        float f = ((this.this$1.this$0.totalCashout + this.this$1.this$0.totalCredit) - this.this$1.this$0.totalDeposit) - this.this$1.this$0.totalWriteOff;
        TextView textView3 = (TextView) this.this$1.this$0.findViewById(R.id.total_balance);
        textView3.setText(String.format("%.1f", new Object[]{Float.valueOf(f)}));

        // For each of the refund, charge and deposit sections, the layout is shown and its total
        // filled when the sum query returns a row, and is hidden otherwise.
        RelativeLayout relativeLayout = (RelativeLayout) this.this$1.this$0.findViewById(R.id.refunds_tot);
        RelativeLayout relativeLayout4 = (RelativeLayout) this.this$1.this$0.findViewById(R.id.charges_tot);
        RelativeLayout relativeLayout2 = (RelativeLayout) this.this$1.this$0.findViewById(R.id.deposits_tot);
        TextView textView4 = (TextView) this.this$1.this$0.findViewById(R.id.refunds_tot_val);
        TextView textView5 = (TextView) this.this$1.this$0.findViewById(R.id.charges_tot_val);
        TextView textView6 = (TextView) this.this$1.this$0.findViewById(R.id.deposits_tot_val);
        Cursor rawQuery10 = this.this$1.this$0.db.rawQuery("SELECT SUM(refunds) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery10.moveToFirst()) {
            relativeLayout.setVisibility(View.VISIBLE);
            textView4.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery10.getFloat(0))}));
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        rawQuery10.close();
        Cursor rawQuery11 = this.this$1.this$0.db.rawQuery("SELECT SUM(charges) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery11.moveToFirst()) {
            relativeLayout4.setVisibility(View.VISIBLE);
            textView5.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery11.getFloat(0))}));
        } else {
            relativeLayout4.setVisibility(View.GONE);
        }
        rawQuery11.close();
        Cursor rawQuery12 = this.this$1.this$0.db.rawQuery("SELECT SUM(deposit) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery12.moveToFirst()) {
            relativeLayout2.setVisibility(View.VISIBLE);
            textView6.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery12.getFloat(0))}));
        } else {
            relativeLayout2.setVisibility(View.GONE);
        }
        rawQuery12.close();
        LinearLayout linearLayout = (LinearLayout) this.this$1.this$0.findViewById(R.id.cashout_product);
        LinearLayout linearLayout2 = (LinearLayout) this.this$1.this$0.findViewById(R.id.cashout_money);
        TextView textView7 = (TextView) this.this$1.this$0.findViewById(R.id.item_value);
        // Cashout is split by exact cashout_type literals. Rows with any other type, or NULL,
        // count in the overall cashout total above but in neither of these two sums.
        Cursor rawQuery13 = this.this$1.this$0.db.rawQuery("SELECT SUM(cashout) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ? AND cashout_type = 'Product/Items' ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery13.moveToFirst()) {
            linearLayout.setVisibility(View.VISIBLE);
            textView7.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery13.getFloat(0))}));
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        rawQuery13.close();
        TextView textView8 = (TextView) this.this$1.this$0.findViewById(R.id.money_value);
        Cursor rawQuery14 = this.this$1.this$0.db.rawQuery("SELECT SUM(cashout) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ? AND cashout_type = 'Money' ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery14.moveToFirst()) {
            linearLayout2.setVisibility(View.VISIBLE);
            textView8.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery14.getFloat(0))}));
        } else {
            linearLayout2.setVisibility(View.GONE);
        }
        rawQuery14.close();

    }
}
