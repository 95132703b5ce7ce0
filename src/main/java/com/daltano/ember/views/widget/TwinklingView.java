package com.daltano.ember.views.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can flash: startTwinkle makes it blink (fully shown, then faded, each for the
 * interval time) until the duration has passed or stopTwinkle is called. It flashes only when
 * twinkling is switched on with setTwinkleOpen(true). The status listener hears true when the
 * flashing starts and false when it ends.
 */
public class TwinklingView extends TextView {

    private static final float FADED_ALPHA = 0.2f;

    private int twinkleDuration = 3000;
    private int twinkleIntervalTime = 100;
    private boolean twinkleOpen = false;
    private boolean twinkling = false;
    private long twinkleEndTime;
    private TwinkleStatusChangeListener statusChangeListener;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            if (SystemClock.uptimeMillis() >= twinkleEndTime) {
                stopTwinkle();
                return;
            }
            setAlpha(getAlpha() < 1f ? 1f : FADED_ALPHA);
            postDelayed(this, twinkleIntervalTime);
        }
    };

    public TwinklingView(Context context) {
        super(context);
    }

    public TwinklingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * How long one startTwinkle flashes, in ms.
     */
    public void setTwinkleDuration(int twinkleDuration) {
        this.twinkleDuration = twinkleDuration;
    }

    /**
     * How long each shown or faded step lasts, in ms.
     */
    public void setTwinkleIntervalTime(int twinkleIntervalTime) {
        this.twinkleIntervalTime = Math.max(1, twinkleIntervalTime);
    }

    public void setTwinkleOpen(boolean twinkleOpen) {
        this.twinkleOpen = twinkleOpen;
        if (!twinkleOpen) {
            stopTwinkle();
        }
    }

    public void setStatusChangeListener(TwinkleStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    public void startTwinkle() {
        if (!twinkleOpen) {
            return;
        }
        removeCallbacks(blink);
        twinkleEndTime = SystemClock.uptimeMillis() + twinkleDuration;
        if (!twinkling) {
            twinkling = true;
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChange(true);
            }
        }
        setAlpha(FADED_ALPHA);
        postDelayed(blink, twinkleIntervalTime);
    }

    public void stopTwinkle() {
        removeCallbacks(blink);
        setAlpha(1f);
        if (twinkling) {
            twinkling = false;
            if (statusChangeListener != null) {
                statusChangeListener.onStatusChange(false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTwinkle();
        super.onDetachedFromWindow();
    }

    public interface TwinkleStatusChangeListener {
        void onStatusChange(boolean isTwinkling);
    }
}
