/*
 * Runs the child profile screen. It validates the create or edit child form and the add-parent
 * invitation form, and reports errors or success back through the view. Create and edit requests
 * are sent after the request model is stored in a field. When a response succeeds, that stored
 * model supplies the values for the local TableChildModel row, which is either saved new or
 * updated. Invitation results are read as plain JSON and shown as a message. All network results
 * come back through the WebApiResultListener callbacks registered in the constructor.
 */
package com.teltero.pinknblue.presenter.childprofilepresenter;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.ChildProfileResponse;
import com.teltero.pinknblue.servermanager.responsemodel.RfEditChildDetails;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.json.JSONObject;

public class ChildProfilePresenterImpl extends BaseMvpPresenter implements ChildProfileContract.ChildProfilePresenter, WebApiResultListener {

    private Context context;
    private Disposable disposable;
    private ChildProfileContract.ChildProfileView childProfileView;
    /**
     * Holds the last model sent by callChildCreationUpdateApi, and the create and update success
     * branches read name, ids and coordinates from it. It must therefore be set before those
     * responses arrive; callAddParentApi does not change it.
     */
    PostRequestModel postRequestModel;

    public ChildProfilePresenterImpl(Context context, ChildProfileContract.ChildProfileView childProfileView) {
        super(context);
        this.context = context;
        this.childProfileView = childProfileView;
        getBaseMvpView().setWebApiResultListener(this);
        // Unlike the blog presenters, only initView is called here; there is no header setup.
        childProfileView.initView();
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {

    }

    @Override
    public void onSuccess(String strServerResponse, String strApiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        this.disposable = disposable;
        switch (strApiEndPoint) {
            case "v1/child":

                childProfileView.dismissProgressDialog();
                ChildProfileResponse childCreationResponse = APIClient.getGsonAsConvert().fromJson(strServerResponse, ChildProfileResponse.class);
                if (childCreationResponse != null && childCreationResponse.isSuccess()) {
                    // On a successful creation, the user's profile status is set to 2 and saved
                    // before any navigation happens.
                    JUser jUser = JUser.getInstance(context);
                    jUser.setUserProfileStatus(2);
                    jUser.save(context);
                    Utils.logEvent("NEW_CHILD_CREATED", "NEW_CHILD_CREATED", null);
                    if (!childProfileView.isFromNavigationDrawer()) {
                        // A local row is written only when the user is not on a first-time run,
                        // but the switch to the home screen happens either way.
                        if (!JUser.getInstance(context).isFirstTime()) {
                            // Numbers are turned into strings with + "", so a latitude of 12.5 is
                            // stored as "12.5". The two gender flags compare that text with fixed
                            // values: genderId 4 gives "4", which sets the first flag, and only
                            // genderId 6 sets the last one.
                            TableChildModel tableChildModel1 = new TableChildModel(postRequestModel.name, postRequestModel.relationId + "", childCreationResponse.childId + "", JUser.getInstance(context).getUserId(), postRequestModel.locationLatitude + "", postRequestModel.locationLongitude + "", TextUtils.equals("4", postRequestModel.genderId + ""), postRequestModel.childPic, postRequestModel.dob, postRequestModel.othersInfo, false, TextUtils.equals("6", postRequestModel.genderId + ""));
                            tableChildModel1.save();
                        }
                        childProfileView.switchToHomeScreen();
                    }
                } else {
                    childProfileView.showToastSomeThingWentWrong();
                }
                break;

            case "v1/child/{child_id}":
                childProfileView.dismissProgressDialog();
                RfEditChildDetails rfEditChildDetails = APIClient.getGsonAsConvert().fromJson(strServerResponse, RfEditChildDetails.class);
                if (rfEditChildDetails != null && rfEditChildDetails.isSuccess()) {
                    // The local row is found by child id; if none exists nothing is inserted, yet
                    // the activity still finishes below.
                    List<TableChildModel> realmResults = new Select().from(TableChildModel.class).where("ChildId=?", postRequestModel.childId).execute();
                    if (realmResults.size() > 0) {
                        TableChildModel tableChildModel = realmResults.get(0);
                        // A null childPic in the request keeps the picture already stored in the
                        // row instead of clearing it.
                        tableChildModel.update(postRequestModel.name, postRequestModel.relationId + "", postRequestModel.childId + "", JUser.getInstance(context).getUserId(), postRequestModel.locationLatitude + "", postRequestModel.locationLongitude + "", TextUtils.equals("4", postRequestModel.genderId + ""), postRequestModel.childPic == null ? tableChildModel.getChildPic() : postRequestModel.childPic, postRequestModel.dob, postRequestModel.othersInfo, false);
                        tableChildModel.save();
                    }
                    childProfileView.finishActivity();
                } else if (rfEditChildDetails != null) {
                    showShortToast(rfEditChildDetails.message);
                }
                break;
            case "invitation":
                // Invitations never show or dismiss the progress dialog. If the JSON cannot be
                // parsed the exception is swallowed and the screen is left unchanged, and a
                // missing "success" key counts as false.
                try {
                    JSONObject jsonObject = new JSONObject(strServerResponse);
                    if (jsonObject.optBoolean("success")) {
                        childProfileView.showMessage(jsonObject.optString("message"));
                        childProfileView.getParentList();
                    } else {
                        childProfileView.showMessage(jsonObject.optString("message"));
                    }
                } catch (Exception e) {

                }

                break;

        }


    }

    @Override
    public void onFailure(String strServerResponse, String strApiEndPoint, Disposable disposable, CommonValueModel commonValueModel) {
        this.disposable = disposable;
        // Only the two child endpoints react to failure, and they only dismiss the dialog; a
        // failed invitation gives no feedback.
        switch (strApiEndPoint) {
            case "v1/child/{child_id}":
                childProfileView.dismissProgressDialog();
                break;

            case "v1/child":
                childProfileView.dismissProgressDialog();
                break;
        }
    }

    @Override
    public boolean validateChildCreationFiled(String name, int genderId, String dob, String childpic, int relationid, String otherRS, double lati, double longi, String addressTitle, boolean isEdit) {
        // Fields are checked in a fixed order and only the first failure is reported. dob is
        // checked only for null, so an empty string passes, while relation id 12 also requires
        // non-empty otherRS text.
        if (TextUtils.isEmpty(name)) {
            childProfileView.setChildNameError();
        } else if (dob == null) {
            childProfileView.setDobError();
        } else if (genderId == 0) {
            childProfileView.setGenderIdError();
        } else if (TextUtils.isEmpty(addressTitle)) {
            childProfileView.setChildLocationError();
        } else if (relationid == 12) {
            if (TextUtils.isEmpty(otherRS)) {
                childProfileView.setOtherRelationShipError();
            } else {
                childProfileView.onChildValidationSuccess(name, genderId, dob, childpic, relationid, otherRS, lati, longi, addressTitle, isEdit);
                return true;
            }
        } else {
            childProfileView.onChildValidationSuccess(name, genderId, dob, childpic, relationid, otherRS, lati, longi, addressTitle, isEdit);
            return true;
        }
        return false;
    }

    @Override
    public void callChildCreationUpdateApi(PostRequestModel postRequestModel, boolean isFromEditChild) {
        this.postRequestModel = postRequestModel;
        childProfileView.showProgressDialog();
        // An edit goes out as PUT to the templated child endpoint, and a new child goes out as
        // POST; neither passes a CommonValueModel.
        if (isFromEditChild) {
            executePutApiCall(context, "v1/child/{child_id}", postRequestModel, null);
        } else {
            executePostApiCall(context, "v1/child", postRequestModel, null);
        }
    }

    @Override
    public void callAddParentApi(PostRequestModel postRequestModel) {
        executePostApiCall(context, "invitation", postRequestModel, null);
    }

    @Override
    public boolean validateAddParentFiled(String strName, String strmobileNumber, int relationT, String strRelationShipComment, String otherRSText) {

        // The number is normalised, then the result is normalised again. It is accepted only if
        // the second pass leaves it unchanged and it is exactly 10 characters long.
        String strFinalMobileNumb = JUtils.getContactNumberFromString(strmobileNumber);
        String strFinalSoocialMobileNumb = JUtils.getContactNumberFromString(strFinalMobileNumb);
        if (TextUtils.isEmpty(strName)) {
            childProfileView.showErrorMessageForAddParent("Please enter name");
        } else if (TextUtils.isEmpty(strFinalMobileNumb)) {
            childProfileView.showErrorMessageForAddParent("Please enter mobile");
        } else if (!TextUtils.equals(strFinalMobileNumb, strFinalSoocialMobileNumb) || strFinalMobileNumb.length() != 10) {
            childProfileView.showErrorMessageForAddParent("Mobile Number must be 10 digits long");
        } else if (relationT == 12) {
            if (TextUtils.isEmpty(otherRSText)) {
                childProfileView.showErrorMessageForAddParent("Please enter relationship");
            } else {
                childProfileView.dismissAddParentDialog();
                childProfileView.onAddParentValidationSuccess(strName, strFinalMobileNumb, relationT, strRelationShipComment, otherRSText);
                return true;
            }
        } else if (TextUtils.equals(strFinalSoocialMobileNumb, JUser.getInstance(context).getMobileNumber())) {
            childProfileView.showErrorMessageForAddParent("You cannot send invitation to yourself");
        } else {
            childProfileView.dismissAddParentDialog();
            childProfileView.onAddParentValidationSuccess(strName, strFinalSoocialMobileNumb, relationT, strRelationShipComment, otherRSText);
            return true;
        }

        return false;
    }
}
