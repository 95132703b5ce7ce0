/*
 * Builds x-axis labels for a temperature chart. Each whole x position is used as an index into the
 * point list, and the label is cut from fixed character offsets of that point's time string.
 * Hourly mode labels every point, while daily mode labels only points at midnight.
 */
package com.daltano.ember.view.chart;

import android.text.TextUtils;

import com.daltano.ember.data.entity.TempPoint;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class TempXAxisValueFormatter extends ValueFormatter {

    private List<TempPoint> points;
    //如果是按小时显示数据，则为true；否则为false（即按天显示）
    private boolean labelUseHour = true;

    public void setPoints(List<TempPoint> points) {
        this.points = points;
    }

    public void setLabelUseHour(boolean labelUseHour) {
        this.labelUseHour = labelUseHour;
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
        // Out-of-range positions are clamped, not rejected: with 5 points, -1 reads point 0 and 7
        // reads point 4, so the edge labels repeat.
        if (index < 0) {
            index = 0;
        }
        if (index >= points.size()) {
            index = points.size() - 1;
        }
        String time = points.get(index).getTime();
        if (!TextUtils.isEmpty(time)) {
            String timeTemp = time.substring(11, 16);
            if (labelUseHour) {
                if ("00:00".equals(timeTemp)) {
                    // At midnight the label gets a slash, the two-digit day and the month name
                    // with no space between them, so day 01 of month 03 gives "00:00/01Mar".
                    timeTemp = timeTemp + "/" + time.substring(8, 10) + monthConvert(time.substring(5, 7));
                }
                label = timeTemp;
            } else {
                String date = time.substring(8, 10);
                // Times other than midnight keep the empty label, which leaves one label per day;
                // the month name is added only on day 01, giving for example "01/Mar".
                if ("00:00".equals(timeTemp)) {
                    label = date;
                    if ("01".equals(date)) {
                        label = date + "/" + monthConvert(time.substring(5, 7));
                    }
                }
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
