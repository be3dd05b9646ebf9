package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model;

/**
 * One tile of the kids coins feature grid: its title, its image path and the list row it belongs
 * to.
 */
public class LoyaltyFeatureDisplayModel {
    private String title;
    private String url;
    /**
     * Starts at 0, the same value as the first row, until the adapter sets it.
     */
    private int mainPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Image path of the tile, joined to the cloud URL when shown.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Position of the list row holding the grid, set by KidsCoinListAdapter.
     */
    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
