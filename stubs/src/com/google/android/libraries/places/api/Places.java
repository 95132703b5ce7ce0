/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served):
 * keeps the API key the app passes and creates the clients. Google's server is not reachable here,
 * so the client works on the device (see PlacesClient); the key is kept as given and sent nowhere.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient(context);
    }
}
