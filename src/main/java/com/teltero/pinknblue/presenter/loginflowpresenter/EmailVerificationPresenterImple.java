/*
 * Runs the email verification request and reports its result to the view. callVerificationEmailApi
 * may show the progress dialog and then starts a GET through the base presenter. The constructor
 * has registered this object as the result listener, so the answer arrives in onSuccess or
 * onFailure. onSuccess parses the JSON into EmailVerificationModel only when the API name matches
 * its single case, then calls the success or error callback. The dialog is dismissed in every path
 * through both methods.
 */
package com.teltero.pinknblue.presenter.loginflowpresenter;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.loginmodel.EmailVerificationModel;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import io.reactivex.disposables.Disposable;

public class EmailVerificationPresenterImple extends BaseMvpPresenter implements EmailVerificationContract.EmailVerificationPresenter, WebApiResultListener {
    private Context context;
    private EmailVerificationContract.EmailVerificationView emailVerificationView;

    public EmailVerificationPresenterImple(Context context, EmailVerificationContract.EmailVerificationView emailVerificationView) {
        super(context);
        this.context = context;
        this.emailVerificationView = emailVerificationView;
        getBaseMvpView().setWebApiResultListener(this);
        emailVerificationView.initView();
    }

    public EmailVerificationPresenterImple(Context context, JUser loginActivityContext, EmailVerificationContract.EmailVerificationView emailVerificationView) {
        super(context, loginActivityContext);
        this.context = context;
        this.emailVerificationView = emailVerificationView;

        getBaseMvpView().setWebApiResultListener(this);

        emailVerificationView.initView();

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

        // The name must match the case label character for character; any other name skips
        // parsing, and only the dismissal below runs.
        switch (sWebApiName) {
            case " /user/{uuid}/verifyemail":
                EmailVerificationModel objEmailVerificationModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, EmailVerificationModel.class);
                // If the model is null (Gson gives null for a null or empty body), no view
                // callback runs.
                if (objEmailVerificationModel != null) {
                    if ((objEmailVerificationModel.getSuccess())) {
                        emailVerificationView.VerificationEmailSuccess(objEmailVerificationModel);
                    } else {
                        emailVerificationView.showApiError(objEmailVerificationModel.getMessage());
                    }

                }
                break;
        }
        // Sits after the switch so it runs for matched and unmatched names alike.
        emailVerificationView.dismissProgressDialog();
    }

    @Override
    public void onFailure(String strErrorMessage, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        emailVerificationView.dismissProgressDialog();
        // The view gets an error call, but strErrorMessage itself is not passed on.
        emailVerificationView.showApiError("");
    }


    @Override
    public void onOpenSharingDialog(String strViewType, String strImageLink) {

    }

    @Override
    public void callVerificationEmailApi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel) {
        // Shows the dialog only when the model is non-null and has isShowProgress set.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            emailVerificationView.showProgressDialog();
        }
        executeGetApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }
}
