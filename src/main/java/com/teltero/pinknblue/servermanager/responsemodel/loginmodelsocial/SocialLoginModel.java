/*
 * Gson reads a social sign-in reply into this model: a success flag, a message and a Data object
 * for the user, whose child_list entries become ChildList objects. ChildList is declared beside
 * Data rather than inside it, but it is reached only through Data.getChildList(). Most fields
 * carry @Expose, which matters only when the Gson instance excludes fields without that
 * annotation; in that case the unannotated ChildList fields are skipped and keep their defaults.
 * ChildList also turns its numeric gender id and expecting value into labels and booleans.
 */
package com.teltero.pinknblue.servermanager.responsemodel.loginmodelsocial;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialLoginModel {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Unlike getMessage(), this passes null through when the success key is absent.
     */
    public Boolean isSuccess() {
        return success;
    }

    /**
     * Never returns null: a missing message becomes an empty string, so callers can show or
     * compare it directly.
     */
    public String getMessage() {
        if (message == null) {
            return "";
        } else {
            return message;
        }
    }

    public Data getUserData() {
        return data;
    }

    /**
     * Holds the user's profile. Boxed fields stay null when their key is missing, while
     * isSocialSignup defaults to false.
     */
    public class Data {

        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("email")
        public String email;

        @Expose
        @SerializedName("phone")
        public String phone;

        @Expose
        @SerializedName("last_name")
        public String lastName;

        @Expose
        @SerializedName("first_name")
        public String firstName;

        @Expose
        @SerializedName("profile_status")
        public Integer profileStatus;

        /**
         * A primitive boolean, so a missing key leaves false rather than null.
         */
        @Expose
        @SerializedName("is_social_signup")
        public boolean isSocialSignup;

        /**
         * Declared as Object, so Gson stores whatever JSON type arrives (a number, string, map or
         * list) and callers must check its type before use.
         */
        @Expose
        @SerializedName("file_id")
        public Object fileId;

        @Expose
        @SerializedName("fb_id")
        public String fbId;

        @Expose
        @SerializedName("google_id")
        public String googleId;

        @Expose
        @SerializedName("country_code")
        public String countryCode;

        @Expose
        @SerializedName("profile_path")
        public String profilePath;

        @Expose
        @SerializedName("unique_token")
        public String uniqueToken;

        @Expose
        @SerializedName("favourite_count")
        public Integer favouriteCount;

        @Expose
        @SerializedName("created_at")
        public String createdAt;

        @Expose
        @SerializedName("updated_at")
        public String updatedAt;

        @Expose
        @SerializedName("child_list")
        public List<ChildList> childList = null;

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

        public String getFbId() {
            return fbId;
        }

        public Integer getFavouriteCount() {
            return favouriteCount;
        }

        public String getProfilePath() {
            return profilePath;
        }

        /**
         * Returns the id field under the name getUserId().
         */
        public Integer getUserId() {
            return id;
        }

        public String getGoogleId() {
            return googleId;
        }

        public Integer getProfileStatus() {
            return profileStatus;
        }

        public boolean isSocialSignup() {
            return isSocialSignup;
        }

        public List<ChildList> getChildList() {
            return childList;
        }
    }

    public class ChildList {

        @Expose
        @SerializedName("child_id")
        public Integer childId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("relationship_id")
        public Integer relationshipId;

        @Expose
        @SerializedName("other_relationship")
        public String otherRelationship;

        @Expose
        @SerializedName("address_id")
        public Integer addressId;

        @Expose
        @SerializedName("profile_image_id")
        public Integer profileImageId;

        @Expose
        @SerializedName("image")
        public String image;

        @SerializedName("is_dummy")
        public boolean isDummy;

        @SerializedName("dob")
        public String dob;

        @SerializedName("is_expecting")
        @Expose
        public Integer isExpecting;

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

        // gender id 4 is male, 6 is expecting
        public boolean isMale() {
            // Builds a string from genderId and compares it with "4", so genderId 4 gives true and
            // any other value, including the default 0, gives false.
            return TextUtils.equals("4", "" + genderId);
        }

        /**
         * Maps genderId 4 to " Boy", 6 to " Expecting" and every other value, such as 0 or 5, to "
         * Girl"; each label begins with a space.
         */
        public String boyOrGirl() {
            if (TextUtils.equals("4", "" + genderId)) {
                return " Boy";
            } else if (TextUtils.equals("6", "" + genderId)) {
                return " Expecting";
            } else {
                return " Girl";
            }
        }

        /**
         * Uses the same mapping as boyOrGirl(), except that genderId 6 yields an empty string
         * instead of a label.
         */
        public String boyOrGirlCrossDateExpecting() {
            if (TextUtils.equals("4", "" + genderId)) {
                return " Boy";
            } else if (TextUtils.equals("6", "" + genderId)) {
                return "";
            } else {
                return " Girl";
            }
        }

        /**
         * Reads the separate is_expecting field, not genderId: null gives false, 1 gives true, and
         * any other number, such as 0 or 2, gives false.
         */
        public Boolean isExpecting() {
            if (isExpecting == null) {
                return false;
            } else {
                return TextUtils.equals("1", "" + isExpecting);
            }
        }
    }
}
