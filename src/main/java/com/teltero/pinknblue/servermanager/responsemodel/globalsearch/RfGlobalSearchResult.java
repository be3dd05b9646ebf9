/*
 * Gson fills this search reply: one Data object whose seven groups each map a JSON array to a list
 * of a small hit class. Each group's field starts as an empty ArrayList, and each getter also
 * swaps a null field for a fresh empty list. Readers therefore get a list both when the key is
 * missing and when it is sent as null. Apart from the product hit's string id, the hit classes use
 * primitive ints and booleans, so absent numbers read as 0 and absent flags as false.
 */
package com.teltero.pinknblue.servermanager.responsemodel.globalsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the global search ("searchAll"): the hits grouped by kind. Every group defaults to an
 * empty list, because the search dialog walks each of them without a null check.
 */
public class RfGlobalSearchResult {

    /**
     * Unlike the groups inside it, Data has no default, so getData() returns null when the key is
     * absent; callers must check this before calling the group getters.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The hit groups.
     */
    public static class Data {

        /**
         * The initial empty list covers a missing key; an explicit null in the JSON still
         * overwrites it, and the getters handle that case.
         */
        @SerializedName("product")
        @Expose
        private List<Product> product = new ArrayList<>();
        @SerializedName("video")
        @Expose
        private List<Video> video = new ArrayList<>();
        @SerializedName("blog")
        @Expose
        private List<Blog> blog = new ArrayList<>();
        /**
         * Declared as ArrayList rather than List, so getSchool() hands back the concrete type;
         * changing it to List also changes that method's signature for its callers.
         */
        @SerializedName("school")
        @Expose
        private ArrayList<School> school = new ArrayList<>();
        @SerializedName("hospital")
        @Expose
        private List<Hospital> hospital = new ArrayList<>();
        @SerializedName("moment")
        @Expose
        private List<Moment> moment = new ArrayList<>();
        @SerializedName("forum")
        @Expose
        private List<Forum> forum = new ArrayList<>();

        public List<Product> getProduct() {
            // The replacement list is new on each call and is not stored, so items added to it
            // while the field is null are lost by the next call.
            return product == null ? new ArrayList<Product>() : product;
        }

        public List<Video> getVideo() {
            return video == null ? new ArrayList<Video>() : video;
        }

        public List<Blog> getBlog() {
            return blog == null ? new ArrayList<Blog>() : blog;
        }

        public ArrayList<School> getSchool() {
            return school == null ? new ArrayList<School>() : school;
        }

        public List<Hospital> getHospital() {
            return hospital == null ? new ArrayList<Hospital>() : hospital;
        }

        public List<Moment> getMoment() {
            return moment == null ? new ArrayList<Moment>() : moment;
        }

        public List<Forum> getForum() {
            return forum == null ? new ArrayList<Forum>() : forum;
        }
    }

    /**
     * A shopping hit: the partner store to search in, and the product's price and brand.
     */
    public static class Product {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("our_partners_image")
        @Expose
        private String our_partners_image;
        @SerializedName("search_url")
        @Expose
        private String search_url;
        /**
         * The price is an int here, while order and diaper prices elsewhere are text; a missing
         * price reads as 0.
         */
        @SerializedName("price")
        @Expose
        private int price;
        @SerializedName("brand")
        @Expose
        private String brand;
        /**
         * An absent vendor_id reads as 0 and cannot be told apart from a real 0.
         */
        @SerializedName("vendor_id")
        @Expose
        private int vendorId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOur_partners_image() {
            return our_partners_image;
        }

        public String getSearch_url() {
            return search_url;
        }

        public int getPrice() {
            return price;
        }

        public String getBrand() {
            return brand;
        }

        public int getVendorId() {
            return vendorId;
        }
    }

    /**
     * A video hit.
     */
    public static class Video {

        /**
         * Ids are primitive ints in the video, blog, school, hospital, moment and forum hits, so a
         * missing id becomes 0; only the product hit keeps its id as text.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("website_url")
        @Expose
        private String websiteUrl;
        /**
         * A missing flag reads as false.
         */
        @SerializedName("is_favourite")
        @Expose
        private boolean isFavourite;
        @SerializedName("like_count")
        @Expose
        private int likeCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public boolean getIsFavourite() {
            return isFavourite;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }

    /**
     * A blog hit.
     */
    public static class Blog {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("url")
        @Expose
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A school hit.
     */
    public static class School {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A hospital hit.
     */
    public static class Hospital {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A moment hit.
     */
    public static class Moment {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A forum topic hit, with its counts and whether the user liked it.
     */
    public static class Forum {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("path")
        @Expose
        private String path;
        @SerializedName("comment_count")
        @Expose
        private int comment_count;
        @SerializedName("view_count")
        @Expose
        private int view_count;
        @SerializedName("like_count")
        @Expose
        private int like_count;
        /**
         * Kept as the server's text; no date format is applied here.
         */
        @SerializedName("updated_at")
        @Expose
        private String updated_at;
        /**
         * Whether the current user liked this topic; false when the key is absent.
         */
        @SerializedName("is_like_forum")
        @Expose
        private boolean is_like_forum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getView_count() {
            return view_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isIs_like_forum() {
            return is_like_forum;
        }
    }
}
