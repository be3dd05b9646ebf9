/*
 * Drives the OTP screen: it checks the entered code and phone number locally, starts verification
 * calls through the base presenter's POST helper, and handles their results by the route key in
 * from. onSuccess parses the JSON with the shared Gson converter, keeps the raw text on the user
 * object when one exists, and then either moves to the next screen or shows a toast. Both
 * constructors register the presenter as the result listener before asking the view to read its
 * bundle and build its views. Both onSuccess and onFailure dismiss the progress dialog and dispose
 * the finished subscription.
 */
package com.teltero.pinknblue.presenter.otppresenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.WorkManager.WorkDeviceToken;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;
import com.teltero.pinknblue.servermanager.responsemodel.OtpVerificationModel;

import io.reactivex.disposables.Disposable;

public class OtpVerificationPresenterImpl extends BaseMvpPresenter implements OtpVerificationContract.OtpVerificationPresenter, WebApiResultListener {

    private OtpVerificationContract.OtpVerificationView otpVerificationView;
    private Context context;

    /**
     * Registration comes before the view callbacks, so a request started from getBundleData or
     * initView already reports back to this presenter.
     */
    public OtpVerificationPresenterImpl(Context context, OtpVerificationContract.OtpVerificationView otpVerificationView) {
        super(context);
        this.context = context;
        this.otpVerificationView = otpVerificationView;
        getBaseMvpView().setWebApiResultListener(this);
        otpVerificationView.getBundleData();
        otpVerificationView.initView();
    }

    /**
     * Same order of setup as the context-only constructor; the JUser goes to the base class
     * constructor.
     */
    public OtpVerificationPresenterImpl(Context context, JUser jUserInfo, OtpVerificationContract.OtpVerificationView otpVerificationView) {
        super(context, jUserInfo);
        this.context = context;
        this.otpVerificationView = otpVerificationView;
        getBaseMvpView().setWebApiResultListener(this);
        otpVerificationView.getBundleData();
        otpVerificationView.initView();
    }


    @Override
    public void onSuccess(String response, String from, Disposable disposable, CommonValueModel commonValueModel) {
        // The check skips a null or already disposed handle, so dispose runs at most once here.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        otpVerificationView.dismissProgressDialog();

        // from is the route key of the finished call; a key not matched below only gets the dialog
        // dismissed.
        switch (from){
            case "verifyOTP":

                OtpVerificationModel otpVerificationModel = APIClient.getGsonAsConvert().fromJson(response, OtpVerificationModel.class);
                // The success flag decides between moving to the next screen with the parsed model
                // and showing the server's message as a toast.
                if(otpVerificationModel.getSuccess()){
                    // The raw reply is stored on both branches when initailJUser() returns an
                    // object, so it holds the latest verify reply whether or not it succeeded.
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    otpVerificationView.switchActivity(otpVerificationModel);
                }else {
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    showLongToast(otpVerificationModel.getMessage());
                }
                break;

            case "createOTP":

                // A resend reply is read as LoginModel; only its success flag is used, to choose
                // whether to show the confirmation toast.
                LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(response, LoginModel.class);
                if(loginModel.getSuccess()){
                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                    showShortToast("Otp send successfully");
                }else {

                    if(initailJUser() != null){
                        initailJUser().strServerResponse = response;
                    }
                }
                break;

        }
    }

    /**
     * Like onSuccess, this path dismisses the progress dialog.
     */
    @Override
    public void onFailure(String message, String from, Disposable disposable, CommonValueModel commonValueModel) {
        // Unlike onSuccess, it dismisses the dialog before disposing, and it shows the failure
        // text as given.
        otpVerificationView.dismissProgressDialog();
        showShortToast(message);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Checks that a verify reply carries the fields needed for the user's profile status. A null
     * parse gives false, and a reply with success false gives true without further checks.
     * Otherwise user detail, profile status, user id, unique token and phone must all be present.
     * Example: status 1 with names, email, profile path and chat status but no jabber id passes,
     * while status 2 in the same state returns false.
     */
    public boolean verifyServerResponse(String response){
        OtpVerificationModel otpVerificationModel = APIClient.getGsonAsConvert().fromJson(response,OtpVerificationModel.class);

        if(otpVerificationModel == null){
            return false;
        }

        if(!otpVerificationModel.getSuccess())
            return true;


        /*This Check for user credential*/
        if(otpVerificationModel.getUserDetail() == null || otpVerificationModel.getUserDetail().getProfileStatus() == null)
            return false;

        if(otpVerificationModel.getUserDetail().getUserId() == null || otpVerificationModel.getUserDetail().getUniqueToken() == null ||
                otpVerificationModel.getUserDetail().getPhone() == null){
            return false;
        }


        /*Check And Allow on each profile status*/
        switch (otpVerificationModel.getUserDetail().getProfileStatus()){
            // Status 0 needs nothing beyond the base fields checked above.
            case 0:
                break;
            case 1:
                if(otpVerificationModel.getUserDetail().getFirstName() == null || otpVerificationModel.getUserDetail().getLastName() == null ||
                        otpVerificationModel.getUserDetail().getEmail() == null || otpVerificationModel.getUserDetail().getProfilePath() == null ||
                        otpVerificationModel.getUserDetail().getChatStatus() == null){
                    return false;
                }
                break;
            // Status 2, status 3 and the default branch (any other value, negatives included) all
            // add the jabber id to the status 1 field set.
            case 2:
                if(otpVerificationModel.getUserDetail().getFirstName() == null || otpVerificationModel.getUserDetail().getLastName() == null ||
                        otpVerificationModel.getUserDetail().getEmail() == null || otpVerificationModel.getUserDetail().getProfilePath() == null ||
                        otpVerificationModel.getUserDetail().getChatStatus() == null || otpVerificationModel.getUserDetail().getJabberId() == null){
                    return false;
                }
                break;
            case 3:
                if(otpVerificationModel.getUserDetail().getFirstName() == null || otpVerificationModel.getUserDetail().getLastName() == null ||
                        otpVerificationModel.getUserDetail().getEmail() == null || otpVerificationModel.getUserDetail().getProfilePath() == null ||
                        otpVerificationModel.getUserDetail().getChatStatus() == null || otpVerificationModel.getUserDetail().getJabberId() == null){
                    return false;
                }
                break;

            default:
                if(otpVerificationModel.getUserDetail().getFirstName() == null || otpVerificationModel.getUserDetail().getLastName() == null ||
                        otpVerificationModel.getUserDetail().getEmail() == null || otpVerificationModel.getUserDetail().getProfilePath() == null ||
                        otpVerificationModel.getUserDetail().getChatStatus() == null || otpVerificationModel.getUserDetail().getJabberId() == null){
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Accepts exactly four characters of any kind. Example: "" shows "Please enter otp", "123"
     * shows an empty error message and returns false, and "1234" clears the error, calls
     * onOtpValidationSuccess and returns true.
     */
    @Override
    public boolean validateOTP(String strOtp) {

        boolean validate = false;
        if(TextUtils.isEmpty(strOtp)){
            otpVerificationView.showErrorMessage("Please enter otp");
        } else if(strOtp.length() != 4){
            otpVerificationView.showErrorMessage("");
        } else {
            otpVerificationView.hideErrorMessage();
            otpVerificationView.onOtpValidationSuccess(strOtp);
            validate = true;
        }
        return validate;
    }

    /**
     * Checks the country code before the mobile number and reports only the first problem. An
     * empty country code fails; a null one skips that check. Example: "98765" (5 characters) is
     * rejected as invalid, while "9876543" (7) passes, after which onResendOtp runs and true is
     * returned.
     */
    @Override
    public boolean sendOtp(String countryCode, String mobileNumber) {

        boolean valid = false;
        if(countryCode != null && countryCode.length() == 0){
            otpVerificationView.showErrorMessage("Please select country code");
        }else if(mobileNumber != null && mobileNumber.length() == 0){
            otpVerificationView.showErrorMessage("Please Enter Mobile Number");
        }else if(mobileNumber.length() < 7){
            otpVerificationView.showErrorMessage("Invalid Mobile Number");
        }else {
            otpVerificationView.hideErrorMessage();
            otpVerificationView.onResendOtp(countryCode,mobileNumber);
            valid =  true;
        }
        return valid;
    }

    /**
     * Empty override of a listener hook; this presenter takes no action for sharing dialogs.
     */
    @Override
    public void onOpenSharingDialog(String strUrl, String dialogType) {

    }

    /**
     * The dialog is always shown here, with no isShowProgress check; the matching dismiss happens
     * in onSuccess or onFailure.
     */
    @Override
    public void callOtpVerificationApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel) {
        otpVerificationView.showProgressDialog();
        executePostApiCall(context, strUrl, postRequestModel, commonValueModel);
    }

    /**
     * Queues a one-time WorkDeviceToken job with empty input data, but only when the stored JUser
     * has a non-empty user id.
     */
    private void registerToken(){
        if(JUser.getInstance(context)!= null && JUser.getInstance(context).getUserId() != null && !TextUtils.isEmpty(JUser.getInstance(context).getUserId())){
            Data myTokenData = new Data.Builder().build();
            OneTimeWorkRequest myTokenRequest = new OneTimeWorkRequest.Builder(WorkDeviceToken.class)
                    .setInputData(myTokenData).build();

            if(WorkManager.getInstance() != null){
                WorkManager.getInstance().enqueue(myTokenRequest);
            }
        }
    }
}
