package com.teltero.pinknblue.activity.documentLocker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the document category list: the categories a document folder can be filed under.
 */
public class DocumentCategoryModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no "data" array, so callers must check before iterating.
     */
    @SerializedName("data")
    private List<Datum> data;

    /**
     * A missing "success" key reads as false.
     */
    public boolean getSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Boxed, so a category sent without an id gives null and unboxing it would throw.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
