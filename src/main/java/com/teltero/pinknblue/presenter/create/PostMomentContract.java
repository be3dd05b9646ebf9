/*
 * Declares the view and presenter interfaces for the moment-posting screen. The presenter sends
 * GET and POST requests. The view gets the create reply as raw text, the detail reply as a parsed
 * model, and show and hide calls for a progress dialog.
 */
package com.teltero.pinknblue.presenter.create;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentdetail.RfMomentDetail;

public class PostMomentContract {
    public interface PostMomentView {
        void initView();

        void getBundleData();

        /**
         * Receives the unparsed reply text of the create request.
         */
        void createMoment(String strData);

        void getMomentDetailsResponse(RfMomentDetail rfMomentDetail);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    public interface PostMomentPresenter {

        void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
