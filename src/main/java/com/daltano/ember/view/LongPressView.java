/*
 * A RelativeLayout that calls a custom long-click listener once it has stayed pressed for a set
 * time. A background thread started in the constructor posts a tick to a handler each second. The
 * handler adds 1000 ms to a counter while the view is pressed and the callback has not fired, and
 * calls the listener when the counter reaches the limit. Touch down resets and re-arms, and touch
 * up resets and disarms. release, bound to ON_DESTROY when registered as a lifecycle observer,
 * ends the thread's loop.
 */
package com.daltano.ember.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LongPressView extends RelativeLayout implements LifecycleObserver {

    private boolean hasCostEvent = false;
    private OnCustomLongClickListener customLongClickListener;
    private volatile boolean isDestroy = false;
    /**
     * Ticks are not aligned with touch down, so the default of 2000 fires on the second tick,
     * after 1 to 2 s of holding. A limit of 2500 would need three ticks.
     */
    private long longPressedLimitTime = 2000;
    private long hasPressedMillsTime = 0;
    private WaitThread waitThread;

    public LongPressView(Context context) {
        this(context, null);
    }

    public LongPressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run before this body, so mHandler already exists when the thread
        // first posts.
        waitThread = new WaitThread();
        waitThread.start();
    }

    /**
     * Created without a looper, it binds to the constructing thread's looper, normally the UI
     * thread, where the listener then runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // hasCostEvent ensures one callback per press. The counter only grows while
                    // the view reports itself pressed.
                    if (isPressed() && !hasCostEvent) {
                        hasPressedMillsTime += 1000;
                        if (hasPressedMillsTime >= longPressedLimitTime && customLongClickListener != null) {
                            customLongClickListener.onLongClick();
                            hasCostEvent = true;
                        }
                    }
                    break;
            }
        }
    };

    // Sends a tick to mHandler once per second until released
    private class WaitThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isDestroy) {
                try {
                    sleep(1000);
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasPressedMillsTime = 0;
                hasCostEvent = false;
                break;
            case MotionEvent.ACTION_UP:
                hasPressedMillsTime = 0;
                hasCostEvent = true;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setLongPressedLimitTime(long longPressedLimitTime) {
        this.longPressedLimitTime = longPressedLimitTime;
    }

    public void setCustomLongClickListener(OnCustomLongClickListener customLongClickListener) {
        this.customLongClickListener = customLongClickListener;
    }

    public interface OnCustomLongClickListener {
        void onLongClick();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // The volatile flag is read by the thread's loop, which exits after its current sleep and
        // may post one last tick. Clearing the field does not stop the thread.
        isDestroy = true;
        if (waitThread != null) {
            waitThread = null;
        }
    }

}
