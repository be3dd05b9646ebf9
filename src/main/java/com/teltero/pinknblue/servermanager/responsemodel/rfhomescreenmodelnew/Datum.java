/*
 * Describes one home-screen section: a type and title plus separate lists for hospitals, schools,
 * forums and reminders. The getters return the lists as parsed, so any list absent from the JSON
 * comes back null.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfhomescreenmodelnew;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("data_hospital")
    public List<DataHospital> dataHospital = null;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and getDataSchool
     * exposes that concrete type.
     */
    @SerializedName("data_school")
    public ArrayList<DataSchool> dataSchool;
    @SerializedName("data_forum")
    public List<DataForum> dataForum = null;
    @SerializedName("data_reminder")
    public List<DataReminder> dataReminder = null;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<DataSchool> getDataSchool() {
        return dataSchool;
    }

    public List<DataHospital> getDataHospital() {
        return dataHospital;
    }

    public List<DataForum> getDataForum() {
        return dataForum;
    }

    public List<DataReminder> getDataReminder() {
        return dataReminder;
    }
}
