// Stand-in for com.google.android.libraries.places.api.model.LocationBias (Places SDK for Android), which
// is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.model;

/** An area that autocomplete results are biased towards. */
public interface LocationBias {
}
