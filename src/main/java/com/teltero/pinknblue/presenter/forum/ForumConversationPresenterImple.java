/*
 * Presents the forum conversation screen: requests go out through the base presenter, and this
 * WebApiResultListener sends results to the view by web method name. Every result disposes its tag
 * and dismisses the progress dialog. Each handled success keeps the raw body on initailJUser() and
 * passes it unparsed to the view, adding the call's value model for likes and comments. Progress
 * appears only for GET calls whose value model asks for it, or for downloadImage when its flag is
 * set.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;

import io.reactivex.disposables.Disposable;

public class ForumConversationPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ForumConversationContract.ForumConversationPresenter {

    private ForumConversationContract.ForumConversationView forumConversationView;

    private Context context;

    /**
     * Registration comes before getBundleData and initView, and both of those run before this
     * constructor returns.
     */
    public ForumConversationPresenterImple(Context context, ForumConversationContract.ForumConversationView forumConversationView) {
        super(context);
        this.context = context;
        this.forumConversationView = forumConversationView;
        getBaseMvpView().setWebApiResultListener(this);
        forumConversationView.getBundleData();
        forumConversationView.initView();
    }

    /**
     * JUser variant: no getBundleData or initView calls are made.
     */
    public ForumConversationPresenterImple(Context context, JUser jUser, ForumConversationContract.ForumConversationView forumConversationView) {
        super(context, jUser);
        this.context = context;
        this.forumConversationView = forumConversationView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        forumConversationView.dismissProgressDialog();

        // Three method names are handled; any other only closes the progress dialog, and a null
        // name throws NullPointerException.
        switch (webMethodName) {

            case "getCommentsByForum/{forum_id}":
                // Null bodies are dropped here, so the view never receives null.
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumConversationView.getForumCommentListResponse(strServerResponse);
                }
                break;

            // The same method name reaches setFollowUnFollowResponse in the category presenter and
            // setLikeResponse in the list presenter.
            case "userForums":

                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumConversationView.setLikeUnlikeResponse(strServerResponse, commonValueModel);
                }
                break;

            case "forumComments":

                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumConversationView.setForumCommentResponse(strServerResponse, commonValueModel);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strServerError, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        // The failure path mirrors success: it disposes the tag, closes progress, then shows the
        // server error as a short toast.
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        forumConversationView.dismissProgressDialog();
        showShortToast(strServerError);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }


    @Override
    public void callGetApi(Context context, String webMethodName, GetRequestModel getRequestModel, CommonValueModel valueModel) {
        // GET calls can show progress when the value model asks; POST calls below never do.
        if (valueModel != null && valueModel.isShowProgress) {
            forumConversationView.showProgressDialog();
        }
        executeGetApiCall(context, webMethodName, getRequestModel, valueModel);
    }

    @Override
    public void callPostApi(Context context, String webMethodName, PostRequestModel postRequestModel, CommonValueModel valueModel) {
        executePostApiCall(context, webMethodName, postRequestModel, valueModel);
    }

    /**
     * Works as in the category presenter: optional progress, then setFileToDownload with the file
     * name and feed item.
     */
    public void downloadImage(Context context, String imageName, ForumCategoryModel feedData, boolean isProgressVisible) {
        if (isProgressVisible) {
            forumConversationView.showProgressDialog();
        }
        setFileToDownload(context, imageName, feedData);
    }


}
