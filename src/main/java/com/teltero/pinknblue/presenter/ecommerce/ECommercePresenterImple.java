/*
 * Presenter for the e-commerce category screen. callGetApi shows the view's progress dialog when
 * the CommonValueModel asks for it, then hands the request to the base class. The result comes
 * back through onSuccess or onFailure, which this object registered for on the base view; both
 * dispose the request's subscription and dismiss the dialog first. onSuccess parses category and
 * sub-category responses into RfECommerceCategory and stores the raw JSON on the user object if
 * there is one. It then passes the result with the original CommonValueModel to the view.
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
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class ECommercePresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceContract.ECommercePresenter {

    Context context;
    private ECommerceContract.ECommerceView eCommerceView;


    /**
     * Registers the listener before calling initView; the JUser constructor below skips initView
     * entirely.
     */
    public ECommercePresenterImple(Context context, ECommerceContract.ECommerceView eCommerceView) {
        super(context);

        this.context = context;

        this.eCommerceView = eCommerceView;
        getBaseMvpView().setWebApiResultListener(this);

        eCommerceView.initView();
    }





    public ECommercePresenterImple(Context context, JUser jUser, ECommerceContract.ECommerceView eCommerceView) {
        super(context, jUser);

        this.context = context;
        this.eCommerceView = eCommerceView;
        getBaseMvpView().setWebApiResultListener(this);
    }




    @Override
    public void onSuccess(String response, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        // Dismissed before parsing for every request code, so the dialog closes even when the code
        // matches no case, the parse yields null, or Gson throws on malformed JSON.
        eCommerceView.dismissProgressDialog();

        Gson gson = APIClient.getGsonAsConvert();

        switch (RequestCode) {



            // Matched against the unfilled path template, so a caller must pass this exact string
            // as the request code, not the resolved URL.
            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                RfECommerceCategory rfECommerceCategoryList = gson.fromJson(response, RfECommerceCategory.class);
                if (rfECommerceCategoryList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceView.getEComCategoryResponse(rfECommerceCategoryList, commonModel);
                }
                break;


            // Parsed exactly like the category case, but routed to the sub-category callback.
            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                RfECommerceCategory rfECommerceSubCategoryList = gson.fromJson(response, RfECommerceCategory.class);
                if (rfECommerceSubCategoryList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceView.getEComSubCategoryResponse(rfECommerceSubCategoryList, commonModel);
                }
                break;
        }

    }




    @Override
    public void onFailure(String message, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        // Dismissed for every failed request before the message is shown as a toast.
        eCommerceView.dismissProgressDialog();

        switch (RequestCode) {

            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                eCommerceView.dismissProgressDialog();
                break;
        }
        showShortToast(message);
    }


    @Override
    public void onOpenSharingDialog(String referaltext, String referalLink) {

    }


    @Override
    public void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel) {
        // A null CommonValueModel means no dialog, but the request is still executed.
        if (commonModel != null) {

            boolean isShowProgress = commonModel.isShowProgress;

            if (isShowProgress) {
                eCommerceView.showProgressDialog();
            }
        }
        executeGetApiCall(mContext, RequestCode, getRequestModel, commonModel);
    }




    /*.......usages for post request ......*/
    @Override
    public void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel) {

        // POST requests never show the dialog here, though both callbacks still dismiss it.
        executePostApiCall(mContext, RequestCode, postRequestModel, commonModel);
    }

}
