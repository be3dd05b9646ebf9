package com.teltero.pinknblue.servermanager.responsemodel.rfproductitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the product detail request: one product with its variants (other colours and sizes,
 * each a product of its own id). Prices and ids are kept as the text the server sent.
 */
public class RfProductItem {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * Null when the reply has no "data".
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * The product.
     */
    public static class Data {

        /**
         * Ids and prices stay text. Parse them before doing arithmetic, e.g. "499" becomes 499.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("brand")
        @Expose
        private String brand;
        @SerializedName("seller")
        @Expose
        private String seller;
        @SerializedName("path")
        @Expose
        private String path;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("mrp_price")
        @Expose
        private String mrp_price;
        @SerializedName("discount_percentage")
        @Expose
        private String discount_percentage;
        @SerializedName("vendor_id")
        @Expose
        private String vendor_id;
        /**
         * Primitive: a missing key reads as 0 in the cart.
         */
        @SerializedName("quantity")
        @Expose
        private int quantity;
        /**
         * Primitive: a missing key reads as false, that is, no cash on delivery.
         */
        @SerializedName("is_cod")
        @Expose
        private boolean is_cod;
        /**
         * Written only through setIs_favourite. Primitive, so a missing key reads as false.
         */
        @SerializedName("is_favourite")
        @Expose
        private boolean is_favourite;
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("hex_code")
        @Expose
        private String hex_code;
        /**
         * This default covers a missing key. A JSON null replaces it, and getSpecifications
         * catches that.
         */
        @SerializedName("specifications")
        @Expose
        private String[] specifications = new String[0];
        /**
         * No default: null, not empty, when the key is missing.
         */
        @SerializedName("available_color")
        @Expose
        private Available_color[] available_color;
        /**
         * No default, so null when the key is missing, as with the colours.
         */
        @SerializedName("available_size")
        @Expose
        private Available_size[] available_size;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getBrand() {
            return brand;
        }

        public String getSeller() {
            return seller;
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

        public String getMrp_price() {
            return mrp_price;
        }

        public String getDiscount_percentage() {
            return discount_percentage;
        }

        public String getVendor_id() {
            return vendor_id;
        }

        /**
         * How many of it the user has in the cart.
         */
        public int getQuantity() {
            return quantity;
        }

        /**
         * Changes only this object; nothing is sent to the server.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        /**
         * Whether cash on delivery is offered.
         */
        public boolean getIs_cod() {
            return is_cod;
        }

        /**
         * Whether the product is on the user's wishlist.
         */
        public void setIs_favourite(boolean is_favourite) {
            this.is_favourite = is_favourite;
        }

        public String getSize() {
            return size;
        }

        public String getColor() {
            return color;
        }

        public String getHex_code() {
            return hex_code;
        }

        /**
         * Empty, not null, when the key is missing.
         */
        public String[] getSpecifications() {
            return specifications == null ? new String[0] : specifications;
        }

        /**
         * Null when the product has no colour variants.
         */
        public Available_color[] getAvailable_color() {
            return available_color;
        }

        /**
         * Null when the product has no size variants.
         */
        public Available_size[] getAvailable_size() {
            return available_size;
        }
    }

    /**
     * A colour variant: the product id to load for it, its name and hex code. The screens also
     * build one for the product itself.
     */
    public class Available_color {

        /**
         * As an inner, non-static class, an instance built outside this class needs an enclosing
         * RfProductItem, as in reply.new Available_color().
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("hex_code")
        @Expose
        private String hex_code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getHex_code() {
            return hex_code;
        }

        public void setHex_code(String hex_code) {
            this.hex_code = hex_code;
        }
    }

    /**
     * A size variant: the product id to load for it and its size text. The screens also build one
     * for the product itself.
     */
    public class Available_size {

        /**
         * Also an inner class, so code outside needs an enclosing RfProductItem to create one, as
         * in reply.new Available_size().
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("size")
        @Expose
        private String size;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
