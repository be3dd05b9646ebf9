/*
 * Groups the two interfaces that connect the blog home screen and its presenter. The presenter
 * issues GET and POST calls, and the view receives the parsed trending blogs or the raw like,
 * favourite and unfavourite replies.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;

public class BlogContract {

    /**
     * The presenter invokes these callbacks from its response handlers; initView receives the root
     * view passed to the presenter's constructor.
     */
    public interface BlogView {
        void initView(View view);
        void showProgressDialog();
        void dismissProgressDialog();
        void getBlogResponse(RfTrendingBlogs rfTrendingBlogs);
        void setForumViewLikeFavoriteResponse(String strResponse,CommonValueModel commonValueModel);
        void setUnFavoriteResponse(String strResponse,CommonValueModel commonValueModel);
    }

    public interface BlogPresenter {
        void callGetApi(Context context, String URL, GetRequestModel mRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String URL, PostRequestModel mPostRequestModel, CommonValueModel commonValueModel);
    }
}
