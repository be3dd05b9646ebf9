/*
 * Pairs the presenter and view interfaces for video search. The view gets parsed search results,
 * progress dialog control, a failure notice and raw like or favourite replies.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideosearch.RFVideoSearch;

/**
 * Video~
 */

public class VideoSearchContract {
    public interface VideoSearchPresenter {
        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

    /**
     * The search result, failure and like or favourite callbacks each carry the request's
     * CommonValueModel along with the reply.
     */
    public interface VideoSearchView {
        void initHeader();
        void initView();
        void getSearchResponse(RFVideoSearch rfVideoSearch, CommonValueModel commonValueModel);
        void showProgressDialog();
        void dismissProgressDialog();
        void onApiFailure(CommonValueModel commonValueModel);
        void setViewLikeFavoritesResponse(String strResult, CommonValueModel commonValueModel);
    }
}
