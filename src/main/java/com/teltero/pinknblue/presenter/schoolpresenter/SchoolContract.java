/*
 * Declares the two sides of the school list screen: SchoolView receives parsed results and dialog
 * requests, and SchoolPresenter accepts GET and POST requests.
 */
package com.teltero.pinknblue.presenter.schoolpresenter;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.ResourceListModel;

public class SchoolContract {

    public interface SchoolView {

        void initView();

        /**
         * SchoolPresenterImple passes the parsed reply of the schoolByChild call here.
         */
        void getSchoolListResponse(ResourceListModel resourceListModel);

        /**
         * Receives the parsed reply of the favourite call.
         */
        void likeAndUnlikeSchoolApiResponse(RfLikeUnLikeASH rfLikeUnLikeASH);

        /**
         * SchoolPresenterImple calls this from callPostApi when isShowProgress is set.
         */
        void showProgressDialog();

        void dismissProgressDialog();

    }

    public interface SchoolPresenter {

        void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

}
