package com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel;

/**
 * One featured brand of the shopping home: the brand card image, the partner's brand logo, the
 * discount text and the page it opens. Images are relative to the user's cloud URL.
 */
public class FeaturedBrandModel {

    /**
     * Boxed, so it reads null until set, while mainPosition below is a primitive and reads 0.
     */
    private Integer id;
    private String brandName;
    /**
     * brandImage and imageUrl are two separate images; a value set on one is never copied to the
     * other.
     */
    private String brandImage;
    private String imageUrl;
    /**
     * Kept as text, not a number, so any formatting is whatever the setter was given.
     */
    private String discount;
    private String url;
    /**
     * Never null; an unset position is indistinguishable from position 0.
     */
    private int mainPosition;

    public FeaturedBrandModel() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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
