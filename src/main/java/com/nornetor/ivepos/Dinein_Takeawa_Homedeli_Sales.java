package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Dine-in, takeaway and home delivery sales: bill count and amount per kind of order of the bills saved in Billnumber, the order types grouped as the printed bill names them (A4_Printer).
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class Dinein_Takeawa_Homedeli_Sales extends SalesReportActivity {

    /**
     * Bills are grouped by order type, with spaces trimmed. Any type not listed, including empty,
     * counts as Home delivery. A kind with no bills in the range gives no row. Rows come out
     * alphabetically: Dine-in, Home delivery, Takeaway.
     */
    static final String REPORT = "SELECT CASE WHEN TRIM(ordertype) IN ('Dine-in', 'General', 'Others') THEN 'Dine-in' WHEN TRIM(ordertype) IN ('Takeaway', 'Main') THEN 'Takeaway' "
            + "ELSE 'Home delivery' END AS kind, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY kind ORDER BY kind";

    int year, month, day, year1, month1, day1, datePickerClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded, augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Dinein_Takeawa_Homedeli_Sales$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Dinein_Takeawa_Homedeli_Sales$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }
}
