/*
 * A mutable holder with a getter and setter for each field and nothing derived. Only getName turns
 * null or empty into "". Every other text getter returns what was set, which is null by default.
 * Price and quantity are strings, so callers must parse them before doing arithmetic.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

/**
 * One favourite product as shown on the favourites screen. Type 0 is a product card and type 1
 * the trailing "see more" tile. Ids, price and quantity are kept as text.
 */
public class DisplayFavoritesProductModel {

    /**
     * Both ids are strings, so comparisons need equals rather than ==.
     */
    private String productId;
    private String vendorId;
    private String name;
    private String path;
    private String price;
    private String quantity;
    private String url;
    private String createdAt;
    /**
     * Starts at 0, so an item that is never given a type is treated as a product card, not the
     * "see more" tile.
     */
    private int type;
    private int mainPosition;

    public DisplayFavoritesProductModel() {

    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null; there is no empty-string fallback here, unlike getName.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returned exactly as stored, with no formatting or currency handling.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
