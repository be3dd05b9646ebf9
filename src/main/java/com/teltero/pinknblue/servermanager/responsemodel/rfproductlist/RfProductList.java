package com.teltero.pinknblue.servermanager.responsemodel.rfproductlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the product list and product offer requests: one page of products.
 */
public class RfProductList {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * A JSON null overwrites this default. getProductList then returns a new empty list each time,
     * and additions to that list are lost.
     */
    @SerializedName("data")
    @Expose
    private List<ProductListModel> data = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    /**
     * Empty, not null, when the key is missing.
     */
    public List<ProductListModel> getProductList() {
        return data == null ? new ArrayList<ProductListModel>() : data;
    }

    /**
     * One product as listed; the screens also build these by hand to open a product's details.
     * Prices are whole rupees.
     */
    public static class ProductListModel {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("brand")
        @Expose
        public String brand;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("url")
        @Expose
        public String url;
        /**
         * Boxed whole rupees, so null when missing and unboxing needs care. Unlike RfProductItem,
         * these are numbers, not text.
         */
        @SerializedName("price")
        @Expose
        public Integer price;
        @SerializedName("mrp_price")
        @Expose
        public Integer mrpPrice;
        /**
         * Boxed like the prices.
         */
        @SerializedName("vendor_id")
        @Expose
        public Integer vendor_id;
    }
}
