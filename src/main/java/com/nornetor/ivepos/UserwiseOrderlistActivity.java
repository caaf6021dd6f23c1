/*
 * Fills in the hooks of SalesReportFragment for the user-wise report: date pickers built from the
 * root view, rows from REPORT through SalesReports.rows with the fragment's activity as context,
 * and the export folder and header.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * User-wise sales: bill count and amount per user who billed, from Billnumber.
 * Opened in the control panel from the order list.
 */
public class UserwiseOrderlistActivity extends SalesReportFragment {

    /**
     * Dates are compared as text with spaces removed, both ends inclusive, so from and to must use
     * that spaceless form. Two bills by one user of 10 and 5.5 give the row (user, 2, "15.50").
     */
    static final String REPORT = "SELECT user, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY user ORDER BY user";

    int year, month, day, year1, month1, day1, datePickerClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String paddedJanDate, paddedFebDate, paddedMarDate, paddedAprDate, paddedMayDate, paddedJunDate, paddedJulDate, paddedAugDate, paddedSepDate, paddedOctDate, paddedNovDate, paddedDecDate;

    @Override
    View.OnClickListener fromPicker(View root) {
        return new UserwiseOrderlistActivity$2(this, root);
    }

    @Override
    View.OnClickListener toPicker(View root) {
        return new UserwiseOrderlistActivity$3(this, root);
    }

    @Override
    List<String[]> report(String from, String to) {
        return SalesReports.rows(getActivity(), REPORT, from, to);
    }

    @Override
    String exportFolder() {
        return "IVEPOS_seller_report";
    }

    @Override
    String exportHeader() {
        // One name per REPORT column, in select order: user, bill count, summed total.
        return "User,Bills,Sales";
    }
}
