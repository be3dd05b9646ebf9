// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth), which is not served here. This is a
// plain stand-in, not Google's code.
package com.google.firebase.auth;

/** The result of a sign-up or sign-in. The stand-in never produces one. */
public interface AuthResult {
}
