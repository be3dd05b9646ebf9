/*
 * Pairs the view callbacks and presenter operations for the OTP screen: the presenter checks the
 * entered code or phone number, reports problems through showErrorMessage and hideErrorMessage,
 * wraps API calls in showProgressDialog and dismissProgressDialog, and passes a successful
 * verification reply to switchActivity.
 */
package com.teltero.pinknblue.presenter.otppresenter;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.OtpVerificationModel;

public class OtpVerificationContract {

    public interface OtpVerificationView {
        void initView();
        void getBundleData();
        void showErrorMessage(String message);
        void hideErrorMessage();
        void onOtpValidationSuccess(String strOTP);
        void onResendOtp(String countryCode, String mobileNumber);
        void switchActivity(OtpVerificationModel otpVerificationModel);
        void showProgressDialog();
        void dismissProgressDialog();
    }

    public  interface OtpVerificationPresenter {
        /**
         * Returns true only when the code passes; in that case the view has also received
         * onOtpValidationSuccess.
         */
        boolean validateOTP(String strOtp);
        public boolean sendOtp(String countryCode, String mobileNumber);
        void callOtpVerificationApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
