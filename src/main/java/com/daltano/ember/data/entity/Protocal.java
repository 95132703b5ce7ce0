package com.daltano.ember.data.entity;

/**
 * Title and page address of the user agreement or the privacy policy (protocol/url).
 */
public class Protocal extends BaseEntity {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
