/*
 * Pairs the presenter and view interfaces for the video home category screen, where the view
 * receives the parsed home video list and raw like, favourite and unfavourite replies.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;

public class VideoHomeCategoryContact {

    public interface VideoCategoryPresenter {
        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

    /**
     * Has no getBundleData step; the presenter's constructor calls initHeader and then initView.
     */
    public interface VideoCategoryView {
        void initHeader();
        void initView();
        void showProgressDialog();
        void dismissProgressDialog();

        /**
         * Both raw-text callbacks receive the request's CommonValueModel alongside the unparsed
         * reply.
         */
        void setVideoViewLikeFavoriteResponse(String strResult, CommonValueModel commonValueModel);
        void getUnFavoritesResponse(String strResult, CommonValueModel commonValueModel);
        void setVideoListResponse(RfHomeVideoList videoList);
    }
}
