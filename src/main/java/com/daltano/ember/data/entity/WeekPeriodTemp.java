package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of a V2/V3 zone's schedule (Zone.deviceDays). deviceId is the zone's mac, dayType the
 * day of the week. A V2 day has six periods with a time and a temperature each; a V3 day has
 * three periods with a start and an end, and p4..p6 may be null. programType is the day's
 * programme type sent for GW04 gateways.
 */
public class WeekPeriodTemp extends BaseEntity implements Parcelable {
    private String id;
    private String deviceId;
    private int dayType;
    private String programType;
    private PeriodTemp p1;
    private PeriodTemp p2;
    private PeriodTemp p3;
    private PeriodTemp p4;
    private PeriodTemp p5;
    private PeriodTemp p6;

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public String getProgramType() {
        return programType;
    }

    public PeriodTemp getP1() {
        return p1;
    }

    public void setP1(PeriodTemp p1) {
        this.p1 = p1;
    }

    public PeriodTemp getP2() {
        return p2;
    }

    public void setP2(PeriodTemp p2) {
        this.p2 = p2;
    }

    public PeriodTemp getP3() {
        return p3;
    }

    public void setP3(PeriodTemp p3) {
        this.p3 = p3;
    }

    public PeriodTemp getP4() {
        return p4;
    }

    public void setP4(PeriodTemp p4) {
        this.p4 = p4;
    }

    public PeriodTemp getP5() {
        return p5;
    }

    public void setP5(PeriodTemp p5) {
        this.p5 = p5;
    }

    public PeriodTemp getP6() {
        return p6;
    }

    public void setP6(PeriodTemp p6) {
        this.p6 = p6;
    }

    /**
     * Equal when all six periods are equal. Two periods are equal when both are null, or when
     * they match as V2 periods (PeriodTemp.equalsV2) or as V3 periods (PeriodTemp.equalsV3).
     */
    @Override
    public boolean equals(Object obj) {
        WeekPeriodTemp another = (WeekPeriodTemp) obj;
        return periodEquals(this.getP1(), another.getP1())
                && periodEquals(this.getP2(), another.getP2())
                && periodEquals(this.getP3(), another.getP3())
                && periodEquals(this.getP4(), another.getP4())
                && periodEquals(this.getP5(), another.getP5())
                && periodEquals(this.getP6(), another.getP6());
    }

    private static boolean periodEquals(PeriodTemp period1, PeriodTemp period2) {
        if (period1 == null || period2 == null) {
            return period1 == period2;
        }
        return period1.equalsV2(period2) || period1.equalsV3(period2);
    }

    /**
     * Write order must match the Parcel constructor. Each period is a nested Parcelable, so a null
     * period comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeInt(this.dayType);
        dest.writeString(this.programType);
        dest.writeParcelable(this.p1, flags);
        dest.writeParcelable(this.p2, flags);
        dest.writeParcelable(this.p3, flags);
        dest.writeParcelable(this.p4, flags);
        dest.writeParcelable(this.p5, flags);
        dest.writeParcelable(this.p6, flags);
    }

    public WeekPeriodTemp() {
    }

    protected WeekPeriodTemp(Parcel in) {
        this.id = in.readString();
        this.deviceId = in.readString();
        this.dayType = in.readInt();
        this.programType = in.readString();
        this.p1 = in.readParcelable(PeriodTemp.class.getClassLoader());
        this.p2 = in.readParcelable(PeriodTemp.class.getClassLoader());
        this.p3 = in.readParcelable(PeriodTemp.class.getClassLoader());
        this.p4 = in.readParcelable(PeriodTemp.class.getClassLoader());
        this.p5 = in.readParcelable(PeriodTemp.class.getClassLoader());
        this.p6 = in.readParcelable(PeriodTemp.class.getClassLoader());
    }

    public static final Creator<WeekPeriodTemp> CREATOR = new Creator<WeekPeriodTemp>() {
        @Override
        public WeekPeriodTemp createFromParcel(Parcel source) {
            return new WeekPeriodTemp(source);
        }

        @Override
        public WeekPeriodTemp[] newArray(int size) {
            return new WeekPeriodTemp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
