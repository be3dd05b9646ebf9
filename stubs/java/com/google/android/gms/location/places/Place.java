// Stand-in for com.google.android.gms.location.places.Place (legacy play-services-places), which is not
// served here. This is a plain stand-in, not Google's code.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** A place returned in a {@link PlaceBuffer}. */
public interface Place {

    LatLng getLatLng();
}
