// Stand-in for com.google.android.gms.location.places.PlaceBuffer (legacy play-services-places), which
// is not served here. This is a plain stand-in, not Google's code.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a legacy place lookup: a status and the places found. The stand-in service never
 * answers a lookup, so only a test builds one.
 */
public class PlaceBuffer implements Result {

    private final Status status;
    private final List<Place> places;

    /** For tests: a buffer with the given status and places. */
    public PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places != null ? new ArrayList<>(places) : new ArrayList<>();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Lacks the real buffer's getCount and release.
     */
    public Place get(int index) {
        return places.get(index);
    }
}
