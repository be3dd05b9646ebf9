/*
 * Gson response model for a tag request. It holds a result string and a data object whose seven
 * string fields are read from numeric JSON keys. isSuccess checks the result, and getTagList turns
 * the data fields into a list of RfTagModel entries, each paired with the key it came from.
 */
package com.teltero.pinknblue.servermanager.responsemodel.tags;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RfTag {
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("result")
    @Expose
    public String result;

    /**
     * True only when result is exactly "success". TextUtils.equals treats a missing (null) result
     * as a mismatch, so the method returns false in that case.
     */
    public boolean isSuccess() {
        return TextUtils.equals(result, "success");
    }

    /**
     * Requires data to be non-null. Entries are built in a fixed order, and each id equals its
     * field's JSON key, so the "12" value comes last with id 12. A key missing from the JSON still
     * produces an entry, with a null value.
     */
    public ArrayList<RfTagModel> getTagList() {
        ArrayList<RfTagModel> tagModels = new ArrayList<>();
        tagModels.add(new RfTagModel(2, data.getMarriage()));
        tagModels.add(new RfTagModel(3, data.getEducation()));
        tagModels.add(new RfTagModel(4, data.getParty()));
        tagModels.add(new RfTagModel(5, data.getVacation()));
        tagModels.add(new RfTagModel(6, data.getBirthday()));
        tagModels.add(new RfTagModel(7, data.getMusic()));
        tagModels.add(new RfTagModel(12, data.getWalk()));
        return tagModels;
    }

    public static class Data {
        @SerializedName("2")
        @Expose
        public String marriage;
        @SerializedName("3")
        @Expose
        public String education;
        @SerializedName("4")
        @Expose
        public String party;
        @SerializedName("5")
        @Expose
        public String vacation;
        @SerializedName("6")
        @Expose
        public String birthday;
        @SerializedName("7")
        @Expose
        public String music;
        @SerializedName("12")
        @Expose
        public String walk;

        public String getMarriage() {
            return marriage;
        }

        public String getEducation() {
            return education;
        }

        public String getParty() {
            return party;
        }

        public String getVacation() {
            return vacation;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMusic() {
            return music;
        }

        public String getWalk() {
            return walk;
        }
    }
}
