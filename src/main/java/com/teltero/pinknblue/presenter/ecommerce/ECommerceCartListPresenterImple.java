/*
 * Drives the cart list screen: it requests the paged cart list and sends item add and remove calls
 * through the base presenter, then routes each reply to the view by the path template used as the
 * API name. The list reply is parsed into a KartItemList, while add and remove replies go to the
 * view as raw text with the request's CommonValueModel. Only GET calls can open a progress dialog;
 * both callbacks close it. Successful replies are also stored on the shared user object when it
 * exists.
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
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.KartItemList;

import io.reactivex.disposables.Disposable;

public class ECommerceCartListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceCartListContract.ECommerceCartListPresenter {

    Context context;
    private ECommerceCartListContract.ECommerceCartListView eCommerceCartListView;

    /**
     * Calls getBundleData before initView, after registering as the listener.
     */
    public ECommerceCartListPresenterImple(Context context, ECommerceCartListContract.ECommerceCartListView eCommerceCartListView) {
        super(context);
        this.context = context;
        this.eCommerceCartListView = eCommerceCartListView;
        getBaseMvpView().setWebApiResultListener(this);
        eCommerceCartListView.getBundleData();
        eCommerceCartListView.initView();
    }

    /**
     * Skips both view setup calls; only the listener is registered.
     */
    public ECommerceCartListPresenterImple(Context context, JUser user, ECommerceCartListContract.ECommerceCartListView eCommerceCartListView) {
        super(context, user);
        this.context = context;
        this.eCommerceCartListView = eCommerceCartListView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    /**
     * The dialog is dismissed on each success before dispatch, whichever call produced the reply.
     */
    @Override
    public void onSuccess(String strServerResponse, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        eCommerceCartListView.dismissProgressDialog();
        switch (strApiName) {
            case "/ecom/item/cart/list/page/{page}":
                // A null parse result skips both the stored reply and the view callback.
                KartItemList kartItemList = APIClient.getGsonAsConvert().fromJson(strServerResponse, KartItemList.class);
                if (kartItemList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    eCommerceCartListView.getCartListResponse(kartItemList);
                }
                break;
            // Add replies are not parsed; the request's CommonValueModel travels back with the
            // text.
            case "/ecom/item/add":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    eCommerceCartListView.addToCartOrWishListResponse(strServerResponse, commonValueModel);
                }
                break;
            // Replies under the product id template are routed to removeFromCartResponse.
            case "/ecom/item/cart/remove/{product_id}":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    eCommerceCartListView.removeFromCartResponse(strServerResponse, commonValueModel);
                }
                break;
        }
    }

    /**
     * All failures are handled the same way: dispose the subscription, hide the dialog, show a
     * short toast.
     */
    @Override
    public void onFailure(String strMessage, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        eCommerceCartListView.dismissProgressDialog();
        showShortToast(strMessage);
    }

    /**
     * Opens the dialog only for a non-null model with isShowProgress set; the GET is sent either
     * way.
     */
    @Override
    public void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                eCommerceCartListView.showProgressDialog();
            }
        }
        executeGetApiCall(context, strApiName, getRequestModel, commonValueModel);
    }

    /**
     * POST calls are sent without opening a dialog.
     */
    @Override
    public void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, strApiName, postRequestModel, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String strSubject, String strcontent) {

    }
}
