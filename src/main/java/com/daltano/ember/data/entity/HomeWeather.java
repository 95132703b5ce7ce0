/*
 * Carries weather shown for a gateway, with temperature, description text and an icon path all
 * kept as strings, and passes them through a Parcel.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeWeather extends BaseEntity implements Parcelable {

    /**
     * 网关id
     */
    private String gateWayId;

    /**
     * 温度
     */
    private String temperature;

    /**
     * 描述
     */
    private String description;

    /**
     * 描述图标路径
     */
    private String iconPath;


    public String getGateWayId() {
        return gateWayId;
    }

    public void setGateWayId(String gateWayId) {
        this.gateWayId = gateWayId;
    }

    /**
     * Temperature is kept as text; no parsing or unit handling happens here.
     */
    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order gateway id, temperature, description, icon path; the Parcel
        // constructor reads the same order, and null strings survive the round trip.
        dest.writeString(this.gateWayId);
        dest.writeString(this.temperature);
        dest.writeString(this.description);
        dest.writeString(this.iconPath);
    }

    /**
     * All four fields stay null until set.
     */
    public HomeWeather() {
    }

    protected HomeWeather(Parcel in) {
        this.gateWayId = in.readString();
        this.temperature = in.readString();
        this.description = in.readString();
        this.iconPath = in.readString();
    }

    public static final Creator<HomeWeather> CREATOR = new Creator<HomeWeather>() {
        @Override
        public HomeWeather createFromParcel(Parcel source) {
            return new HomeWeather(source);
        }

        @Override
        public HomeWeather[] newArray(int size) {
            return new HomeWeather[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
