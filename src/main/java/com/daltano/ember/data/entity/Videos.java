/*
 * Holds a help video's name, description, cover path and stream path, which are read through
 * getters and passed between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four strings in the same order: name, desc, picPath, videoPath. CREATOR is the static
 * field the framework uses to rebuild the object from a Parcel.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help video: videoPath is streamed with picPath as its cover.
 */
public class Videos extends BaseEntity implements Parcelable {
    private String name;
    private String desc;
    private String picPath;
    private String videoPath;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.picPath);
        dest.writeString(this.videoPath);
    }

    public Videos() {
    }

    protected Videos(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
        this.picPath = in.readString();
        this.videoPath = in.readString();
    }

    /**
     * newArray gives a typed array of the requested size, as the Parcelable contract requires.
     */
    public static final Creator<Videos> CREATOR = new Creator<Videos>() {
        @Override
        public Videos createFromParcel(Parcel source) {
            return new Videos(source);
        }

        @Override
        public Videos[] newArray(int size) {
            return new Videos[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }
}
