package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One shopping category tile of the home shopping section; the selected tile is highlighted.
 * image is a path relative to the user's cloud URL.
 */
public class DisplayShoppingCategoryModel {

    /**
     * This class has no constructor or setter for id, name, image or mainPosition. Only the
     * selection flag can be changed through its methods.
     */
    private Integer id;
    private String name;
    private String image;
    private boolean isSelected;
    private int mainPosition;

    /**
     * The shop category id, used to load that category's products; a missing id reads as 0.
     */
    public int getId() {
        return id == null ? 0 : id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getImage() {
        // May be null. Unlike getName, it has no "" fallback.
        return image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getMainPosition() {
        return mainPosition;
    }
}
