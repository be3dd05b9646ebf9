/*
 * Shows one blog category's posts as an endlessly scrolling list, and lets the user follow that
 * category and like, open or share each post. The category list comes either serialized in the
 * launching intent's bundle or, when opened from home, from a category-list request whose entries
 * are matched against the intent's category id. Blog pages are requested through getApiCall and
 * come back in onSuccess or onFailure, keyed by endpoint name. Like, view and follow all go
 * through postApiCall under "userForums"; CommonValueModel.apiValidationCheck tells them apart and
 * its position carries the row or category index. The inner adapter shares the activity's data
 * list, so each response handler edits that list and then calls notifyDataSetChanged. Successful
 * follows are returned to the caller as a list of category positions when leaving by back or the
 * toolbar arrow.
 */
package com.teltero.pinknblue.tabresource.blogs.bloglist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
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
import com.teltero.pinknblue.servermanager.responsemodel.RfTrendingBlogDetails;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.RfBlogCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class BlogListActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "dBlogListActivity";

    /**
     * Intent extra keys read in onCreate; the bundle under BLOG_CATEGORY_BUNDLE_REQ must hold a
     * serializable ArrayList of CategoryHomeBlog stored under BLOG_CATEGORY_ARRAY_DATA.
     */
    public static String CHILD_ID = "child_id";
    public static String POSITION = "position";
    public static String BLOG_CATEGORY_BUNDLE_REQ = "blog_category_bundle_req";
    public static String BLOG_CATEGORY_ARRAY_DATA = "blog_category_data";

    /**
     * categoryId is taken in initView from the intent or from the selected dataTopView entry, and
     * onSuccess can replace the header from a later match; childId goes into every request and is
     * parsed as an int when following.
     */
    private String categoryId, childId;
    private BlogDetailsListAdapter adapter;

    private Button btnFollow;
    private TextView tvError;
    RecyclerView rv;
    LinearLayoutManager linearLayoutManager;
    private TextView txtHeader;
    /**
     * Categories of the current child; the entry at positionTop is the one being viewed and is
     * marked with setColor(true).
     */
    private ArrayList<RfTrendingBlogs.CategoryHomeBlog> dataTopView = new ArrayList<>();
    /**
     * Number of the last page requested: it starts at 1, is raised before each scroll request and
     * is lowered again when that request fails.
     */
    private int page = 1;
    /**
     * Field defaults; onCreate replaces both with the intent's BlogsActivity.GENDER and
     * BlogsActivity.AGE extras.
     */
    private String gender = "0";
    private String age = "-1";
    /**
     * Index into dataTopView of the category on screen; the follow button sends a follow request
     * for this index.
     */
    private int positionTop;
    /**
     * Rows of the current category; the adapter is given this same list instance, so changes here
     * show after notifyDataSetChanged.
     */
    private ArrayList<RfTrendingBlogDetails.Data> data = new ArrayList<>();
    /**
     * Positions of categories followed on this screen; a second successful follow of the same
     * category adds its position again.
     */
    private ArrayList<Integer> dataFollow = new ArrayList<>();

    /**
     * Becomes true after the first successful follow and decides whether back navigation sets a
     * result.
     */
    private boolean isFollow = false;

    private int lastVisibleItem;
    private int totalItemCount;
    private int visibleThreshold = 5;
    boolean itemLoading = false;
    String catName;
    /**
     * isForClear is true for the first load, so its response replaces the rows and scrolls to the
     * top, and false for scroll loads, which append. loading becomes true once a response carries
     * no next page URL and false after a failed page request.
     */
    private boolean loading, isForClear;
    boolean isForPagination;
    Boolean isComingFromHome = false;

    /**
     * Holds the Disposable handed to the latest onSuccess call.
     */
    Disposable disposable;
    String shareUrl = "";

    private JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "BLOG_LIST_SCREEN", true);
        setContentView(R.layout.activity_blog_list);
        jUser = JUser.getInstance(BlogListActivity.this);

        isComingFromHome = getIntent().getBooleanExtra("isComingFromHome", false);
        childId = getIntent().getStringExtra(CHILD_ID);
        gender = getIntent().getStringExtra(BlogsActivity.GENDER);
        age = getIntent().getStringExtra(BlogsActivity.AGE);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // From home only a category id and name come in the intent, so the full category list is
        // requested to fill dataTopView; otherwise the caller's list and selected position arrive
        // in the bundle.
        if (isComingFromHome) {
            getTopCategoryList();
        } else {
            positionTop = getIntent().getIntExtra(POSITION, 0);
            Bundle bundle = getIntent().getBundleExtra(BLOG_CATEGORY_BUNDLE_REQ);
            if (bundle != null) {
                dataTopView = (ArrayList<RfTrendingBlogs.CategoryHomeBlog>) bundle.getSerializable(BLOG_CATEGORY_ARRAY_DATA);
                // Bounds check before marking the selected entry: with 6 categories, position 5 is
                // marked and position 6 is ignored.
                if (positionTop <= dataTopView.size() - 1)
                    dataTopView.get(positionTop).setColor(true);
            }
        }
        // initHeader assigns txtHeader before initView writes the category name into it;
        // createSignUpDialog builds the sign-up dialog that the follow, like and share paths can
        // show.
        initHeader();
        initView();
        createSignUpDialog();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, or getSupportActionBar returns null and the next
        // calls would throw.
        setSupportActionBar(toolbar);

        toolbar.setTitle("");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // The toolbar arrow behaves like onBackPressed: when at least one follow succeeded, the
        // followed positions go back to the caller with RESULT_OK; otherwise no result is set.
        toolbar.setNavigationOnClickListener(view -> {
            if (isFollow) {
                Intent intent = new Intent();
                intent.putExtra(BlogsActivity.CALLBACK_POSITION, dataFollow);
                setResult(RESULT_OK, intent);
            }
            finish();
        });

        txtHeader = findViewById(R.id.txtHeader);
        // catName has not been assigned yet at this point; initView sets the real header text
        // right after.
        txtHeader.setText(catName);

    }

    private void initView() {
        btnFollow = findViewById(R.id.btnFollow);
        btnFollow.setOnClickListener(this);
        // Home path: dataTopView may still be empty, so name and id come from the 'category_name'
        // and 'category_id' extras. Other path: the selected entry supplies the name, the id and
        // the follow button's state.
        if (isComingFromHome) {
            catName = getIntent().getStringExtra("category_name");
            categoryId = getIntent().getStringExtra("category_id");
            txtHeader.setText(catName);
        } else {
            txtHeader.setText(dataTopView.get(positionTop).getCategoryName());
            categoryId = dataTopView.get(positionTop).getCategoryId();

            // Following uses the pink border with accent text and Follow uses the plain border
            // with dark grey text; onSuccess repeats the same pair.
            if (dataTopView.get(positionTop).isFollow()) {
                btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                btnFollow.setText("Following");
            } else {
                btnFollow.setBackgroundResource(R.drawable.border_button);
                btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                btnFollow.setText("Follow");
            }
        }

        tvError = findViewById(R.id.tvError);
        rv = findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setHasFixedSize(true);
        // The adapter reads the activity's own list, not a copy.
        adapter = new BlogDetailsListAdapter(this, data);
        rv.setAdapter(adapter);
        // Infinite scroll: when the last visible row comes within visibleThreshold (5) rows of the
        // end, the next page is requested. For example, with 20 rows loaded and row 15 visible, 20
        // <= 15 + 5 triggers page 2. itemLoading blocks repeat triggers until a successful page
        // response or a failed request clears it.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With no rows there is nothing to page from, so the first page comes only from
                // the request below.
                if (totalItemCount == 0) {
                    return;
                } else if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    itemLoading = true;
                    page++;
                    isForClear = false;
                    getBlogCategoryList(categoryId, childId, gender, age, false);
                }
            }

        });

        // First page: isForClear marks the response to replace the rows and scroll to the top.
        // Without a network only a toast is shown and the list stays empty.
        if (Utils.isNetworkAvailable()) {
            isForClear = true;
            getBlogCategoryList(categoryId, childId, gender, age, true);
        } else {
            Toast.makeText(BlogListActivity.this, "Internet Connection not available.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests every blog category for the child, gender and age; the answer is handled in
     * onSuccess under the same endpoint name.
     */
    private void getTopCategoryList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderId = gender;
        getRequestModel.age = age;
        getApiCall(this, "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String string, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // The progress indicator is closed for every endpoint before dispatching on apiName.
        this.disposable = disposable;
        dismissProgress(false);
        switch (apiName) {
            case "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}":
                Utils.PnBLog(TAG, " categoryList " + string);
                RfBlogCategory serverResponse = APIClient.getGsonAsConvert().fromJson(string, RfBlogCategory.class);

                if (serverResponse != null && serverResponse.isSuccess()) {

                    // Each Datum is copied field by field into a CategoryHomeBlog, so dataTopView
                    // holds one type in both launch paths; entries are appended to the list.
                    for (Datum topHomeBlogs : serverResponse.getData()) {
                        RfTrendingBlogs.CategoryHomeBlog categoryHomeBlog = new RfTrendingBlogs.CategoryHomeBlog();
                        categoryHomeBlog.setFollow(topHomeBlogs.getFollow());
                        categoryHomeBlog.setDescription(topHomeBlogs.getDescription());
                        categoryHomeBlog.setId(topHomeBlogs.getId());
                        categoryHomeBlog.setImage(topHomeBlogs.getImage());
                        categoryHomeBlog.setLastUpdated(topHomeBlogs.getLastUpdated());
                        categoryHomeBlog.setLikeCount(topHomeBlogs.getLikeCount());
                        categoryHomeBlog.setName(topHomeBlogs.getName());
                        categoryHomeBlog.setViewCount(topHomeBlogs.getViewCount());
                        dataTopView.add(categoryHomeBlog);

                        // When catName is empty (no 'category_name' extra), the first category's
                        // name fills the header until the matched entry replaces it below.
                        if (TextUtils.isEmpty(catName)) {
                            catName = topHomeBlogs.getName();
                            txtHeader.setText(catName);
                        }
                    }

                    // Finds the entry matching the categoryId from the intent. If none matches,
                    // positionTop keeps its previous value (0 by default), and the reads below
                    // run only when it is inside the list.
                    for (int position = 0; position < dataTopView.size(); position++) {
                        // The loop does not stop at a match, so if ids repeat, the last matching
                        // index wins.
                        if (dataTopView.get(position).getCategoryId().equals(categoryId)) {
                            positionTop = position;
                        }
                    }
                    // Every get(positionTop) below runs only inside the bounds check.
                    if (positionTop <= dataTopView.size() - 1) {
                        // The matched entry sets the header text, is marked as selected and sets
                        // the follow button to its saved follow state.
                        txtHeader.setText(dataTopView.get(positionTop).getCategoryName());
                        dataTopView.get(positionTop).setColor(true);
                        if (dataTopView.get(positionTop).isFollow()) {
                            btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                            btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                            btnFollow.setText("Following");
                        } else {
                            btnFollow.setBackgroundResource(R.drawable.border_button);
                            btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                            btnFollow.setText("Follow");
                        }
                    }
                }
                break;

            case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                // Blog page response: getVideo() holds the page, with its data array and
                // next_page_url.
                RfTrendingBlogDetails serverResponse1 = APIClient.getGsonAsConvert().fromJson(string, RfTrendingBlogDetails.class);
                if (serverResponse1 != null && serverResponse1.getSuccess()) {
                    // A successful page response clears itemLoading, as does a failed request in
                    // onFailure. After an unsuccessful answer, scrolling will not request again.
                    itemLoading = false;
                    // A first load replaces the rows and a scroll load appends to them; for
                    // example, 10 rows plus a scroll page of 10 gives 20 rows.
                    if (isForClear) data.clear();
                    tvError.setVisibility(View.GONE);
                    Utils.PnBLog("dBlogListActivity ", " serverResponse.getVideo().getNext_page_url() " + serverResponse1.getVideo().getNext_page_url());
                    // An empty next_page_url marks the last page and sets loading.
                    if (TextUtils.isEmpty(serverResponse1.getVideo().getNext_page_url())) loading = true;
                    data.addAll(new ArrayList<>(Arrays.asList(serverResponse1.getVideo().getData())));
                    adapter.notifyDataSetChanged();
                    // Shows the list when it has rows and scrolls to the top only for a first
                    // load.
                    setEmptyView();
                } else {
                    // On an unsuccessful answer a first load empties the list. The server message
                    // is shown only when no rows remain, so a failed scroll load keeps the rows
                    // already on screen.
                    if (isForClear) data.clear();
                    if (data.size() > 0) {

                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(serverResponse1.getMessage());
                    }
                    setEmptyView();
                    dismissProgress(false);
                }
                break;

            case "userForums":
                try {
                    JSONObject responseObject = new JSONObject(string);
                    boolean success = responseObject.getBoolean("success");
                    if (success) {
                        // The three actions share one endpoint. apiValidationCheck, set when the
                        // request was built, picks the update, and position is the row or category
                        // index saved at that time.
                        switch (commonValueModel.apiValidationCheck) {
                            case "like":
                                // Like: the id is recorded locally, the row is marked favourite
                                // and its count rises by one, for example 4 to 5, before the list
                                // is redrawn.
                                Utils.addFavouriteItemIntoLocal(data.get(commonValueModel.position).getId(), "blog");
                                data.get(commonValueModel.position).setIs_favourite(true);
                                data.get(commonValueModel.position).setLike_count(data.get(commonValueModel.position).getLike_count() + 1);
                                adapter.notifyDataSetChanged();
                                break;
                            case "view":
                                // View: the count rises by one and isLike is set true.
                                // onBlogListItemClicked checks that flag, so later taps on this
                                // row send no more view requests.
                                data.get(commonValueModel.position).setView_count(data.get(commonValueModel.position).getView_count() + 1);
                                data.get(commonValueModel.position).setLike(true);
                                adapter.notifyDataSetChanged();
                                break;
                            case "FOLLOW_BLOG_CATEGORY":
                                // follow is set true just before the check, so the Following
                                // branch runs after each successful follow; it adds the position
                                // to dataFollow and sets isFollow so that back navigation returns
                                // the positions.
                                dataTopView.get(commonValueModel.position).setFollow(true);
                                if (dataTopView.get(commonValueModel.position).isFollow()) {
                                    isFollow = true;
                                    btnFollow.setBackgroundResource(R.drawable.border_pink_video_follow);
                                    btnFollow.setTextColor(getResources().getColor(R.color.colorAccent));
                                    btnFollow.setText("Following");
                                    dataFollow.add(commonValueModel.position);
                                } else {
                                    btnFollow.setBackgroundResource(R.drawable.border_button);
                                    btnFollow.setTextColor(getResources().getColor(R.color.color_404040));
                                    btnFollow.setText("Follow");
                                }
                                break;
                        }
                    } else showLog("Failed userForums Api", "api failed");
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;

            case "unfavourite/{id}/{blog}":
                if (string != null) {
                    try {
                        JSONObject responseObject = new JSONObject(string);
                        boolean success = responseObject.getBoolean("success");
                        if (success) {
                            // Unfavourite reverses a like: the local record is removed, the
                            // favourite mark is cleared and the count drops by one, for example 5
                            // to 4.
                            Utils.removeFavouriteItemIntoLocal(data.get(commonValueModel.position).getId(), "blog");

                            data.get(commonValueModel.position).setIs_favourite(false);
                            data.get(commonValueModel.position).setLike_count(data.get(commonValueModel.position).getLike_count() - 1);
                            adapter.notifyDataSetChanged();
                        } else showLog("Failed UNFAVORITE_BLOG_BY_ID Api", "api failed");
                    } catch (Exception e) {
                        showLog("Exception userForums Api", e.toString());
                    }
                }

                break;
        }
    }

    @Override
    protected void onFailure(String string, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Every failure closes the progress indicator and disposes the request's Disposable before
        // the endpoint switch.
        dismissProgress(false);
        disposable.dispose();
        switch (apiName) {
            case "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}":
                // Only the blog-page endpoint resets state on failure. A failed later page releases
                // itemLoading and steps the page back, so scrolling can request it again.
                loading = false;
                if (!isForClear) {
                    itemLoading = false;
                    page--;
                }
                break;

            // Failed like, view, follow or unfavourite requests change nothing, so rows and the
            // follow button keep their previous state.
            case "userForums":
                break;

            case "unfavourite/{id}/{blog}":
                break;
        }
    }

    /**
     * Requests page number `page` of the category's blogs for the child, gender and age. onSuccess
     * reads the isForClear field, which callers set before calling, to decide between replacing
     * and appending.
     */
    private void getBlogCategoryList(String categoryId, String childId, String gender, String age, boolean isForClear) {
        // The indicator opened here is closed in onSuccess or onFailure.
        showProgress(false, true, true);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(BlogListActivity.this).getHeader();
        getRequestModel.categoryId = categoryId;
        getRequestModel.childId = childId;
        getRequestModel.genderId = gender;
        getRequestModel.age = age;
        getRequestModel.page = page;
        getApiCall(this, "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}", getRequestModel, null);
    }

    /**
     * Hides the RecyclerView when there are no rows, and scrolls to the first row only when the
     * last response replaced the list.
     */
    private void setEmptyView() {
        if (data.size() > 0) {
            if (isForClear)
                rv.scrollToPosition(0);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFollow) {

            // Profile status 7 gets the sign-up dialog instead of a follow request; the same value
            // also guards liking and view counting and changes the share text.
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                //follow
                followVideoCategory(positionTop);
            }
        }
    }

    /**
     * Opens the blog in BlogWebViewActivity with the reader extra set. A view request is sent
     * first, only while the row's isLike is false and never for profile status 7. The screen opens
     * whether or not that request succeeds.
     */
    public void onBlogListItemClicked(int position) {
        final RfTrendingBlogDetails.Data d = data.get(position);

        if (7 != jUser.getProfileStatus()) {
            if (!d.isLike())
                setViewCount(position);
        }

        Intent intent = new Intent(BlogListActivity.this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, d.getUrl());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, d.getName());
        intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        intent.putExtra("blog_id", d.getId());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(intent);
    }

    /**
     * Sends a like only for rows not already marked favourite; profile status 7 sees the sign-up
     * dialog instead.
     */
    public void onBlogLikeItemClicked(int position) {
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            RfTrendingBlogDetails.Data d = data.get(position);
            if (!d.getIs_favourite())
                setFavoriteLike(d.getId(), position);
        }
    }

    /**
     * Builds a share link from the blog id plus a description. It reuses the home screen's share
     * dialog when the home activity and its fragment both exist, and otherwise creates a new one.
     */
    public void onBlogShareItemClicked(int position) {
        final RfTrendingBlogDetails.Data d = data.get(position);
        shareUrl = "https://share-site.example/b/" + d.getId();
        String description = "Please click on link to view blog details" + "\n" + shareUrl;
        String refercode = "";

        ShareDialogFragment shareDialogFragment = null;
        if (NewHomeUiActivity.getNewHomeActivity() != null
                && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null)
            shareDialogFragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment();
        else shareDialogFragment = new ShareDialogFragment();

        // For profile status 7 the share title is headed with the default child's name and
        // relationship; for other statuses it is just the blog name.
        if (7 == jUser.getProfileStatus()) {
            shareDialogFragment.show(getSupportFragmentManager(), null,
                    d.getUrl(),
                    JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + d.getName(), description, refercode),
                    ShareType.BLOG, "");
        } else {
            shareDialogFragment.show(getSupportFragmentManager(), null,
                    d.getUrl(),
                    JUtils.getMomentSharingTemplate2(d.getName(), description, refercode),
                    ShareType.BLOG, "");
        }
    }

    /**
     * Builds the unfavourite request keyed by the blog id; onSuccess uses the saved position to
     * update that row.
     */
    private void setUnFavoriteLike(String id, int position) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(BlogListActivity.this).getHeader();
        getRequestModel.id = id;
        getRequestModel.blog = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        getApiCall(this, "unfavourite/{id}/{blog}", getRequestModel, commonValueModel);
    }

    /**
     * Sends a like for the blog id through userForums; the 'like' tag routes the answer in
     * onSuccess.
     */
    private void setFavoriteLike(String categoryForumCommentId, int position) {
        Utils.logEvent("BLOG_LIKED", "BLOG_LIKED", null);
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(BlogListActivity.this).getHeader();
        postRequestModel.categoryForumCommentId = categoryForumCommentId;
        postRequestModel.status = "like";
        postRequestModel.type = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "like";
        postApiCall(this, "userForums", postRequestModel, commonValueModel);
    }

    private void followVideoCategory(int position) {
        // Positions past the end of dataTopView return without a request. Integer.parseInt below
        // throws NumberFormatException when childId is null or not a decimal integer.
        if (position >= dataTopView.size()) return;
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(BlogListActivity.this).getHeader();
        postRequestModel.categoryForumCommentId = dataTopView.get(position).getCategoryId();
        postRequestModel.status = "follow";
        postRequestModel.type = "blog_category";
        postRequestModel.childIdInt = Integer.parseInt(childId);
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "FOLLOW_BLOG_CATEGORY";
        postApiCall(this, "userForums", postRequestModel, commonValueModel);
    }

    /**
     * Records a view of the row's blog through userForums; the 'view' tag routes the answer in
     * onSuccess.
     */
    private void setViewCount(int position) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(BlogListActivity.this).getHeader();
        postRequestModel.categoryForumCommentId = data.get(position).getId();
        postRequestModel.status = "view";
        postRequestModel.type = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "view";
        postApiCall(this, "userForums", postRequestModel, commonValueModel);
    }

    /**
     * Same result handling as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        if (isFollow) {
            Intent intent = new Intent();
            intent.putExtra(BlogsActivity.CALLBACK_POSITION, dataFollow);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public AlertDialog adCreate;
    /**
     * Shows a message dialog with a single button. runOnUiThread lets callers on any thread use
     * it, and both click handlers dismiss adCreate, which holds the dialog built last.
     */
    private void createDialog(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(BlogListActivity.this);
                builder.setCancelable(false);

                View dialogLayout = LayoutInflater.from(BlogListActivity.this).inflate(R.layout.dialog_delete_error, null);
                Button btnNo = (Button) dialogLayout.findViewById(R.id.btnNo);
                Button btnYes = (Button) dialogLayout.findViewById(R.id.btnYes);

                btnNo.setTypeface(Typeface.DEFAULT_BOLD);
                btnYes.setTypeface(Typeface.DEFAULT_BOLD);
                // Hiding No leaves Ok as the only action.
                btnNo.setVisibility(View.GONE);
                btnYes.setText("Ok");
                TextView tvTitle1 = (TextView) dialogLayout.findViewById(R.id.tvTitle);
                TextView tvMessage1 = (TextView) dialogLayout.findViewById(R.id.removeitemtext);
                tvTitle1.setText("Message");
                tvMessage1.setText(msg);
                btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#95989A")));
                btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));

                dialogLayout.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adCreate.dismiss();
                    }
                });
                dialogLayout.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adCreate.dismiss();
                    }
                });
                // Adds 30 px of side spacing; the transparent window background lets the layout's
                // own shape show.
                builder.setView(dialogLayout, 30, 0, 30, 0);
                adCreate = builder.create();
                adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adCreate.setCancelable(false);
                adCreate.show();
            }
        });
    }

    private AlertDialog adSignup;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;

    /**
     * Built once in onCreate so that showSignUpDialog can show it; each of its three buttons only
     * dismisses it.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            switch (view.getId()) {
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
                case R.id.llClose:
                    adSignup.dismiss();
                    break;

            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        // Not cancelable, so back presses and outside taps do not close it; only its buttons do.
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Binds rows from the activity's list and forwards taps to the activity's handlers, using the
     * position captured when the row was bound.
     */
    public class BlogDetailsListAdapter extends RecyclerView.Adapter<BlogDetailsListAdapterVH> {

        private Context context;
        private ArrayList<RfTrendingBlogDetails.Data> data;


        public BlogDetailsListAdapter(Context context, ArrayList<RfTrendingBlogDetails.Data> data) {
            this.context = context;
            // Keeps the caller's list reference, so the activity's clear and addAll calls change
            // what this adapter shows.
            this.data = data;

        }

        @Override
        public BlogDetailsListAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_item_blog_category, parent, false);
            return new BlogDetailsListAdapterVH(itemView);
        }

        @Override
        public void onBindViewHolder(final BlogDetailsListAdapterVH viewHolder, final int position) {
            final RfTrendingBlogDetails.Data d = data.get(position);
            viewHolder.tvName.setText(d.getName());
            viewHolder.tvViewDateCount.setText(d.getView_count() + " View");
            viewHolder.tvDescription.setText(d.getDescription());

            // The first letter of the name, lower-cased, picks an image URL, and an empty name
            // would make charAt(0) throw. The value 'ic_user_dummy' means no image, so the local
            // placeholder is loaded instead.
            String url = JUtils.getAlphabetImagesBlog(String.valueOf(d.getName().charAt(0)).toLowerCase());
            if (TextUtils.equals("ic_user_dummy", url)) {
                Glide.with(context)
                        .load(R.drawable.ic_dummy)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.ic_dummy))
                        .into(viewHolder.riv);
            } else {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.ic_dummy))
                        .into(viewHolder.riv);
            }

            // A favourite row shows the pink heart; other rows show the plain like icon.
            if (d.getIs_favourite()) {
                viewHolder.ivLike.setImageResource(R.drawable.ic_like_pink_svg);
            } else {
                viewHolder.ivLike.setImageResource(R.drawable.ic_video_like);
            }
            viewHolder.tvLikeCount.setText(d.getLike_count() + "");

            // The image and the title both open the blog, the heart likes it and the share row
            // shares it; each lambda keeps the position from this bind.
            viewHolder.riv.setOnClickListener((View.OnClickListener) view -> onBlogListItemClicked(position));
            viewHolder.ivLike.setOnClickListener((View.OnClickListener) view -> onBlogLikeItemClicked(position));
            viewHolder.llShare.setOnClickListener((View.OnClickListener) view -> onBlogShareItemClicked(position));
            viewHolder.tvName.setOnClickListener((View.OnClickListener) view -> onBlogListItemClicked(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does no view searches.
     */
    public class BlogDetailsListAdapterVH extends RecyclerView.ViewHolder {

        com.facebook.drawee.view.SimpleDraweeView riv;
        com.teltero.pinknblue.Utils.jutil.ExpandableTextView tvDescription;
        TextView tvName;
        TextView tvViewDateCount;
        TextView tvLearnMore, tvLikeCount;
        ImageView ivLike;
        LinearLayout llShare;

        public BlogDetailsListAdapterVH(View itemView) {
            super(itemView);

            // riv receives the letter image through Glide in onBindViewHolder.
            riv = (com.facebook.drawee.view.SimpleDraweeView) itemView.findViewById(R.id.riv);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvViewDateCount = (TextView) itemView.findViewById(R.id.tvViewDateCount);
            tvDescription = (ExpandableTextView) itemView.findViewById(R.id.tvDescription);
            tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            llShare = (LinearLayout) itemView.findViewById(R.id.llShare);
        }
    }
}
