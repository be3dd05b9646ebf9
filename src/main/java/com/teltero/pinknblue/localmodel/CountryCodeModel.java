/*
 * Holds one country's code, name and abbreviation, set once through the constructor; there are no
 * setters.
 */
package com.teltero.pinknblue.localmodel;

public class CountryCodeModel {

    String countryCode;
    String countryName;
    String countryAbbreviation;

    public String getCountryAbbreviation() {
        return countryAbbreviation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * The argument order is code, name, abbreviation; swapping two of the strings still compiles
     * without error.
     */
    public CountryCodeModel(String countryCode, String countryName, String countryAbbreviation) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.countryAbbreviation = countryAbbreviation;
    }
}
