/*
 * Holds one row of the offer list: package texts, the discount offer and coupon code for the
 * header and footer rows, and, on the first grid package, the list of all grid packages. getType
 * turns the display type string into the adapter's view type, falling back to the stored type
 * field.
 */
package com.teltero.pinknblue.activity.learning.vadantu;

import android.text.TextUtils;

import java.util.ArrayList;

public class VedantuDisplaymodel {

    /**
     * Fallback view type, returned only when displayType matches none of the five known strings.
     * It defaults to 0.
     */
    int type;
    String name;
    String displayType;
    String title;
    String discount;
    String description;
    String url;
    String gradeTitle;
    /**
     * Set by the activity only on the first grid package of an entry; null everywhere else.
     */
    ArrayList<VedantuDisplaymodel> vedantuDisplaymodels;


    public String getGradeTitle() {
        return gradeTitle;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public ArrayList<VedantuDisplaymodel> getVedantuDisplaymodels() {
        return vedantuDisplaymodels;
    }

    public void setVedantuDisplaymodels(ArrayList<VedantuDisplaymodel> vedantuDisplaymodels) {
        this.vedantuDisplaymodels = vedantuDisplaymodels;
    }

    /**
     * The comparison is exact and case-sensitive: "grid" gives 1, but "Grid" or a null display
     * type gives the type field. Example: "image" gives 4 and "text" gives 3.
     */
    public int getType() {
        if (TextUtils.equals("image",displayType)) {
            return 4;
        }
        else if (TextUtils.equals("single",displayType)) {
            return 0;
        } else if (TextUtils.equals("grid",displayType)) {
            return 1;
        }
        else if (TextUtils.equals("list",displayType)) {
            return 2;
        }
        else if (TextUtils.equals("text",displayType)) {
            return 3;
        }

        return type;
    }

    /**
     * Filled only on the activity's image header and text footer rows.
     */
    String discountOffer;
    String couponCode;

    public String getDiscountOffer() {
        return discountOffer;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDiscountOffer(String discountOffer) {
        this.discountOffer = discountOffer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VedantuDisplaymodel() {
    }

    /**
     * This shorter constructor leaves gradeTitle null; the seven-argument one below also sets it.
     */
    public VedantuDisplaymodel(String name, String displayType, String title, String discount, String description, String url) {
        this.name = name;
        this.displayType = displayType;
        this.title = title;
        this.discount = discount;
        this.description = description;
        this.url = url;
    }

    public VedantuDisplaymodel(String name, String displayType, String title, String discount, String description, String url,String gradeTitle) {
        this.name = name;
        this.displayType = displayType;
        this.title = title;
        this.discount = discount;
        this.description = description;
        this.url = url;
        this.gradeTitle = gradeTitle;
    }

    public String getName() {
        return name;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
