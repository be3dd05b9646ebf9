/*
 * Plain data holder for one earning row; KCEarningInfoAdapter reads all four fields.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model;

public class EarningInfoDisplayModel {
    String title;
    /**
     * Shown as the row's details text.
     */
    String shoppingLearningOnlinePoint;
    /**
     * Relative image path, appended directly to the cloud URL prefix.
     */
    String url;
    /**
     * Passed back unchanged in the click callback, next to the row's adapter position.
     */
    int mainPosition;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShoppingLearningOnlinePoint() {
        return shoppingLearningOnlinePoint;
    }

    public void setShoppingLearningOnlinePoint(String shoppingLearningOnlinePoint) {
        this.shoppingLearningOnlinePoint = shoppingLearningOnlinePoint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
