/*
 * Serves the school filter screen, which loads city, medium, board and facility lists from the
 * server. Requests go from callGetApi or callPostApi straight to the base presenter's execute
 * methods. Each constructor registers this object as the WebApiResultListener, so replies come
 * back to onSuccess, which picks a branch by API name, or to onFailure, which toasts the error.
 * City and facility replies are parsed before reaching the view, while medium and board replies
 * are passed on as raw text. The four check methods each parse a raw reply and report whether it
 * holds a non-empty list with no missing entries.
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
import com.teltero.pinknblue.servermanager.responsemodel.SchoolBoardResModel;
import com.teltero.pinknblue.servermanager.responsemodel.SchoolMediumResModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfcityfilterlist.RfFilterCityList;
import com.teltero.pinknblue.servermanager.responsemodel.rfschoolfacilities.RfSchoolFacilities;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SchoolFilterPresenterImple extends BaseMvpPresenter implements WebApiResultListener, SchoolFilterContract.SchoolFilterPresenter {

    Context context;
    private SchoolFilterContract.SchoolFilterView schoolFilterView;

    public SchoolFilterPresenterImple(Context context, SchoolFilterContract.SchoolFilterView schoolFilterView) {
        super(context);
        this.context = context;
        this.schoolFilterView = schoolFilterView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolFilterView.initView();
    }

    /**
     * Does the same setup as the first constructor, with the JUser handed to the base presenter.
     */
    public SchoolFilterPresenterImple(Context context, JUser jUser, SchoolFilterContract.SchoolFilterView schoolFilterView) {
        super(context, jUser);
        this.context = context;
        this.schoolFilterView = schoolFilterView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolFilterView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        // Ends the finished subscription; a null or already-disposed one is left alone.
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // Unmatched API names fall through without a view callback. A null name throws, since a
        // String switch dereferences it.
        switch (strAPIName){
            case "getCity":
                RfFilterCityList rfFilterCityList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfFilterCityList.class);
                if (rfFilterCityList!=null) {
                    // When initailJUser() returns a user, each handled reply is also stored on its
                    // strServerResponse field.
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolFilterView.getCityListResponse(rfFilterCityList);
                }
                break;
            case "v1/school/get-medium":
                // Medium and board replies reach the view as raw text before the user copy is
                // stored, the reverse of the order used in the city branch.
                if (strServerResponse!=null){
                    schoolFilterView.getMediumListResponse(strServerResponse);
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                }
                break;

            case "v1/school/get-board":
                if (strServerResponse!=null){
                    schoolFilterView.getBoardListResponse(strServerResponse);
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                }
                break;

            case "getCategoriesByResourceId/{id}":
                RfSchoolFacilities rfSchoolFacilities = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfSchoolFacilities.class);
                if (strServerResponse!=null){
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolFilterView.getFacilitiesResponse(rfSchoolFacilities);
                }
                break;


        }
    }

    @Override
    public void onFailure(String strServerRespFailure, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // A failure shows a toast only: the view gets no callback and no dialog is dismissed.
        showShortToast(strServerRespFailure);
    }

    @Override
    public void onOpenSharingDialog(String strTitle, String strSharingMsg) {

    }

    /**
     * Check city list validation
     */
    public boolean checkSchoolCityListDataValidation(String strServerResponse) {
        // Returns true only if the reply parses, reports success and holds a non-empty city list
        // without null entries. An empty list gives false because of the size check. For the list
        // ["A", null], check becomes true and then turns back to false at the second entry.
        boolean check = false;

        RfFilterCityList rfFilterCityList = null;

        rfFilterCityList = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfFilterCityList.class);

        if (rfFilterCityList != null && rfFilterCityList.getSuccess()) {

            if (rfFilterCityList != null && rfFilterCityList.getCityDataListFilter()!=null && rfFilterCityList.getCityDataListFilter().size()>0) {

                check = true;

                List<String> cityNoteList = rfFilterCityList.getCityDataListFilter();

                for (String note : cityNoteList) {
                    if (note == null ) {
                        check = false;
                        break;
                    }
                }
            }
        }
        return check;
    }

    /**
     * Check Medium list validation
     */
    public boolean checkSchoolMediumListDataValidation(String strServerResponse) {
        // Applies the city list rules to the medium reply: success flag, non-empty data list and
        // no null strings.
        boolean check = false;

        SchoolMediumResModel schoolMediumResModel = null;

        schoolMediumResModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, SchoolMediumResModel.class);

        if (schoolMediumResModel != null && schoolMediumResModel.getSuccess()) {

            if (schoolMediumResModel != null && schoolMediumResModel.getData()!=null && schoolMediumResModel.getData().size()>0) {

                check = true;

                List<String> cityNoteList = schoolMediumResModel.getData();

                for (String note : cityNoteList) {
                    if (note == null ) {
                        check = false;
                        break;
                    }
                }
            }
        }
        return check;
    }

    /**
     * Check Board list validation
     */
    public boolean checkSchoolBoardListDataValidation(String strServerResponse) {
        // Applies the same rules to the board reply; a successful reply with an empty data list
        // returns false.
        boolean check = false;

        SchoolBoardResModel schoolBoardResModel = null;

        schoolBoardResModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, SchoolBoardResModel.class);

        if (schoolBoardResModel != null && schoolBoardResModel.getSuccess()) {

            if (schoolBoardResModel != null && schoolBoardResModel.getData()!=null && schoolBoardResModel.getData().size()>0) {

                check = true;

                List<String> cityNoteList = schoolBoardResModel.getData();

                for (String note : cityNoteList) {
                    if (note == null ) {
                        check = false;
                        break;
                    }
                }
            }
        }
        return check;
    }

    /**
     * Check School Facilities validation
     */
    public boolean checkSchoolFacilitiesListDataValidation(String strServerResponse) {

        // Returns true only when the reply parses, reports success and has at least one facility,
        // each with name, id and description set. The first facility missing one of these ends the
        // loop with false.
        boolean check = false;
        RfSchoolFacilities response;

        response = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfSchoolFacilities.class);

        if (response != null && response.isSuccess()) {

            if (response.getSchoolFacilitiesData() != null && response.getSchoolFacilitiesData().size()>0) {

                check = true;

                List<RfSchoolFacilities.Datum> facilitiesList = response.getSchoolFacilitiesData();

                for (RfSchoolFacilities.Datum note : facilitiesList) {

                    if (note.getName() == null || note.getId() == null || note.getDescription() == null) {
                        check = false;
                        break;
                    }

                }
            }
        }

        return check;
    }

    @Override
    public void callGetApi(Context context, String strAPIName, GetRequestModel getRequestModel, CommonValueModel commonValueModel) {
        // No progress dialog is shown here; the request goes straight to the base presenter.
        executeGetApiCall(context, strAPIName, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        executePostApiCall(context, strAPIName, postRequestModel, commonValueModel);
    }
}
