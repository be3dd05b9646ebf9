/*
 * Presents the moment-posting screen by sending GET and POST requests through the base presenter
 * and routing each reply to the view by the API name used for the call. A progress dialog is shown
 * before a call when the CommonValueModel asks for it, and is hidden on every success or failure.
 * Successful replies are also stored on the shared user object when one exists.
 */
package com.teltero.pinknblue.presenter.create;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentdetail.RfMomentDetail;

import io.reactivex.disposables.Disposable;

public class PostMomentPresenterImple extends BaseMvpPresenter implements WebApiResultListener, PostMomentContract.PostMomentPresenter {
    private PostMomentContract.PostMomentView postMomentView;
    private Context context;

    /**
     * Registers as the listener, then calls getBundleData before initView, so the view's passed-in
     * data is read before its widgets are set up.
     */
    public PostMomentPresenterImple(Context context, PostMomentContract.PostMomentView postMomentView) {
        super(context);
        this.context = context;
        this.postMomentView = postMomentView;
        getBaseMvpView().setWebApiResultListener(this);
        postMomentView.getBundleData();
        postMomentView.initView();
    }

    /**
     * Passes a JUser to the base presenter and skips both view setup calls.
     */
    public PostMomentPresenterImple(Context context, JUser user, PostMomentContract.PostMomentView postMomentView) {
        super(context, user);
        this.context = context;
        this.postMomentView = postMomentView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    /**
     * Disposes the subscription if it is still live and hides the dialog before dispatching on the
     * exact API name; unknown names are ignored.
     */
    @Override
    public void onSuccess(String strServerResponse, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        postMomentView.dismissProgressDialog();
        switch (strApiName) {
            // The create reply is forwarded as raw text whenever it is non-null.
            case "v1/moments/create":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    postMomentView.createMoment(strServerResponse);
                }
                break;
            case "v1/moments/detail/{moment_id}":
                // Here the user object is updated only when Gson returns a non-null model, whereas
                // the create case checks only the raw string.
                RfMomentDetail rfMomentDetail = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfMomentDetail.class);
                if (rfMomentDetail != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    postMomentView.getMomentDetailsResponse(rfMomentDetail);
                }
                break;
        }
    }

    /**
     * Every failure, whatever the API name, disposes the subscription, hides the dialog and shows
     * the message as a short toast.
     */
    @Override
    public void onFailure(String strMessage, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        postMomentView.dismissProgressDialog();
        showShortToast(strMessage);
    }

    /**
     * Opens the dialog only for a non-null model with isShowProgress set; the GET is executed in
     * all cases.
     */
    @Override
    public void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                postMomentView.showProgressDialog();
            }
        }
        executeGetApiCall(context, strApiName, getRequestModel, commonValueModel);
    }

    /**
     * Same progress rule as callGetApi, applied to the POST.
     */
    @Override
    public void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                postMomentView.showProgressDialog();
            }
        }
        executePostApiCall(context, strApiName, postRequestModel, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String strSubject, String strcontent) {

    }
}
