package com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the review list of a school or hospital. Each review also carries the place's average
 * rating after it.
 */
public class RfReviewList {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null when the key is missing.
     */
    public List<Datum> getReviewList() {
        return data;
    }

    /**
     * One review with its writer.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("user_image")
        @Expose
        private String userImage;
        /**
         * Boxed: null when a review has no rating, so unboxing to float would throw.
         */
        @SerializedName("rating")
        @Expose
        private Float rating;
        @SerializedName("review")
        @Expose
        private String review;
        /**
         * Text, not a number, so parse it, e.g. "4.5" becomes 4.5f. The same value repeats in
         * every review, so any one row gives it.
         */
        @SerializedName("average_rating")
        @Expose
        private String averageRating;
        /**
         * UTC "yyyy-MM-dd HH:mm:ss".
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public Integer getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getUserImage() {
            return userImage;
        }

        public Float getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        /**
         * The place's average rating as decimal text, e.g. "4.5".
         */
        public String getAverageRating() {
            return averageRating;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
