/*
 * Stand-in for the device SDK's MQTT library, com.tsmart.mqtt.light (not served by any
 * registry): the app's MQTT connection, handing on to Eclipse Paho (MqttLightClient). It connects
 * as the given user id (client id and user name) with the token as password, and reports
 * connection changes (0 = connected, non-zero = a failed connect or a lost connection; a
 * disConnect is not reported), arriving messages and send results on the main looper.
 */
package com.tsmart.mqtt.light.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.topband.lib.mqtt.MqttCommand;
import com.topband.lib.mqtt.MqttConnectCallback;
import com.topband.lib.mqtt.MqttReceiveCallback;
import com.topband.lib.mqtt.MqttSendCallback;
import com.topband.lib.tsmart.interfaces.ICloudManager;
import com.topband.lib.tsmart.interfaces.IUserManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttLightManager implements ICloudManager {
    /** The result of a publish whose command has no topic or no payload. */
    public static final int RESULT_BAD_INPUT = 262;

    private final InitOptions options;
    private final MqttLightClient mqttClient = new MqttLightClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IUserManager userManager;
    private MqttReceiveCallback receiveCallback;
    private MqttConnectCallback connectCallback;

    private final MqttLightClient.Listener listener = new MqttLightClient.Listener() {
        @Override
        public void onConnectChange(final int result, final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (connectCallback != null) {
                        connectCallback.onConnectChange(result, message);
                    }
                }
            });
        }

        @Override
        public void onMessage(final String topic, final byte[] data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (receiveCallback != null) {
                        receiveCallback.onMqttReceive(topic, data);
                    }
                }
            });
        }
    };

    MqttLightManager(InitOptions options) {
        this.options = options;
    }

    public void setUserManager(IUserManager userManager) {
        this.userManager = userManager;
    }

    public void setReceiveCallback(MqttReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    public void setConnectCallback(MqttConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public MqttLightClient getMqttClient() {
        return mqttClient;
    }

    public ICloudManager getCloudManager() {
        return this;
    }

    /** Returns at once; the outcome is reported through the connect callback. */
    public void connect(String userId, String token) {
        if (options == null) {
            listener.onConnectChange(-1, "MqttLightFactory.init has not been called");
            return;
        }
        mqttClient.connect(options.mqttHost + options.mqttPort, userId, token, options.cleanSession, listener);
    }

    /** Connects again as the same user with the token the user manager now holds. */
    @Override
    public void onTokenUpdate() {
        if (userManager != null && userManager.hasLogin()) {
            connect(userManager.getUserId(), userManager.getToken());
        }
    }

    public boolean isConnect() {
        return mqttClient.isConnected();
    }

    public void disConnect() {
        mqttClient.close();
    }

    public void subscribeTopic(String topic, int qos) {
        mqttClient.subscribe(topic, qos);
    }

    public void unSubscribeTopic(String topic) {
        mqttClient.unsubscribe(topic);
    }

    /**
     * The result is set on the command before the callback gets it: 0 once sent, otherwise Paho's
     * reason code (or -1). A command without topic or payload, or one Paho refuses at once (for
     * example while not connected), is answered before this returns.
     */
    public void publish(final MqttCommand command, final MqttSendCallback callback) {
        if (TextUtils.isEmpty(command.getTopic()) || command.getPayload() == null) {
            complete(command, callback, RESULT_BAD_INPUT);
            return;
        }
        try {
            mqttClient.publish(command.getTopic(), command.getPayload(), command.getQos(), command.isRetained(),
                    new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            postComplete(command, callback, 0);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            postComplete(command, callback, MqttLightClient.resultOf(exception));
                        }
                    });
        } catch (IllegalArgumentException e) {
            complete(command, callback, RESULT_BAD_INPUT);
        } catch (MqttException e) {
            complete(command, callback, MqttLightClient.resultOf(e));
        }
    }

    /** Disconnects, forgets the topics and the callbacks, and drops anything not yet reported. */
    public void release() {
        receiveCallback = null;
        connectCallback = null;
        userManager = null;
        mqttClient.clearCacheTops();
        mqttClient.close();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void postComplete(final MqttCommand command, final MqttSendCallback callback, final int result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                complete(command, callback, result);
            }
        });
    }

    private static void complete(MqttCommand command, MqttSendCallback callback, int result) {
        command.setResult(result);
        if (callback != null) {
            callback.onSendComplete(command);
        }
    }
}
