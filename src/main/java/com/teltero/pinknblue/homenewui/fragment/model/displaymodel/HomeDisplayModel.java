/*
 * Holds one section of a home screen list: an int type code plus many optional lists, one for each
 * kind of content, along with titles and layout flags. The content covers tips, reminders, forums,
 * hospitals, schools, trackers, moments, blogs, videos, products, vaccinations and e-commerce
 * cards. Every list starts null, and only the ones a caller sets hold data. No code here links the
 * type value to the list that is filled, so the code that builds these objects and the code that
 * reads them must agree on that pairing. Accessors store and return references as given, except
 * getFavoriteTitle, which turns a null or empty title into "".
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

import com.teltero.pinknblue.homenewui.fragment.model.BlogDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.ECommerceBannerDataModel;
import com.teltero.pinknblue.homenewui.fragment.model.VideoDataModel;

import java.util.ArrayList;

public class HomeDisplayModel {


    /**
     * Each list below is null until its setter is called, and its getter returns that null, so
     * readers must check before iterating.
     */
    private ArrayList<DisplayTipsOfModel> tipofDay;
    private ArrayList<DisplayReminder> dataReminder;
    private ArrayList<DisplayForum> dataForum;
    private ArrayList<DisplayHospital> dataHospital;
    private ArrayList<DisplaySchool> dataSchool;
    private ArrayList<DisplayTrackerModel> dataTracker;

    private ArrayList<DisplayFavoritesMomentModel> displayMoment;

    private ArrayList<DisplayFavoritesBlogModel> displayFavoritesBlogModels;

    private ArrayList<DisplayVaccinationModel> displayVaccinationModels;

    private ArrayList<DisplayFavoritesProductModel> displayFavoritesProductModel;

    private ArrayList<DisplayFavoritesVideoModel> displayFavoritesVideoModels;

    private ArrayList<DisplayTrendingVideoModel> displayTrendingVideoModels;

    private ArrayList<DisplayTrendingBlogModel> displayTrendingBlogModels;

    /**
     * Holds BlogDataModel items directly rather than a Display wrapper type like the lists above.
     * videoDataModels below does the same with VideoDataModel.
     */
    private ArrayList<BlogDataModel> displayBlogModels;

    private ArrayList<DisplayECommerceCard> eCommerceCard;

    /**
     * A single ECommerceBannerDataModel, not a list, despite the plural name used by the field and
     * its accessors.
     */
    private ECommerceBannerDataModel eCommerceBannerDataModels;

    private String eCommerceTitle;

    /**
     * Section code read through getType. Its values are defined by the callers, not here.
     */
    private int type;
    private String  favoriteTitle;

    /**
     * The next two lists are separate video sets numbered 1 and 2 by their names. Nothing here
     * fills them from videoDataModels or checks their sizes.
     */
    private ArrayList<VideoDataModel> videoDataModels;

    private ArrayList<VideoDataModel> doubleCard1VideoModel;
    private ArrayList<VideoDataModel> doubleCard2VideoModel;

    public boolean isLastView() {
        return isLastView;
    }

    public void setLastView(boolean lastView) {
        isLastView = lastView;
    }

    /**
     * Both flags default to false. They are package-private, so code in the same package can
     * change them without the setters.
     */
    boolean isLastView = false;
    boolean doubleCard = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty favoriteTitle becomes "", so a header can be set without a null check.
     * eCommerceTitle, by contrast, is returned raw and may be null.
     */
    public String getFavoriteTitle() {
        return TextUtils.isEmpty(favoriteTitle) ? "" : favoriteTitle;
    }

    public void setFavoriteTitle(String favoriteTitle) {
        this.favoriteTitle = favoriteTitle;
    }

    public ArrayList<DisplayTrackerModel> getDataTracker() {
        return dataTracker;
    }

    public void setDataTracker(ArrayList<DisplayTrackerModel> dataTracker) {
        this.dataTracker = dataTracker;
    }

    public ArrayList<DisplaySchool> getDataSchool() {
        return dataSchool;
    }

    public void setDataSchool(ArrayList<DisplaySchool> dataSchool) {
        this.dataSchool = dataSchool;
    }

    public ArrayList<DisplayHospital> getDataHospital() {
        return dataHospital;
    }

    public void setDataHospital(ArrayList<DisplayHospital> dataHospital) {
        this.dataHospital = dataHospital;
    }

    public ArrayList<DisplayForum> getDataForum() {
        return dataForum;
    }

    public void setDataForum(ArrayList<DisplayForum> dataForum) {
        this.dataForum = dataForum;
    }

    public ArrayList<DisplayReminder> getDataReminder() {
        return dataReminder;
    }

    public void setDataReminder(ArrayList<DisplayReminder> dataReminder) {
        this.dataReminder = dataReminder;
    }

    public ArrayList<DisplayTipsOfModel> getTipofDay() {
        return tipofDay;
    }

    public void setTipofDay(ArrayList<DisplayTipsOfModel> tipofDay) {
        this.tipofDay = tipofDay;
    }

    public ArrayList<DisplayVaccinationModel> getDisplayVaccinationModels() {
        return displayVaccinationModels;
    }

    public void setDisplayVaccinationModels(ArrayList<DisplayVaccinationModel> displayVaccinationModels) {
        this.displayVaccinationModels = displayVaccinationModels;
    }

    public ArrayList<DisplayFavoritesBlogModel> getDisplayFavoritesBlogModels() {
        return displayFavoritesBlogModels;
    }

    public void setDisplayFavoritesBlogModels(ArrayList<DisplayFavoritesBlogModel> displayFavoritesBlogModels) {
        this.displayFavoritesBlogModels = displayFavoritesBlogModels;
    }

    public ArrayList<DisplayFavoritesMomentModel> getDisplayMoment() {
        return displayMoment;
    }

    public void setDisplayMoment(ArrayList<DisplayFavoritesMomentModel> displayMoment) {
        this.displayMoment = displayMoment;
    }
    /**
     * The field is eCommerceCard, while its accessors spell the name as ECommerceCard; callers
     * must use the accessor spelling.
     */
    public ArrayList<DisplayECommerceCard> getECommerceCard() {
        return eCommerceCard;
    }

    public void setECommerceCard(ArrayList<DisplayECommerceCard> eCommerceCard) {
        this.eCommerceCard = eCommerceCard;
    }

    public ArrayList<DisplayTrendingBlogModel> getDisplayTrendingBlogModels() {
        return displayTrendingBlogModels;
    }

    public void setDisplayTrendingBlogModels(ArrayList<DisplayTrendingBlogModel> displayTrendingBlogModels) {
        this.displayTrendingBlogModels = displayTrendingBlogModels;
    }

    public ArrayList<BlogDataModel> getDisplayBlogModels() {
        return displayBlogModels;
    }

    public void setDisplayBlogModels(ArrayList<BlogDataModel> displayBlogModels) {
        this.displayBlogModels = displayBlogModels;
    }

    public ArrayList<DisplayFavoritesVideoModel> getDisplayFavoritesVideoModels() {
        return displayFavoritesVideoModels;
    }

    public void setDisplayFavoritesVideoModels(ArrayList<DisplayFavoritesVideoModel> displayFavoritesVideoModels) {
        this.displayFavoritesVideoModels = displayFavoritesVideoModels;
    }

    public ArrayList<DisplayTrendingVideoModel> getDisplayTrendingVideoModels() {
        return displayTrendingVideoModels;
    }

    public void setDisplayTrendingVideoModels(ArrayList<DisplayTrendingVideoModel> displayTrendingVideoModels) {
        this.displayTrendingVideoModels = displayTrendingVideoModels;
    }

    /**
     * These accessor names end in a doubled s while the field is displayFavoritesProductModel;
     * callers must use the names as they stand.
     */
    public ArrayList<DisplayFavoritesProductModel> getDisplayFavoritesProductModelss() {
        return displayFavoritesProductModel;
    }

    public void setDisplayFavoritesProductModelss(ArrayList<DisplayFavoritesProductModel> displayFavoritesProductModel) {
        this.displayFavoritesProductModel = displayFavoritesProductModel;
    }

    public ECommerceBannerDataModel getECommerceBannerDataModels() {
        return eCommerceBannerDataModels;
    }

    public void setECommerceBannerDataModels(ECommerceBannerDataModel eCommerceBannerDataModels) {
        this.eCommerceBannerDataModels = eCommerceBannerDataModels;
    }

    public String getECommerceTitle() {
        return eCommerceTitle;
    }

    public void setECommerceTitle(String eCommerceTitle) {
        this.eCommerceTitle = eCommerceTitle;
    }

    public ArrayList<VideoDataModel> getVideoDataModels() {
        return videoDataModels;
    }

    public void setVideoDataModels(ArrayList<VideoDataModel> videoDataModels) {
        this.videoDataModels = videoDataModels;
    }

    /**
     * Returns the reference the setter stored, or null if none was set; the same holds for the
     * second card list.
     */
    public ArrayList<VideoDataModel> getDoubleCard1VideoModel() {
        return doubleCard1VideoModel;
    }

    public void setDoubleCard1VideoModel(ArrayList<VideoDataModel> doubleCard1VideoModel) {
        this.doubleCard1VideoModel = doubleCard1VideoModel;
    }

    public ArrayList<VideoDataModel> getDoubleCard2VideoModel() {
        return doubleCard2VideoModel;
    }

    public void setDoubleCard2VideoModel(ArrayList<VideoDataModel> doubleCard2VideoModel) {
        this.doubleCard2VideoModel = doubleCard2VideoModel;
    }

    /**
     * False unless setDoubleCard(true) has been called, because the field starts false.
     */
    public boolean isDoubleCard() {
        return doubleCard;
    }

    public void setDoubleCard(boolean doubleCard) {
        this.doubleCard = doubleCard;
    }
}
