/*
 * Bundles one home with its settings, the current user's access and two long version numbers into
 * a single Parcelable. Nested objects travel through writeParcelable and readParcelable, so Home,
 * Setting and UserAccess must themselves be Parcelable; the two longs follow them.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeDetail extends BaseEntity implements Parcelable {

    private Home homes;
    private Setting settings;
    private UserAccess curAccess;
    /**
     * Both versions stay 0 until set.
     */
    private long wifiVersion;
    private long mcuVersion;

    public Home getHomes() {
        return homes;
    }

    public void setHomes(Home homes) {
        this.homes = homes;
    }

    public Setting getSettings() {
        return settings;
    }

    public void setSettings(Setting settings) {
        this.settings = settings;
    }

    public UserAccess getCurAccess() {
        return curAccess;
    }

    public void setCurAccess(UserAccess curAccess) {
        this.curAccess = curAccess;
    }

    public long getWifiVersion() {
        return wifiVersion;
    }

    public void setWifiVersion(long wifiVersion) {
        this.wifiVersion = wifiVersion;
    }

    public long getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(long mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its data, and a null field is
        // written as null; the order homes, settings, curAccess, then the two longs must match the
        // Parcel constructor.
        dest.writeParcelable(this.homes, flags);
        dest.writeParcelable(this.settings, flags);
        dest.writeParcelable(this.curAccess, flags);
        dest.writeLong(this.wifiVersion);
        dest.writeLong(this.mcuVersion);
    }

    public HomeDetail() {
    }

    protected HomeDetail(Parcel in) {
        // Each readParcelable gets its own class's loader so the recorded class name can be
        // resolved.
        this.homes = in.readParcelable(Home.class.getClassLoader());
        this.settings = in.readParcelable(Setting.class.getClassLoader());
        this.curAccess = in.readParcelable(UserAccess.class.getClassLoader());
        this.wifiVersion = in.readLong();
        this.mcuVersion = in.readLong();
    }

    public static final Creator<HomeDetail> CREATOR = new Creator<HomeDetail>() {
        @Override
        public HomeDetail createFromParcel(Parcel source) {
            return new HomeDetail(source);
        }

        @Override
        public HomeDetail[] newArray(int size) {
            return new HomeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
