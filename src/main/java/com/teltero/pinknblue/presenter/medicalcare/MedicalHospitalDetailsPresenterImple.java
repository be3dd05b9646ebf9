/*
 * Presenter for the hospital details screen, handling three services: the details fetch, the
 * review list and review submission. The constructor registers this object as the web-API result
 * listener, so replies to callGetApi and callPostApi arrive in onSuccess or onFailure. onSuccess
 * disposes the subscription, then picks a branch by the service name, which is an endpoint path
 * template. Each branch stores the raw JSON on the initial user object when one exists and passes
 * the result to the view. validateReview checks the review input before the view is told to go on
 * with submission.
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
import com.teltero.pinknblue.servermanager.responsemodel.hospitaldetails.RfHospitalDetails;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;

import io.reactivex.disposables.Disposable;

public class MedicalHospitalDetailsPresenterImple extends BaseMvpPresenter implements WebApiResultListener, MedicalHospitalDetailsContract.MedicalHopitalDetailsPresenter {
    Context context;
    private MedicalHospitalDetailsContract.MedicalHopitalDetailsView medicalHopitalDetailsView;

    public MedicalHospitalDetailsPresenterImple(Context context, MedicalHospitalDetailsContract.MedicalHopitalDetailsView medicalHopitalDetailsView) {
        super(context);
        this.context = context;
        this.medicalHopitalDetailsView = medicalHopitalDetailsView;
        // Registration must happen before any request so replies reach this presenter. initView
        // runs after the view field is assigned.
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalHopitalDetailsView.initView();
    }

    public MedicalHospitalDetailsPresenterImple(Context context, JUser jUser, MedicalHospitalDetailsContract.MedicalHopitalDetailsView medicalHopitalDetailsView) {
        super(context, jUser);
        this.context = context;
        this.medicalHopitalDetailsView = medicalHopitalDetailsView;
        getBaseMvpView().setWebApiResultListener(this);
        this.medicalHopitalDetailsView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Service names must equal these path templates character for character. The braces are
        // compared literally, not filled in, and an unmatched name is dropped after disposal.
        switch (serviceName) {
            case "v1/hospital/detail/{id}": {

                RfHospitalDetails responseModelHospitalDetails = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfHospitalDetails.class);
                // The view is called only when parsing yields a non-null details model; otherwise
                // neither caching nor the callback happens.
                if (responseModelHospitalDetails != null) {
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    medicalHopitalDetailsView.getHospitalDetailsResponse(responseModelHospitalDetails);
                }
                break;
            }
            case "v1/review-list/resource/{resource}/resource_type/{resource_type}": {
                RfReviewList rfReviewList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfReviewList.class);
                // The same rule applies to the review list: a null parse result means no callback.
                if (rfReviewList != null) {

                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    medicalHopitalDetailsView.getReviewList(rfReviewList);
                }
                break;

            }

            // The write-review reply is not parsed; the view receives the raw JSON string and
            // interprets it itself.
            case "v1/write-a-review": {
                if (initailJUser() != null) {
                    initailJUser().strServerResponse = strServerResponse;
                }
                medicalHopitalDetailsView.writeReviewResponse(strServerResponse);

                break;

            }
        }
    }

    /**
     * Returns true only when the response parses, reports success and the details object has a
     * non-null id, address, addressId and facility. The object returned by getAddress must also
     * have a non-null addressTitle and number. The && chain stops at the first null, so getAddress
     * is reached only after the earlier fields pass. Any missing piece leaves the result false.
     */
    public boolean checkMedicalDetailsDataVAlidation(String jsonResponse) {
        boolean checkData = false;
        RfHospitalDetails response = APIClient.getGsonAsConvert().fromJson(jsonResponse, RfHospitalDetails.class);
        if (response != null) {

            if (response.isSuccess()) {
                if (response.getHospitalDetailsData() != null) {
                    if (response.getHospitalDetailsData().id != null && response.getHospitalDetailsData().address != null
                            && response.getHospitalDetailsData().addressId != null && response.getHospitalDetailsData().facility != null
                            && response.getHospitalDetailsData().getAddress().addressTitle != null && response.getHospitalDetailsData().getAddress().number != null) {
                        checkData = true;
                    }

                }
            }

        }
        return checkData;
    }

    @Override
    public void onFailure(String error, String serviceName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A failure shows only a toast; the view is not notified and gets no showErrorMessage
        // call.
        showShortToast(error);
    }


    @Override
    public void onOpenSharingDialog(String title, String quote) {

    }


    /**
     * The checks run in order and stop at the first failure, so at most one error message is
     * shown. For example, comment "Great" with rating " " fails because the rating is trimmed
     * before its length check. Comment " " with rating "4" passes, because the comment length is
     * checked without trimming.
     */
    @Override
    public boolean validateReview(String comment, String book_rating) {

        if (comment == null || comment.length() == 0) {
            medicalHopitalDetailsView.showErrorMessage("Please write a review");

            return false;
        }

        if (book_rating == null || book_rating.trim().length() == 0) {
            medicalHopitalDetailsView.showErrorMessage("Please provide rating");
            return false;
        }
        // Reached only when both inputs passed; the view gets the same two values to carry on
        // with, before true is returned.
        medicalHopitalDetailsView.onWriteReviewSuccess(comment, book_rating);

        return true;
    }

    /**
     * GET and POST go straight to the base presenter's helpers, and this presenter neither shows
     * nor dismisses a progress dialog.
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
