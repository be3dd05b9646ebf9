/*
 * Declares the pair of interfaces that link the create-forum screen to its presenter. The
 * presenter takes requests through callGetApi and callPostApi. It answers through the view's
 * progress, result and validation callbacks, as CreateForumPresenterImple does.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;

public class CreateForumContract {


    public interface CreateForumView {

        /**
         * Called before initView by the short presenter constructor, while that constructor is
         * still running.
         */
        void getBundleData();

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Receives the raw body of a successful "forums" call; the presenter never passes a null
         * body here.
         */
        void createForumResponse(String strServerResponse);

        /**
         * Receives the parsed "getCategoriesForForum/{child_id}" result, which is never null.
         */
        void getForumListResponse(RfForumCategory rfForumCategory);

        void showErrorMessage(String strMessage);

        /**
         * Called by checkValidation once the inputs pass, just before it returns true.
         */
        void onCreateSuccess();

    }

    public interface CreateForumPresenter {

        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    }
}
