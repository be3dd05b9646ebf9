// Replacement for Siren's ISirenListener (com.eggheadgames; the library is not served).
package com.eggheadgames.siren;

/** Told what the version check found and what the user did with the update alert. */
public interface ISirenListener {

    /** An update alert is being shown. */
    void onShowUpdateDialog();

    /** The user chose to update; the store page is being opened. */
    void onLaunchGooglePlay();

    /** The user chose to skip this version; it is not offered again. */
    void onSkipVersion();

    /** The user closed the alert ("Next time"). */
    void onCancel();

    /** A newer version exists and the alert type is NONE; {@code message} describes it. */
    void onDetectNewVersionWithoutAlert(String message);

    /** The version file could not be fetched or read. */
    void onError(Exception e);
}
