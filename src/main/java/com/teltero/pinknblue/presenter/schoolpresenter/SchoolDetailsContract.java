/*
 * Declares the school details screen's contract: the view receives school details, review results
 * and error messages, while the presenter validates a review and runs GET and POST calls.
 */
package com.teltero.pinknblue.presenter.schoolpresenter;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.teltero.pinknblue.servermanager.responsemodel.schooldetails.RfSchoolDetails;

public class SchoolDetailsContract {

    public interface SchoolDetailsView {

        void initView();

        void getSchoolDetailsResponse(RfSchoolDetails rfSchoolDetails);

        /**
         * Receives the raw response text of the write-a-review call rather than a parsed model.
         */
        void writeReviewResponse(String writeReviewResponse);

        void getReviewList(RfReviewList rfReviewList);

        void showProgressDialog();

        void dismissProgressDialog();

        void showErrorMessage(String message);

        /**
         * Called by validateReview once both the review text and the rating pass its checks.
         */
        void onWriteReviewSuccess(String strReview,String strRatingStar);

    }

    public interface SchoolDetailsPresenter {

        /**
         * Returns whether the review may be sent; on failure the presenter reports the reason
         * through showErrorMessage.
         */
        boolean validateReview(String strReview,String strRatingStar);

        void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

}
