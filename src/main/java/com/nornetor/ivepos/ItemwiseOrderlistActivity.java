/*
 * Supplies the two date-picker listeners and the item-wise query that the SalesReportFragment base
 * asks for through the overridden methods.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Item-wise sales: quantity and amount per item of the bill lines saved in All_Sales.
 * Opened in the control panel from the order list.
 */
public class ItemwiseOrderlistActivity extends SalesReportFragment {

    /**
     * Dates are compared as text with spaces removed and both bounds inclusive, so from and to
     * must use the same spaceless form; a summed total of 12.5 prints as 12.50.
     */
    static final String REPORT = "SELECT itemname, printf('%g', SUM(quantity)), printf('%.2f', SUM(total)) FROM All_Sales WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY itemname ORDER BY itemname";

    int year, month, day, year1, month1, day1, toDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    View.OnClickListener fromPicker(View root) {
        // Each call builds a new listener bound to this fragment and the given root view.
        return new ItemwiseOrderlistActivity$2(this, root);
    }

    @Override
    View.OnClickListener toPicker(View root) {
        return new ItemwiseOrderlistActivity$3(this, root);
    }

    @Override
    List<String[]> report(String from, String to) {
        // from and to fill the two ? marks in that order; the fragment's activity is the context.
        return SalesReports.rows(getActivity(), REPORT, from, to);
    }
}
