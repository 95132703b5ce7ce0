/*
 * Stand-in for the device SDK's MQTT library, com.tsmart.mqtt.light (not served by any
 * registry): how to reach the broker. The server URI is mqttHost + mqttPort, e.g.
 * "tcp://localhost" + ":18883"; cleanSession is passed to the broker on connect.
 */
package com.tsmart.mqtt.light.interfaces;

public class InitOptions {
    /** Kept as given; the stand-in has one kind of connection. */
    public int type;
    public boolean cleanSession;
    public String mqttHost;
    public String mqttPort;
}
