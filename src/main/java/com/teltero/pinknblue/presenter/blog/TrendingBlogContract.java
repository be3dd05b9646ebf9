/*
 * Declares the trending blog screen's contract as a pair of nested interfaces. The view side
 * covers header and view setup, the progress dialog, and the parsed or raw responses the presenter
 * hands back. The presenter side issues GET and POST calls and writes log lines.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfTrendingBlogDetails;

public class  TrendingBlogContract {
    public interface TrendingBlogView {
        void initHeader();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Receives the raw, unparsed text of a "userForums" response.
         */
        void setForumViewLikeFavoriteResponse(String strServerResponse, CommonValueModel commonValueModel);

        /**
         * Receives the trending list already parsed with Gson, together with the caller's
         * CommonValueModel.
         */
        void getTrendingBlogResponse(RfTrendingBlogDetails rfTrendingBlogDetails, CommonValueModel commonValueModel);

        /**
         * Receives the raw text returned by the unfavourite endpoint.
         */
        void setUnFavoriteResponse(String strServerResponse, CommonValueModel commonValueModel);
    }

    public interface TrendingBlogPresenter {

        void callGetApi(Context context, String apiEndPoint, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String apiEndPoint, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

        void showLog(String tag, String message);

    }

}
