/*
 * Holds one facility tag string for FacilityHospitalAdapter to display.
 */
package com.teltero.pinknblue.tabresource.hospital.hospitaldetails.facilityhospitaldetails;

public class FacilityHospitalTags {
    String tags;

    public FacilityHospitalTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }
}
