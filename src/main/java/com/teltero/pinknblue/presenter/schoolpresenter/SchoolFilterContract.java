/*
 * Declares the school filter screen's contract: SchoolFilterView receives city, medium, board and
 * facility results plus dialog calls, and SchoolFilterPresenter runs GET and POST requests.
 */
package com.teltero.pinknblue.presenter.schoolpresenter;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcityfilterlist.RfFilterCityList;
import com.teltero.pinknblue.servermanager.responsemodel.rfschoolfacilities.RfSchoolFacilities;

public class SchoolFilterContract {

    public interface SchoolFilterView {

        void initView();

        void getCityListResponse(RfFilterCityList rfFilterCityList);

        /**
         * Gets the raw response text; SchoolFilterPresenterImple does not parse medium replies
         * before passing them on.
         */
        void getMediumListResponse(String strMediumResponse);

        /**
         * Also receives raw text, in this case the reply of the board call.
         */
        void getBoardListResponse(String strMediumResponse);

        /**
         * Receives facilities parsed from the getCategoriesByResourceId/{id} reply.
         */
        void getFacilitiesResponse(RfSchoolFacilities rfSchoolFacilities);

        void showProgressDialog();

        void dismissProgressDialog();

    }

    public interface SchoolFilterPresenter {

        void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

}
