/*
 * Sends GET and POST requests for the child list screen through the base presenter and routes
 * results by their route key. Only the remove-parents reply reaches the view, as raw text together
 * with the CommonValueModel passed to onSuccess; the cloud URL reply is parsed but not passed on.
 * Both result paths dispose the subscription and dismiss the progress dialog, and failures also
 * show their message in a toast.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfgetcloudurl.RfGetCloudUrl;

import io.reactivex.disposables.Disposable;

public class ChildListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ChildListContract.ChildListPresenter {

    private ChildListContract.ChildListView childListView;
    private Context context;

    public ChildListPresenterImple(Context context, ChildListContract.ChildListView childListView) {
        super(context);
        this.context = context;
        this.childListView = childListView;
        getBaseMvpView().setWebApiResultListener(this);
        childListView.initView();
    }

    /**
     * Registers the listener but, unlike the context-only constructor, does not call initView.
     */
    public ChildListPresenterImple(Context context, JUser jUser,ChildListContract.ChildListView childListView) {
        super(context,jUser);
        this.context = context;
        this.childListView = childListView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String response, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        childListView.dismissProgressDialog();
        switch (from) {
            case "getCloudUrl/{s3Key}":
                RfGetCloudUrl rfGetCloudUrl = APIClient.getGsonAsConvert().fromJson(response, RfGetCloudUrl.class);
                break;

            case "removeParents/{user_child_rel_id}":
                // A null body is skipped, so neither the user object nor the view is updated for
                // it.
                if (response != null) {
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    childListView.removeParentResponse(response, commonValueModel);
                }
                break;

        }
    }

    @Override
    public void onFailure(String message, String from, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        childListView.dismissProgressDialog();
        showShortToast(message);
    }

    @Override
    public void onOpenSharingDialog(String strUrl, String dialogType) {

    }

    @Override
    public void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // The dialog is shown only for a non-null CommonValueModel with isShowProgress set, while
        // onSuccess and onFailure call dismissProgressDialog either way.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            childListView.showProgressDialog();
        }
        executeGetApiCall(context, strUrl, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            childListView.showProgressDialog();
        }
        executePostApiCall(context, strUrl, postRequestModel, commonValueModel);
    }
}
