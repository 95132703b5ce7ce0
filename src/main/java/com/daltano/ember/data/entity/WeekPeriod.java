package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One day of a V1 programme: the day's period id and its three periods.
 */
public class WeekPeriod extends BaseEntity implements Parcelable {
    private int dayperiodid;
    private Period p1;
    private Period p2;
    private Period p3;

    public void setDayperiodid(int dayperiodid) {
        this.dayperiodid = dayperiodid;
    }

    public Period getP1() {
        return p1;
    }

    public void setP1(Period p1) {
        this.p1 = p1;
    }

    public Period getP2() {
        return p2;
    }

    public void setP2(Period p2) {
        this.p2 = p2;
    }

    public Period getP3() {
        return p3;
    }

    public void setP3(Period p3) {
        this.p3 = p3;
    }

    /**
     * Equal when the three periods are equal (Period.equals). dayperiodid is not compared, like
     * the day ids in Programme.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WeekPeriod)) {
            return false;
        }
        WeekPeriod another = (WeekPeriod) obj;
        return Objects.equals(this.getP1(), another.getP1())
                && Objects.equals(this.getP2(), another.getP2())
                && Objects.equals(this.getP3(), another.getP3());
    }

    /**
     * Write order must match the Parcel constructor. Each period is a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dayperiodid);
        dest.writeParcelable(this.p1, flags);
        dest.writeParcelable(this.p2, flags);
        dest.writeParcelable(this.p3, flags);
    }

    public WeekPeriod() {
    }

    protected WeekPeriod(Parcel in) {
        this.dayperiodid = in.readInt();
        this.p1 = in.readParcelable(Period.class.getClassLoader());
        this.p2 = in.readParcelable(Period.class.getClassLoader());
        this.p3 = in.readParcelable(Period.class.getClassLoader());
    }

    public static final Creator<WeekPeriod> CREATOR = new Creator<WeekPeriod>() {
        @Override
        public WeekPeriod createFromParcel(Parcel source) {
            return new WeekPeriod(source);
        }

        @Override
        public WeekPeriod[] newArray(int size) {
            return new WeekPeriod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
