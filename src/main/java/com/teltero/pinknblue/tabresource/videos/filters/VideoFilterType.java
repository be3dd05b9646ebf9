/*
 * Integer codes for the three kinds of video filter: gender, age and language.
 */
package com.teltero.pinknblue.tabresource.videos.filters;

public interface VideoFilterType {
    int GENDER = 0;
    int AGE = 1;
    int LANGUAGE = 2;
}
