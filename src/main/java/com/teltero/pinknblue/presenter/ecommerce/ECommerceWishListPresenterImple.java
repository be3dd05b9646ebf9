/*
 * Presents a shopping wish list. It forwards GET and POST requests to the base presenter's
 * executors, then routes each result back to the view by endpoint name. Every callback first
 * disposes the finished request's subscription and closes the progress dialog, so a dialog opened
 * by callGetApi does not stay on screen. A parsed page of items goes to getWishListResponse, and a
 * removal's raw response goes to removeFromWishListResponse. Both constructors register this
 * presenter as the result listener before calling initView, so requests started during view setup
 * report back here.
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
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;

import io.reactivex.disposables.Disposable;

public class ECommerceWishListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceWishListContract.ECommerceWishListPresenter {

    Context context;
    private ECommerceWishListContract.ECommerceWishListView eCommerceWishListView;

    public ECommerceWishListPresenterImple(Context context, ECommerceWishListContract.ECommerceWishListView eCommerceWishListView) {
        super(context);
        this.context = context;
        this.eCommerceWishListView = eCommerceWishListView;
        getBaseMvpView().setWebApiResultListener(this);
        eCommerceWishListView.initView();

    }
    public ECommerceWishListPresenterImple(Context context, JUser user, ECommerceWishListContract.ECommerceWishListView eCommerceWishListView) {
        super(context, user);
        this.context = context;
        this.eCommerceWishListView = eCommerceWishListView;
        getBaseMvpView().setWebApiResultListener(this);
        eCommerceWishListView.initView();

    }

    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposableApiCall, CommonValueModel commonValueModel) {
        // The request is finished once a result arrives. Its subscription is released here, with
        // guards against null and against disposing twice, before the response is handled.
        if (disposableApiCall != null && !disposableApiCall.isDisposed()) {
            disposableApiCall.dispose();
        }
        eCommerceWishListView.dismissProgressDialog();

        switch (apiName) {
            // A page response is parsed with the shared Gson converter. If parsing gives null, or
            // the response string is null, the view gets nothing for this page.
            case "/ecom/item/wishlist/list/page/{page}}":
                if (strServerResponse!=null){
                    WishListItemList wishListItemList = APIClient.getGsonAsConvert().fromJson(strServerResponse, WishListItemList.class);
                    if (wishListItemList != null) {
                        // When a user object exists, the raw JSON is kept on it before the view
                        // receives the parsed list.
                        if (initailJUser()!=null){
                            initailJUser().strServerResponse= strServerResponse;
                        }

                        eCommerceWishListView.getWishListResponse(wishListItemList);
                    }
                }
                break;
            // A removal response is not parsed. The raw string and the request's CommonValueModel
            // go to the view unchanged.
            case "/ecom/item/wishlist/remove/{product_id}":
                if (strServerResponse!=null){
                    if (initailJUser()!=null){
                        initailJUser().strServerResponse= strServerResponse;
                    }
                    eCommerceWishListView.removeFromWishListResponse(strServerResponse, commonValueModel);
                }

                break;
        }

    }

    @Override
    public void onFailure(String strError, String apiName, Disposable disposableApiCall, CommonValueModel commonValueModel) {

        if (disposableApiCall!=null && !disposableApiCall.isDisposed()){
            disposableApiCall.dispose();

        }
        eCommerceWishListView.dismissProgressDialog();
        switch (apiName){

            // Only a failed list load switches the view to its empty state. A failed removal
            // leaves the list as it is and only shows the toast below.
            case "/ecom/item/wishlist/list/page/{page}}":
                 eCommerceWishListView.setEmptyView();
                break;
        }

        // Every failure, whatever its endpoint, ends with a short toast of the error text.
        showShortToast(strError);
    }

    @Override
    public void callGetApi(Context context_, String apiName_, GetRequestModel getRequestModel_, CommonValueModel commonValueModel_) {
        if (commonValueModel_ !=null){
            // The dialog appears only when a CommonValueModel is given with isShowProgress set. A
            // null model sends the request without one.
            if (commonValueModel_.isShowProgress){
                eCommerceWishListView.showProgressDialog();
            }
        }
        executeGetApiCall(context_,apiName_, getRequestModel_, commonValueModel_);

    }

    @Override
    public void callPostApi(Context context_, String apiName_, PostRequestModel postRequestModel_, CommonValueModel commonValueModel_) {

        // POST requests never open the progress dialog here, although their callbacks still
        // dismiss it.
        executePostApiCall(context_,apiName_,postRequestModel_,commonValueModel_);

    }

    @Override
    public void onOpenSharingDialog(String text1, String text2) {

    }
}
