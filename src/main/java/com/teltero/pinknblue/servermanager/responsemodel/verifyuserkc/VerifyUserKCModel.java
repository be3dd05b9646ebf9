/*
 * Holds a parsed JSON reply made of a success flag, a separate verify flag, a message and a Data
 * record. Data carries ids, contact fields, an integer is_verify value, a verification code and
 * timestamp strings. Gson binds each field by its @SerializedName key, and the getters return
 * values unchanged, so any absent key shows up as null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.verifyuserkc;

import com.google.gson.annotations.SerializedName;

public class VerifyUserKCModel {

    @SerializedName("success")
    public Boolean success;
    /**
     * This top-level Boolean is distinct from Data.isVerify, which is an Integer; no code here
     * relates the two.
     */
    @SerializedName("verify")
    public Boolean verify;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public Boolean getVerify() {
        return verify;
    }

    public class Data {
        @SerializedName("id")
        public Integer id;
        @SerializedName("user_id")
        public Integer userId;
        @SerializedName("email")
        public String email;
        @SerializedName("mobile_no")
        public String mobileNo;
        @SerializedName("is_verify")
        public Integer isVerify;
        @SerializedName("verification_code")
        public String verificationCode;
        /**
         * Both timestamps are kept as raw strings, and nothing here parses them.
         */
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;

        public Integer getId() {
            return id;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public Integer getIsVerify() {
            return isVerify;
        }

        public String getVerificationCode() {
            return verificationCode;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
