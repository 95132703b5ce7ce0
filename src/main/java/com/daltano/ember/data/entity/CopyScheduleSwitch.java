/*
 * Tracks, for one weekName, two flags, whether it is open and whether it is the copied object, and
 * parcels all three fields for passing between components.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CopyScheduleSwitch extends BaseEntity implements Parcelable {
    private String weekName;
    /**
     * Both flags start false, so a new instance is neither open nor copied until a setter or the
     * parcel says otherwise.
     */
    private boolean isOpen = false;
    private boolean isCopiedObj = false;

    public CopyScheduleSwitch() {
    }

    protected CopyScheduleSwitch(Parcel in) {
        this.weekName = in.readString();
        this.isOpen = in.readByte() != 0;
        this.isCopiedObj = in.readByte() != 0;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isCopiedObj() {
        return isCopiedObj;
    }

    public void setCopiedObj(boolean copiedObj) {
        isCopiedObj = copiedObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weekName);
        // Each boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as true,
        // so a byte of 2 would also read back as open.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCopiedObj ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<CopyScheduleSwitch> CREATOR = new Parcelable.Creator<CopyScheduleSwitch>() {
        @Override
        public CopyScheduleSwitch createFromParcel(Parcel source) {
            return new CopyScheduleSwitch(source);
        }

        @Override
        public CopyScheduleSwitch[] newArray(int size) {
            return new CopyScheduleSwitch[size];
        }
    };
}
