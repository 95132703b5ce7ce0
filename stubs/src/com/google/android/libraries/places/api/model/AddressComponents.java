/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served): the
 * parts of a place's address.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public class AddressComponents {
    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
