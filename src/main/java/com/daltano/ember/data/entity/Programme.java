/*
 * Holds a weekly heating programme for one zone: for each day of the week a WeekPeriod plus an
 * integer id, and the zone id. Besides plain accessors it can be compared with equals and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must walk
 * the fields in exactly the same order: days alphabetically from Friday to Wednesday, each day's
 * period before its id, then the zone id. CREATOR is the entry point Android uses to rebuild
 * instances from a Parcel.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Programme extends BaseEntity implements Parcelable{
    /**
     * Each day keeps its WeekPeriod object and a separate int id side by side; setting one never
     * updates the other, so callers keep each pair consistent themselves.
     */
    private WeekPeriod friday;
    private int fridayDayperiodid;
    private WeekPeriod monday;
    private int mondayDayperiodid;
    private WeekPeriod saturday;
    private int saturdayDayperiodid;
    private WeekPeriod sunday;
    private int sundayDayperiodid;
    private WeekPeriod thursday;
    private int thursdayDayperiodid;
    private WeekPeriod tuesday;
    private int tuesdayDayperiodid;
    private WeekPeriod wednesday;
    private int wednesdayDayperiodid;
    /**
     * Zone this programme belongs to; unlike the per-day ids it takes part in equals.
     */
    private int zoneid;

    public WeekPeriod getFriday() {
        return friday;
    }

    public void setFriday(WeekPeriod friday) {
        this.friday = friday;
    }

    public int getFridayDayperiodid() {
        return fridayDayperiodid;
    }

    public void setFridayDayperiodid(int fridayDayperiodid) {
        this.fridayDayperiodid = fridayDayperiodid;
    }

    public WeekPeriod getMonday() {
        return monday;
    }

    public void setMonday(WeekPeriod monday) {
        this.monday = monday;
    }

    public int getMondayDayperiodid() {
        return mondayDayperiodid;
    }

    public void setMondayDayperiodid(int mondayDayperiodid) {
        this.mondayDayperiodid = mondayDayperiodid;
    }

    public WeekPeriod getSaturday() {
        return saturday;
    }

    public void setSaturday(WeekPeriod saturday) {
        this.saturday = saturday;
    }

    public int getSaturdayDayperiodid() {
        return saturdayDayperiodid;
    }

    public void setSaturdayDayperiodid(int saturdayDayperiodid) {
        this.saturdayDayperiodid = saturdayDayperiodid;
    }

    public WeekPeriod getSunday() {
        return sunday;
    }

    public void setSunday(WeekPeriod sunday) {
        this.sunday = sunday;
    }

    public int getSundayDayperiodid() {
        return sundayDayperiodid;
    }

    public void setSundayDayperiodid(int sundayDayperiodid) {
        this.sundayDayperiodid = sundayDayperiodid;
    }

    public WeekPeriod getThursday() {
        return thursday;
    }

    public void setThursday(WeekPeriod thursday) {
        this.thursday = thursday;
    }

    public int getThursdayDayperiodid() {
        return thursdayDayperiodid;
    }

    public void setThursdayDayperiodid(int thursdayDayperiodid) {
        this.thursdayDayperiodid = thursdayDayperiodid;
    }

    public WeekPeriod getTuesday() {
        return tuesday;
    }

    public void setTuesday(WeekPeriod tuesday) {
        this.tuesday = tuesday;
    }

    public int getTuesdayDayperiodid() {
        return tuesdayDayperiodid;
    }

    public void setTuesdayDayperiodid(int tuesdayDayperiodid) {
        this.tuesdayDayperiodid = tuesdayDayperiodid;
    }

    public WeekPeriod getWednesday() {
        return wednesday;
    }

    public void setWednesday(WeekPeriod wednesday) {
        this.wednesday = wednesday;
    }

    public int getWednesdayDayperiodid() {
        return wednesdayDayperiodid;
    }

    public void setWednesdayDayperiodid(int wednesdayDayperiodid) {
        this.wednesdayDayperiodid = wednesdayDayperiodid;
    }

    public int getZoneid() {
        return zoneid;
    }

    public void setZoneid(int zoneid) {
        this.zoneid = zoneid;
    }

    /**
     * Compares the zone id and the seven WeekPeriod objects, using Objects.equals so two null days
     * match. The seven per-day id fields are not compared, so programmes differing only in those
     * ids are equal. A null or non-Programme argument fails the instanceof test and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Programme)) {
            return false;
        }
        Programme another = (Programme) obj;
        return this.getZoneid() == another.getZoneid()
                && Objects.equals(this.getMonday(), another.getMonday())
                && Objects.equals(this.getTuesday(), another.getTuesday())
                && Objects.equals(this.getWednesday(), another.getWednesday())
                && Objects.equals(this.getThursday(), another.getThursday())
                && Objects.equals(this.getFriday(), another.getFriday())
                && Objects.equals(this.getSaturday(), another.getSaturday())
                && Objects.equals(this.getSunday(), another.getSunday());
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side alone
     * would shift every later value, for example an int id being read where a Parcelable is
     * expected. WeekPeriod's class loader lets readParcelable resolve that class, and a day
     * written as null comes back as null.
     */
    protected Programme(Parcel in) {
        friday = in.readParcelable(WeekPeriod.class.getClassLoader());
        fridayDayperiodid = in.readInt();
        monday = in.readParcelable(WeekPeriod.class.getClassLoader());
        mondayDayperiodid = in.readInt();
        saturday = in.readParcelable(WeekPeriod.class.getClassLoader());
        saturdayDayperiodid = in.readInt();
        sunday = in.readParcelable(WeekPeriod.class.getClassLoader());
        sundayDayperiodid = in.readInt();
        thursday = in.readParcelable(WeekPeriod.class.getClassLoader());
        thursdayDayperiodid = in.readInt();
        tuesday = in.readParcelable(WeekPeriod.class.getClassLoader());
        tuesdayDayperiodid = in.readInt();
        wednesday = in.readParcelable(WeekPeriod.class.getClassLoader());
        wednesdayDayperiodid = in.readInt();
        zoneid = in.readInt();
    }

    /**
     * Android looks up this static field by name to recreate Programme objects and arrays when
     * unparcelling.
     */
    public static final Creator<Programme> CREATOR = new Creator<Programme>() {
        @Override
        public Programme createFromParcel(Parcel in) {
            return new Programme(in);
        }

        @Override
        public Programme[] newArray(int size) {
            return new Programme[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each day as a nested Parcelable followed by its id, passing flags through to
     * WeekPeriod, and writes the zone id last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(friday, flags);
        dest.writeInt(fridayDayperiodid);
        dest.writeParcelable(monday, flags);
        dest.writeInt(mondayDayperiodid);
        dest.writeParcelable(saturday, flags);
        dest.writeInt(saturdayDayperiodid);
        dest.writeParcelable(sunday, flags);
        dest.writeInt(sundayDayperiodid);
        dest.writeParcelable(thursday, flags);
        dest.writeInt(thursdayDayperiodid);
        dest.writeParcelable(tuesday, flags);
        dest.writeInt(tuesdayDayperiodid);
        dest.writeParcelable(wednesday, flags);
        dest.writeInt(wednesdayDayperiodid);
        dest.writeInt(zoneid);
    }

    /**
     * Leaves every WeekPeriod null and every day id and the zone id at 0.
     */
    public Programme() {
    }
}
