/*
 * String labels for the shopping, learning and sign-up display types.
 */
package com.teltero.pinknblue.activity.loyaltypoints;

public interface KCCDisplayType {

    String KKC_TYPE_SHOPPING = "Shopping";
    String KKC_TYPE_LEARNING = "Learning";
    String KKC_TYPE_SIGN_UP = "SignUp";

}
