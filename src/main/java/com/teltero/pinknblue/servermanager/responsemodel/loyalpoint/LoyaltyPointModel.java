/*
 * Holds the Gson-mapped shape of a loyalty-point response: a success flag and a list of Datum
 * entries. Each entry may carry point and rupee balances, an email, lists of earning, display and
 * expiry entries, and one nested Data record. Gson fills the annotated public fields from matching
 * JSON keys and leaves any missing key at its default. So every object-returning getter here can
 * return null, except Datum.getTitle, which turns a null title into an empty string. The
 * mainPosition fields on Display and EarningInfo are meant to be set through their setters after
 * parsing.
 */
package com.teltero.pinknblue.servermanager.responsemodel.loyalpoint;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoyaltyPointModel {

    /**
     * Gson matches this exact key text, not the field name, so changing the annotation value
     * changes which response key fills the flag.
     */
    @SerializedName("sucess")
    public Boolean sucess;
    /**
     * Starts null and stays null when the response has no data key, rather than becoming an empty
     * list.
     */
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    /**
     * Returns the boxed flag as parsed, so it is null when the key is absent; a caller that tests
     * it as a boolean must check for null first or unboxing throws NullPointerException.
     */
    public Boolean isSuccess() {
        return sucess;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One entry of the data list. A single class carries every field an entry may have, and any
     * key an entry lacks stays null. As a non-static inner class, each instance is tied to an
     * enclosing LoyaltyPointModel.
     */
    public class Datum {

        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("display_type")
        public String displayType;
        /**
         * Nested object under this entry's own data key, separate from the outer list that uses
         * the same key name; it is read through getDataReject.
         */
        @SerializedName("data")
        public LoyaltyPointModel.Datum.Data data;
        /**
         * The rupee and point values are boxed Integer, so each is null when its key is missing,
         * and unboxing one into an int then throws NullPointerException.
         */
        @SerializedName("rupees_value")
        public Integer rupeesValue;
        @SerializedName("point_value")
        public Integer pointValue;
        @SerializedName("available_rupees")
        public Integer availableRupees;
        @SerializedName("available_point")
        public Integer availablePoint;
        @SerializedName("email")
        public String email;
        /**
         * Like the other two lists below, this stays null rather than empty when the entry has no
         * such key, so loops over it need a null check.
         */
        @SerializedName("earning_info")
        public ArrayList<EarningInfo> earningInfo = null;
        @SerializedName("display")
        public ArrayList<Display> display = null;
        @SerializedName("expiry_info")
        public ArrayList<ExpiryInfo> expiryInfo = null;

        public String getType() {
            return type;
        }

        public String getTitle() {
            // A missing title yields an empty string, so a caller can put it straight into text;
            // every other getter in this class returns the raw field, null included.
            if (title == null) return "";
            return title;
        }

        public String getDisplayType() {
            return displayType;
        }

        public Integer getRupeesValue() {
            return rupeesValue;
        }

        public Integer getPointValue() {
            return pointValue;
        }

        public Integer getAvailableRupees() {
            return availableRupees;
        }

        public Integer getAvailablePoint() {
            return availablePoint;
        }

        public String getEmail() {
            return email;
        }

        public ArrayList<ExpiryInfo> getExpiryInfo() {
            return expiryInfo;
        }

        public ArrayList<EarningInfo> getEarningInfo() {
            return earningInfo;
        }

        public ArrayList<Display> getDisplay() {
            return display;
        }

        /**
         * Returns the nested Data record from this entry's data key; it is the only accessor for
         * that field.
         */
        public Data getDataReject(){
            return data;
        }



        /**
         * A title and url pair from an entry's display list, plus a position value that is not
         * mapped by annotation.
         */
        public class Display {

            @SerializedName("title")
            public String title;
            @SerializedName("url")
            public String url;
            int mainPosition;

            public int getMainPosition() {
                return mainPosition;
            }

            public void setMainPosition(int mainPosition) {
                this.mainPosition = mainPosition;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * An item of an entry's earning_info list, holding a title, a url and a point value kept
         * as text.
         */
        public class EarningInfo {

            @SerializedName("url")
            public String url;
            @SerializedName("title")
            public String title;
            /**
             * The JSON key point fills this differently named field; the value is a String, so any
             * arithmetic on it needs parsing first.
             */
            @SerializedName("point")
            public String shoppingOnlinePoint;
            /**
             * Not annotated; it holds 0 after parsing unless set through setMainPosition.
             */
            int mainPosition;

            public int getMainPosition() {
                return mainPosition;
            }

            public void setMainPosition(int mainPosition) {
                this.mainPosition = mainPosition;
            }

            public String getTitle() {
                return title;
            }

            public String getShoppingOnlinePoint() {
                return shoppingOnlinePoint;
            }

            public String getUrl() {

                return url ;
            }
        }

        /**
         * One record of an entry's expiry_info list. loyaltyPoint is text, while availablePoints,
         * pointsToRupees and acutalPoints are Integer, so the two kinds need different handling by
         * callers.
         */
        public class ExpiryInfo {

            @SerializedName("id")
            public Integer id;
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("activity_id")
            public Integer activityId;
            @SerializedName("activity_name")
            public String activityName;
            @SerializedName("loyalty_point")
            public String loyaltyPoint;
            @SerializedName("operation_type")
            public String operationType;
            @SerializedName("reason")
            public String reason;
            /**
             * This and the other timestamps below are kept as the raw strings from the response;
             * no date parsing or time-zone handling happens here.
             */
            @SerializedName("expiry_time")
            public String expiryTime;
            @SerializedName("status")
            public String status;
            @SerializedName("created_at")
            public String createdAt;
            @SerializedName("updated_at")
            public String updatedAt;
            @SerializedName("available_points")
            public Integer availablePoints;
            @SerializedName("points_to_rupees")
            public Integer pointsToRupees;
            /**
             * The field name follows the key spelling acutal_points, and Gson reads that exact
             * key.
             */
            @SerializedName("acutal_points")
            public Integer acutalPoints;

            public Integer getId() {
                return id;
            }

            public Integer getUserId() {
                return userId;
            }

            public Integer getActivityId() {
                return activityId;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getLoyaltyPoint() {
                return loyaltyPoint;
            }

            public String getOperationType() {
                return operationType;
            }

            public String getReason() {
                return reason;
            }

            public String getExpiryTime() {
                return expiryTime;
            }

            public String getStatus() {
                return status;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public Integer getAvailablePoints() {
                return availablePoints;
            }

            public Integer getPointsToRupees() {
                return pointsToRupees;
            }

            public Integer getAcutalPoints() {
                return acutalPoints;
            }
        }

        /**
         * The nested record under a Datum's own data key. Order, payment, course and claim-type
         * fields sit side by side. paidAmount and purchaseDate are text, while loyaltyPoint,
         * percentage and the ids are Integer.
         */
        public class Data {
            @SerializedName("id")
            public Integer id;
            @SerializedName("percentage")
            public Integer percentage;
            @SerializedName("order_id")
            public String orderId;
            @SerializedName("user_id")
            public Integer userId;
            /**
             * Kept as a String, so any sum or comparison on the amount needs parsing first.
             */
            @SerializedName("paid_amount")
            public String paidAmount;
            @SerializedName("email_address")
            public String emailAddress;
            /**
             * Field and key both keep the moblie spelling; Gson matches the annotation value.
             */
            @SerializedName("moblie_no")
            public String moblieNo;
            @SerializedName("kids_name")
            public String kidsName;
            @SerializedName("file_name")
            public String fileName;
            @SerializedName("status")
            public String status;
            @SerializedName("comment")
            public String comment;
            @SerializedName("created_at")
            public String createdAt;
            @SerializedName("updated_at")
            public String updatedAt;
            @SerializedName("learning_partner")
            public String learningPartner;
            @SerializedName("course_name")
            public String courseName;
            @SerializedName("purchase_date")
            public String purchaseDate;
            /**
             * Integer here, unlike the String loyaltyPoint of ExpiryInfo, so the two cannot be
             * handled the same way.
             */
            @SerializedName("loyalty_point")
            public Integer loyaltyPoint;
            @SerializedName("claim_type_id")
            public Integer claimTypeId;
            @SerializedName("claim_type_name")
            public String claimTypeName;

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

            public String getComment() {
                return comment;
            }

            public String getOrderId() {
                return orderId;
            }

            public Integer getLoyaltyPoint() {
                return loyaltyPoint;
            }

            /**
             * Boxed like the other Integer getters here, so it returns null when the key is
             * absent.
             */
            public Integer getPercentage() {
                return percentage;
            }

        }
    }
}
