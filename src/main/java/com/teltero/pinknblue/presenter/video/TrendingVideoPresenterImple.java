/*
 * Runs the trending-video screen's network calls. callGetApi and callPostApi pass requests to the
 * base presenter, and because the constructors register this object as the listener, results come
 * back through onSuccess or onFailure. onSuccess routes by API name: the trending route is parsed
 * into RfTrendingVideoList, while userForums passes the raw string on. Both routes also keep the
 * raw response on the base presenter's user object. Failures close the dialog and show the error
 * message as a toast.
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
import com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideo.RfTrendingVideoList;

import io.reactivex.disposables.Disposable;

public class TrendingVideoPresenterImple extends BaseMvpPresenter implements WebApiResultListener,
        TrendingVideoContract.TrendingVideoPresenter {

    private TrendingVideoContract.TrendingVideoView trendingVideoView;

    /**
     * This constructor also builds the header and the view; the JUser constructor below only
     * registers the listener and skips initHeader and initView.
     */
    public TrendingVideoPresenterImple(Context context, TrendingVideoContract.TrendingVideoView mTrendingVideoView) {
        super(context);
        trendingVideoView = mTrendingVideoView;
        getBaseMvpView().setWebApiResultListener(this);
        trendingVideoView.initHeader();
        trendingVideoView.initView();
    }

    public TrendingVideoPresenterImple(Context context, JUser juser,
                                       TrendingVideoContract.TrendingVideoView mTrendingVideoView) {
        super(context, juser);
        this.trendingVideoView = mTrendingVideoView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Closed for every API name, including ones the switch ignores, because any request may
        // have opened it.
        trendingVideoView.dismissProgressDialog();
        switch (apiName) {
            // apiName must equal this route template exactly. If the parse returns null, the view
            // gets no update and no error.
            case "video/trending/child/{child_id}/gender/{gender}/age/{age}":
                RfTrendingVideoList mTrendingVideoList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfTrendingVideoList.class);
                if (mTrendingVideoList != null) {
                    if (this.initailJUser() != null) {
                        this.initailJUser().strServerResponse = strServerResponse;
                    }
                    trendingVideoView.getTrendingVideoResponse(mTrendingVideoList, mCommonValueModel);
                }
                break;

            // The body is not parsed; the view receives the raw string along with the caller's
            // CommonValueModel.
            case "userForums":
                if (strServerResponse != null) {
                    if (this.initailJUser() != null) {
                        this.initailJUser().strServerResponse = strServerResponse;
                    }
                    trendingVideoView.setVideoViewLikeFavoriteResponse(strServerResponse, mCommonValueModel);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String strErrorMessage, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The same teardown runs for every API name, and then the server's error text is shown as
        // a short toast.
        trendingVideoView.dismissProgressDialog();
        showShortToast(strErrorMessage);
    }

    @Override
    public void onOpenSharingDialog(String shareContent, String shareImageUrl) {

    }

    /**
     * Returns true only if the parse succeeds, the success flag is set and every entry has a name,
     * id, description and duration. The first incomplete entry returns false at once, and an empty
     * data list passes.
     */
    public boolean checkTrendingVideoDataValidation(String sTrendingVideoList) {
        boolean isVideoListVerified = false;
        RfTrendingVideoList mTrendingVideoList = APIClient.getGsonAsConvert().fromJson(sTrendingVideoList, RfTrendingVideoList.class);
        if (mTrendingVideoList != null && mTrendingVideoList.getSuccess() && mTrendingVideoList.getVideo() != null &&
                mTrendingVideoList.getVideo().getData() != null) {
            for (RfTrendingVideoList.Data data : mTrendingVideoList.getVideo().getData()) {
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
    public void callGetApi(Context mContext, String apiName, GetRequestModel mGetRequestModel, CommonValueModel mCommonValueModel) {

        // The dialog is shown only when the caller sets isShowProgress; a null model means the
        // request runs without a dialog.
        if (mCommonValueModel != null && mCommonValueModel.isShowProgress) {
            trendingVideoView.showProgressDialog();
        }
        executeGetApiCall(mContext, apiName, mGetRequestModel, mCommonValueModel);
    }

    @Override
    public void callPostApi(Context mContext1, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel) {

        // No dialog is opened here, yet onSuccess and onFailure still call dismissProgressDialog.
        executePostApiCall(mContext1, apiName, mPostRequestModel, mCommonValueModel);
    }
}
