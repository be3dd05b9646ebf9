/*
 * Validates sign-up input and makes the sign-up request. validateSign checks the name, email and
 * password in order and reports the first failure to the view. Email and password messages come
 * from string resources, while the name messages are fixed text. On success the view receives the
 * values and can call callSignUpApi, which may show the dialog and then starts the POST. The
 * constructor registers this presenter as the result listener, so the response reaches onSuccess,
 * where it is parsed into SignUpModel and sent to the success or error callback.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loginmodel.SignUpModel;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

import io.reactivex.disposables.Disposable;

public class SignUpPresenterImple extends BaseMvpPresenter implements SignUpContract.SignUpPresenter, WebApiResultListener {
    /**
     * validateSign reads its email and password messages from this context's string resources.
     */
    private Context context;
    private SignUpContract.SignUpView signUpView;

    public SignUpPresenterImple(Context context, SignUpContract.SignUpView signUpView) {
        super(context);
        this.context = context;
        this.signUpView = signUpView;
        getBaseMvpView().setWebApiResultListener(this);

        signUpView.initView();
    }

    public SignUpPresenterImple(Context context, JUser loginActivityContext, SignUpContract.SignUpView signUpView) {
        super(context, loginActivityContext);
        this.context = context;
        this.signUpView = signUpView;

        getBaseMvpView().setWebApiResultListener(this);

        signUpView.initView();

    }


    /*
     * Successful Api results are handled by this method*/
    @Override
    public void onSuccess(String strServerResponse, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        // Releases the finished request's subscription; null and already-disposed requests are
        // skipped.
        if (currentRequest != null && !currentRequest.isDisposed()) {
            currentRequest.dispose();
        }

        // Only "user/signup" is parsed; any other name just closes the dialog.
        switch (sWebApiName) {
            case "user/signup":
                SignUpModel objLoginModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, SignUpModel.class);
                // When Gson returns null for a null or empty body, no view callback fires, but the
                // dialog still closes.
                if (objLoginModel != null) {
                    if ((objLoginModel.getSuccess())) {
                        signUpView.successfullySignUp(objLoginModel);
                    } else {
                        signUpView.showApiError(objLoginModel.getMessage());
                    }

                }
                break;
        }
        signUpView.dismissProgressDialog();
    }


    @Override
    public void onFailure(String strErrorMessage, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        // Only the dialog closes; the view gets no error message.
        signUpView.dismissProgressDialog();

    }


    @Override
    public void onOpenSharingDialog(String strViewType, String strImageLink) {

    }

    @Override
    public boolean validateSign(String name, String email, String password) {
        boolean result = false;
        // The checks run in order and stop at the first failure. The name must contain a space, so
        // "Ann" fails with the last-name message, while "Ann Lee" goes on to the email checks.
        if (name != null && name.length() == 0) {
            signUpView.showErrorMessageName("Please Enter Name");
        } else if (!name.contains(" ")) {
            signUpView.showErrorMessageName("Please enter last name");
        } else if (email != null && email.length() == 0) {
            signUpView.showErrorMessageEmail(context.getString(R.string.validation_email));
        } else if (!Utils.isEmailValid(email)) {
            signUpView.showErrorMessageEmail(context.getString(R.string.validation_email_valid));
        } else if (password.length() == 0) {
            signUpView.showErrorMessagePassword(context.getString(R.string.validation_password));
        } else if (password.length() < 8) {
            signUpView.showErrorMessagePassword(context.getString(R.string.validation_password_length));
        } else {
            signUpView.hideErrorMessage();
            signUpView.onSignUpValidationSuccess(name, email, password);
            result = true;
        }
        return result;

    }

    @Override
    public void callSignUpApi(Context context, String sWebApiName, PostRequestModel objRequestModel, CommonValueModel commonValueModel) {
        // Shows the dialog only when a CommonValueModel is given with isShowProgress set.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            signUpView.showProgressDialog();
        }
        executePostApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }


}
