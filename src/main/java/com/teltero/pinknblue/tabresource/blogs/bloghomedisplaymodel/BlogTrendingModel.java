package com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel;

import java.util.List;

/**
 * One trending blog shown in the type-2 row of the blog home list, copied from the server's
 * trending item. Counts are kept as text, as the server model gives them; like marks that the
 * view has already been counted, favourite that the blog has been liked. mainPosition is the
 * index of the parent row, set by BlogHomeAdapter on bind.
 */
public class BlogTrendingModel {
    String id;
    String name;
    String description;
    String url;
    String websiteUrl;
    List<String> category;
    /**
     * These are kept as the server's text, so any change to a count has to parse it first.
     */
    String likeCount;
    String viewCount;
    boolean favourite;
    boolean like;
    /**
     * This is the index of the parent row in the home list, not of this blog among the trending
     * ones. It stays 0 until the row is bound.
     */
    int mainPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public List<String> getCategory() {
        return category;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
