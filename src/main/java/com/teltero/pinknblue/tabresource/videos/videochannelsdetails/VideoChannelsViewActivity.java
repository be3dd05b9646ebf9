/*
 * Shows one video channel as a scrolling list whose row 0 is a header and whose later rows are
 * videos, loaded page by page from the channel endpoint. The list `data` is shared by the adapter,
 * the response handler, the click callbacks and the player result handler. All network replies
 * arrive in onSuccess, which picks the branch from the API name. For "userForums" replies it uses
 * the position and tag carried in CommonValueModel to update the right row. Sharing waits for the
 * storage-permission callback, which reads the row index saved when share was tapped. Videos open
 * in the in-app YouTube player or in an external viewer.
 */
package com.teltero.pinknblue.tabresource.videos.videochannelsdetails;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.VideoCategoriesListModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.adapetrdetailsscreen.VideoDetailsViewAdapter;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class VideoChannelsViewActivity extends BaseActivity implements VideoDetailsViewAdapter.OnItemClickListener {

    /**
     * Intent extra keys read in initTopView/initView; callers put values under these names.
     */
    public static String AGE = "age";
    public static String CHILD_ID = "child_id";
    public static String DESCRIPTION = "description";
    public static String GENDER = "gender";
    public static String ID = "id";
    public static String IMAGE_PATH = "image_path";
    public static String IMAGE_PATH_CIRCULAR = "image_path_circular";
    public static String IS_FOR_CHANNEL;
    public static String IS_FOR_MODEL = "is_for_model";
    public static String NAME = "name";
    /**
     * Error dialog built in createDialog; its button listeners refer to this field, so it must be
     * assigned before any click can happen.
     */
    public AlertDialog adCreate;
    private AlertDialog adSignup;
    VideoDetailsViewAdapter adapter;
    String channelsId;
    String childId;
    /**
     * Backing list handed to the adapter by reference, so changes here only show after
     * notifyDataSetChanged. Index 0 is the header row once the first successful page arrives;
     * video rows start at index 1.
     */
    ArrayList<VideoCategoriesListModel.Data> data = new ArrayList<VideoCategoriesListModel.Data>();
    /**
     * Row indexes the player reports as liked; rebuilt on every activity result.
     */
    ArrayList<Integer> dataPosition;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;

    private JUser jUser;
    /**
     * Set before a page request from the scroll listener and cleared by onSuccess/onFailure for
     * the channel call, so a burst of scroll events starts at most one request.
     */
    private boolean loading;
    private String name;

    RecyclerView rv;
    private int totalPage;
    /**
     * Row indexes the player reports as watched; rebuilt on every activity result.
     */
    ArrayList<Integer> watchPosition;
    private String description;
    private String imagePath;
    private boolean isForChannel = false;
    private boolean isForModel = false;
    private boolean isPermitted = false;
    /**
     * Page number sent with each channel request; the first load uses 1 and each scroll-triggered
     * load increments it first.
     */
    private int page = 1;
    /**
     * Row index of the video whose share was tapped; -1 means none, and the permission callback
     * returns early in that case.
     */
    private int videoSharePos = -1;
    private String gender = "0";
    private String age = "-1";
    /**
     * Becomes true after any successful page, and also when the error dialog is shown, so the
     * error dialog appears at most once.
     */
    private boolean isForFirstTime = false;

    String shareUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView starts the first request, so jUser and isForModel are set before it runs. The
        // sign-up dialog is built last and is ready before any like tap.
        super.onCreate(savedInstanceState, "VIDEO_CHANNELS_VIEW_SCREEN", true);
        setContentView(R.layout.activity_channels_details_view);
        jUser = JUser.getInstance(VideoChannelsViewActivity.this);
        isForModel = getIntent().getBooleanExtra(IS_FOR_MODEL, false);
        initTopView();
        initView();
        createSignUpDialog();
    }

    private void initTopView() {
    }

    /**
     * Appends a header row with id 0 from the current description, name and image path; the same
     * row is added whichever way the flag is set.
     */
    private void addTopModel(boolean IS_FOR_CHANNEL) {
        if (IS_FOR_CHANNEL) {
            data.add(new VideoCategoriesListModel.Data(0, description, name, imagePath));
        } else {
            data.add(new VideoCategoriesListModel.Data(0, description, name, imagePath));
        }
    }

    private void initView() {
        // These overwrite the "0" and "-1" field defaults; getStringExtra returns null when the
        // caller put no such extra.
        gender = getIntent().getStringExtra(VideoHomeActivity.GENDER);
        age = getIntent().getStringExtra(VideoHomeActivity.AGE);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The list size does not change the RecyclerView's own size, so adapter updates can skip a
        // full re-layout of the view.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        name = getIntent().getStringExtra(NAME);
        description = getIntent().getStringExtra(DESCRIPTION);
        imagePath = getIntent().getStringExtra(IMAGE_PATH);

        adapter = new VideoDetailsViewAdapter(VideoChannelsViewActivity.this, data,
                this);
        rv.setAdapter(adapter);

        childId = getIntent().getStringExtra(CHILD_ID);
        channelsId = getIntent().getStringExtra(ID);
        // The adapter is built before the ids are read, but nothing is fetched until the network
        // check at the end of this method, so the order is harmless.
        isForChannel = getIntent().getBooleanExtra(IS_FOR_CHANNEL, false);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the end of the list is reached while scrolling down
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 11 rows, first visible index 7 and 4 rows on screen give 7 + 4 = 11
                    // >= 11, so the last row is showing.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                        // findFirstVisibleItemPosition returns -1 when no row is laid out; that
                        // case is skipped.
                        if (pastVisibleItems >= 0) {
                            if (!loading) {
                                loading = true;
                                page++;
                                // Compares the row count with the incremented page number.
                                // Example: with 11 rows and page 1 going to 2, 11 >= 2, so the
                                // second page is requested without clearing the list.
                                if (totalItemCount >= page) {

                                    getVideoChannelsDetailsView(channelsId, childId, gender, age, false, isForChannel);
                                }
                            }

                        }
                    }
                }

            }
        });

        // Only this first load passes isForClear = true; scroll-driven loads pass false.
        if (Utils.isNetworkAvailable()) {
            getVideoChannelsDetailsView(channelsId, childId, gender, age, true, isForChannel);
        } else {
            Toast.makeText(VideoChannelsViewActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Packs the ids, filters and current page into a GET model. The isForClear flag rides along in
     * CommonValueModel so the shared base request code can read it. The path template string must
     * match the case labels in onSuccess and onFailure exactly, or the reply is ignored.
     */
    private void getVideoChannelsDetailsView(String channelsId, String childId, String gender, String age, boolean isForClear, boolean isForChannel) {

        GetRequestModel value = new GetRequestModel();
        value.auth = JUser.getInstance(this).getHeader();
        value.channelId = channelsId;
        value.childId = childId;
        value.genderId = gender;
        value.age = age;
        value.page = page;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isForClear = isForClear;
        getApiCall(VideoChannelsViewActivity.this, "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}", value, commonValueModel);

    }

    @Override
    protected void onSuccess(String responseStr, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Maps the API name to a small code; -1 matches no branch, so replies from other endpoints
        // are dropped.
        int value = -1;
        switch (apiName) {
            case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                value = 0;
                break;
            case "userForums":
                value = 1;
                break;
        }


        switch (value) {
            case 0:
                VideoCategoriesListModel videoCategoriesListModel = APIClient.getGsonAsConvert().fromJson(responseStr, VideoCategoriesListModel.class);
                loading = false;
                // getSuccess is called before the null check on responseStr, so the parse above
                // must already have produced an object.
                if (videoCategoriesListModel.getSuccess() && responseStr != null) {
                    isForFirstTime = true;

                    // Ensures only one header row: after the first page adds it, later pages go
                    // straight to appending videos.
                    if (!isForTopPosition) {
                        if (!isForChannel) {
                            if (videoCategoriesListModel.getChannel() != null) {
                                // Outside channel mode the header image is built by appending the
                                // channel's name without spaces plus ".png" to the path from the
                                // intent. Example: "…/channels/" with channel name "Kids Songs"
                                // gives "…/channels/KidsSongs.png". The channel's description then
                                // becomes the header name.
                                imagePath = imagePath + videoCategoriesListModel.getChannel().getName().replace(" ", "") + ".png";
                                name = videoCategoriesListModel.getChannel().getDescription();
                            }
                        }
                        if (videoCategoriesListModel.getChannel() != null) {

                            // The header gets id 0 and keeps its default view type, because the
                            // loop below only retypes rows from index 1.
                            data.add(new VideoCategoriesListModel.Data(0, videoCategoriesListModel.getChannel().getDescription(), name, imagePath));
                            isForTopPosition = true;
                        }
                    }

                    for (VideoCategoriesListModel.Data obj : videoCategoriesListModel.getVideo().getData()) {
                        data.add(obj);
                        // Marks every row after the header as a video row. This runs again for
                        // each new item, so the rows already in the list are retyped each time; it
                        // is repeated work, and the result stays the same.
                        for (int i = 1; i < data.size(); i++) {
                            data.get(i).setViewType(1);
                        }
                    }


                    adapter.notifyDataSetChanged();
                } else {
                    // An unsuccessful reply only shows the blocking dialog if no page has
                    // succeeded yet; later failures are silent apart from clearing loading.
                    if (!isForFirstTime) {
                        isForFirstTime = true;
                        createDialog(videoCategoriesListModel.getMessage());
                    }
                }
                break;

            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The tag set by setFavoriteLike or setViewCount says which row update to
                        // apply. commonValueModel.position is the adapter row index the tap came
                        // from.
                        switch (commonValueModel.apiValidationCheck) {
                            case "VIDEO_LIKE":
                                // Records the like in local storage as well as in memory, so other
                                // screens that read local favourites see it.
                                Utils.addFavouriteItemIntoLocal("" + data.get(commonValueModel.position).getId(), "video");
                                data.get(commonValueModel.position).setIs_favourite(true);
                                int value1 = data.get(commonValueModel.position).getLike_count() + 1;
                                data.get(commonValueModel.position).setLike_count(value1);

                                adapter.notifyDataSetChanged();
                                break;

                            case "VIDEO_VIEW":

                                int value2 = data.get(commonValueModel.position).getView_count() + 1;
                                data.get(commonValueModel.position).setView_count(value2);
                                // The isLike flag is what OnItemClickedListener checks before
                                // posting a view, so once it is set, later taps on this row do not
                                // post another view.
                                data.get(commonValueModel.position).setIsLike(true);

                                adapter.notifyDataSetChanged();
                                break;
                        }

                    } else {
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", "" + e.toString());

                }

                break;
        }
    }

    private void createDialog(String message) {

        // Builds and shows the dialog on the UI thread, so it can be called straight from the
        // response handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoChannelsViewActivity.this);
                builder.setCancelable(false);
                View view = LayoutInflater.from(VideoChannelsViewActivity.this).inflate(R.layout.dialog_delete_error, null);
                Button btnNo = (Button) view.findViewById(R.id.btnNo);
                Button btnYes = (Button) view.findViewById(R.id.btnYes);
                btnNo.setTypeface(Typeface.DEFAULT_BOLD);
                btnYes.setTypeface(Typeface.DEFAULT_BOLD);
                // Only the single "Ok" button is shown; the hidden No button still gets a listener
                // and background.
                btnNo.setVisibility(View.GONE);
                btnYes.setText("Ok");
                TextView title = (TextView) view.findViewById(R.id.tvTitle);
                TextView removeitemtext = (TextView) view.findViewById(R.id.removeitemtext);
                title.setText("Message");
                removeitemtext.setText(message);
                btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
                btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));

                view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adCreate.dismiss();
                    }
                });
                view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message means the channel could not be loaded, so confirming closes
                        // this screen as well as the dialog.
                        adCreate.dismiss();
                        finish();
                    }
                });
                // The 30-pixel left and right padding keeps the inflated layout off the screen
                // edges, with the transparent window background below.
                builder.setView(view, 30, 0, 30, 0);
                adCreate = builder.create();
                adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adCreate.setCancelable(false);
                adCreate.show();
            }
        });

    }

    @Override
    protected void onFailure(String responseStr, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Clearing loading for the channel call lets the next scroll to the end try again; other
        // failed calls only dispose their subscription.
        disposable.dispose();
        switch (apiName) {
            case "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}":
                loading = false;
                break;
        }
    }

    @Override
    public void OnItemClickedListener(int position) {
        // The position is an adapter row, so row 0 is the header and videos start at 1.
        VideoCategoriesListModel.Data selectedItem = data.get(position);
        ArrayList<CommonPlayerModel> arrayListData = new ArrayList<>();
        // The player playlist skips the header row, so a video's playlist index is its row minus
        // one. Example: tapping row 3 opens playlist index 2, which is why position - 1 is passed
        // below.
        for (int i = 1; i < data.size(); i++) {
            arrayListData.add(new CommonPlayerModel("" + data.get(i).getId(), data.get(i).getName(), data.get(i).getDuration(), data.get(i).getWebsite_url(), data.get(i).isFavorite(), data.get(i).getView_count(), data.get(i).isLike(), "" + data.get(i).getLike_count(), data.get(i).getDescription()));

        }

        // A view is posted only when the profile status is not 7 and the row is not already
        // flagged by an earlier view.
        if (7 != jUser.getProfileStatus()) {
            if (!selectedItem.isLike()) {
                setViewCount("" + selectedItem.getId(), position);
            }
        }


        if (selectedItem.isForYouTube()) {

            Bundle args = new Bundle();
            Intent intent = new Intent(VideoChannelsViewActivity.this, YouTubePlayerActivity.class);
            intent.putExtra("url", selectedItem.getWebsite_url());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "channel_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position - 1);
            args.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, arrayListData);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, args);
            // Request code 1111 is matched in onActivityResult to merge back what the player
            // reports as liked or watched.
            startActivityForResult(intent, 1111);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedItem.getWebsite_url()));
            // Videos that are not on YouTube go to any app that can open the URL; if none
            // resolves, the tap does nothing beyond the view post above.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public void OnLikedClickedListener(int position) {
        // Profile status 7 may not like videos and gets the sign-up dialog instead. Otherwise the
        // like is posted only when the row is not already a favourite, so repeated taps do not
        // send duplicates.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            VideoCategoriesListModel.Data selectedItem = data.get(position);
            String forumCommentId = "" + selectedItem.getId();
            if (!selectedItem.getIs_favourite()) {
                setFavoriteLike(forumCommentId, position);
            }
        }

    }

    @Override
    public void OnShareClickedListener(int position) {
        // The share dialog is opened from the permission-granted callback, which reads this saved
        // position rather than receiving it.
        videoSharePos = position;
        shareUrl = "https://share.example/v/" + data.get(position).getId();
        checkReadWriteStoragePermission("GALLERY");
    }

    /**
     * Set once the header row has been added by onSuccess, so later pages skip it.
     */
    private boolean isForTopPosition = false;

    @Override
    public void OnBackClickedListener(int position) {
        finish();
    }

    @Override
    protected void readWriteStoragePermissionAllow(String from) {
        // Guards against a grant callback that arrives without a share tap having recorded a row.
        if (videoSharePos < 0) {
            return;
        }
        VideoCategoriesListModel.Data item = data.get(videoSharePos);
        String youtuebAddr = null;
        // YouTube videos get a thumbnail URL built from the video id. If parsing fails the
        // exception is printed and the share goes ahead with a null image.
        if (item.isForYouTube()) {
            try {
                youtuebAddr = "http://img.youtube.com/vi/" + extractYoutubeId(data.get(videoSharePos).getWebsite_url()) + "/0.jpg";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reuses the share fragment held by the home screen when that screen and its fragment
        // exist; otherwise a new fragment is made.
        ShareDialogFragment shareDialogFragment = NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null ? NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() : new ShareDialogFragment();

        String sharingLink = "https://share.example/v/" + item.getId();
        String message = "Please click on link to watch video" + "\n" + sharingLink;

        // For profile status 7 the title is prefixed with the default child's name and
        // relationship type; other users get just the video name.
        if (7 == jUser.getProfileStatus()) {
            shareDialogFragment.show(getSupportFragmentManager(), App.getDefaultChild().getChildName() + ("'s ") + App.getDefaultChild().getRelationshipType()
                    + " has shared" + " \n" + item.getName(), youtuebAddr, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + ("'s ") + App.getDefaultChild().getRelationshipType()
                    + " has shared" + " \n" + item.getName(), message, ""), ShareType.VIDEO, item.getWebsite_url());
        } else {
            shareDialogFragment.show(getSupportFragmentManager(), item.getName(), youtuebAddr, JUtils.getMomentSharingTemplate2(item.getName(), message, ""), ShareType.VIDEO, item.getWebsite_url());
        }
    }

    @Override
    protected void readWriteStoragePermissionDeny(String from) {
        // shouldShowRequestPermissionRationale is false for all three permissions when the user
        // chose not to be asked again, so only a settings hint can help. Otherwise an explanatory
        // dialog offers to ask again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(VideoChannelsViewActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(VideoChannelsViewActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(VideoChannelsViewActivity.this,
                Manifest.permission.CAMERA)) {
            Toast.makeText(VideoChannelsViewActivity.this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT)
                    .show();
        } else {
            alertViewDenyCameraGalleryPermission(VideoChannelsViewActivity.this, getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    /**
     * Posts a "like" for the video to the shared userForums endpoint. The row position and the
     * "VIDEO_LIKE" tag travel in CommonValueModel so onSuccess can update that row when the reply
     * returns.
     */
    private void setFavoriteLike(String categoryForumCommentId, int position) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel value = new PostRequestModel();
        value.auth = JUser.getInstance(this).getHeader();
        value.categoryForumCommentId = categoryForumCommentId;
        value.status = "like";
        value.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", value, commonValueModel);
    }

    /**
     * Same endpoint as the like call but with status "view". The "VIDEO_VIEW" tag makes onSuccess
     * increment the view count and set the isLike flag on this row.
     */
    private void setViewCount(String categoryForumCommentId, int position) {

        PostRequestModel value = new PostRequestModel();
        value.auth = JUser.getInstance(this).getHeader();
        value.categoryForumCommentId = categoryForumCommentId;
        value.status = "view";
        value.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", value, commonValueModel);
    }

    public String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        URL vidUrl = new URL(url);
        String query = vidUrl.getQuery();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] kv = pair.split("=");
            if (kv[0].equals("v")) {
                id = kv[1];
            }
        }
        return id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both lists are reset on every result, so values from an earlier player session are not
        // applied again.
        dataPosition = new ArrayList<>();
        watchPosition = new ArrayList<>();
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {

                try {
                    // The player returns two lists of indexes: liked rows and watched rows. Each
                    // index is used directly as an index into data.
                    dataPosition = intent.getIntegerArrayListExtra("data_position");
                    watchPosition = intent.getIntegerArrayListExtra("view_position");

                    Utils.PnBLog("dVideoChannelViewActivity ", " watchPosition " + new Gson().toJson(watchPosition));
                    Utils.PnBLog("dVideoChannelViewActivity ", " watchPositiontoString " + watchPosition.toString());

                    // Liked rows are stored locally and flagged as favourites, mirroring the
                    // VIDEO_LIKE branch of onSuccess but without a server call here.
                    if (dataPosition.size() > 0) {
                        for (int i = 0; i < dataPosition.size(); i++) {
                            Utils.addFavouriteItemIntoLocal("" + data.get(dataPosition.get(i)).getId(), "video");
                            data.get(dataPosition.get(i)).setIs_favourite(true);
                            Utils.PnBLog("VideoChannelsActivity ", " dataPosition " + String.valueOf(dataPosition.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (watchPosition.size() > 0) {
                        for (int i = 0; i < watchPosition.size(); i++) {
                            // Watched rows get the same update as a successful VIDEO_VIEW reply:
                            // the flag is set and the view count goes up by one.
                            data.get(watchPosition.get(i)).setIsLike(true);
                            data.get(watchPosition.get(i)).setView_count(data.get(watchPosition.get(i)).getView_count() + 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {

                }

            }
        }

    }

    /**
     * Built once in onCreate and kept in adSignup; each of the three buttons only closes the
     * dialog, so it never changes state here.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            switch (view.getId()) {

                case R.id.llClose:
                    adSignup.dismiss();
                    break;
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        // The transparent window background lets the rounded layout from the builder show without
        // the default dialog frame.
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
