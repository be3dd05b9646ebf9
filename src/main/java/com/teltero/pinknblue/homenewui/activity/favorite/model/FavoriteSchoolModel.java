package com.teltero.pinknblue.homenewui.activity.favorite.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of the user's favourite schools ("v1/school/favourite/page/{page}").
 */
public class FavoriteSchoolModel {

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
        // An absent "data" gives a new empty list on each call, so items added to it are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One favourite school; the accessor names follow the JSON keys.
     */
    public static class Data {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        /**
         * Here the count is a number, while the grouped favourites response keeps the school
         * facility count as text.
         */
        @SerializedName("facility_count")
        private Integer facility_count;
        @SerializedName("board_type")
        private String board_type;

        public Integer getId() {
            return id;
        }

        public String getName() {
            // A missing or empty name reads as "".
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
        public int getFacility_count() {
            return facility_count == null ? 0 : facility_count;
        }

        public String getBoard_type() {
            return board_type;
        }
    }
}
