/*
 * Holds one row for WHJLearningAdapter, which is either a header row (type 0) with an optional LC
 * button title and url, or a package row (type 1). A package row has a name, coupon, class count
 * and prices, plus the package's grades and achievements. The class has no logic of its own, and
 * most fields are both public and behind plain accessors, so both routes read and write the same
 * state.
 */
package com.teltero.pinknblue.activity.learning.whj;

import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import java.util.ArrayList;

public class WHJPackageModel {

    /**
     * These values are kept as strings and the adapter shows them as they are, so any formatting
     * must already be in the value.
     */
    public String couponDuration, classesPerWeek, classesPerMonths, description, name, price,
            discountPrice, pnbPrice, couponCode,bannerImage,url,curriculumImage,paymentUrl;
    /**
     * Boxed so they can be null when no value is set.
     */
    public Integer noOfClasses, discountPercentage;
    /**
     * Package-private and defaults to 0, so the adapter treats a model whose type is never set as
     * a header row.
     */
    int type;
    /**
     * Read through isForLC() and written through setForLC; only type 0 rows use it, to decide
     * whether the LC button is shown.
     */
    public boolean isForLC;
    /**
     * titleLC becomes the LC button's text in a header row.
     */
    public String urlLC,titleLC;
    /**
     * Stays null, not empty, until set, so callers must check for null before iterating; its
     * element type is the one WHJViewCoursesAdapter lists.
     */
    public ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> grade = null;

    public ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Achivement> achivements = null;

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

    public String getDescription() {
        return description;
    }

    public String getCurriculumImage() {
        return curriculumImage;
    }

    public void setCurriculumImage(String curriculumImage) {
        this.curriculumImage = curriculumImage;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNoOfClasses() {
        return noOfClasses;
    }

    public void setNoOfClasses(Integer noOfClasses) {
        this.noOfClasses = noOfClasses;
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

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> getGrade() {
        return grade;
    }

    public void setGrade(ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Grade> grade) {
        this.grade = grade;
    }

    /**
     * These accessor names differ from the achivements field they read and write.
     */
    public ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Achivement> getPackageAchivements() {
        return achivements;
    }

    public void setPackageAchivements(ArrayList<LearningModelLatest.Datum.ScreenDatum.TypeInfo.Package.Achivement> achivements) {
        this.achivements = achivements;
    }

    public int getType() {
        return type;
    }

    /**
     * Must be 0 or 1, because the adapter uses this value as its view type and only builds holders
     * for those two.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isForLC() {
        return isForLC;
    }

    public void setForLC(boolean forLC) {
        isForLC = forLC;
    }

    public String getUrlLC() {
        return urlLC;
    }

    public void setUrlLC(String urlLC) {
        this.urlLC = urlLC;
    }

    public String getTitleLC() {
        return titleLC;
    }

    public void setTitleLC(String titleLC) {
        this.titleLC = titleLC;
    }
}
