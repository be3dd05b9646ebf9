/*
 * Holds one favourite product as Gson parses it, with vendor id, product id, quantity, path, URL,
 * price and name, each returned unchanged by its getter.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("vendor_id")
    @Expose
    public Integer vendorId;
    /**
     * Kept as text in this model, while vendorId is numeric.
     */
    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;
    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("url")
    @Expose
    public String url;
    /**
     * An Integer, so a JSON price with a fraction will not parse into it.
     */
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("name")
    @Expose
    public String name;

    public String getProductId() {
        return productId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public Integer getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public Integer getVendorId() {
        return vendorId;
    }


}
