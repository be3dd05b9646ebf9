/*
 * Describes one vaccination entry parsed by Gson and derives values from its vaccination_date
 * string. getCurrentDate and checkCurrentDate use the part before the first space and return a
 * default when Utility.getCurrentDate() is empty. getLongDate parses the whole string into epoch
 * milliseconds.
 */
package com.teltero.pinknblue.homenewui.fragment.model;

import android.text.TextUtils;
import android.util.Log;

import com.teltero.pinknblue.Utils.jutil.Utility;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class VaccinationDataModel {

    @SerializedName("vaccination_id")
    private Integer vaccinationId;
    @SerializedName("vaccination_date")
    private String vaccinationDate;
    @SerializedName("vaccine_name")
    private String vaccineName;
    @SerializedName("dose_id")
    private Integer doseId;

    public Integer getVaccinationId() {
        return vaccinationId;
    }

    public String getVaccinationDate() {
        return TextUtils.isEmpty(vaccinationDate)?"":vaccinationDate;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public Integer getDoseId() {
        return doseId;
    }

    /**
     * Returns the text before the first space in vaccinationDate, or the whole string when it has
     * no space; it returns "" when either date string is empty. A value made only of spaces splits
     * into an empty array, and the resulting index error is caught and logged, which leaves "".
     */
    public String getCurrentDate() {
        String date = "";
        if (!TextUtils.isEmpty(Utility.getCurrentDate())) {
            try {
                if (!TextUtils.isEmpty(vaccinationDate)) {
                    String dateArray[] = vaccinationDate.split(" ");
                    date = dateArray[0];
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }


        return date;
    }

    public boolean checkCurrentDate() {
        if (!TextUtils.isEmpty(Utility.getCurrentDate())) {
            try {
                if (!TextUtils.isEmpty(vaccinationDate)) {
                    String dateArray[] = vaccinationDate.split(" ");
                    // True only on an exact string match of the first token, so a different format
                    // on either side yields false.
                    if (dateArray[0].equals(Utility.getCurrentDate())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
        return false;
    }

    /**
     * Parses in the device time zone and returns epoch milliseconds. It returns 0 when parsing
     * fails or when vaccinationDate is null or empty.
     */
    public Long getLongDate() {
        String dateString = getVaccinationDate();
        long date = 0L;
        // The text must match this pattern from its start, and parse accepts extra trailing
        // characters. A new instance per call keeps this formatter, which is not thread-safe,
        // unshared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // the format of your date
        try {
            date =simpleDateFormat
                    .parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
