/*
 * Holds the product-list query that getProductList fills; optional fields stay null unless a
 * filter, sort, search or banner value is set.
 */
package com.teltero.pinknblue.tabresource.ecommerce.productlist;

public class ProductQueryModel {
    public Integer child_id;
    public Integer gender_id;
    public Integer age;
    public Integer category_ids;
    public String color_ids;
    public String search;
    public Integer page_index;
    public Integer discount;
    public Boolean is_stock;
    public String sort_by;
    public String sort_order;
    public Integer offers_id;
    Integer banner_id;
    String brand;

}
