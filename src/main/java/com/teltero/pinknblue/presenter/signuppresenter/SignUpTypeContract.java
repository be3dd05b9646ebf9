/*
 * Pairs the sign-up screen's view with its presenter. The presenter checks the name and email
 * fields and sends the sign-up or profile-edit request. The view fills and reads the form, shows
 * field errors, toggles a progress dialog and moves on to the next screen. In edit mode the form
 * starts filled with the stored user's details.
 */
package com.teltero.pinknblue.presenter.signuppresenter;

import android.content.Context;
import android.net.Uri;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class SignUpTypeContract {

    public interface SignUpTypeView {

        void initView();

        void setProfilePicture(String picPath, boolean isForEdit);

        /**
         * After a successful edit the presenter calls isForEditCallBack instead of
         * switchChildCreationActivity; isForEdit tells the presenter at construction whether to
         * prefill the form.
         */
        void isForEditCallBack();
        boolean isForEdit();

        void onSignUpValidationSuccess(String firstName, String lastName, String emailId, String sImageName, boolean isForEdit);

        String getUserFirstName();

        void setUserFirstName(String mUserFirstName);

        void setUserFirstNameError();

        String getUserLastName();

        void setUserLastName(String mUserLastName);

        void setUserLastNameError();

        String getUserEmailId();

        void setUserEmail(String mUserEmailId);

        void setUserEmailIdError();

        void setUserEmailIdValidationError();

        String getUserImageKey();

        String getProfileData();

        void setUserImage(Uri userImage);

        void showProgressDialog();

        void dismissProgressDialog();

        void switchToInvitationActivity();

        void switchChildCreationActivity();

        void showToast();
    }

    public interface SignUpTypePresenter {

        /**
         * Returns true only when every field passes; otherwise the matching set...Error method on
         * the view is called.
         */
        boolean validateSignUpFiled(String userFirstName, String userLastName, String userEmailId, String sImage, boolean isForEdit);

        void callSignUpApi(Context mContext, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel);

        void callSignUpApiForGoogle(Context mContext, String apiName, PostRequestModel mPostRequestModel, CommonValueModel mCommonValueModel);
    }
}
