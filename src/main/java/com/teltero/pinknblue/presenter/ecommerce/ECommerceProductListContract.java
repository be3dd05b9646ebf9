/*
 * Defines the interfaces for the product list screen. Besides the usual GET and POST calls, the
 * presenter offers CallPostApiForEComm, which posts a ProductQueryModel together with an afterId
 * string. The view is told to read bundle data, set up its header and layout, and show or dismiss
 * progress. It also receives product lists, offer lists, categories and sub-categories, each with
 * the CommonValueModel from its request.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;

public class ECommerceProductListContract {

    public interface ECommerceProductListPresenter {

        void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel);

        void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel);


        /**
         * afterId travels beside the query model rather than inside it and is handed on unchanged.
         */
        void CallPostApiForEComm(Context mContext, String RequestCode, ProductQueryModel postRequestModel, CommonValueModel commonModel, String afterId);
    }


    public interface ECommerceProductListView {

        void getBundleData();

        void initView();

        void initHeader();

        void showProgressDialog();

        void dismissProgressDialog();

        void getEComProductListResponse(RfProductList rfProductList, CommonValueModel commonModel);

        void getEComSubCategoryResponse(RfECommerceCategory rfECommerceSubCategoryList, CommonValueModel commonModel);

        /**
         * Offers arrive in the same RfProductList type as the product list, but through this
         * separate callback.
         */
        void getEComOfferListResponse(RfProductList rfProductOfferList, CommonValueModel commonModel);

        void getEComCategoryResponse(RfECommerceCategory rfECommerceCategoryList, CommonValueModel commonModel);
    }
}
