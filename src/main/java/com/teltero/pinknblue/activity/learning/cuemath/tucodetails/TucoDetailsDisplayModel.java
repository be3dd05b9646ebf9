package com.teltero.pinknblue.activity.learning.cuemath.tucodetails;

import android.text.TextUtils;

/**
 * One TUCO package card: its name, grade range, class counts, coupon, prices (all as the server's
 * text), description and the links used to register for it.
 */
public class TucoDetailsDisplayModel {
    /**
     * All packages of one row share this name, and the row takes its title from its first package.
     */
    private String name;
    private String garde;
    private String classesPerWeek;
    private String classesPerMonths;
    private String couponCode;
    private String couponDuration;
    /**
     * A null or empty description hides its line on the card.
     */
    private String description;
    /**
     * Shown as given with no sign added, unlike the prices, which get "Rs. " in front.
     */
    private String discountPercentage;
    private String discountPrice;
    private String pnbPrice;
    /**
     * A bare amount: the card shows "999" as "Rs. 999".
     */
    private String price;
    private String registrationLink;
    /**
     * Only a fallback for getRegisterUrl; when the link is empty and this is unset too, the tap
     * reports this value unchanged, null included.
     */
    private String urlTuco;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Grade range of the package's course, e.g. "6-10".
     */
    public String getGarde() {
        return garde;
    }

    public void setGarde(String garde) {
        this.garde = garde;
    }

    public String getClassesPerWeek() {
        return classesPerWeek;
    }

    public void setClassesPerWeek(String classesPerWeek) {
        this.classesPerWeek = classesPerWeek;
    }

    public String getClassesPerMonths() {
        return classesPerMonths;
    }

    public void setClassesPerMonths(String classesPerMonths) {
        this.classesPerMonths = classesPerMonths;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPnbPrice() {
        return pnbPrice;
    }

    public void setPnbPrice(String pnbPrice) {
        this.pnbPrice = pnbPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegistrationLink() {
        return registrationLink;
    }

    public void setRegistrationLink(String registrationLink) {
        this.registrationLink = registrationLink;
    }

    /**
     * The TUCO page the offer screen was opened with; the same for every package.
     */
    public String getUrlTuco() {
        return urlTuco;
    }

    public void setUrlTuco(String urlTuco) {
        this.urlTuco = urlTuco;
    }

    /**
     * The page a tap on the package opens: its own registration link, or the TUCO page when the
     * package has none.
     */
    public String getRegisterUrl() {
        // TextUtils.isEmpty treats null and "" alike, so both fall back; a link of " " counts as
        // set and is used.
        return TextUtils.isEmpty(registrationLink) ? urlTuco : registrationLink;
    }
}
