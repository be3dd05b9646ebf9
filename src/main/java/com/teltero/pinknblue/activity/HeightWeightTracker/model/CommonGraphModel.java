/*
 * Carries everything needed to draw one growth chart: the reference and user point lists as
 * charting Entry objects, colours and backgrounds, the unit, x-value date labels, year labels,
 * tips, and the child's age and dob. It also has a date reformatting helper and a fixed
 * last-update label.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import androidx.collection.ArrayMap;

import com.github.mikephil.charting.data.Entry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CommonGraphModel {

    private int colorTransparent;

    private int backgroundWho;

    private int backgroundUserInput;

    /**
     * Starts as six null slots until setYear replaces the whole array; getYear hands back the same
     * array, not a copy.
     */
    private String[] year = new String[6];

    /**
     * Maps a chart x value to its date label; null until setDateValue is called.
     */
    private ArrayMap<Float, String> dateValue;

    private String unit;

    /**
     * Both entry lists are null until set, so a chart built before the setters run gets null.
     */
    private ArrayList<Entry> whoEntries;

    private ArrayList<Entry> userEntries;

    private ArrayList<String> tipsArrayList;

    private int color;

    private int ageInMonth;

    private String childDob;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public ArrayList<Entry> getWhoEntries() {
        return whoEntries;
    }

    public void setWhoEntries(ArrayList<Entry> whoEntries) {
        this.whoEntries = whoEntries;
    }

    public ArrayList<Entry> getUserEntries() {
        return userEntries;
    }

    public void setUserEntries(ArrayList<Entry> userEntries) {
        this.userEntries = userEntries;
    }

    public String[] getYear() {
        return year;
    }

    public void setYear(String[] year) {
        this.year = year;
    }

    public ArrayMap<Float, String> getDateValue() {
        return dateValue;
    }

    public void setDateValue(ArrayMap<Float, String> dateValue) {
        this.dateValue = dateValue;
    }

    public ArrayList<String> getTipsArrayList() {
        return tipsArrayList;
    }

    public void setTipsArrayList(ArrayList<String> tipsArrayList) {
        this.tipsArrayList = tipsArrayList;
    }

    public int getBackgroundWho() {
        return backgroundWho;
    }

    public void setBackgroundWho(int backgroundWho) {
        this.backgroundWho = backgroundWho;
    }

    public int getBackgroundUserInput() {
        return backgroundUserInput;
    }

    public void setBackgroundUserInput(int backgroundUserInput) {
        this.backgroundUserInput = backgroundUserInput;
    }

    public int getColorTransparent() {
        return colorTransparent;
    }

    public void setColorTransparent(int colorTransparent) {
        this.colorTransparent = colorTransparent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAgeInMonth() {
        return ageInMonth;
    }

    public void setAgeInMonth(int ageInMonth) {
        this.ageInMonth = ageInMonth;
    }

    public String getChildDob() {
        return childDob;
    }

    public void setChildDob(String childDob) {
        this.childDob = childDob;
    }

    /**
     * Parses dateInString with the input pattern and formats it with the output pattern, both in
     * the device's default locale. For example, "2021-05-14" with "yyyy-MM-dd" to "dd-MM-yyyy"
     * gives "14-05-2021". It returns "" when either pattern is null or empty, or when parsing
     * fails. The parser is lenient by default, so an out-of-range month rolls over rather than
     * failing.
     */
    public String getChangeDateFormat(String dateInString, String inputDateFromat, String requestdate) {
        if (inputDateFromat != null && inputDateFromat.length() > 0 && requestdate != null && requestdate.length() > 0) {
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFromat, Locale.getDefault());
            SimpleDateFormat outDateFormat = new SimpleDateFormat(requestdate, Locale.getDefault());
            try {
                return outDateFormat.format(inputFormat.parse(dateInString));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Always the same placeholder text, whatever data the model holds.
     */
    public String getLastUpdateValue() {
        return "--- Last record updated";
    }

}
