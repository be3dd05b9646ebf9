/*
 * Presenter for a hospital filter screen that fetches a city list. Requests go out through
 * callGetApi or callPostApi to the base presenter's execute helpers. The constructor registers
 * this object as the web-API result listener, so replies come back into onSuccess or onFailure.
 * onSuccess disposes the subscription and parses a "getCity" response into RfFilterCityList. It
 * then stores the raw JSON on the initial user object when one exists and hands the model to the
 * view.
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
import com.teltero.pinknblue.servermanager.responsemodel.rfcityfilterlist.RfFilterCityList;

import io.reactivex.disposables.Disposable;

public class MedicalHopitalFilterPresenterImple extends BaseMvpPresenter implements WebApiResultListener, MedicalHospitalFilterContract.MedicalHospitalFilterPresenter {
    Context context;
    private MedicalHospitalFilterContract.MedicalHospitalFilterView medicalHospitalFilterView;

    public MedicalHopitalFilterPresenterImple(Context context, MedicalHospitalFilterContract.MedicalHospitalFilterView medicalHospitalFilterView) {
        super(context);
        this.context = context;
        this.medicalHospitalFilterView = medicalHospitalFilterView;
        // The listener is registered before any request can be issued so that results reach
        // onSuccess and onFailure. initView runs last, once the view reference is set.
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalHospitalFilterView.initView();
    }

    /**
     * Same wiring as the other constructor, with a JUser also handed to the base class.
     */
    public MedicalHopitalFilterPresenterImple(Context context, JUser jUser, MedicalHospitalFilterContract.MedicalHospitalFilterView medicalHospitalFilterView) {
        super(context, jUser);
        this.context = context;
        this.medicalHospitalFilterView = medicalHospitalFilterView;
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalHospitalFilterView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {

        // The subscription is disposed first, so it is released even when the service name matches
        // no case below. The isDisposed check skips an already-disposed one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }


        // Only "getCity" is handled; any other service name is ignored after disposal.
        switch (serviceName) {
            case "getCity": {
                RfFilterCityList responseCityList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfFilterCityList.class);

                // A null parse result skips both the caching and the view callback, so the view
                // hears nothing for that reply.
                if (responseCityList != null) {
                    // The raw JSON is kept on the user object only when one exists; the view still
                    // receives the model when there is none.
                    if (initailJUser() != null){
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    medicalHospitalFilterView.getCityListResponse(responseCityList);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(String error, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A failure only disposes the subscription and shows the error text as a short toast. The
        // view gets no callback, so nothing on it is dismissed or reset here.
        showShortToast(error);
    }


    @Override
    public void onOpenSharingDialog(String title, String quote) {

    }

    /**
     * Returns true only when the response parses, reports success and holds a non-empty city list
     * with no null entry. For ["A","B"], each entry sets true, giving true. For ["A",null,"B"],
     * "A" sets true, then the null sets false and breaks the loop. An empty or missing list leaves
     * the initial false.
     */
    public boolean checkSchoolCityListDataValidation(String response) {
        boolean checkData = false;
        RfFilterCityList rfFilterCityList = APIClient.getGsonAsConvert().fromJson(response, RfFilterCityList.class);
        if (rfFilterCityList != null) {
            if (rfFilterCityList.getSuccess()) {
                if (rfFilterCityList.getCityDataListFilter() != null && rfFilterCityList.getCityDataListFilter().size() > 0) {
                    for (String model : rfFilterCityList.getCityDataListFilter()) {
                        if (model != null) {
                            checkData = true;
                        } else {
                            checkData = false;
                            break;
                        }
                    }
                }
            }
        }
        return checkData;
    }



    /**
     * Both calls delegate straight to the base presenter, and no progress dialog is shown or
     * dismissed by this presenter.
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
