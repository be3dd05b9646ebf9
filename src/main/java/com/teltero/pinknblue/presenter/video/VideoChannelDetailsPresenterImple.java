/*
 * Presenter for a video channel's details screen. On construction it has the view read its bundle
 * and build its layout, it starts GET or POST requests through the base presenter, and it routes
 * each reply by its api name back to the view. Both result callbacks first dispose the finished
 * call's Disposable and close the progress dialog that callGetApi or callPostApi may have opened
 * when the CommonValueModel's isShowProgress flag was set. Successful replies are also kept as
 * strServerResponse on the initailJUser() object when that is not null.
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
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListModel;

import io.reactivex.disposables.Disposable;

/**
 * Video~ Handle all preseneterLayer logic's in this.
 */

public class VideoChannelDetailsPresenterImple extends BaseMvpPresenter implements WebApiResultListener, VideoChannelDetailsContract.VideoChannelDetailsPresenter {
    /**
     * View that receives every setup and result call; either constructor sets it, and the
     * callbacks dereference it, so it must not be null.
     */
    private VideoChannelDetailsContract.VideoChannelDetailsView videoChannelDetailsView;
    private Context context;

    /**
     * Registers this presenter as the web API result listener, then calls getBundleData,
     * initTopView and initView on the view in that order.
     */
    public VideoChannelDetailsPresenterImple(Context context, VideoChannelDetailsContract.VideoChannelDetailsView channelsView) {
        super(context);
        this.context = context;
        this.videoChannelDetailsView = channelsView;
        getBaseMvpView().setWebApiResultListener(this);

        videoChannelDetailsView.getBundleData();
        videoChannelDetailsView.initTopView();
        videoChannelDetailsView.initView();
    }

    /**
     * Variant that passes a JUser to the base presenter and registers the listener, but makes no
     * view setup calls.
     */
    public VideoChannelDetailsPresenterImple(Context context, JUser jUser, VideoChannelDetailsContract.VideoChannelDetailsView videoChannelDetailsView) {
        super(context, jUser);
        this.context = context;
        this.videoChannelDetailsView = videoChannelDetailsView;
        getBaseMvpView().setWebApiResultListener(this);

    }

    /**
     * The apiName is the route template the call was made with; a name with no case here still
     * disposes the call and closes the dialog, and nothing else happens.
     */
    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        videoChannelDetailsView.dismissProgressDialog();
        switch (apiName) {
            // Channel details reply, parsed into VideoCategoriesListModel; a null parse result,
            // which Gson gives for a null string, skips both the stored response and the view
            // update.
            case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                VideoCategoriesListModel channelsModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, VideoCategoriesListModel.class);
                if (channelsModel != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoChannelDetailsView.getChannelDetailsResponse(channelsModel, commonValueModel);
                }
                break;
            // The userForums reply is not parsed: the raw text goes to the view together with the
            // request's CommonValueModel.
            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoChannelDetailsView.setVideoViewLikeFavoriteResponse(strServerResponse, commonValueModel);
                }
                break;
        }
    }

    /**
     * A failed details call also tells the view through onApiFailure. Every failure, whatever its
     * api name, then closes the progress dialog and shows errorCode as a short toast.
     */
    @Override
    public void onFailure(String errorCode, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        switch (apiName) {
            case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                videoChannelDetailsView.onApiFailure();
                break;
        }

        videoChannelDetailsView.dismissProgressDialog();
        showShortToast(errorCode);
    }

    /**
     * Returns true only when the reply parses, reports success, has a non-null video data list,
     * and every item has a name, id, description and top url. A missing video block gives false.
     * An empty list gives true, since the loop never runs. Two items where the second lacks a
     * description give false at that item.
     */
    public boolean checkVideoChannelDetailsDataValidation(String strServerResponse) {
        boolean isValid = false;
        VideoCategoriesListModel data = APIClient.getGsonAsConvert().fromJson(strServerResponse, VideoCategoriesListModel.class);
        if (data != null && data.getSuccess()) {
            if (data.getVideo() != null && data.getVideo().getData() != null) {
                isValid = true;
                for (VideoCategoriesListModel.Data model : data.getVideo().getData()) {
                    if (model.getName() == null || model.getId() == null || model.getDescription() == null || model.getTopUrl() == null) {
                        isValid = false;
                        break;
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Shows the dialog first only when the model is non-null and asks for it; onSuccess and
     * onFailure dismiss it unconditionally.
     */
    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoChannelDetailsView.showProgressDialog();
        }
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    /**
     * Same progress handling as callGetApi, for POST requests.
     */
    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoChannelDetailsView.showProgressDialog();
        }
        executePostApiCall(context, url, postRequestModel, commonValueModel);
    }

    // Sharing is not handled on this screen.
    @Override
    public void onOpenSharingDialog(String title, String text) {}
}
