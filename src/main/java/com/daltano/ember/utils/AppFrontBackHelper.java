/*
 * Applies the same background timeout as a reusable helper that also reports foreground and
 * background changes to a listener. register stores the listener and attaches the lifecycle
 * callbacks, and unRegister detaches them. The callbacks count started activities. A start that
 * makes the count one fires onFront, and any start cancels a pending watcher. The stop that brings
 * the count to zero starts a watcher thread and fires onBack. The watcher ends the process after a
 * single 20-minute sleep in which no activity starts.
 */
package com.daltano.ember.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daltano.ember.commom.utils.ActivityManager;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.data.utils.LogUtil;
import com.topband.lib.tsmart.interfaces.TSmartTcp;

/**
 * 前后台监听
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mOnAppStatusListener;

    /**
     * Activities already started when this is called are not counted, so their later stops push
     * the count below the real number of started activities.
     */
    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        this.mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Detaching does not interrupt a watcher thread that is already running.
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // These fields live in the anonymous callback object, so each helper instance keeps its
        // own count and timer.
        private int activeCount = 0;
        private long hasWaitTime = 0;
        private final long INTERVAL_TIME = 20 * 60 * 1000;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activeCount++;
            hasWaitTime = 0;
            if (checkThread != null) {
                checkThread.interrupt();
                checkThread = null;
            }
            // Only the change from zero to one started activity counts as coming to the front;
            // further starts while the app is visible do not notify.
            if (activeCount == 1 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }


        @Override
        public void onActivityStopped(Activity activity) {
            activeCount--;
            if (activeCount == 0) {
                if (mOnAppStatusListener != null) {
                    // The watcher starts only when a listener is registered, so without one the
                    // app never times out in the background.
                    checkThread = new CheckForeBackThread();
                    checkThread.start();
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        CheckForeBackThread checkThread = null;

        class CheckForeBackThread extends Thread {
            @Override
            public void run() {
                super.run();
                while (activeCount == 0) {
                    try {
                        sleep(INTERVAL_TIME);
                        hasWaitTime += INTERVAL_TIME;
                        // INTERVAL_TIME is 20 minutes here, so the first wake already meets the
                        // threshold and exit runs after one uninterrupted sleep.
                        if (activeCount == 0 && hasWaitTime >= INTERVAL_TIME) {
                            LogUtil.i("==============退出app==============！");
                            exit();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt means an activity started again, and breaking the loop ends
                        // the watcher.
                        e.printStackTrace();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private void exit() {
        LogUtil.i("久置后台不用，app自我关闭进程！");
        TSmartTcp.release();
        try {
            ActivityManager.getManager().closeAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Done in finally so the data and MQTT managers are released even when closing the
            // activities throws.
            IntentListDataManager.getInstance().releaseAll();
            TBMqttManager.getInstance().release();
            //干掉进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }


    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
