/*
 * Declares the contract for the product wishlist screen. The presenter runs GET requests, and the
 * view shows progress and errors and receives the parsed wishlist page or the raw reply of a
 * removal.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;

public class FavoritesProductContract {

    public interface FavoritesProductPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel,
                        CommonValueModel commonValueModel);

    }

    public interface FavoritesProductView {

        void getBundle();

        void showProgressDialog();

        void showErrorMessage(String message);

        void dismissProgressDialog();

        void initView();

        void onEcomFavoritesSuccess(WishListItemList wishListItemList);

        /**
         * Receives the raw reply body unparsed, together with the request's CommonValueModel.
         */
        void onEcomUnFavoritesSuccess(String message, CommonValueModel commonValueModel);
    }
}
