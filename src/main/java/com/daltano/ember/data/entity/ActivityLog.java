package com.daltano.ember.data.entity;

import com.daltano.ember.data.utils.DateFormatUtils;

/**
 * One entry of a home's activity log (notifications/list). addedon is the server time text
 * "yyyy-MM-dd HH:mm:ss.SSS". isOpen is local: whether the entry is shown expanded.
 */
public class ActivityLog extends BaseEntity {
    private String location;
    private String title;
    private String message;
    private String addedon;

    private boolean isOpen;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    /**
     * The date part of addedon as "dd/MM/yy".
     */
    public String getDate() {
        return DateFormatUtils.dateFormat(addedon).substring(0, 8);
    }

    /**
     * The time part of addedon as "HH:mm".
     */
    public String getTime() {
        return DateFormatUtils.dateFormat(addedon).substring(9, 14);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
