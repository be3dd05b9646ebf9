/*
 * Gson reads a loyalty point history reply into these classes: a status flag, the current point
 * total and a Data object holding four period summaries. Each period carries an opening balance, a
 * closing balance and its own list of rows, and all four periods share one Transaction class.
 * Callers reach a row by chaining getData(), a period getter and getTransaction(), and any step
 * can return null when the reply omits that key. Only some getters turn a missing number into 0,
 * so the defaults differ from period to period.
 */
package com.teltero.pinknblue.servermanager.responsemodel.kctransactionhistory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KCTransactionHistoryModel {

    @SerializedName("data")
    public Data data;
    /**
     * Bound to the key "sucess" exactly as spelled; when that key is absent, both this field and
     * isSuccess() are null.
     */
    @SerializedName("sucess")
    public Boolean sucess;
    @SerializedName("available_loyalty_points")
    public Integer availableLoyaltyPoints;

    public Boolean isSuccess() {
        return sucess;
    }

    /**
     * A missing points value comes back as 0 rather than null: a reply without
     * available_loyalty_points gives 0, and one carrying 120 gives 120.
     */
    public Integer getAvailableLoyaltyPoints() {
        return availableLoyaltyPoints==null ? 0 : availableLoyaltyPoints;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class. The four period classes below have identical fields and differ
     * only in whether their balance getters default nulls.
     */
    public class Data {

        @SerializedName("all")
        public All all;
        @SerializedName("last_week")
        public LastWeek lastWeek;
        @SerializedName("last_month")
        public LastMonth lastMonth;
        @SerializedName("last_six_month")
        public LastSixMonth lastSixMonth;

        public All getAll() {
            return all;
        }

        public LastWeek getLastWeek() {
            return lastWeek;
        }

        public LastMonth getLastMonth() {
            return lastMonth;
        }

        public LastSixMonth getLastSixMonth() {
            return lastSixMonth;
        }

        public class All {

            @SerializedName("opening_balance")
            public Integer openingBalance;
            @SerializedName("closing_balance")
            public Integer closingBalance;
            @SerializedName("transaction")
            public ArrayList<Transaction> transaction = null;

            /**
             * Unlike the other three periods, this period's balances fall back to 0 when absent,
             * so a reply with only a transaction list still reads as 0 to 0.
             */
            public Integer getOpeningBalance() {
                return openingBalance==null ? 0 : openingBalance;
            }

            public Integer getClosingBalance() {
                return closingBalance==null ? 0 : closingBalance;
            }

            /**
             * Null when the reply has no transaction key for this period, so iterate only after a
             * null check.
             */
            public ArrayList<Transaction> getTransaction() {
                return transaction;
            }

        }

        public class LastMonth {

            @SerializedName("opening_balance")
            public Integer openingBalance;
            @SerializedName("closing_balance")
            public Integer closingBalance;
            @SerializedName("transaction")
            public ArrayList<Transaction> transaction = null;

            /**
             * Returns the raw value, which is null when the key is missing; unboxing that null to
             * an int throws a NullPointerException.
             */
            public Integer getOpeningBalance() {
                return openingBalance;
            }

            public Integer getClosingBalance() {
                return closingBalance;
            }

            public ArrayList<Transaction> getTransaction() {
                return transaction;
            }

        }
        public class LastSixMonth {

            @SerializedName("opening_balance")
            public Integer openingBalance;
            @SerializedName("closing_balance")
            public Integer closingBalance;
            @SerializedName("transaction")
            public ArrayList<Transaction> transaction = null;

            public Integer getOpeningBalance() {
                return openingBalance;
            }

            public Integer getClosingBalance() {
                return closingBalance;
            }

            public ArrayList<Transaction> getTransaction() {
                return transaction;
            }

        }
        public class LastWeek {

            @SerializedName("opening_balance")
            public Integer openingBalance;
            @SerializedName("closing_balance")
            public Integer closingBalance;
            @SerializedName("transaction")
            public ArrayList<Transaction> transaction = null;

            /**
             * As in LastMonth and LastSixMonth, no 0 default is applied here, so a missing balance
             * stays null.
             */
            public Integer getOpeningBalance() {
                return openingBalance;
            }

            public Integer getClosingBalance() {
                return closingBalance;
            }

            public ArrayList<Transaction> getTransaction() {
                return transaction;
            }

        }

        /**
         * One history row. The point amount arrives as a String, so callers must parse it before
         * doing arithmetic with the Integer totals.
         */
        public class Transaction {

            @SerializedName("id")
            public Integer id;
            @SerializedName("user_id")
            public Integer userId;
            @SerializedName("activity_id")
            public Integer activityId;
            @SerializedName("activity_name")
            public String activityName;
            /**
             * The field named status holds the loyalty_point_status key, and that is what
             * getStatus() returns.
             */
            @SerializedName("loyalty_point_status")
            public String status;
            @SerializedName("expiry_time")
            public String expiryTime;
            @SerializedName("reason")
            public String reason;
            @SerializedName("operation_type")
            public String operationType;
            @SerializedName("loyalty_point")
            public String loyaltyPoint;
            @SerializedName("created_at")
            public String createdAt;
            @SerializedName("updated_at")
            public String updatedAt;
            @SerializedName("redemption_request_status")
            public Integer redemptionRequestStatus;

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

            public Integer getRedemptionRequestStatus() {
                // An absent value reads as 0, so a row with no redemption_request_status key and a
                // row whose value is 0 look the same to callers.
                return redemptionRequestStatus==null ? 0 : redemptionRequestStatus;
            }
        }
    }
}
