/*
 * Holds one draft moment as a Serializable bean of plain fields with getters and setters, and
 * derives display text from those fields. The date getters convert the stored UTC string with
 * JUtils.utcToIst, then format or age it through Utility. The count getters turn zero into an
 * empty string, and returnImageCount builds a "+N" overflow label from mediaArrayList. The derived
 * getters read only the fields, so the setters they depend on must run first. returnImageCount
 * needs mediaArrayList set for layouts 1, 3 and 7.
 */
package com.teltero.pinknblue.localmodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.servermanager.responsemodel.momentlistdraft.MultipleMedia;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentModelDraft implements Serializable {
    private int userId;
    private int momentId;
    private  String momentDate;
    private boolean isPublic;
    private  int momentType;
    private String createdByUser;
    private int commentCount;
    private int likeCount;
    private boolean isFavourite;
    private boolean isDraft;
    private String description;
    ArrayList<String> tags;
   private String title;
   private  int mainPosition;
   int type;
  private String userImage;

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
     * Returns null, not an empty string, when no date is stored; otherwise returns the converted
     * date as day/month/year with 12-hour time.
     */
    public String getMomentDateTime() {
        if (TextUtils.isEmpty(momentDate)){
        return null;
        }
        return JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a");
    }

    public void setMomentDate(String momentDate) {
        this.momentDate = momentDate;
    }
    /**
     * Returns an empty string for a missing date; otherwise passes Utility.getAgoTimeForReminder
     * the same converted instant twice, once in sortable 24-hour form and once in display form.
     */
    public String getCalculateDays(){
        if (TextUtils.isEmpty(momentDate)){
            return "";
        }
        return Utility.getAgoTimeForReminder(JUtils.utcToIst(momentDate, "yyyy-MM-dd HH:mm:ss"), JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a"));
    }

    /**
     * Unlike the two getters above, there is no empty check here, so momentDate goes straight into
     * the one-argument utcToIst conversion.
     */
    public String getMomentCalDateTime() {

        return Utility.getDateTimeForMoment(JUtils.utcToIst(momentDate));
    }

    public boolean isPublic() {
        return isPublic;
    }
    public String getMomentMode() {

        return isPublic ?"Public":"Private";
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
     * Never returns null: a null or empty title comes back as an empty string.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }
    /**
     * A zero count yields an empty string so no "0" is displayed, while 12 yields "12";
     * returnCommentCount follows the same rule.
     */
    public String returnLikeCount() {
        return likeCount==0?"":likeCount+"";
    }
    public String returnCommentCount() {
      return   commentCount==0?"":commentCount+"";
    }

    /**
     * m is the number of media cells a layout shows, and only 1, 3 and 7 produce a label counting
     * the media beyond those cells. For example, m = 3 with 5 media gives "+2", and exactly 3
     * media gives an empty string. Every other m returns an empty string without reading the list.
     */
    public String returnImageCount(int m) {
        String imgCount="";
        switch (m) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 2:
            // none
            break;
            case 1:
                if (mediaArrayList.size()!=1) {
                    imgCount="+"+((mediaArrayList.size()-1));
                }
                break;
            case 3:
                if (mediaArrayList.size()!=3) {
                    imgCount="+"+(mediaArrayList.size()-3);
                }
                break;
            case 7:
                if (mediaArrayList.size()!=7) {
                    imgCount="+"+(mediaArrayList.size()-7);
                }
                break;
        }


        return imgCount;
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

    /**
     * Stays null until setMediaArrayList is called; returnImageCount reads it directly.
     */
    private ArrayList<MultipleMedia> mediaArrayList;

    public String getUserImage() {
        return TextUtils.isEmpty(userImage)?"": userImage;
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

    ArrayList<Integer> childs;

    public ArrayList<Integer> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<Integer> childs) {
        this.childs = childs;
    }

    public String getCustomTag() {
        return CustomTag;
    }

    public void setCustomTag(String customTag) {
        CustomTag = customTag;
    }

    String CustomTag;

}
