/*
 * Holds the Gson-parsed reply of a points activity request: a success flag plus a data object.
 * That object's activity list pairs each entry's type string with a transaction carrying url,
 * title, description and details text. Callers walk getData, then getActivity, then each
 * getTransaction. Every getter returns the parsed value as is, so absent keys come back as null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.pointcalculator;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointCalculatorModel {

    @SerializedName("data")
    public Data data;
    /**
     * The JSON key is matched exactly as spelled here, so a reply that spells it any other way
     * leaves this null, and isSuccess then returns null rather than false.
     */
    @SerializedName("sucess")
    public Boolean sucess;

    public Boolean isSuccess() {
        return sucess;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("activity")
        public ArrayList<Activity> activity = null;

        public ArrayList<Activity> getActivity() {
            return activity;
        }

        public class Activity {

            @SerializedName("transaction")
            public Transaction transaction;
            @SerializedName("type")
            public String type;

            public String getType() {
                return type;
            }

            public Transaction getTransaction() {
                return transaction;
            }

            public class Transaction {

                @SerializedName("url")
                public String url;
                @SerializedName("title")
                public String title;
                @SerializedName("description")
                public String description;
                @SerializedName("details")
                public String details;

                public String getUrl() {
                    return url;
                }

                public String getShowTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getDetails() {
                    return details;
                }

            }
        }
    }

}
