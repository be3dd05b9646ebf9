/*
 * Plain holder for one forum category row, built in code rather than by Gson, since no field
 * carries a mapping annotation. Counts and dates are kept as strings. Only likes, views, the
 * follow flag and type can change after construction, through their setters. Which fields are
 * filled depends on the constructor used, and anything it skips stays null, false or 0.
 */
package com.teltero.pinknblue.servermanager.responsemodel.forum;

public class ForumCategoryModel {
    String id, name, url, likeCont, viewCount, noOfForum, lastUpdatedDate, forumsId;
    private String lastComment, userName;
    boolean isFollowCategory;
    int type;

    /**
     * Sets only type, so every text field stays null and isFollowCategory stays false, and the
     * text getters on such an instance return null.
     */
    public ForumCategoryModel(int type) {
        this.type = type;
    }

    public ForumCategoryModel(String id, String url, String name, String likeCont,
                              String viewCount, String noOfForum,
                              String lastUpdatedDate, boolean isFollowCategory, String lastComment, String userName,String forumsId) {
        this.isFollowCategory = isFollowCategory;
        this.likeCont = likeCont;
        this.viewCount = viewCount;
        this.noOfForum = noOfForum;
        this.lastUpdatedDate = lastUpdatedDate;
        this.id = id;
        this.url = url;
        this.name = name;
        this.lastComment = lastComment;
        this.userName = userName;
        this.forumsId = forumsId;
    }

    /**
     * Leaves type at 0 and every other field null or false apart from id and name.
     */
    public ForumCategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLikeCont() {
        return likeCont;
    }

    public void setLikeCont(String likeCont) {
        this.likeCont = likeCont;
    }


    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getNoOfForum() {
        return noOfForum;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }


    public boolean isFollowCategory() {
        return isFollowCategory;
    }

    public void setFollowCategory(boolean followCategory) {
        isFollowCategory = followCategory;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the lastComment value passed to the full constructor.
     */
    public String getComment() {
        return lastComment;
    }

    public String getUserName() {
        return userName;
    }

    public String getForumsId() {
        return forumsId;
    }
}
