// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Places SDK for
// Android), which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * One autocomplete suggestion: a place id with its full, primary and secondary text. The stand-in
 * service never returns one, so only a test builds one. It holds no matched ranges, so the text
 * getters leave their {@code matchStyle} unapplied.
 */
public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText != null ? primaryText : "";
        this.secondaryText = secondaryText != null ? secondaryText : "";
    }

    /** For tests: a prediction with the given id and texts. */
    public static AutocompletePrediction newInstance(String placeId, String primaryText, String secondaryText) {
        return new AutocompletePrediction(placeId, primaryText, secondaryText);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** Primary and secondary text joined by ", " (just the primary text when there is no secondary). */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }
}
