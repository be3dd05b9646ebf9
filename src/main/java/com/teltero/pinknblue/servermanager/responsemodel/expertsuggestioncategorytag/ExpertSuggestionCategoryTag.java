/*
 * Parses the category-tag form of the expert response: a success flag, a message and an expert
 * array whose items carry only an id, a category name and a category id, each returned unchanged
 * by its getter.
 */
package com.teltero.pinknblue.servermanager.responsemodel.expertsuggestioncategorytag;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpertSuggestionCategoryTag {

    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;
    /**
     * Uses the same "expert" key as the suggestion response, but maps each item to the three-field
     * Expert class below.
     */
    @SerializedName("expert")
    public ArrayList<Expert> expert = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Expert> getExpert() {
        return expert;
    }

    public class Expert {

        @SerializedName("id")
        public Integer id;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("category_id")
        public Integer categoryId;

        public Integer getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Integer getCategoryId() {
            return categoryId;
        }
    }

}
