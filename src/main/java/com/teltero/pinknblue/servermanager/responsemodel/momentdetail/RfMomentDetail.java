/*
 * Wraps a Gson-parsed reply holding a success flag, a message and one Data record, and exposes
 * that record through getters that read its public fields directly. Every getter except isSuccess
 * and getCreatedBy dereferences data, so they need a reply whose data is present.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentdetail;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RfMomentDetail {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;

    public boolean isSuccess() {
        return success;
    }
    public String getTitle(){
       return data.title;
    }

    public String getDate(){
        return data.updatedAt;
    }

    public int getLikeCount() {
        return data.likeCount;
    }

    public int getCommentCount() {
        return data.commentCount;
    }

    /**
     * Treats a null isPublic as false instead of unboxing it.
     */
    public boolean isPublic() {
        return data.isPublic!=null && data.isPublic;
    }

    public ArrayList<String> getTagForEdit(){
        ArrayList<String> tags =new ArrayList<>();
        for (Tag tag : data.tags){
            tags.add(tag.name);
        }
        return tags;
    }
    /**
     * Gives the same names as getTagForEdit, plus otherCategory at the end when TextUtils finds it
     * neither null nor empty. Tags a and b with otherCategory c give [a, b, c], and with an empty
     * otherCategory they give [a, b].
     */
    public ArrayList<String> getTags(){
        ArrayList<String> tags =new ArrayList<>();
        for (Tag tag : data.tags){
            tags.add(tag.name);
        }
        if(!TextUtils.isEmpty(data.otherCategory)){
            tags.add(data.otherCategory);
        }
        return tags;
    }

    public List<MomentChild> getChilds() {
        return data.momentChild;
    }

    /**
     * The liked state comes from Utils.setFavouriteItemFromLocal, called with the id as text and
     * the moment key, not from the parsed isFavorite field.
     */
    public boolean isLikedByMe() {
        return Utils.setFavouriteItemFromLocal(""+data.id,"moment");
    }

    /**
     * A draft maps to 1 and anything else to 0.
     */
    public int getMomentType() {
        return data.isDraft?1:0;
    }

    public List<MultipleMedia> getMedias() {
        return data.multipleMedias;
    }

    public String getDescription() {
        return data.description;
    }

    public String getCustomTag() {
        return data.otherCategory;
    }

    /**
     * String concatenation turns a null userId into the text null rather than throwing.
     */
    public String getUserId() {
        return ""+data.userId;
    }
    public String getCreatedBy(){
        return "";
    }
}
