/*
 * Immutable holder of one medium label for the medium list.
 */
package com.teltero.pinknblue.tabresource.school.filtersschool.medium;

public class MediumModel {

    private String medium;

    public MediumModel(String medium) {
        this.medium = medium;
    }

    public String getMedium() {
        return medium;
    }
}
