/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * a plain stand-in for a gateway that can't be reached here. After a short wait, as if the
 * gateway had taken the broadcast, it answers with success and a MAC derived from the SSID and
 * BSSID: the first six bytes of MD5(ssid bytes followed by bssid bytes), as 12 lowercase hex
 * digits. An interrupt during the wait gives one cancelled result instead.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EsptouchTask implements IEsptouchTask {
    /** How long the stand-in gateway takes to answer. */
    private static final long ANSWER_MILLIS = 1000;

    private final byte[] ssid;
    private final byte[] bssid;
    private IEsptouchListener listener;
    private boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.ssid = apSsid;
        this.bssid = apBssid;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    /** The stand-in has one gateway, so it gives one result whatever count is asked for. */
    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        synchronized (this) {
            long end = System.currentTimeMillis() + ANSWER_MILLIS;
            long left;
            while (!interrupted && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                results.add(new Result(false, true, null));
                return results;
            }
        }
        Result result = new Result(true, false, macOf(ssid, bssid));
        results.add(result);
        if (listener != null) {
            listener.onEsptouchResultAdded(result);
        }
        return results;
    }

    @Override
    public synchronized void interrupt() {
        interrupted = true;
        notifyAll();
    }

    private static String macOf(byte[] ssid, byte[] bssid) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(ssid);
            md5.update(bssid);
            byte[] digest = md5.digest();
            StringBuilder mac = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                mac.append(String.format(Locale.ROOT, "%02x", digest[i] & 0xFF));
            }
            return mac.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;

        Result(boolean suc, boolean cancelled, String bssid) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
