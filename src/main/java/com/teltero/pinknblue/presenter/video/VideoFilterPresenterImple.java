/*
 * Presenter for the video filter screen. It sets the view up on construction and forwards GET and
 * POST requests to the base presenter without any progress dialog. A reply under the
 * getCategoriesByResourceId/{id} api name is parsed into RfLanguageFilter, its raw text is stored
 * on the initailJUser() object when present, and the result is passed to the view. Failures only
 * dispose the call and show the error code as a toast.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideofilterlanguage.RfLanguageFilter;

import io.reactivex.disposables.Disposable;

public class VideoFilterPresenterImple extends BaseMvpPresenter implements WebApiResultListener, VideoFilterContract.VideoFilterPresenter {
   private VideoFilterContract.VideoFilterView videoFilterView;
    private Context context;

    /**
     * Registers as the result listener, then calls getBundleData before initView on the view.
     */
    public VideoFilterPresenterImple(Context context, VideoFilterContract.VideoFilterView videoFilterView) {
        super(context);
        this.context = context;
        this.videoFilterView = videoFilterView;
        getBaseMvpView().setWebApiResultListener(this);

        videoFilterView.getBundleData();
        videoFilterView.initView();
    }

    /**
     * JUser variant: registers the listener but makes no view setup calls.
     */
    public VideoFilterPresenterImple(Context context, JUser jUser, VideoFilterContract.VideoFilterView videoFilterView) {
        super(context, jUser);
        this.context = context;
        this.videoFilterView = videoFilterView;
        getBaseMvpView().setWebApiResultListener(this);
    }

    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel commonValueModel) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        switch (apiName) {
            // A null parse result, such as for a null response, leaves the view untouched; other
            // api names get nothing beyond disposal.
            case "getCategoriesByResourceId/{id}":
                RfLanguageFilter data = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfLanguageFilter.class);
                if (data != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    videoFilterView.getLanguageListResponse(data);
                }
                break;
        }

    }

    @Override
    public void onFailure(String errorCode, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        showShortToast(errorCode);
    }

    /**
     * Passes straight through; this method never reads isShowProgress.
     */
    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, url, postRequestModel, commonValueModel);
    }

    // Sharing is not handled on this screen.
    @Override
    public void onOpenSharingDialog(String title, String text) {}
}
