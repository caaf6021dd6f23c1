/*
 * Lists the Billnumber bills in the picked range that have a positive discount. It plugs into
 * SalesReportActivity through two picker listeners, the query and the export folder and header.
 */
package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Discount-wise sales: the bills saved in Billnumber with a discount, their sub total, bill amount and discount.
 * Opened from the order list (GenOrderlistActivity and GenOrderlistActivity_Retail).
 */
public class Discountwise_Saleslist extends SalesReportActivity {

    /**
     * Dates are compared as text after removing spaces, so the bounds must have the same
     * space-free form. An empty or non-numeric discount casts to 0 and is dropped; "12.50" passes.
     */
    static final String REPORT = "SELECT billnumber, date, subtotal, total, discount FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? AND CAST(discount AS REAL) > 0 ORDER BY _id";

    int year, month, day, year1, month1, day1, secondDateClicks;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String paddedJanDate, paddedFebDate, paddedMarDate, paddedAprDate, paddedMayDate, paddedJunDate, paddedJulDate, paddedAugDate, paddedSepDate, paddedOctDate, paddedNovDate, paddedDecDate;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Discountwise_Saleslist$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Discountwise_Saleslist$2(this);
    }

    /**
     * The range values are bound to REPORT's two placeholders in order: from, then to.
     */
    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }

    @Override
    protected String exportFolder() {
        return "IVEPOS_discount_list";
    }

    @Override
    protected String exportHeader() {
        // The header matches REPORT's five columns in order, so reordering one requires reordering
        // the other.
        return "Bill no,Date,Sub total,Bill amount,Discount";
    }
}
