/*
 * Defines the two sides of the invitation screen's presenter and view pair. The presenter side
 * sends GET or POST calls that are named by a web API string. The view side receives
 * progress-dialog toggles and one callback for each response the presenter handles.
 * InvitationPresenterImple implements the presenter side and calls back into the view it was built
 * with.
 */
package com.teltero.pinknblue.presenter.invitationpresenter;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.AcceptInvitationModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;

public class InvitationContract {

    public interface InvitationPresenter {


        void callPostApi(Context context, String sWebApiName, PostRequestModel objRequestModel, CommonValueModel commonValueModel);
        void callGetApi(Context context, String sWebApiName, GetRequestModel objRequestModel, CommonValueModel commonValueModel);
    }

    public interface InvitationView {

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Receives only the data part of a successful invitation detail response; when the success
         * flag is false, getDynamiclinkFailed gets the server message instead.
         */
        void getInvitationResponse(InvitationResponseModel.Datum data);

        void getDynamiclinkFailed(String result);

        void acceptInvitationResponse(AcceptInvitationModel result);

        void rejectInvitationResponse(AcceptInvitationModel result);

       void getUserDetailsResponse(String result);


    }

}
