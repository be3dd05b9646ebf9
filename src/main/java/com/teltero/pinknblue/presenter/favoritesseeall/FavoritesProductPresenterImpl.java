/*
 * Presenter for the product wishlist screen: it runs GET requests for a wishlist page or an item
 * removal through the base presenter and routes each reply by its url template string. A list
 * reply is parsed into WishListItemList and handed to the view when its success flag is set. A
 * removal reply is passed to the view as a raw string. The progress dialog opens only when the
 * caller asks for it, and it is closed on both success and failure of either request.
 */
package com.teltero.pinknblue.presenter.favoritesseeall;

import android.content.Context;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.ecommerce.kartlist.WishListItemList;

import io.reactivex.disposables.Disposable;

public class FavoritesProductPresenterImpl extends BaseMvpPresenter implements
        FavoritesProductContract.FavoritesProductPresenter, WebApiResultListener {
    private Context context;
    private FavoritesProductContract.FavoritesProductView favoritesProductView;

    /**
     * Registers this as the listener, then has the view read its arguments before building its
     * layout.
     */
    public FavoritesProductPresenterImpl(Context context,
                                         FavoritesProductContract.FavoritesProductView favoritesProductViewIn) {
        super(context);
        this.context = context;
        this.favoritesProductView = favoritesProductViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesProductView.getBundle();
        favoritesProductView.initView();
    }

    /**
     * Same setup, with the JUser passed to the base presenter.
     */
    public FavoritesProductPresenterImpl(Context context, JUser juser,
                                         FavoritesProductContract.FavoritesProductView baseMvpViewIn) {
        super(context, juser);
        this.context = context;
        this.favoritesProductView = baseMvpViewIn;
        getBaseMvpView().setWebApiResultListener(this);
        favoritesProductView.getBundle();
        favoritesProductView.initView();
    }

    @Override
    public void onSuccess(String result, String url, Disposable disposable, CommonValueModel commonValueModel) {

        // Releases the subscription unless it is null or already disposed.
        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
        favoritesProductView.dismissProgressDialog();
        switch (url) {

            // Matched literally against the url the request was made with, so callers must pass
            // this string character for character.
            case "/ecom/item/wishlist/list/page/{page}}":
                if (!TextUtils.isEmpty(result)) {
                    WishListItemList wishListItemList = APIClient.getGsonAsConvert().fromJson
                            (result, WishListItemList.class);

                    // A reply with success false shows its message as a long toast instead of
                    // reaching the view.
                    if (wishListItemList.getSuccess()) {
                        favoritesProductView.onEcomFavoritesSuccess(wishListItemList);
                    } else {
                        showLongToast(wishListItemList.getMessage());
                    }
                }
                break;
            case "/ecom/item/wishlist/remove/{product_id}":
                // Any non-empty body is passed on as is, with no parsing or success check here.
                if (!TextUtils.isEmpty(result)) {
                    favoritesProductView.onEcomUnFavoritesSuccess(result, commonValueModel);
                }
                break;
        }
    }

    @Override
    public void onFailure(String result, String url, Disposable disposable,
                          CommonValueModel commonValueModel) {
        // Failure text is shown as a short toast before the subscription is released.
        showShortToast(result);

        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
        switch (url) {
            // Both the list and the removal requests close the dialog on failure.
            case "/ecom/item/wishlist/list/page/{page}}":
            case "/ecom/item/wishlist/remove/{product_id}":
                favoritesProductView.dismissProgressDialog();
        }
    }

    @Override
    public void onOpenSharingDialog(String shareTitle, String shareBody) {

    }

    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel,
                           CommonValueModel commonValueModel) {
        // The dialog opens only when isShowProgress is set, and the CommonValueModel must not be
        // null. Either onSuccess or onFailure closes the dialog for both wishlist urls.
        if (commonValueModel.isShowProgress)
            favoritesProductView.showProgressDialog();
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }
}
