/*
 * Presenter for the blog list screen, built on BaseMvpPresenter, which runs the network calls and
 * reports back through the WebApiResultListener methods here. callGetApi and callPostApi start
 * requests. onSuccess or onFailure later dispose the subscription, hide the progress dialog and
 * route the result to the view by the endpoint template string that arrives in strSuccessMessage.
 * Successful replies are also stored as raw text on the current JUser.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfTrendingBlogDetails;

import io.reactivex.disposables.Disposable;

public class BlogListsPresenterImple extends BaseMvpPresenter implements WebApiResultListener, BlogListsContact.BlogListsPresenter {

    private BlogListsContact.BlogListsView blogListsView;
    Context context;

    /**
     * This constructor also asks the view to build its header and views, so the view must be ready
     * for that when the presenter is created; the JUser constructor below skips both calls.
     */
    public BlogListsPresenterImple(Context context, BlogListsContact.BlogListsView blogListsView){

        super(context);

        this.context =context;
        this.blogListsView = blogListsView;

        // Registers this presenter as the receiver of web results from the base view.
        getBaseMvpView().setWebApiResultListener(this);
        blogListsView.initHeader();
        blogListsView.initView();
    }

    public BlogListsPresenterImple(Context context, JUser user, BlogListsContact.BlogListsView blogListsView){

        super(context,user);

        this.context =context;
        this.blogListsView = blogListsView;

        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String strSuccessMessage, Disposable mDisposable, CommonValueModel commonValueModel) {

        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        blogListsView.dismissProgressDialog();

        switch (strSuccessMessage){
            case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                if(strServerResponse != null){

                    // The details reply is parsed with the shared Gson converter, while the like,
                    // favourite and unfavourite replies below go to the view as raw strings.
                    RfTrendingBlogDetails mRfTrendingBlogDetails =
                            APIClient.getGsonAsConvert().fromJson(strServerResponse,RfTrendingBlogDetails.class);

                    if(mRfTrendingBlogDetails != null){
                        if(initailJUser() != null){
                            initailJUser().strServerResponse = strServerResponse;
                        }
                        blogListsView.getBlogDetailsResponse(mRfTrendingBlogDetails);
                    }
                }
            break;
            case "userForums":
                if(strServerResponse != null){
                    if(initailJUser() != null){
                       initailJUser().strServerResponse = strServerResponse;
                    }
                    blogListsView.setForumViewLikeFavoriteResponse(strServerResponse,commonValueModel);
                }
            break;
            case "unfavourite/{id}/{blog}":
                if(strServerResponse != null){
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    blogListsView.setUnFavoriteResponse(strServerResponse,commonValueModel);
                }
            break;
        }
    }

    @Override
    public void onFailure(String strFailureMessage, String strSuccessMessage, Disposable mDisposable, CommonValueModel commonValueModel) {

        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        switch (strSuccessMessage){
            case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                blogListsView.failureRespond();
                break;
        }

        blogListsView.dismissProgressDialog();
        showShortToast(strFailureMessage);

    }

    @Override
    public void onOpenSharingDialog(String strText, String strURL) {

    }

    @Override
    public void callGetApi(Context context, String URL, GetRequestModel mRequestModel, CommonValueModel commonValueModel) {

        // The dialog is shown only when the model asks for it, but onSuccess and onFailure dismiss
        // it every time, so a call made without progress still triggers a dismiss.
        if(commonValueModel != null && commonValueModel.isShowProgress){
            blogListsView.showProgressDialog();
        }

        executeGetApiCall(context,URL,mRequestModel,commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String URL, PostRequestModel mPostRequestModel, CommonValueModel commonValueModel) {

        // POST calls never show the progress dialog before they start.
        executePostApiCall(context,URL,mPostRequestModel,commonValueModel);

    }
}
