/*
 * One child's height and weight record, with the measurements held as strings. The string getters
 * turn null or empty values into "", so callers can show or compare them without null checks; the
 * public fields can still be read directly and may be null. child_id and offLineSync are boxed and
 * may be null.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import android.text.TextUtils;

public class HeightWeightApiModel {

    public Long child_id;

    public String record_date;

    public String weight;

    public String height;

    public String head_circumference;

    public String mid_arm_circumference;

    /**
     * Null unless set, and getOffLineSync returns it unchanged, so unboxing it to int while unset
     * throws NullPointerException.
     */
    public Integer offLineSync=null;

    public Long getChild_id() {
        return child_id;
    }

    public void setChild_id(Long child_id) {
        this.child_id = child_id;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date)? "" : record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getWeight() {
        return TextUtils.isEmpty(weight) ?"":weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return TextUtils.isEmpty(height)? "":height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHead_circumference() {
        return TextUtils.isEmpty(head_circumference) ?"":head_circumference;
    }

    public void setHead_circumference(String head_circumference) {
        this.head_circumference = head_circumference;
    }

    public String getMid_arm_circumference() {
        return TextUtils.isEmpty(mid_arm_circumference) ? "":mid_arm_circumference;
    }

    public void setMid_arm_circumference(String mid_arm_circumference) {
        this.mid_arm_circumference = mid_arm_circumference;
    }

    public Integer getOffLineSync() {
        return offLineSync;
    }

    public void setOffLineSync(Integer offLineSync) {
        this.offLineSync = offLineSync;
    }
}
