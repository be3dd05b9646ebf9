/*
 * Declares the interfaces linking the forum category screen to its presenter.
 * ForumCategoryPresenterImple routes category lists, "userForums" results and share requests to
 * this view. The bundle and setup methods take the View given to that presenter's constructor.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;

public class ForumCategoryContract {


    public interface ForumCategoryView {

        void getBundleData(View view);

        void initView(View view);

        void getForumListResponse(RfForumCategory rfForumCategory);

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Gets the raw "userForums" body together with the value model that was sent with the
         * call.
         */
        void setFollowUnFollowResponse(String strServerResponse, CommonValueModel commonValueModel);

        /**
         * Called from the presenter's onOpenSharingDialog after the progress dialog is dismissed.
         */
        void openShareDialog(String imageUrl, String description);
    }

    public interface ForumCategoryPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    }
}
