/*
 * Defines the invite screen's view callbacks and the presenter's GET and POST entry points: the
 * view builds its content and header on setup, and the invite-friends reply returns as raw text
 * through inviteFriendsResponse, with progress dialog calls around each request.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class InvitationSyncContract{
    public interface InvitationSyncView {
        void initView();
        void initHeader();
        void inviteFriendsResponse(String strServerResponse);
        void showProgressDialog();
        void dismissProgressDialog();
    }

    public interface InvitationSyncPresenter {
        void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
