/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the x
 * axis, its label formatter and vertical limit lines. The fork's "sl" text style is used for the
 * part of a label after its first '/', drawn as a second line under the first part.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {

    /** Where the labels go; this stand-in draws them under the chart. */
    public enum XAxisPosition {
        BOTTOM
    }

    private ValueFormatter valueFormatter = new ValueFormatter();
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float slTextSize = 10f;
    private int slTextColor = Color.BLACK;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter == null ? new ValueFormatter() : valueFormatter;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public float getSlTextSize() {
        return slTextSize;
    }

    public void setSlTextSize(float slTextSize) {
        this.slTextSize = slTextSize;
    }

    public int getSlTextColor() {
        return slTextColor;
    }

    public void setSlTextColor(int slTextColor) {
        this.slTextColor = slTextColor;
    }
}
