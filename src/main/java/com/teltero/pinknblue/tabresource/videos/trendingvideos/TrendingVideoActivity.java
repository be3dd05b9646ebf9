/*
 * Shows a paged list of trending videos for one child, filtered by the gender and age passed in
 * the starting intent, and lets the user open, like and share each one. initView asks for page 1
 * as a clearing request, and a scroll listener asks for later pages. Replies come back through
 * onSuccess and onFailure, keyed by the route string, and fill the data list that the adapter
 * reads directly. Like and view updates post to "userForums" with the row position carried in
 * CommonValueModel, and that position is what ties each reply to its row. Changes reported by the
 * player screen come back in onActivityResult and update the same rows.
 */
package com.teltero.pinknblue.tabresource.videos.trendingvideos;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rftrendingvideo.RfTrendingVideoList;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class TrendingVideoActivity extends BaseActivity implements TrendingVideoAdapter.OnTrendingVideoItemClick {
    private String TAG = "dTrendingVideoActivity";

    RecyclerView rv;
    TrendingVideoAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * The adapter gets this same list object, so clearing or adding here changes what it shows
     * once it is notified.
     */
    ArrayList<RfTrendingVideoList.Data> data = new ArrayList<>();
    public static String CHILD_ID = "child_id";
    String childId;
    /**
     * Set while a page request is pending. It is also left set once the server reports no next
     * page, which keeps the scroll listener from asking again.
     */
    private boolean loading;

    /**
     * 1-based page number sent with each trending request. The scroll listener raises it before a
     * request, and onFailure lowers it again for a failed non-clearing request.
     */
    private int page = 1;
    /**
     * Row chosen for sharing, held while storage permission is checked; -1 means no row has been
     * chosen yet.
     */
    private int shareVideoPos = -1;
    TextView tvError;

    /**
     * getStringExtra returns null when an extra is missing, so initView replaces these defaults
     * even then.
     */
    String gender="0";
    String age="-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_video);
        jUser = JUser.getInstance(this);
        initHeader();
        initView();
        createSignUpDialog();
    }

    private void initHeader() {
        initPNBToolBar("", true, true,
                false, true, true,false);
        ((TextView) findViewById(R.id.txtHeader)).setText(getResources().getString(R.string.trending_videos));
    }

    private void initView() {
        tvError = findViewById(R.id.tvError);
        gender = getIntent().getStringExtra(VideoHomeActivity.GENDER);
        age = getIntent().getStringExtra(VideoHomeActivity.AGE);
        rv = (RecyclerView) findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        adapter = new TrendingVideoAdapter(TrendingVideoActivity.this, data, this);
        rv.setAdapter(adapter);

        // Read before the first request at the end of this method, which sends it as part of the
        // request.
        childId = getIntent().getStringExtra(CHILD_ID);


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last visible row reaches the end of the list. Example: 10
                    // items, first visible index 6 and 4 rows on screen gives 6 + 4 >= 10. The
                    // check for a non-negative index rules out NO_POSITION (-1) when nothing is
                    // laid out.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) {
                        if (!loading) {
                            loading = true;
                            // The page is advanced before the request. With 10 items and page
                            // moving from 1 to 2, 10 >= 2, so page 2 is requested as an appending
                            // (non-clearing) load.
                            page++;
                            if (totalItemCount >= page) {
                                getTrendingVideoData(childId, false);
                            }
                        }
                    }
                }

            }
        });
        getTrendingVideoData(childId, true);
    }


    /**
     * Builds a GET with the auth header, child id, gender, age and current page. isForClear
     * travels in CommonValueModel so onSuccess knows whether to replace the list or append to it.
     * The progress shown here is dismissed in onSuccess or onFailure.
     */
    private void getTrendingVideoData(String childId, boolean isForClear) {
        showProgress(false, false, false);
        GetRequestModel inputModel = new GetRequestModel();
        inputModel.auth = JUser.getInstance(this).getHeader();
        inputModel.childId = childId;
        inputModel.gender = gender;
        inputModel.age = age;
        inputModel.page = page;

        CommonValueModel commonApiValueModel = new CommonValueModel();
        commonApiValueModel.isForClear = isForClear;
        getApiCall(this, "video/trending/child/{child_id}/gender/{gender}/age/{age}", inputModel, commonApiValueModel);
    }

    private void setEmptyView() {
        // Shows the list when it has rows and the error text when it is empty.
        if (data.size() > 0)
        {
            rv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        }
        else
        {
            rv.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTrendingVideoItemClicked(int position) {
        // Wraps every loaded row, not just the tapped one, so the player gets the whole list plus
        // a start position. Integer.parseInt throws NumberFormatException if any view count is not
        // a plain integer.
        RfTrendingVideoList.Data item = data.get(position);

        ArrayList<CommonPlayerModel> dataPlayerArray = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            CommonPlayerModel commonPlayerModel = new CommonPlayerModel(
                    ""+data.get(i).getId(),
                    data.get(i).getName(),
                    data.get(i).getDuration(),
                    data.get(i).getWebsite_url(),
                    data.get(i).isFavorite(),
                    Integer.parseInt(data.get(i).getView_count()),
                    data.get(i).isLike(),
                    data.get(i).getLike_count(),
                    data.get(i).getDescription()
            );
            dataPlayerArray.add(commonPlayerModel);
        }

        // A view is posted only when the profile status is not 7 and the row's isLike flag is
        // unset. A successful view reply, or a watch reported by the player, sets that flag, so
        // each row is counted at most once while it stays loaded.
        if (7 != jUser.getProfileStatus() && !item.isLike())
            setViewCount(item.getId(), position);
        if (item.isForYouTube()) {

            Bundle bundle = new Bundle();
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, dataPlayerArray);
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", item.getWebsite_url());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "trending_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION,position);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            // Request code 1111 is the one onActivityResult checks for before reading the player's
            // changes.
            startActivityForResult(intent, 1111);
        } else {
            // Other links open in whatever app handles the URL. If none resolves, the tap does
            // nothing.
            Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWebsite_url()));
            if (intentUrl.resolveActivity(getPackageManager()) != null) {
                startActivity(intentUrl);
            }
        }
    }

    @Override
    public void OnLikedClickedListener(int position) {
        // With profile status 7, a like tap shows the sign-up dialog instead of sending a like.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            RfTrendingVideoList.Data item = data.get(position);
            String videoId = item.getId();



            // A like is sent only when is_favourite is exactly "false". "true", null or any other
            // value sends nothing, so a row already liked is not liked again.
            if (TextUtils.equals("false", item.getIs_favourite())) {
                setFavoriteLike(videoId, position);
            }
        }
    }
    @Override
    protected void onSuccess(String serverResponse, String apiCurrentHit, Disposable disposable, CommonValueModel commonApiValueModel) {
        int i = -1;
        // The case constants are compared with the route's hashCode, and each match is confirmed
        // with equals before a branch is picked. An unknown route leaves i at -1 and does nothing.
        switch (apiCurrentHit.hashCode()) {
            case 199859495:
                if ((apiCurrentHit.equals("video/trending/child/{child_id}/gender/{gender}/age/{age}"))) {
                    i = 0;
                }
                break;
            case 1215343389:
                if ((apiCurrentHit.equals("userForums")))
                    i = 1;
                break;
        }
        switch (i) {
            case 0:
                dismissProgress(false);

                RfTrendingVideoList rfTrendingVideoList = APIClient.getGsonAsConvert().fromJson(serverResponse, RfTrendingVideoList.class);
                loading = false;
                dismissProgress(false);
                Utils.PnBLog(TAG, " serverResponse " + new Gson().toJson(rfTrendingVideoList));
                // Only a response with success set changes the list. A clearing (first-page)
                // response empties it first, and a later page is appended.
                if (rfTrendingVideoList.getSuccess() && serverResponse != null) {
                    if(commonApiValueModel.isForClear){
                        data.clear();
                    }
                    // An empty next_page_url marks the last page. loading stays true so no further
                    // pages are requested.
                    if (TextUtils.isEmpty(rfTrendingVideoList.getVideo().getNext_page_url())) {
                        loading = true;
                    }
                    data.addAll(new ArrayList<>(Arrays.asList(rfTrendingVideoList.getVideo().getData())));
                    adapter.notifyDataSetChanged();
                    setEmptyView();

                }
                break;
            case 1:
                try {
                    // apiValidationCheck tells apart the two calls that share the "userForums"
                    // route.
                    switch (commonApiValueModel.apiValidationCheck) {
                        case "VIDEO_VIEW":
                            if (new JSONObject(serverResponse).getBoolean("success")) {
                                // The row is found by the position sent with the request. The
                                // string count is parsed and bumped, e.g. "12" becomes "13", and
                                // isLike is set to mark the row as viewed.
                                int viewCount = Integer.parseInt(data.get(commonApiValueModel.position).getView_count());
                                viewCount++;
                                data.get(commonApiValueModel.position).setView_count("" + viewCount);
                                data.get(commonApiValueModel.position).setIsLike(true);

                                adapter.notifyDataSetChanged();
                            } else {
                                String error = "api failed";
                                showLog("Failed userForums Api", error);
                            }
                            break;
                        case "VIDEO_LIKE":
                            if (new JSONObject(serverResponse).getBoolean("success")) {

                                // On a successful like, the id is stored locally as a favourite,
                                // the row is marked "true" and its like count is bumped. The
                                // position is then returned to the caller under
                                // VideoHomeActivity's key. Each setResult call replaces the
                                // previous result, so only the latest like's position is returned.
                                Utils.addFavouriteItemIntoLocal(data.get(commonApiValueModel.position).getId(), "video");
                                data.get(commonApiValueModel.position).setIs_favourite("true");
                                int likeCount = Integer.parseInt(data.get(commonApiValueModel.position).getLike_count());
                                likeCount++;
                                data.get(commonApiValueModel.position).setLike_count("" + likeCount);

                                adapter.notifyDataSetChanged();
                                Intent intent = new Intent();
                                intent.putExtra(VideoHomeActivity.TRENDING_CALL_BACK_POSITION, commonApiValueModel.position);
                                setResult(RESULT_OK, intent);
                            } else {
                                String error = "api failed";
                                showLog("Failed userForums Api", error);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Bad JSON or a non-numeric count is logged here, and the row keeps any
                    // changes made before the error.
                    showLog("Exception userForums Api", e.toString());
                }
                break;
        }
    }
    @Override
    protected void onFailure(String serverResponse, String apiCurrentHit, Disposable disposable, CommonValueModel commonApiValueModel) {
        // The subscription is disposed before anything else, whichever route failed.
        disposable.dispose();
        switch (apiCurrentHit.hashCode()) {
            case 199859495:
                if (apiCurrentHit.equals("video/trending/child/{child_id}/gender/{gender}/age/{age}")) {
                    // On failure loading is cleared and the page number is stepped back, so the
                    // next downward scroll asks for the same page again.
                    if (!commonApiValueModel.isForClear) {
                        page--;
                    }
                    loading = false;
                    dismissProgress(false);
                }
                break;
        }
    }

    /**
     * Posts a "like" for a video to "userForums". The row position and the "VIDEO_LIKE" tag ride
     * in CommonValueModel so onSuccess can update the right row.
     */
    private void setFavoriteLike(String forumCommentId, int itemPosition) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.categoryForumCommentId = forumCommentId;
        postRequestModel.status = "like";
        postRequestModel.type = "video";
        CommonValueModel commonApiValueModel = new CommonValueModel();
        commonApiValueModel.position = itemPosition;
        commonApiValueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", postRequestModel, commonApiValueModel);
    }

    @Override
    public void OnShareClickedListener(int position) {
        // The position is saved before the permission check. The share itself continues in
        // readWriteStoragePermissionAllow.
        shareVideoPos = position;
        checkReadWriteStoragePermission("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String type) {

        // Nothing is shared unless a row was chosen first.
        if(shareVideoPos<0)
            return;
        RfTrendingVideoList.Data item = data.get(shareVideoPos);
        String thumbnailUrl = null;

        String itemUrl = "https://videos.example/v/" + item.getId();
        String message = "Please click on link to watch video" + "\n" + itemUrl;
        // Only YouTube rows get a thumbnail. If the id cannot be extracted, thumbnailUrl stays
        // null.
        if (item.isForYouTube()) {

            try {
                thumbnailUrl = "http://img.youtube.com/vi/" + extractYoutubeId(item.getWebsite_url()) + "/0.jpg";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // With profile status 7, the share title is prefixed with the default child's name and
        // relationship type. Otherwise the video name alone is the title.
        if (7 == jUser.getProfileStatus()) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.show(getSupportFragmentManager(), App.getDefaultChild().getChildName() + "'s " +
                            App.getDefaultChild().getRelationshipType() + " has shared \n" + item.getName()
                    , thumbnailUrl, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " +
                            App.getDefaultChild().getRelationshipType() + " has shared \n" + item.getName(), message, ""), ShareType.VIDEO, item.getWebsite_url());

        } else {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.show(getSupportFragmentManager(), item.getName()
                    , thumbnailUrl, JUtils.getMomentSharingTemplate2(item.getName(), message, ""), ShareType.VIDEO, item.getWebsite_url());

        }


    }

    @Override
    protected void readWriteStoragePermissionDeny(String type) {
        // shouldShowRequestPermissionRationale returns false for a permission the user has blocked
        // from being asked again. When all three return false, the user is pointed to Settings
        // with a toast. Otherwise a dialog is shown that can ask again with the same "GALLERY"
        // type.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    /**
     * Same request shape as setFavoriteLike, but with status "view" and the "VIDEO_VIEW" tag.
     */
    private void setViewCount(String categoryForumCommentId, int itemPosition) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.categoryForumCommentId = categoryForumCommentId;
        postRequestModel.status = "view";
        postRequestModel.type = "video";
        CommonValueModel commonApiValueModel = new CommonValueModel();
        commonApiValueModel.position = itemPosition;
        commonApiValueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", postRequestModel, commonApiValueModel);
    }


    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }

    /**
     * Row indexes reported by the player: rows liked there and rows watched there.
     */
    ArrayList<Integer> dataPosition, watchPosition;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dataPosition = new ArrayList<>();
        watchPosition = new ArrayList<>();
        // The parameter named data is the result Intent, which hides the list field, so the list
        // is reached through this.data.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                dataPosition = data.getIntegerArrayListExtra("data_position");
                watchPosition = data.getIntegerArrayListExtra("view_position");

                // Each liked index is stored as a local favourite and has its like count bumped.
                // Each watched index is marked viewed and has its view count bumped. A null intent
                // or list, a bad index or a non-numeric count stops the loop, and the remaining
                // rows are skipped without notice.
                if(dataPosition.size()>0) {
                    for (int i = 0; i < dataPosition.size(); i++) {
                        Utils.addFavouriteItemIntoLocal(this.data.get(dataPosition.get(i)).getId(), "video");
                        this.data.get(dataPosition.get(i)).setIs_favourite("true");
                        int likeCount = Integer.parseInt(this.data.get(dataPosition.get(i)).getLike_count()) + 1;
                        this.data.get(dataPosition.get(i)).setLike_count("" + likeCount);
                    }
                    adapter.notifyDataSetChanged();
                }

                if(watchPosition.size()>0){
                    for(int j=0; j<watchPosition.size(); j++){
                        this.data.get(watchPosition.get(j)).setIsLike(true);
                        int viewCount = Integer.parseInt(this.data.get(watchPosition.get(j)).getView_count());
                        viewCount++;
                        this.data.get(watchPosition.get(j)).setView_count("" + viewCount);
                    }
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception exception) {
            }
        }
    }

    private JUser jUser;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;

    /**
     * Every button only dismisses the dialog. Because it is not cancelable, back or an outside tap
     * cannot close it. The transparent window background lets the layout's own shape show through.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, clickListener -> {
            switch (clickListener.getId()) {
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
            }

        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }
}
