/*
 * Gson binds success (also taken from the key issuccess), message and user_child_rel_id at the top
 * level, and the nested Datum under data. Datum carries child and inviter details. getMessage and
 * several Datum string getters turn null or empty text into "", while the other getters pass
 * values through unchanged. Datum keeps its own isMale check, which is true only for gender id 4.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class InvitationResponseModel {

    @SerializedName("data")
    private Datum data;

    @SerializedName("message")
    String message;

    public String getMessage() {
        return (TextUtils.isEmpty(message)) ? "" : message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getUserChildRelationId() {
        return userChildRelationId;
    }

    /**
     * alternate lets Gson also take the flag from the key issuccess; getSuccess returns it boxed,
     * so it is null when neither key is present.
     */
    @SerializedName(value = "success", alternate = {"issuccess"})
    public Boolean success;

    @SerializedName("user_child_rel_id")
    Integer userChildRelationId;


    public class Datum {

        @SerializedName("child_id")
        private Integer childId;
        @SerializedName("latitude")
        private Double latitude;
        @SerializedName("longitude")
        private Double longitude;
        /**
         * childName (child_name) and name (name) are separate keys, each with its own getter.
         */
        @SerializedName("child_name")
        public String childName;

        @SerializedName("name")
        public String name;
        /**
         * child_year, child_month and child_day arrive as strings and are passed through unparsed.
         */
        @SerializedName("child_year")
        public String childYear;
        @SerializedName("child_month")
        public String childMonth;
        @SerializedName("child_day")
        public String childDay;
        @SerializedName("invitation_id")
        public Integer invitationId;
        @SerializedName("gender_id")
        private Integer genderId;

        @SerializedName("invite_relationship_id")
        public Integer inviteRelationshipId;

        @SerializedName("invite_user_id")
        public Integer inviteUserId;

        @SerializedName("invite_first_name")
        public String inviteFirstName;
        @SerializedName("invite_last_name")
        public String inviteLastName;
        @SerializedName("dob")
        public String dob;
        @SerializedName("filename")
        public String filename;
        /**
         * Bound to Is_accept_invitation with a capital I; Gson matches keys by exact case.
         */
        @SerializedName("Is_accept_invitation")
        public Integer isAcceptInvitation;

        /**
         * Concatenates genderId into text, so null gives "null" and false; only 4 gives true.
         */
        public boolean isMale() {
            return TextUtils.equals("4", "" + genderId);
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Integer getChildId() {
            return childId;
        }


        public String getChildName() {
            return childName;
        }

        public Integer getInvitaionId() {
            return invitationId;
        }

        public String getChildYear() {
            return childYear;
        }

        public String getChildMonth() {
            return childMonth;
        }

        public String getChildDay() {
            return childDay;
        }

        /**
         * getFilename, getInviteFirstName and getInviteLastName return "" for null or empty
         * values, while getChildName, getName and getDob return null as is.
         */
        public String getFilename() {
            return (TextUtils.isEmpty(filename)) ? "" : filename;
        }

        public Integer getInviteRelationshipId() {
            return inviteRelationshipId;
        }

        public Integer getInviteUserId() {
            return inviteUserId;
        }

        public String getInviteFirstName() {
            return (TextUtils.isEmpty(inviteFirstName)) ? "" : inviteFirstName;
        }

        public String getInviteLastName() {
            return (TextUtils.isEmpty(inviteLastName)) ? "" : inviteLastName;
        }

        public String getDob() {
            return dob;
        }

        public Integer getIsAcceptInvitation() {
            return isAcceptInvitation;
        }

        public String getName() {
            return name;
        }

        public Integer getGenderId() {
            return genderId;
        }
    }

    public Datum getData() {
        return data;
    }

    /**
     * setData is the only setter and replaces the nested payload; getData returns whatever was
     * last set or parsed, which may be null.
     */
    public void setData(Datum data) {
        this.data = data;
    }
}
