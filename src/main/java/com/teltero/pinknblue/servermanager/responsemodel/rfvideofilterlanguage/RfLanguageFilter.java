package com.teltero.pinknblue.servermanager.responsemodel.rfvideofilterlanguage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the category list of the video resource, used as the language filter of videos.
 */
public class RfLanguageFilter {

    @SerializedName("success")
    @Expose
    private boolean success;
    /**
     * A JSON null replaces this default. The getter then returns a fresh empty list on each call,
     * so additions to it are lost.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    /**
     * Empty, not null, when the key is missing.
     */
    public List<Datum> getLanguageListData() {
        return data == null ? new ArrayList<Datum>() : data;
    }

    /**
     * One language: its id (as text) and name.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        /**
         * The id stays text, as sent.
         */
        public String getLanguageId() {
            return id;
        }

        public String getLanguageName() {
            return name;
        }
    }
}
