/*
 * Holds the parsed JSON reply for one vaccination dose: a success flag, a message and a Data
 * object with dates, status, dose fields, text, an image and lists of linked Video and Blog
 * entries. Gson fills the fields through their @SerializedName keys, and the getters return them
 * unchanged. There are two exceptions: Video.isFavourite asks Utils for a locally stored flag on
 * every call, and Blog.getImage turns a null or empty image into an empty string.
 */
package com.teltero.pinknblue.servermanager.responsemodel.vaccintionDetails;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaccinationDetails {


    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;

    public Data getData() {
        return data;
    }


    /**
     * Returns the boxed value as stored, so it is null when the reply has no success key, and
     * unboxing that null into a boolean throws NullPointerException.
     */
    public Boolean isSuccess() {
        return success;
    }


    public String getMessage() {
        return message;
    }

    public class Data {

        /**
         * Both dates are kept as the raw strings the server sent; nothing here parses or compares
         * them.
         */
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("completed_date")
        @Expose
        public String completedDate;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("dose_id")
        @Expose
        public Integer doseId;
        /**
         * Boxed Integer, so it is null when the key is missing rather than 0.
         */
        @SerializedName("is_parent")
        @Expose
        public Integer isParent;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("prevent")
        @Expose
        public String prevent;
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * Null, not empty, when the reply has no video key or sends null for it; the same holds
         * for blog below.
         */
        @SerializedName("video")
        @Expose
        public List<Video> video = null;
        @SerializedName("blog")
        @Expose
        public List<Blog> blog = null;

        public String getDate() {
            return date;
        }

        public String getCompletedDate() {
            return completedDate;
        }

        public String getStatus() {
            return status;
        }

        public Integer getDoseId() {
            return doseId;
        }

        public Integer getIsParent() {
            return isParent;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPrevent() {
            return prevent;
        }

        public String getImage() {
            return image;
        }

        public List<Video> getVideo() {
            return video;
        }

        public List<Blog> getBlog() {
            return blog;
        }
    }

    public class Video {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("website_url")
        @Expose
        public String websiteUrl;
        @SerializedName("duration")
        @Expose
        public String duration;


        /**
         * Not read by isFavourite(), which works out its result afresh on each call; this public
         * field is a separate slot that only direct field access sees.
         */
        public boolean isFavourite;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * The result comes from Utils.setFavouriteItemFromLocal, keyed by the id as text and the
         * type "video"; for example, id 42 is passed as "42", and a null id becomes the text
         * "null".
         */
        public boolean isFavourite() {
            return Utils.setFavouriteItemFromLocal(id + "", "video");
        }
    }

    public class Blog {
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        /**
         * TextUtils.isEmpty is true for both null and "", so callers never receive null here.
         */
        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }
    }
}
