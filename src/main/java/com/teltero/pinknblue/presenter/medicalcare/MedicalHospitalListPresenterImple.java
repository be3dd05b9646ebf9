/*
 * Presenter for the hospital list screen, which loads hospitals and posts favourite (like/unlike)
 * requests. Calls go out through callGetApi and callPostApi to the base presenter's helpers. The
 * constructor registers this object as the result listener, so replies land in onSuccess or
 * onFailure. Unlike the other presenters in this package, it manages the progress dialog:
 * callPostApi shows it when the request asks for it, and both result callbacks dismiss it. Results
 * are chosen by service name and forwarded to the view's list or like/unlike callback.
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
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.ResourceListModel;

import io.reactivex.disposables.Disposable;

public class MedicalHospitalListPresenterImple extends BaseMvpPresenter implements WebApiResultListener, MedicaHospitalListContract.MedicalHospitalListPresenter {
    Context context;
    /**
     * The view that every result and progress-dialog call goes to; it is set once, in a
     * constructor.
     */
    private MedicaHospitalListContract.MedicalHospitalListView medicalDoctorListView;

    public MedicalHospitalListPresenterImple(Context context, MedicaHospitalListContract.MedicalHospitalListView medicalDoctorListView) {
        super(context);
        this.context = context;
        this.medicalDoctorListView = medicalDoctorListView;
        // The listener is registered before initView so results from any request the view starts
        // during setup reach this presenter.
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalDoctorListView.initView();
    }

    public MedicalHospitalListPresenterImple(Context context, JUser jUser, MedicaHospitalListContract.MedicalHospitalListView medicalDoctorListView) {
        super(context, jUser);
        this.context = context;
        this.medicalDoctorListView = medicalDoctorListView;
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalDoctorListView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The dialog is dismissed before the switch, so it closes even for service names with no
        // matching case. It is also dismissed on failure.
        medicalDoctorListView.dismissProgressDialog();

        switch (serviceName) {
            // The raw JSON is stored on the user object before the null check, so it is cached
            // even when parsing yields null. The view is called only for a non-null model.
            case "hospitalByChild": {
                ResourceListModel hospitalListModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, ResourceListModel.class);

                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }

                if (hospitalListModel != null) {
                    medicalDoctorListView.doctorListResponse(hospitalListModel);
                }
                break;
            }
            // Here the view is called before the raw JSON is stored, the reverse of the order in
            // the list branch, and the parsed result is forwarded as is.
            case "favourite": {
                RfLikeUnLikeASH responseMedicalLikeUnlikeASH = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfLikeUnLikeASH.class);
                medicalDoctorListView.doctorLikeUnlikeResponse(responseMedicalLikeUnlikeASH);
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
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
        // Dismissing here as well as in onSuccess means the dialog opened by callPostApi closes on
        // either outcome.
        medicalDoctorListView.dismissProgressDialog();
        showShortToast(error);
    }


    @Override
    public void onOpenSharingDialog(String title, String quote) {

    }

    /**
     * Returns true only when the response parses, reports success and has a non-empty data list in
     * which each entry has a name, an address and an address title. The loop sets true for each
     * passing entry and breaks with false at the first failing one. Three entries with the second
     * lacking a name give false, and an empty list gives false.
     */
    public boolean checkMedicalListDataVAlidation(String jsonResponse) {
        boolean checkData = false;
        ResourceListModel resourceListModel = APIClient.getGsonAsConvert().fromJson(jsonResponse, ResourceListModel.class);
        if (resourceListModel != null) {
            if (resourceListModel.isSuccess()) {
                if (resourceListModel.getData() != null && resourceListModel.getData().size() > 0) {
                    for (ResourceListModel.Data data : resourceListModel.getData()) {
                        if (String.valueOf(data.getId()) != null && data.getName() != null && data.getAddress() != null && data.getAddress().getAddress_title() != null) {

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


    @Override
    public void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // GET requests show no progress dialog, though onSuccess and onFailure still call
        // dismissProgressDialog afterwards.
        executeGetApiCall(context, url, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        // The dialog is shown only when a CommonValueModel is given and its isShowProgress flag is
        // set. A null model sends the request with no dialog.
        if (commonValueModel != null) {
            if (commonValueModel.isShowProgress) {
                medicalDoctorListView.showProgressDialog();
            }
        }

        executePostApiCall(context, url, postRequestModel, commonValueModel);


    }

}
