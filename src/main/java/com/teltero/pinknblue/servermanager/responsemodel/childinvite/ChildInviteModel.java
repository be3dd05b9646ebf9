/*
 * Maps a Gson-parsed response that lists child invitations: a success flag and a list of entries,
 * each joining a child's name, photo file name and birth date with the invitation's ids,
 * relationship and inviting user. Most getters return fields as parsed. getInviteRelationshipId
 * replaces a missing relationship id with 0, and getRelationshipType turns that id into a display
 * label.
 */
package com.teltero.pinknblue.servermanager.responsemodel.childinvite;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildInviteModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public ArrayList<Datum> getData() {
        return data;
    }


    /**
     * This is a non-static inner class, so code outside Gson must create one through an outer
     * instance, as in model.new Datum().
     */
    public class Datum {

        @SerializedName("child_id")
        public Integer childId;
        @SerializedName("child_name")
        public String childName
                ;
        @SerializedName("filename")
        public String filename;
        @SerializedName("dob")
        public String dob;

        @SerializedName("invite_relationship_id")
        public Integer inviteRelationshipId;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a string,
         * number, map or list. Callers must check the runtime type before casting.
         */
        @SerializedName("other_relationship")
        public Object otherRelationship;
        @SerializedName("invitation_id")
        public Integer invitationId;
        @SerializedName("invite_user_id")
        public Integer inviteUserId;
        @SerializedName("name")
        public String name;
        @SerializedName("gender_id")
        public Integer genderId;

        /**
         * Latitude and longitude are Integer, so a fractional JSON number here makes Gson fail the
         * parse rather than round the value.
         */
        @SerializedName("latitude")
        public Integer latitude;
        @SerializedName("longitude")
        public Integer longitude;
        @SerializedName("invite_first_name")
        public Object inviteFirstName;
        @SerializedName("invite_last_name")
        public Object inviteLastName;

        public String getName() {
            return name;
        }

        /**
         * Returns 0 instead of null when the field is missing, so callers can unbox the result
         * without a null check. getRelationshipType depends on this.
         */
        public Integer getInviteRelationshipId() {

            if (inviteRelationshipId == null) {
                return 0;
            }

            return inviteRelationshipId;
        }

        public Integer getInviteUserId() {
            return inviteUserId;
        }

        public Object getInviteFirstName() {
            return inviteFirstName;
        }

        public Object getInviteLastName() {
            return inviteLastName;
        }

        public Integer getInvitationId() {
            return invitationId;
        }

        public Integer getChildId() {
            return childId;
        }

        public String getChildName() {
            return childName;
        }

        public String getFilename() {
            return filename;
        }

        public String getDob() {
            return dob;
        }
        public Object getOtherRelationship() {
            return otherRelationship;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public Integer getLatitude() {
            return latitude;
        }

        public Integer getLongitude() {
            return longitude;
        }

        /**
         * Builds the label by turning the relationship id into text and switching on it. 7 gives
         * "Father", 8 "Mother", 9 "Grand Father", 10 "Grand Mother", 11 "Doctor" and 36 "Teacher";
         * any other value gives "Other". A null id comes through getInviteRelationshipId as 0, so
         * it also yields "Other".
         */
        public String getRelationshipType() {
            String relationType = "";
            if (!TextUtils.isEmpty("" + getInviteRelationshipId()) || !TextUtils.equals("" + getInviteRelationshipId(), null)) {

                switch ("" + getInviteRelationshipId()) {
                    case "7":
                        relationType = "Father";
                        break;
                    case "8":
                        relationType = "Mother";
                        break;
                    case "9":
                        relationType = "Grand Father";
                        break;
                    case "10":
                        relationType = "Grand Mother";
                        break;
                    case "11":
                        relationType = "Doctor";
                        break;
                    case "36":
                        relationType = "Teacher";
                        break;
                    default:
                        relationType = "Other";
                }


            }
            return relationType;
        }
    }
}
