// Stand-in for MPAndroidChart's BarLineChartBase (no registry here serves MPAndroidChart): only
// the visible x range that DayAxisValueFormatter reads, from the lowest and highest visible x.
package com.github.mikephil.charting.charts;

public abstract class BarLineChartBase<T> {

    protected float lowestVisibleX;
    protected float highestVisibleX;

    /**
     * Gives 0 unless a subclass sets the fields; MPAndroidChart reads the visible viewport.
     */
    public float getVisibleXRange() {
        return Math.abs(highestVisibleX - lowestVisibleX);
    }
}
