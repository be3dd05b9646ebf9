/*
 * Holds one partner recommended product in mutable fields that are set after the no-argument
 * constructor. It has the same field layout as the shopping category model, with a product name in
 * place of the category name. Only getName applies a fallback, turning null or empty into "".
 * Every other getter returns its field exactly as set and may be null.
 */
package com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel;

import android.text.TextUtils;

/**
 * One recommended product of a partner on the shopping home: its name and image, the partner's
 * badge and the page it opens.
 */
public class ShoppingRecommandedProductsDisplayModel {

    private Integer id;
    private String name;
    private String image;
    private String categoryImage;
    private String partnerId;
    private String ourPartnerName;
    private String url;

    public ShoppingRecommandedProductsDisplayModel() {

    }

    public Integer getId() {
        // A boxed Integer with no fallback, so an unset id returns null, and unboxing it into an
        // int would throw NullPointerException.
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getPartnerId() {
        // Kept as text, as in the shopping category model.
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOurPartnerName() {
        return ourPartnerName;
    }

    public void setOurPartnerName(String ourPartnerName) {
        this.ourPartnerName = ourPartnerName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
