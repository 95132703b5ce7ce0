/*
 * Holds a period entry identified by a string id, with a name, a time, a temperature and start and
 * end times as ints, using -1 as not set for every int. Two comparison methods, equalsV2 and
 * equalsV3, check different field sets and refuse to match on unset values.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PeriodTemp extends BaseEntity implements Parcelable {

    private String id;//时段ID
    private String pmName;//时段名
    private int time;
    private int temperature;

    private int startTime;
    private int endTime;

    /**
     * The -1 values let the equalsV methods reject unset fields; id stays null until set.
     */
    public PeriodTemp() {
        this.pmName = "";
        this.time = -1;
        this.temperature = -1;

        this.startTime = -1;
        this.endTime = -1;
    }

    protected PeriodTemp(Parcel in) {
        this.id = in.readString();
        this.pmName = in.readString();
        this.time = in.readInt();
        this.temperature = in.readInt();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPmName() {
        return pmName;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }


    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in order id, name, time, temperature, start, end, matching the Parcel
        // constructor.
        dest.writeString(this.id);
        dest.writeString(this.pmName);
        dest.writeInt(this.time);
        dest.writeInt(this.temperature);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
    }

    /**
     * 按id、时间和温度比较，未设置的值不算相等
     */
    public boolean equalsV2(Object obj) {
        // obj must be a PeriodTemp or the cast throws ClassCastException, and a null obj reaches
        // temp.getId() when this id is set. Time must be 0 or more and temperature above 0, so a
        // temperature of 0 never matches; e.g. both with id "1", time 480 and temperature 20
        // match, but time -1 on both does not.
        PeriodTemp temp = (PeriodTemp) obj;
        return getId() != null && getId().equals(temp.getId())
                && (getTime() >= 0 && getTime() == temp.getTime())
                && (getTemperature() > 0 && getTemperature() == temp.getTemperature());
    }

    /**
     * 按id、开始和结束时间比较，未设置的值不算相等
     */
    public boolean equalsV3(Object obj) {
        // Same preconditions on obj as equalsV2; start and end must each be 0 or more, so 0 is a
        // valid time here, while -1 on this side fails.
        PeriodTemp temp = (PeriodTemp) obj;
        return getId() != null && getId().equals(temp.getId())
                && (getStartTime() >= 0 && getStartTime() == temp.getStartTime())
                && (getEndTime() >= 0 && getEndTime() == temp.getEndTime());
    }



    public static final Creator<PeriodTemp> CREATOR = new Creator<PeriodTemp>() {
        @Override
        public PeriodTemp createFromParcel(Parcel source) {
            return new PeriodTemp(source);
        }

        @Override
        public PeriodTemp[] newArray(int size) {
            return new PeriodTemp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
