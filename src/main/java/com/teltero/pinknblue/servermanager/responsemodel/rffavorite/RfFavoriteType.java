package com.teltero.pinknblue.servermanager.responsemodel.rffavorite;

/**
 * The Interface Favorite Type.
 **/
public interface RfFavoriteType {

    /**
     * The Constant TYPE_MOMENT.
     **/
    String TYPE_MOMENT = "moment";

    /**
     * The Constant TYPE_ECOMMERCE.
     **/
    String TYPE_ECOMMERCE = "ecom";

    /**
     * The Constant TYPE_FORUM.
     **/
    String TYPE_FORUM = "forum";

    /**
     * The Constant TYPE_VIDEO.
     **/
    String TYPE_VIDEO = "video";

    /**
     * The Constant TYPE_HOSPITAL.
     **/
    String TYPE_HOSPITAL = "hospital";

    /**
     * The Constant TYPE_CHAT.
     **/
    String TYPE_CHAT = "chat";

    /**
     * The Constant TYPE_BLOG.
     **/
    String TYPE_BLOG = "blog";
    /**
     * The Constant TYPE_SCHOOL.
     **/
    String TYPE_SCHOOL = "school";
}
