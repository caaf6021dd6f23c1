/*
 * Lists the refunded lines saved in All_Sales_Cancelled for the picked day range. The export
 * writes them as a CSV and mails them with the client's refunds sender.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Refunds: each returned line saved in All_Sales_Cancelled with its bill, quantity, reason and refunded amount.
 * Opened from the order list (GenOrderlistActivity and GenOrderlistActivity_Retail).
 */
public class Refundswise_Saleslist extends SalesReportActivity {

    /**
     * Both ends are inclusive; stripping spaces lets rows saved as "yyyy MM dd" compare as
     * fixed-width yyyyMMdd strings. The total is the last column, the refunded amount.
     */
    static final String REPORT = "SELECT bill_no, itemname, quantity, reason, total FROM All_Sales_Cancelled WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? ORDER BY _id";

    int year, month, day, year1, month1, day1, secondDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Refundswise_Saleslist$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Refundswise_Saleslist$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }

    @Override
    protected String exportFolder() {
        // This name also chooses the mail sender, "<client> IVEPOS_refunds_report", and the CSV's
        // folder and file name.
        return "IVEPOS_refunds_report";
    }

    @Override
    protected String exportHeader() {
        return "Bill no,Item,Quantity,Reason,Refund";
    }
}
