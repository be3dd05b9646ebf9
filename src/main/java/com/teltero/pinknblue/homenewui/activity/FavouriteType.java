/*
 * String keys for favourite item kinds. "video" and "blog" match the literals
 * ExpertSuggestionActivity passes to setFavouriteItemFromLocal.
 */
package com.teltero.pinknblue.homenewui.activity;

public interface FavouriteType {

    String TYPE_WISHLIST = "wishlist";
    String TYPE_MOMENT = "moment";
    String TYPE_SCHOOL = "school";
    String TYPE_HOSPITAL = "hospital";
    String TYPE_BLOG = "blog";
    String TYPE_VIDEO = "video";
    String TYPE_FORUM = "forum";
}
