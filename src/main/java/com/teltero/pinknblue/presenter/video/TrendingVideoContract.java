package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideo.RfTrendingVideoList;

/**
 * Contract for the trending-video screen; like and favourite actions come back as raw JSON text.
 */
public class TrendingVideoContract {

    public interface TrendingVideoView {

        void initHeader();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        void getTrendingVideoResponse(RfTrendingVideoList trendingVideoList, CommonValueModel mCommonValueModel);

        void setVideoViewLikeFavoriteResponse(String sObject, CommonValueModel mCommonValueModel);
    }

    /**
     * Progress display for GET calls is controlled by the caller through
     * CommonValueModel.isShowProgress.
     */
    public interface TrendingVideoPresenter {

        void callGetApi(Context mContext, String apiName, GetRequestModel mGetRequestModel, CommonValueModel mCommonValueModel);

        void callPostApi(Context mContext1, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel);

        void showLog(String key, String value);

    }

}
