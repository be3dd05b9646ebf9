// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse (Places SDK for Android),
// which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** The place a fetch returned. The stand-in service never answers a fetch, so only a test builds one. */
public final class FetchPlaceResponse {

    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    /** For tests: a response holding the given place. */
    public static FetchPlaceResponse newInstance(Place place) {
        return new FetchPlaceResponse(place);
    }

    public Place getPlace() {
        return place;
    }
}
