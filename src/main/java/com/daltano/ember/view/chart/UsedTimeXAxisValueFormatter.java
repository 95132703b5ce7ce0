/*
 * Builds x-axis labels for a daily usage chart. Each whole x position indexes the point list, and
 * the label is the two-digit day from the point's time string, followed by a slash and the month
 * name on day 01. It also holds the chart and a current position, so that a request for a label
 * past the last point scrolls the chart back.
 */
package com.daltano.ember.view.chart;

import android.text.TextUtils;

import com.daltano.ember.data.entity.UsedTimePoint;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class UsedTimeXAxisValueFormatter extends ValueFormatter {

    private List<UsedTimePoint> points;
    private LineChart lineChart;
    /**
     * This stays -1 until setCurrentIndex is called, and while it is negative an overflow never
     * moves the chart.
     */
    private int currentIndex = -1;

    public void setLineChart(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    public void setPoints(List<UsedTimePoint> points) {
        this.points = points;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public String getFormattedValue(float value) {
        String label = "";
        if (points == null || points.isEmpty()) {
            return label;
        }
        //只为整数位置显示label
        if (value % 1.0f != 0) {
            return "";
        }
        int index = (int) value;
        // Negative positions read point 0 and positions past the end read the last point, so with
        // 10 points, position 12 repeats point 9's label.
        if (index < 0) {
            index = 0;
        }
        if (index >= points.size()) {
            index = points.size() - 1;
            //超出数据范围时，将视图移回当前位置
            if (lineChart != null && currentIndex >= 0) {
                lineChart.moveViewToX(currentIndex);
            }
        }
        //yyyy-MM-dd
        String time = points.get(index).getTime();
        if (!TextUtils.isEmpty(time)) {
            String date = time.substring(8, 10);
            label = date;
            // Characters 8-9 are read as the day and characters 5-6 as the month, so day 01 of
            // month 03 gives "01/Mar" and any other day shows just its number.
            if ("01".equals(date)) {
                label = date + "/" + monthConvert(time.substring(5, 7));
            }
        }
        return label;
    }

    private String monthConvert(String month) {
        String label = "";
        switch (month) {
            case "01":
                label = "Jan";
                break;
            case "02":
                label = "Feb";
                break;
            case "03":
                label = "Mar";
                break;
            case "04":
                label = "Apr";
                break;
            case "05":
                label = "May";
                break;
            case "06":
                label = "Jun";
                break;
            case "07":
                label = "Jul";
                break;
            case "08":
                label = "Aug";
                break;
            case "09":
                label = "Sep";
                break;
            case "10":
                label = "Oct";
                break;
            case "11":
                label = "Nov";
                break;
            case "12":
                label = "Dec";
                break;
        }
        return label;
    }
}
