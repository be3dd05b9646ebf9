// Stand-in for com.google.firebase.dynamiclinks.PendingDynamicLinkData (firebase-dynamic-links). This is a
// plain stand-in, not Google's code.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** The deep link read from an incoming dynamic link. */
public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
