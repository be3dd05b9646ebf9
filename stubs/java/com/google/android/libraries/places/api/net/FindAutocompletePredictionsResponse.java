// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (Places
// SDK for Android), which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The predictions an autocomplete request returned. The stand-in service never answers a request,
 * so only a test builds one.
 */
public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> predictions;

    private FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    /** For tests: a response holding the given predictions. */
    public static FindAutocompletePredictionsResponse newInstance(List<AutocompletePrediction> predictions) {
        return new FindAutocompletePredictionsResponse(
                Collections.unmodifiableList(new ArrayList<>(predictions)));
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
