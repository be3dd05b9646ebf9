/*
 * Presenter for the moment favorites screen: it fetches a page of favorite moments, converts each
 * server item into a display model and sends like-removal posts. Each display model gets a layout
 * type chosen from its media count. The converted list is kept in momentModelArrayList, which the
 * like reply later indexes by the position in the CommonValueModel, so a removal must refer to the
 * list built by the latest page load. Requests go through the base presenter, and replies return
 * through onSuccess and onFailure, which switch on the url template string.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.presentation.favorite.momentfavdepojo.Datum;
import com.teltero.pinknblue.presentation.favorite.momentfavdepojo.MomentFavDe;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.teltero.pinknblue.servermanager.responsemodel.rflikeunlike.RfLikeUnlike;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FavoritesMomentPresenterImpl extends BaseMvpPresenter implements
        FavoritesMomentContract.FavoritesMomentPresenter, WebApiResultListener {
    Context context;
    /**
     * Rebuilt from scratch on every page reply, so it holds only the latest page. It stays null
     * until the first page reply arrives.
     */
    ArrayList<DisplayFavoritesMomentModel> momentModelArrayList;
    private FavoritesMomentContract.FavoritesMomentView favoritesMomentView;

    /**
     * Registers this as the listener before the view reads its arguments and then builds its
     * layout.
     */
    public FavoritesMomentPresenterImpl(Context context,
                                        FavoritesMomentContract.FavoritesMomentView favoritesMomentViewIn) {
        super(context);
        this.context = context;
        this.favoritesMomentView = favoritesMomentViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesMomentView.getBundle();
        favoritesMomentView.initView();
    }

    /**
     * Same setup, with the JUser passed to the base presenter.
     */
    public FavoritesMomentPresenterImpl(Context context, JUser juser,
                                        FavoritesMomentContract.FavoritesMomentView baseMvpViewIn) {
        super(context, juser);
        this.context = context;
        this.favoritesMomentView = baseMvpViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesMomentView.getBundle();
        favoritesMomentView.initView();
    }

    @Override
    public void onSuccess(String result, String url, Disposable disposable, CommonValueModel commonValueModel) {

        // Releases the subscription unless it is null or already disposed.
        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
        favoritesMomentView.dismissProgressDialog();

        switch (url) {

            case "v1/moments/favourite/page/{page}":
                // Only a null body is skipped here. The list is replaced before parsing, so a
                // reply without the success flag still leaves an empty list behind.
                if (result!=null) {
                    momentModelArrayList= new ArrayList<>();
                    MomentFavDe momentFavDeModel = Utils.getGson().fromJson(result, MomentFavDe.class);
                    if ((momentFavDeModel != null) && momentFavDeModel.isSuccess()) {
                        ArrayList<MultipleMedia> multipleMedias;
                        ArrayList<String> tagList;
                        DisplayFavoritesMomentModel model;
                        // Each server item gets fresh tag and media lists filled from it, so the
                        // display model's lists are separate list objects from the parsed ones.
                        for (Datum modelIn : momentFavDeModel.getFavMoments()) {
                            multipleMedias= new ArrayList<>();
                            tagList= new ArrayList<>();
                            model= new DisplayFavoritesMomentModel();
                            // Layout type is chosen by the number of media items
                            if (modelIn.getMediaList().size()<3){
                                // Media counts of 0 to 2 give type 1, 3 to 6 give type 3, and 7 or
                                // more give type 7. For example, five media items fail the first
                                // test and pass the second, giving type 3.
                                model.setMomentType(1);
                            }else if (modelIn.getMediaList().size()<7){
                                model.setMomentType(3);
                            }else {
                                if (modelIn.getMediaList().size()>=7){
                                    model.setMomentType(7);
                                }
                            }
                            // Every item is marked favourite without reading a flag from the
                            // reply.
                            model.setFavourite(true);
                            model.setTitle(modelIn.getTitle());
                            model.setMomentDate(modelIn.getMomentDate());
                            model.setPublic(modelIn.isPublic());
                            model.setMomentId(modelIn.getMomentId());
                            model.setUserId(modelIn.getUserId());
                            model.setCommentCount(modelIn.getCommentCount());
                            model.setLikeCount(modelIn.getLikeCount());
                            model.setDescription(modelIn.getDescription());
                            model.setCreatedByUser(modelIn.getCreatedBy());
                            model.setUserImage(modelIn.getProfileImage());
                            tagList.addAll(modelIn.getTags());
                            model.setTags(tagList);
                            multipleMedias.addAll(modelIn.getMediaList());
                            model.setMediaArrayList(multipleMedias);
                            momentModelArrayList.add(model);
                        }
                        // The view gets the list only after all items are converted; an empty
                        // favorites array yields an empty list.
                        favoritesMomentView.onMomentDetailsSuccess(momentModelArrayList);
                    } else if (momentFavDeModel != null) {
                        showLongToast(momentFavDeModel.getMessage());
                    }
                }
                break;

            case "v1/moments/likes":
                RfLikeUnlike rfLikeUnlike = APIClient.getGsonAsConvert().fromJson(result, RfLikeUnlike.class);

                favoritesMomentView.dismissProgressDialog();
                if (rfLikeUnlike != null && rfLikeUnlike.isSuccess()) {
                    // Only the exact message "Removed like" removes the moment id from local
                    // favourites under the "moment" type. That id is looked up by
                    // commonValueModel.position in momentModelArrayList. The view is told of
                    // success whether or not that message matched.
                    if (TextUtils.equals(rfLikeUnlike.message, "Removed like")) {
                        Utils.removeFavouriteItemIntoLocal(momentModelArrayList
                                .get(commonValueModel.position).getMomentId() + "", "moment");
                    }
                    favoritesMomentView.onUnFavoritesMomentSuccess(commonValueModel);
                } else if (rfLikeUnlike != null) {
                    showLongToast(rfLikeUnlike.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure(String result, String url, Disposable disposable,
                          CommonValueModel commonValueModel) {
        // Shows the failure text and releases the subscription. It dismisses the dialog only for
        // the like request, the one whose call can show it.
        showShortToast(result);

        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }

        switch (url) {
            case "v1/moments/likes":
                favoritesMomentView.dismissProgressDialog();
                break;
        }
    }

    @Override
    public void onOpenSharingDialog(String shareTitle, String shareBody) {

    }

    @Override
    public void callPostUnFavoritesMomentApi(Context context, String url,
                                           PostRequestModel postRequestModel,
                                           CommonValueModel commonValueModel) {

        // The dialog is shown only when the caller sets isShowProgress. A null CommonValueModel
        // throws here before any request is made.
        if (commonValueModel.isShowProgress)
            favoritesMomentView.showProgressDialog();

        executePostApiCall(context, url, postRequestModel, commonValueModel);


    }

    @Override
    public void callGetFavoritesMomentApi(Context context, String url, GetRequestModel getRequestModel,
                                          CommonValueModel commonValueModel) {
        // Delegates the page fetch without showing the progress dialog; its reply replaces
        // momentModelArrayList in onSuccess.
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }
}
