/*
 * Maps the diaper brand reply: success, message, a count and a list of brands. Each brand holds
 * its id, brand_name, image and a list of sizes, and each size has its own id, brand_id, size_name
 * and price. Besides the parsed values, each brand and each size keeps an isSelected flag that
 * callers toggle through setSelected and read back through isSelected.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfDiaperBrandSize;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfDiaperBrandSize {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    /**
     * Taken as sent; nothing here checks it against the length of data.
     */
    @SerializedName("count")
    public Integer count;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Integer getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {
        @SerializedName("id")
        public Integer id;
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("image")
        public String image;
        @SerializedName("sizes")
        public List<Size> sizes = null;

        /**
         * Has no SerializedName, so Gson matches only a JSON key literally named isSelected;
         * otherwise it stays false until setSelected is called. The flag is held per object, so
         * selecting one brand leaves the others unchanged.
         */
        public boolean isSelected;

        public Integer getId() {
            return id;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImage() {
            return image;
        }

        public List<Size> getSizes() {
            return sizes;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public class Size {
            @SerializedName("id")
            public Integer id;
            @SerializedName("brand_id")
            public Integer brandId;
            @SerializedName("size_name")
            public String sizeName;
            /**
             * Kept as the string the server sends, so a caller must parse it before doing any
             * arithmetic.
             */
            @SerializedName("price")
            public String price;
            public boolean isSelected;

            public Integer getId() {
                return id;
            }

            public Integer getBrandId() {
                return brandId;
            }

            public String getSizeName() {
                return sizeName;
            }

            public String getPrice() {
                return price;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
