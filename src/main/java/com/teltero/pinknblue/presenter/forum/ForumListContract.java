/*
 * Declares the interfaces linking the forum list screen to its presenter. The presenter parses
 * category and search lists into ForumModelList, reports like results as raw bodies, and calls
 * setViewCount when a category list request fails.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;

public class ForumListContract {


    public interface ForumListView {

        void getBundleData();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Fed only by "getForumsByCategory/{category_id}", with a non-null parsed list.
         */
        void getForumListResponse(ForumModelList forumModelList);

        void setLikeResponse(String strServerResponse);

        /**
         * Fed only by "searchForums", parsed the same way as the category list.
         */
        void getSearchForumListResponse(ForumModelList forumModelList);

        /**
         * Called only from onFailure for "getForumsByCategory/{category_id}", before the progress
         * dialog is dismissed.
         */
        void setViewCount();

    }

    public interface ForumListPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    }
}
