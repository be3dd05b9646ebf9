/*
 * Declares the contract for the hospital details screen. The presenter issues API calls and checks
 * review input. The view receives hospital details, the review list, the write-review reply and
 * error messages.
 */
package com.teltero.pinknblue.presenter.medicalcare;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.RfHospitalDetails;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;

public class MedicalHospitalDetailsContract {
    public interface MedicalHopitalDetailsView {
        void getHospitalDetailsResponse(RfHospitalDetails responseMedicalHospitalDetails);

        void getReviewList(RfReviewList reviewList);

        void writeReviewResponse(String response);

        void showProgressDialog();

        void dismissProgressDialog();

        void initView();

        void showErrorMessage(String message);

        void onWriteReviewSuccess(String comment, String book_rating);
    }


    public interface MedicalHopitalDetailsPresenter {
        void callGetApi(Context context, String apiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String apiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

        /**
         * Implementations report an error through showErrorMessage and return false, or call
         * onWriteReviewSuccess and return true when both comment and rating are present.
         */
        boolean validateReview(String comment, String book_rating);

    }
}
