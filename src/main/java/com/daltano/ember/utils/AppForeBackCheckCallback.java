/*
 * Tracks how many activities are started to tell when the whole app has gone to the background,
 * and ends its own process if it stays there too long. onActivityStarted and onActivityStopped
 * keep a shared count of started activities. When that count drops to zero, a watcher thread is
 * launched, and the next start interrupts it and drops it. The watcher sleeps in 10-minute steps.
 * After two steps (20 minutes) with nothing started, it releases the TCP and MQTT resources,
 * closes the activities and kills the process.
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
public class AppForeBackCheckCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the count and the elapsed wait are shared by every instance of this callback; the
     * count only balances if each start is paired with a stop.
     */
    private static int activeCount = 0;
    private static long hasWaitTime = 0;
    private final long INTERVAL_TIME = 10 * 60 * 1000;
    private CheckForeBackThread checkThread = null;

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
        // Resetting the wait makes the 20-minute countdown start again from zero after any return
        // to the foreground.
        hasWaitTime = 0;
        if (checkThread != null) {
            // Interrupting wakes the watcher from its sleep, and its InterruptedException handler
            // returns, which ends the thread.
            checkThread.interrupt();
            checkThread = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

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
        // Zero means the last started activity has stopped, so the app as a whole has gone to the
        // background.
        if (activeCount == 0) {
            appGoBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void appGoBackground() {
        LogUtil.i("已置于后台！");
        //结束当前应用
        checkThread = new CheckForeBackThread();
        checkThread.start();
    }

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


    private class CheckForeBackThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (activeCount == 0) {
                try {
                    sleep(INTERVAL_TIME);
                    hasWaitTime += INTERVAL_TIME;
                    // With a 10-minute step, the first wake gives 10 minutes, which is below the
                    // threshold, and the second gives 20, so exit runs only after two full sleeps
                    // with no activity started.
                    if (activeCount == 0 && hasWaitTime >= INTERVAL_TIME * 2) {
                        exit();
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
