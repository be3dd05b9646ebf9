/*
 * Top-level Gson model of the favorites response: a success flag, a page index and the nested Data
 * lists.
 */
package com.teltero.pinknblue.presentation.favorite.forumdetailslist.forumpojodetailslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfPojoForumDetailsList {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("page_index")
    @Expose
    public Integer pageIndex;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Returns the boxed flag as parsed, which is null when the key is absent.
     */
    public Boolean isSuccess() {
        return success;
    }
}
