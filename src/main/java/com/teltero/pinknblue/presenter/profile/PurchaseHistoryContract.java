/*
 * Defines the purchase history presenter's GET and POST entry points and the view callbacks it
 * drives: setup through initView, the progress dialog pair around requests, and delivery of a
 * parsed PurchaseItemList together with a CommonValueModel.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.PurchaseItemList;

public class PurchaseHistoryContract {
    public interface PurchaseHistoryPresenter {
        void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

    public interface PurchaseHistoryView {
        void initView();
        void getPurchaseHistoryResponse(PurchaseItemList purchaseItemList, CommonValueModel commonValueModel);
        void showProgressDialog();
        void dismissProgressDialog();
    }
}
