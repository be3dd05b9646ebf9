/*
 * Maps the e-commerce category reply into a success flag and a list of ECommerceCaModel entries
 * holding id, name, description, image and selected_image. Each entry also carries local isGrid
 * and isSelected flags. The setters for id and categoryName let callers fill in or build entries
 * themselves.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfECommerceCategory {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<ECommerceCaModel> data = null;

    public List<ECommerceCaModel> getCategoryData() {
        return data;
    }

    public Boolean isSuccess() {
        return success;
    }

    public static class ECommerceCaModel {

        @SerializedName("id")
        @Expose
        public Integer id;
        /**
         * The JSON key name fills categoryName.
         */
        @SerializedName("name")
        @Expose
        public String categoryName;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("selected_image")
        @Expose
        public String selected_image;

        /**
         * Lacks Expose, so a Gson instance built to exclude unexposed fields neither reads nor
         * writes this field or isSelected.
         */
        public boolean isGrid;

        public boolean isSelected;

        public boolean isGrid() {
            return isGrid;
        }

        public void setGrid(boolean grid) {
            isGrid = grid;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
