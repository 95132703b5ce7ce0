/*
 * Bundles an int original id with a list of CopySchedule entries and parcels them, with the list
 * carried as typed entries rebuilt through CopySchedule.CREATOR.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CopyScheduleParam extends BaseEntity implements Parcelable {
    private int originalId;
    private List<CopySchedule> zoneVos;

    public int getOriginalId() {
        return originalId;
    }

    public void setOriginalId(int originalId) {
        this.originalId = originalId;
    }

    public List<CopySchedule> getZoneVos() {
        return zoneVos;
    }

    public void setZoneVos(List<CopySchedule> zoneVos) {
        this.zoneVos = zoneVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.originalId);
        // writeTypedList stores no class names, only each entry's own fields; a null list is
        // written as a -1 count and comes back null from createTypedArrayList, while an empty list
        // comes back as an empty ArrayList.
        dest.writeTypedList(this.zoneVos);
    }

    public CopyScheduleParam() {
    }

    protected CopyScheduleParam(Parcel in) {
        this.originalId = in.readInt();
        this.zoneVos = in.createTypedArrayList(CopySchedule.CREATOR);
    }

    public static final Parcelable.Creator<CopyScheduleParam> CREATOR = new Parcelable.Creator<CopyScheduleParam>() {
        @Override
        public CopyScheduleParam createFromParcel(Parcel source) {
            return new CopyScheduleParam(source);
        }

        @Override
        public CopyScheduleParam[] newArray(int size) {
            return new CopyScheduleParam[size];
        }
    };
}
