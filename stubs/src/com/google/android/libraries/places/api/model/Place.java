/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): a
 * place with the fields a request asked for; the others are null.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    /** The fields a request can ask for. */
    public enum Field {
        NAME,
        ADDRESS,
        ADDRESS_COMPONENTS,
        LAT_LNG
    }

    private final String name;
    private final String address;
    private final AddressComponents addressComponents;
    private final LatLng latLng;

    public Place(String name, String address, AddressComponents addressComponents, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.addressComponents = addressComponents;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
