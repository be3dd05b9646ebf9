/*
 * Presenter for a video search screen that sends the view's GET and POST requests through the base
 * class and turns their results into view callbacks. Both constructors register this object as the
 * base view's result listener, so results come back through onSuccess and onFailure. Each callback
 * first disposes the request's subscription and hides the progress dialog, then routes on the
 * caller name. "videoByChild" is parsed into RFVideoSearch, while "userForums" passes the raw
 * string on. Either way the raw response is also kept on the user returned by initailJUser() when
 * one exists.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfvideosearch.RFVideoSearch;

import io.reactivex.disposables.Disposable;

public class VideoSearchPresenterImple extends BaseMvpPresenter implements WebApiResultListener, VideoSearchContract.VideoSearchPresenter {

    private VideoSearchContract.VideoSearchView videoSearchView;
    private Context context;

    /**
     * Only this constructor asks the view to set up its header and layout; the one taking a JUser
     * leaves that to the caller.
     */
    public VideoSearchPresenterImple(Context context, VideoSearchContract.VideoSearchView videoSearchView) {
        super(context);
        this.context = context;
        this.videoSearchView = videoSearchView;

        // Without this registration the base class's API calls would not report back to this
        // presenter, and the progress dialog would never be dismissed.
        getBaseMvpView().setWebApiResultListener(this);

        videoSearchView.initHeader();
        videoSearchView.initView();
    }

    public VideoSearchPresenterImple(Context context, JUser user, VideoSearchContract.VideoSearchView videoSearchView) {
        super(context,user);
        this.context=context;
        this.videoSearchView=videoSearchView;

        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String callerName, Disposable disposable, CommonValueModel commonValueModel) {

        // The request has finished, so its subscription is released here; the isDisposed check
        // skips subscriptions that are already released.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        videoSearchView.dismissProgressDialog();

        // A switch on a null String throws NullPointerException. Any caller name not listed below
        // gets no view callback, although the dialog has already been hidden.
        switch (callerName) {

            case "videoByChild":
                // If parsing yields null, the view receives nothing for this request.
                RFVideoSearch rfVideoSearch = APIClient.getGsonAsConvert().fromJson(strServerResponse, RFVideoSearch.class);
                if (rfVideoSearch != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoSearchView.getSearchResponse(rfVideoSearch, commonValueModel);
                }
                break;

            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoSearchView.setViewLikeFavoritesResponse(strServerResponse, commonValueModel);
                }

                break;
        }
    }


    /**
     * Returns true only when the response parses, reports success, has a non-empty list, and every
     * item has a non-null name, id, description and duration. An empty or null list returns false.
     * For example, with three items where the second lacks a duration, the loop returns false on
     * the second item without checking the third.
     */
    public boolean checkTrendingVideoDataValidation(String serverResponse) {
        RFVideoSearch rfVideoSearch = APIClient.getGsonAsConvert().fromJson(serverResponse, RFVideoSearch.class);
        boolean status = false;

        if (rfVideoSearch != null && rfVideoSearch.isSuccess()) {
            if (rfVideoSearch.getVideoSearchResult() != null && rfVideoSearch.getVideoSearchResult().size() > 0) {
                for (RFVideoSearch.Datum videoSearch : rfVideoSearch.getVideoSearchResult()) {
                    if (videoSearch.getName() != null && videoSearch.getId() != null && videoSearch.getDescription() != null && videoSearch.getDuration() != null) {
                        status = true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return status;
    }

    @Override
    public void onFailure(String strMsg, String callerName, Disposable disposable, CommonValueModel commonValueModel) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        videoSearchView.dismissProgressDialog();

        // The view learns which request failed from the request model it sent.
        videoSearchView.onApiFailure(commonValueModel);
        showShortToast(strMsg);
    }

    @Override
    public void callGetApi(Context mContext, String requestCode, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {

        // A null model or a false flag skips the dialog, but the request is still sent.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoSearchView.showProgressDialog();
        }
        executeGetApiCall(mContext, requestCode, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context mContext, String requestCode, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {

        if (commonValueModel != null && commonValueModel.isShowProgress) {
            videoSearchView.showProgressDialog();
        }
        executePostApiCall(mContext, requestCode, postRequestModel, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String shareLink, String shareContent) {

    }
}
