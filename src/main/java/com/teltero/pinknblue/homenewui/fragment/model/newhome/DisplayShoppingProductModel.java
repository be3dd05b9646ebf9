/*
 * Holds one home shopping product in mutable fields that are set after the no-argument
 * constructor. The price and MRP getters unbox nullable Integers to 0, and getName turns null or
 * empty into "". The remaining getters, including the Integer vendor id, return their fields
 * exactly as set.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One product of the home shopping section, copied from a product list page. Prices are whole
 * rupees; path is a full image URL.
 */
public class DisplayShoppingProductModel {

    private String id;
    private String name;
    private String brand;
    /**
     * Both prices are nullable; a product with neither one set reads as 0 and 0 through the
     * getters.
     */
    private Integer price;
    private Integer mrpPrice;
    private Integer vendorId;
    private String path;
    private String url;
    private int mainPosition;

    public DisplayShoppingProductModel() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * A missing price reads as 0.
     */
    public int getPrice() {
        return price == null ? 0 : price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public int getMrpPrice() {
        // Same null-to-0 rule as getPrice; without the check, unboxing a null would throw
        // NullPointerException.
        return mrpPrice == null ? 0 : mrpPrice;
    }

    public void setMrpPrice(Integer mrpPrice) {
        this.mrpPrice = mrpPrice;
    }

    public Integer getVendorId() {
        // Returned as an Integer, so callers must handle null themselves.
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
