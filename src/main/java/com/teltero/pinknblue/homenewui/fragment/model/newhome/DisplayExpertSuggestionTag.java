package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One category tag of the home "expert suggestion" section; at most one tag is selected and
 * filters the suggestions shown below it.
 */
public class DisplayExpertSuggestionTag {

    private String id;
    private String name;
    /**
     * Starts false. This class does not keep only one tag selected: whoever calls setSelected must
     * clear the others.
     */
    private boolean isSelected;
    private int mainPosition;

    public DisplayExpertSuggestionTag() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
