// Stand-in for com.amazonaws.regions.Regions (AWS SDK for Android, aws-android-sdk-core). This is a plain
// stand-in, not Amazon's code.
package com.amazonaws.regions;

/** AWS regions, by their standard names (the ones this app uses). */
public enum Regions {
    /**
     * Fewer regions than the SDK's enum, so fromName throws here for names the SDK lists, such as
     * us-gov-west-1.
     */
    US_EAST_1("us-east-1"),
    US_EAST_2("us-east-2"),
    US_WEST_1("us-west-1"),
    US_WEST_2("us-west-2"),
    AP_SOUTH_1("ap-south-1"),
    AP_NORTHEAST_1("ap-northeast-1"),
    AP_NORTHEAST_2("ap-northeast-2"),
    AP_SOUTHEAST_1("ap-southeast-1"),
    AP_SOUTHEAST_2("ap-southeast-2"),
    CA_CENTRAL_1("ca-central-1"),
    CN_NORTH_1("cn-north-1"),
    EU_CENTRAL_1("eu-central-1"),
    EU_WEST_1("eu-west-1"),
    EU_WEST_2("eu-west-2"),
    EU_WEST_3("eu-west-3"),
    SA_EAST_1("sa-east-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The region with the given name; IllegalArgumentException for a name not listed. */
    public static Regions fromName(String regionName) {
        for (Regions region : values()) {
            if (region.name.equals(regionName)) {
                return region;
            }
        }
        throw new IllegalArgumentException("Cannot create enum from " + regionName + " value!");
    }
}
