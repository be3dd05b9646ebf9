/*
 * Shows a loyalty-point transaction history and lets the user switch between four time periods.
 * onCreate builds the toolbar and views, prepares a reusable period-picker bottom sheet, and then
 * requests the history through getApiCall. onSuccess parses the JSON, keeps the whole response in
 * modelGlobal, and fills dataChild with display rows for the "all" period. Picking a period calls
 * updateTransactionData, which rebuilds dataChild from modelGlobal without a new request. Tapping
 * a row opens a details sheet read from dataChild at that position, and every change to dataChild
 * is followed by setErrorMessage and adapter.notifyDataSetChanged.
 */
package com.teltero.pinknblue.activity.loyaltypoints.transactionhistory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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
import com.teltero.pinknblue.servermanager.responsemodel.kctransactionhistory.KCTransactionHistoryModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Listens for clicks on the period selector row through View.OnClickListener, and for row taps
 * through the adapter's OnKCTransactionItemClick callback.
 */
public class KCTransactionHistoryActivity extends BaseActivity implements View.OnClickListener, KCTransactionHistoryAdapter.OnKCTransactionItemClick {

    /**
     * Supplies the auth header for the history request and the FAQ email shown in the details
     * sheet.
     */
    private JUser jUser;
    private TextView tvKidCoins, tvOpeningBalance, tvClosingBalance, tvTransactionDisplayType,tvError;
    private LinearLayout llMain,llTransactionDisplayType;
    private RecyclerView rv;
    private KCTransactionHistoryAdapter adapter;
    private ArrayList<KCTransactionHistoryModel> dataMain = new ArrayList<>();
    /**
     * The rows the adapter displays. The adapter receives this instance, and the code only changes
     * it in place with clear and add, then calls notifyDataSetChanged; it never assigns a new list
     * to this field.
     */
    private ArrayList<KCTransactionHistoryDisplayModel> dataChild = new ArrayList<>();
    /**
     * Built once in onCreate and shown again on each tap of the period selector, so its radio
     * selection persists between openings.
     */
    BottomSheetDialog bottomSheetDialogTransactionType;
    /**
     * Rebuilt on every row tap, so each opening shows the tapped row's values.
     */
    BottomSheetDialog bottomSheetDialogTransactionDetails;
    /**
     * Null until a successful response is parsed; period switching reads only from this object.
     */
    KCTransactionHistoryModel modelGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in the init methods below.
        setContentView(R.layout.activity_k_c_transaction_history);
        jUser = JUser.getInstance(this);
        initHeader();
        // initView must run before the request is sent, because onSuccess writes to the text views
        // and the adapter that it creates.
        initView();
        initializeTransactionTypBottomBar();
        // Sent last, so that the views, adapter and period sheet all exist when the response
        // arrives.
        getTransactionHistory();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action-bar title is hidden, and the screen title is shown in the custom txtHeader
        // view instead.
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_white_svg));
        // The back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.transaction_history));
    }

    private void initView() {
        llMain = findViewById(R.id.llMain);
        tvError = findViewById(R.id.tvError);
        llTransactionDisplayType = findViewById(R.id.llTransactionDisplayType);
        tvTransactionDisplayType = findViewById(R.id.tvTransactionDisplayType);
        tvKidCoins = findViewById(R.id.tvKidCoins);
        tvOpeningBalance = findViewById(R.id.tvOpeningBalance);
        tvClosingBalance = findViewById(R.id.tvClosingBalance);
        rv = findViewById(R.id.rv);
        // The adapter is bound to dataChild and to this activity as its row-click callback.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KCTransactionHistoryAdapter(this, dataChild, this);
        rv.setAdapter(adapter);
        // Only this row is registered with onClick, which opens the period sheet.
        llTransactionDisplayType.setOnClickListener(this);
    }

    /**
     * Sends a GET carrying only the auth header. The endpoint string also serves as the apiName
     * that onSuccess and onFailure switch on, so all three places must use the same text.
     */
    private void getTransactionHistory() {
        // The progress indicator is dismissed in both onSuccess and onFailure.
        showProgress(true, false, false);
        GetRequestModel rm = new GetRequestModel();
        rm.auth = jUser.getHeader();
        getApiCall(this, "loyaltypoint/loyaltytransaction", rm, null);
    }

    /**
     * Handles responses for every request routed through the base class, and acts only when
     * apiName matches the history endpoint.
     */
    @Override
    protected void onSuccess(String strResponse, String apiName, Disposable d, CommonValueModel commonValueModel) {
        super.onSuccess(strResponse, apiName, d, commonValueModel);
        // Dismissed before the switch, so the indicator also closes for a response with any other
        // apiName.
        dismissProgress(true);
        switch (apiName) {
            case "loyaltypoint/loyaltytransaction":
                // A null body skips everything below, including setErrorMessage, so the views stay
                // as they were.
                if (strResponse != null) {
                    KCTransactionHistoryModel model = APIClient.getGsonAsConvert().fromJson(strResponse, KCTransactionHistoryModel.class);
                    // When the parse fails or success is false, no text is set, but
                    // setErrorMessage still runs. With dataChild empty, that hides llMain and
                    // shows tvError.
                    if (model != null && model.isSuccess()) {
                        // Saved so that updateTransactionData can switch periods from this same
                        // response.
                        modelGlobal = model;
                        // Adding "" turns the number into the String that Utils.getFormatedNumber
                        // takes. The trailing space separates the value from whatever follows it
                        // in the layout.
                        tvKidCoins.setText(Utils.getFormatedNumber(model.getAvailableLoyaltyPoints() + "") + " ");
                        // The balances come from the "all" period because "All" is the period
                        // shown first.
                        tvOpeningBalance.setText(Utils.getFormatedNumber(model.getData().getAll().getOpeningBalance() + "") + " Kidcoins");
                        tvClosingBalance.setText(Utils.getFormatedNumber(model.getData().getAll().getClosingBalance() + "") + " Kidcoins");
                        // The loop below adds no rows when getTransaction() of the "all" period
                        // is null, like updateTransactionData, which checks it first.
                        dataMain.add(model);
                        for (int i = 0; model.getData().getAll().getTransaction() != null && i < model.getData().getAll().getTransaction().size(); i++) {
                            KCTransactionHistoryDisplayModel modelChild = new KCTransactionHistoryDisplayModel();
                            modelChild.setActivityId(model.getData().getAll().getTransaction().get(i).getActivityId());
                            modelChild.setActivityName(model.getData().getAll().getTransaction().get(i).getActivityName());
                            // The expiry-time field of the display row is filled from createdAt,
                            // so the date in the details sheet is the creation time.
                            modelChild.setExpiryTime(model.getData().getAll().getTransaction().get(i).getCreatedAt());
                            modelChild.setId(model.getData().getAll().getTransaction().get(i).getId());
                            modelChild.setLoyaltyPoint(model.getData().getAll().getTransaction().get(i).getLoyaltyPoint());
                            modelChild.setOperationType(model.getData().getAll().getTransaction().get(i).getOperationType());
                            modelChild.setReason(model.getData().getAll().getTransaction().get(i).getReason());
                            modelChild.setStatus(model.getData().getAll().getTransaction().get(i).getStatus());
                            modelChild.setUserId(model.getData().getAll().getTransaction().get(i).getUserId());
                            modelChild.setRedemptionRequestStatus(model.getData().getAll().getTransaction().get(i).getRedemptionRequestStatus());
                            // Rows are appended without clearing dataChild first.
                            dataChild.add(modelChild);
                        }
                    }
                    // Runs after the rows are built, so the list or error view matches the final
                    // row count.
                    setErrorMessage();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onFailure(String strResponse, String apiName, Disposable disposableObserver, CommonValueModel commonValueModel) {
        super.onFailure(strResponse, apiName, disposableObserver, commonValueModel);
        dismissProgress(true);
        switch (apiName) {
            case "loyaltypoint/loyaltytransaction":
                break;
        }
    }

    /**
     * Inflates the same layout as the period sheet into an AlertDialog. The dialog sits at the
     * bottom of the screen on a transparent window, and cannot be dismissed by back press or an
     * outside touch, so only ivClose closes it.
     */
    protected void showTransactionTypeDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_kc_transcation_display_type, null);
        builder.setView(dialogView);
        AlertDialog adCreate = builder.create();
        // getWindow is used after create(), once the dialog has a window to style.
        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.getWindow().setGravity(Gravity.BOTTOM);
        adCreate.setCanceledOnTouchOutside(false);
        adCreate.setCancelable(false);
        ImageView ivClose = dialogView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adCreate.dismiss();
            }
        });
        adCreate.show();
    }

    /**
     * Builds the period-picker sheet once. Its radio listener updates the label, closes the sheet
     * and rebuilds the list for the chosen period.
     */
    public void initializeTransactionTypBottomBar() {
        bottomSheetDialogTransactionType = new BottomSheetDialog(this);
        View sheetViewTransactionType = getLayoutInflater().inflate(R.layout.dialog_kc_transcation_display_type, null);
        bottomSheetDialogTransactionType.setContentView(sheetViewTransactionType);
        // The minimum height is 200 pixels. The next line reaches the sheet's container view,
        // which exists only after setContentView. It clears that container's background so the
        // layout's own background shows through; run earlier, getParent would return null and the
        // call would throw.
        sheetViewTransactionType.setMinimumHeight(200);
        ((View) sheetViewTransactionType.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Cancels the sheet without changing the selection.
        sheetViewTransactionType.findViewById(R.id.ivClose).setOnClickListener(view -> bottomSheetDialogTransactionType.cancel());

        RadioGroup radioGroupTransactionView = sheetViewTransactionType.findViewById(R.id.rgViewType);
        RadioButton rbAll = sheetViewTransactionType.findViewById(R.id.rbAll);
        RadioButton rbLastWeek = sheetViewTransactionType.findViewById(R.id.rbLastWeek);
        RadioButton rbLastMonth = sheetViewTransactionType.findViewById(R.id.rbLastMonth);
        RadioButton rb6Months = sheetViewTransactionType.findViewById(R.id.rbLast6Months);
        // A RadioGroup reports only changes of the checked button, so picking the option that is
        // already selected does not rebuild the list. Each branch sets the label text, cancels the
        // sheet, and passes the matching UpdateType key.
        radioGroupTransactionView.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbAll) {
                bottomSheetDialogTransactionType.cancel();
                tvTransactionDisplayType.setText("All");
                updateTransactionData(UpdateType.TYPE_ALL);
            } else if (checkedId == R.id.rbLastWeek) {
                tvTransactionDisplayType.setText("Last Week");
                bottomSheetDialogTransactionType.cancel();
                updateTransactionData(UpdateType.TYPE_LAST_WEEK);
            } else if (checkedId == R.id.rbLastMonth) {
                tvTransactionDisplayType.setText("Last Month");
                bottomSheetDialogTransactionType.cancel();
                updateTransactionData(UpdateType.TYPE_LAST_MONTH);
            } else if (checkedId == R.id.rbLast6Months) {
                tvTransactionDisplayType.setText("Last 6 Months");
                bottomSheetDialogTransactionType.cancel();
                updateTransactionData(UpdateType.TYPE_LAST_SIX_MONTH);
            }
        });
    }

    /**
     * String keys that updateTransactionData compares with TextUtils.equals. Any other string
     * matches no branch, and the list is then left cleared.
     */
    public interface UpdateType{
        String TYPE_ALL = "all";
        String TYPE_LAST_WEEK = "last_week";
        String TYPE_LAST_MONTH = "last_month";
        String TYPE_LAST_SIX_MONTH = "last_six_month";
    }

    /**
     * Builds a fresh details sheet for the row at position. position must be a valid index into
     * dataChild as it is now, that is, within the currently selected period. The size check below
     * rejects only an empty list.
     */
    public void initializeTransactionDetailsTypBottomBar(int position) {
        bottomSheetDialogTransactionDetails = new BottomSheetDialog(this);
        View sheetViewTransactionType = getLayoutInflater().inflate(R.layout.dislog_kc_transaction_details, null);
        bottomSheetDialogTransactionDetails.setContentView(sheetViewTransactionType);
        sheetViewTransactionType.setMinimumHeight(200);
        ((View) sheetViewTransactionType.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Same container and close handling as the period sheet. The background line above again
        // depends on setContentView having run first.
        sheetViewTransactionType.findViewById(R.id.ivClose).setOnClickListener(view -> bottomSheetDialogTransactionDetails.cancel());

        TextView tvTransactionId = sheetViewTransactionType.findViewById(R.id.tvTransactionId);
        TextView tvTitle = sheetViewTransactionType.findViewById(R.id.tvTitle);
        TextView btnSuccessFailed = sheetViewTransactionType.findViewById(R.id.btnSuccessFailed);
        TextView tvPoints = sheetViewTransactionType.findViewById(R.id.tvPoints);
        TextView tvDateTime = sheetViewTransactionType.findViewById(R.id.tvDateTime);
        TextView tvNeedHelp = sheetViewTransactionType.findViewById(R.id.tvNeedHelp);

        // The help line is filled in before the row check, so it shows even when no row data is
        // set.
        tvNeedHelp.setText("Need help ? Email us at "+jUser.getFaqEmail());


        if (dataChild != null && dataChild.size() > 0) {
            // Only the text before the first space is passed on. For example, "A B" becomes "A",
            // and a value with no space is passed whole.
            tvDateTime.setText(Utils.convertDateIntoExpiry(dataChild.get(position).getExpiryTime().split(" ")[0]));
            tvTitle.setText(dataChild.get(position).getActivityName());
            tvTransactionId.setText("Transaction ID :  " + dataChild.get(position).getId());
            // Status is matched exactly and case-sensitively. A status other than these three
            // leaves the points, colour and badge as the layout defines them.
            if (TextUtils.equals("Earned", dataChild.get(position).getStatus())) {
                // Earned points get a "+ " prefix, a green colour and a visible "Success" badge.
                // Redeem and Expired use "- " and red.
                tvPoints.setText("+ "+Utils.getFormatedNumber(dataChild.get(position).getLoyaltyPoint())+" Coins");
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_success_kc);
                btnSuccessFailed.setText("Success");
                btnSuccessFailed.setVisibility(View.VISIBLE);
                tvPoints.setTextColor(getResources().getColor(R.color.color_4CAF50));
            } else if (TextUtils.equals("Redeem", dataChild.get(position).getStatus())) {
                tvPoints.setText("- "+Utils.getFormatedNumber(dataChild.get(position).getLoyaltyPoint())+" Coins");
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_success_kc);
                btnSuccessFailed.setText("Success");
                btnSuccessFailed.setVisibility(View.VISIBLE);
                tvPoints.setTextColor(getResources().getColor(R.color.color_EA2F2F));

            } else if (TextUtils.equals("Expired", dataChild.get(position).getStatus())) {
                // Expired rows get the failed label and background, but the badge stays hidden.
                btnSuccessFailed.setText("Failed");
                btnSuccessFailed.setVisibility(View.GONE);
                tvPoints.setText("- "+Utils.getFormatedNumber(dataChild.get(position).getLoyaltyPoint())+" Coins");
                btnSuccessFailed.setBackgroundResource(R.drawable.bg_failed_kc);
                btnSuccessFailed.setVisibility(View.GONE);
                tvPoints.setTextColor(getResources().getColor(R.color.color_EA2F2F));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llTransactionDisplayType) {
            // The sheet is created in onCreate, so this check matters only if onClick runs before
            // initialization.
            if (bottomSheetDialogTransactionType != null) {
                bottomSheetDialogTransactionType.show();
            }
        }
    }

    /**
     * Adapter callback. The position is passed straight through as an index into dataChild.
     */
    @Override
    public void OnKCTransactionItemClicked(int position) {
        initializeTransactionDetailsTypBottomBar(position);
        // Always true right after the call above, since that call assigns a new sheet.
        if (bottomSheetDialogTransactionDetails != null) {
            bottomSheetDialogTransactionDetails.show();
        }
    }

    /**
     * Rebuilds dataChild for one period of modelGlobal and updates the two balance views. Each of
     * the four branches copies the same ten fields per transaction, taking the expiry time from
     * createdAt. Example: choosing "Last Week" clears the list, sets the balances from
     * getLastWeek(), and adds one row per entry in its transaction list.
     */
    private void updateTransactionData(String updateType) {
        // Before a successful response has arrived, the list is neither cleared nor refilled, and
        // only the visibility refresh below runs.
        if (modelGlobal != null && modelGlobal.isSuccess()) {
            // Cleared before the key is matched, so an unrecognised key or a null or empty
            // transaction list leaves the list empty, and setErrorMessage then shows tvError.
            dataChild.clear();
            if (TextUtils.equals(UpdateType.TYPE_ALL, updateType)) {
                tvOpeningBalance.setText(modelGlobal.getData().getAll().getOpeningBalance() + " Kidcoins");
                tvClosingBalance.setText(modelGlobal.getData().getAll().getClosingBalance() + " Kidcoins");
                if (modelGlobal.getData().getAll().getTransaction() != null && modelGlobal.getData().getAll().getTransaction().size() > 0) {
                    for (int i = 0; i < modelGlobal.getData().getAll().getTransaction().size(); i++) {
                        KCTransactionHistoryDisplayModel modelChild = new KCTransactionHistoryDisplayModel();
                        modelChild.setActivityId(modelGlobal.getData().getAll().getTransaction().get(i).getActivityId());
                        modelChild.setActivityName(modelGlobal.getData().getAll().getTransaction().get(i).getActivityName());
                        modelChild.setExpiryTime(modelGlobal.getData().getAll().getTransaction().get(i).getCreatedAt());
                        modelChild.setId(modelGlobal.getData().getAll().getTransaction().get(i).getId());
                        modelChild.setLoyaltyPoint(modelGlobal.getData().getAll().getTransaction().get(i).getLoyaltyPoint());
                        modelChild.setOperationType(modelGlobal.getData().getAll().getTransaction().get(i).getOperationType());
                        modelChild.setReason(modelGlobal.getData().getAll().getTransaction().get(i).getReason());
                        modelChild.setStatus(modelGlobal.getData().getAll().getTransaction().get(i).getStatus());
                        modelChild.setUserId(modelGlobal.getData().getAll().getTransaction().get(i).getUserId());
                        modelChild.setRedemptionRequestStatus(modelGlobal.getData().getAll().getTransaction().get(i).getRedemptionRequestStatus());
                        dataChild.add(modelChild);
                    }
                }
            } else if (TextUtils.equals(UpdateType.TYPE_LAST_WEEK, updateType)) {
                // Each period after "all" reads its own object from getData(): last week here,
                // then last month and last six months below.
                tvOpeningBalance.setText(modelGlobal.getData().getLastWeek().getOpeningBalance() + " Kidcoins");
                tvClosingBalance.setText(modelGlobal.getData().getLastWeek().getClosingBalance() + " Kidcoins");
                if (modelGlobal.getData().getLastWeek().getTransaction() != null && modelGlobal.getData().getLastWeek().getTransaction().size() > 0) {
                    for (int i = 0; i < modelGlobal.getData().getLastWeek().getTransaction().size(); i++) {
                        KCTransactionHistoryDisplayModel modelChild = new KCTransactionHistoryDisplayModel();
                        modelChild.setActivityId(modelGlobal.getData().getLastWeek().getTransaction().get(i).getActivityId());
                        modelChild.setActivityName(modelGlobal.getData().getLastWeek().getTransaction().get(i).getActivityName());
                        modelChild.setExpiryTime(modelGlobal.getData().getLastWeek().getTransaction().get(i).getCreatedAt());
                        modelChild.setId(modelGlobal.getData().getLastWeek().getTransaction().get(i).getId());
                        modelChild.setLoyaltyPoint(modelGlobal.getData().getLastWeek().getTransaction().get(i).getLoyaltyPoint());
                        modelChild.setOperationType(modelGlobal.getData().getLastWeek().getTransaction().get(i).getOperationType());
                        modelChild.setReason(modelGlobal.getData().getLastWeek().getTransaction().get(i).getReason());
                        modelChild.setStatus(modelGlobal.getData().getLastWeek().getTransaction().get(i).getStatus());
                        modelChild.setUserId(modelGlobal.getData().getLastWeek().getTransaction().get(i).getUserId());
                        modelChild.setRedemptionRequestStatus(modelGlobal.getData().getLastWeek().getTransaction().get(i).getRedemptionRequestStatus());
                        dataChild.add(modelChild);
                    }
                }
            } else if (TextUtils.equals(UpdateType.TYPE_LAST_MONTH, updateType)) {
                tvOpeningBalance.setText(modelGlobal.getData().getLastMonth().getOpeningBalance() + " Kidcoins");
                tvClosingBalance.setText(modelGlobal.getData().getLastMonth().getClosingBalance() + " Kidcoins");
                if (modelGlobal.getData().getLastMonth().getTransaction() != null && modelGlobal.getData().getLastMonth().getTransaction().size() > 0) {
                    for (int i = 0; i < modelGlobal.getData().getLastMonth().getTransaction().size(); i++) {
                        KCTransactionHistoryDisplayModel modelChild = new KCTransactionHistoryDisplayModel();
                        modelChild.setActivityId(modelGlobal.getData().getLastMonth().getTransaction().get(i).getActivityId());
                        modelChild.setActivityName(modelGlobal.getData().getLastMonth().getTransaction().get(i).getActivityName());
                        modelChild.setExpiryTime(modelGlobal.getData().getLastMonth().getTransaction().get(i).getCreatedAt());
                        modelChild.setId(modelGlobal.getData().getLastMonth().getTransaction().get(i).getId());
                        modelChild.setLoyaltyPoint(modelGlobal.getData().getLastMonth().getTransaction().get(i).getLoyaltyPoint());
                        modelChild.setOperationType(modelGlobal.getData().getLastMonth().getTransaction().get(i).getOperationType());
                        modelChild.setReason(modelGlobal.getData().getLastMonth().getTransaction().get(i).getReason());
                        modelChild.setStatus(modelGlobal.getData().getLastMonth().getTransaction().get(i).getStatus());
                        modelChild.setUserId(modelGlobal.getData().getLastMonth().getTransaction().get(i).getUserId());
                        modelChild.setRedemptionRequestStatus(modelGlobal.getData().getLastMonth().getTransaction().get(i).getRedemptionRequestStatus());
                        dataChild.add(modelChild);
                    }
                }
            }else if (TextUtils.equals(UpdateType.TYPE_LAST_SIX_MONTH, updateType)) {
                // The six-month branch matches UpdateType.TYPE_LAST_SIX_MONTH, the key sent by the
                // rbLast6Months button.
                tvOpeningBalance.setText(modelGlobal.getData().getLastSixMonth().getOpeningBalance() + " Kidcoins");
                tvClosingBalance.setText(modelGlobal.getData().getLastSixMonth().getClosingBalance() + " Kidcoins");
                if (modelGlobal.getData().getLastSixMonth().getTransaction() != null && modelGlobal.getData().getLastSixMonth().getTransaction().size() > 0) {
                    for (int i = 0; i < modelGlobal.getData().getLastSixMonth().getTransaction().size(); i++) {
                        KCTransactionHistoryDisplayModel modelChild = new KCTransactionHistoryDisplayModel();
                        modelChild.setActivityId(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getActivityId());
                        modelChild.setActivityName(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getActivityName());
                        modelChild.setExpiryTime(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getCreatedAt());
                        modelChild.setId(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getId());
                        modelChild.setLoyaltyPoint(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getLoyaltyPoint());
                        modelChild.setOperationType(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getOperationType());
                        modelChild.setReason(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getReason());
                        modelChild.setStatus(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getStatus());
                        modelChild.setUserId(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getUserId());
                        modelChild.setRedemptionRequestStatus(modelGlobal.getData().getLastSixMonth().getTransaction().get(i).getRedemptionRequestStatus());
                        dataChild.add(modelChild);
                    }
                }
            }
        }
        // Runs on every path, including when modelGlobal is null, so the visibility always matches
        // the current row count.
        setErrorMessage();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the list container when dataChild has at least one row, and otherwise hides it and
     * shows tvError. The same rule applies to zero rows, whatever the reason for them.
     */
    private void setErrorMessage() {
        if (dataChild.size() > 0) {
            llMain.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }
}
