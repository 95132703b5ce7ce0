/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * chart's drawing area and its zoom. A scale of 1 shows the whole x range; a scale s shows 1/s of
 * it. The scale always stays within the set minimum and maximum.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleY = 1f;
    private float maxScaleY = Float.MAX_VALUE;

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = Math.max(minScaleX, Math.min(scaleX, maxScaleX));
        this.scaleY = Math.max(minScaleY, Math.min(scaleY, maxScaleY));
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        this.minScaleX = Math.max(minScaleX, 1f);
        this.maxScaleX = Math.max(maxScaleX, this.minScaleX);
        setScale(scaleX, scaleY);
    }

    public void setMinMaxScaleY(float minScaleY, float maxScaleY) {
        this.minScaleY = Math.max(minScaleY, 1f);
        this.maxScaleY = Math.max(maxScaleY, this.minScaleY);
        setScale(scaleX, scaleY);
    }
}
