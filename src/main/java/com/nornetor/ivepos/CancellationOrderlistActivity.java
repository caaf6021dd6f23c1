package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Cancellations: per bill with cancelled lines in All_Sales_Cancelled, who cancelled it, the reason and the cancelled amount.
 * Opened in the control panel from the order list.
 */
public class CancellationOrderlistActivity extends SalesReportFragment {

    /**
     * Spaces are stripped from date before a text comparison, so from and to must be spaceless and
     * in the same field order. There is one row per bill, totals summed to two decimals; date,
     * user and reason come from one of that bill's rows.
     */
    static final String REPORT = "SELECT bill_no, date, user, reason, printf('%.2f', SUM(total)) FROM All_Sales_Cancelled WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY bill_no ORDER BY _id";

    int year, month, day, year1, month1, day1, firstDatePickCount, secondDatePickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    View.OnClickListener fromPicker(View root) {
        return new CancellationOrderlistActivity$2(this, root);
    }

    @Override
    View.OnClickListener toPicker(View root) {
        return new CancellationOrderlistActivity$3(this, root);
    }

    @Override
    List<String[]> report(String from, String to) {
        return SalesReports.rows(getActivity(), REPORT, from, to);
    }
}
