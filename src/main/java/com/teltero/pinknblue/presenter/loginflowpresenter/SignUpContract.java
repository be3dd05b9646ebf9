/*
 * Declares the sign-up screen's contract. The presenter validates the name, email and password
 * locally and makes a POST sign-up call. The view receives one error method per field, progress
 * toggles, the values that passed validation, and the parsed model on success.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.activity.loginmodel.SignUpModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class SignUpContract {

    public interface SignUpPresenter {

        void callSignUpApi(Context context, String sWebApiName, PostRequestModel objRequestModel, CommonValueModel commonValueModel);

        /**
         * Returns true only when every check passes, after also handing the values to
         * onSignUpValidationSuccess.
         */
        boolean validateSign(String name, String email, String password);

    }

    public interface SignUpView {

        void initView();

        void showErrorMessageEmail(String error);

        void showErrorMessagePassword(String error);

        void showErrorMessageName(String error);

        void hideErrorMessage();

        void showApiError(String error);

        void onSignUpValidationSuccess(String name, String email, String password);

        void successfullySignUp(SignUpModel value);

        void showProgressDialog();

        void dismissProgressDialog();

    }

}
