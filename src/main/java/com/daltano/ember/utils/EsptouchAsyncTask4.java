/*
 * Runs an Esptouch Wi-Fi provisioning attempt on a background thread and reports the results to a
 * listener on the main thread. execute must be given five byte arrays. doInBackground builds the
 * EsptouchTask under a lock, registers this object as its listener and blocks in
 * executeForResults. Each device found arrives in onEsptouchResultAdded, which posts a success
 * message carrying the device BSSID. A null result list, or a first result that is neither
 * cancelled nor successful, posts a failure. mHandler turns these messages into listener calls,
 * and cancelEsptouch cancels the AsyncTask and interrupts the running Esptouch task.
 */
package com.daltano.ember.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import java.util.List;

/**
 * An Asynctask which ues Esptouch to configure wifi and return it's' response
 */
public class EsptouchAsyncTask4 extends AsyncTask<byte[], Void, List<IEsptouchResult>> implements IEsptouchListener {

    /**
     * Guards mEsptouchTask so cancelEsptouch sees either no task yet or a fully configured one it
     * can interrupt.
     */
    private final Object mLock = new Object();
    private Context context;
    private final int SUCCESSFUL = 0x01;
    private final int FAILURE = 0x02;
    private DtNetworkResultListener resultListener;
    private IEsptouchTask mEsptouchTask;

    public EsptouchAsyncTask4(Context context) {
        this.context = context;
    }

    public void cancelEsptouch() {
        cancel(true);
        // If cancel runs before doInBackground takes the lock, isCancelled is already true there
        // and no task is created.
        synchronized (mLock) {
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }
    }

    @Override
    protected List<IEsptouchResult> doInBackground(byte[]... params) {
        int taskResultCount = -1;
        synchronized (mLock) {
            if (isCancelled()) {
                return null;
            }
            byte[] apSsid = params[0];
            byte[] apBssid = params[1];
            byte[] apPassword = params[2];
            byte[] taskResultCountBytes = params[3];
            byte[] broadcastBytes = params[4];
            // The fourth array holds the expected result count as decimal text, so the bytes of
            // "1" give 1 and an empty array gives -1; text that is not a number makes parseInt
            // throw.
            taskResultCount = taskResultCountBytes.length == 0 ? -1 : Integer.parseInt(new String(taskResultCountBytes));
            mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
            // Broadcast is on only when the fifth array's first byte equals 1, and that array must
            // not be empty.
            mEsptouchTask.setPackageBroadcast(broadcastBytes[0] == 1);
            mEsptouchTask.setEsptouchListener(this);
        }
        // Runs outside the lock so cancelEsptouch can take the lock and interrupt the task while
        // this call blocks.
        return mEsptouchTask.executeForResults(taskResultCount);
    }

    @Override
    protected void onPostExecute(List<IEsptouchResult> result) {
        if (result == null) {

            mHandler.sendEmptyMessage(FAILURE);
            return;
        }
        IEsptouchResult firstResult = result.get(0);
        // check whether the task is cancelled and no results received
        if (!firstResult.isCancelled()) {
            // Success is not reported here because onEsptouchResultAdded has already posted a
            // message for each device as it was found.
            if (firstResult.isSuc()) {
                //Other data can be put here, to deal with the success.
            } else {
                mHandler.sendEmptyMessage(FAILURE);
            }
        }
    }


    /**
     * Bound to the main looper, so listener calls run on the UI thread even though results are
     * added from the background thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUCCESSFUL) {
                if (resultListener != null) {
                    // Falls back to an empty host when the message has no object; otherwise the
                    // string is the device BSSID set in onEsptouchResultAdded.
                    String hostName = "";
                    if (msg.obj != null) {
                        hostName = (String) msg.obj;
                    }
                    resultListener.onDtNetworkSuccess(hostName);
                }
            } else if (msg.what == FAILURE) {
                if (resultListener != null) {
                    resultListener.onDtNetworkFailure();
                }
            }
        }
    };


    /**
     * Define the result listener from the class calling this asynctask
     */
    public interface DtNetworkResultListener {
        void onDtNetworkSuccess(String resultHost);

        void onDtNetworkFailure();
    }

    /**
     * Set this before executing, because messages handled while it is null are dropped.
     */
    public void setResultListener(DtNetworkResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onEsptouchResultAdded(IEsptouchResult result) {
        if (result != null) {
            Message message = Message.obtain();
            message.what = SUCCESSFUL;
            message.obj = result.getBssid();
            // Send success message to the handler
            mHandler.sendMessage(message);
        }
    }
}
