/*
 * Holds one parsed response with two lists, banners and categories, each item filled from JSON
 * keys through Gson's @SerializedName. Both lists start null and stay null when their key is
 * absent, so callers must null-check them. Banner and Category are non-static inner classes, so
 * every item keeps a reference to an enclosing model, and code that builds one directly must write
 * outer.new Banner(). Besides the JSON fields, each item has a mainPosition that callers can set
 * after parsing.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ECommerceBannerDataModel {

    @SerializedName("banner")
    private List<Banner> banner = null;
    @SerializedName("category")
    private List<Category> category = null;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }


    public class Banner {

        @SerializedName("banner_type")
        private String bannerType;
        @SerializedName("id")
        private Integer id;
        @SerializedName("resource_id")
        private Integer resourceId;
        @SerializedName("path")
        private String path;
        @SerializedName("url")
        private String url;
        int mainPosition;

        public String getPath() {
            return path;
        }

        public Integer getId() {
            return id;
        }

        public Integer getResourceId() {
            // A null resource_id is reported as 0, so unboxing the result never fails; a present
            // value such as 42 passes through.
            return resourceId==null?0:resourceId;
        }

        public String getUrl() {
            // Only null becomes ""; an empty string from the JSON is returned unchanged.
            return url==null?"":url;
        }

        public void setUrl(String url){
            this.url=url;
        }

        public String getBannerType() {
            return bannerType;
        }

        public int getMainPosition() {
            return mainPosition;
        }

        public void setMainPosition(int mainPosition) {
            this.mainPosition = mainPosition;
        }
    }

    public class Category {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("super_category_id")
        private Integer superCategoryId;
        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public Integer getSuperCategoryId() {
            return superCategoryId;
        }

        int mainPosition;

        public int getMainPosition() {
            return mainPosition;
        }

        public void setMainPosition(int mainPosition) {
            this.mainPosition = mainPosition;
        }
    }
}
