/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * fork's extra data attached to an Entry. A point that is not to be drawn is left out of its line;
 * a point without a value gets no value text.
 */
package com.github.mikephil.charting.customentry;

public class EphTemp {
    private boolean holiday = false;
    private boolean needDraw = true;
    private boolean needValue = true;

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }

    public boolean isNeedDraw() {
        return needDraw;
    }

    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }

    public boolean isNeedValue() {
        return needValue;
    }

    public void setNeedValue(boolean needValue) {
        this.needValue = needValue;
    }
}
