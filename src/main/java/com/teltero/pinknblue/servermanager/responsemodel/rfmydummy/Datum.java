/*
 * Gson fills one section of the RFMyDummyResponse data list: a type and a title, plus list fields
 * for e-commerce cards, schools, hospitals, forums and reminders. Only the lists whose keys appear
 * in that section's JSON are filled, and the rest stay null. The getters return the lists Gson
 * built, with no copy.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("title")
    public String title;
    @SerializedName("data_e_commerce_card_2")
    @Expose
    public List<DataECommerceCard2> dataECommerceCard2 = null;
    /**
     * Declared as ArrayList rather than List, so getDataSchool exposes ArrayList, and Gson builds
     * that concrete type for it.
     */
    @SerializedName("data_school")
    public ArrayList<DataSchool> dataSchool;
    @SerializedName("data_hospital")
    public List<DataHospital> dataHospital = null;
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

    public List<DataECommerceCard2> getDataECommerceCard2() {
        return dataECommerceCard2;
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
