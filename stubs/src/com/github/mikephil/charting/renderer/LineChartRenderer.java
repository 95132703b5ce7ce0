/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * fork's renderer keeps, per line, the holiday periods that the chart shades. Each period is a
 * pair [first index, last index] of that line's points.
 */
package com.github.mikephil.charting.renderer;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class LineChartRenderer {
    private final SparseArray<List<List<Integer>>> holidayPeriods = new SparseArray<>();

    public void addHolidayPeriods(int lineIndex, List<List<Integer>> periods) {
        holidayPeriods.put(lineIndex, periods == null ? new ArrayList<List<Integer>>() : periods);
    }

    public List<List<Integer>> getHolidayPeriods(int lineIndex) {
        List<List<Integer>> periods = holidayPeriods.get(lineIndex);
        return periods == null ? new ArrayList<List<Integer>>() : periods;
    }

    public void clearHolidayPeriods() {
        holidayPeriods.clear();
    }
}
