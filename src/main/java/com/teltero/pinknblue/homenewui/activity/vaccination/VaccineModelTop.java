package com.teltero.pinknblue.homenewui.activity.vaccination;

/**
 * One tab of the vaccination screen's top strip (a vaccination bucket name); the selected tab is
 * highlighted and decides which bucket the list below shows.
 */
public class VaccineModelTop {

    private String title;
    private boolean isSelected;

    public VaccineModelTop(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this tab's flag changes; keeping a single highlighted tab means clearing the others as
     * well.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
