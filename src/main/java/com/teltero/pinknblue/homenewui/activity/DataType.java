/*
 * String keys naming home item kinds: reminder, school, hospital, forum and three e-commerce card
 * variants.
 */
package com.teltero.pinknblue.homenewui.activity;

public interface DataType {

    String TYPE_REMINDER = "reminder";
    String TYPE_SCHOOL = "school";
    String TYPE_HOSPITAL = "hospital";
    String TYPE_FORUM = "forum";

    String TYPE_E_COMMERCE_CARD_2_3 = "e_commerce_card_2_3";
    String TYPE_E_COMMERCE_CARD_2_2 = "e_commerce_card_2_2";
    String TYPE_E_COMMERCE_CARD_2_1 = "e_commerce_card_2_1";
}
