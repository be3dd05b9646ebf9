/*
 * Runs the sign-up and profile-edit form. On construction it registers itself as the web API
 * listener, asks the view to build itself and, in edit mode, fills the form from the stored JUser.
 * callSignUpApi posts straight away when the request has no picture key; otherwise it first
 * uploads that file through RxS3Upload and posts from the upload callback with the returned key.
 * Replies come back through onSuccess and onFailure and are routed by API name. A successful reply
 * is parsed as RfOtpVerification and saved into JUser, and the isForEdit value taken from the last
 * request picks the next screen.
 */
package com.teltero.pinknblue.presenter.signuppresenter;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.presentation.s3.RxS3Upload;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfotpverification.RfOtpVerification;

import io.reactivex.disposables.Disposable;

import java.io.File;

import rx.Subscriber;

public class SignUpTypePresenterImpl extends BaseMvpPresenter implements SignUpTypeContract.SignUpTypePresenter,
        WebApiResultListener {
    /**
     * isForEdit is copied from each callSignUpApi request and read later in onSuccess. isForServer
     * is set to true before an upload so that its onNext goes on to post the request.
     */
    private boolean isForServer, isForEdit;
    /**
     * Starts as the local picture path from the request, is then renamed with a millisecond prefix
     * for the upload, and is finally replaced by the key the upload returns.
     */
    private String key;
    private Context context;
    private SignUpTypeContract.SignUpTypeView signUpTypeView;
    /**
     * The path is fixed once, when the presenter is built. For example, a clock value of 123 gives
     * /storage/emulated/0/123photos.png. The view is given this path as its image after each
     * upload.
     */
    private File fileToDownload = new File("/storage/emulated/0/"+  System.currentTimeMillis()+"photos.png");
    /**
     * Set only by the two-argument constructor; the constructor that takes a JUser passes it to
     * super and leaves this field null.
     */
    private JUser jUser;

    /**
     * initView runs before initAllViews, so the form fields exist when edit-mode values are
     * written into them; the view must already answer isForEdit here.
     */
    public SignUpTypePresenterImpl(Context activity, JUser juser, SignUpTypeContract.SignUpTypeView mSignUpTypeView) {
        super(activity, juser);
        context = activity;
        signUpTypeView = mSignUpTypeView;
        getBaseMvpView().setWebApiResultListener(this);
        signUpTypeView.initView();
        initAllViews();
    }

    /**
     * Same order as the other constructor, except that it also caches the JUser singleton before
     * filling the form.
     */
    public SignUpTypePresenterImpl(Context activity, SignUpTypeContract.SignUpTypeView mSignUpTypeView) {
        super(activity);
        context = activity;
        signUpTypeView = mSignUpTypeView;
        getBaseMvpView().setWebApiResultListener(this);
        signUpTypeView.initView();
        jUser = JUser.getInstance(activity);
        initAllViews();
    }

    /**
     * Runs only in edit mode: it copies the stored user's picture path, first name, last name and
     * email into the form, and passes false as the edit flag to setProfilePicture.
     */
    private void initAllViews() {
        if (signUpTypeView.isForEdit()) {
            JUser user = JUser.getInstance(context);
            signUpTypeView.setProfilePicture(user.getPicPath(), false);
            signUpTypeView.setUserFirstName(user.getFirstName());
            signUpTypeView.setUserLastName(user.getLastName());
            signUpTypeView.setUserEmail(user.getEmail());
        }
    }

    //OnSuccess Response for webApi
    @Override
    public void onSuccess(String strServerResponse, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {
        // Disposes the finished request's subscription only if it is still live, so a second
        // dispose call is avoided.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // The dialog is closed before routing, so API names that the switch ignores also close it;
        // the Google branch below closes it a second time.
        signUpTypeView.dismissProgressDialog();

        switch (apiName) {
            case "REGISTER_USER_GOOGLE":

                // A null parse or a false success flag logs out the Facebook LoginManager session
                // and shows a fixed toast. A success stores the returned details, with the numeric
                // userId turned into a string by appending "", and then goes to child creation.
                RfOtpVerification rfGoogleSignUp = APIClient.getGsonAsConvert()
                        .fromJson(strServerResponse, RfOtpVerification.class);
                signUpTypeView.dismissProgressDialog();
                if (rfGoogleSignUp != null && rfGoogleSignUp.isSuccess()) {
                    JUser user = JUser.getInstance(context);
                    user.setUserDetail(rfGoogleSignUp.getFirstName(),
                            rfGoogleSignUp.getLastName(), rfGoogleSignUp.getUserId() + "", rfGoogleSignUp.getUserToken(),
                            rfGoogleSignUp.getPhoneNumber(), rfGoogleSignUp.getEmailId(), rfGoogleSignUp.getPicPath(),
                            rfGoogleSignUp.getProfileStatus());
                    user.save(context);
                    signUpTypeView.switchChildCreationActivity();
                } else {
                    LoginManager.getInstance().logOut();
                    Toast.makeText(context, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                }
                break;

            // The user record comes from the base presenter's initailJUser. It keeps the raw
            // response, takes the returned details and is saved. isForEdit, captured in
            // callSignUpApi, then chooses between isForEditCallBack and child creation.
            case "updateUserProfile":
                RfOtpVerification rfSignUp = APIClient.getGsonAsConvert()
                        .fromJson(strServerResponse, RfOtpVerification.class);
                if (rfSignUp != null && rfSignUp.isSuccess()) {
                    JUser user = null;
                    if (initailJUser() != null) {
                        user = initailJUser();
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    user.setUserDetail(rfSignUp.getFirstName(), rfSignUp.getLastName(), rfSignUp.getUserId() + "",
                            rfSignUp.getUserToken(), rfSignUp.getPhoneNumber(), rfSignUp.getEmailId(),
                            rfSignUp.getPicPath(), rfSignUp.getProfileStatus());
                    user.save(context);
                    if (this.isForEdit) {
                        signUpTypeView.isForEditCallBack();
                    } else {
                        signUpTypeView.switchChildCreationActivity();
                    }
                } else {
                    // A failed profile update still keeps the raw response on the base user object
                    // before the view shows its toast.
                    if (initailJUser() != null) {
                        initailJUser().strServerResponse = strServerResponse;
                    }
                    signUpTypeView.showToast();
                }
                break;

            default:
                break;
        }
    }

    //OnFailrue Response for webApi
    @Override
    public void onFailure(String strErrorMessage, String apiName, Disposable disposable, CommonValueModel mCommonValueModel) {
        // Each call closes its dialog here; a failed updateUserProfile call also shows a message.
        switch (apiName) {
            // API names other than these two are ignored here.
            case "REGISTER_USER_GOOGLE":
                signUpTypeView.dismissProgressDialog();
                break;
            case "updateUserProfile":
                signUpTypeView.dismissProgressDialog();
                signUpTypeView.showToast();
                break;
        }
    }

    @Override
    public void onOpenSharingDialog(String strErrorMessage, String jsonObject) {

    }


    /**
     * Returns true only when the response parses, its success flag is set, and the first and last
     * name, token, phone number, email and picture path are all non-null.
     */
    public boolean verifyServerResponse(String sResponse) {
        boolean isDataValid = false;
        RfOtpVerification rfOtpVerification = APIClient.getGsonAsConvert().fromJson(sResponse, RfOtpVerification.class);
        if (rfOtpVerification != null && rfOtpVerification.isSuccess() && rfOtpVerification.getFirstName() != null
                && rfOtpVerification.getLastName() != null &&
                rfOtpVerification.getUserId() + "" != null && rfOtpVerification.getUserToken() != null
                && rfOtpVerification.getPhoneNumber() != null && rfOtpVerification.getEmailId() != null &&
                rfOtpVerification.getPicPath() != null && rfOtpVerification.getProfileStatus() + "" != null) {
            isDataValid = true;
        }
        return isDataValid;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: blank first name after trim, then blank last name, then blank email, then
     * Utils.isEmailValid. For example, "  " as first name together with an empty email reports
     * only the first-name error. A null argument throws at trim.
     */
    @Override
    public boolean validateSignUpFiled(String firstName, String lastName, String emailId, String sImageName, boolean isForEdit) {
        boolean isSignUpValid = false;
        if (firstName.trim().length() == 0) {
            signUpTypeView.setUserFirstNameError();
        } else if (lastName.trim().length() == 0) {
            signUpTypeView.setUserLastNameError();
        } else if (emailId.trim().length() == 0) {
            signUpTypeView.setUserEmailIdError();
        } else if (!Utils.isEmailValid(emailId)) {
            signUpTypeView.setUserEmailIdValidationError();
        } else {
            signUpTypeView.onSignUpValidationSuccess(firstName, lastName, emailId, sImageName, isForEdit);
            isSignUpValid = true;
        }
        return isSignUpValid;
    }

    @Override
    public void callSignUpApi(Context mContext, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel) {

        // Stored now because the reply arrives later in onSuccess, which needs it to choose the
        // next screen.
        this.isForEdit = mPostRequestModel.isForEdit;

        // With no picture key the dialog opens and the post goes out at once; otherwise
        // setFileToUpload opens the dialog, uploads the file and posts from its callback.
        if (mPostRequestModel.parent_pic_key == null) {
            signUpTypeView.showProgressDialog();
            executePostApiCall(mContext, apiName, mPostRequestModel, mCommonValueModel);
        } else {
            setFileToUpload(mContext, apiName, mPostRequestModel, mCommonValueModel);
        }

    }

    /**
     * Posts without opening a progress dialog and without updating isForEdit; the
     * REGISTER_USER_GOOGLE reply branch does not read isForEdit.
     */
    @Override
    public void callSignUpApiForGoogle(Context mContext, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel) {
        executePostApiCall(mContext, apiName, mPostRequestModel, mCommonValueModel);
    }

    /**
     * The picture key is treated as a local file path. The upload name is the current milliseconds
     * followed by the file name, so /x/pic.png at clock 123 becomes 123pic.png.
     */
    private void setFileToUpload(final Context mContext, final String apiName, final PostRequestModel mPostRequestModel, final CommonValueModel mCommonValueModel) {
        this.isForServer = true;
        key = mPostRequestModel.parent_pic_key;
        signUpTypeView.showProgressDialog();
        File file = new File(key);
        key = System.currentTimeMillis() + file.getName();
        // The upload uses the context saved by the constructor, while the later post uses the
        // mContext passed to this method.
        RxS3Upload.start(context, key, file.getPath())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload error only closes the dialog; no request is posted and the
                        // view shows no message.
                        signUpTypeView.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String keyFromServer) {
                        // The server's key replaces the local path in the request, so the post
                        // carries the uploaded key rather than the file path.
                        key = keyFromServer;
                        mPostRequestModel.parent_pic_key = null;
                        mPostRequestModel.parent_pic_key = key;
                        signUpTypeView.setUserImage(Uri.fromFile(fileToDownload));
                        if (isForServer) {
                            executePostApiCall(mContext, apiName, mPostRequestModel, mCommonValueModel);
                        }
                    }
                });
    }
}
