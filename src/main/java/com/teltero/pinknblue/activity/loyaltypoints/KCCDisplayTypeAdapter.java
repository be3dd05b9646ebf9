/*
 * Integer codes 0 to 2 for the shopping, learning and sign-up types.
 */
package com.teltero.pinknblue.activity.loyaltypoints;

public interface KCCDisplayTypeAdapter {

    int KKC_TYPE_SHOPPING = 0;
    int KKC_TYPE_LEARNING = 1;
    int KKC_TYPE_SIGN_UP = 2;

}
