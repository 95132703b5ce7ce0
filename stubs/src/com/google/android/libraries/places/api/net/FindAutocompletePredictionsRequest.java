/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): asks
 * for suggestions for the text typed, inside a box, within a search session.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

/**
 * A request holding only a query, a location restriction and a session token; unlike the Places
 * SDK's request, its builder has no setters for a location bias or countries.
 */
public class FindAutocompletePredictionsRequest {
    private final String query;
    private final RectangularBounds locationRestriction;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.locationRestriction = builder.locationRestriction;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public RectangularBounds getLocationRestriction() {
        return locationRestriction;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public static class Builder {
        private String query;
        private RectangularBounds locationRestriction;
        private AutocompleteSessionToken sessionToken;

        private Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setLocationRestriction(RectangularBounds locationRestriction) {
            this.locationRestriction = locationRestriction;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
