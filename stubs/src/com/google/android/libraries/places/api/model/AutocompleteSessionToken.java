/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): a
 * token that groups the queries of one search session.
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public class AutocompleteSessionToken {
    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
