/*
 * Declares the contract for the hospital filter screen. The presenter issues GET and POST calls,
 * and the view receives the parsed city list along with progress-dialog and setup hooks.
 */
package com.teltero.pinknblue.presenter.medicalcare;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcityfilterlist.RfFilterCityList;

public class MedicalHospitalFilterContract {
    public interface MedicalHospitalFilterView {

        /**
         * MedicalHopitalFilterPresenterImple calls this only for the "getCity" service and only
         * with a non-null parse result.
         */
        void getCityListResponse(RfFilterCityList responseRfFilterCityList);

        void showProgressDialog();

        void dismissProgressDialog();

        void initView();
    }

    public interface MedicalHospitalFilterPresenter {

        void callGetApi(Context context, String apiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
