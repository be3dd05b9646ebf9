package com.teltero.pinknblue.tabresource.hospital.hospitalfilter.locationhospital;

/**
 * One place offered in the hospital filter's location list: its name and coordinates, which are
 * sent as the search centre when the place is picked.
 */
public class LocationHospitalModel {

    private String locationName;
    /**
     * Boxed, so an unset coordinate is null rather than 0, which is itself a valid latitude and
     * longitude.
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
