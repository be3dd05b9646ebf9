/*
 * Presenter for the product detail screen. callGetApi and callPostApi both show the view's
 * progress dialog when the CommonValueModel requests it, then delegate to the base class. Results
 * arrive at onSuccess or onFailure through the listener registered in each constructor. onSuccess
 * parses the detail response into RfProductItem, while add-to-cart and wishlist-removal responses
 * reach the view as raw strings; each matched case also copies the raw JSON onto the user object
 * when one exists. onFailure dismisses the dialog and shows the message as a short toast.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfproductitem.RfProductItem;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class ECommerceProductDetailPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceProductDetailContract.ECommerceProductDetailPresenter {


    Context context;
    private ECommerceProductDetailContract.ECommerceProductDetailView eCommerceProductDetailView;


    /**
     * The listener is registered first, then the view reads its bundle data before initView runs.
     */
    public ECommerceProductDetailPresenterImple(Context context, ECommerceProductDetailContract.ECommerceProductDetailView eCommerceProductDetailView) {
        super(context);

        this.context = context;
        this.eCommerceProductDetailView = eCommerceProductDetailView;
        getBaseMvpView().setWebApiResultListener(this);

        eCommerceProductDetailView.getBundleData();
        eCommerceProductDetailView.initView();
    }

    /**
     * Passes the JUser to the base class and calls initView, but not getBundleData.
     */
    public ECommerceProductDetailPresenterImple(Context context, JUser jUser, ECommerceProductDetailContract.ECommerceProductDetailView eCommerceProductDetailViewt) {
        super(context, jUser);

        this.context = context;
        this.eCommerceProductDetailView = eCommerceProductDetailViewt;
        getBaseMvpView().setWebApiResultListener(this);

        eCommerceProductDetailViewt.initView();
    }



    /**
     * The progress dialog is dismissed in every case, so a dialog shown for an add or a wishlist
     * removal also closes on success.
     */
    @Override
    public void onSuccess(String response, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        // Disposes the completed subscription when it is still active; a null disposable is
        // skipped.
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        Gson gson = APIClient.getGsonAsConvert();

        switch (RequestCode) {


            // The dialog is closed before parsing, and a null parse result skips the view
            // callback.
            case "/ecom/product/detail/{id}":

                eCommerceProductDetailView.dismissProgressDialog();

                RfProductItem rfProductItemList = gson.fromJson(response, RfProductItem.class);
                if (rfProductItemList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceProductDetailView.getProductDetailsResponse(rfProductItemList);
                }
                break;


            // Not parsed here: the raw string and the caller's CommonValueModel go to the view
            // unchanged.
            case "/ecom/item/add":

                eCommerceProductDetailView.dismissProgressDialog();

                // Only a non-null response reaches the view, but the dialog was already dismissed
                // either way.
                if(response != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }

                    eCommerceProductDetailView.getAddToCartOrWishListResponse(response, commonModel);
                }
                break;


            // Unlike the add case, the view receives only the raw string, without the
            // CommonValueModel.
            case "/ecom/item/wishlist/remove/{product_id}":

                eCommerceProductDetailView.dismissProgressDialog();

                if(response != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }

                    eCommerceProductDetailView.removeFromWishListResponse(response);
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

        // Dismissed for every request code, including ones onSuccess does not match.
        eCommerceProductDetailView.dismissProgressDialog();

        showShortToast(message);
    }


    @Override
    public void onOpenSharingDialog(String referaltext, String referalLink) {

    }


    @Override
    public void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel) {
        // A null CommonValueModel skips the dialog; the GET request is sent regardless.
        if (commonModel != null) {

            boolean isShowProgress = commonModel.isShowProgress;

            if (isShowProgress) {
                eCommerceProductDetailView.showProgressDialog();
            }
        }

        executeGetApiCall(mContext, RequestCode, getRequestModel, commonModel);
    }




    /*.......usages for post request ......*/
    @Override
    public void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel) {

        // POST requests honour isShowProgress too, so an add or a removal can show the dialog that
        // onSuccess later closes.
        if (commonModel != null) {
            boolean isShowMessage = commonModel.isShowProgress;

            if (isShowMessage) {
                eCommerceProductDetailView.showProgressDialog();
            }
        }

        executePostApiCall(mContext, RequestCode, postRequestModel, commonModel);
    }

}
