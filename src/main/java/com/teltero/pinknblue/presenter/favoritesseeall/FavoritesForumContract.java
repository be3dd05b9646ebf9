/*
 * Declares the contract between the forum favorites screen and its presenter. The presenter takes
 * GET requests, and the view shows or hides progress, reports errors and receives the parsed
 * favorites page or forum details.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;

import com.teltero.pinknblue.presentation.favorite.forumdetailslist.ForumDetailsListModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;

public class FavoritesForumContract {

    public interface FavoritesForumPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel,
                        CommonValueModel commonValueModel);

    }

    public interface FavoritesForumView {

        void getBundle();

        void showProgressDialog();

        void showErrorMessage(String message);

        void dismissProgressDialog();

        void initView();

        void onFavoritesForumSuccess(ForumDetailsListModel forumDetailsListModel);

        /**
         * Receives the parsed forum list together with the CommonValueModel handed to onSuccess
         * for that request.
         */
        void onForumDetailsSuccess(ForumModelList forumModel, CommonValueModel commonValueModel);
    }
}
