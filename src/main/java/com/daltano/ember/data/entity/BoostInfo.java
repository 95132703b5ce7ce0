/*
 * Carries a zone id with boost settings, a start time in milliseconds, a finish time as display
 * text, a target temperature and a length in hours, and lets them pass between Android components
 * as a Parcelable; toString gives JSON through BaseEntity.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BoostInfo extends BaseEntity implements Parcelable {
    /**
     * Defaults to half an hour for objects made with the no-argument constructor; the parcel
     * constructor always replaces it with the parcelled value.
     */
    private float numberofhours = 0.5f;
    private long boostStartTimeMs;
    private String dispayFinishdatetime;
    private double targettemperature;
    private String zoneid;

    /**
     * Reads in the exact order writeToParcel writes: string, long, double, float, string, which
     * differs from field declaration order; any new field must go at the same position in both.
     */
    protected BoostInfo(Parcel in) {
        dispayFinishdatetime = in.readString();
        boostStartTimeMs = in.readLong();
        targettemperature = in.readDouble();
        numberofhours = in.readFloat();
        zoneid = in.readString();
    }

    public BoostInfo() {
    }

    public String getDispayFinishdatetime() {
        return dispayFinishdatetime;
    }

    public void setDispayFinishdatetime(String dispayFinishdatetime) {
        this.dispayFinishdatetime = dispayFinishdatetime;
    }

    public long getBoostStartTimeMs() {
        return boostStartTimeMs;
    }

    public void setBoostStartTimeMs(long boostStartTimeMs) {
        this.boostStartTimeMs = boostStartTimeMs;
    }

    public double getTargettemperature() {
        return targettemperature;
    }

    public void setTargettemperature(double targettemperature) {
        this.targettemperature = targettemperature;
    }

    public float getNumberofhours() {
        return numberofhours;
    }

    public void setNumberofhours(float numberofhours) {
        this.numberofhours = numberofhours;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public static final Creator<BoostInfo> CREATOR = new Creator<BoostInfo>() {
        @Override
        public BoostInfo createFromParcel(Parcel in) {
            return new BoostInfo(in);
        }

        @Override
        public BoostInfo[] newArray(int size) {
            return new BoostInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dispayFinishdatetime);
        dest.writeLong(boostStartTimeMs);
        dest.writeDouble(targettemperature);
        dest.writeFloat(numberofhours);
        dest.writeString(zoneid);
    }
}
