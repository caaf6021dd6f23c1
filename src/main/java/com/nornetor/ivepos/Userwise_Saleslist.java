/*
 * Fills in the hooks of SalesReportActivity for the user-wise report: the date pickers, rows from
 * REPORT through SalesReports.rows with this activity as context, and the export folder and
 * header.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * User-wise sales: bill count and amount per user who billed, from Billnumber.
 * Opened from the Retail order list (GenOrderlistActivity_Retail).
 */
public class Userwise_Saleslist extends SalesReportActivity {

    /**
     * Both bounds are inclusive and compared as text after spaces are stripped from date, so a
     * bill inside the range by text order is counted. Bills of 10 and 5.5 by one user give (user,
     * 2, "15.50").
     */
    static final String REPORT = "SELECT user, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY user ORDER BY user";

    int year, month, day, year1, month1, day1, secondDateClicks;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Userwise_Saleslist$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Userwise_Saleslist$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }

    @Override
    protected String exportFolder() {
        return "IVEPOS_seller_report";
    }

    @Override
    protected String exportHeader() {
        // Three names matching the three REPORT columns, in the same order.
        return "User,Bills,Sales";
    }
}
