// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth), which is not served here. This is a
// plain stand-in, not Google's code.
package com.google.firebase.auth;

/** A Firebase user. The stand-in never creates one; only a test does. */
public class FirebaseUser {

    private final String uid;

    /** For tests: a user with the given uid. */
    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
