/*
 * Shows one moment's details in a RecyclerView and handles liking, commenting, sharing, deleting
 * and creating moments from that screen. The moment comes either from a favorites model serialized
 * into the intent, with no network call, or from the moment detail API, reached by a moment_id
 * extra or by a deep link (URI query, a "redirect" extra, or a Firebase dynamic link). Adapter
 * callbacks call the base class's getApiCall/postApiCall, and the replies come back to
 * onSuccess/onFailure, which switch on the API path string. Outcomes go back to the caller through
 * one shared result intent that like, comment, delete and create each add extras to before
 * setResult. Creating a moment runs from storage permission through the camera/gallery sheet to
 * PostMomentActivity, and the results of each step arrive in onActivityResult.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerGetHomeData;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.localmodel.MM;
import com.teltero.pinknblue.localmodel.MomentModel;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.presentation.gallery.GPVLibraryActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentdetail.RfMomentDetail;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.teltero.pinknblue.servermanager.responsemodel.rflikeunlike.RfLikeUnlike;
import com.teltero.pinknblue.tabhome.adapter.MomentDeViewAdapter;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentViewActivity extends BaseActivity implements MomentDeViewAdapter.MomentDetailListener {
    /**
     * Request code for MomentCommentActivity, matched in onActivityResult together with RESULT_OK.
     */
    private static final int REQUEST_CODE_COMMENT = 0;
    private String TAG = "dMomentViewActivity";
    private RecyclerView rv;
    private MomentDeViewAdapter adapter;
    /**
     * Built in onCreate over the alMedia list instance, which is cleared and refilled in place
     * when a moment loads.
     */
    private MomentModel momentModel;
    private ArrayList<MM> alMedia = new ArrayList<>();
    private TextView tvEmpty, txtCreateMoment;
    private ArrayList<MM> getAlMedia = new ArrayList<>();
    private ArrayList<MomentModel> getAlMomentModel = new ArrayList<>();
    int momentId, viewCount;
    /**
     * Liked state sent back to the caller; set true when the loaded moment is liked and flipped on
     * each successful like response.
     */
    boolean isFavourite;
    int mainPosition;
    /**
     * Position string given by the caller, returned unchanged in every result so the caller can
     * find the row to refresh.
     */
    String refreshPosition;
    public AlertDialog adCreate;
    /**
     * One result intent reused by every setResult call, so extras put by an earlier action (for
     * example a like) are still present when a later action sets the result again.
     */
    Intent intentStattActivity;
    /**
     * Paths of image (non-video) media only, in media order, handed to MGalleryActivity as the
     * list to page through.
     */
    ArrayList<String> dataImage = new ArrayList<>();
    private JUser jUser;
    String fullDescription;
    String shareUrl = "";
    /**
     * Read once in onCreate; checkDynamic branches on it, while the like and delete handlers read
     * the live value from jUser.
     */
    int profileStatus;
    private String comingFrom;
    boolean isFromHome;
    boolean isForView;
    /**
     * When true, back navigation and a successful delete clear the stored deep link and open
     * NewHomeUiActivity instead of just closing this screen.
     */
    boolean isLoginDeepLink = false;
    public static RfMomentDetail rfMomentDetail;
    /**
     * Extra key under which the moment id, as a string, is returned after a like.
     */
    public static String REQ_MOMENT_POSITION = "req_moment_position";
    /**
     * Decides what a storage-permission grant does: true opens the create-moment sheet, false
     * shares the first media item.
     */
    boolean isForCreateMoment = false;
    private int REQUEST_CAMERA_CODE = 6600;
    private int REQUEST_FOR_VIDEO = 3333;
    private int REQUEST_CODE_GALLERY = 2323;
    private int REQUEST_CODE_CREATE_MOMENT = 2324;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and any view lookup so the base activity is set up for
        // this screen.
        super.onCreate(savedInstanceState, "MOMENT_VIEW_SCREEN", true);
        setContentView(R.layout.activity_moment_details);
        Utils.getFavouriteList();
        Utils.getS3Credential();
        intentStattActivity = new Intent();

        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the model share this model, so updating the model and calling
        // notifyDataSetChanged is enough to redraw.
        momentModel = new MomentModel(alMedia);
        adapter = new MomentDeViewAdapter(this, momentModel);
        rv.setAdapter(adapter);

        // The analytics tag is logged only when a connection is available.
        if (Utils.checkInternetConnection(this)) GoogleTagManager.logTag("MOMENT_DETAILS_VIEWED", null);

        isForView = getIntent().getBooleanExtra("isForView", false);
        refreshPosition = getIntent().getStringExtra("position");
        comingFrom = getIntent().getStringExtra("coming_from");
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);

        Uri data = getIntent().getData();
        jUser = JUser.getInstance(this);
        profileStatus = jUser.getProfileStatus();

        // Picks the moment id in order of precedence: a URI with a redirect query parameter, then
        // a non-empty redirect string extra, then the int extra moment_id (0 if absent). Both
        // redirect forms force isForView off so the detail is fetched from the server. A
        // non-numeric id makes Integer.parseInt throw NumberFormatException.
        if (data != null && data.getQueryParameter("redirect") != null) {
            momentId = Integer.parseInt(data.getQueryParameter("id"));
            isForView = false;
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            momentId = Integer.parseInt(getIntent().getStringExtra("id"));
            isForView = false;
        } else {
            momentId = getIntent().getIntExtra("moment_id", 0);
        }

        TextView createMomentView = (TextView) findViewById(R.id.txtCreateMoment);
        // View mode builds the moment from the JSON string extra without a network call; Gson
        // returns null for a null string, so a missing extra leaves the media list empty.
        if (isForView) {
            String momentDetailsView = getIntent().getStringExtra("momentDetailsView");
            DisplayFavoritesMomentModel displayFavoritesMomentModel = new Gson().fromJson(momentDetailsView, DisplayFavoritesMomentModel.class);
            if (displayFavoritesMomentModel != null) {
                if (displayFavoritesMomentModel.isFavourite()) isFavourite = true;
                momentModel.setMomentDetail(momentId, displayFavoritesMomentModel.getTitle(), displayFavoritesMomentModel.getDescription(), displayFavoritesMomentModel.getMomentDate(), displayFavoritesMomentModel.getLikeCount(), displayFavoritesMomentModel.getCommentCount(), displayFavoritesMomentModel.isPublic(), displayFavoritesMomentModel.getTags(), displayFavoritesMomentModel.isFavourite(), displayFavoritesMomentModel.getMomentType(), displayFavoritesMomentModel.getCreatedByUser(), displayFavoritesMomentModel.getUserId() + "");
                alMedia.clear();
                for (MultipleMedia multipleMedia : displayFavoritesMomentModel.getMediaArrayList()) {
                    // Each media entry keeps path, video flag, thumbnail and integer height and
                    // width; image paths also go into dataImage for the gallery.
                    alMedia.add(new MM(multipleMedia.path, multipleMedia.isVideo(), multipleMedia.getThumbnailPath(), multipleMedia.height.intValue(), multipleMedia.width.intValue()));
                    if(!multipleMedia.isVideo()) {
                        dataImage.add(multipleMedia.path);
                    }
                }
            }
            // The create-moment button is hidden whenever a specific moment is shown this way.
            createMomentView.setVisibility(View.GONE);
        } else {
            if (data != null && data.getQueryParameter("redirect") != null) {
                isLoginDeepLink = true;
                checkDynamic(data.getQueryParameter("id"));
            } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
                // Clears any stored deep link before checkDynamic, which stores the id again for
                // profile statuses that must finish setting up a profile first.
                jUser.setDeepLinkId("");
                jUser.setDeepLinkScreen("");
                isLoginDeepLink = true;
                jUser.save(this);
                checkDynamic(getIntent().getStringExtra("id"));
            } else {
                // Uses -1 as the default here, unlike the 0 used above, to tell an absent
                // moment_id extra apart from a real one. With no extra, the intent is treated as a
                // possible Firebase dynamic link and resolved asynchronously.
                if (getIntent().getIntExtra("moment_id", -1) == -1) {
                    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                            .addOnSuccessListener(this, pendingDynamicLinkData -> {
                                // Get deep link from result (may be null if no link is found)
                                isLoginDeepLink = true;
                                // The dynamic link data is null when the intent carried no link,
                                // and then nothing is loaded.
                                if (pendingDynamicLinkData != null) {
                                    checkDynamic(pendingDynamicLinkData.getLink().getQueryParameter("id"));
                                }
                            })
                            .addOnFailureListener(this, e -> Log.w(TAG, "getDynamicLink:onFailure", e));
                } else {
                    createMomentView.setVisibility(View.GONE);
                    // Loads the detail from the server; the response fills the model in onSuccess.
                    getMomentDetail(getIntent().getIntExtra("moment_id", 0));
                }
            }
        }

        initPNBToolBar("Moments", true, true, true, true, true, isLoginDeepLink);
        // Asks for storage permission first; the grant arrives in readWriteStoragePermissionAllow,
        // which sees isForCreateMoment true and opens the camera/gallery sheet.
        createMomentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isForCreateMoment = true;
                checkReadWriteStoragePermission("GALLERY");
            }
        });
        shareUrl = "https://share.example/m/" + momentId;
    }

    /**
     * Handles a deep-linked moment id according to the cached profile status. Statuses 2 and 7
     * parse the id and load the detail here. Every other status saves the id with screen "moment"
     * into JUser and opens CreateNewChildProfileActivity, so the moment can be reopened from the
     * stored link later. Statuses 1 and 0 start that activity plainly; any other value starts it
     * as a new task with clear-top and no transition animation.
     */
    public void checkDynamic(String id) {
        isLoginDeepLink = true;
        shareUrl = "https://share.example/m/" + id;
        if (profileStatus == 2 || profileStatus == 7) {
            // Stored in the field because the detail response handler reads momentId from the
            // field, not from the request.
            momentId = Integer.parseInt(id);
            getMomentDetail(momentId);
        } else if (profileStatus == 1) {
            jUser.setDeepLinkId(id);
            jUser.setDeepLinkScreen("moment");
            jUser.save(this);

            startActivity(new Intent(this, CreateNewChildProfileActivity.class));
        } else if (profileStatus == 0) {
            jUser.setDeepLinkId(id);
            jUser.setDeepLinkScreen("moment");
            jUser.save(this);

            startActivity(new Intent(this, CreateNewChildProfileActivity.class));
        } else {
            jUser.setDeepLinkId(id);
            jUser.setDeepLinkScreen("moment");
            jUser.save(this);

            Intent nextIntent = new Intent(getApplicationContext(), CreateNewChildProfileActivity.class);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(nextIntent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first; the extra steps below run only for a deep-link entry.
        super.onBackPressed();

        // Clears the stored deep link so it won't be replayed, then opens the home screen so back
        // from a deep-linked moment lands there.
        if (isLoginDeepLink) {
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);

            Intent nextIntent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(nextIntent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onFailure(String rfError, String apiPath, Disposable disposable, CommonValueModel valueModel) {
        switch (apiPath) {
            case "v1/moments/likes":
                break;
            case "v1/moments/detail/{moment_id}":
                dismissProgress(true);
                break;
            case "v1/moments/delete/{id}":
                dismissProgress(false);
                break;
        }
    }

    /**
     * The same endpoint both likes and unlikes; the server message in the reply (see
     * FavouriteLikeUnlike) tells which one happened. The moment id is sent as a string
     * resource_id, and the model travels in the value model.
     */
    private void setMomentLikeUnLike(MomentModel momentModel) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.resource_id = momentModel.getMomentId()+"";
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.momentModel = momentModel;
        postApiCall(this, "v1/moments/likes", postRequestModel, valueModel);
    }

    /**
     * Shows progress that onSuccess or onFailure dismiss for this path. onSuccess stores the field
     * momentId rather than this argument, so callers keep the two equal.
     */
    private void getMomentDetail(int momentId) {
        showProgress(true, false, false);
        GetRequestModel get = new GetRequestModel();
        get.auth = JUser.getInstance(this).getHeader();
        get.momentId = momentId;
        getApiCall(this, "v1/moments/detail/{moment_id}", get, null);
    }

    @Override
    public void onMomentDetailLiked() {
        // profile status 7 is an unregistered user
        if (7 == (jUser.getProfileStatus())) {
            showSignUpDialog();
        } else {
            // The new like count and liked flag are applied only after the server confirms, in
            // onSuccess.
            setMomentLikeUnLike(momentModel);
        }
    }

    @Override
    public void onMomentDetailCommented() {
        // The updated comment count comes back in onActivityResult under REQUEST_CODE_COMMENT.
        Intent nextIntent = new Intent(this, MomentCommentActivity.class);
        nextIntent.putExtra("resource_id", momentModel.getMomentId());
        nextIntent.putExtra("position", "" + refreshPosition);
        startActivityForResult(nextIntent, REQUEST_CODE_COMMENT);
    }

    @Override
    public void onMomentDetailShared() {

        // Sharing needs storage access to download the media first; the grant continues in
        // readWriteStoragePermissionAllow.
        checkReadWriteStoragePermissionForShare("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String rfError) {
        // When not creating a moment, shares by downloading the first media item: for a video its
        // thumbnail key is downloaded instead, and a moment with no media does nothing. Offline
        // shows a snackbar instead.
        if (isForCreateMoment) {
            showCGVBottomSheet(this, "moment", false);
        } else {
            if (Utility.checkInternetConnection(this)) {
                if (momentModel.getAlMedial() != null && momentModel.getAlMedial().size() > 0) {
                    if (momentModel.getAlMedial().get(0).video) {
                        setFileToDownload(momentModel.getAlMedial().get(0).thumbnailPath, momentModel);
                    } else {
                        setFileToDownload(momentModel.getMediaAt(0), momentModel);
                    }
                }
            } else {
                showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            }
        }
    }

    @Override
    protected void onClickCameraIntentBase() {
        // Only starts when some app can handle image capture. The output file is made first and
        // kept in capturedFile, which the camera result handler reads to get the photo path.
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera_intent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = getImageFile();
                this.capturedFile = photoFile;
                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                return;
            }
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, "com.teltero.pinknblue.file-provider", photoFile);
            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(camera_intent, REQUEST_CAMERA_CODE);
        }
    }

    @Override
    protected void callVideoIntentBase() {
        // Duration limit and quality come from Utils; the read/write grant flags let the capture
        // app use the output location.
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Utils.videoDuration);
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Utils.videoQuality);
        if (videoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(videoIntent, REQUEST_FOR_VIDEO);
        }
    }

    File capturedFile;

    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss timestamp in the app's external pictures folder.
     * createTempFile adds a unique suffix, so two captures in the same second still get different
     * files.
     */
    private File getImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    @Override
    protected void onClickGalleryIntentBase() {
        // Opens the in-app picker; its result returns image and video path arrays under all_path
        // and all_path_video.
        Intent nextIntentStart = new Intent(this, GPVLibraryActivity.class);
        nextIntentStart.putExtra("is_for_image", false);
        nextIntentStart.putExtra("is_for_block_video", true);
        startActivityForResult(nextIntentStart, REQUEST_CODE_GALLERY);
    }

    @Override
    protected void readWriteStoragePermissionDeny(String rfError) {
        // Resets the create flag so a later share grant is not taken for a create request.
        isForCreateMoment = false;
        alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
    }

    /**
     * Downloads the S3 object named by key from the configured bucket into the local Moments
     * folder under the same key, then opens the share dialog once the transfer completes. The
     * progress shown here is dismissed on completion or in onError.
     */
    private void setFileToDownload(String key, MomentModel momentModel) {
        final File file = new File(Utils.makeNewDirectoryReturnFile("/PinknBlu/Moments") + "/" + key);
        showProgress(true, true, true);
        try {
            TransferObserver observer = TransferUtility.builder().context(this).s3Client(Utils.getAmazonS3Client()).build().download(Utils.getBucketName(), key, file);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Compares state names as strings, which has the same effect as comparing the
                    // enum values.
                    if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                        dismissProgress(true);
                        // The local share link is built from the model's moment id and prefixed
                        // with a fixed line of text.
                        String shareUrl = "https://share.example/m/" + momentModel.getMomentId();

                        String text = "Please Check on link to view moments details";
                        shareUrl = text + "\n" + shareUrl;
                        ShareDialogFragment shareDF = new ShareDialogFragment();
                        // Unregistered users get a heading that names the default child and
                        // relationship: a child named X with relationship Mom gives "X's Mom has
                        // shared" then a line break and the moment title. Otherwise only the title
                        // is used, unless the name check below selects the same heading.
                        if (7 == (jUser.getProfileStatus())) {
                            shareDF.show(getSupportFragmentManager(), null, key, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + momentModel.getTitle(), shareUrl, momentModel.getDescription()), ShareType.MOMENT, "");
                        } else {
                            if (jUser.firstName == null && jUser.lastName == null && TextUtils.isEmpty(jUser.firstName) && TextUtils.isEmpty(jUser.lastName)) {
                                shareDF.show(getSupportFragmentManager(), null, key, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + momentModel.getTitle(), shareUrl, momentModel.getDescription()), ShareType.MOMENT, "");
                            } else {
                                shareDF.show(getSupportFragmentManager(), null, key, JUtils.getMomentSharingTemplate2(momentModel.getTitle(), shareUrl, momentModel.getDescription()), ShareType.MOMENT, "");
                            }
                        }
                    } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {

                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                // Also dismisses the home activity's progress when that activity is still alive.
                @Override
                public void onError(int id, Exception ex) {
                    // Errors dismiss this activity's progress, and also progress on the home
                    // activity if it still exists.
                    dismissProgress(true);
                    if (NewHomeUiActivity.getNewHomeActivity() != null) {
                        NewHomeUiActivity.getNewHomeActivity().dismissProgress(false);
                    }
                }
            });

        } catch (Exception ex) {

        }
    }

    @Override
    public void onResourceItemClicked(int position) {
        // Adapter row 0 is not a media item; row n maps to media entry n-1.
        if (position > 0) {
            String media;
            if (momentModel.getAlMedial().get(position - 1).video) {
                media = momentModel.getMediaAt(position - 1);

                // Videos play from the user's cloud URL prefix joined to the stored path, and only
                // when a network is available.
                if (Utils.isNetworkAvailable()) {
                    ArrayList mMediaDataResponseArrayList = new ArrayList<>();
                    Utils.launchVideoView(getApplicationContext(), JUser.getInstance(this).getCloudUrl() + media, true, "", mMediaDataResponseArrayList, position, false);
                } else {
                    Toast.makeText(this, "Please check network connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(this, MGalleryActivity.class);
                intent.putExtra("isFromChat", false);
                // The full image list is passed with this image's one-based place among the
                // images only (MGalleryActivity subtracts one for moments), so the header and the
                // videos are not counted.
                int imageIndex = 1;
                // Example: media [video, image, image] and row 3 tapped (entry 2). The loop checks
                // entries 0 and 1, finds one image, so imageIndex is 2, which is the second
                // element of dataImage.
                for (int i = 0; i < position - 1; i++) {
                    if (!momentModel.getAlMedial().get(i).video) imageIndex++;
                }
                intent.putExtra("momentIds", dataImage);
                intent.putExtra(MGalleryActivity.isComingFrom, "moment");
                intent.putExtra("position", imageIndex);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDeleteMoment(int position) {
        // Delete, like the like action, asks unregistered users to sign up instead of acting.
        if (7 == (jUser.getProfileStatus())) {
            showSignUpDialog();
        } else {
            createDeleteDialog(position);
        }
    }

    /**
     * Builds a non-cancelable confirm dialog on the UI thread. adCreate must be assigned before
     * the dialog is shown because both button listeners dismiss it through that field. Yes sends
     * the delete request only when online, passing the row position in the value model for the
     * response handler.
     */
    private void createDeleteDialog(int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MomentViewActivity.this);
                builder.setCancelable(false);
                View view = LayoutInflater.from(MomentViewActivity.this).inflate(R.layout.dialog_delete_error, null);
                Button btnNo, btnYes;
                btnNo = view.findViewById(R.id.btnNo);
                btnYes = view.findViewById(R.id.btnYes);

                btnNo.setTypeface(Typeface.DEFAULT_BOLD);
                btnYes.setTypeface(Typeface.DEFAULT_BOLD);

                // Rounded backgrounds with radius 24 and a 1-unit stroke: white with grey border
                // for No, solid pink for Yes.
                btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
                btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));

                view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adCreate.dismiss();
                    }
                });

                view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adCreate.dismiss();
                        if (checkInternetConnection()) {
                            showProgress(false, true, true);
                            GetRequestModel get = new GetRequestModel();
                            get.auth = JUser.getInstance(MomentViewActivity.this).getHeader();
                            get.id = momentModel.getMomentId()+"";
                            CommonValueModel commonValueModel = new CommonValueModel();
                            commonValueModel.position = position;
                            getApiCall(MomentViewActivity.this, "v1/moments/delete/{id}", get, commonValueModel);
                        } else {
                            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                        }
                    }
                });

                // Adds 30 units of horizontal spacing around the dialog content; the transparent
                // window background below lets the rounded layout show.
                builder.setView(view, 30, 0, 30, 0);
                adCreate = builder.create();
                adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adCreate.setCancelable(false);
                adCreate.show();
            }
        });
    }

    @Override
    protected void onSuccess(String rfSuccess, String apiPath, Disposable disposable, CommonValueModel valueModel) {
        switch (apiPath) {
            case "v1/moments/detail/{moment_id}":
                dismissProgress(true);
                RfMomentDetail momentDetail = APIClient.getGsonAsConvert().fromJson(rfSuccess, RfMomentDetail.class);
                // A successful detail replaces the model fields and the media list. Otherwise the
                // server message is shown in tvEmpty and the list is hidden. The exact message for
                // a deleted moment also sends the delete broadcast so listening screens refresh.
                if (momentDetail != null && momentDetail.isSuccess()) {
                    momentModel.setMomentDetail(momentId, momentDetail.getTitle(), momentDetail.getDescription(), momentDetail.getDate(), momentDetail.getLikeCount(), momentDetail.getCommentCount(), momentDetail.isPublic(), momentDetail.getTags(), momentDetail.isLikedByMe(), momentDetail.getMomentType(), momentDetail.getCreatedBy(), momentDetail.getUserId());
                    if (momentDetail.isLikedByMe()) isFavourite = true;
                    alMedia.clear();
                    for (com.teltero.pinknblue.servermanager.responsemodel.momentdetail.MultipleMedia multipleMedia : momentDetail.getMedias()) {
                        alMedia.add(new MM(multipleMedia.path, multipleMedia.isVideo(), multipleMedia.thumbnail_path, multipleMedia.getHeight().intValue(), multipleMedia.getWidth().intValue()));
                        if(!multipleMedia.isVideo()) {
                            dataImage.add(multipleMedia.path);
                        }
                    }
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(momentDetail.message);
                    rv.setVisibility(View.GONE);

                    if (TextUtils.equals("requested moment is deleted.", momentDetail.message)) {
                        Intent intent1 = new Intent("broadcast_moment_delete");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }
                }

                // Redraws the list and scrolls back to the top after either outcome.
                adapter.notifyDataSetChanged();
                rv.getLayoutManager().scrollToPosition(0);
                adapter.notifyItemRangeChanged(0, 0);
                break;
            case "v1/moments/likes":
                RfLikeUnlike rfLikeUnlike = APIClient.getGsonAsConvert().fromJson(rfSuccess, RfLikeUnlike.class);
                if (rfLikeUnlike != null && rfLikeUnlike.isSuccess()) {
                    // The server returns the new total, so the count is set rather than
                    // incremented; the liked flag and isFavourite are each flipped once per
                    // confirmed response.
                    momentModel.setLikeCount(rfLikeUnlike.getLikeCount());
                    momentModel.swapLikedByMe();
                    adapter.notifyDataSetChanged();
                    if (isFavourite) {
                        isFavourite = false;
                    } else {
                        isFavourite = true;
                    }
                    intentStattActivity.putExtra("position", refreshPosition);
                    intentStattActivity.putExtra("isFavourite", isFavourite);
                    // The viewCount key carries the like count.
                    intentStattActivity.putExtra("viewCount", momentModel.getLikeCount());
                    intentStattActivity.putExtra(REQ_MOMENT_POSITION, "" + momentModel.getMomentId());
                    setResult(RESULT_OK, intentStattActivity);
                    // Local favourites follow the server message: an add message stores the moment
                    // id under type "moment", a remove message deletes it, and any other message
                    // changes nothing.
                    if (TextUtils.equals(rfLikeUnlike.message, FavouriteLikeUnlike.ADDED_LIKES)) {
                        Utils.addFavouriteItemIntoLocal(momentModel.getMomentId() + "", "moment");
                    } else if (TextUtils.equals(rfLikeUnlike.message, FavouriteLikeUnlike.REMOVED_LIKE)) {
                        Utils.removeFavouriteItemIntoLocal(momentModel.getMomentId() + "", "moment");
                    }

                    // Callers not opened from home are told to refresh through the same broadcast
                    // action used for deletes.
                    if (!isFromHome) {
                        Intent intent1 = new Intent("broadcast_moment_delete");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }
                }
                break;
            case "v1/moments/delete/{id}":
                dismissProgress(false);
                try {
                    JSONObject jObj = new JSONObject(rfSuccess);
                    // Deletion counts only when the raw JSON has success true. A JSONException, or
                    // a missing key, leaves the screen open with its progress already dismissed.
                    if (jObj.getBoolean("success")) {
                        // Deep-link entries clear the stored link, send both delete broadcasts and
                        // go home. Normal entries schedule a home data refresh and finish with
                        // moment_action "delete" and the caller's position.
                        if (isLoginDeepLink) {
                            JUser jUser = JUser.getInstance(this);
                            jUser.setDeepLinkId("");
                            jUser.setDeepLinkScreen("");
                            jUser.save(this);

                            Intent intent = new Intent("broadcast_moment_delete");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                            Intent intent1 = new Intent("broadcast_moment_delete_deep_linking");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                            Intent nextIntent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            nextIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(nextIntent);
                            overridePendingTransition(0, 0);
                        } else {
                            callHomeAPIWorkManager();
                            intentStattActivity.putExtra("moment_action", "delete");
                            intentStattActivity.putExtra("position", refreshPosition);
                            setResult(RESULT_OK, intentStattActivity);
                            finish();
                        }
                    }
                } catch (JSONException exFind) {

                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment result updates the shown count from moment_comment_count (0 if missing) and
        // returns the position, liked state, comment flag and like count to this screen's caller.
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == RESULT_OK) {
            if (data != null) {
                int commentCount = data.getIntExtra("moment_comment_count", 0);
                momentModel.setCommentCount(commentCount);
                adapter.notifyDataSetChanged();
            }
            intentStattActivity.putExtra("position", refreshPosition);
            intentStattActivity.putExtra("isFavourite", isFavourite);
            intentStattActivity.putExtra("moment_comment", data.getBooleanExtra("moment_comment", false));
            intentStattActivity.putExtra("viewCount", momentModel.getLikeCount());
            setResult(RESULT_OK, intentStattActivity);
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            try {
                Intent nextIntentStart = new Intent(this, PostMomentActivity.class);
                nextIntentStart.putExtra("all_path", data.getStringArrayExtra("all_path"));
                nextIntentStart.putExtra("all_path_video", data.getStringArrayExtra("all_path_video"));
                startActivityForResult(nextIntentStart, REQUEST_CODE_CREATE_MOMENT);
            } catch (Exception exC) {

            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // A camera result sends the single captured file, if it exists, to
                // PostMomentActivity as a one-element all_path array.
                if (capturedFile.exists()) {
                    String allPath[] = new String[1];
                    allPath[0] = capturedFile.getAbsolutePath();
                    Intent nextIntentStart = new Intent(this, PostMomentActivity.class);
                    nextIntentStart.putExtra("all_path", allPath);
                    startActivityForResult(nextIntentStart, REQUEST_CODE_CREATE_MOMENT);
                }
            } catch (Exception exC) {

            }
        } else if (requestCode == REQUEST_CODE_CREATE_MOMENT && resultCode == RESULT_OK) {
            intentStattActivity.putExtra("moment_action", "create");
            setResult(RESULT_OK, intentStattActivity);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Exact server messages compared in the like response; they must match the server text
     * character for character, or the local favourites are not updated.
     */
    public interface FavouriteLikeUnlike {
        String ADDED_LIKES = "Added liks";
        String REMOVED_LIKE = "Removed like";
    }

    /**
     * Schedules a home data refresh for the default child. Nothing happens when the child id is
     * null, and a non-numeric id throws NumberFormatException. After a 1000 ms delay on a Handler,
     * a one-time WorkManagerGetHomeData request is queued with childId as input data.
     */
    private void callHomeAPIWorkManager() {
        if (App.getDefaultChild().childId != null) {
            int childId = Integer.parseInt(App.getDefaultChild().childId);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //pass data to WorkManagerGetHomeData class
                    Data myData = new Data.Builder().putInt("childId", childId).build();
                    OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(WorkManagerGetHomeData.class).setInputData(myData).build();
                    if (WorkManager.getInstance() != null) {
                        WorkManager.getInstance().enqueue(myWorkRequest);
                    }
                }
            }, 1000);
        }
    }
}
