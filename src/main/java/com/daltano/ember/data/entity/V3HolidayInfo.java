package com.daltano.ember.data.entity;

/**
 * The data of a V3 holiday message (download/holiday). Times are epoch seconds plus the time-zone
 * offset, holidayCnt is in hours. A value never set stays null and is left out of the JSON.
 */
public class V3HolidayInfo extends BaseEntity {
    private Long holidayStatus;
    private Integer holidayFlag;
    private Long holidayCnt;
    private Long holidayStartTime;
    private Long holidayEndTime;

    public void setHolidayStatus(Long holidayStatus) {
        this.holidayStatus = holidayStatus;
    }

    public void setHolidayFlag(Integer holidayFlag) {
        this.holidayFlag = holidayFlag;
    }

    public void setHolidayCnt(Long holidayCnt) {
        this.holidayCnt = holidayCnt;
    }

    public void setHolidayStartTime(Long holidayStartTime) {
        this.holidayStartTime = holidayStartTime;
    }

    public void setHolidayEndTime(Long holidayEndTime) {
        this.holidayEndTime = holidayEndTime;
    }
}
