/*
 * Pairs a string zone id with an int target id and parcels both, so lists of it can travel inside
 * CopyScheduleParam through this CREATOR.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CopySchedule extends BaseEntity implements Parcelable {
    private String zoneid;
    private int targetId;
    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first and the int second; the parcel constructor reads in that same
        // order, and changing either side alone would misread every field after it.
        dest.writeString(this.zoneid);
        dest.writeInt(this.targetId);
    }

    public CopySchedule() {
    }

    protected CopySchedule(Parcel in) {
        this.zoneid = in.readString();
        this.targetId = in.readInt();
    }

    public static final Parcelable.Creator<CopySchedule> CREATOR = new Parcelable.Creator<CopySchedule>() {
        @Override
        public CopySchedule createFromParcel(Parcel source) {
            return new CopySchedule(source);
        }

        @Override
        public CopySchedule[] newArray(int size) {
            return new CopySchedule[size];
        }
    };
}
