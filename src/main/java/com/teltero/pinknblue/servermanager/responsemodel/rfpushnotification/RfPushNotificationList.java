package com.teltero.pinknblue.servermanager.responsemodel.rfpushnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the notification settings request: the user's saved tone and vibration choice per
 * resource type, the same fields the settings screen posts.
 */
public class RfPushNotificationList {

    /**
     * Boxed: null when the key is missing, and unboxing it then throws.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    /**
     * One saved setting.
     */
    public static class Datum {

        @SerializedName("user_id")
        @Expose
        public String userId;
        @SerializedName("tone_name")
        @Expose
        public String toneName;
        @SerializedName("tone_url")
        @Expose
        public String toneUrl;
        /**
         * Text as sent, not a boolean.
         */
        @SerializedName("vibration")
        @Expose
        public String vibration;
        @SerializedName("resources_type_id")
        @Expose
        public String resourcesTypeId;
    }
}
