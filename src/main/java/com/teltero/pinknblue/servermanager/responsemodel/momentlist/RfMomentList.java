/*
 * Top-level Gson model of one page of the moment list. It holds the page index, total pages,
 * count, success flag, message and draft count. The moments themselves are in the Datum list.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfMomentList {

    @SerializedName("total_pages")
    @Expose
    public Integer totalPages;

    @SerializedName("count")
    @Expose
    public Integer count;

    @SerializedName("page_index")
    @Expose
    public Integer page;

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @Expose
    @SerializedName("draft_count")
    private Integer draftCount;


    public List<Datum> getMomentList() {
        return data;
    }

    /**
     * A missing draft_count reads as 0.
     */
    public int getDraftCount() {
        return draftCount == null ? 0 : draftCount;
    }


    /**
     * Unboxes the success flag to a primitive boolean.
     */
    public boolean isSuccess() {
        return success;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
