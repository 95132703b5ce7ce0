/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): turns
 * touches on a LineChart into its gestures. One finger drags the visible range sideways; two
 * fingers zoom around their midpoint. The chart's OnChartGestureListener hears each gesture.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;

/**
 * ChartTouchListener reads each touch event and keeps finger positions between them to tell a tap,
 * a drag or a zoom apart, then moves or scales the chart and reports to its gesture listener.
 * Unlike MPAndroidChart's version, it uses no GestureDetector.
 */
public class ChartTouchListener implements View.OnTouchListener {

    /**
     * MPAndroidChart's ChartGesture also has Y_ZOOM, ROTATE, DOUBLE_TAP, LONG_PRESS and FLING, and
     * this stub never reports long presses, double taps or flings.
     */
    public enum ChartGesture {
        NONE,
        DRAG,
        X_ZOOM,
        PINCH_ZOOM,
        SINGLE_TAP
    }

    private final LineChart chart;
    private final float touchSlop;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private boolean zooming = false;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float lastSpreadX;
    private float lastSpreadY;
    private float lastSpread;

    public ChartTouchListener(LineChart chart) {
        this.chart = chart;
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastGesture = ChartGesture.NONE;
                zooming = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                if (listener != null) {
                    listener.onChartGestureStart(event, lastGesture);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (chart.isScaleXEnabled() || chart.isScaleYEnabled())) {
                    zooming = true;
                    lastSpreadX = spreadX(event);
                    lastSpreadY = spreadY(event);
                    lastSpread = (float) Math.hypot(lastSpreadX, lastSpreadY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    zoom(event, listener);
                } else if (!zooming && chart.isDragEnabled()) {
                    drag(event, listener);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                // The finger that stays down carries on the drag from where it is now.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_UP:
                if (lastGesture == ChartGesture.NONE) {
                    lastGesture = ChartGesture.SINGLE_TAP;
                    if (listener != null) {
                        listener.onChartSingleTapped(event);
                    }
                }
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void drag(MotionEvent event, OnChartGestureListener listener) {
        if (lastGesture != ChartGesture.DRAG) {
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                return;
            }
            lastGesture = ChartGesture.DRAG;
            if (chart.getParent() != null) {
                chart.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        float dX = event.getX() - lastX;
        float dY = event.getY() - lastY;
        lastX = event.getX();
        lastY = event.getY();
        // Only the x shift moves the chart here, while MPAndroidChart drags along both axes.
        chart.translateX(dX);
        if (listener != null) {
            listener.onChartTranslate(event, dX, dY);
        }
    }

    private void zoom(MotionEvent event, OnChartGestureListener listener) {
        float spreadX = spreadX(event);
        float spreadY = spreadY(event);
        float spread = (float) Math.hypot(spreadX, spreadY);
        float scaleX = 1f;
        float scaleY = 1f;
        if (chart.isPinchZoomEnabled()) {
            if (lastSpread > 0 && spread > 0) {
                scaleX = scaleY = spread / lastSpread;
            }
        } else {
            if (chart.isScaleXEnabled() && lastSpreadX > touchSlop && spreadX > touchSlop) {
                scaleX = spreadX / lastSpreadX;
            }
            if (chart.isScaleYEnabled() && lastSpreadY > touchSlop && spreadY > touchSlop) {
                scaleY = spreadY / lastSpreadY;
            }
        }
        lastSpreadX = spreadX;
        lastSpreadY = spreadY;
        lastSpread = spread;
        if (scaleX == 1f && scaleY == 1f) {
            return;
        }
        // A zoom without pinch is always reported as X_ZOOM and may scale both axes at once,
        // unlike MPAndroidChart, which picks X_ZOOM or Y_ZOOM by the wider finger spread and
        // scales only that axis.
        lastGesture = chart.isPinchZoomEnabled() ? ChartGesture.PINCH_ZOOM : ChartGesture.X_ZOOM;
        float focusX = (event.getX(0) + event.getX(1)) / 2f;
        float focusY = (event.getY(0) + event.getY(1)) / 2f;
        chart.zoom(scaleX, scaleY, focusX, focusY);
        if (listener != null) {
            listener.onChartScale(event, scaleX, scaleY);
        }
    }

    private static float spreadX(MotionEvent event) {
        return Math.abs(event.getX(0) - event.getX(1));
    }

    private static float spreadY(MotionEvent event) {
        return Math.abs(event.getY(0) - event.getY(1));
    }
}
