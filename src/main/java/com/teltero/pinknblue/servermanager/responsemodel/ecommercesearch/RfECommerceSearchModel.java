/*
 * Holds a Gson-parsed search response: a success flag, a message and a list of suggestions. Each
 * suggestion pairs its text with a category id and name, and getSearchResult exposes the list.
 */
package com.teltero.pinknblue.servermanager.responsemodel.ecommercesearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfECommerceSearchModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }


    public List<Datum> getSearchResult() {
        return data;
    }


    public class Datum {

        @SerializedName("category_id")
        public Integer categoryId;
        @SerializedName("auto_suggest_text")
        public String autoSuggestText;
        @SerializedName("category_name")
        public String categoryName;
        /**
         * Returns 0 in place of a missing category_id. A suggestion without a category therefore
         * yields 0 rather than null and can be unboxed without a NullPointerException.
         */
        public Integer getCategoryId() {

            if (categoryId  == null)
            {
                return 0;
            }

            return categoryId;
        }

        public String getAutoSuggestText() {
            return autoSuggestText;
        }

        public String getCategoryName() {
            return categoryName;
        }

        }

}
