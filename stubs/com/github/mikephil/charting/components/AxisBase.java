// Stand-in for MPAndroidChart's AxisBase (no registry here serves MPAndroidChart): the axis a
// formatter is asked to label; no member of it is called.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
