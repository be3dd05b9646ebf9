package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel;

import android.text.TextUtils;

/**
 * Holds one blog related to a vaccine. mainPosition is the row of the details list the blog strip
 * belongs to.
 */
public class VaccinationBlogModel {

    private Integer id;
    private String name;
    private String blogImage;
    private String url;
    private int mainPosition;

    public VaccinationBlogModel() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Missing and empty names both read as "", so callers never get null here.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null, so callers can trim it; a blog without an image gives "".
     */
    public String getBlogImage() {
        return TextUtils.isEmpty(blogImage) ? "" : blogImage;
    }

    public void setBlogImage(String blogImage) {
        this.blogImage = blogImage;
    }

    /**
     * Unlike name and image, the URL is returned as set and may be null.
     */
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
