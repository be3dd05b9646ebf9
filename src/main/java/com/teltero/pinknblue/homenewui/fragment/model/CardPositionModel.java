package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the home listing's "card_position" order: the card type key (for
 * example "video", "blog" or "ecom_banner") and whether that card may repeat on later cycles.
 */
public class CardPositionModel {

    @SerializedName("type")
    private String type;
    /**
     * Boxed so a missing key stays null, which getRepetition reads as false.
     */
    @SerializedName("repetition")
    private Boolean repetition;

    /**
     * Never null, so callers can read its length; a missing type gives "".
     */
    public String getType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    /**
     * A missing value reads as false, so the card shows once.
     */
    public boolean getRepetition() {
        return repetition != null && repetition;
    }
}
