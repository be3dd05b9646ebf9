// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceRequest (Places SDK for Android),
// which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Asks for the given fields of one place, by its id. */
public final class FetchPlaceRequest {

    private final String placeId;
    private final List<Place.Field> placeFields;

    private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
        this.placeId = placeId;
        this.placeFields = placeFields;
    }

    public static Builder builder(String placeId, List<Place.Field> placeFields) {
        return new Builder(placeId, placeFields);
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Field> getPlaceFields() {
        return placeFields;
    }

    public static final class Builder {

        private final String placeId;
        private final List<Place.Field> placeFields;

        private Builder(String placeId, List<Place.Field> placeFields) {
            this.placeId = placeId;
            this.placeFields = placeFields;
        }

        public FetchPlaceRequest build() {
            if (placeId == null || placeId.isEmpty()) {
                throw new IllegalArgumentException("Place ID must not be null or empty.");
            }
            if (placeFields == null) {
                throw new NullPointerException("Place fields must not be null.");
            }
            return new FetchPlaceRequest(placeId, Collections.unmodifiableList(new ArrayList<>(placeFields)));
        }
    }
}
