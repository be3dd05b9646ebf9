package com.teltero.pinknblue.tabresource.ecommerce;

/**
 * An interface data set for storing different key values refer to which screen we're coming from
 */

public interface ProductListComingFrom {

    /**
     * Keys telling the product list which screen opened it; the values may be compared as strings,
     * so changing them can break that matching.
     */
    String E_COMM_SUB_CATEGORY = "e_comm_sub_category";
    String E_COMM_PRODUCT_LIST = "e_comm_product_list";
    String E_COMM_GLOBAL_SEARCH = "e_comm_global_search";
    String E_COMM_HOME = "e_comm_home";
}
