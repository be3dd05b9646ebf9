/*
 * Declares the interfaces linking the forum conversation screen to its presenter. That presenter
 * loads a forum's comments, posts comments and sends "userForums" actions, then reports each raw
 * server body to this view.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class ForumConversationContract {


    public interface ForumConversationView {

        void getBundleData();

        void initView();

        /**
         * Receives the raw "getCommentsByForum/{forum_id}" body, not a parsed model, and never
         * null.
         */
        void getForumCommentListResponse(String strServerResponse);

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Both this method and setForumCommentResponse also get the value model that was sent with
         * the call.
         */
        void setLikeUnlikeResponse(String strServerResponse, CommonValueModel commonValueModel);

        void setForumCommentResponse(String strServerResponse, CommonValueModel commonValueModel);

    }

    public interface ForumConversationPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    }
}
