/*
 * Collects a kid-coins claim for either a shopping order or a learning course purchase and posts
 * it to the server with its receipt. On start it fetches the learning partner list. The radio
 * group sets claimTypeId, which decides the visible fields, the validation chain run on submit and
 * the analytics tags logged. A receipt arrives from the gallery picker, a camera capture or a
 * document picker result, and each route replaces uploadModelArrayList and the preview views.
 * Submit uploads each listed file under a generated name and posts "claimpoint"; a successful
 * reply opens a confirmation screen, whose OK result finishes this activity.
 */
package com.teltero.pinknblue.activity.loyaltypoints.klaimkidcoins;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.FileDocumentActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kcreceipt.KCReceiptSuccessfullyActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.servermanager.responsemodel.kclearning.KCLearningModel;
import com.google.gson.Gson;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Serves as its own click listener for the submit, upload, remove, spinner-arrow and course-row
 * views, and as the date-set listener of the purchase date dialog, so all of those report back
 * into onClick and onDateSet here.
 */
public class ClaimKidCoinsActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Log prefix. onSuccess has a parameter of the same name that shadows it, which is why that
     * method logs with this.TAG.
     */
    private String TAG = "dClaimKidCoinsActivity";
    RadioGroup rgClaim;
    RadioButton rbShopping, rbLearning;
    TextView tvTextShopping, etDateOfPurchase;
    EditText etEmail, etMobileNumber, etKidsName, etAmountPaid, etOrderId, etNameOfPurchasedCourses;
    Button btnSubmit, btnUploadReceipt;
    Spinner spinnerLearningPartner;
    LinearLayout llNameOfPurchasedCourses, llSpinnerLearningPartner;
    ImageView ivSpinner, ivUpload;
    String selectedItemText;
    ImageView ivRemoveReceipt;
    private TextView tvFileName;
    /**
     * The receipt files picked so far. Every selection route assigns a fresh list, and the remove
     * icon clears it. Shopping submit refuses to run while it is empty.
     */
    ArrayList<LocalUpload> uploadModelArrayList = new ArrayList<>();
    int claimTypeId = 1;  // 1 for shopping and 2 for learning
    /**
     * The last gallery picker result, used only to build uploadModelArrayList and the preview.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Today's date at creation, read from gc, with a zero-based month as Calendar returns it.
     */
    private int year, month, day;
    private DatePickerDialog datePickerDialog;
    /**
     * Calendar captured once in onCreate. The date dialog uses it both for its initial selection
     * and as the latest date it lets the user reach.
     */
    private GregorianCalendar gc;
    /**
     * The raw values from the last onDateSet call, with the month still zero-based.
     */
    int tempYear, tempMonth, tempDay;
    private JUser jUser;
    /**
     * Partner names from the "learningpartner" response. It stays null until that response arrives
     * with success set.
     */
    ArrayList<String> spinnerData;
    /**
     * The elapsedRealtime of the last accepted upload tap, compared against a 2000 ms window in
     * onClick.
     */
    private long mLastClickTime = 0;
    /**
     * Request code for the camera capture intent, matched again in onActivityResult.
     */
    private int REQUEST_CAMERA_CODE = 6600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path before anything else. The activity can be recreated
        // while the camera app is in front, and without this capturedFile would be null when the
        // photo result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("capturedFilePath") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFilePath"));
        }
        setContentView(R.layout.activity_claim_kids_coins);

        // gc must exist before datePickerDIalogInitialization, because the dialog reads today's
        // date from it.
        jUser = JUser.getInstance(this);
        gc = new GregorianCalendar();
        year = gc.get(Calendar.YEAR);
        month = gc.get(Calendar.MONTH);
        day = gc.get(Calendar.DAY_OF_MONTH);

        // The dialog is built before the views. initView then binds the views and also starts the
        // partner list request.
        datePickerDIalogInitialization();
        initHeader();
        initView();
    }

    /**
     * Creates the dialog without showing it, preset to gc's date. onClick shows it when the
     * course-name row is tapped.
     */
    private void datePickerDIalogInitialization() {
        datePickerDialog = new DatePickerDialog(this, this, gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH)) {
            // Keeps the picker from moving past today's date
            @Override
            public void onDateChanged(DatePicker view, int selectYear, int selectMonth, int selectDay) {

                // Three separate clamps: a later year; a later month within the current year; a
                // later day within the current year and month. For example, if today is day 15 of
                // the current month, scrolling to day 20 of that same month snaps back to day 15,
                // while day 20 of an earlier month is left alone.
                if (selectYear > gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
                if (selectMonth > gc.get(Calendar.MONTH) && selectYear == gc.get(Calendar.YEAR)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
                if (selectDay > gc.get(Calendar.DAY_OF_MONTH) && selectYear == gc.get(Calendar.YEAR) && selectMonth == gc.get(Calendar.MONTH)) {
                    view.updateDate(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
                }
            }
        };
    }

    /**
     * Sets up the shared toolbar with an empty title and puts the claim heading text in txtHeader.
     */
    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.header_claim_kidcoins));
    }

    /**
     * Binds every view and wires the listeners. It hides the receipt preview and requests the
     * partner list, so the spinner only fills once that response comes back.
     */
    private void initView() {
        spinnerLearningPartner = findViewById(R.id.spinnerLearningPartner);
        ivSpinner = findViewById(R.id.ivSpinner);
        ivUpload = findViewById(R.id.ivUpload);
        tvFileName = findViewById(R.id.tvFileName);
        ivRemoveReceipt = findViewById(R.id.ivRemoveReceipt);
        ivRemoveReceipt.setOnClickListener(this);
        ivSpinner.setOnClickListener(this);
        // The preview image, file name and remove icon are shown together by each receipt
        // selection route and hidden together by the remove icon.
        tvFileName.setVisibility(View.GONE);
        ivUpload.setVisibility(View.GONE);
        ivRemoveReceipt.setVisibility(View.GONE);

        rgClaim = findViewById(R.id.rgClaim);
        rbShopping = findViewById(R.id.rbShopping);
        rbLearning = findViewById(R.id.rbLearning);
        // Any checked id other than rbShopping counts as learning. Besides setting claimTypeId, it
        // highlights the chosen option and swaps the field set through setVisibleInvisible.
        rgClaim.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbShopping) {
                claimTypeId = 1;
                rbShopping.setTextColor(getResources().getColor(R.color.color_F10070));
                rbLearning.setTextColor(getResources().getColor(R.color.tv_color_363636));
                setVisibleInvisible(true);
            } else {
                claimTypeId = 2;
                rbLearning.setTextColor(getResources().getColor(R.color.color_F10070));
                rbShopping.setTextColor(getResources().getColor(R.color.tv_color_363636));
                setVisibleInvisible(false);
            }
        });
        tvTextShopping = findViewById(R.id.tvTextShopping);
        etEmail = findViewById(R.id.etEmail);
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etKidsName = findViewById(R.id.etKidsName);
        etDateOfPurchase = findViewById(R.id.etDateOfPurchase);
        etAmountPaid = findViewById(R.id.etAmountPaid);
        etOrderId = findViewById(R.id.etOrderId);
        etNameOfPurchasedCourses = findViewById(R.id.etNameOfPurchasedCourses);
        llSpinnerLearningPartner = findViewById(R.id.llSpinnerLearningPartner);
        llNameOfPurchasedCourses = findViewById(R.id.llNameOfPurchasedCourses);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnUploadReceipt = findViewById(R.id.btnUploadReceipt);
        btnUploadReceipt.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The course-name row opens the purchase date dialog, as handled in onClick.
        llNameOfPurchasedCourses.setOnClickListener(this);

        /*Call Api for get Learning partner DropDown List*/
        getLearningPartnerList();
    }

    /**
     * GET request authorised with the user's header. The reply comes back through onSuccess under
     * the "learningpartner" tag, which fills spinnerData and the spinner. No progress dialog is
     * shown for it.
     */
    private void getLearningPartnerList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getApiCall(ClaimKidCoinsActivity.this, "learningpartner", getRequestModel, null);
    }

    /**
     * true gives the shopping layout: order id and the shopping text are shown, and the partner
     * spinner, course name and purchase date are hidden. false reverses those fields. Email,
     * mobile, kid's name and amount are visible in both.
     */
    private void setVisibleInvisible(boolean claim) {
        if (claim) {
            etEmail.setVisibility(View.VISIBLE);
            etMobileNumber.setVisibility(View.VISIBLE);
            etKidsName.setVisibility(View.VISIBLE);
            llSpinnerLearningPartner.setVisibility(View.GONE);
            etNameOfPurchasedCourses.setVisibility(View.GONE);
            etDateOfPurchase.setVisibility(View.GONE);
            etAmountPaid.setVisibility(View.VISIBLE);
            tvTextShopping.setVisibility(View.VISIBLE);
            etOrderId.setVisibility(View.VISIBLE);
            llNameOfPurchasedCourses.setVisibility(View.GONE);
        } else {
            etEmail.setVisibility(View.VISIBLE);
            etMobileNumber.setVisibility(View.VISIBLE);
            etKidsName.setVisibility(View.VISIBLE);
            llSpinnerLearningPartner.setVisibility(View.VISIBLE);
            etDateOfPurchase.setVisibility(View.VISIBLE);
            etNameOfPurchasedCourses.setVisibility(View.VISIBLE);
            etAmountPaid.setVisibility(View.VISIBLE);
            etOrderId.setVisibility(View.GONE);
            tvTextShopping.setVisibility(View.GONE);
            llNameOfPurchasedCourses.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spinner entries: the hint text at index 0, followed by the partner names shifted up by one.
     */
    String[] listLearningPartner;

    // Fills the learning partner spinner, with a hint entry at position 0.
    private void intilaizeSpinner() {
        Utils.PnBLog(TAG, " list : " + new Gson().toJson(spinnerData));
        // One slot larger than the data to hold the hint. Two partners give an array of length 3:
        // hint, first name, second name.
        listLearningPartner = new String[spinnerData.size() + 1];
        listLearningPartner[0] = getResources().getString(R.string.hint_select_learning_partner_kc);
        int i = 0;
        while (i < spinnerData.size()) {
            listLearningPartner[i + 1] = spinnerData.get(i);
            i++;
        }
        // The adapter renders each entry with spinner_item_kc. Its isEnabled override makes the
        // hint row unselectable in the dropdown.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_kc, listLearningPartner) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.color_888888));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_888888));
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_kc);
        // With an empty partner list the spinner holds only the hint, so tapping it is turned off.
        if (spinnerData.size() > 0) {
            spinnerLearningPartner.setClickable(true);
        } else {
            spinnerLearningPartner.setClickable(false);
        }
        spinnerLearningPartner.setAdapter(spinnerArrayAdapter);
        // Position 0 maps to an empty string. Before any callback the field is still null.
        // TextUtils.isEmpty treats both cases as empty, so learning validation rejects them.
        spinnerLearningPartner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    selectedItemText = (String) parent.getItemAtPosition(position);
                } else {
                    selectedItemText = "";
                }

                Utils.PnBLog(TAG, " spinnerLearningPartner " + selectedItemText);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Submit picks the validation chain from claimTypeId, and any value
        // other than 1 runs the learning chain.
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (claimTypeId == 1) {   // Shopping
                    checkValidationShopping();
                } else {   // Learning
                    checkValidationLearning();
                }
                break;
            case R.id.btnUploadReceipt:
                // Ignores repeat taps within 2000 ms. With a tap accepted at 10000 ms, a tap at
                // 11500 ms is dropped (1500 < 2000) and a tap at 12000 ms is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (claimTypeId == 1) {  // Shopping
                    // Analytics tags are logged only while a connection is available. The
                    // permission request below runs either way.
                    if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                        GoogleTagManager.logTag("KC_CLICKED_UPLOAD_RECEIPT_SHOPPING", null);
                    }
                } else {  // Learning
                    if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                        GoogleTagManager.logTag("KC_CLICKED_UPLOAD_RECEIPT_LEARNING", null);
                    }
                }
                // Starts the base-class permission flow. On grant, readWriteStoragePermissionAllow
                // opens the source chooser; on denial, readWriteStoragePermissionDeny runs.
                checkReadWriteStoragePermission("GALLERY");
                break;
            case R.id.ivRemoveReceipt:
                ivUpload.setVisibility(View.GONE);
                ivRemoveReceipt.setVisibility(View.GONE);
                tvFileName.setVisibility(View.GONE);
                // After clearing, a shopping submit stops at the "Please upload receipt" check
                // until a new receipt is picked.
                uploadModelArrayList.clear();
                break;
            case R.id.ivSpinner:
                // The arrow icon opens the spinner's dropdown, as if the spinner itself had been
                // tapped.
                spinnerLearningPartner.performClick();
                break;
            case R.id.llNameOfPurchasedCourses:
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Checks run in a fixed order: email present, email format, mobile present, mobile length,
     * order id, amount, receipt. The first failure shows a toast and stops, so the request is
     * built only when every check passes. The kid's name is not checked.
     */
    private void checkValidationShopping() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, getResources().getString(R.string.validation_email), Toast.LENGTH_SHORT).show();
        } else if (!Utils.isEmailValid(etEmail.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, getResources().getString(R.string.validation_email_valid), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMobileNumber.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter number", Toast.LENGTH_SHORT).show();
        } else if (!checkMobileNo(etMobileNumber.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etOrderId.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter order id", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAmountPaid.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter paid amount", Toast.LENGTH_SHORT).show();
        } else if (uploadModelArrayList == null || uploadModelArrayList.size() == 0) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please upload receipt", Toast.LENGTH_SHORT).show();
        } else {
            /*Call Api to Claim Shoppping*/
            showProgress(true, false, false);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.claim_type_id = claimTypeId;
            postRequestModel.moblie_no = etMobileNumber.getText().toString().trim();
            postRequestModel.email_address = etEmail.getText().toString().trim();
            postRequestModel.kids_name = etKidsName.getText().toString().trim();
            postRequestModel.paid_amount = etAmountPaid.getText().toString().trim();
            postRequestModel.order_id = etOrderId.getText().toString().trim();
            // No file list or record list is sent; the receipt is referenced through file_name.
            postRequestModel.files = null;
            postRequestModel.height_weight_recordsArrayList = null;

            if (uploadModelArrayList != null && uploadModelArrayList.size() > 0) {
                ArrayList<ServerUploadModelKC> serverUploadModelArrayList = new ArrayList<>();
                String fileName = "";
                for (int i = 0; i < uploadModelArrayList.size(); i++) {
                    ServerUploadModelKC localModel = new ServerUploadModelKC();
                    localModel.setName(uploadModelArrayList.get(i).getFileName());
                    File uploadFile = new File(uploadModelArrayList.get(i).getMediaUrl());
                    try {
                        // The upload name is the current millisecond count followed by the file
                        // name with '+' turned into '_' and any '-', '^', ':' or ',' removed. For
                        // example, "scan-1:a.jpg" becomes the millisecond digits followed by
                        // "scan1a.jpg".
                        fileName = System.currentTimeMillis() +
                                uploadFile.getName().replace("+", "_")
                                        .replaceAll("[-+^:,]", "");
                        // The upload is started before the claim is posted, and the same generated
                        // name goes into both the upload key and the request.
                        uploadFile(fileName, uploadFile);
                    } catch (Exception ex) {

                    }
                    localModel.setPath(fileName);
                    serverUploadModelArrayList.add(localModel);
                }
                postRequestModel.file_name = fileName;
            }
            // Sent with the tag "claimpoint", which onSuccess uses to route the reply.
            postApiCall(ClaimKidCoinsActivity.this, "claimpoint", postRequestModel, null);
        }
    }

    /**
     * Hands the local file path to the base-class startUploadOnS3. The key is the generated name
     * under resources/kidscoin/invocies/.
     */
    private void uploadFile(String fileName, File path) {
        startUploadOnS3("resources/kidscoin/invocies/" + fileName, path.toString(), 2);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        tempYear = year;
        tempMonth = monthOfYear;
        tempDay = dayOfMonth;
        afterDateSelection(year, monthOfYear, dayOfMonth);
    }

    String dateOfPurchase;

    /**
     * The zero-based month is shifted by one and nothing is zero-padded. For year Y, monthOfYear 0
     * and day 5, dateOfPurchase becomes "Y-1-5" and the field shows "5-1-Y".
     */
    private void afterDateSelection(int year, int month, int day) {
        month = month + 1;
        dateOfPurchase = year + "-" + month + "-" + day;
        etDateOfPurchase.setText(day + "-" + month + "-" + year);
    }

    /**
     * The same order as the shopping chain up to the mobile check, then partner, course name,
     * amount and purchase date. No receipt is required here; one is uploaded and named in the
     * request only if the list has entries.
     */
    private void checkValidationLearning() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, getResources().getString(R.string.validation_email), Toast.LENGTH_SHORT).show();
        } else if (!Utils.isEmailValid(etEmail.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, getResources().getString(R.string.validation_email_valid), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMobileNumber.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter number", Toast.LENGTH_SHORT).show();
        } else if (!checkMobileNo(etMobileNumber.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter correct 10 digit mobile number", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(selectedItemText)) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please learning partner", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etNameOfPurchasedCourses.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter purchase course name", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAmountPaid.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter paid amount", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etDateOfPurchase.getText().toString().trim())) {
            Toast.makeText(ClaimKidCoinsActivity.this, "Please enter purchase course date", Toast.LENGTH_SHORT).show();
        } else {
            /*Call Api to Claim Learning*/
            showProgress(true, false, false);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.claim_type_id = claimTypeId;
            postRequestModel.email_address = etEmail.getText().toString().trim();
            postRequestModel.moblie_no = etMobileNumber.getText().toString().trim();
            postRequestModel.kids_name = etKidsName.getText().toString().trim();
            postRequestModel.learning_partner = selectedItemText;
            postRequestModel.course_name = etNameOfPurchasedCourses.getText().toString().trim();
            postRequestModel.paid_amount = etAmountPaid.getText().toString().trim();
            // Sends the year-month-day string built in afterDateSelection, not the day-month-year
            // text shown in the field.
            postRequestModel.purchase_date = dateOfPurchase;
            postRequestModel.files = null;
            postRequestModel.height_weight_recordsArrayList = null;

            if (uploadModelArrayList != null && uploadModelArrayList.size() > 0) {
                ArrayList<ServerUploadModelKC> serverUploadModelArrayList = new ArrayList<>();
                String fileName = "";
                for (int i = 0; i < uploadModelArrayList.size(); i++) {
                    ServerUploadModelKC localModel = new ServerUploadModelKC();
                    localModel.setName(uploadModelArrayList.get(i).getFileName());
                    File uploadFile = new File(uploadModelArrayList.get(i).getMediaUrl());
                    try {
                        fileName = System.currentTimeMillis() +
                                uploadFile.getName().replace("+", "_")
                                        .replaceAll("[-+^:,]", "");
                        uploadFile(fileName, uploadFile);
                    } catch (Exception ex) {

                    }
                    localModel.setPath(fileName);
                    serverUploadModelArrayList.add(localModel);
                }
                postRequestModel.file_name = fileName;
            }

            postApiCall(ClaimKidCoinsActivity.this, "claimpoint", postRequestModel, null);
        }
    }

    @Override
    public boolean checkMobileNo(String phoneNumber) {
        return 10 <= phoneNumber.length();
    }

    @Override
    protected void readWriteStoragePermissionAllow(String coming_from) {
        callBottomSheetDialog();
    }

    @Override
    protected void openDocumentCamera() {
        if (claimTypeId == 1) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA", null);
            }
        } else if (claimTypeId == 2) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA", null);
            }
        }
        callCamera();
    }


    /**
     * Creates the output file first. If that throws IOException, the camera is not launched and
     * capturedFile is left unchanged.
     */
    public void callCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            capturedFile = getImageFile();
        } catch (IOException e) {
            return;
        }
        // The authority must match a FileProvider declared by the app, or getUriForFile throws.
        // The content URI lets the camera app write the full-size photo into capturedFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.teltero.pinknblue.file-provider", capturedFile));
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }


    /**
     * createTempFile adds random digits between prefix and suffix, giving names like
     * JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg in the app's own pictures folder. That keeps repeated
     * captures within one second from clashing.
     */
    private File getImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    File capturedFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capturedFile != null) {
            outState.putString("capturedFilePath", capturedFile.getAbsolutePath());
        }
    }

    @Override
    protected void openDocumentGallery() {
        if (claimTypeId == 1) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY", null);
            }
        } else if (claimTypeId == 2) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY", null);
            }
        }
        selectImage();
    }

    /**
     * The picker uses multiple-choice mode but is capped at one image and has no camera tile, so a
     * result normally holds a single file.
     */
    private void selectImage() {
        Album.image(ClaimKidCoinsActivity.this)
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(1)
                .widget(
                        Widget.newDarkBuilder(ClaimKidCoinsActivity.this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(ClaimKidCoinsActivity.this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(ClaimKidCoinsActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(ClaimKidCoinsActivity.this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(ClaimKidCoinsActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(ClaimKidCoinsActivity.this, R.color.color_0174FE))
                                .build()
                ).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result) {
                // The result replaces any earlier receipt. The preview is updated on each pass, so
                // if several files came back, the last one would be the one shown.
                mAlbumFiles = result;

                uploadModelArrayList = new ArrayList<>();
                for (int i = 0; i < mAlbumFiles.size(); i++) {
                    LocalUpload localUpload = new LocalUpload();
                    localUpload.setMediaUrl(mAlbumFiles.get(i).getPath());
                    localUpload.setFileName(getFileName(mAlbumFiles.get(i).getPath()));
                    // Gallery picks are always images, so media type 0 is set here.
                    localUpload.setMediaType(0);
                    uploadModelArrayList.add(localUpload);

                    ivUpload.setVisibility(View.VISIBLE);
                    Glide.with(ClaimKidCoinsActivity.this).load(mAlbumFiles.get(i).getPath()).into(ivUpload);
                    tvFileName.setVisibility(View.VISIBLE);
                    tvFileName.setText(getFileName(mAlbumFiles.get(i).getPath()));
                    ivRemoveReceipt.setVisibility(View.VISIBLE);
                }
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                // A cancel only shows a toast; the earlier receipt list and preview stay as they
                // were.
                Toast.makeText(ClaimKidCoinsActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    @Override
    protected void openDocument() {
        if (claimTypeId == 1) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_SHOPING_DOC", null);
            }
        } else if (claimTypeId == 2) {
            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                GoogleTagManager.logTag("CLICKED_UPLOAD_RECEIPT_LEARNING_DOC", null);
            }
        }
        Intent intent = new Intent(this, FileDocumentActivity.class);
        intent.putExtra("SELECTCOUNT", 1);
        intent.putExtra("coming_from", true);
        intent.putExtra("is_for_back", true);
        intent.putExtra("childId", App.getDefaultChild().getChildId());
        startActivityForResult(intent, 2072);
    }

    @Override
    protected void readWriteStoragePermissionDeny(String coming_from) {
        // All three rationale calls return false when the user has blocked further prompts. In
        // that case only a toast pointing to Settings is shown.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(ClaimKidCoinsActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(ClaimKidCoinsActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(ClaimKidCoinsActivity.this,
                Manifest.permission.CAMERA)) {
            /*user clicks on never show message check permission manually*/
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            // Otherwise an explanation dialog is shown, tagged "GALLERY" like the original
            // request.
            alertViewDenyCameraGalleryPermission(ClaimKidCoinsActivity.this, getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2072 && resultCode == RESULT_OK) {
            // Two parallel arrays read by the same index: each path's type is the entry at the
            // same position in FILETYPE.
            String[] pathPath = data.getStringArrayExtra("FILEPATH");
            String[] typeType = data.getStringArrayExtra("FILETYPE");

            Utils.PnBLog(TAG, " pathPath " + new Gson().toJson(pathPath));
            Utils.PnBLog(TAG, " typeType " + new Gson().toJson(typeType));

            uploadModelArrayList = new ArrayList<>();
            for (int i = 0; i < pathPath.length; i++) {
                LocalUpload localUpload = new LocalUpload();
                localUpload.setMediaUrl(pathPath[i]);
                localUpload.setFileName(getFileName(pathPath[i]));
                // Entries typed "image" get media type 0; every other type gets 2.
                if (typeType[i].equals("image")) {
                    localUpload.setMediaType(0);
                } else {
                    localUpload.setMediaType(2);
                }
                uploadModelArrayList.add(localUpload);

                ivUpload.setVisibility(View.VISIBLE);
                // The preview is chosen by substring match anywhere in the path, tested in order
                // with the first match winning. A path matching none of these leaves ivUpload
                // showing whatever it showed before.
                if (pathPath[i].contains("png")
                        || pathPath[i].contains("jpg")
                        || pathPath[i].contains("jpeg")) {
                    Glide.with(this).load(pathPath[i]).into(ivUpload);
                } else if (pathPath[i].contains("txt")) {
                    Glide.with(this).load(R.drawable.txt).into(ivUpload);
                } else if (pathPath[i].contains("pdf")) {
                    Glide.with(this).load(R.drawable.pdf).into(ivUpload);
                } else if (pathPath[i].contains("doc") || pathPath[i].contains("docx")) {
                    Glide.with(this).load(R.drawable.doc).into(ivUpload);
                }

                tvFileName.setVisibility(View.VISIBLE);
                tvFileName.setText(getFileName(pathPath[i]));
                ivRemoveReceipt.setVisibility(View.VISIBLE);
            }


        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // The camera wrote the full-size photo to capturedFile, the capture intent's
                // output file. Any exception here is swallowed and the receipt is left unchanged.
                if (capturedFile.exists()) {
                    Glide.with(this).load(capturedFile).into(ivUpload);
                    ivUpload.setVisibility(View.VISIBLE);


                    String pathPath = capturedFile.getAbsolutePath();


                    tvFileName.setVisibility(View.VISIBLE);
                    tvFileName.setText(getFileName(pathPath));
                    ivRemoveReceipt.setVisibility(View.VISIBLE);

                    // A capture replaces the receipt list with a single image entry for the new
                    // photo.
                    uploadModelArrayList = new ArrayList<>();
                    LocalUpload localUpload = new LocalUpload();
                    localUpload.setMediaUrl(pathPath);
                    localUpload.setFileName(getFileName(pathPath));
                    localUpload.setMediaType(0);
                    uploadModelArrayList.add(localUpload);
                }
            } catch (Exception e) {
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
                    // The success screen was started with request code 1 from onSuccess. Its OK
                    // result is passed on to this activity's caller, and this screen closes.
                    setResult(RESULT_OK);
                    finish();
        } else if (requestCode == OPEN_MEDIA_PICKER && resultCode == RESULT_OK) {
            // Expects a string list under "result". Each path becomes an image entry, and the
            // preview shows the last one.
            ArrayList<String> pathPath = data.getStringArrayListExtra("result");

            uploadModelArrayList = new ArrayList<>();
            for (int i = 0; i < pathPath.size(); i++) {
                LocalUpload localUpload = new LocalUpload();
                localUpload.setMediaUrl(pathPath.get(i));
                localUpload.setFileName(getFileName(pathPath.get(i)));
                localUpload.setMediaType(0);
                uploadModelArrayList.add(localUpload);

                ivUpload.setVisibility(View.VISIBLE);
                Glide.with(this).load(pathPath.get(i)).into(ivUpload);

                tvFileName.setVisibility(View.VISIBLE);
                tvFileName.setText(getFileName(pathPath.get(i)));
                ivRemoveReceipt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request code compared in onActivityResult against the incoming code.
     */
    final static int OPEN_MEDIA_PICKER = 121;

    /**
     * Writes the bitmap into the shared image collection through
     * MediaStore.Images.Media.insertImage with the title "Title", and returns the path string it
     * gets back parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Looks up the file path stored in the DATA column of the first row for the URI. It returns an
     * empty string when there is no resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            } else return "";
        } else return "";
    }

    /**
     * File.getName keeps only the text after the last separator, so "/storage/x/receipt.jpg" first
     * becomes "receipt.jpg".
     */
    private String getFileName(String path) {
        File file = new File(path);
        String fileName = file.getName();

        // A name without a dot is returned whole. Only the part before the first dot is kept,
        // so "receipt.final.pdf" gives "receipt".
        int dot = fileName.indexOf(".");
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    @Override
    protected void onSuccess(String response, String TAG, Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(response, TAG, disposable, commonValueModel);

        switch (TAG) {
            case "claimpoint":
                // Progress is dismissed before parsing. A reply without success only closes the
                // dialog and shows nothing else.
                dismissProgress(true);
                if (response != null) {
                    SuccessModel model = APIClient.getGsonAsConvert().fromJson(response, SuccessModel.class);
                    if (model != null && model.isSuccess()) {
                        if (claimTypeId == 1) {  // shopping
                            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                                GoogleTagManager.logTag("KC_CLICKED_SUBMIT_SHOPPING_RECEIPT", null);
                            }
                        } else { // Learning
                            if (Utility.checkInternetConnection(ClaimKidCoinsActivity.this)) {
                                GoogleTagManager.logTag("KC_CLICKED_SUBMIT_LEARNING_RECEIPT", null);
                            }
                        }

                        // Request code 1 lets onActivityResult finish this screen once the success
                        // screen returns OK.
                        startActivityForResult(new Intent(ClaimKidCoinsActivity.this, KCReceiptSuccessfullyActivity.class), 1);
                    }
                }
                break;
            case "learningpartner":
                Utils.PnBLog(this.TAG, " learningPartner " + response);
                if (response != null) {
                    // Builds a new partner list from the reply's data and rebuilds the spinner. A
                    // missing or unsuccessful reply leaves the spinner unset.
                    KCLearningModel kcLearningModel = APIClient.getGsonAsConvert().fromJson(response, KCLearningModel.class);
                    if (kcLearningModel != null && kcLearningModel.getSuccess()) {
                        spinnerData = new ArrayList<>();
                        spinnerData.addAll(kcLearningModel.getData());
                        intilaizeSpinner();
                    }
                }
                break;
        }
    }

    @Override
    protected void onFailure(String response, String TAG, Disposable disposable, CommonValueModel commonValueModel) {
        super.onFailure(response, TAG, disposable, commonValueModel);
        dismissProgress(true);
    }


    /**
     * One locally picked receipt: its file path, a media type (0 for images, 2 for other document
     * types) and its display name without extension.
     */
    public class LocalUpload {
        private String mediaUrl;
        private int mediaType;
        private String fileName;

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Pairs a receipt's display name with its generated upload name. Both validation methods build
     * one for each listed receipt.
     */
    public class ServerUploadModelKC {

        private String name;
        private String path;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

}
