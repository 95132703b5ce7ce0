/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): turns
 * an axis value into its label text. The base class shows the number with at most one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
