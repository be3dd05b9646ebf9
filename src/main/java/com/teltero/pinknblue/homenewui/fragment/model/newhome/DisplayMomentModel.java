/*
 * Holds one moment entry in mutable fields that callers fill one by one through setters, and turns
 * some of them into display text. That text covers date strings built from momentDate through
 * JUtils and Utility, a Public/Private label, counts that show as empty at zero, and a "+N"
 * overflow label for the media list. The empty constructor leaves each field at its Java default
 * (null, 0 or false) until its setter runs. Lists are stored and returned as the same references,
 * never copied here.
 */
package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoritesModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;

import java.util.ArrayList;
import java.util.List;

public class DisplayMomentModel {

    public DisplayMomentModel() {

    }

    private String momentDate;
    private boolean isPublic;
    private int momentId, userId, likeCount;
    private int commentCount;
    private String createdByUser;
    private String description;
    private String title;
    private int momentType;
    private int mainPosition;
    private boolean isDraft;
    private boolean isFavourite;
    private String userImage;
    private ArrayList<MultipleMedia> mediaArrayList;
    /**
     * These fields, along with tags and childs, are package-private, so classes in this package
     * can read or write them without going through the accessors.
     */
    int type;
    int mediaType;
    String mediaUrl;
    String mediaUrlThumbnail;
    int typeDisplay;
    ArrayList<String> tags;
    private ArrayList<FavoritesModel.MultipleMedia> favoritesMediaArrayList;

    List<Integer> childs;

    public int getTypeDisplay() {
        return typeDisplay;
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrlThumbnail() {
        return mediaUrlThumbnail;
    }

    public void setMediaUrlThumbnail(String mediaUrlThumbnail) {
        this.mediaUrlThumbnail = mediaUrlThumbnail;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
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
     * A null or empty momentDate yields null without calling JUtils.utcToIst; otherwise the raw
     * string is passed with the 12-hour pattern dd/MM/yyyy hh:mm a.
     */
    public String getMomentDateTime() {
        return TextUtils.isEmpty(momentDate) ? null : JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a");
    }

    public void setMomentDate(String momentDate) {
        this.momentDate = momentDate;
    }

    /**
     * A null or empty momentDate gives an empty string, whereas getMomentDateTime gives null.
     * Otherwise momentDate goes through JUtils.utcToIst twice, once with the 24-hour pattern
     * yyyy-MM-dd HH:mm:ss and once with the 12-hour display pattern, and
     * Utility.getAgoTimeForReminder receives both results.
     */
    public String getCalculateDays() {
        return TextUtils.isEmpty(momentDate) ? "" : Utility.getAgoTimeForReminder(JUtils.utcToIst(momentDate, "yyyy-MM-dd HH:mm:ss"), JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a"));
    }

    /**
     * Calls the one-argument JUtils.utcToIst on momentDate without the empty check the two methods
     * above use, then formats that result through Utility.getDateTimeForMoment.
     */
    public String getMomentCalDateTime() {

        String mDate = Utility.getDateTimeForMoment(JUtils.utcToIst(momentDate));
        return mDate;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getMomentMode() {
        // Maps isPublic to a fixed English label; false, including the default, gives "Private".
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

    public String getTitle() {
        // Null and empty both come back as an empty string, so callers need no null check;
        // setTitle stores the value unchanged.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Zero gives an empty string, so no number is shown; any other value, negative included,
     * becomes its decimal text, e.g. 12 gives "12".
     */
    public String returnLikeCount() {
        String likeCnt = "";
        if (this.likeCount != 0) {
            likeCnt = "" + this.likeCount;
        }
        return likeCnt;
    }

    /**
     * Same rule as returnLikeCount, applied to commentCount.
     */
    public String returnCommentCount() {
        String commentCnt = "";
        if (this.commentCount != 0) {
            commentCnt = "" + this.commentCount;
        }
        return commentCnt;
    }

    /**
     * Builds a "+N" label for media beyond the first positionVal items, only for positionVal 1, 3
     * or 7; any other value gives an empty string. mediaArrayList must be set first for those
     * three values, or size() throws a NullPointerException. Example: 5 items with positionVal 3
     * give "+2", and exactly 3 items give "".
     */
    public String returnImageCount(int positionVal) {
        String cntVideo = "";
        switch (positionVal) {
            case 1:
                if (mediaArrayList.size() != 1)
                    cntVideo = "+" + (mediaArrayList.size() - 1);
                break;
            case 3:
                if (mediaArrayList.size() != 3)
                    cntVideo = "+" + (mediaArrayList.size() - 3);
                break;
            case 7:
                if (mediaArrayList.size() != 7)
                    cntVideo = "+" + (mediaArrayList.size() - 7);
                break;
        }
        return cntVideo;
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
        // Null or empty gives an empty string, as getTitle does.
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

    public List<Integer> getChilds() {
        return childs;
    }

    public void setChilds(List<Integer> childs) {
        this.childs = childs;
    }
}
