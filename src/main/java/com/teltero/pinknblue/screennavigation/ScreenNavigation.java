/*
 * Screen identifiers kept as string constants. Each value matches its field name, so a stored or
 * passed name compares equal to the constant it came from.
 */
package com.teltero.pinknblue.screennavigation;

public interface ScreenNavigation {

    String SPLASHSCREEN="SPLASHSCREEN";
    String ON_BOARDING_SCREEN="ON_BOARDING_SCREEN";
    String REGISTER_SCREEN="REGISTER_SCREEN";
    String INTRODUCTION_SCREEN="INTRODUCTION_SCREEN";
    String OTP_VERIFICATION_SCREEN="OTP_VERIFICATION_SCREEN";
    String CHILD_PROFILE_SCREEN="CHILD_PROFILE_SCREEN";
    String CREATE_CHILD_PROFILE_SCREEN="CREATE_CHILD_PROFILE_SCREEN";
    String CREATE_ACCOUNT_SCREEN="CREATE_ACCOUNT_SCREEN";

    String HOME_SCREEN="HOME_SCREEN";
    String PRIVACY_POLICY_SCREEN="PRIVACY_POLICY_SCREEN";
    String INVITATION_SCREEN="INVITATION_SCREEN";

}
