/*
 * Holds the data for one row of the shopping home list, filled through setters and read by
 * ShoppingHomeAdapter. The type field picks the row's layout and decides which of the other fields
 * the adapter reads; fields that belong to other types are ignored for that row. Image fields hold
 * paths that the adapter appends to the user's cloud URL before loading them with Glide. Getters
 * return the stored lists themselves, so changes the adapter makes to their elements are seen
 * through this model.
 */
package com.teltero.pinknblue.homenewui.shoppinghome;

import com.teltero.pinknblue.homenewui.shoppinghome.adapter.EarnKidCoinsModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.BannerDisplayModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.FeaturedBrandModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.OurPartnerModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingCategoryDisplayModel;
import com.teltero.pinknblue.homenewui.shoppinghome.shoppingdisplaymodel.ShoppingRecommandedProductsDisplayModel;
import com.teltero.pinknblue.servermanager.responsemodel.shoppinghome.ShoppingServerModel;

import java.util.ArrayList;

public class ShoppingDisplayModel {
    /**
     * Row kind, returned unchanged by the adapter's getItemViewType, so it selects both the
     * inflated layout and the bind branch: 0 banners, 1 kid-coins image, 2 partners, 3 featured
     * brands, 4 online shopping image, 5 categories, 6 recommended products, 7 text with balloon
     * image.
     */
    int type;
    /**
     * Read for type 0; the banner pager is built only when this list is non-null and non-empty.
     */
    ArrayList<BannerDisplayModel> bannerDisplayModelArrayList;
    /**
     * Read for type 1; the adapter uses only element 0, for the image path on bind and the URL
     * passed on click, so such a row needs at least one entry.
     */
    ArrayList<EarnKidCoinsModel> earnKidCoinsModelArrayList;
    ArrayList<ShoppingCategoryDisplayModel> shoppingCategoryDisplayModelArrayList;
    /**
     * Read for type 2; before binding, the adapter sets each element's main position to the row's
     * index.
     */
    ArrayList<OurPartnerModel> ourPartnerModelArrayList;
    ArrayList<ShoppingRecommandedProductsDisplayModel> shoppingRecommandedProductsDisplayModelArrayList;
    /**
     * Read for type 3; its elements are stamped with the row index in the same way as the partner
     * list.
     */
    ArrayList<FeaturedBrandModel> displayBrandModelArrayList;
    /**
     * Read for type 7; only element 0 is used, for its marking text and balloon image path.
     */
    ArrayList<ShoppingServerModel.DatumMain.DataChid> dataChildForText;

    /**
     * Section headers, written to the row's title view only when the matching list is non-empty:
     * brands for type 3, categories for 5, recommended products for 6, partners for 2.
     */
    String titleFeatureBrand;
    String titleShoppingCategory;
    String titleRecommandedProducts;
    String titleOurPartner;

    /**
     * Type 2 background image paths, loaded on every bind even when the partner list is empty.
     */
    String ourpartnerBg1;
    String ourpartnerBg2;


    /**
     * Type 4: the URL handed to the fragment when the image is tapped, and the path of that image.
     */
    String urlOnlineShopping;
    String urlOnlineShoppingImage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<FeaturedBrandModel> getDisplayBrandModelArrayList() {
        return displayBrandModelArrayList;
    }

    public void setDisplayBrandModelArrayList(ArrayList<FeaturedBrandModel> displayBrandModelArrayList) {
        this.displayBrandModelArrayList = displayBrandModelArrayList;
    }

    public ArrayList<ShoppingServerModel.DatumMain.DataChid> getDataChildForText() {
        return dataChildForText;
    }

    public void setDataChildForText(ArrayList<ShoppingServerModel.DatumMain.DataChid> dataChildForText) {
        this.dataChildForText = dataChildForText;
    }

    public ArrayList<BannerDisplayModel> getBannerDisplayModelArrayList() {
        return bannerDisplayModelArrayList;
    }

    public void setBannerDisplayModelArrayList(ArrayList<BannerDisplayModel> bannerDisplayModelArrayList) {
        this.bannerDisplayModelArrayList = bannerDisplayModelArrayList;
    }

    public ArrayList<EarnKidCoinsModel> getEarnKidCoinsModelArrayList() {
        return earnKidCoinsModelArrayList;
    }

    public void setEarnKidCoinsModelArrayList(ArrayList<EarnKidCoinsModel> earnKidCoinsModelArrayList) {
        this.earnKidCoinsModelArrayList = earnKidCoinsModelArrayList;
    }

    public String getUrlOnlineShopping() {
        return urlOnlineShopping;
    }

    public void setUrlOnlineShopping(String urlOnlineShopping) {
        this.urlOnlineShopping = urlOnlineShopping;
    }

    public String getUrlOnlineShoppingImage() {
        return urlOnlineShoppingImage;
    }

    public void setUrlOnlineShoppingImage(String urlOnlineShoppingImage) {
        this.urlOnlineShoppingImage = urlOnlineShoppingImage;
    }

    public ArrayList<ShoppingCategoryDisplayModel> getShoppingCategoryDisplayModelArrayList() {
        return shoppingCategoryDisplayModelArrayList;
    }

    public void setShoppingCategoryDisplayModelArrayList(ArrayList<ShoppingCategoryDisplayModel> shoppingCategoryDisplayModelArrayList) {
        this.shoppingCategoryDisplayModelArrayList = shoppingCategoryDisplayModelArrayList;
    }

    public ArrayList<ShoppingRecommandedProductsDisplayModel> getShoppingRecommandedProductsDisplayModelArrayList() {
        return shoppingRecommandedProductsDisplayModelArrayList;
    }

    public void setShoppingRecommandedProductsDisplayModelArrayList(ArrayList<ShoppingRecommandedProductsDisplayModel> shoppingRecommandedProductsDisplayModelArrayList) {
        this.shoppingRecommandedProductsDisplayModelArrayList = shoppingRecommandedProductsDisplayModelArrayList;
    }

    public ArrayList<OurPartnerModel> getOurPartnerModelArrayList() {
        return ourPartnerModelArrayList;
    }

    public void setOurPartnerModelArrayList(ArrayList<OurPartnerModel> ourPartnerModelArrayList) {
        this.ourPartnerModelArrayList = ourPartnerModelArrayList;
    }

    public String getOurpartnerBg1() {
        return ourpartnerBg1;
    }

    public void setOurpartnerBg1(String ourpartnerBg1) {
        this.ourpartnerBg1 = ourpartnerBg1;
    }

    public String getOurpartnerBg2() {
        return ourpartnerBg2;
    }

    public void setOurpartnerBg2(String ourpartnerBg2) {
        this.ourpartnerBg2 = ourpartnerBg2;
    }

    public String getTitleFeatureBrand() {
        return titleFeatureBrand;
    }

    public void setTitleFeatureBrand(String titleFeatureBrand) {
        this.titleFeatureBrand = titleFeatureBrand;
    }

    public String getTitleShoppingCategory() {
        return titleShoppingCategory;
    }

    public void setTitleShoppingCategory(String titleShoppingCategory) {
        this.titleShoppingCategory = titleShoppingCategory;
    }

    public String getTitleRecommandedProducts() {
        return titleRecommandedProducts;
    }

    public void setTitleRecommandedProducts(String titleRecommandedProducts) {
        this.titleRecommandedProducts = titleRecommandedProducts;
    }

    public String getTitleOurPartner() {
        return titleOurPartner;
    }

    public void setTitleOurPartner(String titleOurPartner) {
        this.titleOurPartner = titleOurPartner;
    }
}
