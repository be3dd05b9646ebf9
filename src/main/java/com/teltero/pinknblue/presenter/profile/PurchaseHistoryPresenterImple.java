/*
 * Drives the purchase history screen. The view asks callGetApi or callPostApi to run a request;
 * each shows the progress dialog when the CommonValueModel asks for it, then hands off to the base
 * presenter's execute calls. Both constructors register this object as the WebApiResultListener,
 * so results come back through onSuccess or onFailure. Those dispose the subscription and close
 * the dialog, then either parse the order list for the view or toast the failure text.
 * checkDataValidation separately checks a raw response string.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.PurchaseItemList;

import io.reactivex.disposables.Disposable;

public class PurchaseHistoryPresenterImple extends BaseMvpPresenter implements WebApiResultListener, PurchaseHistoryContract.PurchaseHistoryPresenter {

    private Context context;
    private PurchaseHistoryContract.PurchaseHistoryView purchaseHistoryView;

    public PurchaseHistoryPresenterImple(Context context, PurchaseHistoryContract.PurchaseHistoryView purchaseHistoryView) {
        super(context);
        this.context = context;
        this.purchaseHistoryView = purchaseHistoryView;
        // Registers this presenter as the base view's result listener, so replies to the calls
        // made through callGetApi and callPostApi arrive in onSuccess and onFailure.
        getBaseMvpView().setWebApiResultListener(this);
        this.purchaseHistoryView.initView();
    }

    /**
     * Hands the JUser to the base presenter and, unlike the constructor above, does not call
     * initView, so the caller must set up the view itself.
     */
    public PurchaseHistoryPresenterImple(Context context, JUser jUser, PurchaseHistoryContract.PurchaseHistoryView purchaseHistoryView) {
        super(context, jUser);
        this.context = context;
        this.purchaseHistoryView = purchaseHistoryView;
        getBaseMvpView().setWebApiResultListener(this);
    }


    @Override
    public void onSuccess(String strServerResponse, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        // Disposing first ends the finished subscription; the null and isDisposed checks let a
        // missing or already-closed Disposable pass through untouched.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The dialog is dismissed before any parsing, so it closes even when the reply does not
        // parse or the API name matches no case.
        purchaseHistoryView.dismissProgressDialog();
        // Only the paged order list endpoint is handled; any other API name just closes the
        // dialog. The name must be non-null, since a switch on a String dereferences it.
        switch (strAPIName) {
            case "/ecom/order/list/page/{page}":
                PurchaseItemList purchaseItemList = APIClient.getGsonAsConvert().fromJson(strServerResponse, PurchaseItemList.class);
                if (purchaseItemList != null) {
                    if (initailJUser() != null) {
                        // When initailJUser() returns a user, the raw JSON is kept on its
                        // strServerResponse field before the view gets the parsed list.
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    purchaseHistoryView.getPurchaseHistoryResponse(purchaseItemList, commonValueModel);
                }
                break;
        }
    }

    /**
     * Returns true only when the reply parses, reports success and every order has name, datetime,
     * price, quantity, vendor id and product id set. Because check becomes true before the loop,
     * an empty order list passes. With three orders where the second lacks a price, check flips
     * back to false at that order and the loop stops.
     */
    public boolean checkDataValidation(String strServerResponse) {

        boolean check = false;
        PurchaseItemList response;

        response = APIClient.getGsonAsConvert().fromJson(strServerResponse, PurchaseItemList.class);

        if (response != null && response.getSuccess()) {

            check = true;

            for (PurchaseItemList.Order note : response.getOrder()) {

                if (note.getName() == null || note.getDatetime() == null || note.getPrice() == null || note.getQuantity() == null || note.getVendor_id() == null || note.getProduct_id() == null

                ) {
                    check = false;
                    break;
                }
            }
        }
        return check;
    }



    @Override
    public void onFailure(String strServerRespFailure, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        purchaseHistoryView.dismissProgressDialog();
        // The failure text is shown as a short toast after the dialog closes; no view callback is
        // made.
        showShortToast(strServerRespFailure);
    }

    @Override
    public void onOpenSharingDialog(String strTitle, String strSharingMsg) {

    }

    @Override
    public void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {


        // The dialog shows only when a CommonValueModel is passed and its isShowProgress flag is
        // set; a null model skips the dialog but the request still runs.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            purchaseHistoryView.showProgressDialog();
        }

        executeGetApiCall(context, strAPIName, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {


        // Applies the same progress rule as callGetApi before the POST request.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            purchaseHistoryView.showProgressDialog();
        }

        executePostApiCall(context, strAPIName, postRequestModel, commonValueModel);

    }




}
