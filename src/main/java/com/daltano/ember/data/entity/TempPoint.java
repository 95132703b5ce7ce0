/*
 * One point on a temperature timeline: a time string, a holiday marker, a temperature and a
 * boolean flag, parcelled as a string, two ints and a byte in that order.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TempPoint extends BaseEntity implements Parcelable{
    /**
     * Initial temperature of every point made with the no-argument constructor; it stays until
     * setTemperature replaces it.
     */
    public static final int USELESS_TEMP = -300;

    String time = "";
    /**
     * Kept as an int rather than a boolean; 0 is the default and any value is passed through
     * unchanged.
     */
    int isHoliday = 0;
    int temperature = USELESS_TEMP;
    boolean isRedeemingPoint = false;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(int isHoliday) {
        this.isHoliday = isHoliday;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public boolean isRedeemingPoint() {
        return isRedeemingPoint;
    }

    public void setRedeemingPoint(boolean redeemingPoint) {
        isRedeemingPoint = redeemingPoint;
    }

    /**
     * Order must match writeToParcel: time, isHoliday, temperature, then the flag as a byte where
     * any nonzero value means true. The field defaults are overwritten here, so a parcelled point
     * keeps whatever temperature it was written with.
     */
    protected TempPoint(Parcel in) {
        time = in.readString();
        isHoliday = in.readInt();
        temperature = in.readInt();
        isRedeemingPoint = in.readByte() != 0;
    }

    public static final Creator<TempPoint> CREATOR = new Creator<TempPoint>() {
        @Override
        public TempPoint createFromParcel(Parcel in) {
            return new TempPoint(in);
        }

        @Override
        public TempPoint[] newArray(int size) {
            return new TempPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(isHoliday);
        dest.writeInt(temperature);
        dest.writeByte((byte) (isRedeemingPoint ? 1 : 0));
    }

    /**
     * Keeps the field defaults: empty time, holiday 0, temperature USELESS_TEMP and the flag
     * false.
     */
    public TempPoint() {

    }
}
