/*
 * Declares the view and presenter interfaces for the colour filter. The presenter sends GET and
 * POST requests. The view builds itself from a root View, reads its bundle data, and receives the
 * parsed colour list.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcolormodel.RfEcomColor;

public class ECommerceColorFilterContract {
    public interface ECommerceColorFilterView {
        /**
         * Receives the fragment's root View to build the screen from.
         */
        void initView(View fragmentRootView);

        void getBundleData();

        void getColorListResponse(RfEcomColor rfEcomColor);

    }

    public interface ECommerceColorFilterPresenter {

        void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
