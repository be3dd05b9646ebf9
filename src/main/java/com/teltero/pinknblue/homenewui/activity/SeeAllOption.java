/*
 * Two integer codes: 0 for the top view and 1 for the bottom view.
 */
package com.teltero.pinknblue.homenewui.activity;

public interface SeeAllOption {

    int TYPE_TOP_VIEW = 0;
    int TYPE_BOTTOM_VIEW = 1;
}
