/*
 * Immutable holder of a single location name string.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.location;

public class LocationModel {

    private String locationName;

    public LocationModel(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
