// Stand-in for MPAndroidChart's IAxisValueFormatter (no registry here serves MPAndroidChart):
// only the member DayAxisValueFormatter implements.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
