/*
 * Declares the contract for the moment favorites screen. The presenter fetches pages of favorite
 * moments and posts un-favorite requests, while the view manages progress and errors and receives
 * either the built display list or the outcome of a removal.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;

import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

import java.util.ArrayList;

public class FavoritesMomentContract {

    public interface FavoritesMomentPresenter {

        void callGetFavoritesMomentApi(Context context, String url, GetRequestModel getRequestModel,
                                       CommonValueModel commonValueModel);
        void callPostUnFavoritesMomentApi(Context applicationContext, String url,
                                          PostRequestModel postRequestModel,
                                          CommonValueModel commonValueModel);
    }

    public interface FavoritesMomentView {

        void getBundle();

        void showProgressDialog();

        void showErrorMessage(String message);

        void dismissProgressDialog();

        void initView();

        void onMomentDetailsSuccess(ArrayList<DisplayFavoritesMomentModel> arrayList);


        /**
         * Called after a successful like-removal reply, with the CommonValueModel whose position
         * identifies the moment in the last loaded list.
         */
        void onUnFavoritesMomentSuccess(CommonValueModel commonValueModel);
    }
}
