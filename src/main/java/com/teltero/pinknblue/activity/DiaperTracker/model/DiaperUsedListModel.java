package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

/**
 * One diaper change as listed on the diaper dashboard: who logged it, the brand and size used,
 * their price, the type (wet or soil) and when it was used.
 */
public class DiaperUsedListModel {
    /**
     * The ids are boxed, so any of them is null when the reply lacks it, and unboxing it would
     * throw.
     */
    private Integer userId;
    private Integer brandId;
    private String brandName;
    private String image;
    private Integer sizeId;
    private String sizeName;
    private String price;
    private String diaperType;
    private String usageDate;
    private String usageTime;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Image path of the brand, joined to the cloud URL when shown; "" when missing.
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getSizeId() {
        return sizeId;
    }

    public void setSizeId(Integer sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getPrice() {
        // Kept as the text that was received, so it has to be parsed before any sum.
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiaperType() {
        // Not defaulted, so it may be null; compare it with a constant on the left to avoid a
        // NullPointerException.
        return diaperType;
    }

    public void setDiaperType(String diaperType) {
        this.diaperType = diaperType;
    }

    public String getUsageDate() {
        // Null and empty both read as "", so the date and time can be joined or parsed without a
        // null check.
        return TextUtils.isEmpty(usageDate) ? "" : usageDate;
    }

    public void setUsageDate(String usageDate) {
        this.usageDate = usageDate;
    }

    public String getUsageTime() {
        return TextUtils.isEmpty(usageTime) ? "" : usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }
}
