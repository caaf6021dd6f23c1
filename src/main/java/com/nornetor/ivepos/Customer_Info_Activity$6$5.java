/*
 * Handles the filter dialog's all-time button. It resets the customer screen's range to the
 * activity's all-time start and to the end date captured when the parent listener was built, then
 * recomputes the totals and the row list as the save handler does. The new bounds are written into
 * the activity's visible and hidden date views before any query reads them. Every query filters by
 * the current phone number and the hidden range, and the sums go both to the screen and to the
 * activity's total fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Listener for the dialog's alltime button; it keeps only the dialog, because its dates come from
 * the activity and from the parent listener.
 */
class Customer_Info_Activity$6$5 implements View.OnClickListener {

    final /* synthetic */ Customer_Info_Activity$6 this$1;
    final /* synthetic */ Dialog val$dialog;

    Customer_Info_Activity$6$5(Customer_Info_Activity$6 customer_Info_Activity$6, Dialog dialog) {
        this.this$1 = customer_Info_Activity$6;
        val$dialog = dialog;
    }

    /**
     * The hidden views must be set before the queries below, since they read their bounds from
     * those views.
     */
    public void onClick(View view) {
        this.this$1.this$0.fromDateVisibleView.setText(this.this$1.this$0.allTimeFromVisible);
        // The end date is the string fixed when the parent listener was constructed, not the time
        // of this click.
        this.this$1.this$0.toDateVisibleView.setText(this.this$1.val$toDate_visible);
        this.this$1.this$0.fromDateHiddenView.setText(this.this$1.this$0.allTimeFromHidden);
        this.this$1.this$0.toDateHiddenView.setText(this.this$1.val$toDate_hide);
        val$dialog.dismiss();
        TextView textView = (TextView) this.this$1.this$0.findViewById(R.id.sale_value);
        // The bounds are inclusive on both ends, and the sale and credit sums go straight to the
        // screen with one decimal.
        Cursor rawQuery = this.this$1.this$0.db.rawQuery("SELECT SUM(total_amount) FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ? ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery.moveToFirst()) {
            textView.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery.getFloat(0))}));
        }
        rawQuery.close();
        TextView textView2 = (TextView) this.this$1.this$0.findViewById(R.id.credit_value);
        Cursor rawQuery2 = this.this$1.this$0.db.rawQuery("SELECT SUM(credit) FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ? ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery2.moveToFirst()) {
            textView2.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery2.getFloat(0))}));
        }
        rawQuery2.close();
        // The list gets a fresh adapter on every click, replacing the previous one.
        ListView listView = (ListView) this.this$1.this$0.findViewById(R.id.listView);

        // Same newest-first list as the Save handler, and its six currency views show the currency
        // symbol as there; m_text shows cashout_type as stored.
        Cursor rawQuery4 = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ?  ORDER BY _id DESC", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        String[] strArr = new String[]{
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

        // The index pairing with strArr must hold as in the save handler; slots 11 to 16 exist so
        // that the binder below can fill those views.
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
        // Flag 0 registers no content observer, so the list changes only when a new adapter is
        // set.
        SimpleCursorAdapter simpleCursorAdapter = new SimpleCursorAdapter(this.this$1.this$0, R.layout.dialog_customer_management_listview, rawQuery4, strArr, iArr, 0);
        // Returning true marks the view as bound, so the cashout_type value mapped to these six
        // views is never written into them. Returning false hands every other view to
        // SimpleCursorAdapter's default text binding.
        simpleCursorAdapter.setViewBinder((v, c, col) -> {
            int id = v.getId();
            if (id == R.id.rs_sale1 || id == R.id.rs_credit1 || id == R.id.rs_refunds_val || id == R.id.rs_charges_val || id == R.id.rs_deposits_val || id == R.id.rs_cashout_val) {
                ((TextView) v).setText(this.this$1.this$0.saleRsSymbol);
                return true;
            }
            return false;
        });
        listView.setAdapter(simpleCursorAdapter);
        // These sums repeat the sale and credit queries above but store their results in the
        // activity's total fields; a field keeps its old value if moveToFirst fails.
        Cursor rawQuery5 = this.this$1.this$0.db.rawQuery("SELECT SUM(total_amount) FROM Customerdetails WHERE phoneno = ? " + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery5.moveToFirst()) {
            this.this$1.this$0.totalSale = rawQuery5.getFloat(0);
        }
        rawQuery5.close();
        Cursor rawQuery6 = this.this$1.this$0.db.rawQuery("SELECT SUM(credit) FROM Customerdetails WHERE phoneno = ? " + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery6.moveToFirst()) {
            this.this$1.this$0.totalCredit = rawQuery6.getFloat(0);
        }
        rawQuery6.close();
        Cursor rawQuery7 = this.this$1.this$0.db.rawQuery("SELECT SUM(deposit) FROM Customerdetails WHERE phoneno = ? " + " AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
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
        // For example, cashout 100, credit 40, deposit 60 and write-off 10 give 70.0. A negative
        // balance prints with a minus sign, such as -12.5.
        float f = ((this.this$1.this$0.totalCashout + this.this$1.this$0.totalCredit) - this.this$1.this$0.totalDeposit) - this.this$1.this$0.totalWriteOff;
        TextView textView3 = (TextView) this.this$1.this$0.findViewById(R.id.total_balance);
        textView3.setText(String.format("%.1f", new Object[]{Float.valueOf(f)}));
        // The refund, charge and deposit sections are refreshed over the same range, as in the Save
        // handler.
        String[] sumColumns = {"refunds", "charges", "deposit"};
        int[] sumViews = {R.id.refunds_tot_val, R.id.charges_tot_val, R.id.deposits_tot_val};
        // Only the value texts are updated in this loop; the section layouts keep whatever
        // visibility they already had.
        for (int i = 0; i < sumColumns.length; i++) {
            Cursor sumQuery = this.this$1.this$0.db.rawQuery("SELECT SUM(" + sumColumns[i] + ") FROM Customerdetails WHERE phoneno = ? AND date >= ? AND date <= ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
            if (sumQuery.moveToFirst()) {
                ((TextView) this.this$1.this$0.findViewById(sumViews[i])).setText(String.format("%.1f", new Object[]{Float.valueOf(sumQuery.getFloat(0))}));
            }
            sumQuery.close();
        }
        LinearLayout linearLayout = (LinearLayout) this.this$1.this$0.findViewById(R.id.cashout_product);
        LinearLayout linearLayout2 = (LinearLayout) this.this$1.this$0.findViewById(R.id.cashout_money);
        TextView textView4 = (TextView) this.this$1.this$0.findViewById(R.id.item_value);
        // Product/Items and Money cashouts are summed separately with exact literals, and each
        // section is shown when a row comes back and hidden otherwise.
        Cursor rawQuery10 = this.this$1.this$0.db.rawQuery("SELECT SUM(cashout) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ? AND cashout_type = 'Product/Items' ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery10.moveToFirst()) {
            linearLayout.setVisibility(View.VISIBLE);
            textView4.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery10.getFloat(0))}));
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        rawQuery10.close();
        TextView textView5 = (TextView) this.this$1.this$0.findViewById(R.id.money_value);
        Cursor rawQuery11 = this.this$1.this$0.db.rawQuery("SELECT SUM(cashout) FROM Customerdetails WHERE phoneno = ?" + " AND date >= ? AND date <= ? AND cashout_type = 'Money' ", new String[]{this.this$1.this$0.phoneNumberView.getText().toString(), this.this$1.this$0.fromDateHiddenView.getText().toString(), this.this$1.this$0.toDateHiddenView.getText().toString()});
        if (rawQuery11.moveToFirst()) {
            linearLayout2.setVisibility(View.VISIBLE);
            textView5.setText(String.format("%.1f", new Object[]{Float.valueOf(rawQuery11.getFloat(0))}));
        } else {
            linearLayout2.setVisibility(View.GONE);
        }
        rawQuery11.close();
    }
}
