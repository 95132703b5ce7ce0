/*
 * Per-user settings record made of a user id plus two flags, carried between Android components as
 * a Parcelable with the same field order on write and read.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Setting extends BaseEntity implements Parcelable {
    public static final int ZONE = 2;
    public static final int USER = 1;
    private String userid;
    private boolean newuserhasjoinedhome;
    private boolean zonescheduleupdated;

    public static final String ON = "on";
    public static final String OFF = "off";

    public String getUserid() {
        // Strips every occurrence of ".0" from the stored id, so "42.0" becomes "42"; a null id is
        // returned as null.
        return userid == null ? null : userid.replace(".0","");
    }

    public void setUserid(String userid) {
        // Unlike the getter, this calls replace directly, so the argument must not be null; the
        // stored value is already stripped of ".0".
        this.userid = userid.replace(".0","");
    }

    public boolean isNewuserhasjoinedhome() {
        return newuserhasjoinedhome;
    }

    public void setNewuserhasjoinedhome(boolean newuserhasjoinedhome) {
        this.newuserhasjoinedhome = newuserhasjoinedhome;
    }

    public boolean isZonescheduleupdated() {
        return zonescheduleupdated;
    }

    public void setZonescheduleupdated(boolean zonescheduleupdated) {
        this.zonescheduleupdated = zonescheduleupdated;
    }

    /**
     * Booleans travel as single bytes, 1 for true and 0 for false; any nonzero byte reads back as
     * true.
     */
    protected Setting(Parcel in) {
        userid = in.readString();
        newuserhasjoinedhome = in.readByte() != 0;
        zonescheduleupdated = in.readByte() != 0;
    }

    public static final Creator<Setting> CREATOR = new Creator<Setting>() {
        @Override
        public Setting createFromParcel(Parcel in) {
            return new Setting(in);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };

    /**
     * Returns the same values as the is-prefixed getters above, under get-style names.
     */
    public boolean getNewuserhasjoinedhome() {
        return this.newuserhasjoinedhome;
    }
    public boolean getZonescheduleupdated() {
        return this.zonescheduleupdated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeByte((byte) (newuserhasjoinedhome ? 1 : 0));
        dest.writeByte((byte) (zonescheduleupdated ? 1 : 0));
    }

    public Setting() {
    }
}
