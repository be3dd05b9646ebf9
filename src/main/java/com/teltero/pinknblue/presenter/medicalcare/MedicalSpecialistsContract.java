/*
 * Declares the contract for the medical specialists screen. The presenter issues GET and POST
 * calls, and the view receives the parsed hospital category model and a setup hook.
 */
package com.teltero.pinknblue.presenter.medicalcare;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.hospital.HospitalCategoryModel;

public class MedicalSpecialistsContract {
    public interface MedicalSpecialistsView {
        /**
         * MedicalSpecialistsPresenterImple calls this for the "v1/categories/hospital" service
         * with whatever the parse yields.
         */
        void getMedicalSpecialistsResponse(HospitalCategoryModel medicalSpecialistsModel);

        void initView();
    }

    public interface MedicalSpecialistsPresenter {
        void callGetApi(Context context, String apiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
