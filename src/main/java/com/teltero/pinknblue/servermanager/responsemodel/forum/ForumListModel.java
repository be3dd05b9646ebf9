/*
 * Plain holder for one forum post row, filled through one of three overloaded constructors that
 * differ only in an extra tail: either the last-seen pictures and name, or a category name. Counts
 * are stored as strings. Like state, comment count, last-seen data and profile path can be
 * replaced through setters after construction. getDate derives a short date by taking the first
 * space-separated token of postedOnDate.
 */
package com.teltero.pinknblue.servermanager.responsemodel.forum;

import java.util.List;

public class ForumListModel {
    String url, description, fullName, id;
    public String lastCommentDate, postedOnDate;
    String comments, views, likes, categoryName, lastSeenBy, ProfilePath;
    List<String> lastSeenProfilePics;
    /**
     * No constructor or setter assigns total, so it reads 0 unless code in this package writes the
     * package-private field directly.
     */
    int total;
    boolean liked;

    /**
     * Leaves lastSeenProfilePics, lastSeenBy, categoryName and ProfilePath null.
     */
    public ForumListModel(String id, String url, String description,
                          String comments, String views, String likes,
                          String fullName, String lastCommentDate, boolean liked,
                          String postedOnDate) {
        this.postedOnDate = postedOnDate;
        this.id = id;
        this.lastCommentDate = lastCommentDate;
        this.fullName = fullName;
        this.url = url;
        this.description = description;
        this.comments = comments;
        this.views = views;
        this.likes = likes;
        this.liked = liked;
    }

    public ForumListModel(String id, String url, String description,
                          String comments, String views, String likes,
                          String fullName, String lastCommentDate, boolean liked,
                          String postedOnDate, List<String> lastSeenProfilePics, String lastSeenBy) {
        this.postedOnDate = postedOnDate;
        this.id = id;
        this.lastCommentDate = lastCommentDate;
        this.fullName = fullName;
        this.url = url;
        this.description = description;
        this.comments = comments;
        this.views = views;
        this.likes = likes;
        this.liked = liked;
        this.lastSeenProfilePics = lastSeenProfilePics;
        this.lastSeenBy = lastSeenBy;
    }

    public ForumListModel(String id, String url, String description, String comments,
                          String views, String likes, String fullName,
                          String lastCommentDate, boolean liked, String postedOnDate,
                          String categoryName) {
        this.postedOnDate = postedOnDate;
        this.id = id;
        this.lastCommentDate = lastCommentDate;
        this.fullName = fullName;
        this.url = url;
        this.description = description;
        this.comments = comments;
        this.views = views;
        this.likes = likes;
        this.liked = liked;
        this.categoryName = categoryName;
    }

    /**
     * Leaves every field null, false or 0; postedOnDate in particular stays null, which getDate
     * cannot handle.
     */
    public ForumListModel() {
    }

    public String getPostedOnDate() {
        return postedOnDate;
    }


    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getComments() {
        return comments;
    }

    public String getViews() {
        return views;
    }

    public void setLikes(String like) {
        this.likes = like;
    }

    public String getLikes() {
        return likes;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastCommentDate() {
        return lastCommentDate;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * Returns the id passed as the first constructor argument.
     */
    public String getForumId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setComments(String comment) {
        this.comments = comment;
    }

    /**
     * Splits postedOnDate on single spaces and returns the first token, so "dayPart timePart"
     * gives "dayPart" and a value without spaces comes back whole. String.split drops trailing
     * empty tokens, so the fallback date is returned only when postedOnDate is made of spaces
     * alone; a leading space yields an empty first token instead. postedOnDate must not be null,
     * or split throws NullPointerException.
     */
    public String getDate(String date) {
        String[] postDate = postedOnDate.split(" ");
        if (postDate.length > 0)
            return postDate[0];
        else
            return date;
    }

    public String getProfilePath() {
        return ProfilePath;
    }

    public int getTotal() {
        return total;
    }

    public String getLastSeenBy() {
        return lastSeenBy;
    }

    public void setLastSeenBy(String lastSeenBy) {
        this.lastSeenBy = lastSeenBy;
    }

    public void setLastSeenProfilePics(List<String> lastSeenProfilePics) {
        this.lastSeenProfilePics = lastSeenProfilePics;
    }

    public List<String> getLastSeenProfilePics() {
        return lastSeenProfilePics;
    }

    public void setProfilePath(String profilePath) {
        this.ProfilePath = profilePath;
    }
}
