/*
 * Stand-in for the device SDK's MQTT library, com.tsmart.mqtt.light (not served by any
 * registry): one Eclipse Paho async client at a time, and the cache of subscribed topics. Every
 * topic subscribed stays in the cache (until unsubscribed or clearCacheTops) and is subscribed
 * again on each successful connect, since a clean session loses them.
 */
package com.tsmart.mqtt.light.interfaces;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.LinkedHashMap;
import java.util.Map;

public class MqttLightClient {

    /** What a connection reports; called on Paho's threads. */
    interface Listener {
        void onConnectChange(int result, String message);

        void onMessage(String topic, byte[] data);
    }

    private final Map<String, Integer> cacheTopics = new LinkedHashMap<>();
    private MqttAsyncClient client;

    MqttLightClient() {
    }

    public synchronized void clearCacheTops() {
        cacheTopics.clear();
    }

    /** Replaces any earlier connection. The outcome goes to the listener, never thrown. */
    synchronized void connect(String serverUri, String userId, String token, boolean cleanSession,
                              final Listener listener) {
        close();
        try {
            final MqttAsyncClient c = new MqttAsyncClient(serverUri, userId, new MemoryPersistence());
            client = c;
            c.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (isCurrent(c)) {
                        listener.onConnectChange(resultOf(cause), String.valueOf(cause));
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (isCurrent(c)) {
                        listener.onMessage(topic, message.getPayload());
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(cleanSession);
            options.setUserName(userId);
            if (token != null) {
                options.setPassword(token.toCharArray());
            }
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (isCurrent(c)) {
                        subscribeCached(c);
                        listener.onConnectChange(0, "connected");
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (isCurrent(c)) {
                        close();
                        listener.onConnectChange(resultOf(exception), String.valueOf(exception));
                    }
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            close();
            listener.onConnectChange(resultOf(e), String.valueOf(e));
        }
    }

    synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    synchronized void subscribe(String topic, int qos) {
        cacheTopics.put(topic, qos);
        if (isConnected()) {
            try {
                client.subscribe(topic, qos);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void unsubscribe(String topic) {
        cacheTopics.remove(topic);
        if (isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void publish(String topic, byte[] payload, int qos, boolean retained,
                              IMqttActionListener listener) throws MqttException {
        if (client == null) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        client.publish(topic, payload, qos, retained, null, listener);
    }

    /**
     * Ends the current connection, if any, without reporting it. Paho's shutdown may wait for the
     * network, so it runs on its own thread.
     */
    synchronized void close() {
        final MqttAsyncClient c = client;
        client = null;
        if (c == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    c.disconnectForcibly(0, 1000);
                } catch (MqttException e) {
                    // already down
                }
                try {
                    c.close(true);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }, "mqtt-light-close");
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized boolean isCurrent(MqttAsyncClient c) {
        return client == c;
    }

    private synchronized void subscribeCached(MqttAsyncClient c) {
        for (Map.Entry<String, Integer> topic : cacheTopics.entrySet()) {
            try {
                c.subscribe(topic.getKey(), topic.getValue());
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /** A non-zero result for a failure: Paho's reason code, or -1 when it has none. */
    static int resultOf(Throwable e) {
        if (e instanceof MqttException && ((MqttException) e).getReasonCode() != 0) {
            return ((MqttException) e).getReasonCode();
        }
        return -1;
    }
}
