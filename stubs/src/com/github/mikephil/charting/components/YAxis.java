/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): a y
 * axis. Without a set minimum or maximum the data's own extent is used.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private float labelXOffset = 0f;

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public float getLabelXOffset() {
        return labelXOffset;
    }

    /** Shifts the labels sideways, in dp. */
    public void setLabelXOffset(float labelXOffset) {
        this.labelXOffset = labelXOffset;
    }
}
