/*
 * Stand-in for Google Places SDK for Android (com.google.android.libraries.places, not served).
 * Google's server cannot be reached here, so the answers are worked out on the device:
 * - findCurrentPlace: one place at the device's last known location (from LocationManager), named
 *   and addressed by the Geocoder when the device has one; it fails when no location is known.
 * - findAutocompletePredictions: one prediction for the text typed. The text is split on commas
 *   into street, town, region and country (with more than four parts the leading ones make up the
 *   street). Its place id carries these parts and a position inside the location restriction: the
 *   device location when it lies inside, else the middle of the box.
 * - fetchPlace: reads such a place id back into a place.
 * The tasks returned are already complete; their listeners run on the main thread.
 */
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PlacesClient {
    private static final String ID_SCHEME = "place";
    private static final String ID_AUTHORITY = "typed";
    private static final String TYPE_ROUTE = "route";
    private static final String TYPE_LOCALITY = "locality";
    private static final String TYPE_REGION = "administrative_area_level_1";
    private static final String TYPE_COUNTRY = "country";
    /** The types of the parts of a typed address, in the order they are typed. */
    private static final String[] PART_TYPES = {TYPE_ROUTE, TYPE_LOCALITY, TYPE_REGION, TYPE_COUNTRY};

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        Location location;
        try {
            location = lastKnownLocation();
        } catch (SecurityException e) {
            return failure("No permission to read the device location");
        }
        if (location == null) {
            return failure("The device location is not known");
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        List<AddressComponent> components = new ArrayList<>();
        String name = null;
        String address = null;
        Address found = geocode(location);
        if (found != null) {
            addComponent(components, found.getThoroughfare(), TYPE_ROUTE);
            addComponent(components, found.getLocality(), TYPE_LOCALITY);
            addComponent(components, found.getAdminArea(), TYPE_REGION);
            addComponent(components, found.getCountryName(), TYPE_COUNTRY);
            name = found.getFeatureName();
            if (found.getMaxAddressLineIndex() >= 0) {
                address = found.getAddressLine(0);
            }
        }
        if (TextUtils.isEmpty(address)) {
            address = components.isEmpty() ? latLng.latitude + ", " + latLng.longitude : joinNames(components);
        }
        if (TextUtils.isEmpty(name)) {
            name = address;
        }
        Place place = place(request.getPlaceFields(), name, address, components, latLng);
        List<PlaceLikelihood> likelihoods = Collections.singletonList(new PlaceLikelihood(place, 1.0));
        return Tasks.forResult(FindCurrentPlaceResponse.newInstance(likelihoods));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        if (request.getQuery() != null) {
            for (String part : request.getQuery().split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        if (!parts.isEmpty()) {
            // With more than four parts, all but the last three are the street.
            int streetParts = Math.max(1, parts.size() - 3);
            List<String> names = new ArrayList<>();
            names.add(TextUtils.join(", ", parts.subList(0, streetParts)));
            names.addAll(parts.subList(streetParts, parts.size()));
            Uri.Builder placeId = new Uri.Builder().scheme(ID_SCHEME).authority(ID_AUTHORITY);
            for (int i = 0; i < names.size(); i++) {
                placeId.appendQueryParameter(PART_TYPES[i], names.get(i));
            }
            LatLng latLng = positionIn(request.getLocationRestriction());
            if (latLng != null) {
                placeId.appendQueryParameter("lat", String.valueOf(latLng.latitude));
                placeId.appendQueryParameter("lng", String.valueOf(latLng.longitude));
            }
            predictions.add(new AutocompletePrediction(placeId.build().toString()));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Uri placeId = Uri.parse(request.getPlaceId() == null ? "" : request.getPlaceId());
        if (!ID_SCHEME.equals(placeId.getScheme()) || !ID_AUTHORITY.equals(placeId.getAuthority())) {
            return failure("Unknown place id: " + request.getPlaceId());
        }
        List<AddressComponent> components = new ArrayList<>();
        for (String type : PART_TYPES) {
            addComponent(components, placeId.getQueryParameter(type), type);
        }
        if (components.isEmpty()) {
            return failure("Unknown place id: " + request.getPlaceId());
        }
        LatLng latLng = null;
        String lat = placeId.getQueryParameter("lat");
        String lng = placeId.getQueryParameter("lng");
        if (lat != null && lng != null) {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }
        Place place = place(request.getPlaceFields(), components.get(0).getName(), joinNames(components), components, latLng);
        return Tasks.forResult(FetchPlaceResponse.newInstance(place));
    }

    /** The most recent last known location of any enabled provider, or null. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** The device location if it lies inside the box, else the middle of the box. */
    private LatLng positionIn(RectangularBounds bounds) {
        LatLng device = null;
        try {
            Location location = lastKnownLocation();
            if (location != null) {
                device = new LatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (SecurityException e) {
            device = null;
        }
        if (bounds == null || (device != null && bounds.contains(device))) {
            return device;
        }
        return bounds.getCenter();
    }

    private Address geocode(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private static void addComponent(List<AddressComponent> components, String name, String type) {
        if (!TextUtils.isEmpty(name)) {
            components.add(new AddressComponent(name, Collections.singletonList(type)));
        }
    }

    private static String joinNames(List<AddressComponent> components) {
        List<String> names = new ArrayList<>();
        for (AddressComponent component : components) {
            names.add(component.getName());
        }
        return TextUtils.join(", ", names);
    }

    /** A place holding only the fields asked for. */
    private static Place place(List<Place.Field> fields, String name, String address,
                               List<AddressComponent> components, LatLng latLng) {
        return new Place(
                fields.contains(Place.Field.NAME) ? name : null,
                fields.contains(Place.Field.ADDRESS) ? address : null,
                fields.contains(Place.Field.ADDRESS_COMPONENTS) ? new AddressComponents(components) : null,
                fields.contains(Place.Field.LAT_LNG) ? latLng : null);
    }

    private static <T> Task<T> failure(String message) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, message)));
    }
}
