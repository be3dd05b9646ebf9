// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK for Android), which
// is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/** Requests to the Places service; results arrive as play-services Tasks. */
public interface PlacesClient {

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
