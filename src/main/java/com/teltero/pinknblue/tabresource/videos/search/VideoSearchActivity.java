/*
 * Searches videos for a child by typed keyword, filter choices and a tag chip, and shows the
 * results in a list that loads more pages as the user scrolls. Typing schedules a delayed query;
 * filter choices come back from VideoFilterActivity through onActivityResult; tapping a tag reruns
 * the search. Every server call goes through BaseActivity's postApiCall or getApiCall, and its
 * reply comes back in onSuccess or onFailure under the same api name string. Those handlers
 * replace or append entries in the shared data list, while the page counter and the loading flag
 * keep scrolling from firing duplicate page requests. Tapping a result opens the in-app player
 * with every result, or the browser; the player's reply updates like and view state in place.
 */
package com.teltero.pinknblue.tabresource.videos.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideosearch.RFVideoSearch;
import com.teltero.pinknblue.servermanager.responsemodel.videotag.VideoTAG;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.filters.VideoFilterActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.videotag.VideoTagCommonAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Handles three kinds of callback: the filter button through View.OnClickListener, result taps
 * from VideoSearchAdapter, and tag taps from VideoTagCommonAdapter.
 */
public class VideoSearchActivity extends BaseActivity implements View.OnClickListener, VideoSearchAdapter.OnVideoSearchItemClickListener, VideoTagCommonAdapter.onVideoTagClick {
    /**
     * Intent extra key under which the caller passes the child id.
     */
    public static String CHILD_ID = "child_id";
    /**
     * Static, so these keep their last value across instances; initHeader overwrites both each
     * time the screen is created.
     */
    public static String childId;
    public static String searchKeyword;
    private String TAG = "dVideoSearchActivity";
    /**
     * Search results shown by the adapter; it is cleared for a fresh query and appended to for the
     * next page.
     */
    private ArrayList<RFVideoSearch.Datum> data = new ArrayList<>();
    private RecyclerView rv;
    private VideoSearchAdapter adapter;
    private TextView tvError;
    private ImageButton ib;
    /**
     * Filter values sent with every search; an empty string leaves that filter unset. genderId
     * starts as the default child's gender.
     */
    private String languageId = "";
    private String genderId = "";
    private String ageFrom = "";
    private String ageTo = "";
    /**
     * Page index sent as pageIndex. It is reset to 0 for a new keyword or filter change and
     * incremented by the scroll listener.
     */
    int page = 0;
    /**
     * Selected tag id sent with each search; 0 means no tag. The starting value comes from the
     * "tag" intent extra.
     */
    int tag = 0;
    private JUser jUser;
    private int FILTER_CALL_BACK = 101;
    /**
     * Delay timer for typed input; each keystroke replaces it, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    private final long DELAY = 500;
    private int lastVisibleItem;
    private int totalItemCount;
    private int visibleThreshold = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * When true, the scroll listener requests no further page. It is set before each page request,
     * cleared by every search reply, and set again at the last page or on an unsuccessful reply.
     */
    boolean loading;
    boolean itemLoading = false;
    boolean isFromGlobalSearch;
    /**
     * Filter screen state, sent to VideoFilterActivity and read back from it so it can show the
     * previous choices.
     */
    boolean isSelectionAge, isSelectionGender, isSelectionLanguage;
    int genderPos, agePos;
    /**
     * isFromLoading records the mode of the last search: true means existing results are cleared
     * before the reply is added.
     */
    boolean isFromLoading,isForPagination;
    int totalPage;
    /**
     * Result indices returned by the player (request 1111): dataPosition for items favourited
     * there, viewPosition for items viewed.
     */
    ArrayList<Integer> dataPosition;
    ArrayList<Integer> viewPosition;
    RecyclerView rvTag;
    VideoTagCommonAdapter videoTagAdapter;
    ArrayList<VideoTAG.Video> dataTag = new ArrayList<>();
    RelativeLayout llFilterVideo;
    /**
     * Index in dataTag of the selected tag, returned to the caller together with tag.
     */
    int tagPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_SEARCH_SCREEN", true);
        setContentView(R.layout.activity_video_search);
        jUser = JUser.getInstance(this);
        // Resets the stored video selection position to -1 and persists it before any view is
        // built.
        jUser.setVideoSelectionPos(-1);
        jUser.save(this);
        // initHeader creates the results adapter and may start a search, so it runs before
        // initView requests the tag list.
        initHeader();
        initView();
    }

    /**
     * Set by any tag tap; after that, both the header back button and the system back key return
     * the tag and its position to the caller.
     */
    boolean isTag = false;

    private void initHeader() {
        childId = getIntent().getStringExtra(CHILD_ID);
        tag = getIntent().getIntExtra("tag", 0);
        // Starts the search gender-scoped to the default child; the filter screen may override
        // this later.
        if (App.getDefaultChild() != null) {
            genderId = App.getDefaultChild().gender();
        }
        ib = findViewById(R.id.ib);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is set only when a tag was tapped here; otherwise the caller gets no
                // result data.
                if (isTag) {
                    Intent i = new Intent();
                    i.putExtra("tag", tag);
                    i.putExtra("position", tagPosition);
                    setResult(Activity.RESULT_OK, i);
                }
                finish();

            }
        });

        tvError = findViewById(R.id.tvError);
        rv = findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new VideoSearchAdapter(this, data, this);
        rv.setAdapter(adapter);

        isFromGlobalSearch = getIntent().getBooleanExtra("is_from_global_search", false);
        EditText et = findViewById(R.id.et);
        et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The field and the static keyword are reset so a keyword left by an earlier instance is
        // not reused.
        et.setText("");
        searchKeyword = "";
        ImageView imClear = findViewById(R.id.imClear);
        imClear.setEnabled(false);
        imClear.setClickable(false);
        // From global search, the keyword is prefilled and searched at once, with no delay and no
        // 3-character minimum. The text watcher is attached only after this, so this setText does
        // not trigger it.
        if (isFromGlobalSearch) {
            searchKeyword = getIntent().getStringExtra("search_keyword");
            et.setText(searchKeyword);
            if (searchKeyword.length() > 0) {
                imClear.setEnabled(true);
                imClear.setClickable(true);
            }
            getSearchDataFromServer(searchKeyword, true);
        }
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Non-empty text restarts the delay; the else branch clears the list at once.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    searchKeyword = s.toString();
                    if (s.toString().length() > 0) {
                        imClear.setEnabled(true);
                        imClear.setClickable(true);
                    }
                    // Any edit starts the next search from the first page.
                    page = 0;
                    // Example: typing "milk" quickly cancels the task for each earlier keystroke,
                    // so only "milk" is searched, 500 ms after the last key.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the timer's background thread. Three or more
                                    // characters trigger a fresh search; shorter text clears the
                                    // list, posted to the UI thread because adapter notifications
                                    // must run on the main thread.
                                    if (!TextUtils.isEmpty(s.toString())) {
                                        if (s.toString().length() >= 3) {
                                            getSearchDataFromServer(s.toString(), true);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        if (data.size() > 0) {
                                                            data.clear();
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            },
                            DELAY
                    );
                } else {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
            }
        });
        // Clears the keyword, page and results and shows the empty view; setting empty text also
        // triggers the watcher's clearing branch.
        imClear.setOnClickListener(view -> {
            et.setText("");
            searchKeyword = "";
            imClear.setEnabled(false);
            imClear.setClickable(false);
            page = 0;
            data.clear();
            setEmptyView();
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when scrolled down to the end. Example: 10 items, first
                // visible at 5 and 5 visible gives 5 + 5 >= 10, so page goes up and the next page
                // is requested.
                if (dy > 0) { //check for scroll down
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                        if (!loading) {
                            // Set before the request so further scroll events send nothing until a
                            // reply clears the flag.
                            loading = true;
                            page++;
                            if (totalItemCount >= page) {
                                // Passing false appends this page's results instead of replacing
                                // the list.
                                getSearchDataFromServer(searchKeyword, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches tags only when a default child exists, sending gender and age. The path template
     * also serves as the api name that onSuccess matches on.
     */
    private void getTagList() {
        GetRequestModel params = new GetRequestModel();
        if (App.getDefaultChild() != null) {
            params.auth = jUser.getHeader();
            params.childId = childId;
            params.gender = App.getDefaultChild().gender();
            if (App.getDefaultChild().isExpecting()) {
                // An expecting child's age is sent with a leading minus sign, setting it apart
                // from a born child's age.
                params.age = "-" + App.getDefaultChild().getExpectingAgeInWeekNew(App.getDefaultChild().dob);
            } else {
                params.age = "" + App.getChildAge(App.getDefaultChild().dob);
            }
            getApiCall(this, "video/tags/child/{child_id}/gender/{gender}/age/{age}", params, null);
        }
    }

    /**
     * Accepts "yyyy-MM-dd" (any text after a space is dropped) or "dd/MM/yyyy", always passing
     * year, month, day. Example: "17/05/2020" gives 2020, 5, 17. Returns 0 for null, empty or
     * other formats; non-numeric parts throw NumberFormatException.
     */
    private int getChildAge(String birthDate) {
        int age = 0;
        if (birthDate != null && !TextUtils.isEmpty(birthDate)) {
            if (birthDate.contains("-")) {
                String valueDob = birthDate.split(" ")[0];
                String[] date1 = valueDob.split("-");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(date1[0]), Integer.parseInt(date1[1]), Integer.parseInt(date1[2]));
            } else if (birthDate.trim().contains("/")) {
                String date1[] = birthDate.split("/");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(date1[2]), Integer.parseInt(date1[1]), Integer.parseInt(date1[0]));
            }
        }
        return age;
    }

    /**
     * Sends the current keyword, filters, tag and page to "videoByChild". The flag travels in
     * CommonValueModel so onSuccess knows whether to clear the list before adding this reply.
     */
    private void getSearchDataFromServer(String keyword, boolean isFromPagination) {
        isFromLoading = isFromPagination;
        PostRequestModel params = new PostRequestModel();
        params.auth = JUser.getInstance(this).getHeader();
        params.childId = childId;
        params.keyword = keyword;
        params.languageId = languageId;
        params.gender = genderId;
        params.ageFrom = ageFrom;
        params.ageTo = ageTo;
        params.pageIndex = page + "";
        params.tag = tag;
        // Search requests carry no files or height and weight records.
        params.files = null;
        params.height_weight_recordsArrayList = null;
        CommonValueModel valueModel = new CommonValueModel();
        valueModel.isFromLoading = isFromPagination;
        postApiCall(this, "videoByChild", params, valueModel);
    }

    /**
     * Shows the list when it has results, otherwise shows the error text in its place.
     */
    private void setEmptyView() {
        if (data.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        llFilterVideo = findViewById(R.id.llFilterVideo);
        llFilterVideo.setOnClickListener(this);
        rvTag = findViewById(R.id.rvTag);
        // Tags are laid out in two rows that scroll horizontally.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        rvTag.setLayoutManager(staggeredGridLayoutManager);
        videoTagAdapter = new VideoTagCommonAdapter(this, dataTag, this);
        rvTag.setAdapter(videoTagAdapter);
        videoTagAdapter.notifyDataSetChanged();
        getTagList();
    }

    @Override
    public void onClick(View view) {
        // Only the filter row is handled here.
        switch (view.getId()) {
            case R.id.llFilterVideo:
                Intent intent = new Intent(this, VideoFilterActivity.class);
                // Current selections are passed so the filter screen opens with them; its reply
                // arrives under FILTER_CALL_BACK (101).
                intent.putExtra(VideoFilterActivity.IS_SELECTION_AGE, isSelectionAge);
                intent.putExtra(VideoFilterActivity.IS_SELECTION_GENDER, isSelectionGender);
                intent.putExtra(VideoFilterActivity.IS_SELECTION_LANGUAGE, isSelectionLanguage);
                intent.putExtra(VideoFilterActivity.LANGUAGE_ID, languageId);
                intent.putExtra(VideoFilterActivity.GENDER_POS, genderPos);
                intent.putExtra(VideoFilterActivity.AGE_POS, agePos);
                startActivityForResult(intent, FILTER_CALL_BACK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data1) {
        super.onActivityResult(requestCode, resultCode, data1);
        // Both lists are recreated on every result, whatever the request code.
        dataPosition = new ArrayList<>();
        viewPosition = new ArrayList<>();
        if (requestCode == FILTER_CALL_BACK && resultCode == RESULT_OK) {
            languageId = data1.getStringExtra("languageId");
            ageTo = data1.getStringExtra("ageTo");
            ageFrom = data1.getStringExtra("ageFrom");
            genderId = data1.getStringExtra("genderId");

            // If the filter returns no gender, the default child's gender is used again.
            if (TextUtils.isEmpty(genderId) && App.getDefaultChild() != null) {
                genderId = App.getDefaultChild().gender();
            }

            isSelectionAge = data1.getBooleanExtra(VideoFilterActivity.IS_SELECTION_AGE, false);
            isSelectionGender = data1.getBooleanExtra(VideoFilterActivity.IS_SELECTION_GENDER, false);
            isSelectionLanguage = data1.getBooleanExtra(VideoFilterActivity.IS_SELECTION_LANGUAGE, false);

            genderPos = data1.getIntExtra(VideoFilterActivity.GENDER_POS, 0);
            agePos = data1.getIntExtra(VideoFilterActivity.AGE_POS, 0);
            page = 0;
            // With no filter chosen and no keyword, the list is only cleared; otherwise it is
            // cleared and searched afresh from page 0.
            if (!isSelectionAge && !isSelectionGender && !isSelectionLanguage && TextUtils.isEmpty(searchKeyword)) {
                data.clear();
                adapter.notifyDataSetChanged();
            } else {
                data.clear();
                adapter.notifyDataSetChanged();
                getSearchDataFromServer(searchKeyword, true);
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                dataPosition = data1.getIntegerArrayListExtra("data_position");
                viewPosition = data1.getIntegerArrayListExtra("view_position");
                if (dataPosition.size() > 0) {
                    Utils.PnBLog(TAG, " dataPositionForFav " + dataPosition.toString());
                    for (int i = 0; i < dataPosition.size(); i++) {
                        data.get(dataPosition.get(i)).setFavourite(true);
                        data.get(dataPosition.get(i)).setLikeCount(data.get(dataPosition.get(i)).getLikeCount() + 1);
                        data.get(dataPosition.get(i)).setLike(true);
                        data.get(dataPosition.get(i)).setViewCount(data.get(dataPosition.get(i)).getViewCount() + 1);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (viewPosition.size() > 0) {
                    for (int i = 0; i < viewPosition.size(); i++) {
                        data.get(viewPosition.get(i)).setLike(true);
                        data.get(viewPosition.get(i)).setViewCount(data.get(viewPosition.get(i)).getViewCount() + 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onVideoSearchItemClicked(int position) {
        // Builds the player list from every result so the player can move between them, and
        // remembers the tapped item.
        RFVideoSearch.Datum model = data.get(position);
        ArrayList<CommonPlayerModel> videoItems = new ArrayList<>();
        // Every result is passed to the player so it can move between them, each with its own
        // view count and like state.
        for (int i = 0; i < data.size(); i++) {
            videoItems.add(new CommonPlayerModel(
                    "" + data.get(i).getId(), data.get(i).getName(), data.get(i).duration,
                    data.get(i).getWebsiteUrl(), data.get(i).getFavourite(), data.get(i).getViewCount(),
                    data.get(i).getLike(), data.get(i).getLikeCount() + "", data.get(i).getDescription()
            ));
        }
        // When profile status is not 7 and the item is not yet flagged as liked, a view is
        // reported. The VIDEO_VIEW reply sets that flag, so the same item is not reported twice.
        if (7 != jUser.getProfileStatus()) {
            if (!model.getLike())
                setViewCount(model.getId() + "", position);
        }

        // YouTube items open the in-app player at this position, expecting a reply under 1111.
        // Others open in an external app only if one can handle the URL, which avoids
        // ActivityNotFoundException.
        if (model.isForYouTube()) {
            Bundle bundleData = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", model.getWebsiteUrl());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video_search");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            bundleData.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, videoItems);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundleData);
            startActivityForResult(intent, 1111);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getWebsiteUrl()));
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        }
    }

    @Override
    protected void onSuccess(String jsonResponce, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // The subscription is disposed first, then the reply is routed by api name.
        disposable.dispose();
        switch (apiName) {
            case "videoByChild":
                dismissProgress(false);
                RFVideoSearch rfVideoSearch = APIClient.getGsonAsConvert().fromJson(jsonResponce, RFVideoSearch.class);
                // Cleared on every search reply. It is set again when the reply's page equals
                // totalPages (for example page 3 of 3), which stops scroll loading.
                loading = false;
                if (rfVideoSearch.isSuccess() && jsonResponce != null) {
                    itemLoading = false;
                    if (commonValueModel.isFromLoading) {
                        data.clear();
                    }
                    if (rfVideoSearch.getPage() == rfVideoSearch.getTotalPages()) {
                        loading = true;
                    } else {
                        totalPage = rfVideoSearch.getTotalPages();
                    }
                    for (RFVideoSearch.Datum d : rfVideoSearch.getVideoSearchResult()) {
                        data.add(d);
                    }
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                } else {
                    // An unsuccessful reply stops further paging; the list is cleared only if this
                    // was a fresh query.
                    loading = true;
                    if (commonValueModel.isFromLoading) {
                        data.clear();
                    }
                    setEmptyView();
                }
                break;
            // Reply to setViewCount: the stored position finds the row, which gets one more view
            // and the like flag.
            case "userForums":
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponce);

                    if (jsonObject.getBoolean("success")) {
                        switch (commonValueModel.apiValidationCheck) {
                            case "VIDEO_VIEW":
                                data.get(commonValueModel.position).setViewCount(data.get(commonValueModel.position).getViewCount() + 1);
                                data.get(commonValueModel.position).setLike(true);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    } else
                        showLog("Failed " + "userForums" + " Api", "api failed");
                } catch (Exception e) {
                    showLog("Exception " + "userForums" + " Api", e.toString());
                }
                break;
            // Tags are appended to dataTag. The tag whose id matches the requested tag is marked
            // selected and its index kept; if several match, the last one wins.
            case "video/tags/child/{child_id}/gender/{gender}/age/{age}":
                if (jsonResponce != null) {
                    VideoTAG videoTag = APIClient.getGsonAsConvert().fromJson(jsonResponce, VideoTAG.class);
                    if (videoTag != null && videoTag.isSuccess()) {
                        if (videoTag.getVideo() != null && videoTag.getVideo().size() > 0) {
                            dataTag.addAll(videoTag.getVideo());
                            if (dataTag != null && dataTag.size() > 0) {
                                for (int i = 0; i < dataTag.size(); i++) {
                                    if (dataTag.get(i).getId() == tag) {
                                        tagPosition = i;
                                        dataTag.get(i).setTagSelected(true);
                                    }
                                }
                            }
                        }
                    }
                    videoTagAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    protected void onFailure(String jsonResponce, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        disposable.dispose();
        switch (apiName) {
            case "videoByChild":
                loading = false;
                if (commonValueModel.isFromLoading) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    dismissProgress(false);
                }
                break;
        }
    }

    /**
     * Reports a video view to "userForums"; the row position and the "VIDEO_VIEW" marker go to
     * onSuccess so it can update that row.
     */
    private void setViewCount(String categoryForumCommentId, int position) {
        PostRequestModel params = new PostRequestModel();
        params.auth = JUser.getInstance(this).getHeader();
        params.categoryForumCommentId = categoryForumCommentId;
        params.status = "view";
        params.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", params, commonValueModel);
    }

    /**
     * Tapping the selected tag clears it (tag 0, position 0). Tapping any other tag selects only
     * that one. Either way, results are replaced by a new search.
     */
    @Override
    public void OnVideoTagCLicked(int pos) {
        if (dataTag != null && dataTag.size() > 0) {

            if (dataTag.get(pos).isTagSelected()) {
                tag = 0;
                tagPosition=0;
                dataTag.get(pos).setTagSelected(false);
            } else {
                for (int i = 0; i < dataTag.size(); i++) {
                    dataTag.get(i).setTagSelected(false);
                }
                tagPosition = pos;
                tag = dataTag.get(pos).getId();
                dataTag.get(pos).setTagSelected(true);
            }
        }
        isTag = true;
        data.clear();
        adapter.notifyDataSetChanged();
        videoTagAdapter.notifyDataSetChanged();
        getSearchDataFromServer(searchKeyword, true);
    }

    @Override
    public void onBackPressed() {
        // Same result as the header back button; finish is called directly instead of the
        // superclass handler.
        if (isTag) {
            Intent i = new Intent();
            i.putExtra("tag", tag);
            i.putExtra("position", tagPosition);
            setResult(Activity.RESULT_OK, i);
        }
        finish();
    }
}
