package com.teltero.pinknblue.homenewui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.WorkManager.WorkManagerTipOfTheDay;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.activity.InviteActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.CustomChildAdapter;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.homenewui.fragment.NewHomeFragments;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildDialogFragment;
import com.teltero.pinknblue.presentation.notificationbychild.NotificationByChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabhome.activity.PostMomentActivity;
import com.teltero.pinknblue.tabresource.ResourceCategoryFragment;
import com.teltero.pinknblue.tabresource.blogs.BlogActivityActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;
import com.teltero.pinknblue.tabresource.blogs.blogdetailslist.TrendingBlogDetailsListActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.HospitalReCategoryActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.trendingvideos.TrendingVideoActivity;
import com.teltero.pinknblue.tabresource.videos.videoschannelslist.VideoChannelsActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen host; it implements the callbacks of the nav drawer, the child list, the
 * notification dialog, the home, resource and shopping fragments, and the Google API client, so
 * their results all land here.
 */
public class NewHomeUiActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, CustomChildAdapter.OnChildItemClickListener, NotificationByChildDialogFragment.OnNotificationClickListener, NotificationByChildDialogFragment.OnTempDismis, NewHomeFragments.OnChildRrfreshFromBroadCast, ResourceCategoryFragment.OnUpdateChildFromBroadCast, GoogleApiClient.OnConnectionFailedListener, ShoppingHomeFragment.OnUpdateKidCoins{
    //New Home Page UI
    private String TAG = "dNewHomeUiActivity";
    JUser jUser;
    String notifyId, reminderId;
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    private JSimpleBuilderYesNo builderError;
    private AlertDialog adError;
    AlertDialog adShare;
    private int REQUEST_CAMERA_CODE = 6600;
    File capturedFile;
    TextView tvKidCoins;
    ArrayList<AlbumFile> mAlbumFiles;
    boolean isReminderNotificationCallback = false;

    /**
     * Dispatches a tapped notification on its numeric type. Some branches dismiss adShare first
     * and others leave it open, so adShare must already be built before types 13, 21, 23 to 25, 29
     * to 31 and 34 arrive. Only type 32 checks it for null.
     */
    @Override
    public void onTempDismis(NotificationByChildModel notificationByChildModel) {
        // A profile status of 7 blocks the actions that create or edit content
        switch (notificationByChildModel.getType()) {
            case 1:
                // Profile status 7 ends here before any state is written, so reminderId and
                // notifyId keep their earlier values.
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
                // Set before the permission check so the permission result can tell a reminder
                // opened from a notification apart from other reminder flows.
                isReminderNotificationCallback = true;
                reminderId = notificationByChildModel.getId();
                notifyId = notificationByChildModel.getNotifyId();
                checkReadContactPermissionForReminder();
                break;
            case 2:
                Intent inviteIntent = new Intent(NewHomeUiActivity.this, InviteActivity.class);
                inviteIntent.putExtra("isFromInvitation", true);
                inviteIntent.putExtra("notificationId", notificationByChildModel.getId());
                startActivity(inviteIntent);
                break;
            // Types 25, 30, 31 and 34 close the dialog before navigating; types 4, 10 and 11 reach
            // the same forum lookup without closing it.
            case 25:
                adShare.dismiss();
                showProgress(true, false,false);
                // The progress indicator is shown first and is hidden in both the response and the
                // failure callback of getForumDetailById.
                getForumDetailById(notificationByChildModel.getId());
                break;
            case 31:
                adShare.dismiss();
                Intent blogIntent = new Intent(NewHomeUiActivity.this, BlogWebViewActivity.class);
                // The URL and title are left empty and the id is sent instead, with "from" set to
                // "push".
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "");
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                blogIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                blogIntent.putExtra("from", "push");
                blogIntent.putExtra("id", notificationByChildModel.getId());
                blogIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(blogIntent);
                break;
            case 30:
                adShare.dismiss();
                Intent videoIntent = new Intent(NewHomeUiActivity.this, YouTubePlayerActivity.class);
                videoIntent.putExtra("url", "");
                videoIntent.putExtra("isFrom", false);
                videoIntent.putExtra("comingFrom", "youtube");
                videoIntent.putExtra("from", "home");
                videoIntent.putExtra("id", notificationByChildModel.getId());
                videoIntent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                // Request code 1111 lets the result for this player be told apart in
                // onActivityResult.
                startActivityForResult(videoIntent, 1111);
                break;
            case 4:
            case 10:
                showProgress(true, false,false);
                getForumDetailById(notificationByChildModel.getId());
                break;
            case 11:
                // Both branches run for status 7 as well: the create screen is skipped, but the
                // forum lookup still starts.
                if (7 != jUser.getProfileStatus()) {
                    Intent conversationForum = new Intent(NewHomeUiActivity.this, CreateForumActivity.class);
                    startActivity(conversationForum);
                }
                showProgress(true, false,false);
                getForumDetailById(notificationByChildModel.getId());
                break;
            case 3:
                if (7 == jUser.getProfileStatus()) {
                    return;
                }

                Intent editMomentIntent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                editMomentIntent.putExtra("is_for_edit", true);
                editMomentIntent.putExtra("is_from_notification", true);
                // parseInt throws NumberFormatException if the id is not a plain integer, such as
                // "abc" or an empty string. The same applies to types 5 to 7.
                int momentId = Integer.parseInt(notificationByChildModel.getId());

                editMomentIntent.putExtra("moment_id", momentId);
                // 2324 is the same request code the gallery flow uses, so both results come back
                // through one path.
                startActivityForResult(editMomentIntent, 2324);
                break;
            case 5:
            case 6:
            case 7:
                Intent momentViewIntent = new Intent(NewHomeUiActivity.this, MomentViewActivity.class);
                momentViewIntent.putExtra("moment_id", Integer.parseInt(notificationByChildModel.getId()));
                startActivity(momentViewIntent);
                break;
            case 8:
                if (7 == jUser.getProfileStatus()) {
                    return;
                }

                Intent editChildIntent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                editChildIntent.putExtra("is_for_edit", true);
                editChildIntent.putExtra("child_id", notificationByChildModel.getChildId());
                startActivity(editChildIntent);
                break;
            case 26:
            case 27:
                Intent childProfileIntent = new Intent(NewHomeUiActivity.this, ChildProfileActivity.class);
                childProfileIntent.putExtra("is_for_edit", true);
                childProfileIntent.putExtra("child_id", notificationByChildModel.getChildId());
                startActivity(childProfileIntent);
                break;
            case 29:
                adShare.dismiss();
                if (jUser != null) {
                    // Clearing the stored tips and saving makes them load again; the broadcast
                    // then refreshes the child-dependent screens.
                    jUser.hashMapTipOfTheDay.clear();
                    jUser.save(NewHomeUiActivity.this);
                }
                sendBroadcastForChildChange(true);
                break;
            case 21:
                adShare.dismiss();
                // Unlike the other status 7 checks, this one runs after the dialog is dismissed,
                // so a blocked user still sees it close.
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
                openMomentRemainderAnimation();
                break;
            case 22:
                try {
                    // Opens the Play Store app first. If no app handles market: links, it falls
                    // back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teltero.pinknblue")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teltero.pinknblue")));
                }
                break;
            case 23:
                adShare.dismiss();
                Intent vaccIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                vaccIntent.putExtra("vaccination_coming_from", "push_all");
                startActivity(vaccIntent);
                break;
            case 13:
                adShare.dismiss();
                String childId = notificationByChildModel.getChildId();
                // If no child matches, the first child is used. This is also the value when the
                // list is empty.
                int retvalPosition = 0; // Default child position is at index 0
                for (TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                        // The loop does not break, so with duplicate ids the last match wins.
                        // indexOf returns the first equal element, so the result relies on
                        // TableChildModel equality.
                        retvalPosition = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(retvalPosition, false);
                // The 300 ms delay lets the child switch apply before the vaccination screen opens
                // and reads the selected child.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent vaccIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        vaccIntent.putExtra("vaccination_coming_from", "push_all");
                        startActivity(vaccIntent);
                    }
                }, 300);

                break;
            case 24:
                adShare.dismiss();
                String childId1 = notificationByChildModel.getChildId();
                int retvalPosition1 = 0; // Default child position is at index 0
                for (TableChildModel tableChildModel : childModelArrayList) {
                    if (TextUtils.equals(tableChildModel.getChildId(), childId1)) {
                        retvalPosition1 = childModelArrayList.indexOf(tableChildModel);
                    }
                }
                childSelectedAt(retvalPosition1, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent upcommingIntent = new Intent(NewHomeUiActivity.this, VaccinationActivity.class);
                        upcommingIntent.putExtra("vaccination_coming_from", "push_upcoming");
                        startActivity(upcommingIntent);
                    }
                }, 300);

                break;
            case 18:
                Intent schoolIntent = new Intent(NewHomeUiActivity.this, SchoolListActivity.class);
                schoolIntent.putExtra("resource_type", 1);
                schoolIntent.putExtra("title", "School");
                schoolIntent.putExtra("category_id", "");

                startActivity(schoolIntent);
                break;
            case 17:
                Intent hospitalReCategoryIntent = new Intent(NewHomeUiActivity.this, HospitalReCategoryActivity.class);
                hospitalReCategoryIntent.putExtra("resource_type", 0);
                hospitalReCategoryIntent.putExtra("title", "Hospital");
                startActivity(hospitalReCategoryIntent);
                break;
            case 16:
                Intent videoChannelsList = new Intent(NewHomeUiActivity.this, VideoChannelsActivity.class);

                // The screen opens only when a default child with an id exists; otherwise the tap
                // does nothing. Gender "0" and age "-1" are sent as fixed strings.
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    videoChannelsList.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    videoChannelsList.putExtra(VideoHomeActivity.GENDER, "0");
                    videoChannelsList.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(videoChannelsList);
                }
                break;
            case 15:
                Intent trendingVideoIntent = new Intent(NewHomeUiActivity.this, TrendingVideoActivity.class);

                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    trendingVideoIntent.putExtra(TrendingVideoActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    trendingVideoIntent.putExtra(VideoHomeActivity.GENDER, "0");
                    trendingVideoIntent.putExtra(VideoHomeActivity.AGE, "-1");
                    startActivity(trendingVideoIntent);
                }
                break;
            case 19:
                Intent blogTrendingIntent = new Intent(NewHomeUiActivity.this, TrendingBlogDetailsListActivity.class);
                if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
                    blogTrendingIntent.putExtra(TrendingBlogDetailsListActivity.CHILD_ID, App.getDefaultChild().getChildId());
                    blogTrendingIntent.putExtra(BlogsActivity.GENDER, "0");
                    blogTrendingIntent.putExtra(BlogsActivity.AGE, "-1");
                    startActivity(blogTrendingIntent);
                }
                break;
            case 28:
                Intent blogResource = new Intent(NewHomeUiActivity.this, BlogActivityActivity.class);
                Utils.logEvent("BLOG_RESOURCE_VIEW", "BLOG_RESOURCE_VIEW", null);
                startActivity(blogResource);
                break;
            case 20:
                Intent createReminderIntent = new Intent(NewHomeUiActivity.this, CreateReminderActivity.class);
                // The intent is built before the check but discarded for status 7.
                if (7 == jUser.getProfileStatus()) {
                    return;
                }
                startActivity(createReminderIntent);
                break;
            case 32:
                if (adShare != null)
                    adShare.dismiss();
                break;
            case 34:
                adShare.dismiss();
                startActivity(new Intent(this, QuizInfoActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Back pressed inside the notification dialog closes it; adShare must be non-null here.
     */
    @Override
    public void onBackP() {
        adShare.dismiss();
    }

    @Override
    protected void validationForHypotheticalChild() {
        builderError.setErrorMessage("You don't have a valid kid's profile to create the Moment!", "Do you want to create a kid's profile.", "No", "Yes, Create");
        adError.show();
    }

    @Override
    protected void readWriteStoragePermissionAllow(String from) {
        showCGVBottomSheet(NewHomeUiActivity.this, "moment", false);
    }

    @Override
    protected void readWriteStoragePermissionDeny(String from) {
        // If no rationale can be shown for any of the three permissions, the user chose not to be
        // asked again, so only a Settings hint is possible. Otherwise an explanation dialog is
        // shown instead.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(NewHomeUiActivity.this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(NewHomeUiActivity.this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    /**
     * Launches the camera to write a full-size photo into an app-owned file. capturedFile keeps
     * that path for the result handler, because the camera result carries no data when
     * EXTRA_OUTPUT is set.
     */
    @Override
    protected void onClickCameraIntentBase() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File tmpFile = null;
            try {
                tmpFile = getImageFile();
                capturedFile = tmpFile;
            } catch (IOException e) {
                return;
            }

            // Continue only if the File was successfully created
            if (tmpFile != null) {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(NewHomeUiActivity.this,
                        "com.teltero.pinknblue.file-provider",
                        tmpFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
            }
        }
    }

    private File getImageFile() throws IOException {
        // createTempFile appends a unique number after this prefix, so two captures within the
        // same second still get different files. An example name is
        // JPEG_20240101_120000_123456.jpg.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        // getExternalFilesDir can return null when storage is unavailable; createTempFile then
        // falls back to the default temp directory, which the FileProvider paths may not cover.
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    @Override
    protected void onClickGalleryIntentBase() {

        selectAlbum();
    }

    /**
     * Opens a multi-select picker for up to 20 items in two columns, with the in-picker camera
     * turned off. The video limits of Integer.MAX_VALUE only matter if the camera is enabled.
     */
    private void selectAlbum() {
        Album.album(NewHomeUiActivity.this)
                .multipleChoice()
                .columnCount(2)
                .selectCount(20)
                .camera(false)
                .cameraVideoQuality(1)
                .cameraVideoLimitDuration(Integer.MAX_VALUE)
                .cameraVideoLimitBytes(Integer.MAX_VALUE)
                .widget(
                        Widget.newDarkBuilder(NewHomeUiActivity.this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(NewHomeUiActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(NewHomeUiActivity.this, R.color.albumSelectorNormal), ContextCompat.getColor(NewHomeUiActivity.this, R.color.color_0174FE))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The picker hands over an ArrayList, so the cast to Serializable holds.
                        // It is wrapped in a Bundle under "gallery_data_bundle".
                        mAlbumFiles = result;
                        Bundle bundle = new Bundle();
                        Intent editMomentIntent = new Intent(NewHomeUiActivity.this, PostMomentActivity.class);
                        bundle.putSerializable("gallery_data", (Serializable) mAlbumFiles);
                        editMomentIntent.putExtra("gallery_data_bundle", bundle);
                        editMomentIntent.putExtra("is_for", "gallery");
                        startActivityForResult(editMomentIntent, 2324);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(NewHomeUiActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    protected void callVideoIntentBase() {
        Intent videocapture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Grants read and write access on any URI passed to the recorder. The request code 3333
        // identifies video results.
        videocapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        videocapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        videocapture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Utils.videoDuration);
        videocapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, Utils.videoQuality);

        if (videocapture.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(videocapture, 3333);
        }
    }

    /**
     * Tags are fetched from the server only when the local table is empty; stale data is never
     * refreshed here.
     */
    public void getTagListFromDB() {
        List<TableTagModel> tagModelsFromDB = new Select().from(TableTagModel.class).execute();
        if (tagModelsFromDB.size() <= 0) {
            Utils.getTagList();
        }
    }

    /**
     * Repeats every 20 minutes, which is above WorkManager's 15-minute minimum. Using enqueue
     * instead of a unique name adds another periodic job on each call.
     */
    private void startWorkManager() {
        PeriodicWorkRequest periodicWorkRequest =
                new PeriodicWorkRequest.Builder(WorkManagerTipOfTheDay.class, 20, TimeUnit.MINUTES)
                        .build();
        WorkManager
                .getInstance()
                .enqueue(periodicWorkRequest);
    }

    /**
     * Loads the details of the given forum and opens its conversation screen.
     */
    public void getForumDetailById(String forumId) {
        // The call is asynchronous; the callbacks run on the main thread and may fire after the
        // activity has finished.
        Call<ForumModelList> callForum = APIClient.getClient(NewHomeUiActivity.this).create(APIInterface.class).getForumDetailByIdFromCall(jUser.getHeader(), forumId);
        callForum.enqueue(new Callback<ForumModelList>() {
            @Override
            public void onResponse(Call<ForumModelList> call, Response<ForumModelList> response) {
                dismissProgress(true);
                if (response.isSuccessful()) {
                    // A successful response can still have a null body, and the isSuccess call
                    // would then throw. Only the first forum in the list is opened, and an empty
                    // list opens nothing.
                    ForumModelList localForumModelList = response.body();
                    Utils.PnBLog(TAG, " responseForumDetails " + new Gson().toJson(response.body()));
                    ArrayList<ForumModelList.Datum> forumModelLists = new ArrayList<>();
                    if (localForumModelList.isSuccess()) {
                        for (ForumModelList.Datum childModel : localForumModelList.getForumList()) {
                            forumModelLists.add(childModel);
                        }
                        if (!forumModelLists.isEmpty()) {
                            Intent intent = new Intent(NewHomeUiActivity.this, ForumConversationActivity.class);
                            // The model is passed through the Intent, so ForumModelList.Datum must
                            // be Serializable.
                            intent.putExtra("model_data", (Serializable) forumModelLists.get(0));
                            intent.putExtra("forum_list", "forumList");
                            intent.putExtra("category", forumModelLists.get(0).getCategoryName());
                            startActivity(intent);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ForumModelList> call, Throwable t) {
                dismissProgress(true);
            }
        });
    }

    @Override
    public void onUpdateChildListFromResource(int frgPosition, String childId) {
        // The child list is reloaded first, so the index is taken from fresh data. If the id is
        // not found, the first child is used.
        getChildListFromDB();
        int retvalPosition = 0; // Default child position is at index 0

        for (TableChildModel tableChildModel : childModelArrayList) {
            if (TextUtils.equals(tableChildModel.getChildId(), childId)) {
                retvalPosition = childModelArrayList.indexOf(tableChildModel);
            }
        }
        Utils.PnBLog(TAG, " retvalPosition " + retvalPosition);
        refreshChildren("refresh", retvalPosition);
        changeTab("home");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "Google sign in failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnUpdateKidCoinsFromAPI(int kidCoins) {
        // The empty string turns the int into text. Passing the int directly would be read as a
        // string resource id.
        tvKidCoins.setText(""+kidCoins);
    }
}
