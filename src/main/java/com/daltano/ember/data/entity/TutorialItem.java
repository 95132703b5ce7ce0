/*
 * Lets a tutorial entry travel in a Parcel, for example in an Intent or Bundle, by writing its
 * three strings and reading them back in the same order.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture tutorial in the list. Its pictures are loaded by id (tutorials/getPics).
 */
public class TutorialItem extends BaseEntity implements Parcelable {
    private String id;
    private String name;
    private String picPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    /**
     * Write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picPath);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one.
     */
    public TutorialItem() {
    }

    /**
     * Reads id, name, picPath in the order writeToParcel wrote them; a new field must go at the
     * same position in both, or values shift into the wrong fields.
     */
    protected TutorialItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.picPath = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR to rebuild items and arrays from a parcel.
     */
    public static final Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        @Override
        public TutorialItem createFromParcel(Parcel source) {
            return new TutorialItem(source);
        }

        @Override
        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors among the fields, so no content flags are set.
        return 0;
    }
}
