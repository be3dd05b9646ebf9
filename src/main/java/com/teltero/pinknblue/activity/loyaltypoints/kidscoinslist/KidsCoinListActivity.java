/*
 * Shows a user's kid-coins summary as one RecyclerView list and routes taps in that list to
 * related screens. Each time the screen resumes, it empties the list and requests the
 * "loyaltyInfo" data with the user's auth header. onSuccess then turns each server section into a
 * LoyaltyPointDisplayModel row, typed 0 to 4, for KidsCoinListAdapter. The adapters call back into
 * the three click interfaces implemented here, and some targets show a sign-up dialog for profile
 * status 7 instead. The header's coin balance and the outcome of the redeem and claim screens are
 * kept in fields: the balance goes to the claim-status screen, and the outcome decides the result
 * returned when the screen closes.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.loyaltypoints.LoyalPointsHelpActivity;
import com.teltero.pinknblue.activity.loyaltypoints.faq.FAQKidsCoinsActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kccalculator.KidCoinsCalculatorActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterearninfo.KCEarningInfoAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.adapterloyaltyfeatures.KCLoyaltyFeaturesAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.EarningInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.ExpiryInfoDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.model.LoyaltyFeatureDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinsstatus.KidCoinsStatusActivity;
import com.teltero.pinknblue.activity.loyaltypoints.klaimkidcoins.ClaimKidCoinsActivity;
import com.teltero.pinknblue.activity.loyaltypoints.redeemcoins.RedeemKidsCoinsActivity;
import com.teltero.pinknblue.activity.loyaltypoints.transactionhistory.KCTransactionHistoryActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.loyalpoint.LoyaltyPointModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Implements the row adapter's callbacks and those of the earning and feature inner adapters, so
 * every tap in the list lands in this activity.
 */
public class KidsCoinListActivity extends BaseActivity implements KCLoyaltyFeaturesAdapter.onLoyaltyFeatureItemClick, KidsCoinListAdapter.onKidCoinsListItemCLick, KCEarningInfoAdapter.onKCEarningItemClick {
    /**
     * Log tag used for the raw response log in onSuccess.
     */
    private String TAG = "dKidsCoinListActivity";


    RecyclerView rv;
    KidsCoinListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference. onSuccess only appends to it, so it is
     * cleared on each resume before a new fetch.
     */
    ArrayList<LoyaltyPointDisplayModel> data = new ArrayList<>();
    /**
     * Read from the "isFromHome" intent extra, false when absent. Together with isFromClaim it
     * decides whether closing the screen sets a result.
     */
    private boolean isFromHome;
    /**
     * Set when a screen started with request code 1 (redeem or claim) returns RESULT_OK. Once
     * true, it stays true for the life of this activity.
     */
    private boolean isFromClaim = false;
    JUser jUser;
    /**
     * Coin balance from the last Heading section parsed. It is 0 until one arrives and is passed
     * to the claim-status screen as the "coin" extra.
     */
    int availableCoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_coin_list);
        // The user object is loaded here before onResume runs, because the fetch there reads its
        // auth header.
        jUser = JUser.getInstance(this);
        initGetIntent();
        initView();
    }

    private void initGetIntent() {
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
    }

    /**
     * The adapter gets the same data list this activity fills later, plus this activity as its
     * click listener. Any change to data needs a notify call before it shows.
     */
    private void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KidsCoinListAdapter(this, data, this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows' inner lists send their clicks through this static field, so the screen in
        // front takes it back; onDestroy lets it go.
        KidsCoinListAdapter.kidsCoinListActivity = this;
        // Emptying and notifying before the fetch keeps rows from the previous load from doubling
        // up, since onSuccess only appends.
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getLoyaltyPointsList();
    }

    @Override
    public void onDestroy() {
        if (KidsCoinListAdapter.kidsCoinListActivity == this) {
            KidsCoinListAdapter.kidsCoinListActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Shows progress and issues the request under the "loyaltyInfo" tag, which is the tag
     * onSuccess and onFailure switch on. The request carries only the user's auth header.
     */
    private void getLoyaltyPointsList() {
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getApiCall(this, "loyaltyInfo", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String serverData, String tag, Disposable dis, CommonValueModel commonValueModel) {
        super.onSuccess(serverData, tag, dis, commonValueModel);
        // Progress is dismissed before the tag switch, so it closes for every tag, handled or not.
        dismissProgress(true);
        switch (tag) {
            case "loyaltyInfo":
                Utils.PnBLog(TAG, "resultLoyalty : " + serverData);

                // A null body, or a response whose success flag is false, adds no rows. The notify
                // below still runs, leaving the list empty after the clear in onResume.
                if (serverData != null) {
                    // Parsed into LoyaltyPointModel with the shared Gson instance from APIClient.
                    LoyaltyPointModel loyaltyPointModel = APIClient.getGsonAsConvert().fromJson(serverData, LoyaltyPointModel.class);
                    if (loyaltyPointModel != null && loyaltyPointModel.isSuccess()) {

                        // Sections are handled in server order, so rows appear in the order of the
                        // data array. Example: Heading, FAQHelp, reject gives two rows, types 0
                        // and 4, and stores the FAQ email.
                        for (int k = 0; k < loyaltyPointModel.getData().size(); k++) {

                            final String type = loyaltyPointModel.getData().get(k).getType();
                            // Maps the server's section name to a local case number. A name
                            // matching no ListType constant keeps -1, so no case below runs and
                            // that section is skipped.
                            int index = -1;
                            switch (type) {
                                case ListType.TYPE_HEADING:
                                    index = 0;
                                    break;
                                case ListType.TYPE_EARNING:
                                    index = 1;
                                    break;
                                case ListType.TYPE_LOYALTY_FEATURE:
                                    index = 2;
                                    break;
                                case ListType.TYPE_EXPIRY_DETAILS:
                                    index = 3;
                                    break;
                                case ListType.TYPE_FAQ_HELP:
                                    index = 4;
                                    break;
                                case ListType.TYPE_REJECT:
                                    index = 5;
                                    break;
                            }
                            switch (index) {
                                //header display
                                case 0:
                                    // Copies the point and rupee values and the balance, as both
                                    // an int and a string, into a type 0 row. The balance is also
                                    // kept in availableCoins for the claim-status screen.
                                    LoyaltyPointDisplayModel loyaltyPointDisplayModel = new LoyaltyPointDisplayModel();
                                    if (loyaltyPointModel.getData().get(k).getType() != null && !TextUtils.isEmpty(loyaltyPointModel.getData().get(k).getType())) {
                                        loyaltyPointDisplayModel.setType(0);
                                        loyaltyPointDisplayModel.setPointValue(loyaltyPointModel.getData().get(k).getPointValue());
                                        loyaltyPointDisplayModel.setRupeesValue(loyaltyPointModel.getData().get(k).getRupeesValue());
                                        loyaltyPointDisplayModel.setAvailablePoint(loyaltyPointModel.getData().get(k).getAvailablePoint());
                                        loyaltyPointDisplayModel.setAvailablePointStr("" + loyaltyPointModel.getData().get(k).getAvailablePoint());
                                        availableCoins = loyaltyPointModel.getData().get(k).getAvailablePoint();
                                        loyaltyPointDisplayModel.setAvailableRupees(loyaltyPointModel.getData().get(k).getAvailableRupees());
                                        data.add(loyaltyPointDisplayModel);
                                    }
                                    break;
                                // earning point
                                case 1:
                                    // The earning section becomes a type 1 row holding one display
                                    // item per earning entry, with its online point value, title
                                    // and url. A null or empty earning list adds no row.
                                    loyaltyPointDisplayModel = new LoyaltyPointDisplayModel();
                                    ArrayList<EarningInfoDisplayModel> earningInfoDisplayModelList = new ArrayList<>();
                                    if (loyaltyPointModel.getData().get(k).getEarningInfo() != null && loyaltyPointModel.getData().get(k).getEarningInfo().size() > 0) {

                                        for (int i = 0; i < loyaltyPointModel.getData().get(k).getEarningInfo().size(); i++) {
                                            EarningInfoDisplayModel earningInfoDisplayModel = new EarningInfoDisplayModel();
                                            earningInfoDisplayModel.setShoppingLearningOnlinePoint(loyaltyPointModel.getData().get(k).getEarningInfo().get(i).getShoppingOnlinePoint());
                                            earningInfoDisplayModel.setTitle(loyaltyPointModel.getData().get(k).getEarningInfo().get(i).getTitle());
                                            earningInfoDisplayModel.setUrl(loyaltyPointModel.getData().get(k).getEarningInfo().get(i).getUrl());
                                            earningInfoDisplayModelList.add(earningInfoDisplayModel);
                                        }
                                        loyaltyPointDisplayModel.setType(1);
                                        loyaltyPointDisplayModel.setEarningInfoArrayList(earningInfoDisplayModelList);
                                        data.add(loyaltyPointDisplayModel);
                                    }
                                    break;
                                // loyalty features
                                case 2:
                                    // The feature section becomes a type 2 row of title and url
                                    // pairs, added only when its display list holds at least one
                                    // entry.
                                    loyaltyPointDisplayModel = new LoyaltyPointDisplayModel();
                                    ArrayList<LoyaltyFeatureDisplayModel> loyaltyFeatureDisplayModels = new ArrayList<>();
                                    if (loyaltyPointModel.getData().get(k).getDisplay() != null && loyaltyPointModel.getData().get(k).getDisplay().size() > 0) {
                                        for (int i = 0; i < loyaltyPointModel.getData().get(k).getDisplay().size(); i++) {
                                            LoyaltyFeatureDisplayModel obj = new LoyaltyFeatureDisplayModel();
                                            obj.setTitle(loyaltyPointModel.getData().get(k).getDisplay().get(i).getTitle());
                                            obj.setUrl(loyaltyPointModel.getData().get(k).getDisplay().get(i).getUrl());
                                            loyaltyFeatureDisplayModels.add(obj);
                                        }
                                        loyaltyPointDisplayModel.setType(2);
                                        loyaltyPointDisplayModel.setLoyaltyFeatureArrayList(loyaltyFeatureDisplayModels);
                                        data.add(loyaltyPointDisplayModel);
                                    }
                                    break;

                                // ExpiryDetails
                                case 3:
                                    // The expiry section becomes a type 3 row, with expiry time,
                                    // rupee value and actual points per entry. It is skipped when
                                    // the expiry list is null or empty.
                                    loyaltyPointDisplayModel = new LoyaltyPointDisplayModel();
                                    ArrayList<ExpiryInfoDisplayModel> expiryInfoDisplayModelsList = new ArrayList<>();
                                    if (loyaltyPointModel.getData().get(k).getExpiryInfo() != null && loyaltyPointModel.getData().get(k).getExpiryInfo().size() > 0) {
                                        for (int i = 0; i < loyaltyPointModel.getData().get(k).getExpiryInfo().size(); i++) {
                                            ExpiryInfoDisplayModel obj = new ExpiryInfoDisplayModel();
                                            obj.setExpiryTime(loyaltyPointModel.getData().get(k).getExpiryInfo().get(i).getExpiryTime());
                                            obj.setPointsToRupees(loyaltyPointModel.getData().get(k).getExpiryInfo().get(i).getPointsToRupees());
                                            obj.setActualPoints(loyaltyPointModel.getData().get(k).getExpiryInfo().get(i).getAcutalPoints());
                                            expiryInfoDisplayModelsList.add(obj);
                                        }

                                        loyaltyPointDisplayModel.setType(3);
                                        loyaltyPointDisplayModel.setExpiryInfoDisplayModelArrayList(expiryInfoDisplayModelsList);
                                        data.add(loyaltyPointDisplayModel);
                                    }
                                    break;

                                // FAQ_HELP
                                case 4:
                                    // FAQHelp adds no row. Its email is stored on the shared user
                                    // object and persisted with save.
                                    jUser.setFaqEmail(loyaltyPointModel.getData().get(k).getEmail());
                                    jUser.save(this);
                                    break;

                                // REJECTED KIDSCOIN LIST
                                case 5:
                                    // The reject section becomes a type 4 row, not 5, so the local
                                    // case number and the adapter's row type differ here. The
                                    // title comes from the section itself; date, comment and
                                    // status come from its reject object. A null reject object
                                    // adds no row.
                                    loyaltyPointDisplayModel = new LoyaltyPointDisplayModel();
                                    if (loyaltyPointModel.getData().get(k).getDataReject() != null) {
                                        loyaltyPointDisplayModel.setRejectTitle(loyaltyPointModel.getData().get(k).getTitle());
                                        loyaltyPointDisplayModel.setRejectDateTime(loyaltyPointModel.getData().get(k).getDataReject().getUpdatedAt());
                                        loyaltyPointDisplayModel.setRejectMessage(loyaltyPointModel.getData().get(k).getDataReject().getComment());
                                        loyaltyPointDisplayModel.setRejectStatus(loyaltyPointModel.getData().get(k).getDataReject().getStatus());
                                        loyaltyPointDisplayModel.setType(4);
                                        data.add(loyaltyPointDisplayModel);
                                    }
                                    break;
                            }

                        }
                    }
                }
                // One full refresh after all sections are parsed, run even when parsing added
                // nothing.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String serverData, String tag, Disposable dis, CommonValueModel commonValueModel) {
        super.onFailure(serverData, tag, dis, commonValueModel);
        // On failure only progress is dismissed, so the list stays as onResume left it, which is
        // empty.
        dismissProgress(true);
        switch (tag) {
            case "loyaltyInfo":
                break;
        }
    }

    @Override
    public void OnKidCoinsRedeemBtnClicked(int pos) {
        // Profile status 7 gets the sign-up dialog instead of the redeem screen. Otherwise the tap
        // is logged only when a connection is found, but the screen opens either way. Request code
        // 1 lets onActivityResult set isFromClaim.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_REDEEM_COINS", null);
            }
            startActivityForResult(new Intent(this, RedeemKidsCoinsActivity.class), 1);
        }

    }

    @Override
    public void OnKidCoinsBackBtnClicked(int pos) {
        // Same exit path as onBackPressed. A result with isFromShopping false is set only when the
        // screen was opened from home and a redeem or claim came back OK. Otherwise it finishes
        // with no result set here.
        if (isFromHome && isFromClaim) {
            Intent intent = new Intent();
            intent.putExtra("isFromShopping", false);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void OnKCEarningItemClickedListener(int pos, int parentPosition, String from) {
        // Dispatches on the exact label passed by the earning adapter, and other labels do
        // nothing. Shop Online opens its screen only when a connection is found. Learn Online
        // opens regardless; only its log depends on the connection.
        if (TextUtils.equals("Shop Online", from)) {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_SHOP_NOW_FRM_KIDSCOINS", null);
                startActivity(new Intent(this, ShoppingHomeActivity.class));
            }

        } else if (TextUtils.equals("Learn Online", from)) {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_SHOP_NOW_LEARNINGS_FRM_KCS", null);
            }
            startActivity(new Intent(this, LearningActivity.class));
        }
    }

    @Override
    public void OnLoyaltyFeatureItemClickedListener(int pos, int parentPosition, String from) {
        // Dispatches on the exact feature label, and an unmatched label does nothing. Claim,
        // Transaction History and Claim Status show the sign-up dialog for profile status 7; the
        // others open for any profile. Each tap is logged only when a connection is found.
        if (TextUtils.equals("Claim Kidcoins", from)) {
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                    GoogleTagManager.logTag("KC_CLICKED_CLAIM_KIDCOINS", null);
                }
                // Shares request code 1 with redeem, so either screen returning OK marks
                // isFromClaim.
                startActivityForResult(new Intent(this, ClaimKidCoinsActivity.class), 1);
            }

        } else if (TextUtils.equals("Help", from)) {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_HELP_KIDCOINS", null);
            }
            startActivity(new Intent(this, LoyalPointsHelpActivity.class));
        } else if (TextUtils.equals("Kidcoins Calculator", from)) {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_KIDCOINS_CALCULATOR", null);
            }
            startActivity(new Intent(this, KidCoinsCalculatorActivity.class));
        } else if (TextUtils.equals("Transaction History", from)) {
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                    GoogleTagManager.logTag("KC_CLICKED_TRANSCTION_HISTORY", null);
                }
                startActivity(new Intent(this, KCTransactionHistoryActivity.class));
            }
        } else if (TextUtils.equals("FAQ", from)) {
            if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                GoogleTagManager.logTag("KC_CLICKED_FAQ_KIDCOINS", null);
            }
            startActivity(new Intent(this, FAQKidsCoinsActivity.class));
        } else if (TextUtils.equals("Kidcoins Claim Status", from)) {
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                if (Utility.checkInternetConnection(KidsCoinListActivity.this)) {
                    GoogleTagManager.logTag("KC_CLICKED_KIDCOINS_STATUS", null);
                }
                Intent intent = new Intent(new Intent(this, KidCoinsStatusActivity.class));
                // Passes the balance from the last parsed heading. If none has arrived yet, this
                // is 0.
                intent.putExtra("coin", availableCoins);
                startActivity(intent);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves isFromClaim unchanged, and nothing
        // here resets it. onResume follows this callback and reloads the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            isFromClaim = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides back handling without calling super, so finish alone closes the screen after
        // the optional result.
        if (isFromHome && isFromClaim) {
            Intent intent = new Intent();
            intent.putExtra("isFromShopping", false);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Server section names, matched by exact, case-sensitive string comparison in onSuccess.
     * "reject" is lower-case while the others are capitalised.
     */
    public interface ListType {
        public static final String TYPE_HEADING = "Heading";
        public static final String TYPE_EARNING = "Earning";
        public static final String TYPE_LOYALTY_FEATURE = "LoyaltyFeatures";
        public static final String TYPE_EXPIRY_DETAILS = "ExpiryDetails";
        public static final String TYPE_FAQ_HELP = "FAQHelp";
        public static final String TYPE_REJECT = "reject";
    }


}
