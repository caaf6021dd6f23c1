package com.nornetor.ivepos.paytm;

import android.view.View;

import com.nornetor.ivepos.SalesReportActivity;
import com.nornetor.ivepos.SalesReports;

import java.util.List;

/**
 * Cash, card and credit sales day by day: per day of the range, the cash, card and credit amounts and the day's total of the bills saved in Billnumber.
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class Cash_Card_Credit_Sales2 extends SalesReportActivity {

    /**
     * Spaces are stripped from date before it is compared and grouped, so from and to must be
     * given without spaces. The comparison is on text, so the date form must sort in date order. A
     * payment method with no bills that day gives TOTAL 0.0, printed "0.00". Methods other than
     * the three count only in the last column. For example, Cash 120 and Card 80.50 give 120.00,
     * 80.50, 0.00 and 200.50.
     */
    static final String REPORT = "SELECT REPLACE(date, ' ', '') AS day, printf('%.2f', TOTAL(CASE WHEN paymentmethod = 'Cash' THEN total END)), printf('%.2f', TOTAL(CASE WHEN paymentmethod = 'Card' THEN total END)), "
            + "printf('%.2f', TOTAL(CASE WHEN paymentmethod = 'Credit' THEN total END)), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY day ORDER BY day";

    int year, month, day, year1, month1, day1, dateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate,
            janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        // The two pickers set the from and to dates that report receives.
        return new Cash_Card_Credit_Sales2$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Cash_Card_Credit_Sales2$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        // One row per day that has at least one bill in the range. Days without bills are absent.
        return SalesReports.rows(this, REPORT, from, to);
    }
}
