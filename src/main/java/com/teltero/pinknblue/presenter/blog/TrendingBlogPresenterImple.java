/*
 * Drives the trending blog screen in the same way as the search presenter. Requests go out through
 * the base presenter's executors, and results come back through the WebApiResultListener callbacks
 * registered in each constructor. Success disposes the request, hides the dialog and switches on
 * the endpoint string. The trending endpoint is parsed into RfTrendingBlogDetails, while the
 * unfavourite and "userForums" endpoints pass raw text to their own view methods. Each matched
 * branch also stores the raw response on the initailJUser() object when it is non-null. Failures
 * hide the dialog and toast the server text.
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

public class TrendingBlogPresenterImple extends BaseMvpPresenter implements WebApiResultListener, TrendingBlogContract.TrendingBlogPresenter {
    private TrendingBlogContract.TrendingBlogView trendingBlogView;

    /**
     * This constructor does not call initHeader or initView; only the context-only constructor
     * below does.
     */
    public TrendingBlogPresenterImple(Context context, JUser jUser, TrendingBlogContract.TrendingBlogView trendingBlogView) {
        super(context, jUser);
        this.trendingBlogView = trendingBlogView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    public TrendingBlogPresenterImple(Context context, TrendingBlogContract.TrendingBlogView trendingBlogView) {
        super(context);
        this.trendingBlogView = trendingBlogView;
        getBaseMvpView().setWebApiResultListener(this);
        trendingBlogView.initHeader();
        trendingBlogView.initView();
    }


    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }

    @Override
    public void onSuccess(String strServerResponse, String apiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        trendingBlogView.dismissProgressDialog();
        switch (apiEndPoint) {
            // The case label is compared as a literal string, placeholders and all, so the
            // callback must report exactly this template text for the branch to run.
            case "blog/trending/child/{child_id}/gender/{gender}/age/{age}":
                RfTrendingBlogDetails rfTrendingBlogDetails = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfTrendingBlogDetails.class);
                // A null parse result, as Gson gives for an empty body, skips both the user update
                // and the view callback.
                if (rfTrendingBlogDetails != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    trendingBlogView.getTrendingBlogResponse(rfTrendingBlogDetails, commonValueModel);
                }
                break;

            // Unfavourite results are not parsed; any non-null body is handed to the view as text.
            case "unfavourite/{id}/{blog}":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    trendingBlogView.setUnFavoriteResponse(strServerResponse, commonValueModel);
                }
                break;

            case "userForums":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    trendingBlogView.setForumViewLikeFavoriteResponse(strServerResponse, commonValueModel);
                }
                break;
        }


    }

    /**
     * Every endpoint is treated the same way on failure, and the toast shows whatever text the
     * server callback supplied.
     */
    @Override
    public void onFailure(String strServerResponse, String strApiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        trendingBlogView.dismissProgressDialog();
        showShortToast(strServerResponse);
    }

    @Override
    public void callGetApi(Context context, String strApiEndPoint, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // A null model or a cleared isShowProgress flag means the request runs without a dialog.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            trendingBlogView.showProgressDialog();
        }
        executeGetApiCall(context, strApiEndPoint, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strApiEndPoint, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        // No dialog is shown for POST, but onSuccess and onFailure still call
        // dismissProgressDialog for it.
        executePostApiCall(context, strApiEndPoint, postRequestModel, commonValueModel);
    }
}
