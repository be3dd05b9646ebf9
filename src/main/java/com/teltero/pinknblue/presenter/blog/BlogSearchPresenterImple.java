/*
 * Handles the blog search screen. It passes GET and POST requests to the base presenter's
 * executors. It gets their results back through its own WebApiResultListener callbacks, which each
 * constructor registers on the base view. On success it disposes the request's Disposable, hides
 * the progress dialog and routes the response by endpoint key: "blogByChild" is parsed with Gson
 * into RfBlogSearch, while "userForums" goes to the view as raw text. Both branches also copy the
 * raw response onto the user object from initailJUser() when that object exists. Failures hide the
 * dialog and show the server text as a short toast.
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
import com.teltero.pinknblue.servermanager.responsemodel.RfBlogSearch;

import io.reactivex.disposables.Disposable;

public class BlogSearchPresenterImple extends BaseMvpPresenter implements WebApiResultListener, BlogSearchContract.BlogSearchPresenter {

    private BlogSearchContract.BlogSearchView blogSearchView;

    /**
     * Only this context-only constructor calls initHeader and initView on the view; the JUser
     * constructor below only stores the view and registers the listener.
     */
    public BlogSearchPresenterImple(Context context, BlogSearchContract.BlogSearchView blogSearchView) {
        super(context);
        this.blogSearchView = blogSearchView;
        getBaseMvpView().setWebApiResultListener(this);
        blogSearchView.initHeader();
        blogSearchView.initView();
    }

    public BlogSearchPresenterImple(Context context, JUser user, BlogSearchContract.BlogSearchView blogSearchView) {
        super(context, user);
        this.blogSearchView = blogSearchView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }

    @Override
    public void onSuccess(String strServerResponse, String strApiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        // The Disposable may be null, and one that is already disposed is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        blogSearchView.dismissProgressDialog();
        // An endpoint key not listed here gets no view callback, although the progress dialog has
        // already been dismissed above.
        switch (strApiEndPoint) {
            case "blogByChild":
                RfBlogSearch rfBlogSearch = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfBlogSearch.class);
                // Gson yields null for an empty body, and in that case the view is not notified at
                // all.
                if (rfBlogSearch != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    blogSearchView.getSearchBlogResponse(rfBlogSearch, commonValueModel);
                }
                break;

            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    blogSearchView.setForumViewLikeFavoriteResponse(strServerResponse, commonValueModel);

                }
                break;
        }


    }

    @Override
    public void onFailure(String strServerResponse, String strApiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        blogSearchView.dismissProgressDialog();
        showShortToast(strServerResponse);

    }


    @Override
    public void callGetApi(Context context, String strApiEndPoint, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // The dialog is shown only when a model is given and its isShowProgress flag is set, so a
        // null model means no dialog; callPostApi never shows one.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            blogSearchView.showProgressDialog();
        }
        executeGetApiCall(context, strApiEndPoint, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strApiEndPoint, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, strApiEndPoint, postRequestModel, commonValueModel);
    }
}
