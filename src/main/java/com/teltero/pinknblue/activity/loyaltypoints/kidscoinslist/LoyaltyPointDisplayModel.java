/*
 * Holds the data for one row of the kids-coins list, and type chooses which of its fields matter.
 * Type 0 uses the point, rupee and available values. Types 1 to 3 each use one of the child lists,
 * and type 4 uses the reject texts. Unset ints stay 0 and unset lists and strings stay null, which
 * the adapter skips for list rows.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist;

import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.EarningInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.ExpiryInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.LoyaltyFeatureDisplayModel;

import java.util.ArrayList;

public class LoyaltyPointDisplayModel {
    /**
     * Works as the RecyclerView view type: values 0 to 4 pick a layout; any other value gets a
     * blank view.
     */
    int type;

    int rupeesValue;
    int pointValue;
    int availableRupees;
    /**
     * This is what the header row shows, after Utils.getFormatedNumber formats it.
     */
    String availablePointStr;

    /**
     * Kept alongside availablePointStr; the adapter shows the string, not this int.
     */
    int availablePoint;

    ArrayList<EarningInfoDisplayModel> earningInfoArrayList;
    ArrayList<LoyaltyFeatureDisplayModel> loyaltyFeatureArrayList;
    ArrayList<ExpiryInfoDisplayModel> expiryInfoDisplayModelArrayList;

    String rejectTitle;
    /**
     * Given to JUtils.utcToIst for display, so it must be in whatever format that method parses.
     */
    String rejectDateTime;
    String rejectMessage;
    String rejectStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRupeesValue() {
        return rupeesValue;
    }

    public void setRupeesValue(int rupeesValue) {
        this.rupeesValue = rupeesValue;
    }

    public int getPointValue() {
        return pointValue;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public int getAvailableRupees() {
        return availableRupees;
    }

    public void setAvailableRupees(int availableRupees) {
        this.availableRupees = availableRupees;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }
    public String getAvailablePointStr() {
        return availablePointStr;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }
    public void setAvailablePointStr(String availablePointStr) {
        this.availablePointStr = availablePointStr;
    }

    /**
     * Returns the stored list itself, not a copy, so the adapter's setMainPosition calls change
     * these very entries.
     */
    public ArrayList<EarningInfoDisplayModel> getEarningInfoArrayList() {
        return earningInfoArrayList;
    }

    public void setEarningInfoArrayList(ArrayList<EarningInfoDisplayModel> earningInfoArrayList) {
        this.earningInfoArrayList = earningInfoArrayList;
    }

    public ArrayList<LoyaltyFeatureDisplayModel> getLoyaltyFeatureArrayList() {
        return loyaltyFeatureArrayList;
    }

    public void setLoyaltyFeatureArrayList(ArrayList<LoyaltyFeatureDisplayModel> loyaltyFeatureArrayList) {
        this.loyaltyFeatureArrayList = loyaltyFeatureArrayList;
    }

    public ArrayList<ExpiryInfoDisplayModel> getExpiryInfoDisplayModelArrayList() {
        return expiryInfoDisplayModelArrayList;
    }

    public void setExpiryInfoDisplayModelArrayList(ArrayList<ExpiryInfoDisplayModel> expiryInfoDisplayModelArrayList) {
        this.expiryInfoDisplayModelArrayList = expiryInfoDisplayModelArrayList;
    }



    public String getRejectTitle() {
        return rejectTitle;
    }

    public void setRejectTitle(String rejectTitle) {
        this.rejectTitle = rejectTitle;
    }

    public String getRejectDateTime() {
        return rejectDateTime;
    }

    public void setRejectDateTime(String rejectDateTime) {
        this.rejectDateTime = rejectDateTime;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public String getRejectStatus() {
        return rejectStatus;
    }

    public void setRejectStatus(String rejectStatus) {
        this.rejectStatus = rejectStatus;
    }


}
