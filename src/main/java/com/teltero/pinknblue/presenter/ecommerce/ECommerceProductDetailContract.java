/*
 * Defines the interfaces for the product detail screen, where the presenter issues GET and POST
 * requests by request code. The view receives a parsed RfProductItem for the detail and the raw
 * response string for add-to-cart or wishlist, with its CommonValueModel. A wishlist removal also
 * comes back as a raw string.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductitem.RfProductItem;

public class ECommerceProductDetailContract {

    public interface ECommerceProductDetailPresenter {

        void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel);
        void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel);
    }





    public interface ECommerceProductDetailView {

        void getBundleData();
        void initView();
        void showProgressDialog();
        void dismissProgressDialog();
        void getProductDetailsResponse(RfProductItem rfProductItem);
        /**
         * Receives the unparsed response string; the view is left to read it.
         */
        void getAddToCartOrWishListResponse(String rfaddToCartOrWishList, CommonValueModel commonModel);
        void removeFromWishListResponse(String s);
    }
}
