// Stand-in for the Places SDK client implementation (Places SDK for Android), which is not served here.
// This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * The client {@link Places#createClient} returns. The Places service can't be reached here, so each
 * request gives a failed Task holding an {@link ApiException} whose status says so.
 */
final class UnavailablePlacesClient implements PlacesClient {

    static final String UNAVAILABLE_MESSAGE = "The Places service is not available here";

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(unavailable());
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forException(unavailable());
    }

    private static ApiException unavailable() {
        return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, UNAVAILABLE_MESSAGE));
    }
}
