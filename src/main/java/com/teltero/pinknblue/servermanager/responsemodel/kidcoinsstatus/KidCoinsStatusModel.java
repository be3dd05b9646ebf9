/*
 * Gson maps a status reply into this model: a success flag, a message, point and rupee totals, and
 * a list of Datum records. Each Datum carries claim type, contact, file, course, payment, status,
 * comment and point fields. Point values fall back to 0 when missing, while every other getter
 * returns whatever Gson set, including null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.kidcoinsstatus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KidCoinsStatusModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("available_loyalty_points")
    public Integer availableLoyaltyPoints;
    @SerializedName("available_rupees")
    public Integer availableRupees;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null becomes 0, so a reply without available_loyalty_points yields 0 rather than null.
     */
    public Integer getAvailableLoyaltyPoints() {
        return availableLoyaltyPoints==null ? 0 : availableLoyaltyPoints;
    }

    /**
     * There is no default here, so a missing available_rupees key returns null.
     */
    public Integer getAvailableRupees() {
        return availableRupees;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * A non-static inner class whose values are all boxed numbers or Strings, so any missing key
     * leaves null.
     */
    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("user_id")
        public Integer userId;
        @SerializedName("claim_type_id")
        public Integer claimTypeId;
        @SerializedName("claim_type_name")
        public String claimTypeName;
        @SerializedName("email_address")
        public String emailAddress;
        /**
         * Bound to the key "moblie_no" exactly as spelled, and the getter name keeps that spelling
         * too.
         */
        @SerializedName("moblie_no")
        public String moblieNo;
        @SerializedName("kids_name")
        public String kidsName;
        @SerializedName("file_name")
        public String fileName;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("learning_partner")
        public String learningPartner;

        public String getLearningPartner() {
            return learningPartner;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public String getStatus() {
            return status;
        }

        @SerializedName("course_name")
        public String courseName;

        @SerializedName("paid_amount")
        public String paidAmount;

        @SerializedName("purchase_date")
        public String purchaseDate;
        @SerializedName("status")
        public String status;

        @SerializedName("comment")
        public String comment;


        public String getComment() {
            return comment;
        }

        @SerializedName("loyalty_point")
        public Integer loyaltyPoint;


        public Integer getId() {
            return id;
        }

        public Integer getUserId() {
            return userId;
        }

        public Integer getClaimTypeId() {
            return claimTypeId;
        }

        public String getClaimTypeName() {
            return claimTypeName;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getMoblieNo() {
            return moblieNo;
        }

        public String getKidsName() {
            return kidsName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         * Each record's points default to 0 when absent, matching getAvailableLoyaltyPoints() on
         * the outer class.
         */
        public Integer getLoyaltyPoint() {
            return loyaltyPoint==null ? 0 : loyaltyPoint;
        }

    }
}
