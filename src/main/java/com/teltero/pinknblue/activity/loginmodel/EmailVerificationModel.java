/*
 * Holds the parsed reply of an email verification call. Gson fills each field from the JSON key
 * named in its @SerializedName, with the user record nested in Data and that user's children in
 * Data.ChildList. Most string getters in Data turn null or empty values into "", so callers can
 * show them without null checks. countryCode, the timestamps and the Integer and Object getters
 * return values as parsed and can be null. After parsing, the uuid can be replaced through its
 * setter, and Data's profileStatus can be changed the same way.
 */
package com.teltero.pinknblue.activity.loginmodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailVerificationModel {

    /**
     * Boxed Boolean, so it is null when the key is absent, and unboxing it in a condition would
     * then throw.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    /**
     * Top-level uuid, separate from the user record; setUuid lets callers overwrite what the
     * server sent.
     */
    @SerializedName("uuid")
    private String uuid;

    public Data getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * User record read from the data key; as a non-static inner class, each instance belongs to an
     * EmailVerificationModel.
     */
    public class Data {

        @SerializedName("id")
        private Integer userId;
        @SerializedName("email")
        private String email;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("phone")
        private String phone;
        @SerializedName("country_code")
        private String countryCode;
        /**
         * fbId, googleId and address are typed Object, so Gson stores whatever JSON shape arrives,
         * such as a string, a number, a map or null, and callers must check the type before using
         * them.
         */
        @SerializedName("fb_id")
        private Object fbId;
        @SerializedName("google_id")
        private Object googleId;
        @SerializedName("unique_token")
        private String uniqueToken;
        @SerializedName("file_id")
        private Integer fileId;
        @SerializedName("profile_status")
        private Integer profileStatus;
        @SerializedName("chat_status")
        private String chatStatus;
        @SerializedName("jabber_id")
        private String jabberId;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("favourite_count")
        private Integer favouriteCount;
        @SerializedName("profile_path")
        private String profilePath;
        @SerializedName("address")
        private Object address;

        /**
         * Stays null when the key is absent, so callers must null-check before iterating.
         */
        @SerializedName("child_list")
        private List<ChildList> childList = null;

        /**
         * Returns "" for both a null and an empty name, so this getter never hands back null.
         */
        public String getFirstName() {
            return TextUtils.isEmpty(firstName) ? "" : firstName;
        }

        public String getLastName() {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }

        public String getEmail() {
            return TextUtils.isEmpty(email) ? "" : email;
        }

        public String getProfilePath() {
            return TextUtils.isEmpty(profilePath) ? "" : profilePath;
        }

        public String getPhone() {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getUniqueToken() {
            return TextUtils.isEmpty(uniqueToken) ? "" : uniqueToken;
        }

        public Integer getProfileStatus() {
            return profileStatus;
        }

        public void setProfileStatus(Integer profileStatus) {
            this.profileStatus = profileStatus;
        }

        public String getChatStatus() {
            return TextUtils.isEmpty(chatStatus) ? "" : chatStatus;
        }

        public String getJabberId() {
            return TextUtils.isEmpty(jabberId) ? "" : jabberId;
        }

        /**
         * Timestamps come back as the raw JSON strings, unparsed, and may be null.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public Object getFbId() {
            return fbId;
        }

        public Object getGoogleId() {
            return googleId;
        }

        public Integer getFileId() {
            return fileId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public Integer getFavouriteCount() {
            return favouriteCount;
        }

        /**
         * Returns "" when the count is null or zero, so nothing is shown, and otherwise its
         * decimal text: 0 gives "" and 12 gives "12".
         */
        public String getFavouriteCountString() {
            return favouriteCount == null || favouriteCount == 0 ? "" : favouriteCount + "";
        }

        public List<ChildList> getChildList() {
            return childList;
        }


        /**
         * One entry of child_list. The public primitive fields keep 0, false or 0.0 when their
         * keys are absent, so a missing gender_id reads as 0.
         */
        public class ChildList {

            @SerializedName("name")
            private String name;
            @SerializedName("child_id")
            private Integer childId;
            @SerializedName("relationship_id")
            private Integer relationshipId;
            @SerializedName("other_relationship")
            private String otherRelationship;
            @SerializedName("address_id")
            private Integer addressId;
            @SerializedName("profile_image_id")
            private Integer profileImageId;
            @SerializedName("image")
            private String image;
            @SerializedName("is_dummy")
            public boolean isDummy;
            @SerializedName("dob")
            public String dob;
            @SerializedName("gender_id")
            public int genderId;
            @SerializedName("child_created_by_id")
            public int childCreatedById;

            @SerializedName("latitude")
            public float latitude;

            @SerializedName("longitude")
            public float longitude;


            @SerializedName("user_child_rel_id")
            public int userChildRelId;

            public String getName() {
                return name;
            }

            public Integer getChildId() {
                return childId;
            }

            public Integer getRelationshipId() {
                return relationshipId;
            }

            public String getOtherRelationship() {
                return otherRelationship;
            }

            public Integer getAddressId() {
                return addressId;
            }

            public Integer getProfileImageId() {
                return profileImageId;
            }

            public String getImage() {
                return image;
            }

            public boolean isDummy() {
                return isDummy;
            }

            public String getDob() {
                return dob;
            }

            public int getGenderId() {
                return genderId;
            }

            public int getChildCreatedById() {
                return childCreatedById;
            }

            public float getLatitude() {
                return latitude;
            }

            public float getLongitude() {
                return longitude;
            }


            public int getUserChildRelId() {
                return userChildRelId;
            }

            /**
             * Compares the id's decimal text with "4", which matches exactly when genderId is 4.
             */
            public boolean isMale() {
                return TextUtils.equals("4", genderId + "");
            }

            /**
             * Returns a label with a leading space, for appending to other text: gender id 4 gives
             * " Boy", and any other value, including 0 from a missing key, gives " Girl".
             */
            public String boyOrGirl(){
                return (TextUtils.equals("4", genderId + "")) ? " Boy" : " Girl";
            }

        }


    }

}
