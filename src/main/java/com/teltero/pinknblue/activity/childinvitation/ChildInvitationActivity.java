/*
 * Lists child invitations sent to the signed-in user's mobile number and opens an invite screen
 * for a tapped entry. If the stored user has no mobile number, it first requests the user's
 * details, saves the returned phone and only then loads the invitation list. Both requests go
 * through the inherited getApiCall. Their responses come back to onSuccess, which tells them apart
 * by the same path string that was passed in the request. The activity's data list is the same
 * object the adapter shows, so filling it and calling notifyDataSetChanged is how new rows appear.
 */
package com.teltero.pinknblue.activity.childinvitation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.UserDetailsModel;
import com.teltero.pinknblue.servermanager.responsemodel.childinvite.ChildInviteModel;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ChildInvitationActivity extends BaseActivity implements ChildInvitationAdapter.onChildItemClick {

    private TextView txtHeader;
    private RecyclerView rv;
    /**
     * Shared with the adapter by reference; it is only appended to and never replaced, so the
     * adapter keeps seeing its contents.
     */
    ArrayList<ChildInviteModel.Datum> data = new ArrayList<>();
    ChildInvitationAdapter adapter;
    private TextView tvError;
    JUser jUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_invitation);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, true, false);
        // initView must run before the branch below, which uses tvError and rv and relies on the
        // adapter being attached.
        initView();
        // Without a mobile number the invite lookup has nothing to key on, so the error view is
        // shown while user details are fetched.
        if(jUser.getMobileNumber() == null || TextUtils.isEmpty(jUser.getMobileNumber())){
            tvError.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            getUserDetails();
        }else{
            getChildInviteList();
        }

    }

    private void getUserDetails() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.userId = jUser.getUserId();
        // The path string here must match the case label in onSuccess, or the response is not
        // handled.
        getApiCall(this,"userDetail/{user_id}",getRequestModel,null);
    }

    private void initView() {
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Child Invitation");
        tvError = findViewById(R.id.tvError);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChildInvitationAdapter(this, data, this);
        rv.setAdapter(adapter);
    }

    private void getChildInviteList() {
        // The progress shown here is dismissed at the start of onSuccess or onFailure.
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.mobileNo = jUser.getMobileNumber();
        getApiCall(this, "invited/user/{mobileNo}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String responseValue, String strPath, Disposable request, CommonValueModel requestType) {
        dismissProgress(true);
        switch (strPath) {
            case "invited/user/{mobileNo}":
                if (responseValue != null){
                    ChildInviteModel inviteModel = APIClient.getGsonAsConvert().fromJson(responseValue, ChildInviteModel.class);
                    // Only a successful, non-empty list adds rows; a failed, null or empty result
                    // shows the error text instead.
                    if (inviteModel != null && inviteModel.isSuccess() && inviteModel.getData() != null && inviteModel.getData().size() > 0) {
                        data.addAll(inviteModel.getData());
                        if(data.size() >0){
                            tvError.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                }
               // Runs even for a null response, so the list redraws with whatever data already
               // holds.
               adapter.notifyDataSetChanged();
                break;
            case "userDetail/{user_id}":
                if (responseValue != null) {
                    UserDetailsModel detailsModel = APIClient.getGsonAsConvert().fromJson(responseValue, UserDetailsModel.class);
                    if (detailsModel != null && detailsModel.getSuccess()) {
                        // The fetched phone is saved into the stored user, and the mobile number
                        // is then checked again. If it is still empty the error view stays;
                        // otherwise the invite list is requested with it.
                        jUser.phone = detailsModel.getData().getPhone();
                        jUser.save(this);
                        if(jUser.getMobileNumber() == null || TextUtils.isEmpty(jUser.getMobileNumber())){
                            tvError.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }else{
                            getChildInviteList();
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void onFailure(String errorValue, String strPath, Disposable request, CommonValueModel requestType) {
        // Progress is dismissed for any failing path; no path gets extra handling.
        dismissProgress(true);
        switch (strPath) {
            case "invited/user/{mobileNo}":
                break;
        }
    }

    @Override
    public void OnChildItemClicked(int position) {
        // The position comes from the adapter over this same list, so it indexes data directly.
        ChildInviteModel.Datum datum = data.get(position);
        Intent intent = new Intent(this, InviteActivity.class);
        intent.putExtra("isFromNavigation", true);
        // The whole entry travels as a JSON string under "invite_data", alongside
        // "isFromNavigation" set to true.
        intent.putExtra("invite_data", new Gson().toJson(datum));
        startActivity(intent);
    }
}
