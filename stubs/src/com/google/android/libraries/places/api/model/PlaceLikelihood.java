/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): a
 * place the device may be at, and how likely that is (0 to 1).
 */
package com.google.android.libraries.places.api.model;

public class PlaceLikelihood {
    private final Place place;
    private final double likelihood;

    public PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() {
        return place;
    }

    public double getLikelihood() {
        return likelihood;
    }
}
