/*
 * Fetches a category listing and passes the parsed result to the view, or switches the view to its
 * empty state when that fetch fails. Replies are matched by the exact path template used as the
 * API name, and only the category template is acted on. Neither call method opens a progress
 * dialog, and neither callback closes one. Successful replies are stored on the shared user object
 * when it exists.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;

import io.reactivex.disposables.Disposable;

public class EComSeeAllCategoryPresenterImple extends BaseMvpPresenter implements WebApiResultListener, EComSeeAllCategoryContract.EComSeeAllCategoryPresenter {
    Context context;
    private EComSeeAllCategoryContract.EComSeeAllCategoryView eComSeeAllCategoryView;

    /**
     * After registering as the listener, calls getBundleData, initHeader and initView, in that
     * order.
     */
    public EComSeeAllCategoryPresenterImple(Context context, EComSeeAllCategoryContract.EComSeeAllCategoryView eComSeeAllCategoryView) {
        super(context);
        this.context = context;
        this.eComSeeAllCategoryView = eComSeeAllCategoryView;
        getBaseMvpView().setWebApiResultListener(this);
        eComSeeAllCategoryView.getBundleData();
        eComSeeAllCategoryView.initHeader();
        eComSeeAllCategoryView.initView();
    }

    /**
     * Registers the listener but runs none of the view setup calls.
     */
    public EComSeeAllCategoryPresenterImple(Context context, JUser user, EComSeeAllCategoryContract.EComSeeAllCategoryView eComSeeAllCategoryView) {
        super(context, user);
        this.context = context;
        this.eComSeeAllCategoryView = eComSeeAllCategoryView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    /**
     * Disposes the subscription if it is still live, then forwards the request's CommonValueModel
     * unchanged with the parsed model.
     */
    @Override
    public void onSuccess(String strServerResponse, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        switch (strApiName) {
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                // If Gson returns null, the view is not called and the user object keeps its
                // previous reply.
                RfECommerceCategory rfECommerceCategory = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfECommerceCategory.class);
                if (rfECommerceCategory != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    eComSeeAllCategoryView.getEComAllCategoryResponse(rfECommerceCategory, commonValueModel);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strMessage, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The empty view is shown only for a failed category call, while the toast below is shown
        // for every failure.
        switch (strApiName) {
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                eComSeeAllCategoryView.setEmptyView();
                break;
        }
        showShortToast(strMessage);
    }

    /**
     * No progress dialog is shown on this path; the GET is executed whatever the model holds.
     */
    @Override
    public void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            boolean isShowProgress = commonValueModel.isShowProgress;
        }
        executeGetApiCall(context, strApiName, getRequestModel, commonValueModel);
    }

    /**
     * POST requests go straight through with no progress handling.
     */
    @Override
    public void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, strApiName, postRequestModel, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String strSubject, String strcontent) {

    }
}
