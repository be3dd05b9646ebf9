package com.teltero.pinknblue.homenewui.activity.favorite.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of the user's favourite hospitals ("v1/hospital/favourite/page/{page}").
 */
public class FavoriteHospitalModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Data> data = null;

    /**
     * A missing flag reads as false.
     */
    public boolean isSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Never null, so callers can add it to their list directly.
     */
    public List<Data> getData() {
        // An absent "data" gives a new empty list on each call, so items added to that list are
        // not kept in the model.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One favourite hospital. tagsCount is the number of facilities listed for it; type is set by
     * the screen, not read from JSON.
     */
    public static class Data {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        @SerializedName("tags_count")
        private Integer tagsCount;

        /**
         * It is transient, so Gson neither reads nor writes it; it stays null until setType is
         * called.
         */
        private transient String type;

        public Integer getId() {
            return id;
        }

        public String getName() {
            // A missing or empty name reads as "", so it can be shown without a null check.
            return TextUtils.isEmpty(name) ? "" : name;
        }

        /**
         * Contact number(s), comma separated when there are several; may be null.
         */
        public String getNumber() {
            return number;
        }

        /**
         * A missing count reads as 0.
         */
        public int getTagsCount() {
            return tagsCount == null ? 0 : tagsCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
