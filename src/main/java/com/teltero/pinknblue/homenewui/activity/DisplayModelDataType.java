/*
 * Integer display-type codes, one for each DataType key, with distinct values 0 through 6.
 */
package com.teltero.pinknblue.homenewui.activity;

public interface DisplayModelDataType {

    int DISPLAY_TYPE_SCHOOL = 0;
    int DISPLAY_TYPE_HOSPITAL = 1;
    int DISPLAY_TYPE_FORUM = 2;

    int DISPLAY_TYPE_ECOMMERCE_CARD_2_3 = 3;
    int DISPLAY_TYPE_ECOMMERCE_CARD_2_2 = 4;
    int DISPLAY_TYPE_ECOMMERCE_CARD_2_1 = 5;


    /**
     * Reminder takes 6, after the e-commerce cards, even though DataType lists it first.
     */
    int DISPLAY_TYPE_REMINDER = 6;
}
