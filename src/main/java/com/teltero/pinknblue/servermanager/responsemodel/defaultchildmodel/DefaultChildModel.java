/*
 * Holds a Gson-parsed response for one child's profile: a success flag and a data object with
 * birth date, gender id and name.
 */
package com.teltero.pinknblue.servermanager.responsemodel.defaultchildmodel;

import com.google.gson.annotations.SerializedName;

public class DefaultChildModel {


    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public Data data;

    public Boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("dob")
        public String dob;
        @SerializedName("gender_id")
        public Integer genderId;
        @SerializedName("child_name")
        public String childName;

        public String getDob() {
            return dob;
        }

        /**
         * Substitutes 5 when gender_id is missing, so the result is never null and can be unboxed
         * directly.
         */
        public Integer getGenderId() {
            if (genderId == null) {
                return 5;
            }
            return genderId;
        }

        public String getChildName() {
            return childName;
        }

    }
}
