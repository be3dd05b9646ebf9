/*
 * Shows the user's favourite videos in a paged vertical list, and handles play, unfavourite and
 * share from each row. getFavoriteList sets itemLoading and sends a page request, and the scroll
 * listener asks for pageIndex + 1 once the end is near. onSuccess, chosen by request path, clears
 * the list for page 0 and appends later pages. Unfavourite passes the row position through
 * CommonValueModel and removes that row only on a success reply. Sharing happens in two steps: the
 * tap stores shareVideoPos and asks for storage permission, and the permission callbacks then
 * finish or drop the share. Coming back from the player reloads the list from page 0.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesVideoSeeAllAdapter;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.favideolist.RfFaVideoList;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Lists the user's favourite videos, loading the next page while scrolling. Tapping a video plays
 * it (YouTube videos in the in-app player with the whole list as its playlist, others in an
 * outside app); its heart unfavourites it and, once the server confirms, removes it from the
 * list; its share row opens the share dialog with the video's link. RESULT_OK tells the caller
 * the favourites may have changed.
 */
public class FavoriteVideoSeeAllActivity extends BaseActivity implements FavoritesVideoSeeAllAdapter.OnVideoItemClickListener {

    /**
     * Request code of the player; on return the list is reloaded, as a video may have been
     * unfavourited there.
     */
    private static final int REQUEST_PLAYER = 1111;

    RecyclerView rv;
    private TextView titleTxt, tvEmpty;
    FavoritesVideoSeeAllAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Fetched once in onCreate; its header authorises every request made here.
     */
    JUser jUser;

    int totalItemCount, lastVisibleItem;
    /**
     * True while a page request is out or after the last page; cleared by a page with items.
     */
    boolean itemLoading = false;
    int visibleThreshold = 5;
    /**
     * Index of the last page that loaded. It moves only on a successful page reply.
     */
    int pageIndex = 0;
    /**
     * Row whose share was asked for; the share finishes in the storage permission callback.
     */
    int shareVideoPos = -1;
    /**
     * The adapter was given this same list. Rows are added and removed here, and the adapter is
     * then notified.
     */
    ArrayList<RfFaVideoList.DatumFaVideoModel> alData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_de);
        // Must be set before initView, which makes the first request with its header.
        jUser = JUser.getInstance(this);

        initView();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tvEmpty);
        findViewById(R.id.backIconImg).setOnClickListener(view -> {
            // Back reports RESULT_OK whether or not anything was unfavourited.
            setResult(RESULT_OK);
            finish();
        });
        titleTxt = findViewById(R.id.titleTxt);
        titleTxt.setText("Favourite Videos");

        adapter = new FavoritesVideoSeeAllAdapter(this, alData, this);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);

        // Page 0 is passed directly, so this request replaces the list.
        getFavoriteList(0);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With no rows, the last visible position is -1 and 0 <= -1 + 5 would pass. This
                // guard stops paging before anything has loaded.
                if (totalItemCount == 0) {
                    return;
                }
                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    getFavoriteList(pageIndex + 1);
                }
            }
        });
    }

    /**
     * Requests one page of favourite videos; page 0 replaces the list, later pages append.
     */
    private void getFavoriteList(int page) {
        // Set before the request goes out, so scroll events during the call don't ask for the same
        // page again.
        itemLoading = true;
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.pageIndexInt = page;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.page = page;
        // Travels with the request and tells onSuccess whether to clear alData first.
        commonValueModel.isForPagination = page > 0;
        getApiCall(FavoriteVideoSeeAllActivity.this, "video/favourite/page_index/{page_index}", getRequestModel, commonValueModel);
    }

    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {

        switch (url) {
            case "video/favourite/page_index/{page_index}":
                RfFaVideoList rfFaVideoList = APIClient.getGsonAsConvert().fromJson(response, RfFaVideoList.class);
                // isSuccess() returns a boxed Boolean, so it is checked for null first; unboxing
                // null would throw.
                if (rfFaVideoList != null && rfFaVideoList.isSuccess() != null && rfFaVideoList.isSuccess()) {
                    if (!commonValueModel.isForPagination) {
                        alData.clear();
                    }
                    // Follows the page that arrived. After the player reload, this returns paging
                    // to page 0.
                    pageIndex = commonValueModel.page;
                    // A null list counts as empty, so it ends paging just as an empty page does.
                    boolean isEmptyPage = rfFaVideoList.getFaVideoList() == null || rfFaVideoList.getFaVideoList().isEmpty();
                    if (!isEmptyPage) {
                        alData.addAll(rfFaVideoList.getFaVideoList());
                    }
                    // An empty page is the end of the list, so paging stays stopped.
                    itemLoading = isEmptyPage;
                    updateTitle();
                }
                // Runs for every page reply, so a first page that comes back empty or unsuccessful
                // shows the empty text.
                setEmptyView();
                adapter.notifyDataSetChanged();
                break;

            case "unfavourite/{id}":
                dismissProgress(true);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // optBoolean gives false when the success key is missing, so such a reply
                    // leaves the row in place. The position is checked again because rows may have
                    // changed while the call was out.
                    if (responseObject.optBoolean("success")
                            && commonValueModel.position >= 0 && commonValueModel.position < alData.size()) {
                        // The local favourites store is updated first, while the row and its id
                        // are still in alData.
                        Utils.removeFavouriteItemIntoLocal(alData.get(commonValueModel.position).getId(), "video");
                        alData.remove(commonValueModel.position);
                        updateTitle();
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        setEmptyView();
                    }
                } catch (Exception e) {
                    // A body that isn't a JSON object throws here; it is only logged, and the row
                    // stays.
                    showLog("unfavourite video", e.toString());
                }
                break;
        }
    }

    @Override
    protected void onFailure(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        switch (url) {
            case "unfavourite/{id}":
                dismissProgress(true);
                break;
            case "video/favourite/page_index/{page_index}":
                // A failed page still updates the empty view, so a failed first load shows the
                // empty text.
                setEmptyView();
                break;
        }
    }

    /**
     * YouTube videos open in the in-app player with every listed YouTube video as the playlist;
     * any other URL goes to an outside app that can show it.
     */
    @Override
    public void onVideoItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        RfFaVideoList.DatumFaVideoModel video = alData.get(position);
        if (video.isForYouTube()) {
            ArrayList<CommonPlayerModel> models = new ArrayList<>();
            int playerPosition = 0;
            // Non-YouTube rows are left out of the playlist, so the player's index counts only
            // YouTube entries. For example, with rows [YouTube a, other b, YouTube c], tapping c
            // gives playerPosition 1.
            for (RfFaVideoList.DatumFaVideoModel item : alData) {
                if (!item.isForYouTube()) {
                    continue;
                }
                // Compared by reference, so exactly the tapped row is found even if another row
                // holds equal data.
                if (item == video) {
                    playerPosition = models.size();
                }
                models.add(new CommonPlayerModel(item.getId(), item.getName(), item.getDuration(), item.getWebsiteUrl(),
                        true, 0, false, item.getNoOfLikes(), item.getDescription()));
            }
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", video.getWebsiteUrl());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, playerPosition);
            // The playlist is put in its own Bundle, and that bundle is added to the intent as an
            // extra.
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, models);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            // Started for a result, so onActivityResult can reload the list when the player
            // closes.
            startActivityForResult(intent, REQUEST_PLAYER);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getWebsiteUrl()));
            // Nothing is started when no installed app can handle the URL, since startActivity
            // would otherwise throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * The heart of a favourite video removes it from the favourites.
     */
    @Override
    public void onVideoLikeItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        showProgress(true, false, false);
        GetRequestModel request = new GetRequestModel();
        request.auth = jUser.getHeader();
        request.id = alData.get(position).getId();
        CommonValueModel commonValueModel = new CommonValueModel();
        // The row position goes with the unfavourite request, so the reply can remove that row.
        // The progress shown above is dismissed in either callback.
        commonValueModel.position = position;
        getApiCall(this, "unfavourite/{id}", request, commonValueModel);
    }

    /**
     * Sharing needs the storage permission (the share dialog saves the thumbnail), so the row is
     * kept and the share finishes in the permission callback.
     */
    @Override
    public void onVideoShareItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        shareVideoPos = position;
        checkReadWriteStoragePermission("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String check) {
        // The stored row is checked again, as the list may have changed while the permission
        // prompt was shown.
        if (shareVideoPos < 0 || shareVideoPos >= alData.size()) {
            return;
        }
        RfFaVideoList.DatumFaVideoModel video = alData.get(shareVideoPos);
        // The shared link is built from the video id; the video's own URL is passed to the dialog
        // separately.
        String webSiteUrl = "https://share.example/v/" + video.getId();
        String videoShareText = "Please click on link to watch video\n" + webSiteUrl;
        String imageUrl = null;
        if (video.isForYouTube()) {
            try {
                // Only YouTube videos get a thumbnail URL, built from the id that
                // Utility.extractYoutubeId takes from the video URL. If that throws, the share
                // goes on with no image.
                imageUrl = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(video.getWebsiteUrl()) + "/0.jpg";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String title = video.getName();
        // For profile status 7 with a default child set, the title is written in that child's name
        // instead of the video name alone.
        if (7 == jUser.getProfileStatus() && App.getDefaultChild() != null) {
            title = App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + video.getName();
        }
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.show(getSupportFragmentManager(), title, imageUrl,
                JUtils.getMomentSharingTemplate2(title, videoShareText, ""), ShareType.VIDEO, video.getWebsiteUrl());
        // Cleared once used, so a later permission result without a new share tap returns at the
        // range check.
        shareVideoPos = -1;
    }

    @Override
    protected void readWriteStoragePermissionDeny(String check) {
        // A denied permission drops the pending share.
        shareVideoPos = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the reload happens whatever result the player
        // returns, including a plain back press.
        if (requestCode == REQUEST_PLAYER) {
            // The player can unfavourite a video, so the list is loaded again from the first page.
            setResult(RESULT_OK);
            getFavoriteList(0);
        }
    }

    private void updateTitle() {
        // The count is the number of rows loaded so far, not a server total.
        titleTxt.setText("Favourite Videos (" + alData.size() + ")");
    }

    private void setEmptyView() {
        if (alData.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
