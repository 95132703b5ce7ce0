/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): one
 * suggestion for the text typed, named by the place id that fetchPlace takes.
 */
package com.google.android.libraries.places.api.model;

public class AutocompletePrediction {
    private final String placeId;

    public AutocompletePrediction(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
