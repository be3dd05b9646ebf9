/*
 * Gson parses the brand list into Data, then into Brand objects, each with its list of Size
 * objects. The ids, image paths and size names come from the reply. Each brand and each size also
 * carries a transient selected flag that Gson skips, so the flag is false after every parse. The
 * screen's pick state therefore lives only in these objects and is lost whenever the list is
 * fetched again.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfDiaperCommonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the diaper brand list ("getBrands"): every brand with the sizes it comes in.
 */
public class RFDiaperTrackingCommonModel {

    /**
     * False when the key is missing.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * The brands.
     */
    public static class Data {

        /**
         * Null, not empty, when the key is absent; check it before iterating.
         */
        @SerializedName("brands")
        @Expose
        private List<Brand> brands = null;

        public List<Brand> getBrands() {
            return brands;
        }

        /**
         * A brand; {@code selected} is the local pick state of the tracking screen.
         */
        public static class Brand {

            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("image")
            @Expose
            private String image;
            /**
             * Null when a brand comes without sizes.
             */
            @SerializedName("sizes")
            @Expose
            private List<Size> sizes = null;

            /**
             * transient keeps Gson from reading or writing this flag, so it never comes from the
             * server or goes to it.
             */
            private transient boolean selected;

            public int getId() {
                return id;
            }

            /**
             * Path under the cloud address.
             */
            public String getImage() {
                return image;
            }

            public List<Size> getSizes() {
                return sizes;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * A size of the brand; {@code selected} is the local pick state.
             */
            public static class Size {

                @SerializedName("id")
                @Expose
                private int id;
                @SerializedName("size_name")
                @Expose
                private String sizeName;

                /**
                 * Each size has its own flag, independent of its brand's flag; nothing here clears
                 * the flags of sibling sizes when one is set.
                 */
                private transient boolean selected;

                public int getId() {
                    return id;
                }

                public String getSizeName() {
                    return sizeName;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
