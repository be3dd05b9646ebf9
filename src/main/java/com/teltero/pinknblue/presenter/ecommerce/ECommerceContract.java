/*
 * Defines the interfaces for the e-commerce category screen. The presenter accepts GET and POST
 * requests tagged with a request code. The view gets progress show and dismiss calls, plus the
 * parsed category and sub-category results, each with the CommonValueModel from its request.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfECommerceCategory.RfECommerceCategory;

public class ECommerceContract {

    public interface ECommercePresenter {

        void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel);

        void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel);

    }




    public interface ECommerceView {

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * The CommonValueModel is the same object the caller passed when sending the request.
         */
        void getEComCategoryResponse(RfECommerceCategory rfECommerceCategory, CommonValueModel commonModel);

        void getEComSubCategoryResponse(RfECommerceCategory rfECommerceCategory, CommonValueModel commonModel);
    }


}
