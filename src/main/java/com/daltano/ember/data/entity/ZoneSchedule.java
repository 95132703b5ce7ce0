/*
 * Carries a V1 zone's id, name, target temperature, weekly programme and boost and advance flags.
 * The object can be copied through a Parcel field by field, and equals compares only the zone id
 * and the programme. The programme travels as a nested Parcelable, so its own writeToParcel and
 * CREATOR decide how it is copied.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A V1 zone with its weekly programme (zones/polling, zones/updateData).
 */
public class ZoneSchedule extends BaseEntity implements Parcelable {
    private int zoneid;
    private String name;
    private double targettemperature;
    private Programme programmes;
    private boolean isboostactive;
    private boolean isadvanceactive;

    public int getZoneid() {
        return zoneid;
    }

    public void setZoneid(int zoneid) {
        this.zoneid = zoneid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargettemperature(double targettemperature) {
        this.targettemperature = targettemperature;
    }

    public Programme getProgrammes() {
        return programmes;
    }

    public void setProgrammes(Programme programmes) {
        this.programmes = programmes;
    }

    public boolean isIsboostactive() {
        return isboostactive;
    }

    public boolean isIsadvanceactive() {
        return isadvanceactive;
    }

    /**
     * Equal when the zone ids and the programmes are equal (Programme.equals).
     */
    @Override
    public boolean equals(Object obj) {
        // Name, target temperature and the two flags are ignored. For example, two objects with
        // zone id 3 and equal programmes but different names are equal.
        ZoneSchedule another = (ZoneSchedule) obj;
        // The call is made on this object's programme, so it must be set when equals runs.
        return this.getZoneid() == another.getZoneid()
                && this.getProgrammes().equals(another.getProgrammes());
    }

    /**
     * Write order must match the Parcel constructor. The programme is a nested Parcelable and the
     * booleans go out as one byte each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.zoneid);
        dest.writeString(this.name);
        dest.writeDouble(this.targettemperature);
        dest.writeParcelable(this.programmes, flags);
        // The flags are read back with != 0, so 1 becomes true and 0 becomes false.
        dest.writeByte(this.isboostactive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isadvanceactive ? (byte) 1 : (byte) 0);
    }

    public ZoneSchedule() {
    }

    protected ZoneSchedule(Parcel in) {
        this.zoneid = in.readInt();
        this.name = in.readString();
        this.targettemperature = in.readDouble();
        // The class loader is Programme's, so the nested object is rebuilt by its own CREATOR. A
        // null programme comes back as null.
        this.programmes = in.readParcelable(Programme.class.getClassLoader());
        this.isboostactive = in.readByte() != 0;
        this.isadvanceactive = in.readByte() != 0;
    }

    /**
     * The framework looks up this static field to rebuild a ZoneSchedule through the protected
     * Parcel constructor.
     */
    public static final Creator<ZoneSchedule> CREATOR = new Creator<ZoneSchedule>() {
        @Override
        public ZoneSchedule createFromParcel(Parcel source) {
            return new ZoneSchedule(source);
        }

        @Override
        public ZoneSchedule[] newArray(int size) {
            return new ZoneSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }
}
