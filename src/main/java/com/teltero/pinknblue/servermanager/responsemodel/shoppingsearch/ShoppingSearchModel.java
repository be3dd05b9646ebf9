/*
 * Holds a shopping search response parsed by Gson: a success flag, a message and a list of Datum
 * results. Each result carries an id, a name, images, a plain url, a search url and an affiliate
 * id. Fields are matched to JSON keys by @SerializedName, and the getters return them as parsed,
 * so any of them may be null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.shoppingsearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoppingSearchModel {

    /**
     * Null, not empty, when the response lacks a data key.
     */
    @SerializedName("data")
    public ArrayList<Datum> data = null;
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * Boxed Boolean: null when success is missing, and unboxing that in a condition throws a
     * NullPointerException.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so creating one outside parsing needs an enclosing model, as in
     * model.new Datum().
     */
    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("our_partners_image")
        public String ourPartnersImage;
        @SerializedName("feature_brand_image")
        public String featureBrandImage;
        @SerializedName("category_image")
        public String categoryImage;
        @SerializedName("url")
        public String url;
        @SerializedName("order")
        public Integer order;
        /**
         * Kept as a String, unlike the Integer id above.
         */
        @SerializedName("affiliate_id")
        public String affiliateId;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Kept apart from url; the class stores both and never fills one from the other.
         */
        @SerializedName("search_url")
        public String searchUrl;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOurPartnersImage() {
            return ourPartnersImage;
        }

        public String getFeatureBrandImage() {
            return featureBrandImage;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public String getUrl() {
            return url;
        }

        public Integer getOrder() {
            return order;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getAffiliateId() {
            return affiliateId;
        }

        public String getSearchUrl() {
            return searchUrl;
        }
    }

}
