/*
 * Runs the category video list's network calls. Requests go to the base presenter's
 * executeGetApiCall or executePostApiCall, and results return through onSuccess or onFailure,
 * since both constructors register this object as the listener. The category route is parsed into
 * VideoCategoriesListModel and userForums is passed on raw, with the raw string also kept on the
 * base user object. Failures close the dialog and show the server's error text as a toast.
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

public class VideoCategoryListPresenterImple extends BaseMvpPresenter implements WebApiResultListener,
        VideoCategoryListContract.VideoCategoryListPresenter {

    private VideoCategoryListContract.VideoCategoryListView videoCategoryListView;
    private Context context;

    /**
     * Reads bundle data first so that the header and view can use it; the JUser constructor below
     * performs none of these three view calls.
     */
    public VideoCategoryListPresenterImple(Context context, VideoCategoryListContract.VideoCategoryListView mVideoCategoryListView) {
        super(context);
        this.context = context;
        videoCategoryListView = mVideoCategoryListView;
        getBaseMvpView().setWebApiResultListener(this);
        mVideoCategoryListView.getBundleData();
        mVideoCategoryListView.initHeader();
        mVideoCategoryListView.initView();
    }

    public VideoCategoryListPresenterImple(Context context, JUser juser,
                                           VideoCategoryListContract.VideoCategoryListView mVideoCategoryListView) {
        super(context, juser);
        this.context = context;
        this.videoCategoryListView = mVideoCategoryListView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Closed before routing, so every successful reply closes the dialog whatever its API
        // name.
        videoCategoryListView.dismissProgressDialog();
        switch (apiName) {
            // apiName must match this template string exactly. If the parse returns null, the view
            // update is skipped without any message.
            case "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                VideoCategoriesListModel mVideoCategoriesListModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, VideoCategoriesListModel.class);
                if (mVideoCategoriesListModel != null) {
                    if (this.initailJUser() != null) {
                        this.initailJUser().strServerResponse = strServerResponse;
                    }
                    videoCategoryListView.getCategoryListResponse(mVideoCategoriesListModel, mCommonValueModel);
                }
                break;

            // The like/favorite reply reaches the view as the raw string together with the
            // caller's CommonValueModel.
            case "userForums":
                if (strServerResponse != null) {
                    if (this.initailJUser() != null) {
                        this.initailJUser().strServerResponse = strServerResponse;
                    }
                    videoCategoryListView.setCategoryViewLikeFavoriteResponse(strServerResponse, mCommonValueModel);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when the parse succeeds, the success flag is set and every category entry
     * has a name, id, description and duration. The first entry with a missing field returns
     * false, and an empty list passes.
     */
    public boolean checkTrendingVideoDataValidation(String sTrendingVideoList) {
        boolean isVideoListVerified = false;
        VideoCategoriesListModel mVideoCategoriesListModel = APIClient.getGsonAsConvert().fromJson(sTrendingVideoList,
                VideoCategoriesListModel.class);
        if (mVideoCategoriesListModel != null && mVideoCategoriesListModel.getSuccess() && mVideoCategoriesListModel.getVideo() != null &&
                mVideoCategoriesListModel.getVideo().getData() != null) {
            for (VideoCategoriesListModel.Data data : mVideoCategoriesListModel.getVideo().getData()) {
                if (data.getName() == null || data.getId() == null || data.getDescription() == null ||
                        data.getDuration() == null) {
                    return false;
                }
            }
            isVideoListVerified = true;
        }
        return isVideoListVerified;
    }

    @Override
    public void onFailure(String strErrorMessage, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {

        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The same teardown runs for every API name, followed by a short toast of strErrorMessage.
        videoCategoryListView.dismissProgressDialog();
        showShortToast(strErrorMessage);
    }

    @Override
    public void callGetApi(Context mContext, String apiName, GetRequestModel mGetRequestModel, CommonValueModel mCommonValueModel) {

        // Unlike the trending presenter, this never opens a dialog before the GET, although the
        // result handlers still dismiss one.
        executeGetApiCall(mContext, apiName, mGetRequestModel, mCommonValueModel);
    }

    @Override
    public void callPostApi(Context mContext1, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel) {

        executePostApiCall(mContext1, apiName, mPostRequestModel, mCommonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String shareContent, String shareImageUrl) {

    }
}
