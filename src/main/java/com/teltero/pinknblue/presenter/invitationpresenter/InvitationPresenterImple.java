/*
 * Turns invitation-related web API responses into view callbacks. The view starts a request with
 * callGetApi or callPostApi, which may show a progress dialog and then hand the request to the
 * base presenter's executor. The constructor registers this object as the web API result listener,
 * so the outcome comes back to onSuccess or onFailure with the same API name. onSuccess maps that
 * name to a case number, parses the JSON with the shared Gson converter, stores the raw response
 * on the initailJUser() object when there is one, and calls the matching view method. Two helper
 * checks parse a response string again to test it.
 */
package com.teltero.pinknblue.presenter.invitationpresenter;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.AcceptInvitationModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;
import com.teltero.pinknblue.servermanager.responsemodel.UserDetailsModel;

import io.reactivex.disposables.Disposable;

public class InvitationPresenterImple extends BaseMvpPresenter implements WebApiResultListener, InvitationContract.InvitationPresenter {

    /**
     * Every callback below goes to this view, so it must stay usable until all pending requests
     * have finished.
     */
    private InvitationContract.InvitationView invitationView;
    Context context;

    public InvitationPresenterImple(Context context, InvitationContract.InvitationView invitationView) {
        super(context);
        this.context = context;
        this.invitationView = invitationView;
        // Registers this presenter with the base view as its result listener, so results of calls
        // made through executeGetApiCall and executePostApiCall are routed to onSuccess and
        // onFailure here.
        getBaseMvpView().setWebApiResultListener(this);
        // initView runs inside the constructor, so the view must be ready to set itself up before
        // the caller even receives the presenter.
        invitationView.initView();
    }

    /**
     * Same setup as the two-argument form, but the JUser is also passed to the base presenter.
     */
    public InvitationPresenterImple(Context context, JUser loginActivityContext, InvitationContract.InvitationView invitationView) {
        super(context, loginActivityContext);
        this.context = context;
        this.invitationView = invitationView;
        getBaseMvpView().setWebApiResultListener(this);
        invitationView.initView();
    }

    @Override
    public void onOpenSharingDialog(String strViewType, String strImageLink) {

    }

    @Override
    public void onSuccess(String strServerResponse, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        // Releases the finished request's subscription; the null and isDisposed checks let the
        // listener be called without a request or with one that has already ended.
        if (currentRequest != null && !currentRequest.isDisposed()) {
            currentRequest.dispose();
        }
        // Closes the dialog before any parsing, for every API name, even when callGetApi or
        // callPostApi never showed it.
        invitationView.dismissProgressDialog();


        // The first switch turns the API name into a case number; a name that is not listed keeps
        // -1 and reaches the default branch, so no view callback fires. Example:
        // "acceptInvitation" gives 1, and "userDetail/{user_id}" gives 3.
        int Checker=-1;
        switch (sWebApiName){
            case "invitation/detail/{uuid}":
                Checker=0;
                break;
            case "acceptInvitation":
                Checker=1;
                break;
            case "rejectInvitation":
                Checker=2;
                break;
            case "userDetail/{user_id}":
                Checker=3;
                break;
        }


        switch (Checker) {
            case 0:
                // Gson returns null for a null or empty body, and in that case neither view
                // callback runs.
                InvitationResponseModel objInvitationModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, InvitationResponseModel.class);
                if (objInvitationModel != null) {
                    if ((objInvitationModel.getSuccess())) {
                        // In this case the raw response is stored on the JUser only on success; in
                        // cases 1 and 2 it is stored whatever the success flag says.
                        if (initailJUser() != null) {
                            initailJUser().strServerResponse = strServerResponse;
                        }
                        invitationView.getInvitationResponse(objInvitationModel.getData());

                    } else {
                        invitationView.getDynamiclinkFailed(objInvitationModel.getMessage());
                    }

                }
                break;

            case 1:

                AcceptInvitationModel objaAcceptModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, AcceptInvitationModel.class);
                // A false success flag is only logged; the view hears nothing about it.
                if (objaAcceptModel != null && objaAcceptModel.getIssuccess()) {

                    invitationView.acceptInvitationResponse(objaAcceptModel);
                }else if (objaAcceptModel != null) {
                    showLog("Res accept Api Fail",objaAcceptModel.getMessage());
                }
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }

                break;
            case 2:
                AcceptInvitationModel objaRejectModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, AcceptInvitationModel.class);
                if (objaRejectModel != null && objaRejectModel.getIssuccess()) {

                    invitationView.rejectInvitationResponse(objaRejectModel);
                }else if (objaRejectModel != null) {
                    showLog("Res Reject Api Fail",objaRejectModel.getMessage());
                }
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }

                break;
            case 3:
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }
                // Passes the raw string instead of a parsed model; the view can test it with
                // checkGetUserDetailsDataValidation.
                invitationView.getUserDetailsResponse(strServerResponse);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String strErrorMessage, String sWebApiName, Disposable currentRequest, CommonValueModel commonValueModel) {
        // Does only cleanup and a short toast of the error text; there is no handling per API.
        if (currentRequest != null && !currentRequest.isDisposed()) {
            currentRequest.dispose();
        }

        invitationView.dismissProgressDialog();
        showShortToast(strErrorMessage);
    }

    /**
     * Returns true only when the string parses, the success flag is set, data is present and its
     * profile status is non-null; if any step fails, it returns false.
     */
    public boolean checkGetUserDetailsDataValidation(String strSserverResponseResult) {
        UserDetailsModel objLoginModel = APIClient.getGsonAsConvert().fromJson(strSserverResponseResult, UserDetailsModel.class);
        if (objLoginModel != null) {
            if ((objLoginModel.getSuccess())) {
                if (objLoginModel.getData() != null) {
                    if (objLoginModel.getData().getProfileStatus() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Returns true whenever the string parses to a non-null model; neither the success flag nor
     * the data is read.
     */
    public boolean checkInvitationDataValidation(String strSserverResponseResult) {
        InvitationResponseModel objInvitationModel = APIClient.getGsonAsConvert().fromJson(strSserverResponseResult, InvitationResponseModel.class);
        if (objInvitationModel != null) {

            return true;

        }
        return false;
    }

    @Override
    public void callGetApi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel) {
        // Shows the dialog only when a CommonValueModel is given with isShowProgress set; a null
        // model sends the request without a dialog.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            invitationView.showProgressDialog();
        }

        executeGetApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String sWebApiName, PostRequestModel objRequestModel,
                            CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            invitationView.showProgressDialog();
        }

        executePostApiCall(context, sWebApiName, objRequestModel, commonValueModel);
    }

}
