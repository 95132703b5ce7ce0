/*
 * Stand-in for HiFlying's SmartLink library, com.hiflying.smartlink (not served by any
 * registry):
 * a plain stand-in for a gateway that can't be reached here. A start is answered on the main
 * looper after a short wait, as if the gateway had taken the settings: onLinked with a MAC
 * derived from the SSID (the first six bytes of MD5(ssid as UTF-8), as 12 uppercase hex digits),
 * then onCompleted. An empty SSID gives onTimeOut instead. stop drops what is still pending.
 */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MulticastSmartLinker implements ISmartLinker {
    /** How long the stand-in gateway takes to answer. */
    private static final long ANSWER_MILLIS = 1000;

    private static MulticastSmartLinker instance;

    private Handler handler;
    private OnSmartLinkListener listener;
    private String others;
    private int mixType;

    private MulticastSmartLinker() {
    }

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    /** Kept as given; the stand-in sends one way. */
    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOthers(String others) {
        this.others = others;
    }

    @Override
    public void start(Context context, String password, final String ssid) {
        stop();
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(ssid)) {
                    listener.onTimeOut();
                    return;
                }
                listener.onLinked(new SmartLinkedModule(macOf(ssid)));
                // onLinked may have cleared the listener.
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        }, ANSWER_MILLIS);
    }

    @Override
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private static String macOf(String ssid) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(ssid.getBytes(StandardCharsets.UTF_8));
            StringBuilder mac = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                mac.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xFF));
            }
            return mac.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
