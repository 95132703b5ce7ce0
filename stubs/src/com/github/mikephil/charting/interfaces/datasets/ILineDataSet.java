/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): what
 * the chart reads from one line to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    LineDataSet.Mode getMode();

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    int getCircleHoleColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();
}
