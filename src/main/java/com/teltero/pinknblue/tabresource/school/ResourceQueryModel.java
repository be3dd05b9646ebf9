/*
 * Holds optional filters and paging for a resource query; every field starts null, so only the
 * ones assigned carry a value.
 */
package com.teltero.pinknblue.tabresource.school;

public class ResourceQueryModel {
    public Integer user_id = null;
    public Integer child_id = null;
    public Integer category_id = null;
    public String search = null;
    public Integer rating = null;
    public String city = null;
    public String facility_ids = null;
    public Integer page_index = null;
    public String board_type = null;
    public String medium = null;
}
