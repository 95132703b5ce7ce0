/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): the
 * suggestions for the text typed.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> autocompletePredictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> autocompletePredictions) {
        this.autocompletePredictions = autocompletePredictions;
    }

    public static FindAutocompletePredictionsResponse newInstance(List<AutocompletePrediction> autocompletePredictions) {
        return new FindAutocompletePredictionsResponse(autocompletePredictions);
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return autocompletePredictions;
    }
}
