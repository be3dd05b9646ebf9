/*
 * Presenter for the product list screen, with three ways to send a request: callGetApi,
 * callPostApi and CallPostApiForEComm. Each shows the view's progress dialog first when the
 * CommonValueModel asks for it. Results come back through onSuccess or onFailure, registered on
 * the base view in both constructors, and both dispose the subscription and dismiss the dialog
 * before anything else. onSuccess picks a parser by request code: RfECommerceCategory for category
 * codes, RfProductList for product and offer codes. It stores the raw JSON on the user object when
 * present and calls the matching view method with the request's CommonValueModel.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class ECommerceProductListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceProductListContract.ECommerceProductListPresenter {

    Context context;
    private ECommerceProductListContract.ECommerceProductListView eCommerceProductListView;


    /**
     * The view is called in this order: bundle data, header, then main layout. The JUser
     * constructor below makes none of these calls.
     */
    public ECommerceProductListPresenterImple(Context context, ECommerceProductListContract.ECommerceProductListView eCommerceProductListView) {
        super(context);

        this.context = context;
        this.eCommerceProductListView = eCommerceProductListView;
        getBaseMvpView().setWebApiResultListener(this);

        eCommerceProductListView.getBundleData();
        eCommerceProductListView.initHeader();
        eCommerceProductListView.initView();
    }



    public ECommerceProductListPresenterImple(Context context, JUser jUser, ECommerceProductListContract.ECommerceProductListView eCommerceProductListView) {
        super(context, jUser);

        this.context = context;
        this.eCommerceProductListView = eCommerceProductListView;
        getBaseMvpView().setWebApiResultListener(this);

    }



    @Override
    public void onSuccess(String response, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        // Closed before the switch, so the dialog is dismissed even for unmatched codes or when
        // parsing throws.
        eCommerceProductListView.dismissProgressDialog();

        Gson gson = APIClient.getGsonAsConvert();

        // Two codes share each response type: category and sub-category both parse to
        // RfECommerceCategory, and product list and offers both parse to RfProductList. Only the
        // view callback differs between them.
        switch (RequestCode) {

            case "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}":
                RfECommerceCategory rfECommerceSubCategoryList = gson.fromJson(response, RfECommerceCategory.class);
                if (rfECommerceSubCategoryList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceProductListView.getEComSubCategoryResponse(rfECommerceSubCategoryList, commonModel);
                }
                break;


            // Example: a request sent with this code and isShowProgress true shows the dialog in
            // the sending method. It is then closed above; here the list is parsed and
            // getEComProductListResponse receives that same CommonValueModel.
            case "/ecom/product/list":
                RfProductList rfProductList = gson.fromJson(response, RfProductList.class);
                if (rfProductList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceProductListView.getEComProductListResponse(rfProductList, commonModel);
                }
                break;



            // Offer results are parsed as RfProductList and go to getEComOfferListResponse.
            case "ecom/product/offer":
                RfProductList rfProductOfferList = gson.fromJson(response, RfProductList.class);
                if (rfProductOfferList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceProductListView.getEComOfferListResponse(rfProductOfferList, commonModel);
                }
                break;


            case "/ecom/category/child/{child_id}/gender/{gender}/age/{age}":
                RfECommerceCategory rfECommerceCategoryList = gson.fromJson(response, RfECommerceCategory.class);
                if (rfECommerceCategoryList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceProductListView.getEComCategoryResponse(rfECommerceCategoryList, commonModel);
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

        // Dismissed for every failed request, whichever method sent it.
        eCommerceProductListView.dismissProgressDialog();

        showShortToast(message);
    }


    @Override
    public void onOpenSharingDialog(String referaltext, String referalLink) {

    }


    @Override
    public void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel) {
        // A null CommonValueModel skips the dialog, but the request still runs.
        if (commonModel != null) {

            boolean isShowProgress = commonModel.isShowProgress;

            if (isShowProgress) {
                eCommerceProductListView.showProgressDialog();
            }
        }

        executeGetApiCall(mContext, RequestCode, getRequestModel, commonModel);
    }




    @Override
    public void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel) {

        // Same progress rule as callGetApi, applied before the plain POST call.
        if (commonModel != null) {
            boolean isShowMessage = commonModel.isShowProgress;
            if (isShowMessage) {
                eCommerceProductListView.showProgressDialog();
            }
        }

        executePostApiCall(mContext, RequestCode, postRequestModel, commonModel);
    }



    @Override
    public void CallPostApiForEComm(Context mContext, String RequestCode, ProductQueryModel postRequestModel, CommonValueModel commonModel, String afterId) {

        // Same progress rule as the other two senders. The query model and afterId go to the base
        // class's e-commerce POST call instead of executePostApiCall.
        if (commonModel != null) {
            boolean isShowMessage = commonModel.isShowProgress;
            if (isShowMessage) {
                eCommerceProductListView.showProgressDialog();
            }
        }

        executePostApiCallForECom(mContext, RequestCode, postRequestModel, commonModel, afterId);
    }

}
