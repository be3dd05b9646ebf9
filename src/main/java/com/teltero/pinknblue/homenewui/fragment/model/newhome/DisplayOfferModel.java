/*
 * Holds one home offer in mutable fields that are set after the no-argument constructor. The two
 * id getters unbox nullable Integers with 0 as the fallback. Every string getter except getTitle
 * turns null or empty into "", so display and filter code can read them without null checks. The
 * title and the int type come back as set, and type starts at 0.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One offer of the home "offer" section. superCategoryId is the offer's category id and
 * filterOptions the product filter the offer applies when opened.
 */
public class DisplayOfferModel {

    /**
     * Kept as an Integer so that an absent id stays distinct from 0 inside the class; getOfferId
     * hides that difference.
     */
    private Integer offerId;
    private String offerType;
    private Integer superCategoryId;
    private String name;
    private String image;
    private String filterOptions;
    private String title;
    private int type;
    private int mainPosition;

    public DisplayOfferModel() {

    }

    /**
     * A missing id reads as 0.
     */
    public int getOfferId() {
        // Checked before unboxing, because returning a null Integer as an int would throw
        // NullPointerException.
        return offerId == null ? 0 : offerId;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public String getOfferType() {
        return TextUtils.isEmpty(offerType) ? "" : offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * A missing id reads as 0.
     */
    public int getSuperCategoryId() {
        // Same null-to-0 rule as getOfferId, so an offer with no category reads as category 0.
        return superCategoryId == null ? 0 : superCategoryId;
    }

    public void setSuperCategoryId(Integer superCategoryId) {
        this.superCategoryId = superCategoryId;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Never null, so callers can call replace on it.
     */
    public String getFilterOptions() {
        return TextUtils.isEmpty(filterOptions) ? "" : filterOptions;
    }

    public void setFilterOptions(String filterOptions) {
        this.filterOptions = filterOptions;
    }

    public String getTitle() {
        // Returned raw, so unlike the other text fields it may be null.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
