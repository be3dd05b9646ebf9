/*
 * Presents the create-forum screen by sending GET and POST calls through the base presenter and
 * taking their results as a WebApiResultListener. Results are handed to the view by web method
 * name. Each result first disposes its Disposable tag and dismisses the progress dialog. Then, for
 * a known method with a usable body, it stores the raw body on initailJUser() and calls the
 * matching view method. checkValidation checks the form input separately and reports either an
 * error message or success to the same view.
 */
package com.teltero.pinknblue.presenter.forum;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;

import io.reactivex.disposables.Disposable;

public class CreateForumPresenterImple extends BaseMvpPresenter implements WebApiResultListener, CreateForumContract.CreateForumPresenter {

    /**
     * The view that every callback and validation message goes to; it is set once, in a
     * constructor.
     */
    private CreateForumContract.CreateForumView createForumView;

    /**
     * Registers this object as the base view's result listener, then calls getBundleData before
     * initView. Both run before the constructor returns, so a field the view assigns from this
     * constructor's result is still unset while they run.
     */
    public CreateForumPresenterImple(Context context, CreateForumContract.CreateForumView createForumView) {
        super(context);
        this.createForumView = createForumView;
        getBaseMvpView().setWebApiResultListener(this);
        createForumView.getBundleData();
        createForumView.initView();
    }

    /**
     * Passes the JUser to the base presenter and does not call getBundleData or initView.
     */
    public CreateForumPresenterImple(Context context, JUser jUser, CreateForumContract.CreateForumView createForumView) {
        super(context, jUser);
        this.createForumView = createForumView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        // Disposing the finished call's tag releases its subscription; a null or already disposed
        // tag is left alone.
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        createForumView.dismissProgressDialog();

        // webMethodName must not be null, since a switch on a null String throws
        // NullPointerException. Any unknown name only closes the progress dialog.
        switch (webMethodName) {


            case "forums":

                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    createForumView.createForumResponse(strServerResponse);
                }
                break;
            case "getCategoriesForForum/{child_id}":
                // Gson yields null for a null or empty body, so the null check below then skips
                // the view update.
                RfForumCategory rfForumCategory = APIClient.getGsonAsConvert().fromJson(strServerResponse,
                        RfForumCategory.class);
                if (rfForumCategory != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    createForumView.getForumListResponse(rfForumCategory);
                }


        }
    }

    @Override
    public void onFailure(String strServerError, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        createForumView.dismissProgressDialog();
        showShortToast(strServerError);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }



    @Override
    public void callGetApi(Context context, String webMethodName, GetRequestModel getRequestModel, CommonValueModel valueModel) {
        // Progress is shown only when a value model is passed with isShowProgress set; a null
        // model still makes the call.
        if (valueModel != null && valueModel.isShowProgress) {
            createForumView.showProgressDialog();
        }
        executeGetApiCall(context, webMethodName, getRequestModel, valueModel);
    }

    @Override
    public void callPostApi(Context context, String webMethodName, PostRequestModel postRequestModel, CommonValueModel valueModel) {
        // Same progress rule as callGetApi, applied before the POST is sent.
        if (valueModel != null && valueModel.isShowProgress) {
            createForumView.showProgressDialog();
        }
        executePostApiCall(context, webMethodName, postRequestModel, valueModel);
    }


    /**
     * Returns true only after calling onCreateSuccess; otherwise it shows the first failing
     * message and returns false. For a new topic only msg is checked. Otherwise the order is
     * forumId, then catgName, then msg. With forumId 3 and catgName "  ", the trimmed name is
     * empty, giving "Please select category". A msg of "  " passes, since it is not trimmed.
     */
    public Boolean checkValidation(boolean isNewTopic, int forumId, String catgName, String msg) {

        boolean isValid = false;

        if (isNewTopic) {
            if (msg == null || msg.length() == 0) {
                createForumView.showErrorMessage("Please enter topic");
            } else {
                isValid = true;
                createForumView.onCreateSuccess();
            }

        } else {

            // A forumId of 0 counts as no category chosen and gets the same message as a blank
            // name.
            if (forumId == 0) {
                createForumView.showErrorMessage("Please select category");
            } else if (catgName == null || catgName.trim().length() == 0) {
                createForumView.showErrorMessage("Please select category");
            } else if (msg == null || msg.length() == 0) {
                createForumView.showErrorMessage("Please enter topic");
            } else {
                isValid = true;
                createForumView.onCreateSuccess();
            }
        }
        return isValid;
    }


}
