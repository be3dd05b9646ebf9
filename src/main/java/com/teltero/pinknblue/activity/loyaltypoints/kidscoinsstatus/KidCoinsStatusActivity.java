/*
 * Shows the child's available coin balance and a list of coin claim records fetched from the
 * server, with a detail sheet for any tapped record. onCreate reads the launch extra, sets up the
 * toolbar, then attaches an adapter that holds the same `data` list this activity fills. The
 * "claimpoint" GET request goes through BaseActivity's getApiCall, and its reply arrives in
 * onSuccess, which parses it, sets the balance text, appends the records and refreshes the
 * adapter. A row tap comes back through OnKidCoinsItemClick, which builds a fresh bottom sheet
 * from `data` at that position and shows it.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinsstatus;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.kidcoinsstatus.KidCoinsStatusModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class KidCoinsStatusActivity extends BaseActivity implements KidCoinsStatusAdapter.onKidCoinsItemClick {
    private String TAG = "dKidCoinsStatusActivity";
    private JUser jUser;
    private RecyclerView rv;
    /**
     * Passed by reference to the adapter, so records appended here become visible once
     * notifyDataSetChanged runs.
     */
    private ArrayList<KidCoinsStatusModel.Datum> data = new ArrayList<>();
    KidCoinsStatusAdapter adapter;
    TextView tvKidCoins;
    BottomSheetDialog bottomSheetDialogTransactionDetails;
    /**
     * Taken from the "coin" intent extra, defaulting to 0 when the extra is absent.
     */
    int points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid_coins_status);
        // Must be set before initView, because initView starts the request and the request reads
        // jUser.getHeader().
        jUser = JUser.getInstance(KidCoinsStatusActivity.this);

        initGetIntent();
        // The toolbar title is blanked and the action-bar title is hidden, so txtHeader is the
        // only visible heading.
        initHeader();
        initView();

    }

    private void initGetIntent() {
        points = getIntent().getIntExtra("coin", 0);
    }

    private void initHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_white_svg));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.kidscoin_status));
    }

    private void initView() {
        tvKidCoins = (TextView) findViewById(R.id.tvKidCoins);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves both as the inflating Context and as the row-click callback.
        adapter = new KidCoinsStatusAdapter(this, data, this);
        rv.setAdapter(adapter);
        // Issued only after the adapter is attached, so the notifyDataSetChanged call in onSuccess
        // has a list to refresh.
        getKidCoinsStatus();
    }

    private void getKidCoinsStatus() {
        showProgress(true, false, false);
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        // The same "claimpoint" string comes back as callTAG, and the switch in onSuccess and
        // onFailure matches on it.
        getApiCall(this, "claimpoint", requestModel, null);
    }

    @Override
    protected void onSuccess(String response, String callTAG, Disposable d, CommonValueModel commonValueModel) {
        super.onSuccess(response, callTAG, d, commonValueModel);
        // Dismissed before the switch, so the progress closes for every tag, including unmatched
        // ones.
        dismissProgress(true);
        switch (callTAG) {
            case "claimpoint":
                Utils.PnBLog(TAG, " resultKidsCoins " + response);
                // A null response, a null parse or an unsuccessful result leaves both the balance
                // text and the list unchanged.
                if (response != null) {
                    KidCoinsStatusModel claimPoint = APIClient.getGsonAsConvert().
                            fromJson(response, KidCoinsStatusModel.class);

                    if (claimPoint != null) {
                        if (claimPoint.isSuccess()) {
                            {
                                // The balance is turned into a string before formatting, because
                                // Utils.getFormatedNumber takes text.
                                tvKidCoins.setText("" + Utils.getFormatedNumber("" + claimPoint.getAvailableLoyaltyPoints()));
                                // Appends to whatever the list already holds rather than replacing
                                // it.
                                data.addAll(claimPoint.getData());
                            }

                        }
                    }

                }
                // Runs for every "claimpoint" reply, even when nothing was added.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String errorMessage, String callTAG, Disposable d, CommonValueModel commonValueModel) {
        super.onFailure(errorMessage, callTAG, d, commonValueModel);
        // On failure only the progress is closed, so the list stays as it was and the balance text
        // is not set.
        dismissProgress(true);
        switch (callTAG) {
            case "claimpoint":
                break;

        }
    }

    /**
     * Each call creates a new dialog and overwrites the field, but does not show it;
     * OnKidCoinsItemClick shows it afterwards.
     */
    public void initializeTransactionDetailsTypBottomBar(int position) {
        bottomSheetDialogTransactionDetails = new BottomSheetDialog(this);
        View sheetViewStartMission = getLayoutInflater().inflate(R.layout.dialog_kc_status, null);
        bottomSheetDialogTransactionDetails.setContentView(sheetViewStartMission);
        sheetViewStartMission.setMinimumHeight(200);
        View parent = (View) sheetViewStartMission.getParent();
        // The sheet container behind the inflated layout is made transparent, so only the layout's
        // own background is drawn.
        parent.setBackgroundColor(Color.TRANSPARENT);
        sheetViewStartMission.findViewById(R.id.ivClose).setOnClickListener(view -> {
            bottomSheetDialogTransactionDetails.cancel();
        });

        TextView tvTitle = (TextView) sheetViewStartMission.findViewById(R.id.tvTitle);
        TextView tvTransactionId = (TextView) sheetViewStartMission.findViewById(R.id.tvTransactionId);
        TextView tvCourse = (TextView) sheetViewStartMission.findViewById(R.id.tvCourse);
        TextView tvComment = (TextView) sheetViewStartMission.findViewById(R.id.tvComment);
        TextView btnSuccessFailed = (TextView) sheetViewStartMission.findViewById(R.id.btnSuccessFailed);
        TextView tvPoints = (TextView) sheetViewStartMission.findViewById(R.id.tvPoints);
        TextView tvDateTime = (TextView) sheetViewStartMission.findViewById(R.id.tvDateTime);
        TextView tvNeedHelp = (TextView) sheetViewStartMission.findViewById(R.id.tvNeedHelp);

        tvNeedHelp.setText("Need help ? Email us at " + jUser.getFaqEmail());

        // Fields are filled only when records exist; position is expected to index this same list,
        // since the adapter reports positions from it.
        if (data != null && data.size() > 0) {
            // Keeps only the text before the first space of createdAt (the date part of a "date
            // time" value) before converting it for display.
            tvDateTime.setText(Utils.convertDateIntoExpiry(data.get(position).getCreatedAt().split(" ")[0]));
            tvTransactionId.setText("Transaction ID : " + data.get(position).getId());
            // Empty course and comment rows are hidden. Their text is still assigned below, so a
            // hidden view simply holds empty text.
            if (TextUtils.isEmpty(data.get(position).getCourseName())) {
                tvCourse.setVisibility(View.GONE);
            } else {
                tvCourse.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.get(position).getComment())) {
                tvComment.setVisibility(View.GONE);
            } else {
                tvComment.setVisibility(View.VISIBLE);
            }
            tvComment.setText(data.get(position).getComment());
            tvCourse.setText(data.get(position).getCourseName());
            tvTitle.setText(data.get(position).getClaimTypeName());
            // The status text picks the label, badge background and points colour: "Approved"
            // shows Success, "Reject" shows Rejected and "Pending" shows In Review. Any other
            // status leaves the points and badge as the layout defines them.
            if (TextUtils.equals("Approved", data.get(position).getStatus())) {
                tvPoints.setText(Utils.getFormatedNumber("" + data.get(position).getLoyaltyPoint()) + " Coins");
                tvPoints.setTextColor(getResources().getColor(R.color.color_4CAF50));
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_success_kc);
                btnSuccessFailed.setText("Success");
            } else if (TextUtils.equals("Reject", data.get(position).getStatus())) {
                tvPoints.setText(Utils.getFormatedNumber("" + data.get(position).getLoyaltyPoint()) + " Coins");
                tvPoints.setTextColor(getResources().getColor(R.color.color_EA2F2F));
                btnSuccessFailed.setText("Rejected");
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_failed_kc);
            } else if (TextUtils.equals("Pending", data.get(position).getStatus())) {
                tvPoints.setText(Utils.getFormatedNumber("" + data.get(position).getLoyaltyPoint()) + " Coins");
                tvPoints.setTextColor(getResources().getColor(R.color.color_FD863C));
                btnSuccessFailed.setText("In Review");
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_pending_kc);
            }
        }
    }

    @Override
    public void OnKidCoinsItemClick(int position) {
        initializeTransactionDetailsTypBottomBar(position);
        if (bottomSheetDialogTransactionDetails != null) {
            bottomSheetDialogTransactionDetails.show();
        }

    }
}
