/*
 * Holds one hospital entry for display: an id, a name, a facility count and a contact number as
 * strings, plus an int type and colour values set by callers. Constructors build an empty entry, a
 * type-only entry, or one with all text fields plus type. Getters return stored values, except
 * that the facilities text defaults to "" and can be turned into a counted label.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

public class DisplayHospital {

    String id;
    String hospitalName;
    String facilities;
    String contactNumber;
    int type;
    /**
     * The background value is an int while the text colour is a String. Neither is generated here;
     * callers supply both.
     */
    int randomBG;
    private String randomTextColor;


    public DisplayHospital() {

    }

    /**
     * Builds an entry with only type set. Every string stays null, so getHospitalName and
     * getContactNumber return null until they are set.
     */
    public DisplayHospital(int type) {

        this.type = type;
    }

    public DisplayHospital(String id, String hospitalName, String facilities, String contactNumber, int type) {
        this.id = id;
        this.hospitalName = hospitalName;
        this.facilities = facilities;
        this.contactNumber = contactNumber;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getFacilities() {
        return TextUtils.isEmpty(facilities) ? "" : facilities;
    }

    /**
     * Parses facilities as an int: "3" gives "3 Facilities", "1" gives "1 Facility", and "0" or a
     * negative number gives "". Null or empty text also gives "", but non-numeric text such as
     * "two" makes Integer.parseInt throw NumberFormatException.
     */
    public String getFacilitiesCount() {
        String facilitiesCount = "";
        if (null != facilities && facilities.length() > 0) {
            if (Integer.parseInt(facilities) > 1) {
                facilitiesCount = facilities + " Facilities";
            }
            if (Integer.parseInt(facilities) == 1) {
                facilitiesCount = facilities + " Facility";
            }
        }
        return facilitiesCount;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRandomBG() {
        return randomBG;
    }

    public void setRandomBG(int randomBG) {
        this.randomBG = randomBG;
    }

    public String getRandomTextColor() {
        return randomTextColor;
    }

    public void setRandomTextColor(String randomTextColor) {
        this.randomTextColor = randomTextColor;
    }
}
