package com.nornetor.ivepos;

import android.view.View;

import java.util.List;

/**
 * Cash, card and credit sales: bill count and amount per payment method of the bills saved in Billnumber.
 * Opened from the Retail order list (GenOrderlistActivity_Retail).
 */
public class Cash_Card_Credit_Sales1 extends SalesReportActivity {

    /**
     * Same query as Cash_Card_Credit_Sales.REPORT, so change both together. Text comparison after
     * removing spaces makes both bounds inclusive and needs a fixed-width, year-first date form. A
     * total of 1234.5 shows as 1234.50.
     */
    static final String REPORT = "SELECT paymentmethod, COUNT(*), printf('%.2f', SUM(total)) FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? GROUP BY paymentmethod ORDER BY paymentmethod";

    int year, month, day, year1, month1, day1, secondDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String paddedJanDate, paddedFebDate, paddedMarDate, paddedAprDate, paddedMayDate, paddedJunDate, paddedJulDate, paddedAugDate, paddedSepDate, paddedOctDate, paddedNovDate, paddedDecDate;

    @Override
    protected View.OnClickListener fromPicker() {
        return new Cash_Card_Credit_Sales1$1(this);
    }

    @Override
    protected View.OnClickListener toPicker() {
        return new Cash_Card_Credit_Sales1$2(this);
    }

    @Override
    protected List<String[]> report(String from, String to) {
        return SalesReports.rows(this, REPORT, from, to);
    }
}
