/*
 * Maps a server reply listing one child's notifications into objects through Gson, with a success
 * flag, a message, a count and a list of Datum entries. Each Datum turns its numeric fields into
 * strings for display. getType sends the raw "type" string through getNotificationType, which
 * compares it against a fixed table of exact strings and returns a numeric code, or -1 when
 * nothing matches.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfnotificationbychild;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfNotificationByChild {


    @SerializedName("success")
    @Expose
    public Boolean success;


    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("count")
    @Expose
    public Integer count;

    /**
     * data
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    /**
     * Unboxes the Boolean, so a reply without "success" makes this call throw
     * NullPointerException.
     */
    public boolean isSuccess() {
        return success;
    }

    public List<Datum> getNotificationList() {
        return data;
    }

    /**
     * The count is the server's own figure and is never derived from the size of the data list.
     */
    public Integer getCount() {
        return count;
    }

    /**
     * One notification entry. The JSON key "message" fills description and "created_at" fills
     * date, so field names here differ from the keys.
     */
    public static class Datum {

        /**
         * id
         */
        @SerializedName("id")
        @Expose
        public Integer id;

        /**
         * title
         */
        @SerializedName("title")
        @Expose
        public String title;

        /**
         * message
         */
        @SerializedName("message")
        @Expose
        public String description;

        /**
         * is_read
         */
        @SerializedName("is_read")
        @Expose
        public Integer isRead;

        /**
         * notify type
         */
        @SerializedName("type")
        @Expose
        public String type;

        /**
         * child id
         */
        @SerializedName("child_id")
        @Expose
        public int childId;

        /**
         * notify resource id
         */
        @SerializedName("resource_id")
        @Expose
        public Integer resourceId;

        /**
         * create notification date
         */
        @SerializedName("created_at")
        @Expose
        public String date;

        /**
         * url
         */
        @SerializedName("url")
        @Expose
        public String url;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the "created_at" text unparsed.
         */
        public String getDate() {
            return date;
        }

        /**
         * String concatenation turns a null isRead into the text "null", while a value of 1
         * becomes "1".
         */
        public String getIsRead() {
            return "" + isRead;
        }

        /**
         * A missing "id" key gives "null", not an empty string.
         */
        public String getId() {
            return "" + id;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns the title field, not the type field.
         */
        public String getTypeStr() {
            return title;
        }

        /**
         * A null or unlisted type string gives -1.
         */
        public int getType() {
            return getNotificationType(this.type);
        }


        /**
         * Maps the server notification type string to its numeric type, or -1 if unknown.
         */
        public int getNotificationType(String type) {

            // TextUtils.equals compares whole strings, case-sensitively, and returns false when
            // type is null. The checks run top to bottom and the first match wins, so "Moment"
            // maps only to itself, never to "Moment Comment". The codes are not in ascending
            // order, and no string maps to 9, 12 or 14.
            if (TextUtils.equals("Kids Sharing", type)) {
                return 8;
            } else if (TextUtils.equals("Vaccination is due", type)) {
                return 13;
            } else if (TextUtils.equals("Moment Draft", type)) {
                return 3;
            } else if (TextUtils.equals("Forum Commented", type)) {
                return 4;
            } else if (TextUtils.equals("Moment Comment", type)) {
                return 5;
            } else if (TextUtils.equals("Moment Like", type)) {
                return 6;
            } else if (TextUtils.equals("Moment", type)) {
                return 7;
            } else if (TextUtils.equals("Forum Liked", type)) {
                return 10;
            } else if (TextUtils.equals("Forum Created", type)) {
                return 25;
            } else if (TextUtils.equals("Forum for you", type)) {
                return 11;
            } else if (TextUtils.equals("Reminder", type)) {
                return 1;
            } else if (TextUtils.equals("Invitation is pending", type)) {
                return 2;
            } else if (TextUtils.equals("Videos Trending", type)) {
                return 15;
            } else if (TextUtils.equals("Videos Channel", type)) {
                return 16;
            } else if (TextUtils.equals("Medical help nearby", type)) {
                return 17;
            } else if (TextUtils.equals("Schools nearby", type)) {
                return 18;
            } else if (TextUtils.equals("Blog Trending", type)) {
                return 19;
            } else if (TextUtils.equals("Reminder Create", type)) {
                return 20;
            } else if (TextUtils.equals("Moment Create", type)) {
                return 21;
            } else if (TextUtils.equals("Review", type)) {
                return 22;
            } else if (TextUtils.equals("Vaccination All", type)) {
                return 23;
            } else if (TextUtils.equals("Vaccination Upcoming", type)) {
                return 24;
            } else if (TextUtils.equals("Invitation is rejected", type)) {
                return 26;
            } else if (TextUtils.equals("Invitation is accepted", type)) {
                return 27;
            } else if (TextUtils.equals("Blog Home", type)) {
                return 28;
            } else if (TextUtils.equals("Tip Of the day", type)) {
                return 29;
            } else if (TextUtils.equals("Video Detail", type)) {
                return 30;
            } else if (TextUtils.equals("Blog Detail", type)) {
                return 31;
            } else if (TextUtils.equals("CUSTOM", type)) {
                return 32;
            } else if (TextUtils.equals("Webview", type)) {
                return 33;
            } else if (TextUtils.equals("Quiz", type)) {
                return 34;
            } else if (TextUtils.equals("Vaccination at home", type)) {
                return 35;
            } else if (TextUtils.equals("DAIPER_HOME", type)) {
                return 36;
            } else if (TextUtils.equals("HEALTH_HOME", type)) {
                return 37;
            } else if (TextUtils.equals("LOCKER_HOME", type)) {
                return 38;
            } else if (TextUtils.equals("Q_AND_A_HOME", type)) {
                return 39;
            } else if (TextUtils.equals("REMINDER_CREATE", type)) {
                return 40;
            } else if (TextUtils.equals("HOSPITAL_HOME", type)) {
                return 41;
            } else if (TextUtils.equals("ADD_RELATIVE", type)) {
                return 42;
            } else if (TextUtils.equals("FORUM_CREATE", type)) {
                return 43;
            } else if (TextUtils.equals("SHOPPING", type)) {
                return 44;
            } else if (TextUtils.equals("LEARNING_LISTING", type)) {
                return 45;
            } else if (TextUtils.equals("VEDANTU_COURSES_LISTING", type)) {
                return 46;
            } else if (TextUtils.equals("EDURIFIC_COURSES_LISTING", type)) {
                return 47;
            } else if (TextUtils.equals("CUEMATH_COURSES_LISTING", type)) {
                return 48;
            } else if (TextUtils.equals("WHITEHATJUNIOR_COURSES_LISTING", type)) {
                return 49;
            }  else if (TextUtils.equals("KIDSCOIN_HOME", type)) {
                return 50;
            } else if (TextUtils.equals("Learing Webview", type)) {
                return 51;
            } else if (TextUtils.equals("Learning Comparison", type)) {
                return 52;
            }
            else if (TextUtils.equals("expecting Parent", type)) {
                return 53;
            }

            // Reached for null, empty or any string not listed above, including one that differs
            // only in case, such as "moment".
            return -1;
        }

        /**
         * A missing "resource_id" key gives the text "null".
         */
        public String getResourceId() {
            return "" + resourceId;
        }

        /**
         * childId is a primitive int, so a missing "child_id" key leaves it 0 and this returns
         * "0", unlike getId, which returns "null".
         */
        public String getChildId() {
            return "" + childId;
        }
    }
}
