/*
 * Integer view-type codes for the four video home section kinds; they must stay distinct because
 * they select layouts in switches.
 */
package com.teltero.pinknblue.tabresource.videos;

public interface VideoHomeType {

    int VIDEO_HOME_TAG = 0;
    int VIDEO_HOME_SEARCH = 1;
    int VIDEO_HOME_TRENDING = 2;
    int VIDEO_HOME_CHANNEL = 3;
}
