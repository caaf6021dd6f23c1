/*
 * Supplies the two date-picker listeners and the item-wise query that the SalesReportActivity base
 * asks for through the overridden methods.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Item-wise sales: quantity and amount per item of the bill lines saved in All_Sales.
 * Opened from the Retail order list (GenOrderlistActivity_Retail).
 */
public class Itemwise_Saleslist extends SalesReportActivity {

    /**
     * Dates are compared as text with spaces removed and both bounds inclusive, so from and to
     * must share that spaceless form; a summed total of 12.5 prints as 12.50.
     */
    static final String REPORT = "SELECT itemname, printf('%g', SUM(quantity)), printf('%.2f', SUM(total)) FROM All_Sales WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY itemname ORDER BY itemname";

    int year, month, day, year1, month1, day1, secondDatePickerClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        // Each call builds a new listener bound to this activity.
        return new Itemwise_Saleslist$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Itemwise_Saleslist$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        // from and to fill the two ? marks in that order.
        return SalesReports.rows(this, REPORT, from, to);
    }
}
