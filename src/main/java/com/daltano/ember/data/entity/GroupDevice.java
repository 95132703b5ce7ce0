/*
 * Extends Zone with its own copies of device fields, including a list of point attributes, and
 * parcels exactly these fields. The nested Attribute type exists only to be read from and written
 * to the parcel as list entries, and CREATOR here rebuilds a GroupDevice from the same field
 * order.
 */
package com.daltano.ember.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupDevice extends Zone implements Parcelable {
    String zoneid;
    String name;
    boolean isonline;
    int deviceType;
    String uid;
    String mac;
    ArrayList<Attribute> pointDataList;
    String productId;
    String systemType;

    /**
     * Java runs Zone's no-argument constructor first, then this fills only the fields declared
     * here, in the order writeToParcel writes them.
     */
    public GroupDevice(Parcel in) {
        zoneid = in.readString();
        name = in.readString();
        isonline = in.readByte() != 0;
        deviceType = in.readInt();
        uid = in.readString();
        mac = in.readString();
        pointDataList = in.createTypedArrayList(Attribute.CREATOR);
        productId = in.readString();
        systemType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zoneid);
        dest.writeString(name);
        dest.writeByte((byte) (isonline ? 1 : 0));
        dest.writeInt(deviceType);
        dest.writeString(uid);
        dest.writeString(mac);
        dest.writeTypedList(pointDataList);
        dest.writeString(productId);
        dest.writeString(systemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Has no constructor but the Parcel one, so instances come only from unparcelling
     * pointDataList; its order is index, name, value.
     */
    private static class Attribute implements Parcelable {
        protected Attribute(Parcel in) {
            pointIndex = in.readInt();
            pointName = in.readString();
            value = in.readString();
        }

        int pointIndex;
        String pointName;
        String value;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pointIndex);
            dest.writeString(pointName);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
            @Override
            public Attribute createFromParcel(Parcel in) {
                return new Attribute(in);
            }

            @Override
            public Attribute[] newArray(int size) {
                return new Attribute[size];
            }
        };
    }

    public static final Creator<GroupDevice> CREATOR = new Creator<GroupDevice>() {
        @Override
        public GroupDevice createFromParcel(Parcel in) {
            return new GroupDevice(in);
        }

        @Override
        public GroupDevice[] newArray(int size) {
            return new GroupDevice[size];
        }
    };
}
