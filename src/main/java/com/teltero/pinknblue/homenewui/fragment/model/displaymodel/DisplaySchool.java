package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

/**
 * Display holder for one school entry of a home or favourites school card. Type 0 is a school and
 * type 1 the trailing "see all" tile.
 */
public class DisplaySchool {

    private String id;
    private String schoolName;
    private String facilities;
    private String contactNumber;
    private String boardType;
    /**
     * Defaults to 0, so an unset type counts as a school entry.
     */
    private int type;
    private int randomBG;
    private String randomTextColor;

    public DisplaySchool() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned as set and may be null. Unlike getFacilities, it has no "" fallback.
     */
    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * The facility count as text; never null, an unset value gives "".
     */
    public String getFacilities() {
        return TextUtils.isEmpty(facilities) ? "" : facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    /**
     * The contact number and board type are also returned raw and may be null.
     */
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getBoardType() {
        return boardType;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public int getType() {
        return type;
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
