/*
 * Validates login input and drives the login and child-list requests. validateLogin checks the
 * email first and then the password, and reports the first failure to the view. On success the
 * view gets the values back and can call callLoginApi, which always shows the progress dialog
 * before the POST; callChildAPi starts its GET with no dialog. Both results reach onSuccess,
 * through the listener registered in the constructor. onSuccess maps the API name to a case,
 * parses the JSON, calls the matching view method and then dismisses the dialog.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;

import io.reactivex.disposables.Disposable;

public class LoginPresenterImple extends BaseMvpPresenter implements LoginContract.LoginPresenter, WebApiResultListener {
    private Context context;
    private LoginContract.LoginView loginView;

    public LoginPresenterImple(Context context, LoginContract.LoginView loginView) {
        super(context);
        this.context = context;
        this.loginView = loginView;
        getBaseMvpView().setWebApiResultListener(this);

        loginView.initView();
    }

    public LoginPresenterImple(Context context, JUser loginActivityContext, LoginContract.LoginView loginView) {
        super(context, loginActivityContext);
        this.context = context;
        this.loginView = loginView;

        getBaseMvpView().setWebApiResultListener(this);

        loginView.initView();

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

        // A name that is not listed keeps -1, so neither case runs and only the dialog dismissal
        // happens.
        int Checker = -1;
        switch (sWebApiName) {
            case "/user/login":
                Checker = 0;
                break;
            case "v1/child-list":
                Checker = 1;
                break;
        }
        switch (Checker) {
            case 0:
                EmailVerificationModel objLoginModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, EmailVerificationModel.class);
                if (objLoginModel != null) {
                    if ((objLoginModel.getSuccess())) {
                        loginView.LoginApiSuccess(objLoginModel);
                    } else {
                        // A failed login passes on the server message; a failed child list, below,
                        // sends a fixed error text instead.
                        loginView.showApiError(objLoginModel.getMessage());
                    }
                }
                break;
            case 1:
                RfChildList objChildListModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfChildList.class);
                if (objChildListModel != null) {
                    // A successful answer with an absent or empty list ends quietly with no callback.
                    if (objChildListModel.isSuccess()) {
                        if (objChildListModel.getChildList() != null && objChildListModel.getChildList().size() > 0) {
                            loginView.ChildListApiSuccess(objChildListModel);
                        }
                    } else {
                        loginView.showApiError("error");
                    }
                }
                break;

        }

        // Runs for every name, including child-list responses, for which callChildAPi never showed
        // a dialog.
        loginView.dismissProgressDialog();
    }


    @Override
    public boolean validateLogin(String email, String password) {
        boolean result = false;
        // The checks run in order and stop at the first failure, so each call shows at most one
        // error message. Example: with an email that Utils.isEmailValid accepts and the password
        // "abc1234" (7 characters), the length test fails and false is returned.
        if (email != null && email.length() == 0) {
            loginView.showErrorMessageEmail("Please enter Email ID.");
        } else if (!Utils.isEmailValid(email)) {
            loginView.showErrorMessageEmail("Please enter valid Email ID.");
        } else if (password.length() == 0) {
            loginView.showErrorMessagePassword("Please enter password");
        } else if (password.length() < 8) {
            // The minimum accepted length is eight characters: a length of 8 passes and 7 fails.
            loginView.showErrorMessagePassword("Password must be greater than 7 character.");
        } else {
            loginView.hideErrorMessage();
            loginView.onLoginValidationSuccess(email, password);
            result = true;
        }
        return result;
    }

    @Override
    public void onFailure(String strErrorMessage, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        // Only the dialog closes; the view gets no error message for a failed request.
        loginView.dismissProgressDialog();
    }


    @Override
    public void onOpenSharingDialog(String strViewType, String strImageLink) {

    }

    @Override
    public void callLoginApi(Context context, String sWebApiName, PostRequestModel objRequestModel, CommonValueModel commonValueModel) {
        // Unlike the other callers here, this shows the dialog whatever the CommonValueModel
        // holds.
        loginView.showProgressDialog();
        executePostApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }

    @Override
    public void callChildAPi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel) {
        // No dialog is shown for this request, and the dismissal in onSuccess still runs.
        executeGetApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }
}
