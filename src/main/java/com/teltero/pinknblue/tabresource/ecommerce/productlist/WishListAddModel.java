/*
 * Plain data holder describing one product for a wish-list add.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist;

public class WishListAddModel {
    public String product_id, type, name, path, url;
    public Integer price, quantity, vendor_id;
}
