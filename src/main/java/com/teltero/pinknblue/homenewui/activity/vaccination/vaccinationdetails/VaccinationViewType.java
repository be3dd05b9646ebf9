/*
 * Integer codes matched against each section model's type to choose its row layout.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

public interface VaccinationViewType {
    int TYPE_TITLE1 = 0;
    int TYPE_TITLE2 = 1;
    int TYPE_VIDEO = 2;
    int TYPE_BLOG = 3;
}
