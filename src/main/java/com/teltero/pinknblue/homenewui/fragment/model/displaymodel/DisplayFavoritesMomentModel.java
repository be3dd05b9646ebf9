/*
 * Holds one moment entry for display, with its id, author, counts, media, flags and position
 * values, all set by callers through setters. Most getters return fields as stored. A few build
 * text for views: they format momentDate through JUtils.utcToIst, hide zero counts, turn a null
 * title or image into "", and build a "+N" label for media beyond a shown count. No input is
 * checked, so callers must set mediaArrayList before asking for image counts.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoritesModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;

import java.util.ArrayList;
import java.util.List;

public class DisplayFavoritesMomentModel {

    private int momentId;
    private int userId;
    private String momentDate;
    private boolean isPublic;
    private String title;
    private String description;
    private int likeCount;
    private int commentCount;
    private int momentType;
    private String createdByUser;
    private String userImage;
    /**
     * Media items from the moment list response. returnImageCount reads this list's size, so it
     * must be non-null before that call.
     */
    private ArrayList<MultipleMedia> mediaArrayList;
    private ArrayList<FavoritesModel.MultipleMedia> favoritesMediaArrayList;
    private boolean isFavourite,isDraft;
    private int mainPosition;

    /**
     * Two independent int codes, each with its own getter and setter. They are package-private, so
     * code in the same package can also set them directly.
     */
    int type,typeDisplay;

    public int getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(int typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedByUser() {
        return createdByUser;
    }

    public void setCreatedByUser(String createdByUser) {
        this.createdByUser = createdByUser;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getMomentId() {
        return momentId;
    }

    public void setMomentId(int momentId) {
        this.momentId = momentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMomentDate() {
        return momentDate;
    }

    /**
     * Returns null, not "", when momentDate is null or empty. Otherwise it asks JUtils.utcToIst
     * for the pattern "dd/MM/yyyy hh:mm a": day/month/year, then 12-hour time with AM/PM.
     */
    public String getMomentDateTime() {
        return TextUtils.isEmpty(momentDate) ? null : JUtils.utcToIst(momentDate,"dd/MM/yyyy hh:mm a");
    }

    public void setMomentDate(String momentDate) {
        this.momentDate = momentDate;
    }

    /**
     * Returns "" for a null or empty momentDate. Otherwise it converts the same date twice, once
     * as "yyyy-MM-dd HH:mm:ss" and once as "dd/MM/yyyy hh:mm a", and passes both to
     * Utility.getAgoTimeForReminder, which builds the result.
     */
    public String getCalculateDays() {

        return TextUtils.isEmpty(momentDate) ? "" : Utility.getAgoTimeForReminder(JUtils.utcToIst(momentDate, "yyyy-MM-dd HH:mm:ss"), JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a"));

    }

    /**
     * Uses the one-argument JUtils.utcToIst, whose output pattern is chosen inside JUtils, and
     * hands the result to Utility.getDateTimeForMoment. momentDate goes in with no empty check
     * here.
     */
    public String getMomentCalDateTime() {
        return Utility.getDateTimeForMoment(JUtils.utcToIst(momentDate));
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getMomentMode(){
        return isPublic ? "Public" : "Private";
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public int getMomentType() {
        return momentType;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    /**
     * A null or empty title becomes "", so views can set the text without a null check.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * A zero count gives "", so nothing is shown; 12 gives "12". Negative values are shown as they
     * are.
     */
    public String returnLikeCount() {
        return likeCount != 0 ? likeCount + "" : "";
    }

    public String returnCommentCount() {
        return commentCount != 0 ? commentCount + "" : "";
    }

    /**
     * Only counts 1, 3 and 7 produce a label; any other count returns "". For a matching count the
     * label is "+" plus the number of items beyond it: 5 items with count 3 gives "+2", while
     * exactly 3 items gives "". Reads mediaArrayList.size(), so a null list throws here.
     */
    public String returnImageCount(int count) {
        String data = "";
        switch (count) {
            case 1:
                if (mediaArrayList.size() != 1) {
                    data = "+" + (mediaArrayList.size() - 1);
                }
                break;
            case 3:
                if (mediaArrayList.size() != 3) {
                    data = "+" + (mediaArrayList.size() - 3);
                }
                break;
            case 7:
                if (mediaArrayList.size() != 7) {
                    data = "+" + (mediaArrayList.size() - 7);
                }
                break;
        }

        return data;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MultipleMedia> getMediaArrayList() {
        return mediaArrayList;
    }

    public void setMediaArrayList(ArrayList<MultipleMedia> mediaArrayList) {
        this.mediaArrayList = mediaArrayList;
    }

    public String getUserImage() {
        return TextUtils.isEmpty(userImage) ? "" : userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show through the getter.
     */
    List<Integer> childs;

    public List<Integer> getChilds() {
        return childs;
    }

    public void setChilds(List<Integer> childs) {
        this.childs = childs;
    }
}
