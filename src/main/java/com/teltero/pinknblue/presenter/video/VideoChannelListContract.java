/*
 * Pairs the view and presenter interfaces for the video channel list screen: the view receives
 * setup calls and results, and the presenter starts GET and POST requests.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideosChannelsModel;

/**
 *  Video ~All conversion's in MVP path for the video channel list -view -presenter -model
 */


public class VideoChannelListContract {
   /**
    * Callbacks the list presenter drives: its constructor's setup calls, progress dialog control,
    * the parsed channel list, and a failure notice carrying the request's CommonValueModel.
    */
   public interface VideoChannelListView {
       void initHeader();
       void initView();
       void getBundleData();
       void showProgressDialog();
       void dismissProgressDialog();
       void getVideoChannelListResponse(VideosChannelsModel channelsModel);
       void onApiFailure(CommonValueModel commonValueModel);
    }

    public interface VideoChannelListPresenter{
        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
