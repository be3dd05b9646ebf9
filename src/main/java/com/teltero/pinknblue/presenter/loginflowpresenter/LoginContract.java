/*
 * Declares the login screen's contract. The presenter validates the credentials locally and makes
 * a POST login call and a GET child-list call. The view receives error messages for each field,
 * progress toggles and one success callback per API.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;

public class LoginContract {

    public interface LoginPresenter {

        void callLoginApi(Context context, String sWebApiName, PostRequestModel objRequestModel, CommonValueModel commonValueModel);

        void callChildAPi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel);

        /**
         * Returns true only after every check passes, and in that case also calls
         * onLoginValidationSuccess on the view, so callers must not call it a second time.
         */
        boolean validateLogin(String email, String password);

    }


    public interface LoginView {

        void initView();

        void showErrorMessageEmail(String error);

        void showErrorMessagePassword(String error);

        void hideErrorMessage();

        void showApiError(String error);

        void onLoginValidationSuccess(String email, String password);

        void showProgressDialog();

        void dismissProgressDialog();

        void LoginApiSuccess(EmailVerificationModel value);

        /**
         * Fired only for a successful child list that holds at least one entry.
         */
        void ChildListApiSuccess(RfChildList value);
    }
}
