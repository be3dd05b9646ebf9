/*
 * Lets the user enter a first name, last name, email and profile picture, either while signing up
 * or, when started with the is_for_edit extra, while editing an existing profile. Pictures come
 * from the camera, the album picker or a path-list result, and each one passes through an oval
 * crop whose output path is stored in myImagePath for the presenter. EditUserProfilePresenter
 * reads the fields through the View getters and pushes back values, validation errors, progress
 * and navigation. In sign-up mode the Google and Facebook buttons are shown; a Google result is
 * split into names and posted as REGISTER_USER_GOOGLE. onSuccess then saves the returned user in
 * JUser and opens child profile creation.
 */
package com.teltero.pinknblue.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.ImageUtils;
import com.teltero.pinknblue.Utils.jutil.JErrorTextWatcher;
import com.teltero.pinknblue.Utils.jutil.JFileUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.myJImageChooser;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfotpverification.RfOtpVerification;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's View, the Google API client's failure listener and the click handler for
 * the Google sign-in button, while the Facebook login, upload and permission callbacks come from
 * the FBLoginActivity base.
 */
public class EditUserProfileActivity extends FBLoginActivity
        implements
        GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener, myJImageChooser.OnImageLoadListener, EditUserProfilePresenter.View {


    /**
     * Shared user singleton, read for the stored email and later filled from the Google
     * registration response.
     */
    JUser jUser;


    private EditText tvName;
    EditText etLastName;
    EditText etEmailId;
    Button btnSave;
    String encodedImage=null;
    /**
     * Request codes handled by the second if-chain in onActivityResult, alongside RC_SIGN_IN; the
     * camera path actually launched in this class uses 2222 instead.
     */
    protected int LOAD_IMAGE_CAMERA  = 0;
    protected int CROP_IMAGE   = 1;
    protected int LOAD_IMAGE_GALLARY=2;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Must differ from the other request codes so onActivityResult can route the Google sign-in
     * result to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 1000;
    LinearLayout llMainLinear;
    private ProgressDialog pd;
    /**
     * Read once from the intent in onCreate; it selects the toolbar-and-save layout over the
     * social-login layout and is returned to the presenter by isForEdit().
     */
    private boolean isForEdit;
    private boolean isForServer;
    private SharedPreferences spUser;
    private SharedPreferences.Editor spEdit;
    private ImageView ivUpload;

    private AlertDialog alertDialogGalleryCamera;
    LinearLayout llMainToolBar;
    private Uri picUri;
    private File pic;
    Button btn;

    private SimpleDraweeView sdvProfile;
    /**
     * Last picture reference from the crop or from onImageLoaded; in the CROP_IMAGE branch it
     * holds a Base64 PNG string rather than a file path.
     */
    private String path;
    private RelativeLayout llBG;
    ActionBar actionBar;
    FrameLayout frameLayoutFacebook;
    FrameLayout frameLayoutGoogle;
    TextView tvOr;
    TextView tvEdit;
    TextView tvEmail;
    TextView tvUpload;
    ImageView imgEdit;
    LinearLayout llEdit;
    private RelativeLayout llRelative;
    TextView tvErrorLastName, tvErrorName, tvErrorEmail;
    /**
     * Value handed to the presenter as the image key; it stays null until a crop succeeds or the
     * CROP_IMAGE branch runs.
     */
    private String myImagePath;
    /**
     * Raw profile_data extra, kept unparsed and handed to the presenter through getProfileData.
     */
    private String profileData;
    /**
     * Holds the album picker's last selection; only its first element is used to build the crop
     * URI.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    final int permRequest = 1250;
    private EditUserProfilePresenter presenter;
    AppUseCase appUseCase = AppUseCase.getAppUseCase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_type1);



        jUser = JUser.getInstance(this);
        spUser = getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        spEdit = spUser.edit();
        // Committed synchronously every time this screen is created, so the flag is already true
        // before any later reader of the "user" preferences runs.
        spEdit.putBoolean("is_first_time_sync", true).commit();
        profileData = getIntent().getStringExtra("profile_data");
        pd = new ProgressDialog(this);


        // loginButton, callbackManager and callback are inherited, so the Facebook result goes to
        // the base class and ends in afterFbLogin.
        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setReadPermissions(Arrays.asList("public_profile","user_friends", "email"));
        loginButton.registerCallback(callbackManager, callback);
        // Must be read before the layout branch below and before the presenter calls isForEdit().
        isForEdit = getIntent().getBooleanExtra("is_for_edit", false);
        frameLayoutFacebook = (FrameLayout) findViewById(R.id.frameLayoutFacebook);
        frameLayoutGoogle = (FrameLayout) findViewById(R.id.frameLayoutGoogle);
        tvOr = (TextView) findViewById(R.id.tvOr);

        // The builder inflates the gallery/camera chooser layout; the window settings make the
        // dialog slide in at the bottom over a transparent background.
        alertDialogGalleryCamera = new AlertDialogGalleryCamera(this).create();
        alertDialogGalleryCamera.getWindow().setWindowAnimations(R.style.DialogAnimation);
        alertDialogGalleryCamera.getWindow().setGravity(Gravity.BOTTOM);
        alertDialogGalleryCamera.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        llMainToolBar = (LinearLayout) findViewById(R.id.llMainToolBar);
        Toolbar toolbar = initPNBToolBar("", false, false, true, false, true, false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_toolbar));
        llMainLinear = (LinearLayout) findViewById(R.id.llMainLinear);
        btnSave=(Button)findViewById(R.id.btnSave);
        btn=(Button)findViewById(R.id.btn);
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait...");
        llBG = (RelativeLayout) findViewById(R.id.llBG);
        sdvProfile = (SimpleDraweeView) findViewById(R.id.sdvProfile);

        // Registers this activity so onImageLoaded receives the chooser's bitmap.
        myJImageChooser i = new myJImageChooser();
        i.setOnImageLoadListener(this);

        llRelative = (RelativeLayout) findViewById(R.id.llRelative);
        // Tapping this view, or any of the four picture-area views below, opens the same
        // "user_screen" bottom sheet for picking a camera or gallery image.
        llRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCGVBottomSheetCommon("user_screen");
            }
        });


        tvName = (EditText) findViewById(R.id.tvName);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etEmailId = (EditText) findViewById(R.id.etEmailId);
        tvEmail = (TextView) findViewById(R.id.tvEmail);

        // TextUtils.isEmpty is true for null, so the whole condition is true only for a null
        // email; an empty but non-null email keeps both email views visible.
        if (jUser.getEmail() == null && TextUtils.isEmpty(jUser.getEmail())) {
            etEmailId.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
        } else {
            etEmailId.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.VISIBLE);
        }

        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvErrorName = (TextView) findViewById(R.id.tvErrorName);
        // Each watcher is given its field's error view and message, so validation text can be
        // shown or cleared as the user types.
        tvName.addTextChangedListener(new JErrorTextWatcher(tvErrorName,"Please enter first name"));
        tvErrorLastName = (TextView) findViewById(R.id.tvErrorLastName);
        etLastName.addTextChangedListener(new JErrorTextWatcher(tvErrorLastName,"Please enter last name"));
        tvErrorEmail = (TextView) findViewById(R.id.tvErrorEmail);
        tvUpload = (TextView) findViewById(R.id.tv);
        imgEdit = (ImageView) findViewById(R.id.imgEdit);
        llEdit = (LinearLayout) findViewById(R.id.llEdit);
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCGVBottomSheetCommon("user_screen");
            }
        });

        ivUpload = (ImageView) findViewById(R.id.ivUpload);
        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCGVBottomSheetCommon("user_screen");
            }
        });
        sdvProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCGVBottomSheetCommon("user_screen");
            }
        });
        llBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCGVBottomSheetCommon("user_screen");
            }
        });
        // Created after the views exist, because the presenter calls back into setters such as
        // setUserFirstName that use them.
        presenter = new EditUserProfilePresenter(this);
        // Edit mode hides the logo and the social-login options, shows the toolbar with a back
        // arrow that just finishes, and relabels btn to "Save".
        if (isForEdit) {
            findViewById(R.id.ivLogo).setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            btn.setText("Save");
            tvEdit.setVisibility(View.GONE);
            frameLayoutGoogle.setVisibility(View.GONE);
            frameLayoutFacebook.setVisibility(View.GONE);
            tvOr.setVisibility(View.GONE);
            llMainToolBar.setVisibility(View.VISIBLE);
            toolbar.setTitle("Edit Profile");
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(ContextCompat.getColor(EditUserProfileActivity.this, R.color.signup_title));
            actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // btnSave is hidden in this branch, but its listener runs the same presenter save path
            // as onClickBtnCreateAccount.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onProfileCreateManually();
                }
            });

            // Only shows a warning; the screen still loads without a network.
            if (!Utils.isNetworkAvailable()) {
                Toast.makeText(EditUserProfileActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Sign-up mode keeps btn as the action button and shows the Google, Facebook and "or"
            // views.
            llMainToolBar.setVisibility(View.GONE);


            tvEdit.setVisibility(View.GONE);
            btn = (Button)findViewById(R.id.btn);
            btn.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.GONE);
            frameLayoutGoogle.setVisibility(View.VISIBLE);
            frameLayoutFacebook.setVisibility(View.VISIBLE);
            tvOr.setVisibility(View.VISIBLE);

        }
        // Runs in both modes, so the Google client is built even when its button is hidden.
        initGooglePlusSignIn();

        // S3 credentials are fetched only in sign-up mode and only when a network is available.
        if (!isForEdit) {
            if (Utils.isNetworkAvailable()) {
                Utils.getS3Credential();
            }
        }

        // The three focus listeners together make the focused field use the selected background
        // and reset the other two to unselected.
        tvName.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    tvName.setBackgroundResource(R.drawable.bg_et_signup);
                    etLastName.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                    etEmailId.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                }
            }
        });

        etLastName.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus)
                {
                    tvName.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                    etLastName.setBackgroundResource(R.drawable.bg_et_signup);
                    etEmailId.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                }
            }
        });

        etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    tvName.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                    etLastName.setBackgroundResource(R.drawable.bg_et_signup_unselected);
                    etEmailId.setBackgroundResource(R.drawable.bg_et_signup);
                }
            }
        });

    }

    /**
     * Requests the user's email on top of the default sign-in scopes.
     */
    private void initGooglePlusSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Gives the button the same scopes as gso and routes its clicks to onClick, which starts
        // googlePlusSignIn.
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setScopes(gso.getScopeArray());
        signInButton.setOnClickListener(this);
    }

    /**
     * Called through enableAutoManage when the Google API client cannot connect; it only shows a
     * toast.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Google sign in failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reacts only to the Google sign-in button; other views have their own listeners.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_button) {
            googlePlusSignIn();
        }
    }

    /**
     * The account chooser's result comes back in onActivityResult under RC_SIGN_IN.
     */
    private void googlePlusSignIn() {
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the first entry of the "result" string list to be a file path; any exception,
        // such as a missing or empty list, is swallowed and no crop starts.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            try {
                ArrayList<String> imagesPathList = data.getStringArrayListExtra("result");
                picUri = Uri.parse("file:///" + imagesPathList.get(0));


                // Every picture source ends in this oval, fixed-aspect crop, whose result returns
                // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(picUri)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setFixAspectRatio(true)
                        .start(this);

            } catch (Exception e) {
            }

        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            // Camera capture result: the photo was written to pic and picUri by onClickLlCamera.
            Bitmap bitmap = null;
            try {
                // When any step in this block throws, a "Failed to load" toast is shown, but the
                // crop below still starts from picUri.
                this.getContentResolver().notifyChange(picUri, null);
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(pic));
                if (bitmap != null) {
                    String imagePath = JFileUtils.getRealPath(this, bitmap);
                    ImageUtils.getCameraPhotoOrientation(this,Uri.fromFile(pic),imagePath);
                    bitmap = ImageUtils.getImage(Uri.fromFile(pic),this);
                    imagePath = JFileUtils.getRealPath(this, bitmap);
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
            }
            CropImage.activity(picUri)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setFixAspectRatio(true)
                    .start(this);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On success the cropped file's path becomes both path and myImagePath, and the
            // placeholder overlay is hidden; on a crop error the exception is read but nothing is
            // shown.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                path = resultUri.getPath();
                myImagePath = path;

                sdvProfile.setImageURI(resultUri);
                llRelative.setVisibility(View.GONE);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }

        // RC_SIGN_IN is handled even when the user cancels, so handleSignInResult also sees
        // unsuccessful results.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == LOAD_IMAGE_CAMERA && resultCode == RESULT_OK) {
            // Uses the picUri already set before the launch and shows crop guidelines, unlike the
            // 1111 and 2222 paths.
            CropImage.activity(picUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setFixAspectRatio(true)
                    .start(this);

        } else if (requestCode == LOAD_IMAGE_GALLARY) {

            // This branch does not check resultCode; it crops whenever the returned intent is
            // non-null.
            if (data != null) {
                picUri = data.getData();


                CropImage.activity(picUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setFixAspectRatio(true)
                        .start(this);

            }
        }
        else if (requestCode == CROP_IMAGE && data != null) {
            // Expects a bitmap in the "data" extra; it is stored as Base64 in path, saved to a
            // file for myImagePath and shown directly.
            Bitmap  bitmap=null;
            try {
                Bundle extras = data.getExtras();
                bitmap = (Bitmap) extras.getParcelable("data");
                path = BitMapToString(bitmap);
                myImagePath = JFileUtils.getRealPath(EditUserProfileActivity.this, bitmap);
                sdvProfile.setImageBitmap(bitmap);
            }catch (Exception e){}
            // Deletes the camera temp file from getImageFile, if one exists, once this result has
            // been handled.
            if(pic != null) {
                pic.delete();
            }
        }


    }

    /**
     * Sends the split name, email and photo URL of a successful sign-in to onGoogleLogin; a
     * failure only shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully.
            GoogleSignInAccount acct = result.getSignInAccount();
            String firstName = "";
            String lastName = "";
            // First word of the display name is the first name, the remaining words are joined into the last name.
            if (!TextUtils.isEmpty(acct.getDisplayName())) {
                if (acct.getDisplayName().contains(" ")) {
                    // Words are concatenated without separators, e.g. "Alpha Beta Gamma" gives
                    // first name "Alpha" and last name "BetaGamma"; a single-word name leaves the
                    // last name empty.
                    String[] nameToken = acct.getDisplayName().split(" ");
                    firstName = nameToken[0];
                    if (nameToken.length > 1)
                        for (int i = 1; i < nameToken.length; i++) {
                            lastName = lastName + nameToken[i];
                        }
                } else {
                    firstName = acct.getDisplayName();
                }
            }
            // Stays null when the account has no photo, and is sent as null in the request.
            String profilePicUrl = null;
            if (acct.getPhotoUrl() != null)
                profilePicUrl = acct.getPhotoUrl().toString();
            onGoogleLogin(acct.getId(), firstName, lastName, acct.getEmail(),profilePicUrl);
        } else {
            GoogleSignInAccount acct = result.getSignInAccount();
            Toast.makeText(this, "Google sign in failed. Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the REGISTER_USER_GOOGLE request with the current auth header and user id; the
     * response comes back through onSuccess or onFailure.
     */
    private void onGoogleLogin(String id, String firstName, String lastName, String email, String picUrl) {
        if (TextUtils.isEmpty(email)) {
            email = firstName.toLowerCase() + "@gmail.com";
        }

        PostRequestModel model = new PostRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.firstName = firstName;
        model.lastName = lastName;
        model.userId = JUser.getInstance(this).getUserId();
        // All spaces are removed from the email, including the fallback one built from a first
        // name.
        model.email = email.replace(" ", "");
        model.googlePicUrl = picUrl;
        model.googleId = id;

        postApiCall(this, "REGISTER_USER_GOOGLE", model, null);

    }

    /**
     * Handles only REGISTER_USER_GOOGLE; responses for any other API code are ignored here.
     */
    @Override
    protected void onSuccess(String response, String apiCode, Disposable disposable, CommonValueModel valueModel) {


        switch (apiCode) {
            case "REGISTER_USER_GOOGLE":
                // The body is parsed with the shared Gson instance from APIClient into the OTP
                // verification model.
                RfOtpVerification rfOtpVerification = APIClient.getGsonAsConvert().fromJson(response, RfOtpVerification.class);

                if (pd.isShowing()) {
                    pd.dismiss();
                }

                // A null or unsuccessful response also logs out of the Facebook LoginManager
                // before showing the error toast.
                if (rfOtpVerification == null || !rfOtpVerification.isSuccess()) {
                    LoginManager.getInstance().logOut();
                    Toast.makeText(EditUserProfileActivity.this, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                } else {
                    // Saves the server's copy of the user, converting the numeric id to a string,
                    // before leaving for child creation.
                    JUser jUserInstance = JUser.getInstance(this);
                    jUserInstance.setUserDetail(rfOtpVerification.getFirstName(), rfOtpVerification.getLastName(),
                            "" + rfOtpVerification.getUserId(), rfOtpVerification.getUserToken(),
                            rfOtpVerification.getPhoneNumber(), rfOtpVerification.getEmailId(), rfOtpVerification.getPicPath(), rfOtpVerification.getProfileStatus());
                    jUserInstance.save(this);
                    switchChildCreationActivity();
                }
                break;

        }
    }

    /**
     * The only failure handling is to dismiss the progress dialog; no message is shown.
     */
    @Override
    protected void onFailure(String response, String apiCode, Disposable disposable, CommonValueModel valueModel) {
        switch (apiCode) {
            case "REGISTER_USER_GOOGLE":
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                break;

        }
    }


    /**
     * Encodes the bitmap as lossless PNG, so the quality value of 100 has no effect, and returns
     * it as Base64; Base64.DEFAULT inserts line breaks into long output.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }


    /**
     * Sends the create-account click into the same presenter save path as btnSave.
     */
    public void onClickBtnCreateAccount(View view) {
        presenter.onProfileCreateManually();
    }


    @Override
    public void onStop() {
        super.onStop();
        sutuc.onStop();
    }

    /**
     * Chooser callback: stores the saved bitmap's file path in path and shows the bitmap, but
     * leaves myImagePath unchanged.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap) {
        path = JFileUtils.getRealPath(this,bitmap);
        sdvProfile.setImageBitmap(bitmap);
    }

    /**
     * A non-empty URI string shows the picture and the edit control; an empty or null one shows
     * the upload prompt and the placeholder image.
     */
    @Override
    public void setProfilePicture(String profilePic, boolean containsS3Url) {


        if (!TextUtils.isEmpty(profilePic)) {
            llRelative.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
            ivUpload.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            sdvProfile.setImageURI(Uri.parse(profilePic));
        } else {
            llRelative.setVisibility(View.VISIBLE);
            tvUpload.setVisibility(View.VISIBLE);
            ivUpload.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            sdvProfile.setImageResource(R.drawable.bitmap_ic_user_dummy);
        }
    }

    @Override
    public void setUserFirstName(String userName) {
        tvName.setText(userName);
    }

    @Override
    public void setUserLastName(String userName) {
        etLastName.setText(userName);
    }

    @Override
    public void setUserEmail(String userEmail) {
        etEmailId.setText(userEmail);
    }

    /**
     * Lets the presenter choose between the edit flow and the sign-up flow.
     */
    @Override
    public boolean isForEdit() {
        return isForEdit;
    }

    /**
     * The getters return trimmed text, so a field holding only spaces reads as "".
     */
    @Override
    public String getUserFirstName() {
        return tvName.getText().toString().trim();
    }

    @Override
    public String getUserLastName() {
        return etLastName.getText().toString().trim();
    }

    @Override
    public String getUserEmailId() {
        return etEmailId.getText().toString().trim();
    }

    /**
     * Returns null while no picture has been cropped in this session.
     */
    @Override
    public String getUserImageKey() {
        return myImagePath;
    }

    /**
     * These setters only write error text; the JErrorTextWatcher on each field is what reacts to
     * later edits.
     */
    @Override
    public void setUserFirstNameError() {
       tvErrorName.setText("Please Enter Name");
    }

    @Override
    public void setUserLastNameError() {
        tvErrorLastName.setText("Please enter last name");
    }

    @Override
    public void setUserEmailIdError() {
        tvErrorEmail.setText(getString(R.string.validation_email));
    }

    @Override
    public void setUserEmailIdValidationError() {
        tvErrorEmail.setText(getString(R.string.validation_email_valid));
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Finishes this screen so Back from the child creation screen does not return here.
     */
    @Override
    public void switchChildCreationActivity() {
        Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns RESULT_OK to whichever activity started this one for a result, then closes.
     */
    @Override
    public void isForEditCallBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setUserImage(Uri picUri) {
        sdvProfile.setImageURI(picUri);
    }

    /**
     * Toggles the dialog: a call while it is already showing dismisses it instead of showing it
     * again.
     */
    @Override
    public void showProgressDialog() {
        if (!pd.isShowing()) {
            pd.show();
        } else {
            pd.dismiss();
        }
    }

    /**
     * Safe to call repeatedly, because it dismisses only a visible dialog.
     */
    @Override
    public void dismissProgressDialog() {
        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * The unparsed extra from onCreate, or null when the intent did not carry it.
     */
    @Override
    public String getProfileData() {
        return profileData;
    }

    /**
     * Finishes this screen after starting InviteActivity.
     */
    @Override
    public void switchToInvitationActivity() {
        Intent intent = new Intent(this, InviteActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Dialog builder with the gallery/camera chooser layout; the two button lookups keep no
     * references and attach no listeners.
     */
    private class AlertDialogGalleryCamera extends AlertDialog.Builder {

        public AlertDialogGalleryCamera(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.j_image_chooser1, null, false);
            setView(contentView);
            contentView.findViewById(R.id.importFromGalleryButton);
            contentView.findViewById(R.id.openCameraButton);
        }

    }

    /**
     * Launches the camera only when some app can handle ACTION_IMAGE_CAPTURE; the photo is written
     * to a fresh temp file, and any exception is printed without launching.
     */
    private void onClickLlCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                // pic and picUri are set before the launch because onActivityResult code 2222
                // reads both once the camera returns.
                pic = getImageFile();

                picUri = JFileUtils.getUriForFile(getApplicationContext(), pic);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                intent.putExtra("return-data", true);
                // The camera app writes through picUri, so it needs the write grant given here
                // before startActivityForResult.
                grantWriteAccessToURI(getApplicationContext(), intent, picUri);
                startActivityForResult(intent, 2222);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createTempFile inserts random characters between the "JPEG_<yyyyMMdd_HHmmss>_" prefix and
     * ".jpg", so two photos in the same second still get different names.
     */
    private File getImageFile() throws IOException {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Uses the app-specific external pictures directory; if getExternalFilesDir returns null,
        // createTempFile falls back to the default temp directory.
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    private void onClickLlGallery() {
        selectImage();
    }

    /**
     * Album picker in multiple-choice mode capped at one item, without the in-picker camera; a
     * pick goes straight to the oval crop, and a cancel shows a toast.
     */
    private void selectImage() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(1)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        picUri = Uri.parse("file:///" + mAlbumFiles.get(0).getPath());
                        CropImage.activity(picUri)
                                .setGuidelines(CropImageView.Guidelines.OFF)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .setFixAspectRatio(true)
                                .start(EditUserProfileActivity.this);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        Toast.makeText(EditUserProfileActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();

    }

    /**
     * Grants both read and write on the URI to every package whose activity resolves the intent
     * with MATCH_DEFAULT_ONLY.
     */
    private static void grantWriteAccessToURI(Context context, Intent intent, Uri uri) {
        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    /**
     * The request code is ignored; any completed Facebook login goes to child profile creation and
     * closes this screen.
     */
    @Override
    protected void afterFbLogin(int requestCode) {
        startActivity(new Intent(this, CreateNewChildProfileActivity.class));
        finish();
    }

    /**
     * Called once storage permission is granted: "CAMERA" opens the camera only on devices with a
     * camera feature, "GALLERY" opens the picker, and any other type does nothing.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String type) {
        if (type.equals("CAMERA")) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                onClickLlCamera();
            }
        } else if (type.equals("GALLERY")) {
            onClickLlGallery();
        }
    }

    /**
     * Camera launches need FEATURE_CAMERA; without it the tap does nothing.
     */
    @Override
    protected void onClickCameraIntentBase() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            onClickLlCamera();
        }
    }

    /**
     * Base-class hook for the gallery choice; it goes directly to the album picker.
     */
    @Override
    protected void onClickGalleryIntentBase() {
        onClickLlGallery();
    }

    /**
     * The type argument is not used; the outcome depends only on the rationale checks.
     */
    @Override
    protected void readWriteStoragePermissionDeny(String type) {
        // A true rationale for any one of the three permissions shows the explanation dialog;
        // otherwise the user is sent to Settings by a toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
        } else {
            Toast.makeText(EditUserProfileActivity.this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        }
    }

}
