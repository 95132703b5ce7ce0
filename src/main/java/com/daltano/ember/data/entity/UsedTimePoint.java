/*
 * One point on a heating-time timeline: a time string, a holiday marker, a heating time and a
 * boolean flag, parcelled as a string, two ints and a byte in that order.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UsedTimePoint extends BaseEntity implements Parcelable{
    /**
     * Not final, so assigning it changes the starting heatingTime of every point created
     * afterwards, while existing points keep their value.
     */
    public static int USELESS_TEMP = -24;

    String time = "";
    int isHoliday = 0;
    int heatingTime = USELESS_TEMP;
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

    public int getHeatingTime() {
        return heatingTime;
    }

    public void setHeatingTime(int heatingTime) {
        this.heatingTime = heatingTime;
    }

    public boolean isRedeemingPoint() {
        return isRedeemingPoint;
    }

    public void setRedeemingPoint(boolean redeemingPoint) {
        isRedeemingPoint = redeemingPoint;
    }

    /**
     * Must read in the order writeToParcel writes: time, isHoliday, heatingTime, then the flag
     * byte, with nonzero meaning true.
     */
    protected UsedTimePoint(Parcel in) {
        time = in.readString();
        isHoliday = in.readInt();
        heatingTime = in.readInt();
        isRedeemingPoint = in.readByte() != 0;
    }

    public static final Creator<UsedTimePoint> CREATOR = new Creator<UsedTimePoint>() {
        @Override
        public UsedTimePoint createFromParcel(Parcel in) {
            return new UsedTimePoint(in);
        }

        @Override
        public UsedTimePoint[] newArray(int size) {
            return new UsedTimePoint[size];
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
        dest.writeInt(heatingTime);
        dest.writeByte((byte) (isRedeemingPoint ? 1 : 0));
    }

    /**
     * Keeps the field defaults: empty time, holiday 0, heatingTime equal to USELESS_TEMP as it
     * stands at construction, and the flag false.
     */
    public UsedTimePoint(){ }
}
