/*
 * Plays video streams in a MediaPlayer drawn on a SurfaceView, with a horizontal playlist, like,
 * view-count and share actions. onCreate chooses the source. A deep link, a redirect extra or the
 * home route loads one video by id from the server, and onSuccess then resolves its stream with
 * YoutubeStreamExtractor. A direct "url" extra is set up by initializeVideo and prepared once
 * surfaceCreated fires. Switching videos goes through playNextPreviousVideo, which releases the
 * old player, then either reuses the stream URL cached on the list entry or extracts it again. The
 * shared fields dataCommon, position, index and clickOn tie these steps together, and back
 * navigation returns the liked and watched positions as the activity result.
 */
package com.teltero.pinknblue.tabresource.videos.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customyoutubevalidator.ExtractorException;
import com.teltero.pinknblue.Utils.customyoutubevalidator.YoutubeStreamExtractor;
import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YTMedia;
import com.teltero.pinknblue.Utils.customyoutubevalidator.youtubemodel.YoutubeMeta;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.videocontroller.VideoControllerView;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is also the VideoControllerView's player. Every play, pause, seek and query from
 * the controller goes through the MediaPlayerControl methods below, which act on the mediaPlayer
 * field.
 */
public class YoutubeVideoPlayerCustom extends BaseActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControl, View.OnClickListener, YoutubeVideoPlayerAdapterCustom.OnVideoItemClickListener, MediaPlayer.OnCompletionListener {
    /**
     * A new instance is created for each video. The field is null after back or toolbar
     * navigation, after onDestroy, and between release and replacement in playNextPreviousVideo,
     * so every delegate method checks for null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created lazily by initilizationController and replaced with a fresh instance whenever a new
     * video is loaded. onPrepared then binds it to this activity and to the video container.
     */
    private VideoControllerView controller;
    /**
     * Set once in onCreate. Players created outside surfaceCreated attach to it with setDisplay
     * when it is non-null.
     */
    private SurfaceHolder videoHolder;
    private ImageView ivNext, ivPause, ivPreview, ivLike;
    /**************/
    private String videoPath, comingFrom;
    /**
     * Holds one clickOnPF value for the last navigation action, so an unavailable video is skipped
     * in the same direction. onCompletion leaves it unchanged, and a null value falls through to
     * skipping forward.
     */
    private String clickOn;
    /**
     * Set by onPause and cleared by onResume and initializeVideo. onPrepared reads it to decide
     * between start and stop, so a prepare that finishes while the screen is paused does not start
     * playing.
     */
    private boolean isPaused;
    private YoutubeVideoPlayerAdapterCustom adapter;
    private RecyclerView rv;
    private ProgressBar pb;
    private Animation animFadeOut;
    /**
     * The index in dataCommon of the current video. Next wraps from the last item to 0, while
     * previous stops at 0.
     */
    private int position;
    /**
     * Becomes true after the first successful like. From then on, back and toolbar navigation add
     * the liked ids to the result.
     */
    private boolean isLikedClick;

    /**************/
    private ArrayList<CommonPlayerModel> dataCommon = new ArrayList<>();
    /**
     * Shows the video's YouTube thumbnail while the stream loads. onPrepared hides it 700 ms after
     * playback starts.
     */
    private ImageView ivThumbnail;

    /**************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_WATCHING_SCREEN", true);
        setContentView(R.layout.youtubevideoplayercustom);
        initHeader();
        llChatToolbar = findViewById(R.id.llChatToolbar);
        pb = findViewById(R.id.pb);
        // The spinner stays visible until onPrepared hides it. If no route ever prepares a player,
        // it keeps spinning.
        pb.setVisibility(View.VISIBLE);
        videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
        videoHolder = videoSurface.getHolder();
        // The callback is registered before any route runs, so surfaceCreated can prepare the
        // player that initializeVideo configures.
        videoHolder.addCallback(this);
        llFirst = findViewById(R.id.llFirst);
        llSecond = findViewById(R.id.llSecond);
        tvTitle = findViewById(R.id.tvTitle);
        tvNextVideo = findViewById(R.id.tvNextVideo);
        llLikes = findViewById(R.id.llLikes);
        llLikes.setOnClickListener(this);
        llShare = findViewById(R.id.llShare);
        llShare.setOnClickListener(this);
        ivLike = findViewById(R.id.ivLike);
        ivPause = (ImageView) findViewById(R.id.ivPause);
        ivPause.setOnClickListener(this);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        ivPreview = (ImageView) findViewById(R.id.ivPreview);
        ivThumbnail = findViewById(R.id.ivThumbnail);
        llThumbnail = findViewById(R.id.llThumbnail);
        // The routes are checked in this order: a link URI carrying a "redirect" query, a
        // non-empty "redirect" extra, "from" equal to "home", a "url" extra, and finally a pending
        // Firebase Dynamic Link.
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;
            String id = data.getQueryParameter("id");
            checkDynamic(id);
        } else if ((getIntent().getStringExtra("redirect") != null) && (getIntent().getStringExtra("redirect").length() > 0)) {
            isLoginDeepLink = true;
            JUser user = JUser.getInstance(this);
            user.setDeepLinkId("");
            user.setDeepLinkScreen("");
            user.save(this);
            String id = getIntent().getStringExtra("id");
            checkDynamic(id);
        } else if (TextUtils.equals(getIntent().getStringExtra("from"), "home")) {
            comingFrom = "youtube";
            ivNext.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            llLikes.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            getVideoById(getIntent().getStringExtra("id"));
        } else if (getIntent().getStringExtra("url") != null) {
            initializeVideo();
        } else {

            // With no other source, the intent is checked for a pending Firebase Dynamic Link. Its
            // "id" query goes to checkDynamic. A failure is only logged, which leaves the spinner
            // showing.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // Get deep link from result (may be null if no link is found)
                            Uri deepLink = null;
                            // When no link data arrives, nothing more happens on this screen.
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                                String id = deepLink.getQueryParameter("id");
                                checkDynamic(id);
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.w(TAG, "getDynamicLink:onFailure", e);
                        }
                    });
        }
    }


    /**
     * Plays the linked video when the profile is complete, otherwise keeps the
     * deep link and sends the user to child profile creation.
     */
    private void checkDynamic(String dymId) {
        comingFrom = "youtube";
        JUser user = JUser.getInstance(this);
        int status = user.getProfileStatus();
        isLoginDeepLink = true;
        // Only profile status 2 plays the video. Status 1, status 0 and any other value all do the
        // same thing: they save the id with screen "video", open child profile creation and finish
        // this screen.
        if (status == 2) {
            ivNext.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            llLikes.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            getVideoById(dymId);
        } else if (status == 1) {
            user.setDeepLinkId(dymId);
            user.setDeepLinkScreen("video");
            user.save(this);
            startActivity(new Intent(YoutubeVideoPlayerCustom.this, CreateNewChildProfileActivity.class));
            finish();
        } else if (status == 0) {
            user.setDeepLinkId(dymId);
            user.setDeepLinkScreen("video");
            user.save(this);
            startActivity(new Intent(YoutubeVideoPlayerCustom.this, CreateNewChildProfileActivity.class));
            finish();
        } else {
            user.setDeepLinkId(dymId);
            user.setDeepLinkScreen("video");
            user.save(this);
            startActivity(new Intent(YoutubeVideoPlayerCustom.this, CreateNewChildProfileActivity.class));
            finish();
        }
    }


    /**
     * Sends a GET to "video/detail/{id}" with the user's auth header. The reply is handled by the
     * case with the same request-type string in onSuccess, so the two strings must stay equal.
     */
    private void getVideoById(String id) {
        GetRequestModel req = new GetRequestModel();
        req.auth = JUser.getInstance(this).getHeader();
        req.id = id;
        getApiCall(this, "video/detail/{id}", req, null);
    }

    private String TAG = "dYoutubeVideoPlayer";
    private TextView tvTitle, tvNextVideo;
    private LinearLayout llLikes, llShare, llChatToolbar, llFirst, llSecond, llThumbnail;
    /**
     * Read from the IS_COME_FROM extra. When it equals "channel_video", the positions reported in
     * likePosition and watchPosition are shifted up by one.
     */
    private String isComeFrom;

    /**
     * Uses the url field when it is non-empty, otherwise the "url" extra. The player's data source
     * and listeners are set here, but prepareAsync is left to surfaceCreated. Any exception in the
     * outer try is only printed, which can leave the player partly set up.
     */
    public void initializeVideo() {
        if (!TextUtils.isEmpty(url)) videoPath = url;
        else videoPath = getIntent().getStringExtra("url");
        try {
            // set thumbnail
            llThumbnail.setVisibility(View.VISIBLE);
            // The thumbnail URL is built from the "v" query parameter. For a URL with no "v",
            // extractYoutubeId returns null and the path becomes "null". For a URL with no query,
            // the call throws and only the thumbnail is skipped.
            try {
                String imageUrl = "http://img.youtube.com/vi/" + extractYoutubeId(videoPath) + "/0.jpg";
                Picasso.with(getApplicationContext()).load(imageUrl).into(ivThumbnail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            comingFrom = getIntent().getStringExtra("comingFrom");
            getIntent().getBooleanExtra("isFrom", false);
            isComeFrom = getIntent().getStringExtra(IS_COME_FROM);
            // The "youtube" source shows every control. Other sources show only the title row and
            // hide navigation, like and share.
            if (TextUtils.equals("youtube", comingFrom)) {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
                ivPreview.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                llLikes.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
            } else {
                llFirst.setVisibility(View.VISIBLE);
                ivPreview.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                llLikes.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
            }

            mediaPlayer = new MediaPlayer();
            controller = new VideoControllerView(this);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // The watch event is logged when the player is configured, before preparation or
            // playback succeeds.
            Utils.logEvent("VIDEO_WATCHED", "VIDEO_WATCHED", null);
            /**
             * set up the playlist when a list of videos is passed
             */
            Intent intent = getIntent();
            // With the bundle, the playlist comes from its serialized list. The start item comes
            // from PLAYER_VIDEO_POSITION (default 0), and PLAYER_VIDEO_POSITION_HOME_MAIN is kept
            // to send back in the result.
            Bundle bundle = intent.getBundleExtra(PLAYER_VIDEO_CATEGORY_BUNDLE_REQ);
            if (bundle != null) {
                // A missing or empty list skips the whole block, so the next, previous and
                // playlist controls stay unbound.
                dataCommon = (ArrayList<CommonPlayerModel>) bundle.getSerializable(PLAYER_VIDEO_CATEGORY_ARRAY_DATA);
                Utils.PnBLog(TAG, " playerCommonModel " + new Gson().toJson(dataCommon));
                if (dataCommon != null && dataCommon.size() > 0) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPreview.setVisibility(View.VISIBLE);
                    // The position extra must be below the list size. An out-of-range value throws
                    // at get, and the outer catch leaves the rest of the setup undone.
                    position = intent.getIntExtra(PLAYER_VIDEO_POSITION, 0);
                    mainPositionHome = intent.getIntExtra(PLAYER_VIDEO_POSITION_HOME_MAIN, 0);
                    index = position;
                    dataCommon.get(position).setSelected(true);
                    tvTitle.setText(dataCommon.get(position).getTitle());
                    // The passed URL is cached as this entry's resolved stream. Coming back to it
                    // with next or previous then plays it without extraction.
                    dataCommon.get(position).setConvertedUrl(videoPath);
                    // The "Next" label is set only when a following item exists. For example, with
                    // 3 items at position 2 the label keeps its layout text.
                    if (position != dataCommon.size() - 1) {
                        tvNextVideo.setText("Next: " + dataCommon.get(position + 1).getTitle());
                    }
                    if (dataCommon.get(position).isFavourite()) {
                        ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                    } else {
                        ivLike.setImageResource(R.drawable.ic_like_moment);
                    }
                    rv = findViewById(R.id.rv);
                    LinearLayoutManager lm = new LinearLayoutManager(this);
                    lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv.setLayoutManager(lm);
                    adapter = new YoutubeVideoPlayerAdapterCustom(this, dataCommon, this);
                    rv.setAdapter(adapter);
                    rv.scrollToPosition(position);
                    ivPreview.setOnClickListener(this);
                    ivNext.setOnClickListener(this);
                }
            } else {
                if (dataCommon != null && dataCommon.size() > 0) {
                    ivNext.setVisibility(View.GONE);
                    ivPreview.setVisibility(View.GONE);
                    position = 0;
                    index = position;
                    dataCommon.get(position).setSelected(true);
                    tvTitle.setText(dataCommon.get(position).getTitle());
                    dataCommon.get(position).setConvertedUrl(videoPath);
                    if (position != dataCommon.size() - 1) {
                        tvNextVideo.setText("Next: " + dataCommon.get(position + 1).getTitle());
                    }
                    if (dataCommon.get(position).isFavourite()) {
                        ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                    } else {
                        ivLike.setImageResource(R.drawable.ic_like_moment);
                    }
                    rv = findViewById(R.id.rv);
                    LinearLayoutManager lm = new LinearLayoutManager(this);
                    lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv.setLayoutManager(lm);
                    adapter = new YoutubeVideoPlayerAdapterCustom(this, dataCommon, this);
                    rv.setAdapter(adapter);
                    rv.scrollToPosition(position);
                    ivPreview.setOnClickListener(this);
                    ivNext.setOnClickListener(this);
                }
            }
            // Cleared so that onPrepared starts playback instead of stopping it.
            isPaused = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the toolbar the action bar with no title and a back arrow. Its navigation click
     * mirrors onBackPressed, except that the deep-link branch does not call finish.
     */
    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is released before leaving, so audio stops at once and its resources
                // are freed.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // After a deep link, the stored link is cleared and the home screen is started in
                // a cleared task. overridePendingTransition(0, 0) suppresses the switch animation.
                if (isLoginDeepLink) {
                    JUser user = JUser.getInstance(YoutubeVideoPlayerCustom.this);
                    user.setDeepLinkId("");
                    user.setDeepLinkScreen("");
                    user.save(YoutubeVideoPlayerCustom.this);
                    Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (isLikedClick) {
                    Intent intent = new Intent();
                    intent.putExtra("data_position", likePosition);
                    intent.putExtra("main_position", mainPositionHome);
                    intent.putExtra("view_position", watchPosition);
                    if (likeIdArrayList.size() > 0) {
                        intent.putExtra("data_id", likeIdArrayList);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data_position", likePosition);
                    intent.putExtra("main_position", mainPositionHome);
                    intent.putExtra("view_position", watchPosition);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so that the onPrepared following the surface's re-creation starts playback
        // again.
        isPaused = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Set even when nothing is playing, so a prepare still in progress will stop rather
            // than start.
            isPaused = true;
            if (mediaPlayer.isPlaying()) {
                // Only paused, so it can start again after resume; onStop stops it when the
                // screen leaves, and surfaceCreated prepares it again when the screen shows.
                mediaPlayer.pause();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stop moves the player to the Stopped state, from which surfaceCreated's prepareAsync is
        // allowed. That is how playback restarts when the screen is shown again.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer = null;

        }
    }

    /**
     * Any touch that no child view consumes brings up the controller overlay. The method returns
     * false, so the event is not reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initilizationController();
        controller.show();
        return false;
    }


    /**
     * Prepares the player that initializeVideo configured, and re-prepares a player stopped by
     * onStop when the surface returns. If a player from playNextPreviousVideo is already
     * preparing, prepareAsync throws IllegalStateException, which is only logged here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalArgumentException e) {
            Utils.PnBLog(TAG, "AudioTrackUrl seems to be incorrectly formatted" + e);
        } catch (IllegalStateException e) {
            Utils.PnBLog(TAG, "MediaPlayer is in an illegal state" + e);
        } catch (Exception e) {
            Utils.PnBLog(TAG, "MediaPlayer failed due to exception" + e);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Nothing is released here. Stopping playback when the screen leaves is handled by onPause and
     * onStop.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Binds the controller to this activity and to the container, fits non-YouTube video to the
     * screen, and then starts or stops depending on isPaused. The spinner is hidden at once and
     * the thumbnail 700 ms later.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        initilizationController();
        controller.setMediaPlayer(this);
        controller.setAnchorView((FrameLayout) findViewById(R.id.videoSurfaceContainer));
        if (mediaPlayer != null) {
            if (!TextUtils.equals("youtube", comingFrom)) {
                // The fit is chosen by comparing aspect ratios. Video 1280x720 (1.78) on a
                // 1080x2160 screen (0.5) is wider, so it gets 1080x607. Video 480x1280 (0.375) on
                // 1080x1920 (0.5625) gets 720x1920. A zero height gives an infinite or NaN ratio,
                // and the cast then yields 0.
                float vw = mediaPlayer.getVideoWidth();
                float vh = mediaPlayer.getVideoHeight();
                float sar = vw / vh;
                int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                float svw = screenWidth;
                float svh = screenHeight;
                ViewGroup.LayoutParams surfaceViewLayout = videoSurface.getLayoutParams();
                if (sar > svw / svh) {
                    surfaceViewLayout.width = screenWidth;
                    surfaceViewLayout.height = (int) (svw / sar);
                } else {
                    surfaceViewLayout.width = (int) (svh * sar);
                    surfaceViewLayout.height = screenHeight;
                }
                videoSurface.setLayoutParams(surfaceViewLayout);
            }
            // When isPaused is true, the screen went to the background during preparation. The
            // player is stopped so a later surfaceCreated can prepare it again.
            if (!isPaused) {
                mediaPlayer.start();
                controller.updatePausePlay();
            } else {
                mediaPlayer.stop();
            }
            try {
                Handler handler = new Handler();
                // Keeps the thumbnail over the surface for 700 ms after start before revealing the
                // video.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llThumbnail.setVisibility(View.GONE);
                    }
                }, 700);
            } catch (Exception e) {
            }
            pb.setVisibility(View.GONE);
        }
    }


    /**
     * All three capability checks return true, so the controller always enables pause and both
     * seek directions.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }


    /**
     * The position, duration and playing-state queries return 0 or false while no player exists,
     * for example between release and replacement during a switch.
     */
    @Override
    public int getCurrentPosition() {
        return null != mediaPlayer ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return null != mediaPlayer ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Always 0, because buffering progress is not tracked.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }


    /**
     * Landscape orientation is treated as full screen.
     */
    @Override
    public boolean isFullScreen() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * All chrome is hidden first. From portrait, landscape is requested and the chrome stays
     * hidden. Otherwise portrait is requested and the toolbar, both rows and the pause icon are
     * restored; next/previous are restored only for "youtube".
     */
    @Override
    public void toggleFullScreen() {
        llChatToolbar.setVisibility(View.GONE);
        llFirst.setVisibility(View.GONE);
        llSecond.setVisibility(View.GONE);
        ivPreview.setVisibility(View.GONE);
        ivNext.setVisibility(View.GONE);
        ivPause.setVisibility(View.GONE);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            llChatToolbar.setVisibility(View.VISIBLE);
            if (TextUtils.equals("youtube", comingFrom)) {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.VISIBLE);
                ivPreview.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.VISIBLE);
            } else {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The controller calls these two methods to keep the ivPause icon in step with the playing
     * state.
     */
    @Override
    public void setPlayIcon() {
        ivPause.setImageResource(R.drawable.ic_play_c);
    }

    @Override
    public void setPauseIcon() {
        ivPause.setImageResource(R.drawable.ic_pause_c);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tap is delegated to the controller, which toggles playback through this
            // activity's start and pause methods.
            case R.id.ivPause:
                initilizationController();
                controller.triggerControl();
                break;
            case R.id.ivNext:
                // Wraps around. With 4 items, next from position 3 goes to 0. This listener is
                // bound only when the list has items.
                if (position == dataCommon.size() - 1) {
                    position = 0;
                } else {
                    position = position + 1;
                }
                clickOn = clickOnPF.NEXT;
                playNextPreviousVideo(position);
                break;
            case R.id.ivPreview:
                // Previous does not wrap, so a tap at position 0 is ignored.
                if (position == 0) return;
                position = position - 1;
                clickOn = clickOnPF.PREV;
                playNextPreviousVideo(position);
                break;
            case R.id.llLikes:

                // A like is sent only for items not already marked favourite. isFavouriteClick
                // blocks sharing until the reply arrives; onFailure or a successful like reply
                // clears it.
                if (!dataCommon.get(position).isFavourite()) {
                    isFavouriteClick = true;
                    setFavoriteLike(dataCommon.get(position).getId(), position);
                }
                break;
            case R.id.llShare:
                // Sharing needs a live player and no like in progress. shareVideoPos records the
                // item, and the permission check then calls readWriteStoragePermissionAllow or
                // readWriteStoragePermissionDeny with "GALLERY".
                if (!isFavouriteClick && mediaPlayer != null) {
                    shareVideoPos = position;
                    checkReadWriteStoragePermissionForShare("GALLERY");
                }
                break;
        }
    }

    /**
     * Syncs index and position, reports a view if one is due, releases the current player and
     * refreshes the like icon, selection and next label. It then plays from the cached stream URL,
     * or resolves one asynchronously. Any exception in the body is swallowed.
     */
    private void playNextPreviousVideo(int position) {
        /**
         * position is coming from next, previous and other click
         */
        try {
            index = position;
            this.position = position;
            // isLike works as an "already viewed" flag, set by a successful VIDEO_VIEW reply, so
            // each item is reported once. setViewCount reads index, which is assigned just above.
            if (!dataCommon.get(position).isLike()) {
                setViewCount();
            }
            if (dataCommon.size() > 0) {
                for (int i = 0; i < dataCommon.size(); i++) {
                    dataCommon.get(i).setSelected(false);
                }
                // This guarantees the block below runs. A player created here is released straight
                // away.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    initilizationController();
                }
                if (mediaPlayer != null) {
                    ivPause.setImageResource(R.drawable.ic_play_c);
                    // The old player is released before a new one is built, so two streams never
                    // play at once. Until the new one is assigned, controller queries see a null
                    // player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    if (dataCommon.get(position).isFavourite()) {
                        ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                    } else {
                        ivLike.setImageResource(R.drawable.ic_like_moment);
                    }
                    dataCommon.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    // At the last item the label is cleared and the list is not scrolled.
                    if (position != dataCommon.size() - 1) {
                        tvNextVideo.setText("Next: " + dataCommon.get(position + 1).getTitle());
                        rv.scrollToPosition(position);
                    } else {
                        tvNextVideo.setText("");
                    }
                    Utils.PnBLog(TAG, " convertedVideo " + dataCommon.get(position).getConvertedUrl());
                    // An empty cached URL marks both never-extracted items and items found
                    // unavailable, so unavailable items are tried again when revisited.
                    if (dataCommon.get(position).getConvertedUrl() == null || TextUtils.isEmpty(dataCommon.get(position).getConvertedUrl())) {
                        // set thumbnail
                        try {
                            llThumbnail.setVisibility(View.VISIBLE);
                            String imageUrl = "http://img.youtube.com/vi/" + extractYoutubeId(dataCommon.get(position).getUrl()) + "/0.jpg";
                            Picasso.with(getApplicationContext()).load(imageUrl).into(ivThumbnail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showProgress(false, false, true);
                        // The extractor reports asynchronously. An empty muxed-stream list means
                        // no playable combined audio/video stream was found.
                        YoutubeStreamExtractor ed = new YoutubeStreamExtractor(new YoutubeStreamExtractor.ExtractorListner() {
                            @Override
                            public void onExtractionDone(List<YTMedia> adativeStream, List<YTMedia> muxedStream, YoutubeMeta meta) {
                                dismissProgress(false);
                                if (muxedStream.isEmpty()) {
                                    Toast.makeText(getApplicationContext(), "The video is not available", Toast.LENGTH_SHORT).show();
                                    // skip the unavailable video in the current direction
                                    dataCommon.get(position).setConvertedUrl("");
                                    // Skips in the direction of travel. With 5 items, going back
                                    // from 3 to an unavailable 2 tries 1 next. At the last item
                                    // the skip wraps to 0. Item taps and auto-advance skip
                                    // forward.
                                    if (position == dataCommon.size() - 1) {
                                        index = 0;
                                    } else {
                                        if (TextUtils.equals(clickOnPF.PREV, clickOn)) {
                                            index = index - 1;
                                        } else if (TextUtils.equals(clickOnPF.NEXT, clickOn)) {
                                            index = index + 1;
                                        } else if (TextUtils.equals(clickOnPF.OTHER, clickOn)) {
                                            index = index + 1;
                                        } else {
                                            index = index + 1;
                                        }
                                    }
                                    playNextPreviousVideo(index);
                                } else {
                                    // The player is built from the first muxed stream and prepared
                                    // at once instead of waiting for surfaceCreated. The existing
                                    // holder is attached afterwards with setDisplay.
                                    mediaPlayer = new MediaPlayer();
                                    initilizationController();
                                    // The controller is replaced with a fresh one, and onPrepared
                                    // binds it to this activity and the anchor.
                                    controller = new VideoControllerView(YoutubeVideoPlayerCustom.this);
                                    try {
                                        ivPause.setImageResource(R.drawable.ic_pause_c);
                                        tvTitle.setText(dataCommon.get(position).getTitle());
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.setDataSource(YoutubeVideoPlayerCustom.this, Uri.parse(muxedStream.get(0).getUrl()));
                                        mediaPlayer.setOnPreparedListener(YoutubeVideoPlayerCustom.this);
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setOnPreparedListener(YoutubeVideoPlayerCustom.this);
                                        mediaPlayer.setOnCompletionListener(YoutubeVideoPlayerCustom.this);
                                        // The resolved URL is cached on the entry, so later visits
                                        // take the direct branch without extracting again.
                                        dataCommon.get(position).setConvertedUrl(muxedStream.get(0).getUrl());
                                        if (videoHolder != null) mediaPlayer.setDisplay(videoHolder);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.PnBLog(TAG, " exceptionDataNext " + e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onExtractionGoesWrong(ExtractorException e) {
                                // Unlike an empty result, an extraction error does not skip to
                                // another item. The player stays null until the user picks another
                                // video.
                                dismissProgress(false);
                                Toast.makeText(getApplicationContext(), "The video is not available", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Extraction starts from the entry's page URL. The listener above receives
                        // the result.
                        ed.Extract(dataCommon.get(position).getUrl());
                    } else {
                        // set thumbnail
                        try {
                            llThumbnail.setVisibility(View.VISIBLE);
                            String imageUrl = "http://img.youtube.com/vi/" + extractYoutubeId(dataCommon.get(position).getUrl()) + "/0.jpg";
                            Picasso.with(getApplicationContext()).load(imageUrl).into(ivThumbnail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cached branch: the same player setup as after extraction, done
                        // synchronously with the stored stream URL.
                        mediaPlayer = new MediaPlayer();
                        initilizationController();
                        controller = new VideoControllerView(this);
                        try {
                            ivPause.setImageResource(R.drawable.ic_pause_c);
                            tvTitle.setText(dataCommon.get(position).getTitle());
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(this, Uri.parse(dataCommon.get(position).getConvertedUrl()));
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.setOnCompletionListener(this);
                            if (videoHolder != null) mediaPlayer.setDisplay(videoHolder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.PnBLog(TAG, " exceptionConvertedVideo " + e.getMessage());
                        }
                    }
                }
            }

        } catch (Exception e) {

        }

    }


    @Override
    public void onVideoItemClickedListener(int position) {
        this.position = position;
        index = position;
        this.clickOn = clickOnPF.OTHER;
        playNextPreviousVideo(position);
    }

    @Override
    public void onVideoLikeClickedListener(int position) {
    }

    @Override
    public void onVideoShareClickedListener(int position) {

    }

    /**
     * String constants for clickOn, compared with TextUtils.equals so a null clickOn matches none
     * of them.
     */
    public interface clickOnPF {
        String OTHER = "OTHER";
        String NEXT = "NEXT";
        String PREV = "PREV";
    }

    /**
     * Sends a POST to "userForums" with status "like" and type "video". The list position travels
     * in CommonValueModel, so the reply updates that item even if the user has moved on.
     */
    private void setFavoriteLike(String categoryId, int pos) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel req = new PostRequestModel();
        req.auth = JUser.getInstance(this).getHeader();
        req.categoryForumCommentId = categoryId;
        req.status = "like";
        req.type = "video";
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.position = pos;
        valueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", req, valueModel);
    }

    @Override
    protected void onFailure(String basename, String requestType, Disposable disposable, CommonValueModel object) {
        isFavouriteClick = false;
    }

    @Override
    protected void onSuccess(String res, String reqType, Disposable disposable, CommonValueModel object) {
        // The subscription is disposed first. The reply is then routed by request type and, for
        // "userForums", by apiValidationCheck.
        disposable.dispose();
        switch (reqType) {
            case "userForums":
                try {
                    JSONObject innerData = new JSONObject(res);
                    boolean success = innerData.getBoolean("success");
                    switch (object.apiValidationCheck) {
                        case "VIDEO_LIKE": {
                            if (success) {
                                // The like is stored locally and the item marked favourite. Its
                                // position is recorded, so item 2 is reported as 3 for
                                // "channel_video". Its id is added as an integer, which needs a
                                // numeric id; otherwise parseInt throws and the catch logs it
                                // before isLikedClick is set.
                                Utils.addFavouriteItemIntoLocal(dataCommon.get(object.position).getId(), "video");
                                dataCommon.get(object.position).setFavourite(true);
                                if (TextUtils.equals(isComeFrom, "channel_video")) {
                                    likePosition.add(object.position + 1);
                                } else {
                                    likePosition.add(object.position);
                                }
                                likeIdArrayList.add(Integer.parseInt(dataCommon.get(object.position).getId()));
                                isLikedClick = true;
                                ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                                isFavouriteClick = false;
                                adapter.notifyDataSetChanged();
                            } else {
                                showLog("Failed userForums Api", "api failed");
                            }
                            break;
                        }
                        case "VIDEO_VIEW": {
                            if (success) {
                                // The local view count goes up by one, and isLike marks the item
                                // as viewed so playNextPreviousVideo does not report it again.
                                int count = dataCommon.get(object.position).getViewCount();
                                count = count + 1;
                                dataCommon.get(object.position).setViewCount(count);
                                dataCommon.get(object.position).setLike(true);
                                if (TextUtils.equals(isComeFrom, "channel_video")) {
                                    watchPosition.add(object.position + 1);
                                } else {
                                    watchPosition.add(object.position);
                                }
                            } else {
                                showLog("Failed userForums Api", "api failed");
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;

            // Builds one playlist item from the response's id, name, duration, website_url and
            // view_count, appends it, and makes position 0 current. It then binds the list and
            // resolves the stream as playNextPreviousVideo does, without skipping when no stream
            // is found.
            case "video/detail/{id}": {
                try {

                    JSONObject response = new JSONObject(res);
                    boolean success = response.getBoolean("success");
                    if (success) {
                        JSONObject jsobDataObj = response.getJSONObject("data");
                        // The favourite state comes from the local store, not from the server
                        // response.
                        boolean isFav = Utils.setFavouriteItemFromLocal("" + jsobDataObj.getInt("id"), "video");
                        CommonPlayerModel data = new CommonPlayerModel("" + jsobDataObj.getInt("id"), jsobDataObj.getString("name"), jsobDataObj.getString("duration"), jsobDataObj.getString("website_url"), isFav, jsobDataObj.getInt("view_count"), false
                        );
                        dataCommon.add(data);
                        // Position 0 presumes the list was empty before this append, as it is on
                        // the deep-link and home routes.
                        position = 0;
                        index = position;
                        rv = findViewById(R.id.rv);
                        LinearLayoutManager lm = new LinearLayoutManager(this);
                        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv.setLayoutManager(lm);
                        adapter = new YoutubeVideoPlayerAdapterCustom(this, dataCommon, this);
                        rv.setAdapter(adapter);
                        rv.scrollToPosition(position);
                        ivPreview.setOnClickListener(this);
                        ivNext.setOnClickListener(this);
                        if (dataCommon.get(position).isFavourite()) {
                            ivLike.setImageResource(R.drawable.ic_like_forum_pink);
                        } else {
                            ivLike.setImageResource(R.drawable.ic_like_moment);
                        }
                        try {
                            llThumbnail.setVisibility(View.VISIBLE);
                            String imageUrl = "http://img.youtube.com/vi/" + extractYoutubeId(dataCommon.get(position).getUrl()) + "/0.jpg";
                            Picasso.with(getApplicationContext()).load(imageUrl).into(ivThumbnail);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showProgress(false, false, true);
                        YoutubeStreamExtractor ed = new YoutubeStreamExtractor(new YoutubeStreamExtractor.ExtractorListner() {
                            @Override
                            public void onExtractionDone(List<YTMedia> adativeStream, List<YTMedia> muxedStream, YoutubeMeta meta) {
                                dismissProgress(false);
                                if (muxedStream.isEmpty()) {
                                    Toast.makeText(getApplicationContext(), "The video is not available", Toast.LENGTH_SHORT).show();
                                } else {
                                    mediaPlayer = new MediaPlayer();
                                    initilizationController();
                                    controller = new VideoControllerView(YoutubeVideoPlayerCustom.this);
                                    try {
                                        ivPause.setImageResource(R.drawable.ic_pause_c);
                                        // The title is set only once a stream is found, so an
                                        // unavailable video leaves the title unset.
                                        tvTitle.setText(dataCommon.get(position).getTitle());
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.setDataSource(YoutubeVideoPlayerCustom.this, Uri.parse(muxedStream.get(0).getUrl()));
                                        mediaPlayer.setOnPreparedListener(YoutubeVideoPlayerCustom.this);
                                        mediaPlayer.prepareAsync();
                                        mediaPlayer.setOnPreparedListener(YoutubeVideoPlayerCustom.this);
                                        mediaPlayer.setOnCompletionListener(YoutubeVideoPlayerCustom.this);
                                        dataCommon.get(position).setConvertedUrl(muxedStream.get(0).getUrl());
                                        if (videoHolder != null) mediaPlayer.setDisplay(videoHolder);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.PnBLog(TAG, " exceptionDataNext " + e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onExtractionGoesWrong(ExtractorException e) {
                                dismissProgress(false);
                                Toast.makeText(getApplicationContext(), "The video is not available", Toast.LENGTH_SHORT).show();
                            }
                        });
                        ed.Extract(dataCommon.get(position).getUrl());
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());

                }
            }
        }
    }

    /**
     * True while a like request is in flight. onClick checks it to hold back sharing.
     */
    private boolean isFavouriteClick = false;

    /**
     * A value of -1 means share was never tapped. The share link is built from the item's id, and
     * a thumbnail is added only for YouTube items. The dialog is shown on the UI thread through
     * runOnUiThread.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String whichClick) {
        if (shareVideoPos < 0) return;
        final CommonPlayerModel model = dataCommon.get(shareVideoPos);
        final String link = "https://app.example/v/" + model.getId();
        final String msg = "Please click on link to view school details\n" + link;
        String tmpUrl = null;
        if (model.isForYouTube()) {
            try {
                tmpUrl = "http://img.youtube.com/vi/" + extractYoutubeId(model.getUrl()) + "/0.jpg";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String finalTmpUrl = tmpUrl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareDialogFragment().show(getSupportFragmentManager(), model.getTitle(), finalTmpUrl, JUtils.getMomentSharingTemplate2(model.getTitle(), msg, ""), ShareType.VIDEO, model.getUrl());
            }
        });
    }

    @Override
    protected void readWriteStoragePermissionDeny(String whichClick) {
        // When no rationale is due for any of storage write, storage read or camera, the user is
        // pointed to Settings with a toast. Otherwise an alert explains the denial and offers to
        // ask again for "GALLERY".
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    /**
     * Splits the URL's query on "&" and "=", and the last "v" parameter wins. For example, the
     * query v=abc&t=10 gives abc. A query without "v" returns null, and a "v" with no "=" throws
     * ArrayIndexOutOfBoundsException.
     */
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
     * Intent extra key for isComeFrom.
     */
    public static String IS_COME_FROM = "is_come_from";

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != null) {
            if (position == dataCommon.size() - 1) {
                position = 0;
            } else {
                position = position + 1;
            }
            playNextPreviousVideo(position);
        }
    }

    /**
     * Creates a controller only when none exists. Callers then use it right away without a null
     * check.
     */
    private void initilizationController() {
        if (controller == null) {
            controller = new VideoControllerView(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Same release and result as the toolbar's navigation click, but finish runs on every
        // branch, including after the home screen is started for deep links.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        if (isLoginDeepLink) {
            JUser user = JUser.getInstance(YoutubeVideoPlayerCustom.this);
            user.setDeepLinkId("");
            user.setDeepLinkScreen("");
            user.save(YoutubeVideoPlayerCustom.this);
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (isLikedClick) {
            Intent intent = new Intent();
            intent.putExtra("data_position", likePosition);
            if (likeIdArrayList.size() > 0) {
                intent.putExtra("data_id", likeIdArrayList);
            }
            intent.putExtra("main_position", mainPositionHome);
            intent.putExtra("view_position", watchPosition);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("data_position", likePosition);
            intent.putExtra("main_position", mainPositionHome);
            intent.putExtra("view_position", watchPosition);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Returned to the caller as "data_id", "data_position" and "view_position". The position lists
     * may be shifted by one for "channel_video".
     */
    private ArrayList<Integer> likeIdArrayList = new ArrayList<>(), likePosition = new ArrayList<>(), watchPosition = new ArrayList<>();
    /**
     * -1 until share is tapped. readWriteStoragePermissionAllow returns early in that case.
     */
    private int shareVideoPos = -1;

    /**
     * Takes no parameter and reports the item at index. Callers must set index first, as
     * playNextPreviousVideo does.
     */
    private void setViewCount() {
        PostRequestModel req = new PostRequestModel();
        req.auth = JUser.getInstance(this).getHeader();
        req.categoryForumCommentId = dataCommon.get(index).getId();
        req.status = "view";
        req.type = "video";
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.position = index;
        valueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", req, valueModel);
    }

    /**
     * Mirrors position when a video is chosen. The unavailable-item skip in playNextPreviousVideo
     * uses it as a running pointer.
     */
    private int index;
    public static String PLAYER_VIDEO_POSITION = "player_video_position";
    public static String PLAYER_VIDEO_CATEGORY_ARRAY_DATA = "player_video_category_data";
    public static String PLAYER_VIDEO_CATEGORY_BUNDLE_REQ = "player_video_category_bundle_req";
    private int mainPositionHome;
    public static String PLAYER_VIDEO_POSITION_HOME_MAIN = "player_video_position_home_main";
    int stopPosition;
    /**
     * Found in onCreate. onPrepared resizes it for non-YouTube video.
     */
    SurfaceView videoSurface;
    /**
     * initializeVideo prefers this when it is non-empty, otherwise the "url" extra.
     */
    String url = "";

    /**
     * Set on every deep-link route. Back navigation then clears the stored deep link and goes to
     * the home screen instead of returning a result.
     */
    boolean isLoginDeepLink = false;
    String name = "";
    String shareUrl = "";
}
