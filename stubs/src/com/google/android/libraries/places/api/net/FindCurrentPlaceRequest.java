/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): asks
 * for the place the device is at, with the given fields.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class FindCurrentPlaceRequest {
    private final List<Place.Field> placeFields;

    private FindCurrentPlaceRequest(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public static Builder builder(List<Place.Field> placeFields) {
        return new Builder(placeFields);
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public static class Builder {
        private final List<Place.Field> placeFields;

        private Builder(List<Place.Field> placeFields) {
            this.placeFields = placeFields;
        }

        public FindCurrentPlaceRequest build() {
            return new FindCurrentPlaceRequest(placeFields);
        }
    }
}
