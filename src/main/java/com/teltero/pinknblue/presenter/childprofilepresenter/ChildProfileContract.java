/*
 * Declares the contract between the child profile screen and its presenter. The view supplies form
 * values and shows field errors, messages and navigation. The presenter validates the child and
 * add-parent forms and sends the create, update and invitation requests.
 */
package com.teltero.pinknblue.presenter.childprofilepresenter;

import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class ChildProfileContract {
    public interface ChildProfileView   {

        void initView();

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * When this returns true, a successful child creation neither saves a local row nor
         * switches to the home screen.
         */
        boolean isFromNavigationDrawer();

        /**
         * The presenter treats 0 as "no gender chosen" and reports it through setGenderIdError.
         */
        int getChildGenderId();

        String getChildPic();

        String getChildName();

        String getChildDob();

        void setChildNameError();

        void setDobError();

        void setGenderIdError();

        void setChildLocationError();

        /**
         * Called only after every check in validateChildCreationFiled passes; the last argument
         * receives the presenter's isEdit value.
         */
        void onChildValidationSuccess(String name, int genderId, String dob, String childpic, int relationid, String otherRS, double lati, double longi, String addressTitle, boolean isFirstTime);

        void switchToHomeScreen();

        void showMessage(String strMessage);

        int getChildRelationShipId();

        String getOtherRelationShipText();

        void setOtherRelationShipError();

        void showErrorMessageForAddParent(String strMessage);

        void dismissAddParentDialog();

        /**
         * The mobile number passed here is the one normalised by
         * JUtils.getContactNumberFromString, not the raw input.
         */
        void onAddParentValidationSuccess(String strName, String strMobileNumber, int relationId, String relationUpdteComment, String relationOther);

        double getLatitude();

        double getLongitude();

        String getChildAddressTitle();

        /**
         * Called after the server confirms an invitation, so the screen can reload its parent
         * list.
         */
        void getParentList();

        void showToastSomeThingWentWrong();

        void finishActivity();
    }
    public interface ChildProfilePresenter {
        /**
         * Returns true only after it has already called onChildValidationSuccess on the view; on
         * false, one error setter has been called instead.
         */
        boolean validateChildCreationFiled(String name, int genderId, String dob, String childpic, int relationid, String otherRS, double lati, double longi, String addressTitle, boolean isEdit);

        /**
         * When isFromEditChild is true the child is updated, otherwise it is created; the request
         * model is kept for the success handler.
         */
        void callChildCreationUpdateApi(PostRequestModel postRequestModel, boolean isFromEditChild);

        void callAddParentApi(PostRequestModel postRequestModel);

        boolean validateAddParentFiled(String strName, String strmobileNumber, int relationT, String strRelationShipComment, String otherRSText);


    }
}
