/*
 * Presenter for the blog home screen, built on BaseMvpPresenter, which performs the requests and
 * calls back onSuccess or onFailure here. Each callback first disposes the finished subscription
 * and hides the progress dialog. onSuccess then matches the endpoint template in strSuccessMessage
 * and either parses the trending blogs reply with Gson or passes like and unfavourite replies on
 * as raw strings. It also saves the raw reply on the current JUser.
 */
package com.teltero.pinknblue.presenter.blog;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;

import io.reactivex.disposables.Disposable;

public class BlogPresenterImple extends BaseMvpPresenter implements WebApiResultListener, BlogContract.BlogPresenter {

    private BlogContract.BlogView blogView;
    private Context context;

    /**
     * The view passed here goes to initView right away, so the view must accept it during
     * construction; the JUser constructor leaves initView uncalled.
     */
    public BlogPresenterImple(Context context, BlogContract.BlogView blogView, View view){
        super(context);

        this.context = context;
        this.blogView = blogView;

        getBaseMvpView().setWebApiResultListener(this);
        blogView.initView(view);
    }

    public BlogPresenterImple(Context context,JUser user, BlogContract.BlogView blogView){
        super(context,user);

        this.context = context;
        this.blogView = blogView;

        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String strSuccessMessage, Disposable mDisposable, CommonValueModel commonValueModel) {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        blogView.dismissProgressDialog();

        switch (strSuccessMessage){
            case "blog/child/{child_id}/gender/{gender}/age/{age}":
                if(strServerResponse != null){

                    RfTrendingBlogs mRfTrendingBlogs =
                            APIClient.getGsonAsConvert().fromJson(strServerResponse,RfTrendingBlogs.class);
                    // Gson returns null for a null or empty body, so this check comes before the
                    // view is told.
                    if(mRfTrendingBlogs != null){
                        if(initailJUser() != null){
                            initailJUser().strServerResponse = strServerResponse;
                        }
                        blogView.getBlogResponse(mRfTrendingBlogs);
                    }
                }
                break;
            case "userForums":
                if(strServerResponse != null){
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    blogView.setForumViewLikeFavoriteResponse(strServerResponse,commonValueModel);
                }
            break;
            case "unfavourite/{id}/{blog}":
                if(strServerResponse != null){
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    blogView.setUnFavoriteResponse(strServerResponse,commonValueModel);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strFailureMessage, String strSuccessMessage, Disposable mDisposable, CommonValueModel commonValueModel) {
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        blogView.dismissProgressDialog();
        showShortToast(strFailureMessage);
    }

    @Override
    public void onOpenSharingDialog(String strText, String strURL) {

    }

    @Override
    public void callGetApi(Context context, String URL, GetRequestModel mRequestModel, CommonValueModel commonValueModel) {
        // Progress is shown only on request, but both response callbacks always dismiss it.
        if(commonValueModel != null && commonValueModel.isShowProgress){
            blogView.showProgressDialog();
        }

        executeGetApiCall(context,URL,mRequestModel,commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String URL, PostRequestModel mPostRequestModel, CommonValueModel commonValueModel) {

        // POST requests run without showing the progress dialog.
        executePostApiCall(context,URL,mPostRequestModel,commonValueModel);
    }
}
