// Replacement for Siren's SirenVersionCheckType (com.eggheadgames; the library is not served).
package com.eggheadgames.siren;

/** How often the version file is fetched: every call, or at most once a day / a week. */
public enum SirenVersionCheckType {
    IMMEDIATELY(0L), DAILY(24L * 60 * 60 * 1000), WEEKLY(7L * 24 * 60 * 60 * 1000);

    private final long intervalMillis;

    SirenVersionCheckType(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** Shortest time between two checks. */
    public long getIntervalMillis() {
        return intervalMillis;
    }
}
