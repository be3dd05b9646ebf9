/*
 * Declares the view and presenter interfaces for a category's blog list screen. The presenter
 * issues GET and POST calls, and the view gets the parsed blog details, raw favourite replies, or
 * a failure notice.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfTrendingBlogDetails;

public class BlogListsContact {

    public interface BlogListsView {
        void initHeader();
        void initView();
        void showProgressDialog();
        void dismissProgressDialog();
        void getBlogDetailsResponse(RfTrendingBlogDetails rfTrendingBlogDetails);
        void setForumViewLikeFavoriteResponse(String strResponse,CommonValueModel commonValueModel);
        void setUnFavoriteResponse(String strResponse,CommonValueModel commonValueModel);
        /**
         * Called only when loading the blog details fails, so the view can react to the list not
         * loading.
         */
        void failureRespond();
    }

    public interface BlogListsPresenter {
        void callGetApi(Context context, String URL, GetRequestModel mRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String URL, PostRequestModel mPostRequestModel, CommonValueModel commonValueModel);
    }
}
