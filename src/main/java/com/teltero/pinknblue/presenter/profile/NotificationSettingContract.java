/*
 * Defines the notification settings view and presenter: the presenter issues GET and POST calls
 * with the progress dialog shown around them, returns the save reply as raw text through
 * setNotificationResponse, and returns the loaded settings as a parsed RfPushNotificationList.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfpushnotification.RfPushNotificationList;

public class NotificationSettingContract {

    public interface NotificationSettingView {

        void initView();

        void setNotificationResponse(String strServerResponse);

        /**
         * Receives only a non-null parsed list; the presenter skips this call when parsing yields
         * null.
         */
        void getGetNotificationResponse(RfPushNotificationList notificationList);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    public interface NotificationSettingPresenter {
        void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

}
