/*
 * Collects a phone number and a country code, then asks the server to send an OTP. A spinner over
 * a fixed list of seven countries sets countryCode when an item is selected. The collapsed spinner
 * shows only the dialing code. On the button tap, the number is checked for emptiness and length,
 * and then posted to "v1/auth/generate/otp" through the inherited postApiCall. BaseActivity's
 * onSuccess callback parses the reply. If it reports success, it opens OtpVerificationActivity
 * with the phone, the country code and the update flag, and closes this screen. Otherwise it shows
 * the server's message.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.localmodel.CountryCodeModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.LoginModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhoneNumber;
    private Button btnGetOtp;
    private JUser jUser;
    RelativeLayout countryCodeRelLay;
    private ArrayList<CountryCodeModel> countryModel = new ArrayList<>();
    Spinner spinnerCountry;
    /**
     * Dialing code of the current spinner item. It stays null until the spinner reports a
     * selection, and it is read again when the OTP response arrives.
     */
    String countryCode;

    /**
     * Read from the "IS_FOR_UPDATE_PHONE" extra, defaulting to false. It is only passed on
     * unchanged to the OTP screen.
     */
    boolean isForPhoneUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        jUser = JUser.getInstance(this);
        initGetIntent();
        initView();

        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("MOBILE_NUMBER_SCREEN_VIEW", null);
        }
    }

    private void initGetIntent(){
        isForPhoneUpdate = getIntent().getBooleanExtra("IS_FOR_UPDATE_PHONE", false);
    }
    private void initView() {
        etPhoneNumber = findViewById(R.id.etPhoneNumber);
        countryCodeRelLay = findViewById(R.id.countryCodeRelLay);
        spinnerCountry = findViewById(R.id.spinnerCountry);
        btnGetOtp = findViewById(R.id.btnGetOtp);
        btnGetOtp.setOnClickListener(this);

        // Order matters: the spinner position indexes this list. Canada and the United States
        // share "+1" but remain separate entries.
        countryModel.add(new CountryCodeModel("+91", "India (IND)", "IND"));
        countryModel.add(new CountryCodeModel("+1", "Canada (CAN)", "CAN"));
        countryModel.add(new CountryCodeModel("+971", "United Arab Emirates (UAE)", "UAE"));
        countryModel.add(new CountryCodeModel("+44", "United Kingdom (UK)", "UK"));
        countryModel.add(new CountryCodeModel("+1", "United States (USA)", "USA "));
        countryModel.add(new CountryCodeModel("+65", "Singapore (SGP)", "SGP"));
        countryModel.add(new CountryCodeModel("+60", "Malaysia (MYS)", "MYS"));
        initializeSpinnerData();
    }

    private void initializeSpinnerData() {
        String[] spinnerArray = null;
        // The list is always filled before this call. If it were empty, spinnerArray would stay
        // null and the adapter would get a null array.
        if (countryModel.size() > 0) {
            spinnerCountry.setClickable(true);
            spinnerArray = new String[countryModel.size()];
            for (int i = 0; i < countryModel.size(); i++) {
                spinnerArray[i] = countryModel.get(i).getCountryName();
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.adapter_country_codes, spinnerArray) {
            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        try {
            adapter.setDropDownViewResource(R.layout.spinner_item_login);
            spinnerCountry.setAdapter(adapter);
            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int item_position, long itemId) {
                    // Child 0 is the collapsed view. Its label is replaced with the dialing code,
                    // so "India (IND)" shows as "+91" in the closed spinner while the dropdown
                    // keeps the full names.
                    if (parentView != null) {
                        if (parentView.getChildAt(0) != null) {
                            ((TextView) parentView.getChildAt(0)).setText(countryModel.get(item_position).getCountryCode());
                            ((TextView) parentView.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_bottom_bar_icon_black));
                            ((TextView) parentView.getChildAt(0)).setTextSize(17);
                            ((TextView) parentView.getChildAt(0)).setGravity(Gravity.CENTER);
                            spinnerCountry.setSelection(item_position);
                            selectedView.setPadding(0, 0, 30, 0);
                            // countryCode changes only here, so the value sent is the last one the
                            // spinner reported.
                            countryCode = countryModel.get(item_position).getCountryCode();
                            hideSoftKeyboard(spinnerCountry);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "Exception " + e.toString());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnGetOtp) {
            validateNumber();
        }
    }

    private void validateNumber() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "Please enter number", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!checkMobileNo(phoneNumber)) {
            Toast.makeText(this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress indicator opened here is closed in onSuccess before the reply is parsed.
        showProgress(false, true, true);

        PostRequestModel requestModel = new PostRequestModel();
        requestModel.phone = phoneNumber;
        requestModel.country_code = countryCode;
        requestModel.height_weight_recordsArrayList = null;
        requestModel.files = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        // The phone is also put in the side model because onSuccess reads it from there for the
        // OTP screen.
        commonValueModel.phone = phoneNumber;

        postApiCall(PhoneNumberActivity.this, "v1/auth/generate/otp", requestModel, commonValueModel);
    }


    @Override
    public boolean checkMobileNo(String phone) {
        boolean isValidMobile = false;
        if (phone.length() > 6 && phone.length() < 16) {
            isValidMobile = true;
        }
        return isValidMobile;
    }

    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        // The disposable is disposed of first, so later code in this callback does not depend on
        // it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissProgress(false);
        // Only the OTP endpoint's reply is handled; other URLs are ignored.
        if (url.equals("v1/auth/generate/otp")) {
            try {
                LoginModel loginModel = APIClient.getGsonAsConvert().fromJson(response, LoginModel.class);
                if (loginModel.getSuccess()) {
                    showShortToast("OTP sent successfully");

                    Intent intent = new Intent(PhoneNumberActivity.this,
                            OtpVerificationActivity.class);
                    intent.putExtra("PHONE_NUMBER", commonValueModel.phone);
                    intent.putExtra("COUNTRY_CODE", countryCode);
                    intent.putExtra("IS_FOR_UPDATE_PHONE", isForPhoneUpdate);
                    startActivity(intent);
                    // This screen closes after a successful send, so going back from the OTP
                    // screen does not return here.
                    finish();
                } else {
                    showLongToast(loginModel.getMessage());
                }
            } catch (Exception e) {

            }
        }
    }
}
