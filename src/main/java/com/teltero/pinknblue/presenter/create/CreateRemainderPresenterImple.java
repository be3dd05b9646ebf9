/*
 * Presents the reminder screen: it validates what the user entered, sends GET, POST and DELETE
 * requests through the base presenter, and routes each reply back to the view by the API name the
 * request was sent with. Each call method may open a progress dialog when the CommonValueModel
 * asks for it, and both onSuccess and onFailure close it. Successful replies are also copied into
 * the shared user object's strServerResponse when that object exists. Both constructors register
 * this presenter as the web result listener, so replies reach these callbacks.
 */
package com.teltero.pinknblue.presenter.create;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfEditReminderData.RfeditReminderData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;

public class CreateRemainderPresenterImple extends BaseMvpPresenter implements WebApiResultListener, CreateRemainderContract.CreateRemainderPresenter {

    private CreateRemainderContract.CreateRemainderView createRemainderView;
    Context context;

    /**
     * Registers as the result listener, then calls initView from inside the constructor, so the
     * view must be ready to build its widgets at that point.
     */
    public CreateRemainderPresenterImple(Context context, CreateRemainderContract.CreateRemainderView createRemainderView) {
        super(context);
        this.context = context;
        this.createRemainderView = createRemainderView;
        getBaseMvpView().setWebApiResultListener(this);
        createRemainderView.initView();
    }

    /**
     * Passes a JUser to the base presenter and registers as the listener, but unlike the other
     * constructor it does not call initView.
     */
    public CreateRemainderPresenterImple(Context context, JUser user, CreateRemainderContract.CreateRemainderView createRemainderView) {
        super(context, user);
        this.context = context;
        this.createRemainderView = createRemainderView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    /**
     * Disposes the request's subscription if it is still live, hides the dialog, then dispatches
     * on strApiName, which must match a path template below exactly; any other name gets no
     * handling beyond the dialog.
     */
    @Override
    public void onSuccess(String strServerResponse, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        createRemainderView.dismissProgressDialog();
        switch (strApiName) {
            case "reminderDetail/{id}":
                // Parsed with the shared Gson instance; the raw text is stored on the user even
                // when parsing yields null, but the view is called only for a non-null model.
                RfeditReminderData rfeditReminderData = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfeditReminderData.class);
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }
                if (rfeditReminderData != null) {
                    createRemainderView.getRemainderDetailsResponse(rfeditReminderData);
                }
                break;
            case "reminder":
                // Add and update replies reach the view as raw text, with no parsing.
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    createRemainderView.addAndUpdateRemainderResponse(strServerResponse);
                }
                break;
            // A reply under reminder/{id} is treated as a delete result and handed to
            // deleteRemainder.
            case "reminder/{id}":
                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    createRemainderView.deleteRemainder(strServerResponse);
                }
                break;
        }
    }

    /**
     * Every failure is handled the same way whatever the API name: dispose, hide the dialog, show
     * the message as a short toast.
     */
    @Override
    public void onFailure(String strMessage, String strApiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        createRemainderView.dismissProgressDialog();
        showShortToast(strMessage);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message appears; for
     * example, a blank title together with an empty contact list shows only the title message.
     * Only a full pass calls callCreateRemainder.
     */
    @Override
    public boolean validateRemainder(String strTitle, String strTime, String strDate, Date reminderDate, Date currentDate, ArrayList<String> arrayList) {
        boolean isValid = false;
        // trim() makes whitespace-only input count as empty.
        if (strTitle == null || strTitle.trim().length() == 0) {
            createRemainderView.showErrorMessage("Please enter title");
        } else if (strTime == null || strTime.trim().length() == 0) {
            createRemainderView.showErrorMessage("Please select time");
        } else if (strDate == null || strDate.trim().length() == 0) {
            createRemainderView.showErrorMessage("Please select date");
        } else if (reminderDate == null || currentDate == null || reminderDate.before(currentDate)) {
            createRemainderView.showErrorMessage("Reminder datetime can not be before current datetime");
        } else if (arrayList == null || arrayList.size() <= 0) {
            createRemainderView.showErrorMessage("Please select contact number");
        } else {
            isValid = true;
            createRemainderView.callCreateRemainder();
        }
        return isValid;
    }

    /**
     * The dialog opens only when commonValueModel is non-null and isShowProgress is set; the GET
     * is sent either way.
     */
    @Override
    public void callGetApi(Context context, String strApiName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                createRemainderView.showProgressDialog();
            }
        }
        executeGetApiCall(context, strApiName, getRequestModel, commonValueModel);
    }

    /**
     * Same progress rule as callGetApi, followed by the POST through the base presenter.
     */
    @Override
    public void callPostApi(Context context, String strApiName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                createRemainderView.showProgressDialog();
            }
        }
        executePostApiCall(context, strApiName, postRequestModel, commonValueModel);
    }

    /**
     * Same progress rule as callGetApi, followed by the DELETE through the base presenter.
     */
    @Override
    public void callDeleteApi(Context context, String strApiName, DeleteRequestModel deleteRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                createRemainderView.showProgressDialog();
            }
        }
        executeDeleteApiCall(context, strApiName, deleteRequestModel, commonValueModel);
    }

    @Override
    public void onOpenSharingDialog(String strSubject, String strcontent) {

    }
}
