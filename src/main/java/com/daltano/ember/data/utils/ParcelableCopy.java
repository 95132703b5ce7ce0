package com.daltano.ember.data.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copies through a Parcel: the object is written and read back, so the copy shares no
 * Parcelable member with the original.
 */
public class ParcelableCopy {

    /**
     * The class name is written with the object, so a subclass (e.g. GroupDevice for a Zone) is
     * rebuilt by its own CREATOR. Fields left out of writeToParcel keep their defaults in the
     * copy.
     */
    public static <T extends Parcelable> T copy(T source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(source, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(source.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
