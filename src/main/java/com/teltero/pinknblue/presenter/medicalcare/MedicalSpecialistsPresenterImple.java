/*
 * Presenter for the medical specialists screen, which loads hospital categories. The constructor
 * registers this object as the web-API result listener, so replies to callGetApi and callPostApi
 * arrive in onSuccess or onFailure. onSuccess disposes the subscription. For the
 * "v1/categories/hospital" service it parses a HospitalCategoryModel, stores the raw JSON on the
 * initial user object when one exists and forwards the model to the view.
 */
package com.teltero.pinknblue.presenter.medicalcare;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.hospital.HospitalCategoryModel;

import io.reactivex.disposables.Disposable;

public class MedicalSpecialistsPresenterImple extends BaseMvpPresenter implements WebApiResultListener, MedicalSpecialistsContract.MedicalSpecialistsPresenter {
    Context context;
    private MedicalSpecialistsContract.MedicalSpecialistsView medicalSpecialistsView;

    public MedicalSpecialistsPresenterImple(Context context, MedicalSpecialistsContract.MedicalSpecialistsView medicalSpecialistsView) {
        super(context);
        this.context = context;
        this.medicalSpecialistsView = medicalSpecialistsView;
        // The listener is registered before any call so this presenter receives the results.
        // initView comes last, once the view reference is set.
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalSpecialistsView.initView();
    }

    public MedicalSpecialistsPresenterImple(Context context, JUser jUser, MedicalSpecialistsContract.MedicalSpecialistsView medicalSpecialistsView) {
        super(context, jUser);
        this.context = context;
        this.medicalSpecialistsView = medicalSpecialistsView;
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalSpecialistsView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {

        // The subscription is released before any parsing, whatever the service name turns out to
        // be.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Any service name other than the categories endpoint is ignored after the subscription is
        // disposed.
        switch (serviceName) {
            case "v1/categories/hospital": {
                HospitalCategoryModel medicalSpecialistsModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, HospitalCategoryModel.class);
                if (initailJUser() != null){
                    initailJUser().strServerResponse=strServerResponse;
                }
                // The model is forwarded with no null check, so the view callback can receive null
                // when parsing yields nothing.
                medicalSpecialistsView.getMedicalSpecialistsResponse(medicalSpecialistsModel);
                break;
            }
        }
    }

    @Override
    public void onFailure(String error, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // There is no view callback on failure; the error text is shown as a short toast only.
        showShortToast(error);
    }


    @Override
    public void onOpenSharingDialog(String title, String quote) {

    }

    /**
     * Both calls delegate unchanged to the base presenter. This presenter does no progress-dialog
     * handling, and its view contract has no such methods.
     */
    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, url, postRequestModel, commonValueModel);
    }


}
