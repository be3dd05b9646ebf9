package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

/**
 * A blog shown in the right column of the two-column blog card of a tracker dashboard.
 */
public class DiaperBlogDoubleCard2Model {
    private Integer blogId;
    private String blogTitle;
    private String blogUrl;
    private String imageUrl;
    private int mainPosition;

    public Integer getBlogId() {
        // Boxed, so it is null when the reply had no id, and unboxing it would throw.
        return blogId;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public String getBlogTitle() {
        // Null and empty both read as "", so the title can go straight into a view.
        return TextUtils.isEmpty(blogTitle) ? "" : blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogUrl() {
        // Not defaulted, unlike the title and image, so it may be null.
        return blogUrl;
    }

    public void setBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
    }

    /**
     * Image of the blog; "" when it has none, so callers can test the length.
     */
    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Position of the dashboard row that holds this card, set by the dashboard adapter.
     */
    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
