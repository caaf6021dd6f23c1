package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Swiggy, Zomato and Foodpanda sales: bill count and amount per online channel (the order type saved in Billnumber).
 * Opened from the Dine/Qsr order list (GenOrderlistActivity).
 */
public class Swiggy_Zomato_Foodpanda_Sales extends SalesReportActivity {

    /**
     * Dates are compared as text with spaces removed, so stored dates must sort lexically and from
     * and to must use the same form. TRIM lets padded order types match and group. printf gives
     * two decimals, e.g. 1234.5 becomes "1234.50".
     */
    static final String REPORT = "SELECT TRIM(ordertype) AS channel, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? "
            + "AND TRIM(ordertype) IN ('Swiggy', 'Zomato', 'Foodpanda') GROUP BY channel ORDER BY channel";

    int year, month, day, year1, month1, day1;
    String B1, C1, D1, E1, F1, G1, H1, I1, J1, K1, L1, M1, N1, O1, P1, Q1, R1, S1, T1, U1, V1, W1, X1, Y1, Z1;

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
