/*
 * Combines one HolidaySchedule with a list of zones and parcels both, so holiday mode data can
 * move between components as one Parcelable.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HolidayModeInfo extends BaseEntity implements Parcelable {
    private HolidaySchedule holidaySchedules;
    private ArrayList<Zone> zones;

    public HolidaySchedule getHolidaySchedules() {
        return holidaySchedules;
    }

    public void setHolidaySchedules(HolidaySchedule holidaySchedules) {
        this.holidaySchedules = holidaySchedules;
    }

    public ArrayList<Zone> getZones() {
        return zones;
    }

    public void setZones(ArrayList<Zone> zones) {
        this.zones = zones;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the schedule's class name before its data so the reader can
        // rebuild it with HolidaySchedule's class loader; a null schedule reads back as null.
        dest.writeParcelable(this.holidaySchedules, flags);
        // The zones are written without class names and read back through Zone.CREATOR, so each
        // entry returns as a Zone whatever subclass was written.
        dest.writeTypedList(this.zones);
    }

    public HolidayModeInfo() {
    }

    protected HolidayModeInfo(Parcel in) {
        this.holidaySchedules = in.readParcelable(HolidaySchedule.class.getClassLoader());
        this.zones = in.createTypedArrayList(Zone.CREATOR);
    }

    public static final Parcelable.Creator<HolidayModeInfo> CREATOR = new Parcelable.Creator<HolidayModeInfo>() {
        @Override
        public HolidayModeInfo createFromParcel(Parcel source) {
            return new HolidayModeInfo(source);
        }

        @Override
        public HolidayModeInfo[] newArray(int size) {
            return new HolidayModeInfo[size];
        }
    };
}
