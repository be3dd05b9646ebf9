package com.teltero.pinknblue.servermanager.responsemodel.rfmydummy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tile of an e-commerce card section ("data_e_commerce_card_2"): a category with its image.
 */
public class DataECommerceCard2 {

    /**
     * Boxed, so a missing id stays null, and unboxing it to int would then throw.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("path")
    @Expose
    public String path;
}
