/*
 * Declares the view and presenter interfaces for the cart list screen. The presenter sends GET and
 * POST requests. The view receives the parsed cart list, raw add and remove replies, and show and
 * hide calls for a progress dialog.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartItemList;

public class ECommerceCartListContract {
    public interface ECommerceCartListView {
        void initView();

        void getBundleData();

        void getCartListResponse(KartItemList kartItemList);

        /**
         * Add and remove replies arrive as raw text, each with the CommonValueModel passed to its
         * request.
         */
        void addToCartOrWishListResponse(String strResponse, CommonValueModel commonValueModel);

        void removeFromCartResponse(String strResponse, CommonValueModel commonValueModel);

        void showProgressDialog();

        void dismissProgressDialog();

    }

    public interface ECommerceCartListPresenter {

        void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
