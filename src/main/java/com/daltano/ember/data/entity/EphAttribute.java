/*
 * Holds one point's index, value and name, with accessors only for index and value; the name
 * reaches other code only through the parcel and the JSON toString.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EphAttribute extends BaseEntity implements Parcelable {
    private int pointIndex;
    private String value;

    public int getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String pointName;

    /**
     * Order is int index, value, then name, matching writeToParcel; GroupDevice's nested Attribute
     * writes name before value, so the two parcel formats are not interchangeable.
     */
    protected EphAttribute(Parcel in) {
        pointIndex = in.readInt();
        value = in.readString();
        pointName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pointIndex);
        dest.writeString(value);
        dest.writeString(pointName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EphAttribute> CREATOR = new Creator<EphAttribute>() {
        @Override
        public EphAttribute createFromParcel(Parcel in) {
            return new EphAttribute(in);
        }

        @Override
        public EphAttribute[] newArray(int size) {
            return new EphAttribute[size];
        }
    };

    public EphAttribute() {
    }
}
