/*
 * Holds an expert suggestion response as Gson parses it: a success flag, a message and a list of
 * Expert entries. Each entry describes one piece of content with its links, view and like counts,
 * duration, update time, category and image. Gson fills the public fields through their
 * SerializedName keys, and the getters return them unchanged, except getType, which works out a
 * content kind from the duration.
 */
package com.teltero.pinknblue.servermanager.responsemodel.expertsuggestion;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpertSuggestionServer {

    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;
    /**
     * Stays null unless the JSON carries an expert array.
     */
    @SerializedName("expert")
    public ArrayList<Expert> expert = null;

    /**
     * Returns the boxed flag as parsed, so it is null when the response has no success key, and a
     * caller that unboxes it must allow for that.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Expert> getExpert() {
        return expert;
    }

    public class Expert {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("url")
        public String url;
        @SerializedName("website_url")
        public String websiteUrl;
        @SerializedName("view_count")
        public Integer viewCount;
        @SerializedName("like_count")
        public Integer likeCount;
        /**
         * Besides being shown as is, this field is the only input getType looks at.
         */
        @SerializedName("duration")
        public String duration;
        @SerializedName("last_updated")
        public String lastUpdated;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("category_id")
        public Integer categoryId;
        @SerializedName("image")
        public String image;

        public String getUrl() {
            return url;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public String getDuration() {
            return duration;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getImage() {
            return image;
        }

        /**
         * Classifies the entry only by whether duration is null: a missing or JSON-null duration
         * gives "BLOG", and any other value, even an empty string, gives "VIDEO".
         */
        public String getType()
        {
            if (duration == null){
                return "BLOG";
            }
            else {
                return "VIDEO";
            }
        }
    }

}
