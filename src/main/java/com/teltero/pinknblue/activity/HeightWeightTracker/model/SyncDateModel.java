package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the height and weight sync-date call: when the server last changed the child records
 * and the growth tips, as "yyyy-MM-dd HH:mm:ss". WorkManagerCheckingDataSync compares these with
 * the stored times to decide what to download again.
 */
public class SyncDateModel {

    /**
     * Boxed so that a reply without the key stays null here instead of failing; getSuccess turns
     * that null into false.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no "data" object, so callers must check it before reading either
     * time.
     */
    @SerializedName("data")
    private Data data;

    /**
     * A missing "success" key reads as false.
     */
    public boolean getSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Kept as the server's text and never parsed here; either time is null when its key is
         * absent.
         */
        @SerializedName("hw_child_records_updated_at")
        private String hwChildRecordsUpdatedAt;
        @SerializedName("hw_tips_updated_at")
        private String hwTipsUpdatedAt;

        public String getHwChildRecordsUpdatedAt() {
            return hwChildRecordsUpdatedAt;
        }

        public String getHwTipsUpdatedAt() {
            return hwTipsUpdatedAt;
        }
    }
}
