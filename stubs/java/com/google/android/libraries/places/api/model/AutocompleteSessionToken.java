// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (Places SDK for
// Android), which is not served here in a usable version. This is a plain stand-in, not Google's code.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the autocomplete requests of one search session. */
public final class AutocompleteSessionToken {

    private final String value;

    private AutocompleteSessionToken(String value) {
        this.value = value;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return value;
    }
}
