/*
 * Runs invite requests through the base presenter's GET and POST helpers and hands the
 * invitefriends reply to the view as raw text. The context-only constructor registers the listener
 * and then sets up the view and its header; the JUser constructor only registers. Both result
 * paths dispose the subscription and dismiss the dialog, and failures also show a toast.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

import io.reactivex.disposables.Disposable;

public class InvitationSyncPresenterImple extends BaseMvpPresenter implements WebApiResultListener, InvitationSyncContract.InvitationSyncPresenter {

    private InvitationSyncContract.InvitationSyncView invitationSyncView;
    private Context context;

    public InvitationSyncPresenterImple(Context context, InvitationSyncContract.InvitationSyncView invitationSyncView) {
        super(context);
        this.context = context;
        this.invitationSyncView = invitationSyncView;
        getBaseMvpView().setWebApiResultListener(this);
        invitationSyncView.initView();
        invitationSyncView.initHeader();
    }

    public InvitationSyncPresenterImple(Context context, JUser juser, InvitationSyncContract.InvitationSyncView invitationSyncView) {
        super(context, juser);
        this.context = context;
        this.invitationSyncView = invitationSyncView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String response, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        invitationSyncView.dismissProgressDialog();
        // Only the invitefriends key is handled; any other key, or a null body, leaves the view
        // untouched apart from the dismissed dialog.
        switch (from) {
            case "invitefriends":
                if (response != null) {
                    // When initailJUser() returns an object, its strServerResponse keeps this
                    // reply before the view sees it.
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    invitationSyncView.inviteFriendsResponse(response);
                }
                break;
        }
    }

    @Override
    public void onFailure(String message, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        invitationSyncView.dismissProgressDialog();
        showShortToast(message);
    }

    @Override
    public void onOpenSharingDialog(String strUrl, String dialogType) {

    }

    @Override
    public void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // The dialog is shown only for a non-null CommonValueModel with isShowProgress set, while
        // the result handlers dismiss it either way.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            invitationSyncView.showProgressDialog();
        }
        executeGetApiCall(context, strUrl, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            invitationSyncView.showProgressDialog();
        }
        executePostApiCall(context, strUrl, postRequestModel, commonValueModel);
    }
}
