/*
 * Connects the school details screen to the server. callGetApi and callPostApi pass requests
 * straight to the base presenter without touching the progress dialog. Each constructor registers
 * this object as the WebApiResultListener and calls initView, so replies arrive in onSuccess or
 * onFailure. onSuccess picks its branch by API name: it parses school details or the review list,
 * or passes the write-a-review reply on as text. validateReview checks user input before a review
 * is sent, and the two check methods test raw replies for required fields.
 */
package com.teltero.pinknblue.presenter.schoolpresenter;

import android.content.Context;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfreviewlist.RfReviewList;
import com.teltero.pinknblue.servermanager.responsemodel.schooldetails.RfSchoolDetails;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SchoolDetailsPresenterImple extends BaseMvpPresenter implements WebApiResultListener, SchoolDetailsContract.SchoolDetailsPresenter {

    Context context;
    private SchoolDetailsContract.SchoolDetailsView schoolDetailsView;

    public SchoolDetailsPresenterImple(Context context, SchoolDetailsContract.SchoolDetailsView schoolDetailsView) {
        super(context);
        this.context = context;
        this.schoolDetailsView = schoolDetailsView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolDetailsView.initView();
    }

    /**
     * Does the same setup as the first constructor, and also hands the JUser to the base
     * presenter.
     */
    public SchoolDetailsPresenterImple(Context context, JUser jUser, SchoolDetailsContract.SchoolDetailsView schoolDetailsView) {
        super(context, jUser);
        this.context = context;
        this.schoolDetailsView = schoolDetailsView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolDetailsView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        // The finished subscription is disposed first; a null or already-disposed one is skipped.
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // API names not listed here are ignored. The name must be non-null, since a String switch
        // dereferences it.
        switch (strAPIName){
            case "v1/school/detail/{id}":
                RfSchoolDetails rfSchoolDetails = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfSchoolDetails.class);
                if (rfSchoolDetails!=null) {
                    // When initailJUser() returns a user, each handled reply is kept on its
                    // strServerResponse field before the view is called.
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolDetailsView.getSchoolDetailsResponse(rfSchoolDetails);
                }
                break;
            case "v1/write-a-review":
                // This reply is not parsed: the view gets the raw text, and a null reply makes no
                // callback.
                if (strServerResponse!=null){
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolDetailsView.writeReviewResponse(strServerResponse);
                }
                break;
            case "v1/review-list/resource/{resource}/resource_type/{resource_type}":
                RfReviewList rfReviewList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfReviewList.class);
                if (rfReviewList!=null) {
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolDetailsView.getReviewList(rfReviewList);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strServerRespFailure, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // Failures only show a short toast; no view method is called.
        showShortToast(strServerRespFailure);
    }

    @Override
    public void onOpenSharingDialog(String strTitle, String strSharingMsg) {

    }

    /**
     * Check School review details
     */
    public boolean checkSchooolReviewDetails(String strServerResponse) {

        // Returns true only for a successful parse with non-null data whose reviews all carry
        // first name, last name, created time, id and user image. check is set to true before the
        // loop, so an empty review list passes. The first review missing any field sets check to
        // false and ends the loop.
        boolean check = false;
        RfReviewList response;

        response = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfReviewList.class);

        if (response != null && response.isSuccess()) {

            if (response.data != null) {

                check = true;

                List<RfReviewList.Datum> rfReviewLists = response.getReviewList();

                for (RfReviewList.Datum note : rfReviewLists) {

                    if (note.getFirstName() == null || note.getLastName() == null || note.getCreatedAt() == null || note.getId() == null || note.getUserImage() == null) {
                        check = false;
                        break;
                    }

                }
            }
        }

        return check;
    }

    /**
     * Check School details
     */
    public boolean checkSchoolDetails(String strServerResponse) {

        // Returns true only when the reply parses, reports success, has data, and name, address,
        // full address, medium and facility list are all non-null. For example, an address without
        // a full address gives false.
        boolean check = false;
        RfSchoolDetails response;

        response = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfSchoolDetails.class);

        if (response != null && response.isSuccess()) {

            if (response.data != null) {

                // The address null check comes before getFullAddress, so a missing address yields
                // false through short-circuiting instead of an exception.
                if (response.data.getName()!=null && response.data.getAddress()!=null && response.data.getAddress().getFullAddress()!=null && response.data.getMedium()!=null && response.data.getFacilityList()!=null){
                    check = true;
                }
            }
        }

        return check;
    }

    @Override
    public boolean validateReview(String strReview, String strRatingStar) {
        // The review is checked by its raw length while the rating is trimmed first. A review of
        // two spaces has length 2 and passes, but a rating of two spaces trims to length 0 and
        // fails with the rating message.
        if (strReview == null ||strReview.length() == 0){
            schoolDetailsView.showErrorMessage("Please write a review");
            return false;
        }else if (strRatingStar==null || strRatingStar.trim().length()==0){
            schoolDetailsView.showErrorMessage("Please provide rating");
            return false;
        }else {
            // On success the view is told through onWriteReviewSuccess before true is returned, so
            // the caller gets both the callback and the result.
            schoolDetailsView.onWriteReviewSuccess(strReview,strRatingStar);
            return true;
        }
    }

    @Override
    public void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // Runs the request directly; this presenter shows no progress dialog for GET or POST.
        executeGetApiCall(context, strAPIName, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, strAPIName, postRequestModel, commonValueModel);
    }
}
