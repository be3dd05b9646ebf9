// Replacement for Siren's SirenAlertType (com.eggheadgames; the library is not served).
package com.eggheadgames.siren;

/**
 * How a newer version is announced: FORCE (alert with only "Update"), OPTION ("Update" or
 * "Next time"), SKIP (also "Skip this version") or NONE (no alert; the listener's
 * onDetectNewVersionWithoutAlert is called).
 */
public enum SirenAlertType {
    FORCE, OPTION, SKIP, NONE
}
