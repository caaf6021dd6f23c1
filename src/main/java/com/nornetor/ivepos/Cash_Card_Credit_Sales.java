package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Cash, card and credit sales: bill count and amount per payment method of the bills saved in Billnumber.
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class Cash_Card_Credit_Sales extends SalesReportActivity {

    /**
     * Dates are compared as text once spaces are removed, so both bounds are inclusive and must be
     * in the same space-free, fixed-width, year-first form. Each payment method gives one row, and
     * no bills give no rows.
     */
    static final String REPORT = "SELECT paymentmethod, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY paymentmethod ORDER BY paymentmethod";

    int year, month, day, year1, month1, day1, toDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Cash_Card_Credit_Sales$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Cash_Card_Credit_Sales$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }
}
