package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * General and home delivery sales: bill count and amount of the bills saved in Billnumber whose order type the bill prints as General (Dine-in, General, Others) or as Home delivery (any other but Takeaway and Main), as A4_Printer does.
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class General_HomeDelivery_Sales extends SalesReportActivity {

    /**
     * Takeaway and Main are dropped before grouping, so Home delivery covers every other order
     * type. TRIM lets padded values match. A kind with no bills gives no row. Amounts have two
     * decimals, e.g. 10 + 2.5 gives "12.50", and General sorts before Home delivery.
     */
    static final String REPORT = "SELECT CASE WHEN TRIM(ordertype) IN ('Dine-in', 'General', 'Others') THEN 'General' ELSE 'Home delivery' END AS kind, COUNT(*), printf('%.2f', SUM(total)) "
            + "FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? AND TRIM(ordertype) NOT IN ('Takeaway', 'Main') GROUP BY kind ORDER BY kind";

    int year, month, day, year1, month1, day1, toDatePickerClicks;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        return new General_HomeDelivery_Sales$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new General_HomeDelivery_Sales$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }
}
