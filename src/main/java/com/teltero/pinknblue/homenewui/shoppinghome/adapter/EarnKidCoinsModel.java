package com.teltero.pinknblue.homenewui.shoppinghome.adapter;

/**
 * The "shop and earn kid coins" card of the shopping home: its image (relative to the user's
 * cloud URL) and the shopping page it opens.
 */
public class EarnKidCoinsModel {

    /**
     * Null until set; the card's image is joined to the user's cloud URL before it is shown.
     */
    private String imageUrl;
    private String url;

    public EarnKidCoinsModel() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
