/*
 * Presenter for a color filter screen that sends requests through the base presenter and receives
 * their results through the WebApiResultListener callbacks it registers on the base view. On
 * success, a response tagged with the color request code is parsed with the shared Gson into
 * RfEcomColor. The raw JSON is then cached on the user object when one exists, and the parsed
 * result goes to the view; other request codes are ignored. On failure the message is shown as a
 * short toast. The first constructor also asks the view to read its bundle data and then build its
 * layout from the given root view, in that order.
 */
package com.teltero.pinknblue.presenter.ecommerce;

import android.content.Context;
import android.view.View;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcolormodel.RfEcomColor;

import io.reactivex.disposables.Disposable;

public class ECommerceColorFilterPresenterImple extends BaseMvpPresenter implements WebApiResultListener, ECommerceColorFilterContract.ECommerceColorFilterPresenter {

    Context context;
    private ECommerceColorFilterContract.ECommerceColorFilterView eCommerceColorFilterView;


    /**
     * The listener is set before the view callbacks run, so a request started from within them
     * already has a receiver.
     */
    public ECommerceColorFilterPresenterImple(Context context, ECommerceColorFilterContract.ECommerceColorFilterView eCommerceColorFilterView, View mainView) {
        super(context);

        this.context = context;
        this.eCommerceColorFilterView = eCommerceColorFilterView;
        getBaseMvpView().setWebApiResultListener(this);

        eCommerceColorFilterView.getBundleData();
        eCommerceColorFilterView.initView(mainView);
    }




    /**
     * Unlike the first constructor, this one passes the JUser to the base class and calls neither
     * getBundleData nor initView, leaving view setup to the caller.
     */
    public ECommerceColorFilterPresenterImple(Context context, JUser jUser, ECommerceColorFilterContract.ECommerceColorFilterView eCommerceColorFilterView, View view) {
        super(context, jUser);

        this.context = context;

        this.eCommerceColorFilterView = eCommerceColorFilterView;

        getBaseMvpView().setWebApiResultListener(this);

    }




    @Override
    public void onSuccess(String response, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        // Disposes the finished request's subscription only if it is still active; a null
        // disposable is tolerated.
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        // Matching is on the exact request-code string given with the call, so any other code
        // produces no view callback.
        switch (RequestCode) {
            case "/ecom/color":
                RfEcomColor rfEcomColor = APIClient.getGsonAsConvert().fromJson(response, RfEcomColor.class);
                if (rfEcomColor != null) {
                    // Only a non-null parsed result is stored, and what is kept on the user is the
                    // raw JSON string, not the parsed object.
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = response;
                    }
                    eCommerceColorFilterView.getColorListResponse(rfEcomColor);
                }
                break;

        }

    }




    @Override
    public void onFailure(String message, String RequestCode, Disposable mDisposable, CommonValueModel commonModel) {
        if (mDisposable != null)
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

        showShortToast(message);
    }


    @Override
    public void onOpenSharingDialog(String referaltext, String referalLink) {

    }


    @Override
    public void callGetApi(Context mContext, String RequestCode, GetRequestModel getRequestModel, CommonValueModel commonModel) {
        if (commonModel != null) {
            boolean isShowMessage = commonModel.isShowProgress;
        }
        executeGetApiCall(mContext, RequestCode, getRequestModel, commonModel);
    }




    /*.......usages for post request ......*/
    @Override
    public void callPostApi(Context mContext, String RequestCode, PostRequestModel postRequestModel, CommonValueModel commonModel) {
        executePostApiCall(mContext, RequestCode, postRequestModel, commonModel);
    }


}
