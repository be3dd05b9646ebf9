/*
 * Shows an invitation to a child's profile and lets the signed-in user accept or reject it. The
 * invitation comes in one of two ways. With the isFromNavigation extra it arrives as a JSON string
 * and setIntentData fills the screen. Otherwise it comes from a link id: the presenter fetches it
 * and it lands in getInvitationResponse. Accept or reject posts the invitation id to the
 * presenter, and either response triggers a user detail request. The profile_status in that reply
 * picks the next screen, and isReject carries which button led there.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerFetchAllHeightWeightData;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.presenter.invitationpresenter.InvitationContract;
import com.teltero.pinknblue.presenter.invitationpresenter.InvitationPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.AcceptInvitationModel;
import com.teltero.pinknblue.servermanager.responsemodel.InvitationResponseModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity implements View.OnClickListener, InvitationContract.InvitationView {
    TextView childNameTxt,inviteTitleTxt,titleTxt;
    SimpleDraweeView childPicImgVw;
    InvitationPresenterImple invitationPresenterImple;
    JUser jUser;
    private String TAG="dInviteActivity";
    /**
     * Filled from the link's "id" extra only when a user is signed in, then sent with the
     * invitation detail request.
     */
    private String uuid="";
    /**
     * Each invitation detail received is appended here, but the buttons only ever read the first
     * entry.
     */
    private ArrayList<InvitationResponseModel.Datum> data=new ArrayList<>();
    /**
     * isFromNavigation picks where the buttons take the invitation id from. isReject is set by the
     * accept and reject responses before the status request, so that the status result can tell
     * which one led there.
     */
    boolean isFromNavigation,isReject=false;
    /**
     * Set only by setIntentData, so it stays null on the link path.
     */
    String invitationId;

    /**
     * Without isFromNavigation the intent is treated as a link, and checkDynamicLink decides
     * whether to fetch the invitation or send the user to sign in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        jUser = JUser.getInstance(this);
        invitationPresenterImple=new InvitationPresenterImple(this,this);
        isFromNavigation=getIntent().getBooleanExtra("isFromNavigation",false);
        if (isFromNavigation){
            String data=getIntent().getStringExtra("invite_data");
            Utils.PnBLog(TAG," invite_data "+data);
            setIntentData(data);
        }else {
            checkDynamicLink();
        }


    }

    /**
     * Does nothing unless the "redirect" extra is non-empty; the "id" extra is read only after
     * that check.
     */
    private void checkDynamicLink() {
        if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            String id = getIntent().getStringExtra("id");
            // A non-empty user id counts as signed in; any saved deep link id and screen are
            // cleared so they are not handled again later.
            if (jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                uuid = id;
                if (jUser.getDeepLinkId() != null && jUser.getDeepLinkId().length() > 0) {
                    jUser.setDeepLinkId("");
                    jUser.setDeepLinkScreen("");
                    jUser.save(this);
                }
                getInvitationListFromServer();
            } else {
                // When signed out, the link id and the "Invitation" screen name are saved in the
                // user record before leaving for the login screen, and this activity finishes.
                jUser.setDeepLinkId(id);
                jUser.setDeepLinkScreen("Invitation");
                jUser.save(this);

                Intent returnIntent= new Intent(getApplicationContext(),LoginSignUpActivity.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(returnIntent);
                finish();
            }
        }
    }

    /**
     * Requests the invitation detail for the link uuid with the auth header, with the progress
     * indicator shown.
     */
    private void getInvitationListFromServer() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.uuid = uuid;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        invitationPresenterImple.callGetApi(this, "invitation/detail/{uuid}", getRequestModel, commonValueModel);
    }

    /**
     * Assigns the views that setInvitationData and setIntentData write to, so it must run before
     * either of them, and wires both buttons to onClick.
     */
    @Override
    public void initView() {
        findViewById(R.id.rejectBtn).setOnClickListener(this);
        findViewById(R.id.acceptBtn).setOnClickListener(this);
        childPicImgVw=findViewById(R.id.childPicImgVw);
        childNameTxt=findViewById(R.id.childNameTxt);
        inviteTitleTxt=findViewById(R.id.inviteTitleTxt);
        titleTxt=findViewById(R.id.titleTxt);

    }

    @Override
    public void getInvitationResponse(InvitationResponseModel.Datum model) {
        if (model!=null){
            data.add(model);
            setInvitationData(model);
        }
    }

    /**
     * Fills the child name with age, the photo and the title line from a fetched invitation; the
     * same layout logic is repeated in setIntentData for the JSON extra.
     */
    private void setInvitationData(InvitationResponseModel.Datum model) {
            String dob="";
        try {
            if (!TextUtils.isEmpty(model.dob)) {
                // A dash date such as "2019-05-20 00:00:00" is cut at the space and then split to
                // 2019, 5, 20.
                if (model.dob.contains("-")){
                    String actualDate=model.dob.split(" ")[0];
                    String[] dateOfBirth = actualDate.split("-");
                    dob= Utility.calculateAge(Integer.parseInt(dateOfBirth[0]), Integer.parseInt(dateOfBirth[1])
                            , Integer.parseInt(dateOfBirth[2]));
                }else if (model.dob.trim().contains("/")){
                    String[] dateOfBirth = model.dob.split("/");
                    dob = Utility.calculateAge(Integer.parseInt(dateOfBirth[2]), Integer.parseInt(dateOfBirth[1]), Integer.parseInt(dateOfBirth[0]));
                }
            }
        }catch (Exception e){
        }
        Log.e("Exception","Exception"+model.dob);
        // The HTML version renders the name and age in dark text with a light grey bar between
        // them, e.g. "Emma | <age text>".
        if ((dob.length()!=0)){
            String dobString="<font color=#363636>"+model.childName +"</font><font color=#E0E0E0> | </font>"+
                    "<font color=#363636>"+dob+"</font>";
            childNameTxt.setText(Html.fromHtml(dobString));
        }else
            childNameTxt.setText(model.childName);
        int trans_05 = getResources().getColor(R.color.trans_05);
        // Rounding on the Fresco hierarchy gives a circular frame with a thin border, while Glide
        // circle-crops the bitmap it loads into the same view.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(1f);
        roundingParams.setBorder(trans_05, 1.0f);
        roundingParams.setRoundAsCircle(true);
        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
        RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
        // The image URL is the user's cloud base URL joined directly to the file name; the dummy
        // user drawable is shown until it loads.
        Glide.with(getApplicationContext()).load(jUser.getCloudUrl()+model.getFilename())
                .apply(requestOptions).into(childPicImgVw);

        String genderName="";
        // Gender id 4 gives "son <name>" and 5 gives "daughter <name>". Any other id leaves the
        // title ending with the second invite_title string and a trailing space.
        switch (model.getGenderId()){
            case 4:
                genderName="son "+model.childName;
                break;
            case 5:
                genderName="daughter "+model.childName;
                break;
                default:
                    break;
        }
        // The title reads: inviter's full name, first title string, relation text for the
        // relationship id, second title string, then the gender phrase.
        String first__last_name=model.getInviteFirstName()+" "+model.getInviteLastName();
        String title=first__last_name+" "+
                getResources().getString(R.string.invite_title1)+" "
                +JUtils.getRelationTypeText(model.getInviteRelationshipId())
                +" "+getResources().getString(R.string.invite_title2)+" "+genderName;
        titleTxt.setText(title);

    }


    @Override
    public void showProgressDialog() {
        showProgress(true,false,false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }

    /**
     * Shows the message and then leaves the screen; the destination depends on the stored profile
     * status.
     */
    @Override
    public void getDynamiclinkFailed(String message) {
            showLongToast(message);
            // Reads a fresh user instance here rather than the activity field.
            JUser jUser=JUser.getInstance(this);
            int profileStatus=jUser.getProfileStatus();
            // Status 2, or status 3 with a user id present, goes to FirstTimeActivity with the
            // child-list flag cleared. Statuses 0 and 1, status 3 without a user id, and any other
            // value go to CreateNewChildProfileActivity.
            if (profileStatus==2){
                jUser.setForChildList(false);
                jUser.save(this);
                startActivity(new Intent(this, FirstTimeActivity.class));
                finish();
            }else if(profileStatus==1){
                startActivity(new Intent(InviteActivity.this, CreateNewChildProfileActivity.class));
                finish();
            }else if (profileStatus==0){
                startActivity(new Intent(InviteActivity.this, CreateNewChildProfileActivity.class));
                finish();
            }else if (profileStatus==3){
                if (jUser!=null && jUser.getUserId()!=null  && jUser.getUserId().length()>0){
                    jUser.setForChildList(false);
                    jUser.save(this);
                    startActivity(new Intent(this, FirstTimeActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(InviteActivity.this, CreateNewChildProfileActivity.class));
                    finish();
                }
            }else {
                Intent returnIntent= new Intent(getApplicationContext(),CreateNewChildProfileActivity.class);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(returnIntent);
                finish();
            }
    }

    @Override
    public void acceptInvitationResponse(AcceptInvitationModel model) {
        jUser.setFirstTime(false);
        jUser.save(this);
        isReject=false;
        // refresh the height/weight data in the background
        Data inputData=new Data.Builder().build();
        // Queues a one-time background job with empty input data; it is only queued when
        // WorkManager.getInstance returns non-null.
        OneTimeWorkRequest request=new OneTimeWorkRequest.Builder(WorkManagerFetchAllHeightWeightData.class)
                .setInputData(inputData).build();
        if (WorkManager.getInstance()!=null){
            WorkManager.getInstance().enqueue(request);
        }
        getUserProfileStatus();
    }

    @Override
    public void rejectInvitationResponse(AcceptInvitationModel model) {
        // Set before the status request so that the status-1 branch in getUserDetailsResponse
        // passes rejectInvitationCase.
        isReject=true;
        getUserProfileStatus();
    }

    @Override
    public void getUserDetailsResponse(String responseString) {
        try {
            JSONObject jsonObject=new JSONObject(responseString);
            boolean success=jsonObject.getBoolean("success");
            if (success){
                // The new status is saved to the user record before routing, so later screens read
                // the updated value.
                int profile_status=jsonObject.getJSONObject("data").getInt("profile_status");
                jUser.setProfileStatus(profile_status);
                jUser.save(InviteActivity.this);
                int profileStatus=jUser.getProfileStatus();
                switch (profileStatus){
                    // Status 0 logs a new-user event and opens the create-account screen; 2 and 3
                    // clear the child-list flag and open onboarding; other values stay here.
                    case 0:
                        Utils.logEvent("NEW_USER_FROM_INVITATION","NEW_USER_FROM_INVITATION",null);
                        navigateTo("CREATE_ACCOUNT_SCREEN",null,false,true,false,this);
                        break;
                    case 1:
                        Intent intent= new Intent(InviteActivity.this,CreateNewChildProfileActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this activity's task before child
                        // creation opens; finish follows anyway.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        if (isReject){
                            intent.putExtra("rejectInvitationCase",true);
                        }
                        startActivity(intent);
                        finish();

                        break;
                    case 2:
                    case 3:
                        jUser.setForChildList(false);
                        jUser.save(InviteActivity.this);
                        navigateTo("ON_BOARDING_SCREEN",null,false,true,false,this);
                        break;
                    default:
                        break;
                }
            }
        }catch (JSONException e){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.acceptBtn:
                // On the navigation path the id comes from the parsed JSON. On the link path it
                // comes from the first fetched invitation, so a tap before any detail has arrived
                // sends nothing.
                if (isFromNavigation){
                    PostRequestModel postRequestModel=new PostRequestModel();
                    postRequestModel.auth=jUser.getHeader();
                    postRequestModel.invitationId=invitationId;
                    CommonValueModel commonValueModel=new CommonValueModel();
                    commonValueModel.isShowProgress=true;
                    invitationPresenterImple.callPostApi(this,"acceptInvitation",postRequestModel,commonValueModel);
                }else {
                    if (data!=null && data.size()>0){
                        PostRequestModel postRequestModel=new PostRequestModel();
                        postRequestModel.auth=jUser.getHeader();
                        // The integer id is concatenated into a string to match the navigation
                        // path's invitationId.
                        postRequestModel.invitationId=""+data.get(0).getInvitaionId();
                        CommonValueModel commonValueModel=new CommonValueModel();
                        commonValueModel.isShowProgress=true;
                        invitationPresenterImple.callPostApi(this,"acceptInvitation",postRequestModel,commonValueModel);
                    }
                }

                break;
            case R.id.rejectBtn:
                if (isFromNavigation){
                    PostRequestModel postRequestModel=new PostRequestModel();
                    postRequestModel.auth=jUser.getHeader();
                    postRequestModel.invitationId=invitationId;
                    CommonValueModel commonValueModel=new CommonValueModel();
                    commonValueModel.isShowProgress=true;
                    invitationPresenterImple.callPostApi(this,"rejectInvitation",postRequestModel,commonValueModel);
                }else {
                    if (data!=null && data.size()>0){
                        PostRequestModel postRequestModel=new PostRequestModel();
                        postRequestModel.auth=jUser.getHeader();
                        postRequestModel.invitationId=""+data.get(0).getInvitaionId();
                        CommonValueModel commonValueModel=new CommonValueModel();
                        commonValueModel.isShowProgress=true;
                        invitationPresenterImple.callPostApi(this,"rejectInvitation",postRequestModel,commonValueModel);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user id and auth header with a null value model, unlike the other requests, which
     * pass one that turns on the progress indicator.
     */
    private void getUserProfileStatus() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.userId = jUser.getUserId();
        invitationPresenterImple.callGetApi(this, "userDetail/{user_id}", getRequestModel, null);
    }

    /**
     * Parses the invitation JSON. invitation_id, dob, child_name, gender_id, filename and
     * invite_relationship_id are required, and a missing one throws JSONException and stops
     * filling the screen. The inviter's first and last names use optString, so a missing one
     * becomes an empty string.
     */
    private void setIntentData(String data) {
        try {
            JSONObject jObject = new JSONObject(data);
            int inviteId=jObject.getInt("invitation_id");
            // Assigned before the other reads, so accept and reject still have the id even if a
            // later field is missing.
            invitationId=""+inviteId;
            String dob = jObject.getString("dob");
            String child_name = jObject.getString("child_name");
            int gender_id = jObject.getInt("gender_id");
            String filename = jObject.getString("filename");
            int invite_relationship_id=jObject.getInt("invite_relationship_id");
            String invite_first_name=jObject.optString("invite_first_name");
            String invite_last_name=jObject.optString("invite_last_name");

            String ageTxt="";
            // Same two date formats as setInvitationData, e.g. "20/05/2019" and "2019-05-20" both
            // give 2019, 5, 20. A malformed date throws into the second catch, which skips the
            // rest of the screen setup.
            if (!TextUtils.isEmpty(dob)) {
                if (dob.contains("-")){
                    String actualDate=dob.split(" ")[0];
                    String[] dateOfBirth = actualDate.split("-");
                    ageTxt=Utility.calculateAge(Integer.parseInt(dateOfBirth[0]), Integer.parseInt(dateOfBirth[1]), Integer.parseInt(dateOfBirth[2]));
                }else if (dob.trim().contains("/")) {
                    String[] dateOfBirth = dob.split("/");
                    ageTxt = Utility.calculateAge(Integer.parseInt(dateOfBirth[2]), Integer.parseInt(dateOfBirth[1]), Integer.parseInt(dateOfBirth[0]));
                }
            }

            if ((ageTxt.length()!=0)){
                String dobString="<font color=#363636>"+child_name +"</font><font color=#E0E0E0> | </font>"+
                        "<font color=#363636>"+ageTxt+"</font>";
                childNameTxt.setText(Html.fromHtml(dobString));
            }else
                childNameTxt.setText(child_name);

            int trans_05 = getResources().getColor(R.color.trans_05);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(1f);
            roundingParams.setBorder(trans_05, 1.0f);
            roundingParams.setRoundAsCircle(true);
            childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
            RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl()+filename)
                    .apply(requestOptions).into(childPicImgVw);
            String genderName="";
            switch (gender_id){
                case 4:
                    genderName="son "+child_name;
                    break;
                case 5:
                    genderName="daughter "+child_name;
                    break;
                default:
                    break;
            }
            String first__last_name=invite_first_name+" "+invite_last_name;
            String title=first__last_name+" "+
                    getResources().getString(R.string.invite_title1)+" "
                    +JUtils.getRelationTypeText(invite_relationship_id)
                    +" "+getResources().getString(R.string.invite_title2)+" "+genderName;
            titleTxt.setText(title);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){

        }
    }
}
