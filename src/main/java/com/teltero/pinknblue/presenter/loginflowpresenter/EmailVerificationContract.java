/*
 * Declares the email verification screen's contract. The presenter side makes one GET verification
 * call, and the view side receives setup, error and progress callbacks plus the parsed model on
 * success.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

public class EmailVerificationContract {

    public interface EmailVerificationView {

        void initView();

        void showErrorMessage(String error);

        void hideErrorMessage();

        void showApiError(String error);

        /**
         * Called only when the parsed response reports success; otherwise showApiError receives
         * the server message.
         */
        void VerificationEmailSuccess(EmailVerificationModel value);

        void dismissProgressDialog();

        void showProgressDialog();


    }

    public interface EmailVerificationPresenter {

        void callVerificationEmailApi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel);
    }
}
