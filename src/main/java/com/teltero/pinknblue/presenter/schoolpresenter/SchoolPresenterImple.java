/*
 * Runs the school list screen's server calls and handles the schoolByChild and favourite replies.
 * callPostApi shows the progress dialog when the CommonValueModel asks for it; callGetApi does
 * not. Both hand the request to the base presenter. Each constructor registers this object as the
 * WebApiResultListener and calls initView. Replies return either to onSuccess, which parses the
 * reply by API name and passes the model to the view, or to onFailure, which closes the dialog and
 * shows a toast.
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
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.ResourceListModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SchoolPresenterImple extends BaseMvpPresenter implements WebApiResultListener, SchoolContract.SchoolPresenter {

    Context context;
    private SchoolContract.SchoolView schoolView;

    public SchoolPresenterImple(Context context, SchoolContract.SchoolView schoolView) {
        super(context);
        this.context = context;
        this.schoolView = schoolView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolView.initView();
    }

    /**
     * Matches the first constructor, with the JUser given to the base presenter.
     */
    public SchoolPresenterImple(Context context, JUser jUser, SchoolContract.SchoolView schoolView) {
        super(context, jUser);
        this.context = context;
        this.schoolView = schoolView;
        getBaseMvpView().setWebApiResultListener(this);
        this.schoolView.initView();
    }

    @Override
    public void onSuccess(String strServerResponse, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        // Disposes the finished subscription; a null or already-disposed one is skipped.
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }

        // Success closes the progress dialog before dispatching, as onFailure also does.
        schoolView.dismissProgressDialog();
        // Only schoolByChild and favourite are handled; any other name leaves the view untouched
        // apart from the closed dialog.
        switch (strAPIName){
            case "schoolByChild":
                ResourceListModel sourceListModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, ResourceListModel.class);
                if (sourceListModel!=null) {
                    // When initailJUser() returns a user, the raw reply is kept on its
                    // strServerResponse field before the view callback.
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolView.getSchoolListResponse(sourceListModel);
                }
                break;

            case "favourite":
                RfLikeUnLikeASH rfLikeUnLikeASH = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfLikeUnLikeASH.class);
                if (rfLikeUnLikeASH!=null) {
                    if (initailJUser()!=null) {
                        initailJUser().strServerResponse=strServerResponse;
                    }
                    schoolView.likeAndUnlikeSchoolApiResponse(rfLikeUnLikeASH);
                }
                break;
        }
    }

    @Override
    public void onFailure(String strServerRespFailure, String strAPIName, Disposable disposable, CommonValueModel commonValueModel) {
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        schoolView.dismissProgressDialog();
        // The failure text goes to a short toast; no view result method is called.
        showShortToast(strServerRespFailure);
    }

    @Override
    public void onOpenSharingDialog(String strTitle, String strSharingMsg) {

    }

    public boolean checkSchoolListDataValidation(String strServerResponse) {

        // Returns true only when the reply parses, reports success and holds at least one school
        // with a name and an address. An empty data list gives false through the size check. With
        // two schools where the second has no address, check goes true and then false at the
        // second, and the loop stops.
        boolean check = false;
        ResourceListModel resourceListModel = null;

        resourceListModel = APIClient.getGsonAsConvert().fromJson(strServerResponse, ResourceListModel.class);

        if (resourceListModel != null && resourceListModel.isSuccess()) {

            if (resourceListModel.getData() != null && resourceListModel.getData().size()>0) {

                check = true;

                List<ResourceListModel.Data> resourceListData = resourceListModel.getData();

                for (ResourceListModel.Data note : resourceListData) {

                    if (note.getName() == null || note.getAddress() == null || String.valueOf(note.getId()) == null) {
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
        // GET requests run without a progress dialog; in this class only callPostApi shows one.
        executeGetApiCall(context, strAPIName, getRequestModel, commonValueModel);
    }

    @Override
    public void callPostApi(Context context, String strAPIName, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        // The dialog appears only for a non-null CommonValueModel with isShowProgress set. Either
        // way the POST runs, and onSuccess or onFailure later dismisses the dialog.
        if (commonValueModel != null && commonValueModel.isShowProgress) {
            schoolView.showProgressDialog();
        }
        executePostApiCall(context, strAPIName, postRequestModel, commonValueModel);
    }
}
