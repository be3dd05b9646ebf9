package com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel;

/**
 * One shopping partner of the shopping home: its logo (relative to the user's cloud URL) and the
 * partner page it opens.
 */
public class OurPartnerModel {

    /**
     * Boxed, so it reads null until set; mainPosition is a primitive and defaults to 0.
     */
    private Integer id;
    private String name;
    private String imageUrl;
    private String url;
    /**
     * An unset value reads 0, the same as a real first position.
     */
    private int mainPosition;

    public OurPartnerModel() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
