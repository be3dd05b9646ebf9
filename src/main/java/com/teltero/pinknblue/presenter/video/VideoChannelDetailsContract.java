/*
 * Declares the channel-details screen's view and presenter. The presenter sends GET and POST
 * requests. The view reads its launch data, builds its top area and list, toggles a progress
 * dialog, and receives either a VideoCategoriesListModel for the channel or the raw like/favorite
 * response, each with the request's CommonValueModel.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListModel;

public class VideoChannelDetailsContract {

    public interface VideoChannelDetailsView {

        void initTopView();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        void getBundleData();

        void getChannelDetailsResponse(VideoCategoriesListModel channelDetailsModel, CommonValueModel mCommonValueModel);

        void setVideoViewLikeFavoriteResponse(String sObject, CommonValueModel mCommonValueModel);

        /**
         * Takes no arguments, so the view cannot tell from this call which request failed.
         */
        void onApiFailure();
    }

    public interface VideoChannelDetailsPresenter {

        void callGetApi(Context mContext, String apiName, GetRequestModel mGetRequestModel, CommonValueModel mCommonValueModel);

        void callPostApi(Context mContext1, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel);
    }
}
