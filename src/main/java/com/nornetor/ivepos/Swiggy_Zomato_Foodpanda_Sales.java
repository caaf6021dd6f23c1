/*
 * Sales report screen that supplies SalesReportActivity with two date-picker listeners and the
 * query for its rows. report passes REPORT to SalesReports.rows with the chosen from and to dates
 * as its two parameters.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Swiggy, Zomato and Foodpanda sales: bill count and amount per online channel (the order type saved in Billnumber).
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class Swiggy_Zomato_Foodpanda_Sales extends SalesReportActivity {

    /**
     * Dates are compared as text with all spaces removed, so from and to must be in the same
     * spaceless form. Trimming ordertype lets " Swiggy" count as Swiggy. Example: Zomato bills of
     * 100, 50.5 and 20 give the row Zomato, 3, 170.50.
     */
    static final String REPORT = "SELECT TRIM(ordertype) AS channel, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? "
            + "AND TRIM(ordertype) IN ('Swiggy', 'Zomato', 'Foodpanda') GROUP BY channel ORDER BY channel";

    int year, month, day, year1, month1, day1;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate,
            janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded,
            toDateClickCount;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Swiggy_Zomato_Foodpanda_Sales$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Swiggy_Zomato_Foodpanda_Sales$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }
}
