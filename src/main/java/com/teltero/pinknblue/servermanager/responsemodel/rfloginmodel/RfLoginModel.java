/*
 * Holds the login reply that Gson fills from JSON: top-level status fields, a user-detail object,
 * and inside that object the list of the user's children. The outer getters return their fields as
 * they are, except that the new-user flag defaults to an empty string. The child entries turn a
 * numeric gender id and an expecting flag into booleans and display labels. They do this by
 * comparing the string forms of those fields with fixed values.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfloginmodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfLoginModel {

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("user_detail")
    public UserDetail userDetail;

    /**
     * Sent as a string rather than a boolean; getNewUser maps its absence to the empty string.
     */
    @Expose
    @SerializedName("new_user")
    public String newUser;

    /**
     * Separate from the profile_status inside user_detail; nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("profile_status")
    public Integer profileStatus;

    @Expose
    @SerializedName("success")
    public Boolean success;

    @Expose
    @SerializedName("error")
    public String error;

    /**
     * Returns the boxed value, so it is null when "success" was absent, and unboxing it in a
     * caller throws.
     */
    public Boolean isSuccess()
    {
        return success;
    }

    public String getMessage()
    {
        return message;
    }

    public String getError() {
        return error;
    }

    /**
     * Both branches yield profileStatus, so a missing status is returned as null.
     */
    public Integer getProfileStatus()
    {
        return profileStatus == null ? null : profileStatus;
    }

    public String getNewUser()
    {
        return newUser == null ? "" : newUser;
    }

    /**
     * Returns userDetail as is, including null when the key was absent, so callers must check
     * before reading it.
     */
    public UserDetail getUserDetail()
    {
        return userDetail == null ? null : userDetail;
    }

    /**
     * User record nested in the reply; because it is a non-static inner class, building one by
     * hand with new needs an enclosing RfLoginModel instance.
     */
    public class UserDetail {

        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("first_name")
        public String firstName;

        @Expose
        @SerializedName("last_name")
        public String lastName;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("unique_token")
        public String uniqueToken;

        @Expose
        @SerializedName("created_at")
        public String createdAt;

        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

        @Expose
        @SerializedName("fb_id")
        public String fbId;

        @Expose
        @SerializedName("google_id")
        public String googleId;

        @Expose
        @SerializedName("file_id")
        public Integer fileId;

        @Expose
        @SerializedName("country_code")
        public String countryCode;

        /**
         * Exposed through getSocialSignup as a Boolean that is null when the key is missing.
         */
        @Expose
        @SerializedName("is_social_signup")
        public Boolean isSocialSignup;

        @Expose
        @SerializedName("profile_status")
        public Integer profileStatus;

        @Expose
        @SerializedName("profile_path")
        public String profilePath;

        @Expose
        @SerializedName("favourite_count")
        public Integer favouriteCount;

        /**
         * Null when "child_list" is absent, and getChildList returns it unchanged, so callers must
         * check before iterating.
         */
        @Expose
        @SerializedName("child_list")
        public List<ChildList> childList = null;

        public Integer getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getUniqueToken() {
            return uniqueToken;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getFbId() {
            return fbId;
        }

        public String getGoogleId() {
            return googleId;
        }

        public Integer getFileId() {
            return fileId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public Boolean getSocialSignup() {
            return isSocialSignup;
        }

        public Integer getProfileStatus() {
            return profileStatus;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public Integer getFavouriteCount() {
            return favouriteCount;
        }

        public List<ChildList> getChildList() {
            return childList;
        }


        /**
         * One child of the user; its gender and expecting helpers compare string forms, so a null
         * field becomes the text "null" and matches none of the fixed values.
         */
        public class ChildList {

            @Expose
            @SerializedName("child_id")
            public Integer childId;

            @Expose
            @SerializedName("relationship_id")
            public Integer relationshipId;

            @Expose
            @SerializedName("other_relationship")
            public String otherRelationship;

            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("address_id")
            public Integer addressId;

            @Expose
            @SerializedName("profile_image_id")
            public Integer profileImageId;

            @Expose
            @SerializedName("is_dummy")
            public Boolean isDummy;

            @Expose
            @SerializedName("dob")
            public String dob;

            @Expose
            @SerializedName("gender_id")
            public Integer genderId;

            @Expose
            @SerializedName("child_created_by_id")
            public Integer childCreatedById;

            /**
             * Coordinates are parsed as Float and are null when missing.
             */
            @Expose
            @SerializedName("latitude")
            public Float latitude;

            @Expose
            @SerializedName("longitude")
            public Float longitude;

            @Expose
            @SerializedName("user_child_rel_id")
            public Integer userChildRelId;

            @Expose
            @SerializedName("image")
            public String image;

            /**
             * An Integer flag rather than a Boolean; isExpecting() converts it to one.
             */
            @Expose
            @SerializedName("is_expecting")
            public Integer isExpecting;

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

            public Boolean isDummy() {
                return isDummy;
            }

            public String getDob() {
                return dob;
            }

            public Integer getGenderId() {
                return genderId;
            }

            public Integer getChildCreatedById() {
                return childCreatedById;
            }

            public Float getLatitude() {
                return latitude;
            }

            public Float getLongitude() {
                return longitude;
            }

            public Integer getUserChildRelId() {
                return userChildRelId;
            }

            public String getImage() {
                return image;
            }

            /**
             * True only when genderId is 4; a null genderId gives "null" and so false.
             */
            public boolean isMale()
            {
                return TextUtils.equals("4", genderId + "");
            }

            /**
             * Labels carry a leading space: genderId 4 gives " Boy", 6 gives " Expecting", and any
             * other value, including null, falls through to " Girl".
             */
            public String boyOrGirl()
            {
                if (TextUtils.equals("4", genderId + ""))
                    return " Boy";
                else
                {
                    if(TextUtils.equals("6", genderId + ""))
                        return " Expecting";
                }
                return " Girl";
            }

            /**
             * Same mapping as boyOrGirl, except that genderId 6 yields the empty string instead of
             * a label.
             */
            public String boyOrGirlCrossDateExpecting()
            {
                if (TextUtils.equals("4", genderId + ""))
                    return " Boy";
                else
                {
                    if(TextUtils.equals("6", genderId + ""))
                        return "";
                }
                return " Girl";
            }

            /**
             * Null reads as false; otherwise only the value 1 counts, so 0 or 2 give false.
             */
            public Boolean isExpecting()
            {
                return isExpecting==null ? false : TextUtils.equals("1", isExpecting+"");
            }
        }
    }
}
