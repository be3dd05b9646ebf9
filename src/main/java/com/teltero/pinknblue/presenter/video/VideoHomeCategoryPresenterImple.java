/*
 * Presenter for the video home category screen. It sets the view up on construction, starts GET
 * requests with an optional progress dialog and POST requests without one, and routes replies by
 * api name. The home video list reply is parsed into RfHomeVideoList, while userForums and
 * unfavourite/{id} replies go to the view as raw text with their CommonValueModel. Each handled
 * success stores the raw text on the initailJUser() object when that is present.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;

import io.reactivex.disposables.Disposable;

public class VideoHomeCategoryPresenterImple extends BaseMvpPresenter implements WebApiResultListener, VideoHomeCategoryContact.VideoCategoryPresenter {
    private VideoHomeCategoryContact.VideoCategoryView videoCategoryView;
    Context context;

    /**
     * Registers as the result listener before calling initHeader and initView on the view; this
     * screen has no bundle step.
     */
    public VideoHomeCategoryPresenterImple(Context context, VideoHomeCategoryContact.VideoCategoryView videoCategoryView) {
        super(context);
        this.context = context;
        this.videoCategoryView = videoCategoryView;

        getBaseMvpView().setWebApiResultListener(this);
        videoCategoryView.initHeader();
        videoCategoryView.initView();
    }

    /**
     * JUser variant that only registers the listener.
     */
    public VideoHomeCategoryPresenterImple(Context context, JUser jUser, VideoHomeCategoryContact.VideoCategoryView videoCategoryView) {
        super(context, jUser);
        this.context = context;
        this.videoCategoryView = videoCategoryView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    /**
     * Disposes the finished call and closes the dialog before any parsing, so the dialog also
     * closes for api names that have no case.
     */
    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        videoCategoryView.dismissProgressDialog();
        switch (apiName) {
            // Home list reply: a null Gson result skips both the stored response and the view
            // update.
            case "video/child/{child_id}/gender/{gender}/age/{age}/{tag}":
                RfHomeVideoList videoList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfHomeVideoList.class);
                if (videoList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoCategoryView.setVideoListResponse(videoList);
                }
                break;

            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoCategoryView.setVideoViewLikeFavoriteResponse(strServerResponse, commonValueModel);
                }

                break;
            // The unfavourite reply is checked only for null and passed on unparsed.
            case "unfavourite/{id}":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoCategoryView.getUnFavoritesResponse(strServerResponse, commonValueModel);
                }
                break;
        }

    }

    /**
     * No view failure callback exists in this contract, so a failure only closes the dialog and
     * shows the error code as a toast.
     */
    @Override
    public void onFailure(String errorCode, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        videoCategoryView.dismissProgressDialog();
        showShortToast(errorCode);
    }

    /**
     * Starts as valid once the reply parses and reports success. It then checks the trending,
     * category and channel lists in that order and returns false at the first item missing a
     * required field; a null or empty list is skipped and counts as valid. For example, no
     * trending list, two complete categories and one channel without an image gives false from the
     * channel loop. A successful reply with all three lists absent gives true.
     */
    public boolean checkVideoCategoryDataValidation(String strServerResponse) {
        boolean isValid = false;
        RfHomeVideoList data = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfHomeVideoList.class);
        if (data != null && data.isSuccess()) {
            isValid = true;
            // Each trending video needs an id, name, url, like count and view count.
            if (data.getTrendingVideoList() != null && data.getTrendingVideoList().size() > 0) {
                for (RfHomeVideoList.RfTrendingDatum model : data.getTrendingVideoList()) {
                    if (model.getId() == null || model.getName() == null || model.getUrl() == null || model.getLikeCount() == null || model.getViewCount() == null) {
                        isValid = false;
                        break;
                    }
                }
            }

            // Returns before the category check once a trending item has failed.
            if (!isValid) {
                return isValid;
            }

            // Each category needs an id, name and image.
            if (data.getCategoryList() != null && data.getCategoryList().size() > 0) {
                for (RfHomeVideoList.RfCategory model : data.getCategoryList()) {
                    if (model.getCategoryId() == null || model.getCategoryName() == null || model.getCategoryImage() == null ) {
                        isValid = false;
                        break;
                    }
                }
            }

            if (!isValid) {
                return isValid;
            }

            // Each channel needs an id, name and image; the outcome of this loop is the final
            // result.
            if (data.getChannelList() != null && data.getChannelList().size() > 0) {
                for (RfHomeVideoList.RfChannelDatum model : data.getChannelList()) {
                    if (model.getChannelId() == null || model.getChannelName() == null || model.getChannelImage() == null ) {
                        isValid = false;
                        break;
                    }
                }
            }

        }
        return isValid;
    }

    /**
     * Opens the dialog only when the model is non-null and asks for it; onSuccess and onFailure
     * both dismiss it.
     */
    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoCategoryView.showProgressDialog();
        }
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    /**
     * POST calls start with no progress dialog, whatever isShowProgress holds.
     */
    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, url, postRequestModel, commonValueModel);
    }

    // Sharing is not handled on this screen.
    @Override
    public void onOpenSharingDialog(String title, String text) {}
}
