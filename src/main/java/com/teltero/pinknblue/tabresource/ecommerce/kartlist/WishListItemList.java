package com.teltero.pinknblue.tabresource.ecommerce.kartlist;

import java.util.List;

/**
 * One page of the favourite products ("/ecom/item/wishlist/list/page/{page}"). It has the same
 * shape as the cart list: count is the total number of favourites, cart the items of this page.
 */
public class WishListItemList {

    private boolean success;
    private String message;
    /**
     * Total favourites over all pages, so it can be larger than this page's list.
     */
    private int count;
    /**
     * Called cart because the JSON key is the same as in the cart list; the items are favourites.
     */
    private List<Wishlist> cart;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    /**
     * Null when the reply has no "cart" key.
     */
    public List<Wishlist> getCart() {
        return cart;
    }

    /**
     * One favourite product as it was added: name, image path, shop url, price and vendor.
     */
    public static class Wishlist {
        private String product_id;
        private String name;
        private String path;
        private String url;
        private int price;
        private int vendor_id;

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
    }
}
