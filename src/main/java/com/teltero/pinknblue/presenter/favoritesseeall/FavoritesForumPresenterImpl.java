/*
 * Presenter for the forum favorites screen: it sends GET requests through the base presenter and
 * turns the JSON replies into forum models for the view. On construction it registers itself as
 * the result listener, then asks the view to read its arguments and build its layout. Replies come
 * back through onSuccess or onFailure. These route on the url template string the request was made
 * with and parse with the shared Gson instance. A successful model goes to the view; otherwise the
 * server message is toasted.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.presentation.favorite.forumdetailslist.ForumDetailsListModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;

import io.reactivex.disposables.Disposable;

public class FavoritesForumPresenterImpl extends BaseMvpPresenter implements FavoritesForumContract.FavoritesForumPresenter, WebApiResultListener {
    Context context;
    private FavoritesForumContract.FavoritesForumView favoritesForumView;

    /**
     * Registers this object as the listener before the view runs getBundle and then initView, so a
     * reply to any request started during view setup reaches onSuccess.
     */
    public FavoritesForumPresenterImpl(Context context, FavoritesForumContract.FavoritesForumView favoritesForumViewIn) {
        super(context);
        this.context = context;
        this.favoritesForumView = favoritesForumViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesForumView.getBundle();
        favoritesForumView.initView();
    }

    /**
     * Same setup as the other constructor, but passes the JUser to the base presenter.
     */
    public FavoritesForumPresenterImpl(Context context, JUser juser,
                                       FavoritesForumContract.FavoritesForumView baseMvpViewIn) {
        super(context, juser);
        this.context = context;
        this.favoritesForumView = baseMvpViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesForumView.getBundle();
        favoritesForumView.initView();
    }

    @Override
    public void onSuccess(String result, String url, Disposable disposable, CommonValueModel commonValueModel) {

        // Disposes the finished subscription unless it is null or already disposed, before any
        // parsing takes place.
        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
        favoritesForumView.dismissProgressDialog();

        // Matches the unfilled url template literally, so callers must pass exactly these strings.
        // Any other url falls through with only the dialog dismissed, and a null url throws a
        // NullPointerException.
        switch (url) {

            case "forumFavourite/page_index/{page_index}":
                // An empty body is skipped silently. A reply whose success flag is false shows the
                // server message as a long toast instead of reaching the view.
                if (!TextUtils.isEmpty(result)) {
                    ForumDetailsListModel forumDetailsListModel = APIClient.getGsonAsConvert().fromJson(result, ForumDetailsListModel.class);

                    if (forumDetailsListModel != null && forumDetailsListModel.isSuccess()) {
                        favoritesForumView.onFavoritesForumSuccess(forumDetailsListModel);

                    } else if (forumDetailsListModel != null) {
                        showLongToast(forumDetailsListModel.getMessage());
                    }
                }
                break;

            case "getForumsById/category_id/0/forum_id/{forum_id}":
                if (!TextUtils.isEmpty(result)) {
                    ForumModelList forumModel = APIClient.getGsonAsConvert().fromJson(result, ForumModelList.class);

                    if (forumModel != null && forumModel.isSuccess()) {
                        favoritesForumView.onForumDetailsSuccess(forumModel, commonValueModel);
                    } else if (forumModel != null) {
                        showLongToast(forumModel.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String result, String url, Disposable disposable, CommonValueModel commonValueModel) {
        // Shows the failure text as a short toast before releasing the subscription.
        showShortToast(result);

        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
    }

    @Override
    public void onOpenSharingDialog(String shareTitle, String shareBody) {

    }

    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // Delegates to the base presenter without showing the progress dialog; the reply comes
        // back through this listener's onSuccess or onFailure.
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }
}
