package com.teltero.pinknblue.tabresource.ecommerce.kartlist;

import java.util.List;

/**
 * One page of the shopping cart ("/ecom/item/cart/list/page/{page}"). Field names are the JSON
 * keys: count is the total number of items in the cart, cart the items of this page.
 */
public class KartItemList {

    private boolean success;
    private String message;
    private int count;
    private List<Cart> cart;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<Cart> getCart() {
        return cart;
    }

    /**
     * One cart item: the product as it was added (name, image path, shop url, unit price and
     * vendor) and the quantity chosen, which the server keeps as text.
     */
    public static class Cart {
        private String product_id;
        private String name;
        private String path;
        private String url;
        private int price;
        private int vendor_id;
        private String quantity;

        public String getProduct_id() {
            return product_id;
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

        public int getPrice() {
            return price;
        }

        public int getVendor_id() {
            return vendor_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
