package com.teltero.pinknblue.activity.loyaltypoints.kccalculator.model;

/**
 * One activity card of the kids coins calculator: its title, image path, description and details.
 * type picks the activity the card leads to (0 shopping, 1 learning, 2 sign-up).
 */
public class KidcoinsCalculatorDisplayModel {
    /**
     * A plain int, so a card whose type is never set reads as 0, the shopping card.
     */
    private int type;
    private String showTitle;
    private String url;
    private String description;
    private String details;

    public int getType() {
        return type;
    }

    /**
     * There is no range check; a value outside 0 to 2 is stored as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Image path of the card, joined to the cloud URL when shown.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
