/*
 * Top-level favourites response, made of a success flag, a page index and one Data object whose
 * lists, one per kind, are handed out by the getters. Each list getter reads through data, so data
 * must be present, and the getter returns null for a kind whose key was absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.favoritedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfFavoriteDetails {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("page_index")
    @Expose
    public Integer pageIndex;

    @SerializedName("data")
    @Expose
    public Data data;

    public boolean isSuccess() {
        // Returns a primitive, so the response must carry a success value for the unboxing to
        // succeed.
        return success;
    }

    public List<Product> getProductIdFromList() {
        return data.product;
    }

    public List<Moment> getMomentList() {
        return data.moment;
    }

    public List<Forum> getForumList() {
        return data.forum;
    }

    public List<Activity> getActivityList() {
        return data.activity;
    }

    public List<Hospital> getHospitalList() {
        return data.hospital;
    }

    public List<School> getSchoolList() {
        return data.school;
    }

    public List<RfVideo> getVideoList() {
        return data.video;
    }

    public List<RfBlog> getBlogList() {
        return data.blog;
    }
}
