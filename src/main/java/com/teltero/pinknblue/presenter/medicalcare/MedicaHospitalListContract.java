/*
 * Declares the contract between the hospital list screen and its presenter. The presenter issues
 * GET and POST calls, and the view receives the parsed list, the like/unlike results and
 * progress-dialog toggles.
 */
package com.teltero.pinknblue.presenter.medicalcare;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.ResourceListModel;

public class MedicaHospitalListContract {
    /**
     * Implemented by the screen. MedicalHospitalListPresenterImple calls initView from both of its
     * constructors and routes each parsed service result into one of the two response callbacks.
     */
    public interface MedicalHospitalListView {
        void doctorListResponse(ResourceListModel medicalDoctorListModel);
        void doctorLikeUnlikeResponse(RfLikeUnLikeASH responseMedicalLikeUnlikeASH);

        void showProgressDialog();

        void dismissProgressDialog();

        void initView();

    }

    public interface MedicalHospitalListPresenter {
        void callGetApi(Context context, String apiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    }
}
