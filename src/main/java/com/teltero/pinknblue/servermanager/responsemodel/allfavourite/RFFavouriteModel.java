/*
 * Holds the favourites response as Gson parses it: a success flag, a message and a list of
 * entries, each with a numeric id, a product id and a type.
 */
package com.teltero.pinknblue.servermanager.responsemodel.allfavourite;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RFFavouriteModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getAllfavouriteList() {
        return data;
    }

    public class Datum {

        @SerializedName("id")
        public Integer id;

        @SerializedName("product_id")
        public String productId;

        @SerializedName("type")
        public String type;

        /**
         * Picks the identifier by type: for "wishlist" it returns productId, otherwise id turned
         * into text, so id 17 gives "17" and a null id gives "null". A null type takes the second
         * path, since TextUtils.equals treats null as unequal to "wishlist".
         */
        public String getId() {

            if (TextUtils.equals("wishlist",type)) {

                return productId;
            }
            return id+"";
        }

        public String getType() {
            return type;
        }

        public String getProductId() {
            return productId;
        }

    }
}
