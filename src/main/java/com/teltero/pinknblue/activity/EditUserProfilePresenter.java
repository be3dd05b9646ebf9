package com.teltero.pinknblue.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.base.BaseMvpPresenter;
import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.presentation.s3.RxS3Upload;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfgets3credential.RfGetS3Credential;
import com.teltero.pinknblue.servermanager.responsemodel.rfotpverification.RfOtpVerification;

import java.io.File;

import io.reactivex.disposables.Disposable;
import rx.Subscriber;

/**
 * Presenter of the user profile form (EditUserProfileActivity), used both to complete a new
 * sign-up and to edit the profile. It fills the form from the stored user, checks the fields and
 * saves them with updateUserProfile. A newly picked picture is uploaded to S3 first, with fresh
 * credentials from identity/token/s3, and the upload's key is sent as the profile picture.
 */
public class EditUserProfilePresenter extends BaseMvpPresenter implements WebApiResultListener {

    /**
     * These names are also the switch keys in onSuccess and onFailure, so each must match the name
     * the call was made with.
     */
    private static final String API_UPDATE_PROFILE = "updateUserProfile";
    private static final String API_S3_CREDENTIAL = "identity/token/s3";

    private final Context context;
    private final View view;
    /**
     * The profile request waiting for its picture upload; set while S3 credentials are fetched.
     */
    private PostRequestModel pendingRequest;

    /**
     * The activity has to be both the Context and the View. The listener is registered before the
     * form is filled, and because the form is filled here the view must be able to take values
     * when the presenter is built.
     */
    public <T extends Context & View> EditUserProfilePresenter(T activity) {
        super(activity);
        this.context = activity;
        this.view = activity;
        getBaseMvpView().setWebApiResultListener(this);
        initAllViews();
    }

    /**
     * In edit mode the form shows the stored user. For a new sign-up it shows the profile handed to
     * the screen as JSON (the "profile_data" extra, in the shape of a sign-up reply), if any.
     */
    private void initAllViews() {
        if (view.isForEdit()) {
            JUser user = JUser.getInstance(context);
            view.setProfilePicture(user.getPicPath(), isRemotePath(user.getPicPath()));
            view.setUserFirstName(user.getFirstName());
            view.setUserLastName(user.getLastName());
            view.setUserEmail(user.getEmail());
        } else if (!TextUtils.isEmpty(view.getProfileData())) {
            // If the JSON cannot be parsed, the failure is only logged, profile stays null and the
            // form is left empty.
            RfOtpVerification profile = null;
            try {
                profile = APIClient.getGsonAsConvert().fromJson(view.getProfileData(), RfOtpVerification.class);
            } catch (Exception e) {
                Utils.PnBLog("dEditUserProfilePresenter", " profile_data " + e);
            }
            if (profile != null) {
                view.setProfilePicture(profile.getPicPath(), isRemotePath(profile.getPicPath()));
                view.setUserFirstName(profile.getFirstName());
                view.setUserLastName(profile.getLastName());
                view.setUserEmail(profile.getEmailId());
            }
        }
    }

    /**
     * Only http and https count as remote; null or anything else is treated as a local path.
     */
    private static boolean isRemotePath(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * Checks the form and saves it. The e-mail is required only when the stored user has one,
     * because only then does the form show the field; a given e-mail must be valid.
     */
    public void onProfileCreateManually() {
        String firstName = view.getUserFirstName();
        String lastName = view.getUserLastName();
        String email = view.getUserEmailId();
        // This is read from the stored user, not from the form, so a user with no stored e-mail
        // may leave the field empty.
        boolean emailRequired = JUser.getInstance(context).getEmail() != null;
        if (TextUtils.isEmpty(firstName)) {
            view.setUserFirstNameError();
            return;
        }
        if (TextUtils.isEmpty(lastName)) {
            view.setUserLastNameError();
            return;
        }
        if (emailRequired && TextUtils.isEmpty(email)) {
            view.setUserEmailIdError();
            return;
        }
        // An optional e-mail is still checked whenever it is given.
        if (!TextUtils.isEmpty(email) && !Utils.isEmailValid(email)) {
            view.setUserEmailIdValidationError();
            return;
        }
        if (!Utils.checkInternetConnection(context)) {
            view.showToast("Internet Connection not available.");
            return;
        }

        PostRequestModel request = new PostRequestModel();
        request.auth = JUser.getInstance(context).getHeader();
        request.firstName = firstName;
        request.lastName = lastName;
        // An empty e-mail is sent as null, not as "".
        request.email = TextUtils.isEmpty(email) ? null : email;
        request.isForEdit = view.isForEdit();
        request.isForImage = false;
        request.height_weight_recordsArrayList = null;
        request.files = null;

        view.showProgressDialog();
        String imagePath = view.getUserImageKey();
        // A path whose file no longer exists counts as no new picture, and the profile is saved
        // without one.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            // The picture goes up first; the profile is sent once the upload has its key.
            pendingRequest = request;
            GetRequestModel credentialRequest = new GetRequestModel();
            credentialRequest.auth = request.auth;
            // Fresh credentials are fetched before every upload; the reply carries on in
            // onSuccess.
            executeGetApiCall(context, API_S3_CREDENTIAL, credentialRequest, null);
        } else {
            executePostApiCall(context, API_UPDATE_PROFILE, request, null);
        }
    }

    /**
     * Uploads the picked picture under a time-prefixed key, then sends the pending profile with
     * that key as its picture.
     */
    private void uploadPictureAndSave(final PostRequestModel request) {
        File file = new File(view.getUserImageKey());
        // There is no separator between the time and the name. '+' becomes '_' first, so the
        // removal never finds a '+'. Example: "my-pic+1.jpg" at 1700000000000 ms gives
        // "profile/1700000000000mypic_1.jpg".
        final String key = "profile/" + System.currentTimeMillis() + file.getName().replace("+", "_").replaceAll("[-+^:,]", "");
        RxS3Upload.start(context, key, file.getPath()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On an upload failure the profile is not saved at all, not even its names.
                view.dismissProgressDialog();
                view.showToast("Profile picture could not be uploaded. Please try again later");
            }

            @Override
            public void onNext(String uploadedKey) {
                request.parent_pic_key = uploadedKey;
                // isForImage is true only here, once a picture key has been set.
                request.isForImage = true;
                view.setUserImage(Uri.fromFile(new File(view.getUserImageKey())));
                executePostApiCall(context, API_UPDATE_PROFILE, request, null);
            }
        });
    }

    @Override
    public void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // The call's subscription is released once its reply has arrived.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        switch (apiName) {
            case API_S3_CREDENTIAL: {
                RfGetS3Credential credential = APIClient.getGsonAsConvert().fromJson(response, RfGetS3Credential.class);
                // The request is taken and cleared before it is used, so a later or repeated
                // credential reply finds null and does nothing.
                PostRequestModel request = pendingRequest;
                pendingRequest = null;
                if (request == null) {
                    return;
                }
                if (credential != null && Boolean.TRUE.equals(credential.isSuccess())) {
                    // The credentials are stored on the user and S3 is set up before the upload,
                    // which depends on them.
                    Utils.setS3DataToUser(credential);
                    Utils.initS3(credential.getS3Token(), credential.getS3IdentityId(), credential.getS3IdentityPoolId(),
                            credential.getBucket(), credential.getS3BucketRegion());
                    uploadPictureAndSave(request);
                } else {
                    view.dismissProgressDialog();
                    view.showToast("Profile picture could not be uploaded. Please try again later");
                }
                break;
            }
            case API_UPDATE_PROFILE: {
                view.dismissProgressDialog();
                RfOtpVerification profile = APIClient.getGsonAsConvert().fromJson(response, RfOtpVerification.class);
                if (profile != null && profile.isSuccess()) {
                    JUser user = JUser.getInstance(context);
                    // A status missing from the reply keeps the stored one.
                    int profileStatus = profile.getProfileStatus() == null ? user.getProfileStatus() : profile.getProfileStatus();
                    // The id, token and phone fall back to the stored values. First name, last
                    // name, e-mail and picture are always taken from the reply, even when null.
                    user.setUserDetail(profile.getFirstName(), profile.getLastName(),
                            profile.getUserId() == null ? user.getUserId() : "" + profile.getUserId(),
                            TextUtils.isEmpty(profile.getUserToken()) ? user.userToken : profile.getUserToken(),
                            TextUtils.isEmpty(profile.getPhoneNumber()) ? user.getMobileNumber() : profile.getPhoneNumber(),
                            profile.getEmailId(), profile.getPicPath(), profileStatus);
                    user.save(context);
                    if (view.isForEdit()) {
                        view.isForEditCallBack();
                    } else if (TextUtils.equals("Invitation", user.getDeepLinkScreen())) {
                        // A pending invitation link is answered before any child is created.
                        view.switchToInvitationActivity();
                    } else {
                        view.switchChildCreationActivity();
                    }
                } else {
                    // The progress dialog was already dismissed above, so only the message is left
                    // to show.
                    view.showToast("Something went wrong. Please try again later");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailure(String error, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Dropping the waiting request makes any late credential reply do nothing.
        if (API_S3_CREDENTIAL.equals(apiName)) {
            pendingRequest = null;
        }
        view.dismissProgressDialog();
        // The error text is shown as it was received.
        view.showToast(error);
    }

    @Override
    public void onOpenSharingDialog(String imageUrl, String description) {
    }

    /**
     * The profile form as the presenter sees it.
     */
    public interface View {

        /**
         * Shows the picture at the given path or address, or the empty placeholder for an empty
         * one; containsS3Url tells whether it is a full web address.
         */
        void setProfilePicture(String profilePic, boolean containsS3Url);

        void setUserFirstName(String userName);

        void setUserLastName(String userName);

        void setUserEmail(String userEmail);

        /**
         * True when the form edits an existing profile, false when it completes a new sign-up.
         */
        boolean isForEdit();

        String getUserFirstName();

        String getUserLastName();

        String getUserEmailId();

        /**
         * Local path of a newly picked picture, or null when the picture was not changed.
         */
        String getUserImageKey();

        void setUserFirstNameError();

        void setUserLastNameError();

        void setUserEmailIdError();

        void setUserEmailIdValidationError();

        void showToast(String msg);

        void switchChildCreationActivity();

        /**
         * Edit mode: the profile was saved.
         */
        void isForEditCallBack();

        void setUserImage(Uri picUri);

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * The profile handed to the screen as JSON, or null.
         */
        String getProfileData();

        void switchToInvitationActivity();
    }
}
