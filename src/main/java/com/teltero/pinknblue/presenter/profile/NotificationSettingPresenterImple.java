/*
 * Loads and saves notification settings through the base presenter's GET and POST helpers and
 * routes replies by route key. The notificationSettings key passes the raw reply text to the view,
 * while notificationSettings/{user_id} first parses it into RfPushNotificationList. Both keys
 * store the raw reply on the user object when initailJUser() returns one. Both result paths
 * dispose the subscription and dismiss the dialog, and failures also show a toast.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfpushnotification.RfPushNotificationList;

import io.reactivex.disposables.Disposable;

public class NotificationSettingPresenterImple extends BaseMvpPresenter implements WebApiResultListener, NotificationSettingContract.NotificationSettingPresenter {

    private NotificationSettingContract.NotificationSettingView notificationSettingView;
    private Context context;

    public NotificationSettingPresenterImple(Context context, NotificationSettingContract.NotificationSettingView notificationSettingView) {
        super(context);
        this.context = context;
        this.notificationSettingView = notificationSettingView;
        getBaseMvpView().setWebApiResultListener(this);
        notificationSettingView.initView();
    }

    /**
     * Registers the listener but, unlike the context-only constructor, does not call initView.
     */
    public NotificationSettingPresenterImple(Context context, JUser jUser, NotificationSettingContract.NotificationSettingView notificationSettingView) {
        super(context, jUser);
        this.context = context;
        this.notificationSettingView = notificationSettingView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String response, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        notificationSettingView.dismissProgressDialog();
        switch (from) {
            case "notificationSettings":
                // A null body skips both the stored response and the view update.
                if (response != null) {
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    notificationSettingView.setNotificationResponse(response);
                }
                break;

            case "notificationSettings/{user_id}":
                // Unlike the case above, the raw reply is stored even when Gson yields null, for
                // example for an empty body; only a non-null list reaches the view.
                RfPushNotificationList rfPushNotificationList = APIClient.getGsonAsConvert().fromJson(response, RfPushNotificationList.class);
                if(initailJUser() != null){
                    initailJUser().strServerResponse = response;
                }

                if (rfPushNotificationList != null) {
                    notificationSettingView.getGetNotificationResponse(rfPushNotificationList);
                }
                break;
        }
    }

    @Override
    public void onFailure(String message, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        notificationSettingView.dismissProgressDialog();
        showShortToast(message);
    }

    @Override
    public void onOpenSharingDialog(String strUrl, String dialogType) {

    }

    @Override
    public void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // Shows the dialog only when a non-null model has isShowProgress set; onSuccess and
        // onFailure dismiss it regardless.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            notificationSettingView.showProgressDialog();
        }
        executeGetApiCall(context, strUrl, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            notificationSettingView.showProgressDialog();
        }
        executePostApiCall(context, strUrl, postRequestModel, commonValueModel);
    }
}
