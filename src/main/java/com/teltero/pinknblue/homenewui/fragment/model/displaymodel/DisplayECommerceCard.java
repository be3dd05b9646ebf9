package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

import android.text.TextUtils;

/**
 * One item of a home e-commerce card. Type 0 is the card's category header and type 1 a
 * sub-category tile; every item carries the header's id as its super-category id.
 */
public class DisplayECommerceCard {

    /**
     * Ids are text here, although ECommerceDataModel's id is an Integer.
     */
    private String id;
    private String title;
    private String imagePath;
    private String superCategoryId;
    /**
     * Defaults to 0, the header, until set.
     */
    private int type;
    private int mainPosition;

    public DisplayECommerceCard() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Never null; an unset title reads as "".
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never null, so callers can call replace on it.
     */
    public String getImagePath() {
        return TextUtils.isEmpty(imagePath) ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returned as set; null until filled.
     */
    public String getSuperCategoryId() {
        return superCategoryId;
    }

    public void setSuperCategoryId(String superCategoryId) {
        this.superCategoryId = superCategoryId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
