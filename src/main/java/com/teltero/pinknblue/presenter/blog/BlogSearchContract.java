/*
 * Pairs the blog search view with its presenter interface. The presenter makes GET and POST calls,
 * and the view receives either the parsed search result together with the request's
 * CommonValueModel or a raw like or favourite reply.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfBlogSearch;

public class BlogSearchContract {
    public interface BlogSearchView{
        void initHeader();
        void initView();
        void showProgressDialog();
        void dismissProgressDialog();
        /**
         * The CommonValueModel comes back with the result so the view can tell which request this
         * reply answers.
         */
        void getSearchBlogResponse(RfBlogSearch mRfBlogSearch, CommonValueModel mCommonValueModel);
        void setForumViewLikeFavoriteResponse(String strServerResponse,CommonValueModel commonValueModel);
    }

    public interface BlogSearchPresenter{
        void callGetApi(Context context, String URL, GetRequestModel mRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String URL, PostRequestModel mPostRequestModel, CommonValueModel commonValueModel);
    }
}
