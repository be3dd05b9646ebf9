package com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel;

/**
 * One banner of the shopping home pager: its image (relative to the user's cloud URL) and the page
 * it opens.
 */
public class BannerDisplayModel {

    /**
     * Both ids are boxed, so they read null until set; unbox them only after a null check.
     */
    private Integer id;
    private Integer genderId;
    /**
     * A relative path that is joined to the user's cloud URL before loading.
     */
    private String image;
    private String url;

    public BannerDisplayModel() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
