// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), which is not served here. This is a
// plain stand-in, not Google's code: it never signs anybody in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

/**
 * Email/password sign-up and sign-in. The Firebase Auth service can't be reached here, so both give
 * a failed Task, and there is no current user unless a test sets one with
 * {@link #setCurrentUserForTests(FirebaseUser)}.
 */
public class FirebaseAuth {

    static final String UNAVAILABLE_MESSAGE = "Firebase Auth is not available here";

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static volatile FirebaseUser currentUserForTests;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new FirebaseApiNotAvailableException(UNAVAILABLE_MESSAGE));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new FirebaseApiNotAvailableException(UNAVAILABLE_MESSAGE));
    }

    /** Null, unless a test has set a user with {@link #setCurrentUserForTests(FirebaseUser)}. */
    public FirebaseUser getCurrentUser() {
        return currentUserForTests;
    }

    /** For tests only: makes {@link #getCurrentUser()} return {@code user} (null clears it). */
    public static void setCurrentUserForTests(FirebaseUser user) {
        currentUserForTests = user;
    }
}
