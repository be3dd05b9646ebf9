// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK for Android), which is not
// served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** A place with the fields a fetch asked for; a field not asked for is null. */
public abstract class Place {

    /** The place fields a request can ask for. */
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG
    }

    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
