/*
 * An Android screen that lists the videos of one category and shows a horizontal strip of sibling
 * categories above it. The strip comes either from a serialized list in the launching intent or
 * from a server request, and picking a chip reloads the list from page one. Every network reply
 * returns through onSuccess or onFailure, keyed by the same endpoint string used to send the
 * request. The three "userForums" posts (like, view, follow) carry a CommonValueModel whose
 * apiValidationCheck and position tell onSuccess which row to update. Follow results go back to
 * the caller when the screen closes, and like and view changes come back from the player in
 * onActivityResult.
 */
package com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomevideolist.RfHomeVideoList;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.RfBlogCategory;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.categoryvideo.videocategorieslist.topview.CategoryVideoTopAdapter;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.teltero.pinknblue.tabresource.videos.search.VideoSearchActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as its own listener for chip taps in the top strip, for row taps on the video list (play,
 * like, share) and for the follow button.
 */
public class VideoCategoriesListActivity extends BaseActivity implements CategoryVideoTopAdapter.OnCategoryTopItemClick, VideoCategoriesListAdapter.OnVideoCategoriesClick, View.OnClickListener {

    /**
     * Intent extra key for the child id, which is sent with every list request and parsed as an
     * int when following.
     */
    public static String CHILD_ID = "childId";
    /**
     * Intent extra key for the index of the selected chip in the launch paths that use it.
     */
    public static String POSITION = "position";
    private String TAG = "dVideoCategoriesListActivity";
    //Top View
    private ArrayList<RfHomeVideoList.RfCategory> dataTopView = new ArrayList<>();
    RecyclerView rvTopView;
    private CategoryVideoTopAdapter adapterTop;
    /**
     * Key inside the VIDEO_CATEGORY_BUNDLE_REQ bundle under which the caller stores the serialized
     * chip list.
     */
    public static String VIDEO_CATEGORY_ARRAY_DATA = "video_category_data";
    public static String VIDEO_CATEGORY_BUNDLE_REQ = "video_category_bundle_req";
    TextView txtHeader;
    LinearLayout llSearch;
    TextView tvError;
    VideoCategoriesListAdapter adapter;
    private ArrayList<VideoCategoriesListModel.Data> data = new ArrayList<>();
    private RecyclerView rv;
    /**
     * Row chosen for sharing, or -1 when none has been chosen yet; readWriteStoragePermissionAllow
     * does nothing while it is negative.
     */
    int shareVideoPos = -1;
    /**
     * Page sent with the next detail request; the scroll listener increments it and a chip tap
     * resets it to 1.
     */
    int page = 1;
    int totalPage;
    /**
     * Set when a page request starts and cleared by its reply, so one bottom-of-list scroll cannot
     * send several page requests at once.
     */
    private boolean loading;
    private JUser jUser;
    /**
     * The defaults are overwritten in onCreate from intent extras, which leaves null if the caller
     * did not supply them; "0" is the value that turns following off throughout the screen.
     */
    private String gender = "0";
    private String age = "-1";
    /**
     * Marks the next detail request as a fresh load that replaces the list rather than appending a
     * page.
     */
    private boolean isForClear;
    private int CALL_BACK_LIKE = 8001;
    String childId;
    private TextView tvCategoryName;
    private Button btnFollow;
    /**
     * Index into dataTopView of the category now shown; the follow button always acts on this
     * chip.
     */
    private int positionTop;
    private String categoryId;
    private AlertDialog adSignup;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    /**
     * Becomes true after the first successful follow; only then do the back paths return a result.
     */
    private boolean isFollow = false;
    /**
     * dataTopView positions followed during this visit, added once per successful follow reply and
     * returned to the caller on exit.
     */
    private ArrayList<Integer> dataFollow = new ArrayList<>();
    /**
     * These two flags pick one of three launch paths: from home, from a popup, or with a chip list
     * passed in a bundle.
     */
    Boolean isComingFromHome = false;
    Boolean isComingFromPopup = false;
    /**
     * An empty value means the header name is still unknown, and the first category in a fetched
     * strip then fills it.
     */
    String catName = "";
    /**
     * Row indices sent back by the player, rebuilt on every onActivityResult call.
     */
    ArrayList<Integer> dataPosition;
    ArrayList<Integer> watchPosition;
    /**
     * Subscription handed to the most recent success callback; onFailure disposes the one it
     * receives.
     */
    Disposable disposable;
    /**
     * Held in a field so the dialog's own button listeners can dismiss it.
     */
    public AlertDialog adCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEOS_CATEGORY_SCREEN", true);
        setContentView(R.layout.activity_video_categories);
        jUser = JUser.getInstance(this);
        isComingFromHome = getIntent().getBooleanExtra("isComingFromHome", false);
        isComingFromPopup = getIntent().getBooleanExtra("isComingFromPopup", false);
        childId = getIntent().getStringExtra(CHILD_ID);
        // getStringExtra returns null when an extra is absent, so these may replace the defaults
        // with null.
        gender = getIntent().getStringExtra(VideoHomeActivity.GENDER);
        age = getIntent().getStringExtra(VideoHomeActivity.AGE);

        //Top View
        rvTopView = findViewById(R.id.rvTopView);
        // A horizontal layout makes the category strip scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopView.setLayoutManager(linearLayoutManager);
        // Home and popup launches fetch the strip from the server. The popup path reads the
        // category name, id and position now, and positionTop is later recomputed by matching
        // categoryId in the reply.
        if (isComingFromHome) {
            getTopCategoryList();
        } else if (isComingFromPopup) {
            catName = getIntent().getStringExtra("category_name");
            positionTop = getIntent().getIntExtra(POSITION, 0);
            categoryId = getIntent().getStringExtra("category_id");
            getTopCategoryList();
        } else {
            // Bundle path: the caller passes the whole chip list and the selected index, so no
            // strip request is made.
            positionTop = getIntent().getIntExtra(POSITION, 0);
            Bundle bundleExtra = getIntent().getBundleExtra(VIDEO_CATEGORY_BUNDLE_REQ);
            if (bundleExtra != null) {
                dataTopView = (ArrayList<RfHomeVideoList.RfCategory>) bundleExtra.getSerializable(VIDEO_CATEGORY_ARRAY_DATA);
                rvTopView.scrollToPosition(positionTop);
                // Guards against a position past the end of the list; the color flag marks the
                // chip drawn as selected.
                if (positionTop <= (dataTopView.size() - 1)) {
                    dataTopView.get(positionTop).setColor(true);
                }
            }
        }
        // The adapter is built after dataTopView may have been replaced with the bundle list, so
        // it wraps the final list instance; later appends from the strip reply show after
        // notifyDataSetChanged.
        adapterTop = new CategoryVideoTopAdapter(this, dataTopView, this);
        rvTopView.setAdapter(adapterTop);
        adapterTop.notifyDataSetChanged();
        // initHeader must run before initView because initView writes the header text, and
        // initView sends the first page request.
        initHeader();
        initView();
        createSignUpDialog();
    }

    private void initHeader() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        toolBar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because a toolbar was just installed with
        // setSupportActionBar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolBar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the onBackPressed logic so the toolbar arrow returns the same follow
                // result as the system back button.
                if (isFollow) {
                    Intent intent = new Intent();
                    intent.putExtra(VideoHomeActivity.CALLBACK_POSITION, dataFollow);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        txtHeader = findViewById(R.id.txtHeader);
    }

    /**
     * Sets up search, the follow button and the paged list, chooses the header text and categoryId
     * by launch path, then sends the first page request.
     */
    private void initView() {
        llSearch = findViewById(R.id.llSearch);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoCategoriesListActivity.this, VideoSearchActivity.class);
                // Search opens in its own screen scoped to the same child.
                intent.putExtra(VideoSearchActivity.CHILD_ID, childId);
                startActivity(intent);
            }
        });
        tvError = findViewById(R.id.tvError);
        tvCategoryName = findViewById(R.id.tvCategoryName);
        btnFollow = findViewById(R.id.btnFollow);
        btnFollow.setOnClickListener(this);
        // Only the home path reads the name and id here; the popup path already read them in
        // onCreate.
        if (isComingFromHome) {
            catName = getIntent().getStringExtra("category_name");
            // Names longer than 16 characters get 19sp text, so a 17-character name is shrunk
            // while a 16-character one keeps the layout size.
            if (catName != null && catName.length() > 16) {
                txtHeader.setTextSize(19f);
            }
            txtHeader.setText(catName);
            categoryId = getIntent().getStringExtra("category_id");
        } else if (isComingFromPopup) {
            if (catName != null && catName.length() > 16) {
                txtHeader.setTextSize(19f);
            }
            txtHeader.setText(catName);
        } else {
            // Bundle path: the header, categoryId and follow state all come from the chip at
            // positionTop, so that index must be valid in dataTopView.
            if (dataTopView.get(positionTop).getCategoryName().length() > 16) {
                txtHeader.setTextSize(19f);
            }
            txtHeader.setText(dataTopView.get(positionTop).getCategoryName());
            categoryId = dataTopView.get(positionTop).getCategoryId();
            // When gender is "0" the button always shows the unfollowed style, whatever the chip's
            // follow flag says.
            if (!TextUtils.equals("0", gender)) {
                if (dataTopView.get(positionTop).isFollow()) {
                    btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                    btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                    btnFollow.setText("Following");
                } else {
                    btnFollow.setBackgroundResource(R.drawable.border_button);
                    btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                    btnFollow.setText("Follow");
                }
            } else {
                btnFollow.setBackgroundResource(R.drawable.border_button);
                btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                btnFollow.setText("Follow");
            }
        }


        rv = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        adapter = new VideoCategoriesListAdapter(this, data, this);
        rv.setAdapter(adapter);
        // Infinite scroll: reaching the bottom while scrolling down asks for the next page.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) are checked, so layout passes and upward
                // scrolls never trigger a load.
                if (dy > 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int pastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    // Bottom test: with 5 visible children, the first visible at 15 and 20 items
                    // in all, 5 + 15 >= 20, so the list end is on screen.
                    if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                        if (pastVisibleItem >= 0) {
                            if (!loading) {
                                loading = true;
                                // page is incremented before the check below, so it advances even
                                // when no request is sent.
                                page++;
                                // The next page is requested only while the item count is at least
                                // the new page number; for example 20 items and page 2 gives 20 >=
                                // 2, so the request goes out.
                                if (totalItemCount >= page) {
                                    isForClear = false;
                                    // false means no progress dialog and append mode, so the new
                                    // page is added after the loaded rows.
                                    getVideoCategoryDetailsList(categoryId, childId, gender, age, false);
                                }
                            }
                        }

                    }
                }
            }
        });
        // The first page replaces the list and shows a progress dialog; with no network only a
        // toast appears and the list stays empty.
        if (Utils.isNetworkAvailable()) {
            isForClear = true;
            getVideoCategoryDetailsList(categoryId, childId, gender, age, true);
        } else {
            Toast.makeText(this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }
    }

    //Get Category Top List
    private void getTopCategoryList() {
        // The endpoint template doubles as the flag that onSuccess switches on. No
        // CommonValueModel is passed, and the matching case never reads one.
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderId = gender;
        getRequestModel.age = age;
        getApiCall(this, "video/category/list/child/{child_id}/gender/{gender_id}/age/{age}", getRequestModel, null);
    }

    /**
     * Shows the list when it has rows, otherwise the error text. It returns to the top only after
     * a fresh load, so appended pages keep the scroll position.
     */
    private void setEmptyView() {
        if (data.size() > 0) {
            if (isForClear) {
                rv.scrollToPosition(0);
            }
            rv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * childId must be a numeric string, because Integer.parseInt throws on null or non-digits. The
     * chip index travels in CommonValueModel so the reply updates the right chip.
     */
    private void followVideoCategory(int position) {
        PostRequestModel jsonObject = new PostRequestModel();
        jsonObject.auth = JUser.getInstance(this).getHeader();
        jsonObject.categoryForumCommentId = dataTopView.get(position).getCategoryId();
        jsonObject.status = "follow";
        jsonObject.type = "video_category";
        jsonObject.childIdInt = Integer.parseInt(childId);
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "FOLLOW_VIDEO_CATEGORY";
        postApiCall(this, "userForums", jsonObject, commonValueModel);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSuccess(String data, String apiFlag, Disposable disposable, CommonValueModel commonValueModel) {
        this.disposable = disposable;
        switch (apiFlag) {
            case "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                dismissProgress(false);
                VideoCategoriesListModel categoriesListModel = APIClient.getGsonAsConvert().fromJson(data, VideoCategoriesListModel.class);
                loading = false;
                // isForClear comes from the request rather than the field, so a late reply still
                // knows whether it belongs to a fresh load or to a page.
                if (commonValueModel.isForClear) {
                    dismissProgress(false);
                }
                if (categoriesListModel.getSuccess() && data != null) {
                    // A fresh load replaces the rows, and a page reply appends after them.
                    if (commonValueModel.isForClear) {
                        this.data.clear();
                    }
                    for (VideoCategoriesListModel.Data video : categoriesListModel.getVideo().getData()) {
                        this.data.add(video);
                    }
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                } else {
                    // An unsuccessful reply leaves loading true, so the scroll listener sends no
                    // more page requests until a later successful reply clears it.
                    loading = true;
                    setEmptyView();
                }
                break;
            case "userForums":
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getBoolean("success")) {
                        // apiValidationCheck is set by setFavoriteLike, setViewCount or
                        // followVideoCategory. position indexes this.data for likes and views and
                        // dataTopView for follows.
                        switch (commonValueModel.apiValidationCheck) {
                            case "VIDEO_LIKE":
                                // A like is also recorded in local favourites, and the count goes
                                // up by one on the client, for example 4 to 5, with no fresh
                                // fetch.
                                Utils.addFavouriteItemIntoLocal("" + this.data.get(commonValueModel.position).getId(), "video");
                                this.data.get(commonValueModel.position).setIs_favourite(true);
                                int likedCount = (this.data.get(commonValueModel.position).getLike_count() + 1);
                                this.data.get(commonValueModel.position).setLike_count(likedCount);
                                adapter.notifyDataSetChanged();
                                break;
                            case "VIDEO_VIEW":
                                int viewCount = this.data.get(commonValueModel.position).getView_count() + 1;
                                this.data.get(commonValueModel.position).setView_count(viewCount);
                                // Setting the row's isLike flag here makes OnItemClickedListener
                                // skip the view post on later taps of the same video.
                                this.data.get(commonValueModel.position).setIsLike(true);
                                adapter.notifyDataSetChanged();
                                break;
                            case "FOLLOW_VIDEO_CATEGORY":
                                // The chip's follow flag is set before the button is restyled, and
                                // the position is stored for the result returned on exit.
                                dataTopView.get(commonValueModel.position).setFollow(true);
                                adapterTop.notifyDataSetChanged();
                                if (dataTopView.get(commonValueModel.position).isFollow()) {
                                    isFollow = true;
                                    dataFollow.add(commonValueModel.position);
                                    btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                                    btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                                    btnFollow.setText(getResources().getString(R.string.following));
                                } else {
                                    btnFollow.setBackgroundResource(R.drawable.border_button);
                                    btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                                    btnFollow.setText(getResources().getString(R.string.follow));
                                }
                                break;
                        }
                    } else {
                        // A server refusal or a malformed reply is only logged, and no row or
                        // button changes.
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;
            case "video/category/list/child/{child_id}/gender/{gender_id}/age/{age}":
                Utils.PnBLog(TAG, " categoryList " + data);
                // Builds the strip from the reply: each category is converted to the chip type and
                // appended to dataTopView, which the adapter already holds.
                RfBlogCategory rfVideoCategory = APIClient.getGsonAsConvert().fromJson(data, RfBlogCategory.class);
                if (rfVideoCategory != null && rfVideoCategory.isSuccess()) {
                    for (Datum category : rfVideoCategory.getData()) {
                        RfHomeVideoList.RfCategory rfCategory = new RfHomeVideoList.RfCategory();
                        rfCategory.setFollow(category.getFollow());
                        rfCategory.setDescription(category.getDescription());
                        rfCategory.setId(category.getId());
                        rfCategory.setImage(category.getImage());
                        rfCategory.setName(category.getName());
                        dataTopView.add(rfCategory);
                        // When no name came with the intent, the first category's name fills the
                        // header, using the same 16-character rule for smaller text.
                        if (TextUtils.isEmpty(catName)) {
                            catName = category.getName();
                            if (catName.length() > 16) {
                                txtHeader.setTextSize(19f);
                            }
                            txtHeader.setText(catName);
                        }
                    }
                    // Finds the chip whose id matches categoryId, and the last match wins. If none
                    // matches, positionTop keeps its earlier value, which is 0 in the home path.
                    for (int i = 0; i < dataTopView.size(); i++) {
                        if (dataTopView.get(i).getCategoryId().equals(categoryId)) {
                            positionTop = i;
                        }
                    }
                    rvTopView.scrollToPosition(positionTop);
                    // With an empty strip, size() - 1 is -1, so no chip is marked.
                    if (positionTop <= (dataTopView.size() - 1)) {
                        dataTopView.get(positionTop).setColor(true);
                    }
                    adapterTop.notifyDataSetChanged();

                    // Follow button styling follows the same gender rule as initView, now based on
                    // the fetched follow flag.
                    if (!TextUtils.equals("0", gender)) {
                        if (dataTopView.get(positionTop).isFollow()) {
                            btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                            btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                            btnFollow.setText("Following");
                        } else {
                            btnFollow.setBackgroundResource(R.drawable.border_button);
                            btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                            btnFollow.setText("Follow");
                        }
                    } else {
                        btnFollow.setBackgroundResource(R.drawable.border_button);
                        btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                        btnFollow.setText("Follow");
                    }

                }
                break;
        }
    }

    @Override
    protected void onFailure(String response, String apiFlag, Disposable disposable, CommonValueModel commonValueModel) {
        disposable.dispose();
        switch (apiFlag) {
            case "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                loading = false;
                if (commonValueModel.isForClear) {
                    dismissProgress(false);
                }
                break;
        }
    }


    /**
     * isForPB drives both the progress dialog and the replace-or-append choice in onSuccess. The
     * page sent is whatever the field holds, 1 after a chip tap or the incremented value after a
     * scroll.
     */
    private void getVideoCategoryDetailsList(String categoryId, String childId, String gender, String age, boolean isForPB) {
        if (isForPB) {
            showProgress(false, false, false);
        }
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.categoryId = categoryId;
        getRequestModel.childId = childId;
        getRequestModel.genderId = gender;
        getRequestModel.age = age;
        getRequestModel.page = page;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isForClear = isForPB;
        getApiCall(this, "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}", getRequestModel, commonValueModel);
    }

    @Override
    public void onCategoryTopItemClicked(int position) {
        positionTop = position;
        RfHomeVideoList.RfCategory contentItem = dataTopView.get(position);
        for (int i = 0; i < dataTopView.size(); i++) {
            dataTopView.get(i).setColor(false);
        }
        dataTopView.get(position).setColor(true);
        txtHeader.setText(contentItem.getCategoryName());
        categoryId = contentItem.getCategoryId();

        if (!TextUtils.equals("0", gender)) {
            if (contentItem.isFollow()) {
                btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                btnFollow.setText(getResources().getString(R.string.following));
            } else {
                btnFollow.setBackgroundResource(R.drawable.border_button);
                btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                btnFollow.setText(getResources().getString(R.string.follow));
            }
        } else {
            btnFollow.setBackgroundResource(R.drawable.border_button);
            btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
            btnFollow.setText(getResources().getString(R.string.follow));
        }
        adapterTop.notifyDataSetChanged();
        // page goes back to 1 before the request, because getVideoCategoryDetailsList reads the
        // field.
        page = 1;
        if (Utils.isNetworkAvailable()) {
            isForClear = true;
            getVideoCategoryDetailsList(categoryId, childId, gender, age, true);
        } else {
            Toast.makeText(this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void OnItemClickedListener(int position) {
        // Opens the tapped video. YouTube items open in the in-app player together with the whole
        // loaded list, and other links open in an external app.
        VideoCategoriesListModel.Data contentItem = data.get(position);
        ArrayList<CommonPlayerModel> videoArray = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Builds the player's playlist from every loaded video. All fields, including view
            // count and like state, are taken per item.
            videoArray.add(new CommonPlayerModel("" + data.get(i).getId(), data.get(i).getName(), data.get(i).getDuration(), data.get(i).getWebsite_url(), data.get(i).isFavorite(), data.get(i).getView_count(), data.get(i).isLike(), "" + data.get(i).getLike_count(), data.get(i).getDescription()));
        }
        // A view is posted only when the profile status is not 7 and the row's isLike flag is
        // still false, so a row is counted once until it is reloaded.
        if (7 != jUser.getProfileStatus() && !contentItem.isLike()) {
            setViewCount(contentItem.getId() + "", position);
        }
        if (contentItem.isForYouTube()) {
            Bundle args = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", contentItem.getWebsite_url());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "category_video");
            // The player gets the tapped index and the full playlist, and sends row indices back
            // under request code 1111.
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            args.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, videoArray);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, args);
            startActivityForResult(intent, 1111);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contentItem.getWebsite_url()));
            // resolveActivity returns null when no installed app can open the link, and the tap is
            // then ignored rather than starting an unhandled intent.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void OnLikedClickedListener(int position) {
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            VideoCategoriesListModel.Data contentItem = data.get(position);
            String videoId = "" + contentItem.getId();
            if (!contentItem.getIs_favourite()) {
                setFavoriteLike(videoId, position);
            }
        }
    }

    @Override
    public void OnShareClickedListener(int position) {
        // The row is kept in a field because readWriteStoragePermissionAllow receives only a
        // source tag, not a position.
        shareVideoPos = position;
        checkReadWriteStoragePermission("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String comingFrom) {
        if (shareVideoPos < 0) return;
        VideoCategoriesListModel.Data contentItem = data.get(shareVideoPos);
        String videoUrl = "https://videoshare.example/v/" + contentItem.getId();
        String sentence = "Please click on link to watch video\n" + videoUrl;

        String thumbnail = null;
        if (contentItem.isForYouTube()) {
            try {
                thumbnail = "http://img.youtube.com/vi/" + Utility.extractYoutubeId(contentItem.getWebsite_url()) + "/0.jpg";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With profile status 7 the share title is prefixed with the default child's name and
        // relationship, and otherwise the video name alone is used.
        if (7 == jUser.getProfileStatus()) {
            new ShareDialogFragment().show(getSupportFragmentManager(), App.getDefaultChild().getChildName() + "'s" + " " + App.getDefaultChild().getRelationshipType() + " " + "has shared \n" + contentItem.getName(), thumbnail,
                    JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s" + " " + App.getDefaultChild().getRelationshipType() + " " + "has shared \n" + contentItem.getName(), sentence, ""),
                    ShareType.VIDEO, contentItem.getWebsite_url());
        } else {
            new ShareDialogFragment().show(getSupportFragmentManager(), contentItem.getName(), thumbnail,
                    JUtils.getMomentSharingTemplate2(contentItem.getName(), sentence, ""),
                    ShareType.VIDEO, contentItem.getWebsite_url());
        }
    }

    @Override
    protected void readWriteStoragePermissionDeny(String comingFrom) {
        boolean shouldShowStorageRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean shouldShowCameraRequestRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
        boolean shouldShowCameraRequestRationalePermission = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
        if (!shouldShowStorageRequestRationale && !shouldShowCameraRequestRationale && !shouldShowCameraRequestRationalePermission) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    /**
     * Records a view. Unlike the follow request, no child id is sent, and the row index goes in
     * CommonValueModel for the VIDEO_VIEW reply.
     */
    private void setViewCount(String videoId, int pos) {
        PostRequestModel jsonObject = new PostRequestModel();
        jsonObject.auth = JUser.getInstance(this).getHeader();
        jsonObject.categoryForumCommentId = videoId;
        jsonObject.status = "view";
        jsonObject.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = pos;
        commonValueModel.apiValidationCheck = "VIDEO_VIEW";
        postApiCall(this, "userForums", jsonObject, commonValueModel);
    }

    /**
     * Logs an analytics event and then posts the like. The row is updated only when the reply
     * succeeds, in onSuccess.
     */
    private void setFavoriteLike(String videoId, int pos) {
        Utils.logEvent("VIDEO_LIKED", "VIDEO_LIKED", null);
        PostRequestModel jsonObject = new PostRequestModel();
        jsonObject.auth = JUser.getInstance(this).getHeader();
        jsonObject.categoryForumCommentId = videoId;
        jsonObject.status = "like";
        jsonObject.type = "video";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = pos;
        commonValueModel.apiValidationCheck = "VIDEO_LIKE";
        postApiCall(this, "userForums", jsonObject, commonValueModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFollow:
                // Profile status 7 always gets the sign-up dialog. When gender is "0" a message
                // dialog appears instead of a follow request.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    if (!(TextUtils.equals("0", gender))) {
                        followVideoCategory(positionTop);
                    } else {
                        createDialog("Please save kid profile.");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dataPosition = new ArrayList<>();
        watchPosition = new ArrayList<>();
        if ((requestCode == CALL_BACK_LIKE) && (resultCode == RESULT_OK)) {


        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            try {
                // Each index must be within this.data. If an exception occurs, such as an absent
                // extra leaving a list null, handling stops silently and any updates already made
                // stay.
                dataPosition = data.getIntegerArrayListExtra("data_position");
                watchPosition = data.getIntegerArrayListExtra("view_position");
                if (dataPosition.size() > 0) {
                    Utils.PnBLog(TAG, " dataPositionForFav " + dataPosition.toString());
                    for (int i = 0; i < dataPosition.size(); i++) {
                        // Each liked index is added to local favourites and gets one extra like,
                        // so an index listed twice is counted twice.
                        Utils.addFavouriteItemIntoLocal("" + this.data.get(dataPosition.get(i)).getId(), "video");
                        this.data.get(dataPosition.get(i)).setIs_favourite(true);
                        int likedCount = (this.data.get(dataPosition.get(i)).getLike_count() + 1);
                        this.data.get(dataPosition.get(i)).setLike_count(likedCount);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (watchPosition.size() > 0) {
                    for (int i = 0; i < watchPosition.size(); i++) {
                        // A viewed index gets isLike set, which blocks a second view post from
                        // this screen, and its view count goes up by one.
                        this.data.get(watchPosition.get(i)).setIsLike(true);
                        this.data.get(watchPosition.get(i)).setView_count(this.data.get(watchPosition.get(i)).getView_count() + 1);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                return;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Without a successful follow no result is set, so the caller receives the default
        // cancelled result.
        if (isFollow) {
            Intent intent = new Intent();
            intent.putExtra(VideoHomeActivity.CALLBACK_POSITION, dataFollow);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Shows a one-button message dialog on the UI thread. The layout's No button is hidden, and
     * both listeners only dismiss adCreate.
     */
    private void createDialog(String strMessage) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCategoriesListActivity.this);
                        builder.setCancelable(false);
                        View view = LayoutInflater.from(VideoCategoriesListActivity.this).inflate(R.layout.dialog_delete_error, null);
                        Button buttonNo = view.findViewById(R.id.btnNo);
                        Button buttonYes = view.findViewById(R.id.btnYes);
                        buttonNo.setTypeface(Typeface.DEFAULT_BOLD);
                        buttonYes.setTypeface(Typeface.DEFAULT_BOLD);
                        buttonNo.setVisibility(View.GONE);
                        buttonYes.setText("Ok");
                        TextView dialogTitleTextView = view.findViewById(R.id.tvTitle);
                        TextView dialogMessageTextView = view.findViewById(R.id.removeitemtext);
                        dialogTitleTextView.setText("Message");
                        dialogMessageTextView.setText(strMessage);
                        buttonNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
                        buttonYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));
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
                            }
                        });
                        // The view is inset by 30 pixels left and right within the dialog window.
                        builder.setView(view, 30, 0, 30, 0);
                        adCreate = builder.create();
                        // A transparent window background lets the layout's own shape show instead
                        // of the default dialog frame.
                        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        adCreate.setCancelable(false);
                        adCreate.show();
                    }
                });
    }

    /**
     * Built once from onCreate and stored in adSignup. Each of its three buttons only dismisses
     * the dialog.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            switch (view.getId()) {
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        // setCancelable(false) means back presses and outside taps do not close it, so only its
        // buttons can dismiss it.
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
