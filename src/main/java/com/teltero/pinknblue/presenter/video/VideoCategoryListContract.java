/*
 * Declares the category video list screen's view and presenter. The presenter sends GET and POST
 * requests. The view reads its launch data, shows or hides progress, and receives either the
 * parsed VideoCategoriesListModel or the raw like/favorite response, each together with the
 * request's CommonValueModel.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListModel;

public class VideoCategoryListContract {

    public interface VideoCategoryListView {

        void initHeader();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * The presenter's constructor calls this before initHeader and initView, so the bundle
         * values are ready when the view is built.
         */
        void getBundleData();

        void getCategoryListResponse(VideoCategoriesListModel videoCategoriesListModel, CommonValueModel mCommonValueModel);

        void setCategoryViewLikeFavoriteResponse(String sObject, CommonValueModel mCommonValueModel);

        void onApifailure(CommonValueModel mCommonValueModel);
    }

    public interface VideoCategoryListPresenter {

        void callGetApi(Context mContext, String apiName, GetRequestModel mGetRequestModel, CommonValueModel mCommonValueModel);

        void callPostApi(Context mContext1, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel);
    }
}
