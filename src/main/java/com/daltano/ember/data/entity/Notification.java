package com.daltano.ember.data.entity;

/**
 * An in-app notice received over MQTT. Types 1 and 2 are shown as alerts.
 */
public class Notification extends BaseEntity {
    private String id;
    private String title;
    private String message;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
