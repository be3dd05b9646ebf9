package com.teltero.pinknblue.tabresource.school.filtersschool.location;

/**
 * One place offered in the school filter's location list: its name and coordinates, which are
 * sent as the search centre when the place is picked.
 */
public class LocationFilterModel {

    private String locationName;
    /**
     * Boxed, so a place without coordinates keeps null; unboxing it throws, so callers must check
     * first.
     */
    private Float latitude;
    private Float longitude;

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }
}
