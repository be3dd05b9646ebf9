/*
 * Plays one video at a time in a WebView and keeps a playlist, the current position and this
 * visit's like and view records, which are handed back on leaving. onCreate picks a start path
 * (shared link, lookup by id or the caller's playlist), and each path ends in playVideo. playVideo
 * selects the entry, loads its page, may post a view and calls bindCurrentVideo to refresh the
 * screen. Network answers come back through onSuccess and onFailure, keyed by the API path string
 * and a CommonValueModel, and onUserForums updates the entry and the result lists before
 * rebinding. Only one like request runs at a time, guarded by isLikeRequestRunning.
 */
package com.teltero.pinknblue.tabresource.videos.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.UrlManager;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Plays a video in a WebView that loads the YouTube embed page of the video (any other link is
 * loaded as it is), with its title, description, view and like counts, and the caller's playlist
 * below it (previous/next and a tap on a row switch videos). Views and likes are sent to
 * "userForums" as on the other video screens.
 * <p>
 * Started in three ways:
 * <ul>
 * <li>with a playlist: "url" (the video to play), "comingFrom" ("youtube" for catalogue videos,
 * which can be liked and shared), {@link #IS_COME_FROM}, {@link #PLAYER_VIDEO_POSITION},
 * optionally {@link #PLAYER_VIDEO_POSITION_HOME_MAIN}, and the bundle
 * {@link #PLAYER_VIDEO_CATEGORY_BUNDLE_REQ} holding the list of {@link CommonPlayerModel} under
 * {@link #PLAYER_VIDEO_CATEGORY_ARRAY_DATA};</li>
 * <li>by id: "from" = "home" and "id", the video is read from "video/detail/{id}";</li>
 * <li>from a shared link: "redirect" and "id" extras (or a link with a "redirect" query, or a
 * Firebase dynamic link carrying "id").</li>
 * </ul>
 * On leaving (except after a shared link, which goes back to the home screen) it returns
 * RESULT_OK with "data_position" and "view_position" (ArrayList&lt;Integer&gt; of the playlist
 * positions liked and viewed here, shifted by one for "channel_video" whose caller's list has a
 * header row), "main_position" (the {@link #PLAYER_VIDEO_POSITION_HOME_MAIN} it was given) and,
 * when something was liked, "data_id" (ArrayList&lt;Integer&gt; of the liked video ids).
 */
public class YouTubePlayerActivity extends BaseActivity implements View.OnClickListener,
        YoutubeVideoPlayerAdapterCustom.OnVideoItemClickListener {

    /**
     * This is the index into the caller's list of the video named by the "url" extra. A missing
     * extra reads as 0, and an out-of-range value makes initPlaylist play the url alone.
     */
    public static final String PLAYER_VIDEO_POSITION = "player_video_position";
    /**
     * It is echoed back unchanged as "main_position", so the caller can tell which of its rows
     * opened this screen.
     */
    public static final String PLAYER_VIDEO_POSITION_HOME_MAIN = "player_video_position_home_main";
    public static final String PLAYER_VIDEO_CATEGORY_ARRAY_DATA = "player_video_category_data";
    public static final String PLAYER_VIDEO_CATEGORY_BUNDLE_REQ = "player_video_category_bundle_req";
    /**
     * Its value is compared with "channel_video" in onUserForums, where a match shifts every
     * returned position by one.
     */
    public static final String IS_COME_FROM = "is_come_from";

    /** Embed page of a YouTube video; the 11-character id is appended. */
    private static final String EMBED_URL = "https://www.youtube.com/embed/";
    /**
     * Both path strings double as the apiName that onSuccess and onFailure switch on, so they must
     * stay distinct from each other.
     */
    private static final String API_DETAIL = "video/detail/{id}";
    private static final String API_USER_FORUMS = "userForums";
    /**
     * These tags travel in CommonValueModel.apiValidationCheck so that a userForums answer can be
     * told apart as a like or a view, since both share one path.
     */
    private static final String CHECK_LIKE = "VIDEO_LIKE";
    private static final String CHECK_VIEW = "VIDEO_VIEW";

    private final String TAG = "dYouTubePlayerActivity";

    private JUser jUser;
    private WebView webView;
    private ProgressBar pb;
    private TextView tvTitle, tvDescription, tvViewCount, tvLikeCount, tvNextVideo;
    private ImageView ivLike, ivNext, ivPreview;
    private LinearLayout llLikes, llShare;
    private RecyclerView rv;
    private YoutubeVideoPlayerAdapterCustom adapter;

    /**
     * The adapter is given this same list, so entries are always changed in place with clear and
     * add, never by assigning a new list, and notifyDataSetChanged then sees them.
     */
    private final ArrayList<CommonPlayerModel> dataCommon = new ArrayList<>();
    /**
     * This is the index of the playing entry. playVideo sets it only after a bounds check, so the
     * controls and bindCurrentVideo can rely on it being in range whenever the list is non-empty.
     */
    private int position = 0;
    private int mainPositionHome;
    private String isComeFrom;
    /** Catalogue videos (with a video id) can be liked and shared; other links only play. */
    private boolean isCatalogueVideo;
    /**
     * It is set by every shared-link path and makes onBackPressed open the home screen instead of
     * returning a result.
     */
    private boolean isLoginDeepLink = false;
    /**
     * It is true from the moment a like is posted until its answer or failure arrives, so repeated
     * taps send a single request.
     */
    private boolean isLikeRequestRunning = false;

    /** Playlist positions liked and viewed here, and the liked ids, given back as the result. */
    private final ArrayList<Integer> likePosition = new ArrayList<>();
    private final ArrayList<Integer> watchPosition = new ArrayList<>();
    private final ArrayList<Integer> likeIdArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_WATCHING_SCREEN", true);
        setContentView(R.layout.activity_you_tube_player);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, false, false);
        // The navigation arrow goes through onBackPressed, so the result or the home redirect is
        // produced exactly as with the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The views, including pb and the adapter, must exist before any start path below runs,
        // because every path touches them.
        initViews();

        isComeFrom = getIntent().getStringExtra(IS_COME_FROM);
        mainPositionHome = getIntent().getIntExtra(PLAYER_VIDEO_POSITION_HOME_MAIN, 0);

        // Order of precedence: a link with "redirect", a "redirect" extra, from=home with an id, a
        // "url" extra; only without all of these is a Firebase dynamic link looked for.
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;
            // The id comes from the link's own "id" query. When the profile may watch and the id
            // is missing, the lookup ends in the not-available toast.
            checkDynamic(data.getQueryParameter("id"));
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("redirect"))) {
            isLoginDeepLink = true;
            // The stored deep link is used up here, so it is not replayed later.
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);
            checkDynamic(getIntent().getStringExtra("id"));
        } else if (TextUtils.equals("home", getIntent().getStringExtra("from"))) {
            getVideoById(getIntent().getStringExtra("id"));
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            initPlaylist();
        } else {
            // Only with no extras at all is the intent checked for a dynamic link. The listeners
            // are registered with this activity, so they are dropped if it stops before the answer
            // arrives.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, pendingDynamicLinkData -> {
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                            isLoginDeepLink = true;
                            checkDynamic(pendingDynamicLinkData.getLink().getQueryParameter("id"));
                        } else {
                            showVideoNotAvailable();
                        }
                    })
                    .addOnFailureListener(this, e -> {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                        showVideoNotAvailable();
                    });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        webView = findViewById(R.id.webView);
        pb = findViewById(R.id.pb);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        tvViewCount = findViewById(R.id.tvViewCount);
        tvLikeCount = findViewById(R.id.tvLikeCount);
        tvNextVideo = findViewById(R.id.tvNextVideo);
        ivLike = findViewById(R.id.ivLike);
        ivNext = findViewById(R.id.ivNext);
        ivPreview = findViewById(R.id.ivPreview);
        llLikes = findViewById(R.id.llLikes);
        llShare = findViewById(R.id.llShare);
        rv = findViewById(R.id.rv);

        llLikes.setOnClickListener(this);
        llShare.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivPreview.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the embed page. With the gesture requirement off,
        // the page's autoplay request can start playback without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pb is shown by playVideo and getVideoById. It is hidden here once a page
                // finishes, or in showVideoNotAvailable when nothing will load.
                pb.setVisibility(View.GONE);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the adapter's click listener, so row taps, likes and shares come back
        // through the three callbacks below.
        adapter = new YoutubeVideoPlayerAdapterCustom(this, dataCommon, this);
        rv.setAdapter(adapter);
    }

    /**
     * A complete profile (status 2 or 3) and a guest (7) watch the linked video; anyone else
     * keeps the link and creates a kid's profile first, after which the link is opened again.
     */
    private void checkDynamic(String id) {
        int status = jUser.getProfileStatus();
        if (status == 2 || status == 3 || status == 7) {
            getVideoById(id);
        } else {
            jUser.setDeepLinkId(id);
            jUser.setDeepLinkScreen("video");
            jUser.save(this);
            // The player is finished rather than kept below, so it does not sit behind profile
            // creation with nothing loaded. The stored id and the screen "video" are what lead
            // back to it.
            startActivity(new Intent(this, CreateNewChildProfileActivity.class));
            finish();
        }
    }

    /** The answer arrives in onSuccess under the same path string. */
    private void getVideoById(String id) {
        if (TextUtils.isEmpty(id)) {
            showVideoNotAvailable();
            return;
        }
        // This is set before the request, so the single entry built in onVideoDetail shows like,
        // share and the view count.
        isCatalogueVideo = true;
        pb.setVisibility(View.VISIBLE);
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.id = id;
        // The CommonValueModel is null because onSuccess routes this answer by path alone and
        // onFailure's API_DETAIL branch never reads it.
        getApiCall(this, API_DETAIL, requestModel, null);
    }

    /**
     * Takes the caller's playlist (entries that are not {@link CommonPlayerModel} are skipped) and
     * plays the "url" extra at {@link #PLAYER_VIDEO_POSITION}. Without a usable list the url is
     * played alone.
     */
    private void initPlaylist() {
        String url = getIntent().getStringExtra("url");
        // Only the source "youtube" enables like, share and view posting; every other source just
        // plays.
        isCatalogueVideo = TextUtils.equals("youtube", getIntent().getStringExtra("comingFrom"));
        Bundle bundle = getIntent().getBundleExtra(PLAYER_VIDEO_CATEGORY_BUNDLE_REQ);
        if (bundle != null) {
            Serializable list = bundle.getSerializable(PLAYER_VIDEO_CATEGORY_ARRAY_DATA);
            // The type checks keep a wrongly typed extra from throwing, and entries of any other
            // class are dropped.
            if (list instanceof ArrayList) {
                for (Object item : (ArrayList<?>) list) {
                    if (item instanceof CommonPlayerModel) {
                        dataCommon.add((CommonPlayerModel) item);
                    }
                }
            }
        }
        int start = getIntent().getIntExtra(PLAYER_VIDEO_POSITION, 0);
        // For example, with 3 entries a start of 3 or -1 falls here, and the list becomes the
        // single url entry at position 0.
        if (start < 0 || start >= dataCommon.size()) {
            // The link is not in the list (or there is none): it is played on its own, and with
            // no video id it can not be liked.
            dataCommon.clear();
            dataCommon.add(new CommonPlayerModel("", "", "", url, false, 0, true));
            start = 0;
        }
        // The caller counted the view of the video it opened.
        playVideo(start, url, false);
    }

    /**
     * Shows the entry at pos and loads its page. urlOverride (the caller's "url") wins over the
     * entry's own link; countView posts a view once per video (isLike marks one already counted).
     */
    private void playVideo(int pos, String urlOverride, boolean countView) {
        // An out-of-range pos is ignored silently. With an empty list, next computes position 1
        // and previous is blocked, so neither does anything.
        if (pos < 0 || pos >= dataCommon.size()) {
            return;
        }
        position = pos;
        CommonPlayerModel item = dataCommon.get(pos);
        // Clearing every flag first leaves exactly one entry selected.
        for (CommonPlayerModel model : dataCommon) {
            model.setSelected(false);
        }
        item.setSelected(true);

        // Only initPlaylist passes the caller's url. Every later call passes null, so the entry's
        // own link is used.
        String url = TextUtils.isEmpty(urlOverride) ? item.getUrl() : urlOverride;
        String pageUrl = getPlayerPageUrl(url);
        if (TextUtils.isEmpty(pageUrl)) {
            // An empty link shows the toast, but the rest still runs, so the title and controls
            // are bound even with nothing playing.
            showVideoNotAvailable();
        } else {
            pb.setVisibility(View.VISIBLE);
            webView.loadUrl(pageUrl);
            Utils.logEvent("VIDEO_WATCHED", "VIDEO_WATCHED", null);
        }
        // A guest or a non-catalogue link never posts a view. A catalogue entry already counted
        // (isLike true) is skipped on revisit, so going next, next, then previous posts nothing
        // for the return to an already counted video.
        if (countView && isCatalogueVideo && !item.isLike() && !TextUtils.isEmpty(item.getId())
                && 7 != jUser.getProfileStatus()) {
            setViewCount(pos);
        }
        // This runs after position is updated, so the texts and the "Next:" label describe the new
        // entry.
        bindCurrentVideo();
        rv.scrollToPosition(pos);
    }

    /** The embed page of a YouTube link; any other link is loaded as it is. */
    static String getPlayerPageUrl(String url) {
        // An empty input gives an empty result, which playVideo treats as not available.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String youtubeId;
        try {
            // Both a MalformedURLException and an empty id fall back to loading the link
            // unchanged.
            youtubeId = Utility.extractYoutubeId(url);
        } catch (MalformedURLException e) {
            return url;
        }
        if (TextUtils.isEmpty(youtubeId)) {
            return url;
        }
        // autoplay=1 asks the embed player to start at once, and playsinline=1 asks it to play
        // inside the page.
        return EMBED_URL + youtubeId + "?autoplay=1&rel=0&playsinline=1";
    }

    /** Title, description, counts, like state and the playlist controls of the current video. */
    private void bindCurrentVideo() {
        if (position < 0 || position >= dataCommon.size()) {
            return;
        }
        CommonPlayerModel item = dataCommon.get(position);
        tvTitle.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(item.getDescription());
        }
        // The view count is an int, so it is joined into text here; for example, 41 becomes "41
        // views".
        tvViewCount.setText(item.getViewCount() + " views");
        // The like count is held as a String and set as text. An int here would be taken as a
        // resource id.
        tvLikeCount.setText(item.getLikeCount());
        ivLike.setImageResource(item.isFavourite() ? R.drawable.ic_like_forum_pink : R.drawable.ic_like_moment);

        // Like, share and the view count show only where likeVideo and shareVideo would act, so a
        // hidden button and an ignored tap always agree.
        boolean canAct = isCatalogueVideo && !TextUtils.isEmpty(item.getId());
        llLikes.setVisibility(canAct ? View.VISIBLE : View.GONE);
        llShare.setVisibility(canAct ? View.VISIBLE : View.GONE);
        tvViewCount.setVisibility(canAct ? View.VISIBLE : View.GONE);

        boolean hasList = dataCommon.size() > 1;
        rv.setVisibility(hasList ? View.VISIBLE : View.GONE);
        ivNext.setVisibility(hasList ? View.VISIBLE : View.GONE);
        ivPreview.setVisibility(hasList ? View.VISIBLE : View.GONE);
        // For example, with 3 entries at position 2 the label is empty, although ivNext still
        // wraps to the first entry.
        tvNextVideo.setText(position < dataCommon.size() - 1 ? "Next: " + dataCommon.get(position + 1).getTitle() : "");
        // The whole list is refreshed because the selection, counts and favourite state can change
        // on any row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNext:
                // Next wraps from the last video to the first; previous stops at the first.
                playVideo(position == dataCommon.size() - 1 ? 0 : position + 1, null, true);
                break;
            case R.id.ivPreview:
                if (position > 0) {
                    playVideo(position - 1, null, true);
                }
                break;
            case R.id.llLikes:
                // Like and share act on the playing entry, while the adapter callbacks below pass
                // the tapped row's position.
                likeVideo(position);
                break;
            case R.id.llShare:
                shareVideo(position);
                break;
        }
    }

    @Override
    public void onVideoItemClickedListener(int pos) {
        // A row tap posts a view, unlike the first video opened from the caller's list.
        playVideo(pos, null, true);
    }

    @Override
    public void onVideoLikeClickedListener(int pos) {
        likeVideo(pos);
    }

    @Override
    public void onVideoShareClickedListener(int pos) {
        shareVideo(pos);
    }

    /**
     * Likes (favourites) a catalogue video once; a video already liked stays so, as on the other
     * video screens. A guest gets the sign-up dialog.
     */
    private void likeVideo(int pos) {
        // This is the same gate as the button visibility in bindCurrentVideo, so adapter taps on
        // rows without an id are ignored too.
        if (!isCatalogueVideo || pos < 0 || pos >= dataCommon.size() || TextUtils.isEmpty(dataCommon.get(pos).getId())) {
            return;
        }
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
            return;
        }
        // There is no unlike: a favourite entry returns here, and a pending request blocks a
        // second like on any row.
        if (dataCommon.get(pos).isFavourite() || isLikeRequestRunning) {
            return;
        }
        isLikeRequestRunning = true;
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.categoryForumCommentId = dataCommon.get(pos).getId();
        requestModel.status = "like";
        requestModel.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        // The position travels in CommonValueModel, so onUserForums updates the right entry even
        // if another video is playing by then.
        commonValueModel.position = pos;
        commonValueModel.apiValidationCheck = CHECK_LIKE;
        postApiCall(this, API_USER_FORUMS, requestModel, commonValueModel);
    }

    /**
     * It is only called from playVideo after that method's checks on pos, the id and the guest
     * status. The isLike flag set on success is what stops repeat counts.
     */
    private void setViewCount(int pos) {
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.categoryForumCommentId = dataCommon.get(pos).getId();
        requestModel.status = "view";
        requestModel.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = pos;
        commonValueModel.apiValidationCheck = CHECK_VIEW;
        postApiCall(this, API_USER_FORUMS, requestModel, commonValueModel);
    }

    /** Shares the title with a link that DeepLinkingActivity opens in this player. */
    private void shareVideo(int pos) {
        if (!isCatalogueVideo || pos < 0 || pos >= dataCommon.size() || TextUtils.isEmpty(dataCommon.get(pos).getId())) {
            return;
        }
        CommonPlayerModel model = dataCommon.get(pos);
        // The share URL carries only the video id, and the returned text becomes the message part
        // of the sharing template.
        String message = getDynamicLink(UrlManager.MAIN_URL + "share?type=video&id=" + model.getId(),
                "Please click on link to watch video");
        String youtubeId;
        try {
            youtubeId = Utility.extractYoutubeId(model.getUrl());
        } catch (MalformedURLException e) {
            youtubeId = null;
        }
        // A thumbnail is offered only when a YouTube id can be read from the link; otherwise
        // imageUrl is null.
        String imageUrl = TextUtils.isEmpty(youtubeId) ? null : "http://img.youtube.com/vi/" + youtubeId + "/0.jpg";
        new ShareDialogFragment().show(getSupportFragmentManager(), model.getTitle(), imageUrl,
                JUtils.getMomentSharingTemplate2(model.getTitle(), message, ""), ShareType.VIDEO, model.getUrl());
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonModel) {
        // Each answer disposes of its own subscription before it is handled.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        switch (apiName) {
            case API_DETAIL:
                onVideoDetail(response);
                break;
            case API_USER_FORUMS:
                onUserForums(response, commonModel);
                break;
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonModel) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        switch (apiName) {
            case API_DETAIL:
                showVideoNotAvailable();
                break;
            case API_USER_FORUMS:
                // Only a like failure is shown and releases the guard. A failed view stays silent,
                // and because isLike is still false the view is posted again the next time the
                // video is played with countView on.
                if (commonModel != null && CHECK_LIKE.equals(commonModel.apiValidationCheck)) {
                    isLikeRequestRunning = false;
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads data.id, name, duration, website_url and view_count (description and like_count when
     * given) and plays the video; its favourite state comes from the local favourites.
     */
    private void onVideoDetail(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A missing or false "success" and a missing "data" both lead to the not-available
            // toast.
            JSONObject data = json.optBoolean("success", false) ? json.optJSONObject("data") : null;
            if (data == null) {
                showVideoNotAvailable();
                return;
            }
            // getInt throws for a missing or non-numeric id, and the catch turns that into the
            // not-available toast. The string form of the id is the key for the local favourites.
            String id = "" + data.getInt("id");
            boolean isFavourite = Utils.setFavouriteItemFromLocal(id, "video");
            CommonPlayerModel model = new CommonPlayerModel(id, optText(data, "name"), optText(data, "duration"),
                    optText(data, "website_url"), isFavourite, data.optInt("view_count", 0), false,
                    data.isNull("like_count") ? "0" : data.optString("like_count", "0"), optText(data, "description"));
            // The detail path always ends with a one-entry list, so next, previous and the row
            // list are hidden.
            dataCommon.clear();
            dataCommon.add(model);
            // countView is true here, so a video opened by id posts a view.
            playVideo(0, null, true);
        } catch (Exception e) {
            showLog(TAG, "video/detail " + e);
            showVideoNotAvailable();
        }
    }

    private void onUserForums(String response, CommonValueModel commonModel) {
        // A missing or out-of-range position still releases the like guard, so the button is not
        // left stuck.
        if (commonModel == null || commonModel.position < 0 || commonModel.position >= dataCommon.size()) {
            isLikeRequestRunning = false;
            return;
        }
        boolean success;
        try {
            success = new JSONObject(response).optBoolean("success", false);
        } catch (Exception e) {
            success = false;
        }
        CommonPlayerModel item = dataCommon.get(commonModel.position);
        // Positions go back in the caller's terms: its channel list has a header row first.
        int callerPosition = TextUtils.equals("channel_video", isComeFrom) ? commonModel.position + 1 : commonModel.position;
        if (CHECK_LIKE.equals(commonModel.apiValidationCheck)) {
            isLikeRequestRunning = false;
            if (!success) {
                Toast.makeText(this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            Utils.addFavouriteItemIntoLocal(item.getId(), "video");
            item.setFavourite(true);
            // For example, "12" becomes "13", and a blank or non-numeric count is read as 0 and
            // becomes "1".
            item.setLikeCount("" + (parseInt(item.getLikeCount()) + 1));
            if (!likePosition.contains(callerPosition)) {
                likePosition.add(callerPosition);
            }
            // An id that does not parse reads as 0 and is left out of "data_id". Both lists hold
            // each value only once.
            int id = parseInt(item.getId());
            if (id > 0 && !likeIdArrayList.contains(id)) {
                likeIdArrayList.add(id);
            }
        } else if (CHECK_VIEW.equals(commonModel.apiValidationCheck)) {
            if (!success) {
                showLog(TAG, "userForums view failed");
                return;
            }
            item.setViewCount(item.getViewCount() + 1);
            // isLike marks a video whose view is already counted, as on the list screens.
            item.setLike(true);
            if (!watchPosition.contains(callerPosition)) {
                watchPosition.add(callerPosition);
            }
        }
        // Rebinding refreshes the playing entry's texts and all adapter rows, so an answer for
        // another row shows there too.
        bindCurrentVideo();
    }

    private void showVideoNotAvailable() {
        pb.setVisibility(View.GONE);
        Toast.makeText(this, "The video is not available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Loading a blank page stops the embed page's sound before the activity goes away.
        webView.stopLoading();
        webView.loadUrl("about:blank");
        if (isLoginDeepLink) {
            // Opened from a shared link: there is no caller to return to, so home is opened.
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            // NEW_TASK is set because the intent is started from the application context.
            // CLEAR_TOP with SINGLE_TOP reuses an existing home screen and drops whatever is above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent();
            // Both position lists are always sent, possibly empty. "data_id" is sent only when
            // non-empty, so otherwise the caller reads null for it.
            intent.putIntegerArrayListExtra("data_position", likePosition);
            intent.putExtra("main_position", mainPositionHome);
            intent.putIntegerArrayListExtra("view_position", watchPosition);
            if (!likeIdArrayList.isEmpty()) {
                intent.putIntegerArrayListExtra("data_id", likeIdArrayList);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This resumes the WebView that onPause paused.
        webView.onResume();
    }

    @Override
    public void onPause() {
        // Pausing the WebView stops the sound when the screen is left.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        webView.stopLoading();
        // The WebView is destroyed before super.onDestroy and is not used afterwards.
        webView.destroy();
        super.onDestroy();
    }

    private static String optText(JSONObject json, String key) {
        // isNull catches both a missing key and a JSON null, which optString would otherwise
        // return as the text "null".
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    private static int parseInt(String value) {
        try {
            // Null, blank or non-numeric text gives 0, because the NullPointerException from trim
            // is caught as well.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
