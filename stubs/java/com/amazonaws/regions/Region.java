// Stand-in for com.amazonaws.regions.Region (AWS SDK for Android, aws-android-sdk-core). This is a plain
// stand-in, not Amazon's code.
package com.amazonaws.regions;

/** A region an AWS client is set to. */
public final class Region {

    private final Regions region;

    private Region(Regions region) {
        this.region = region;
    }

    public static Region getRegion(Regions region) {
        if (region == null) {
            return null;
        }
        return new Region(region);
    }

    public String getName() {
        return region.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && ((Region) other).region == region;
    }

    @Override
    public int hashCode() {
        return region.hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
