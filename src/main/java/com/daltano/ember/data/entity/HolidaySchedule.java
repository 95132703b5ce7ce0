/*
 * Holds a holiday schedule's display start and end strings plus a status code, and passes them
 * between Android components as a Parcelable whose write and read order must match.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HolidaySchedule extends BaseEntity implements Parcelable {


    /**
     * Codes for status; NOT_OPEN is also the default, since a new instance leaves status at 0.
     */
    public static final int NOT_OPEN = 0;
    public static final int HAS_STARTED = 1;
    public static final int WAIT_TO_START = 2;

    private String displayStartdate;//显示的开始时间
    private String displayEnddate;//显示的结束时间

    private int status;// 0无正在执行、1进行中、2等待开始

    public HolidaySchedule() {
    }

    public String getDisplayStartdate() {
        return displayStartdate;
    }

    public void setDisplayStartdate(String displayStartdate) {
        this.displayStartdate = displayStartdate;
    }

    public String getDisplayEnddate() {
        return displayEnddate;
    }

    public void setDisplayEnddate(String displayEnddate) {
        this.displayEnddate = displayEnddate;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check is made, so any int, not just 0 to 2, is stored and parcelled.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order start, end, status; the Parcel constructor reads them
        // back in that same order, so both must change together.
        dest.writeString(this.displayStartdate);
        dest.writeString(this.displayEnddate);
        dest.writeInt(this.status);
    }

    protected HolidaySchedule(Parcel in) {
        this.displayStartdate = in.readString();
        this.displayEnddate = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<HolidaySchedule> CREATOR = new Creator<HolidaySchedule>() {
        @Override
        public HolidaySchedule createFromParcel(Parcel source) {
            return new HolidaySchedule(source);
        }

        @Override
        public HolidaySchedule[] newArray(int size) {
            return new HolidaySchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
