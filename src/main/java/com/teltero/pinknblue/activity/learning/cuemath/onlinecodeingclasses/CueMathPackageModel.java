/*
 * Carries one row of the Cuemath online classes list as a mutable bean: whoever builds the row
 * sets each field, and the screen reads them back through the getters, with nothing checked or
 * converted in between. Every field starts at its Java default, so the strings and lists are null
 * and type is 0 until set.
 */
package com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses;

import com.teltero.pinknblue.servermanager.responsemodel.cuemath.CueMathModel;

import java.util.ArrayList;

/**
 * One row of the Cuemath online classes screen. type 0 is the banner row, type 1 a purchasable
 * package with its coupon, class counts and prices (all as the server's text), the grades it is
 * for, its achievements and the booking link.
 */
public class CueMathPackageModel {
    /**
     * A row whose type was never set reads as 0, the banner row; any other value is stored as
     * given, without a range check.
     */
    private int type;
    private String name;
    private String couponCode;
    private String couponDuration;
    private String classesPerWeek;
    private String classesPerMonths;
    /**
     * The prices and the percentage stay as the server's text; nothing here parses, compares or
     * formats them.
     */
    private String price;
    private String discountPrice;
    private String pnbPrice;
    private String discountPercentage;
    private String url;
    /**
     * Each element is the server's grade entry itself, so grade details shown for a package come
     * straight from the parsed reply.
     */
    private ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> grade;
    private ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Achivement_> achivements;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public String getClassesPerWeek() {
        return classesPerWeek;
    }

    public void setClassesPerWeek(String classesPerWeek) {
        this.classesPerWeek = classesPerWeek;
    }

    public String getClassesPerMonths() {
        return classesPerMonths;
    }

    public void setClassesPerMonths(String classesPerMonths) {
        this.classesPerMonths = classesPerMonths;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPnbPrice() {
        return pnbPrice;
    }

    public void setPnbPrice(String pnbPrice) {
        this.pnbPrice = pnbPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> getGrade() {
        return grade;
    }

    /**
     * Keeps the list passed in, not a copy, so later changes the caller makes to that list show up
     * in this row too.
     */
    public void setGrade(ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Grade> grade) {
        this.grade = grade;
    }

    public ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Achivement_> getAchivements() {
        return achivements;
    }

    /**
     * Like setGrade, stores the caller's list itself; passing null leaves the row without
     * achievements.
     */
    public void setAchivements(ArrayList<CueMathModel.Datum.ScreenDatum.TypeInfo.MainPackage.Package.Achivement_> achivements) {
        this.achivements = achivements;
    }
}
