package com.teltero.pinknblue.activity.loyaltypoints.redeemcoins;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.loyaltypoints.faq.FAQDisplayModel;
import com.teltero.pinknblue.activity.loyaltypoints.faq.FAQKidsCoinsAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kctansactionfailed.KCTansactionFailedActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kctransactionsuccessful.KCTansactionSuccessfulActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModelKidCoins;
import com.teltero.pinknblue.servermanager.responsemodel.faqdetails.FAQDetailsModel;
import com.teltero.pinknblue.servermanager.responsemodel.redeemdetails.RedeemDetailsModel;
import com.teltero.pinknblue.servermanager.responsemodel.verifyotpkc.VerifyOtpKCModel;
import com.teltero.pinknblue.servermanager.responsemodel.verifyuserkc.VerifyUserKCModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Redeems Kid Coins for an Amazon or Flipkart voucher.
 * <p>
 * The balance, the minimum and the coin-to-rupee rate come from "loyaltypoint/getredeemdetails"
 * (the "points" extra of the caller, text or number, is shown until they arrive), and the
 * redemption FAQ from "getFAQ/redeemption". Redeeming first asks "claimpoint/checkFBUser" whether
 * the user's mobile number is verified for Kid Coins; if not, or if another number is entered, a
 * code is sent to the number ("claimpoint/sendverificationcode") and checked
 * ("claimpoint/verifycode"). The redemption itself is posted to "loyaltypoint" with the coins,
 * the voucher and where the voucher goes (the mobile number or an e-mail address).
 * <p>
 * A redemption the server accepts opens {@link KCTansactionSuccessfulActivity}; when that returns,
 * this screen finishes with RESULT_OK so the caller reloads the balance. A refused or failed one
 * opens {@link KCTansactionFailedActivity} and leaves this screen open for another try.
 */
public class RedeemKidsCoinsActivity extends BaseActivity implements View.OnClickListener, FAQKidsCoinsAdapter.onFAQItemClick {

    private String TAG = "dRedeemKidsCoinsActivity";

    /**
     * These names are also the case labels in onSuccess and onFailure, so each must stay a
     * distinct constant.
     */
    static final String API_REDEEM_DETAILS = "loyaltypoint/getredeemdetails";
    static final String API_FAQ = "getFAQ/redeemption";
    static final String API_CHECK_USER = "claimpoint/checkFBUser";
    static final String API_SEND_CODE = "claimpoint/sendverificationcode";
    static final String API_VERIFY_CODE = "claimpoint/verifycode";
    static final String API_REDEEM = "loyaltypoint";

    /**
     * Voucher names as sent to the server and to the success screen.
     */
    static final String VOUCHER_AMAZON = "Amazon";
    static final String VOUCHER_FLIPKART = "Flipkart";

    /**
     * Only this request code, returning RESULT_OK, finishes the screen.
     */
    private static final int REQUEST_TRANSACTION_SUCCESS = 101;

    private JUser jUser;

    private TextView tvAvailablePoints, tvConversion, tvMinRedeem, tvRupeesValue, tvVerificationInfo;
    private EditText etPoints, etMobileNumber, etEmail, etOtp;
    private RadioGroup rgVoucher, rgDeliverTo;
    private RadioButton rbAmazon, rbFlipkart, rbMobile, rbEmail;
    private LinearLayout llVerification, llOtp;
    private Button btnRedeem, btnSendCode, btnVerifyCode;
    private TextView tvFaqTitle;
    private RecyclerView rvFAQ;
    private FAQKidsCoinsAdapter faqAdapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled.
     */
    private ArrayList<FAQDisplayModel> faqData = new ArrayList<>();

    /**
     * Starts from the "points" extra, is replaced by the server's value, and goes down after a
     * redemption.
     */
    private int availablePoints;
    /**
     * 0 means no minimum: the check in validate and the notice are both skipped.
     */
    private int minRedeemPoint;
    /**
     * pointValue coins are worth rupeesValue rupees; 0 while unknown.
     */
    private int pointValue, rupeesValue;

    /**
     * The redemption being made, kept while the number is checked and verified.
     */
    private int pendingPoints;
    private String pendingVoucher, pendingMobile, pendingEmail;
    /**
     * pendingEmail is null when pendingToMobile is true, so postRedeem sends only one destination.
     */
    private boolean pendingToMobile;
    /**
     * The number a code was last sent to.
     */
    private String codeSentTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "REDEEM_KIDCOINS_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_redeem_kids_coins);
        jUser = JUser.getInstance(this);
        initHeader();
        initGetIntent();
        initView();
        // Both requests run at once; each reply is routed by its api name.
        getRedeemDetails();
        getRedeemFaq();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Redeem KidCoins");
    }

    /**
     * The home screens send the balance they show as text, the home list as a number.
     */
    private void initGetIntent() {
        Object points = getIntent().getExtras() == null ? null : getIntent().getExtras().get("points");
        // String.valueOf lets a number extra and a text extra take the same path: 1250 and "1,250"
        // both give 1250.
        availablePoints = points == null ? 0 : parsePoints(String.valueOf(points));
    }

    private void initView() {
        tvAvailablePoints = findViewById(R.id.tvAvailablePoints);
        tvConversion = findViewById(R.id.tvConversion);
        tvMinRedeem = findViewById(R.id.tvMinRedeem);
        tvRupeesValue = findViewById(R.id.tvRupeesValue);
        etPoints = findViewById(R.id.etPoints);
        rgVoucher = findViewById(R.id.rgVoucher);
        rbAmazon = findViewById(R.id.rbAmazon);
        rbFlipkart = findViewById(R.id.rbFlipkart);
        rgDeliverTo = findViewById(R.id.rgDeliverTo);
        rbMobile = findViewById(R.id.rbMobile);
        rbEmail = findViewById(R.id.rbEmail);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etEmail = findViewById(R.id.etEmail);
        llVerification = findViewById(R.id.llVerification);
        tvVerificationInfo = findViewById(R.id.tvVerificationInfo);
        btnSendCode = findViewById(R.id.btnSendCode);
        llOtp = findViewById(R.id.llOtp);
        etOtp = findViewById(R.id.etOtp);
        btnVerifyCode = findViewById(R.id.btnVerifyCode);
        btnRedeem = findViewById(R.id.btnRedeem);
        tvFaqTitle = findViewById(R.id.tvFaqTitle);
        rvFAQ = findViewById(R.id.rvFAQ);

        btnRedeem.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        btnVerifyCode.setOnClickListener(this);

        // Mobile is the default destination, so the e-mail box starts hidden and then follows the
        // choice.
        rbMobile.setChecked(true);
        etEmail.setVisibility(View.GONE);
        rgDeliverTo.setOnCheckedChangeListener((group, checkedId) ->
                etEmail.setVisibility(checkedId == R.id.rbEmail ? View.VISIBLE : View.GONE));

        // Prefilled from the profile; the user can still edit both fields.
        if (!TextUtils.isEmpty(jUser.getMobileNumber())) {
            etMobileNumber.setText(jUser.getMobileNumber());
        }
        if (!TextUtils.isEmpty(jUser.getEmail())) {
            etEmail.setText(jUser.getEmail());
        }

        etPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rupee line is recomputed on every edit.
                showRupeesValue();
            }
        });

        llVerification.setVisibility(View.GONE);
        llOtp.setVisibility(View.GONE);

        rvFAQ.setLayoutManager(new LinearLayoutManager(this));
        rvFAQ.setNestedScrollingEnabled(false);
        faqAdapter = new FAQKidsCoinsAdapter(this, faqData, this);
        rvFAQ.setAdapter(faqAdapter);
        tvFaqTitle.setVisibility(View.GONE);

        // Runs with the extra's balance before the server answers; the rate and minimum are still
        // 0, so those lines stay hidden.
        showDetails();
    }

    private void getRedeemDetails() {
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getApiCall(this, API_REDEEM_DETAILS, getRequestModel, null);
    }

    private void getRedeemFaq() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getApiCall(this, API_FAQ, getRequestModel, null);
    }

    /**
     * Shows the balance, the minimum and the rate known so far. Redeeming is offered only while
     * the balance reaches the minimum.
     */
    private void showDetails() {
        tvAvailablePoints.setText(String.valueOf(availablePoints));
        if (pointValue > 0 && rupeesValue > 0) {
            tvConversion.setVisibility(View.VISIBLE);
            tvConversion.setText(pointValue + " KidCoins = Rs. " + rupeesValue);
        } else {
            tvConversion.setVisibility(View.GONE);
        }
        if (minRedeemPoint > 0) {
            tvMinRedeem.setVisibility(View.VISIBLE);
            tvMinRedeem.setText(availablePoints < minRedeemPoint
                    ? "You need at least " + minRedeemPoint + " KidCoins to redeem."
                    : "Redeem at least " + minRedeemPoint + " KidCoins.");
        } else {
            tvMinRedeem.setVisibility(View.GONE);
        }
        // With a balance of 80 and a minimum of 100 the button is off. With no minimum, any
        // positive balance turns it on.
        btnRedeem.setEnabled(availablePoints > 0 && availablePoints >= minRedeemPoint);
        showRupeesValue();
    }

    /**
     * The rupee worth of the coins typed, at the server's rate; blank while either is unknown.
     */
    private void showRupeesValue() {
        int points = parsePoints(etPoints.getText().toString());
        if (points > 0 && pointValue > 0 && rupeesValue > 0) {
            tvRupeesValue.setText("Worth Rs. " + formatRupees(rupeesFor(points, pointValue, rupeesValue)));
        } else {
            tvRupeesValue.setText("");
        }
    }

    /**
     * points coins at pointValue coins per rupeesValue rupees.
     */
    static double rupeesFor(int points, int pointValue, int rupeesValue) {
        // The guard avoids dividing by zero. At 100 coins = Rs. 10, 250 coins give 25.0 and 125
        // coins give 12.5.
        return pointValue <= 0 ? 0 : (double) points * rupeesValue / pointValue;
    }

    /**
     * Whole rupees without decimals ("50"), anything else with two ("12.50").
     */
    static String formatRupees(double rupees) {
        // 25.0 gives "25" and 12.5 gives "12.50". Locale.US keeps the dot as the decimal mark on
        // every device.
        if (rupees == Math.floor(rupees)) {
            return String.valueOf((long) rupees);
        }
        return String.format(Locale.US, "%.2f", rupees);
    }

    /**
     * The digits of the text as a number ("1,250 coins" gives 1250), or 0 when there are none or
     * too many.
     */
    static int parsePoints(String text) {
        if (text == null) {
            return 0;
        }
        // "1,250 coins" becomes "1250", and "-5" becomes 5 because the sign is dropped.
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            // More digits than an int holds, such as "99999999999", give 0.
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnRedeem) {
            onRedeemClicked();
        } else if (id == R.id.btnSendCode) {
            sendVerificationCode();
        } else if (id == R.id.btnVerifyCode) {
            verifyCode();
        }
    }

    /**
     * Checks the form, keeps the redemption and asks the server whether the number is verified.
     * The first problem found is shown and nothing is sent.
     */
    private void onRedeemClicked() {
        hideSoftKeyboard(etPoints);
        // A guest has no account to credit or debit coins.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
            return;
        }
        String error = validate();
        if (error != null) {
            showShortToast(error);
            return;
        }
        // The values are taken now. Later edits to the form do not change the redemption while the
        // server is asked.
        pendingPoints = parsePoints(etPoints.getText().toString());
        pendingVoucher = rbAmazon.isChecked() ? VOUCHER_AMAZON : VOUCHER_FLIPKART;
        pendingToMobile = rbMobile.isChecked();
        pendingMobile = etMobileNumber.getText().toString().trim();
        pendingEmail = pendingToMobile ? null : etEmail.getText().toString().trim();

        // Without a network the values stay captured but nothing is sent.
        if (!Utility.checkInternetConnection(this)) {
            showShortToast(getResources().getString(R.string.check_internet));
            return;
        }
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getApiCall(this, API_CHECK_USER, getRequestModel, null);
    }

    /**
     * Null when the form can be sent, otherwise the message for the first problem.
     */
    private String validate() {
        String pointsText = etPoints.getText().toString().trim();
        if (TextUtils.isEmpty(pointsText)) {
            return "Please enter the KidCoins you want to redeem.";
        }
        // Only plain digits pass here, so "1,250" and "12.5" are refused even though parsePoints
        // would read them. "0" and "000" fail the positive check.
        if (!pointsText.matches("[0-9]+") || parsePoints(pointsText) <= 0) {
            return "Please enter a valid number of KidCoins.";
        }
        int points = parsePoints(pointsText);
        if (minRedeemPoint > 0 && points < minRedeemPoint) {
            return "You can redeem a minimum of " + minRedeemPoint + " KidCoins.";
        }
        // For example, 500 coins with 300 available is refused.
        if (points > availablePoints) {
            return "You don't have enough KidCoins. Available: " + availablePoints + ".";
        }
        if (!rbAmazon.isChecked() && !rbFlipkart.isChecked()) {
            return "Please choose a voucher.";
        }
        String mobile = etMobileNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            return "Please enter your mobile number.";
        }
        // The mobile number is required even for e-mail delivery, because it is the number that
        // gets verified.
        if (!mobile.matches("[0-9+]+") || !checkMobileNo(mobile)) {
            return "Please enter a correct mobile number.";
        }
        if (rbEmail.isChecked()) {
            String email = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                return "Please enter your email address.";
            }
            if (!Utils.isEmailValid(email)) {
                return "Please enter a valid email address.";
            }
        }
        return null;
    }

    private void sendVerificationCode() {
        String mobile = etMobileNumber.getText().toString().trim();
        // The same number rule as validate.
        if (TextUtils.isEmpty(mobile) || !mobile.matches("[0-9+]+") || !checkMobileNo(mobile)) {
            showShortToast("Please enter a correct mobile number.");
            return;
        }
        // Sending a code moves the redemption to the number now in the field.
        pendingMobile = mobile;
        showProgress(true, false, false);
        PostRequestModel postRequestModel = newRequest();
        postRequestModel.mobile_no = mobile;
        postApiCall(this, API_SEND_CODE, postRequestModel, null);
    }

    private void verifyCode() {
        String code = etOtp.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showShortToast("Please enter the verification code.");
            return;
        }
        showProgress(true, false, false);
        PostRequestModel postRequestModel = newRequest();
        // The code is checked against the number it went to, not what the field holds now.
        postRequestModel.mobile_no = codeSentTo;
        postRequestModel.code = code;
        postApiCall(this, API_VERIFY_CODE, postRequestModel, null);
    }

    private void postRedeem() {
        showProgress(true, false, false);
        PostRequestModel postRequestModel = newRequest();
        // The coins travel as text.
        postRequestModel.loyalty_point = String.valueOf(pendingPoints);
        postRequestModel.voucher_from = pendingVoucher;
        // Exactly one destination field is set.
        if (pendingToMobile) {
            postRequestModel.mobile_no = pendingMobile;
        } else {
            postRequestModel.email_address = pendingEmail;
        }
        Utils.PnBLog(TAG, " redeem " + pendingPoints + " " + pendingVoucher);
        postApiCall(this, API_REDEEM, postRequestModel, null);
    }

    /**
     * A JSON body with only the fields a call sets: the two lists that start filled are cleared.
     */
    private PostRequestModel newRequest() {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        return postRequestModel;
    }

    /**
     * Asks for the number to be verified: the code box appears once a code is sent.
     */
    private void showVerification(String message) {
        llVerification.setVisibility(View.VISIBLE);
        tvVerificationInfo.setText(message);
        llOtp.setVisibility(View.GONE);
        etOtp.setText("");
        // An earlier code no longer counts; a new one must be sent before verifying.
        codeSentTo = null;
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonModel) {
        super.onSuccess(response, apiName, disposable, commonModel);
        // Every reply closes the progress, whichever call it answers.
        dismissProgress(true);
        try {
            switch (apiName) {
                case API_REDEEM_DETAILS:
                    onRedeemDetails(APIClient.getGsonAsConvert().fromJson(response, RedeemDetailsModel.class));
                    break;
                case API_FAQ:
                    onRedeemFaq(APIClient.getGsonAsConvert().fromJson(response, FAQDetailsModel.class));
                    break;
                case API_CHECK_USER:
                    onCheckUser(APIClient.getGsonAsConvert().fromJson(response, VerifyUserKCModel.class));
                    break;
                case API_SEND_CODE:
                    onCodeSent(APIClient.getGsonAsConvert().fromJson(response, SuccessModel.class));
                    break;
                case API_VERIFY_CODE:
                    onCodeVerified(APIClient.getGsonAsConvert().fromJson(response, VerifyOtpKCModel.class));
                    break;
                case API_REDEEM:
                    onRedeemed(APIClient.getGsonAsConvert().fromJson(response, SuccessModelKidCoins.class));
                    break;
            }
        } catch (JsonSyntaxException e) {
            showLog("onSuccess " + apiName, e.toString());
            if (TextUtils.equals(API_REDEEM, apiName)) {
                openTransactionFailed();
            }
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonModel) {
        super.onFailure(errorMsg, apiName, disposable, commonModel);
        dismissProgress(true);
        // Details, check, send and verify failures show the server's message.
        switch (apiName) {
            case API_FAQ:
                // The FAQ is extra help; the screen works without it.
                break;
            case API_REDEEM:
                openTransactionFailed();
                break;
            default:
                showShortToast(errorMsg);
                break;
        }
    }

    private void onRedeemDetails(RedeemDetailsModel model) {
        // A refused reply keeps the extra's balance and leaves the rate hidden.
        if (model == null || !Boolean.TRUE.equals(model.isSuccess())) {
            return;
        }
        availablePoints = model.getAvailablePoint();
        minRedeemPoint = model.getMinRedeemPoint();
        // A missing rate part becomes 0, which hides both the rate and the rupee line.
        pointValue = model.getPointValue() == null ? 0 : model.getPointValue();
        rupeesValue = model.getRupeesValue() == null ? 0 : model.getRupeesValue();
        showDetails();
    }

    /**
     * Every question of every redemption category, the first one open.
     */
    private void onRedeemFaq(FAQDetailsModel model) {
        faqData.clear();
        if (model != null && Boolean.TRUE.equals(model.isSuccess()) && model.getData() != null) {
            for (FAQDetailsModel.Datum datum : model.getData()) {
                // A category without questions adds nothing.
                if (datum.getLoyaltyFaq() == null) {
                    continue;
                }
                for (FAQDetailsModel.Datum.LoyaltyFaq faq : datum.getLoyaltyFaq()) {
                    FAQDisplayModel faqDisp = new FAQDisplayModel();
                    faqDisp.setId(faq.getId());
                    faqDisp.setTitle(faq.getQuestion());
                    faqDisp.setDescription(faq.getAnswer());
                    faqData.add(faqDisp);
                }
            }
        }
        if (!faqData.isEmpty()) {
            faqData.get(0).setSelected(true);
        }
        tvFaqTitle.setVisibility(faqData.isEmpty() ? View.GONE : View.VISIBLE);
        faqAdapter.notifyDataSetChanged();
    }

    /**
     * A user whose number is verified (and is the number entered) redeems at once; anyone else
     * verifies the number first.
     */
    private void onCheckUser(VerifyUserKCModel model) {
        if (model == null || !Boolean.TRUE.equals(model.isSuccess())) {
            showShortToast(model != null && !TextUtils.isEmpty(model.getMessage())
                    ? model.getMessage() : "Something went wrong, please try again.");
            return;
        }
        String verifiedMobile = model.getData() == null ? null : model.getData().getMobileNo();
        // No number on record counts as a match, so the verify flag alone decides. A verified
        // 9876543210 against 9123456789 entered asks for verification.
        boolean sameNumber = TextUtils.isEmpty(verifiedMobile) || TextUtils.equals(verifiedMobile, pendingMobile);
        if (Boolean.TRUE.equals(model.getVerify()) && sameNumber) {
            llVerification.setVisibility(View.GONE);
            postRedeem();
        } else {
            showVerification("Please verify your mobile number " + pendingMobile + " to redeem your KidCoins.");
        }
    }

    private void onCodeSent(SuccessModel model) {
        if (model != null && Boolean.TRUE.equals(model.isSuccess())) {
            // codeSentTo is set only when the server confirms the send.
            codeSentTo = pendingMobile;
            llOtp.setVisibility(View.VISIBLE);
            tvVerificationInfo.setText("We have sent a verification code to " + codeSentTo + ".");
            etOtp.requestFocus();
        } else {
            showShortToast(model != null && !TextUtils.isEmpty(model.getMessage())
                    ? model.getMessage() : "Could not send the verification code, please try again.");
        }
    }

    /**
     * A correct code finishes the check and the redemption goes ahead; the form is not re-read,
     * so what was checked is what is redeemed.
     */
    private void onCodeVerified(VerifyOtpKCModel model) {
        if (model != null && Boolean.TRUE.equals(model.isSuccess())) {
            llVerification.setVisibility(View.GONE);
            // The voucher goes to the number that was verified.
            pendingMobile = codeSentTo;
            postRedeem();
        } else {
            showShortToast(model != null && !TextUtils.isEmpty(model.getMessage())
                    ? model.getMessage() : "The verification code is not correct.");
        }
    }

    private void onRedeemed(SuccessModelKidCoins model) {
        if (model != null && Boolean.TRUE.equals(model.isSuccess())) {
            // The coins are spent; the balance shown here follows until the screen closes.
            availablePoints = Math.max(0, availablePoints - pendingPoints);
            // Clearing the field fires the watcher, which blanks the rupee line.
            etPoints.setText("");
            showDetails();
            Intent intent = new Intent(this, KCTansactionSuccessfulActivity.class);
            intent.putExtra("is_mobile", pendingToMobile);
            // The success screen gets the coins as text.
            intent.putExtra("points", String.valueOf(pendingPoints));
            intent.putExtra("voucherFrom", pendingVoucher);
            startActivityForResult(intent, REQUEST_TRANSACTION_SUCCESS);
        } else {
            if (model != null && !TextUtils.isEmpty(model.getMessage())) {
                showShortToast(model.getMessage());
            }
            openTransactionFailed();
        }
    }

    private void openTransactionFailed() {
        Intent intent = new Intent(this, KCTansactionFailedActivity.class);
        intent.putExtra("points", String.valueOf(pendingPoints));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the success screen ends the redemption; the caller reloads its balance on
        // RESULT_OK.
        if (requestCode == REQUEST_TRANSACTION_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * At most one answer is open: tapping an open question closes it, any other opens it alone.
     */
    @Override
    public void OnFAQItemClicked(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= faqData.size()) {
            return;
        }
        // Tapping open question 2 leaves all closed. Tapping question 3 while 0 is open leaves
        // only 3 open.
        boolean open = !faqData.get(position).isSelected();
        for (int i = 0; i < faqData.size(); i++) {
            faqData.get(i).setSelected(false);
        }
        faqData.get(position).setSelected(open);
        faqAdapter.notifyDataSetChanged();
    }
}
