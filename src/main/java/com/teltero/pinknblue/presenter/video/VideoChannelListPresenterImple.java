/*
 * Presenter for the video channel list screen. On construction it sets up the view's bundle and
 * layout, and it sends GET and POST requests through the base presenter. Its one handled reply,
 * the channel list for a child, gender and age, is parsed into VideosChannelsModel and handed to
 * the view. Every success or failure disposes the call's Disposable and closes the progress
 * dialog. Each failure also reaches the view through onApiFailure before the error code is shown
 * as a toast.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideosChannelsModel;

import io.reactivex.disposables.Disposable;

/**
 * Video~
 */

public class VideoChannelListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, VideoChannelListContract.VideoChannelListPresenter {
  private VideoChannelListContract.VideoChannelListView videoChannelListView;
  private Context context;

    /**
     * Registers as the result listener, then calls getBundleData, initHeader and initView on the
     * view in that order.
     */
    public VideoChannelListPresenterImple(Context context, VideoChannelListContract.VideoChannelListView channelsView) {
        super(context);
        this.context = context;
        this.videoChannelListView = channelsView;
        getBaseMvpView().setWebApiResultListener(this);

        videoChannelListView.getBundleData();
        videoChannelListView.initHeader();
        videoChannelListView.initView();
    }

    /**
     * Passes the JUser to the base presenter and registers the listener, without any view setup
     * calls.
     */
    public VideoChannelListPresenterImple(Context context, JUser jUser, VideoChannelListContract.VideoChannelListView videoChannelListView) {
        super(context, jUser);
        this.context = context;
        this.videoChannelListView = videoChannelListView;
        getBaseMvpView().setWebApiResultListener(this);

    }

    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        videoChannelListView.dismissProgressDialog();
        switch (apiName) {
            // The parsed list reaches the view only when Gson returns an object; the raw text is
            // also stored on the initailJUser() object when that is present.
            case "video/channel/list/child/{child_id}/gender/{gender}/age/{age}":
                VideosChannelsModel channelsModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, VideosChannelsModel.class);
                if (channelsModel != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoChannelListView.getVideoChannelListResponse(channelsModel);
                }
                break;
        }
    }

    /**
     * Every failure, whatever its api name, calls onApiFailure with the request's CommonValueModel
     * before the dialog closes.
     */
    @Override
    public void onFailure(String errorCode, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        videoChannelListView.onApiFailure(commonValueModel);

        videoChannelListView.dismissProgressDialog();
        showShortToast(errorCode);
    }

    /**
     * True only when the reply parses, reports success, has a non-null video data list, and each
     * channel has a name, id, description and image. A missing video block gives false; an empty
     * list gives true.
     */
    public boolean checkVideoChannelListDataValidation(String strServerResponse) {
        boolean isValid = false;
        VideosChannelsModel data = APIClient.getGsonAsConvert().fromJson(strServerResponse, VideosChannelsModel.class);
        if (data != null && data.getSuccess()) {
            if (data.getVideo() != null && data.getVideo().getData() != null) {
                isValid = true;
                for (VideosChannelsModel.Data model : data.getVideo().getData()) {
                    if (model.getName() == null || model.getId() == null || model.getDescription() == null || model.getImage() == null) {
                        isValid = false;
                        break;
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoChannelListView.showProgressDialog();
        }
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    /**
     * POST requests never open the progress dialog here, whatever isShowProgress holds, yet a
     * result still dismisses it.
     */
    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, url, postRequestModel, commonValueModel);
    }

    // Sharing is not handled on this screen.
    @Override
    public void onOpenSharingDialog(String title, String text) {}
}
