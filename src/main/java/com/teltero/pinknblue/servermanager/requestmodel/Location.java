/*
 * Address fields of a place, with latitude, longitude and pin all kept as strings and not parsed
 * or checked.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

public class Location {
    public String address_title;
    public String number;
    public String street2;
    public String longitude;
    public String pin;
    public String country;
    public String state;
    public String city;
    public String latitude;
}
