/*
 * Parameter holder for update calls: auth, name, mobile, dob, gender, picture, relation details
 * and flat location strings. forumId and momentId are primitive ints, so unlike the String fields
 * they default to 0, not null, and cannot signal "unset".
 */
package com.teltero.pinknblue.servermanager.requestmodel;

public class PutRequestModel {
    public String auth;
    public String name;
    public String mobile;
    public String dob;
    public String childId;
    public String genderId;
    public String childPic;
    public String type;
    public String relationId;
    public String othersInfo;
    public String locationAddressTitle;
    public String locationNumber;
    public String locationStreet2;
    public String locationLatitude;
    public String locationLongitude;
    public String locationPin;
    public String locationCountry;
    public String locationState;
    public String locationCity;
    public int forumId;
    public int momentId;
}
