/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * settings an x or y axis shares: its line, grid lines and how many labels it shows.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private int gridColor = Color.LTGRAY;
    private int labelCount = 6;
    private boolean forceLabels = false;

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** With force, exactly count labels are spread over the range; otherwise at most count. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(count, 2);
        this.forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }
}
