package com.teltero.pinknblue.servermanager.responsemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's e-commerce order history.
 */
public class PurchaseItemList {

    /**
     * This is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * The explicit null default means a reply without "order" gives null, not an empty list.
     */
    @SerializedName("order")
    @Expose
    private List<Order> order = null;

    public boolean getSuccess() {
        return success;
    }

    /**
     * Null when the key is missing.
     */
    public List<Order> getOrder() {
        return order;
    }

    /**
     * One ordered product. Serializable so the history list can hand it to the details screen.
     * Prices and ids are kept as the text the server sent.
     */
    public static class Order implements Serializable {

        /**
         * Every field is a String, so serializing an Order for the details screen needs nothing
         * more from its fields.
         */
        @SerializedName("product_id")
        @Expose
        private String product_id;
        @SerializedName("vendor_id")
        @Expose
        private String vendor_id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("path")
        @Expose
        private String path;
        @SerializedName("url")
        @Expose
        private String url;
        /**
         * The price and quantity are text. Parse them before any arithmetic, and handle text that
         * is not a number.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        /**
         * The status is kept as the server's text and is not mapped to any fixed set here.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * "yyyy-MM-dd HH:mm:ss"; the date part is what the screens show.
         */
        @SerializedName("datetime")
        @Expose
        private String datetime;

        public String getProduct_id() {
            return product_id;
        }

        public String getVendor_id() {
            return vendor_id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getStatus() {
            return status;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
