/*
 * Holds the MQTT QoS levels and the topic suffixes that, appended to "productId/deviceUid" or to a
 * prefix and user id, form the upload topics the app subscribes to and the download topics it
 * publishes to.
 */
package com.daltano.ember.data.mqtt;

public class Topics {

    /**
     * These follow MQTT QoS levels 0, 1 and 2; the manager uses only level 0 for both publishing
     * and subscribing.
     */
    public static final int QOS_AT_MOST_ONCE = 0;
    public static final int QOS_AT_LEAST_ONCE = 1;
    public static final int QOS_ONLY_ONCE = 2;

    /**
     * 设备属性上报的后缀
     */
    public static final String UPLOAD_POINT_DATA = "/upload/pointdata";
    /**
     * 设备编程数据上报的后缀
     */
    public static final String UPLOAD_PROGRAMME_DATA = "/upload/programme";
    /**
     * Zone的上下线的上报后缀
     */
    public static final String UPLOAD_ZONE_LINE_DATA = "/upload/thermostat";
    /**
     * 设备移除的上报后缀
     */
    public static final String UPLOAD_REMOVE_DEVICE_DATA = "/device/remove";
    /**
     *下发设备属性控制的下发后缀
     */
    public static final String DOWNLOAD_POINT_DATA = "/download/pointdata";
    /**
     * 下发设备编程数据的后缀
     */
    public static final String DOWNLOAD_PROGRAMME_DATA = "/download/programme";
    /**
     * 下发假期信息的后缀
     */
    public static final String DOWNLOAD_HOLIDAY_DATA = "/download/holiday";

    /**
     *每条推送消息PRODUCT_ID+"/"+USER_ID+"/notificationApp/update"
     */
    public static final String UPLOAD_NOTIFICATION_APP_DATA = "/notificationApp/update";
}
