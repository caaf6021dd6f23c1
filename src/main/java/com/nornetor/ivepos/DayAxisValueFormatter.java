/*
 * Turns a chart's x value, read as a day count, into an axis label of either month and year or day
 * and month. Day counts are walked month by month from a January start, and each month's length
 * uses a year picked by the fixed bands in determineYear. Which form is returned depends on the
 * chart's visible x range at the time of the call.
 */
package com.nornetor.ivepos;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;
    protected String[] monthLabels = new String[] {"", "", "", "", "", "", "", "", "", "", "", ""};

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /**
     * Subtracts the lengths of the first month months from days; with days 40 and month 1 it
     * subtracts 31 and returns 9.
     */
    private int determineDayOfMonth(int days, int month) {

        int i = 0;
        int count = 0;

        while (i < month) {

            int daysInMonth;

            int yearToUse = determineYear(count);

            daysInMonth = getDaysForMonth(i % 12, yearToUse);

            count += daysInMonth;
            i++;
        }

        return days - count;
    }

    private int determineMonth(int dayOfYear) {

        // Starting at -1 lets the loop step to month 0 before adding its length; a dayOfYear of 0
        // or less skips the loop, and Math.max turns the -1 into 0.
        int month = -1;
        int days = 0;

        // Stops at the first month whose end reaches the count, so day 31 stays in month 0 and day
        // 32 moves to month 1.
        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int yearToUse = determineYear(days);
            days += getDaysForMonth(month, yearToUse);
        }

        return Math.max(month, 0);
    }

    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            int yearMod400 = year % 400;

            if (yearMod400 < 0)
                yearMod400 = -yearMod400;

            // Divisible by 4, except centuries whose remainder by 400 is not 0; 2016 gives 29,
            // while 1900 has remainder 300 and gives 28.
            boolean is29Feb = year % 4 == 0 && yearMod400 != 100 && yearMod400 != 200 && yearMod400 != 300;

            return is29Feb ? 29 : 28;
        }

        // Zero-based 3, 5, 8 and 10 are the 30-day months; every other index, including one out of
        // range, gets 31.
        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = monthLabels[month % monthLabels.length];
        String yearName = String.valueOf(year);

        // When more than 180 units are visible, only month and year are shown.
        if (chart.getVisibleXRange() > 30 * 6) {

            return monthName + " " + yearName;
        } else {

            // Passes the months since the start of 2016; value 400 gives year 2017 and month 1,
            // and the first 13 months sum to 397 days, leaving day 3.
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            return dayOfMonth == 0 ? "" : dayOfMonth + " " + monthName;
        }
    }

    private int determineYear(int days) {

        // Any count up to 366, negatives included, maps to 2016, and every count above 1458 maps
        // to 2020.
        if (days <= 366)
            return 2016;
        else if (days <= 730)
            return 2017;
        else if (days <= 1094)
            return 2018;
        else if (days <= 1458)
            return 2019;
        else
            return 2020;
    }
}
