/*
 * Presents the forum list screen: requests leave through the base presenter and results return to
 * this WebApiResultListener, which routes them to the view by web method name. Gson parses
 * category and search responses into ForumModelList, and each goes to its own view method. Like
 * results go on as raw bodies. Every result disposes its tag and dismisses the progress dialog,
 * and a failed category load also calls setViewCount.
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
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;

import io.reactivex.disposables.Disposable;

public class ForumListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ForumListContract.ForumListPresenter {

    private ForumListContract.ForumListView forumListView;

    private Context context;

    /**
     * Registers the listener, then calls getBundleData and initView in that order, all before the
     * constructor returns.
     */
    public ForumListPresenterImple(Context context, ForumListContract.ForumListView forumListView) {
        super(context);
        this.context = context;
        this.forumListView = forumListView;
        getBaseMvpView().setWebApiResultListener(this);
        forumListView.getBundleData();
        forumListView.initView();
    }

    /**
     * Passes the JUser to the base presenter and does not call getBundleData or initView.
     */
    public ForumListPresenterImple(Context context, JUser jUser, ForumListContract.ForumListView forumListView) {
        super(context, jUser);
        this.context = context;
        this.forumListView = forumListView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        forumListView.dismissProgressDialog();

        switch (webMethodName) {

            case "getForumsByCategory/{category_id}":
                // Gson yields null for a null or empty body, and in that case the view is not
                // called.
                ForumModelList forumModelList = APIClient.getGsonAsConvert().fromJson(strServerResponse,
                        ForumModelList.class);
                if (forumModelList != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumListView.getForumListResponse(forumModelList);
                }
                break;

            case "userForums":

                if (strServerResponse != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumListView.setLikeResponse(strServerResponse);
                }
                break;

            case "searchForums":
                // Parsed the same way as the category list but delivered to
                // getSearchForumListResponse instead.
                ForumModelList forumModelList1 = APIClient.getGsonAsConvert().fromJson(strServerResponse,
                        ForumModelList.class);
                if (forumModelList1 != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    forumListView.getSearchForumListResponse(forumModelList1);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strServerError, String webMethodName, Disposable tag, CommonValueModel commonValueModel) {
        if (tag != null && !tag.isDisposed()) {
            tag.dispose();
        }
        // Only the category list failure gets extra handling: setViewCount runs before the dialog
        // is dismissed and the toast shown. Any other name skips the switch, though a null name
        // still throws NullPointerException.
        switch (webMethodName) {

            case "getForumsByCategory/{category_id}":
                forumListView.setViewCount();
                break;
        }
        forumListView.dismissProgressDialog();
        showShortToast(strServerError);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }


    @Override
    public void callGetApi(Context context, String webMethodName, GetRequestModel getRequestModel, CommonValueModel valueModel) {
        // Forwards without showing progress, even if the value model sets isShowProgress; the
        // dialog is still dismissed when the result arrives.
        executeGetApiCall(context, webMethodName, getRequestModel, valueModel);
    }

    @Override
    public void callPostApi(Context context, String webMethodName, PostRequestModel postRequestModel, CommonValueModel valueModel) {
        executePostApiCall(context, webMethodName, postRequestModel, valueModel);
    }


}
