/*
 * Defines the interfaces for the wishlist screen, where the presenter sends GET and POST requests
 * by request code. The view can show an empty state, set up its layout and show or dismiss
 * progress. It also receives the parsed WishListItemList, and the raw response of a removal
 * together with its CommonValueModel.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;

public class ECommerceWishListContract {

    public interface ECommerceWishListPresenter {

        void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel);
        void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel);

    }




    public interface ECommerceWishListView {

        void setEmptyView();
        void initView();
        void showProgressDialog();
        void dismissProgressDialog();
        void getWishListResponse(WishListItemList wishListItemList);
        void removeFromWishListResponse(String response, CommonValueModel commonModel);

    }
}
