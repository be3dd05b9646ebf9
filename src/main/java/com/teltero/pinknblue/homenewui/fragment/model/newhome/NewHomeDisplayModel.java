/*
 * Carries, in mutable fields, lists of HomeScreenModel.Data items and display models for banners,
 * records, features, videos, forum, offers, shopping, moments, brands, partners, categories,
 * expert suggestions and reminders. It also holds titles, text labels and point numbers. Every
 * setter stores the value as given and every getter hands it back, so lists are shared by
 * reference with whoever set them. The only logic is getFeaturesFilter, which can cap the features
 * list at eight. The empty constructor leaves every field at its Java default until the caller
 * sets what it needs.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import java.util.ArrayList;

public class NewHomeDisplayModel {
    public NewHomeDisplayModel() {

    }

    /**
     * Each list field stays null until set. The getters return that same list object, so adding to
     * a returned list, or to a list already passed into a setter, changes what this model holds.
     */
    ArrayList<HomeScreenModel.Data.Banner.Gallery> banner;
    ArrayList<HomeScreenModel.Data.Record> records;
    ArrayList<HomeScreenModel.Data.Banner.Feature> features;
    ArrayList<DisplayVideoModel> videos;
    ArrayList<ForumDisplayModel> forum;
    ArrayList<DisplayOfferModel> offers;
    ArrayList<DisplayShoppingCategoryModel> categoryArrayList;
    ArrayList<DisplayShoppingProductModel> productModelArrayList;
    /**
     * Holds DisplayMomentModel entries, whose own getters turn dates and counts into display text.
     */
    ArrayList<DisplayMomentModel> moments;
    ArrayList<DisplayBrandModel> displayBrandModelArrayList;
    ArrayList<HomeScreenModel.Data.Partner> partnerArrayList;
    ArrayList<HomeScreenModel.Data.HomeCategory> homeCategoryArrayList;
    ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList;
    ArrayList<DisplayExpertSuggestionTag> displayExpertSuggestionTagArrayList;
    ArrayList<ReminderDisplayModel> reminder;
    /**
     * Title and label strings are null until their setters run; no getter here substitutes an
     * empty string for null.
     */
    String recordTitle;
    String offerTitle;
    String reminderTitle;
    /**
     * Defaults to 0 when setType is never called; this class stores it but reads it for nothing
     * else.
     */
    int type;
    String addRelative;
    String quiz;
    String createReminder;
    String askQuestion;
    String shareApp;
    String shoppingTitle;
    /**
     * Stored as given and 0 by default, so an unset value cannot be told apart from an explicit 0.
     */
    int positionSelected;
    String imageShopping;
    String imageCart;
    /**
     * rupeesValue, pointToRupees, poits and availablePoints are separate stored ints: no method
     * here derives one from another, so a caller changing one must set the others itself.
     */
    int rupeesValue;
    int pointToRupees;
    int poits;
    int availablePoints;
    /**
     * Four independent strings; setting one leaves the others unchanged.
     */
    String kidCoinsText;
    String kidCoinsText1;
    String kidCoinsText2;
    String kidCoinsText3;
    String brandTitle;
    String titleExpertSuggestion;
    /**
     * Because the field name begins with "set", its accessors read getSetLocation and
     * setSetLocation.
     */
    String setLocation;
    /**
     * Stored int, 0 until set; nothing in this class reads it or checks it against the size of any
     * list.
     */
    int scrollToTag;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<HomeScreenModel.Data.Banner.Gallery> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<HomeScreenModel.Data.Banner.Gallery> banner) {
        this.banner = banner;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }


    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public ArrayList<ReminderDisplayModel> getReminder() {
        return reminder;
    }

    public void setReminder(ArrayList<ReminderDisplayModel> reminder) {
        this.reminder = reminder;
    }

    public String getReminderTitle() {
        return reminderTitle;
    }

    public void setReminderTitle(String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public ArrayList<HomeScreenModel.Data.Record> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<HomeScreenModel.Data.Record> records) {
        this.records = records;
    }

    public ArrayList<HomeScreenModel.Data.Banner.Feature> getFeatures() {
        return features;
    }

    /**
     * With value true, returns a new list holding at most the first eight features in their
     * original order. The loop stops at whichever of size and 8 comes first, e.g. 12 features give
     * 8 and 5 give 5. With false it returns the stored list itself, not a copy. features must be
     * set before a true call, or size() throws a NullPointerException; a false call simply returns
     * null.
     */
    public ArrayList<HomeScreenModel.Data.Banner.Feature> getFeaturesFilter(boolean value) {
        if (value) {
            // A fresh list, so removing items from the result leaves features intact, though the
            // Feature objects inside are the same ones.
            ArrayList<HomeScreenModel.Data.Banner.Feature> features_mod = new ArrayList<>();
            for (int i = 0; i < features.size() && i < 8; i++) {
                features_mod.add(features.get(i));
            }
            return features_mod;
        }
        // Identical to getFeatures, including returning null when unset.
        return features;
    }

    public void setFeatures(ArrayList<HomeScreenModel.Data.Banner.Feature> features) {
        this.features = features;
    }

    public ArrayList<DisplayVideoModel> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<DisplayVideoModel> videos) {
        this.videos = videos;
    }

    public ArrayList<ForumDisplayModel> getForum() {
        return forum;
    }

    public void setForum(ArrayList<ForumDisplayModel> forum) {
        this.forum = forum;
    }

    public ArrayList<DisplayOfferModel> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<DisplayOfferModel> offers) {
        this.offers = offers;
    }

    public ArrayList<DisplayMomentModel> getMoments() {
        return moments;
    }

    public void setMoments(ArrayList<DisplayMomentModel> moments) {
        this.moments = moments;
    }

    public String getAddRelative() {
        return addRelative;
    }

    public void setAddRelative(String addRelative) {
        this.addRelative = addRelative;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getCreateReminder() {
        return createReminder;
    }

    public void setCreateReminder(String createReminder) {
        this.createReminder = createReminder;
    }

    public String getAskQuestion() {
        return askQuestion;
    }

    public void setAskQuestion(String askQuestion) {
        this.askQuestion = askQuestion;
    }

    public String getShareApp() {
        return shareApp;
    }

    public void setShareApp(String shareApp) {
        this.shareApp = shareApp;
    }

    /**
     * categoryArrayList and productModelArrayList are set independently; nothing here ties the
     * products to the categories held.
     */
    public ArrayList<DisplayShoppingCategoryModel> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(ArrayList<DisplayShoppingCategoryModel> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public String getShoppingTitle() {
        return shoppingTitle;
    }

    public void setShoppingTitle(String shoppingTitle) {
        this.shoppingTitle = shoppingTitle;
    }

    public ArrayList<DisplayShoppingProductModel> getProductModelArrayList() {
        return productModelArrayList;
    }

    public void setProductModelArrayList(ArrayList<DisplayShoppingProductModel> productModelArrayList) {
        this.productModelArrayList = productModelArrayList;
    }

    public int getPositionSelected() {
        return positionSelected;
    }

    public void setPositionSelected(int positionSelected) {
        this.positionSelected = positionSelected;
    }


    public int getPoits() {
        return poits;
    }

    public void setPoits(int poits) {
        this.poits = poits;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public ArrayList<DisplayBrandModel> getDisplayBrandModelArrayList() {
        return displayBrandModelArrayList;
    }

    public void setDisplayBrandModelArrayList(ArrayList<DisplayBrandModel> displayBrandModelArrayList) {
        this.displayBrandModelArrayList = displayBrandModelArrayList;
    }

    /**
     * Same Partner list type that ShoppingHomeDisplayModel holds; both store whatever reference
     * they receive, so one list may be set on both and share changes.
     */
    public ArrayList<HomeScreenModel.Data.Partner> getPartnerArrayList() {
        return partnerArrayList;
    }

    public void setPartnerArrayList(ArrayList<HomeScreenModel.Data.Partner> partnerArrayList) {
        this.partnerArrayList = partnerArrayList;
    }

    public ArrayList<HomeScreenModel.Data.HomeCategory> getHomeCategoryArrayList() {
        return homeCategoryArrayList;
    }

    public void setHomeCategoryArrayList(ArrayList<HomeScreenModel.Data.HomeCategory> homeCategoryArrayList) {
        this.homeCategoryArrayList = homeCategoryArrayList;
    }

    public String getImageCart() {
        return imageCart;
    }

    public void setImageCart(String imageCart) {
        this.imageCart = imageCart;
    }

    public String getImageShopping() {
        return imageShopping;
    }

    public void setImageShopping(String imageShopping) {
        this.imageShopping = imageShopping;
    }

    public int getPointToRupees() {
        return pointToRupees;
    }

    public void setPointToRupees(int pointToRupees) {
        this.pointToRupees = pointToRupees;
    }

    public int getRupeesValue() {
        return rupeesValue;
    }

    public void setRupeesValue(int rupeesValue) {
        this.rupeesValue = rupeesValue;
    }

    public int getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = availablePoints;
    }

    public String getKidCoinsText() {
        return kidCoinsText;
    }

    public void setKidCoinsText(String kidCoinsText) {
        this.kidCoinsText = kidCoinsText;
    }

    public String getKidCoinsText1() {
        return kidCoinsText1;
    }

    public void setKidCoinsText1(String kidCoinsText1) {
        this.kidCoinsText1 = kidCoinsText1;
    }

    public String getKidCoinsText2() {
        return kidCoinsText2;
    }

    public void setKidCoinsText2(String kidCoinsText2) {
        this.kidCoinsText2 = kidCoinsText2;
    }

    public String getKidCoinsText3() {
        return kidCoinsText3;
    }

    public void setKidCoinsText3(String kidCoinsText3) {
        this.kidCoinsText3 = kidCoinsText3;
    }

    public String getSetLocation() {
        return setLocation;
    }

    public void setSetLocation(String setLocation) {
        this.setLocation = setLocation;
    }

    /**
     * The expert-suggestion list and its tag list are separate fields with separate setters;
     * setting one leaves the other unchanged.
     */
    public ArrayList<DisplayVideoBlogExpertSuggestion> getDisplayVideoBlogExpertSuggestionArrayList() {
        return displayVideoBlogExpertSuggestionArrayList;
    }

    public void setDisplayVideoBlogExpertSuggestionArrayList(ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList) {
        this.displayVideoBlogExpertSuggestionArrayList = displayVideoBlogExpertSuggestionArrayList;
    }

    public String getTitleExpertSuggestion() {
        return titleExpertSuggestion;
    }

    public void setTitleExpertSuggestion(String titleExpertSuggestion) {
        this.titleExpertSuggestion = titleExpertSuggestion;
    }

    public ArrayList<DisplayExpertSuggestionTag> getDisplayExpertSuggestionTagArrayList() {
        return displayExpertSuggestionTagArrayList;
    }

    public void setDisplayExpertSuggestionTagArrayList(ArrayList<DisplayExpertSuggestionTag> displayExpertSuggestionTagArrayList) {
        this.displayExpertSuggestionTagArrayList = displayExpertSuggestionTagArrayList;
    }

    public int getScrollToTag() {
        return scrollToTag;
    }

    public void setScrollToTag(int scrollToTag) {
        this.scrollToTag = scrollToTag;
    }
}
