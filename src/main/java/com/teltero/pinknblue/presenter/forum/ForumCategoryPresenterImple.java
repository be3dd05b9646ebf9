/*
 * Presents the forum category screen: API calls go out through the base presenter, and results
 * come back to this WebApiResultListener. It dispatches them to the view by web method name. Each
 * result disposes its tag and dismisses the progress dialog first, and successful bodies are also
 * stored on initailJUser() when it exists. The API calls here never show progress themselves;
 * within this class only downloadImage can. onOpenSharingDialog closes that dialog before asking
 * the view to share.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;

import io.reactivex.disposables.Disposable;

public class ForumCategoryPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ForumCategoryContract.ForumCategoryPresenter {

    private ForumCategoryContract.ForumCategoryView forumCategoryView;

    private Context context;

    /**
     * After registering this object as the result listener, hands the View to getBundleData and
     * then to initView, in that order.
     */
    public ForumCategoryPresenterImple(Context context, ForumCategoryContract.ForumCategoryView forumCategoryView, View view) {
        super(context);
        this.context = context;
        this.forumCategoryView = forumCategoryView;
        getBaseMvpView().setWebApiResultListener(this);
        forumCategoryView.getBundleData(view);
        forumCategoryView.initView(view);
    }

    /**
     * Passes the JUser to the base presenter and does not call getBundleData or initView.
     */
    public ForumCategoryPresenterImple(Context context, JUser jUser, ForumCategoryContract.ForumCategoryView forumCategoryView) {
        super(context, jUser);
        this.context = context;
        this.forumCategoryView = forumCategoryView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        forumCategoryView.dismissProgressDialog();

        // A null webMethodName throws NullPointerException here; unknown names only close the
        // progress dialog.
        switch (webMethodName) {

            case "getCategoriesForForum/{child_id}":
                // Parsed with the shared Gson from APIClient; a null or empty body parses to null
                // and leaves the view untouched.
                RfForumCategory rfForumCategory = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfForumCategory.class);
                if (rfForumCategory != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumCategoryView.getForumListResponse(rfForumCategory);
                }
                break;

            // The raw body is passed on together with the value model sent with the call.
            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumCategoryView.setFollowUnFollowResponse(strServerResponse, commonValueModel);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strServerError, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        forumCategoryView.dismissProgressDialog();
        showShortToast(strServerError);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {
        // Dismisses any progress dialog that downloadImage showed before the view opens the share
        // dialog.
        forumCategoryView.dismissProgressDialog();
        forumCategoryView.openShareDialog(imageUrl, description);
    }



    @Override
    public void callGetApi(Context context, String webMethodName, GetRequestModel getRequestModel, CommonValueModel valueModel) {
        // Forwards directly and ignores isShowProgress, yet onSuccess and onFailure still dismiss
        // the dialog.
        executeGetApiCall(context, webMethodName, getRequestModel, valueModel);
    }

    @Override
    public void callPostApi(Context context, String webMethodName, PostRequestModel postRequestModel, CommonValueModel valueModel) {
        executePostApiCall(context, webMethodName, postRequestModel, valueModel);
    }

    /**
     * Shows progress only when isProgressVisible is true, then hands the file name and feed item
     * to setFileToDownload in the base presenter.
     */
    public void downloadImage(Context context, String imageName, ForumCategoryModel feedData, boolean isProgressVisible) {
        if (isProgressVisible) {
            forumCategoryView.showProgressDialog();
        }
        setFileToDownload(context, imageName, feedData);
    }
}
