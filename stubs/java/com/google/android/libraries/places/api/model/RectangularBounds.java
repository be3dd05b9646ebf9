// Stand-in for com.google.android.libraries.places.api.model.RectangularBounds (Places SDK for Android),
// which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A latitude/longitude rectangle given by its south-west and north-east corners. */
public final class RectangularBounds implements LocationBias {

    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        if (southwest == null || northeast == null) {
            throw new NullPointerException("Both corners are required.");
        }
        return new RectangularBounds(southwest, northeast);
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }
}
