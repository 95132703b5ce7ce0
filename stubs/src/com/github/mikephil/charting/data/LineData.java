/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * lines shown by a chart, with the x and y extent of all their points.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * LineData measures the x and y extent once, here, over every entry of every set; with no entries
 * all four stay 0, unlike MPAndroidChart, which starts from ±Float.MAX_VALUE and recomputes on
 * notifyDataChanged.
 */
public class LineData {
    private final List<ILineDataSet> dataSets;
    private float xMin = 0f;
    private float xMax = 0f;
    private float yMin = 0f;
    private float yMax = 0f;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        boolean first = true;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (first) {
                    xMin = xMax = e.getX();
                    yMin = yMax = e.getY();
                    first = false;
                } else {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
