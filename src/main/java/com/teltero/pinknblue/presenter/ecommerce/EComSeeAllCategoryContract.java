/*
 * Declares the view and presenter interfaces for the screen that lists all categories. The
 * presenter sends GET and POST requests. The view receives the parsed category reply together with
 * the call's CommonValueModel, or is told to show its empty state.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;

public class EComSeeAllCategoryContract {
    public interface EComSeeAllCategoryView {
        void initView();

        void getBundleData();

        void initHeader();

        /**
         * The CommonValueModel passed to the request comes back here alongside the parsed result.
         */
        void getEComAllCategoryResponse(RfECommerceCategory rfECommerceCategory, CommonValueModel commonValueModel);

        void setEmptyView();

        void showProgressDialog();

        void dismissProgressDialog();
    }

    public interface EComSeeAllCategoryPresenter {

        void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
