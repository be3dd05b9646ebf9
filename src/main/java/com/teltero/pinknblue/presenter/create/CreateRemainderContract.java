/*
 * Pairs the view and presenter interfaces for the reminder create and edit screen. The presenter
 * validates input and issues GET, POST and DELETE calls. The view receives parsed detail data, raw
 * add/update and delete replies, error text, and requests to show or hide a progress dialog.
 */
package com.teltero.pinknblue.presenter.create;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfEditReminderData.RfeditReminderData;

import java.util.ArrayList;
import java.util.Date;

public class CreateRemainderContract {
    /**
     * Implemented by the screen and called back by the presenter, including callCreateRemainder
     * once validation passes.
     */
    public interface CreateRemainderView {
        void initView();

        void callCreateRemainder();

        void getRemainderDetailsResponse(RfeditReminderData rfeditReminderData);

        void addAndUpdateRemainderResponse(String strResponse);

        void deleteRemainder(String strResponse);

        void showErrorMessage(String strMessage);

        void showProgressDialog();

        void dismissProgressDialog();
    }

    public interface CreateRemainderPresenter {
        /**
         * Returns true only when every check passes; the two dates are compared so that a reminder
         * set in the past is rejected.
         */
        boolean validateRemainder(String strTitle, String strTime, String strDate, Date date, Date currentDate, ArrayList<String> arrayList);

        void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel);

        void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

        void callDeleteApi(Context context, String strApiName, DeleteRequestModel deleteRequestModel, CommonValueModel commonValueModel);
    }
}
