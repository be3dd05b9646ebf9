/*
 * Searches blog articles for a child through the "blogByChild" API and shows them in a paged list,
 * narrowed by age and gender filters returned from BlogFilterActivity. Typed text is debounced by
 * a Timer, and only text of three or more characters is sent to the server. Replies arrive in
 * onSuccess, which replaces the list for a fresh search or appends to it for a page load,
 * depending on CommonValueModel.isFromLoading. Scrolling to the end raises page and the loading
 * flag, and onSuccess and onFailure release or keep that flag. Like and view taps post
 * "userForums" calls whose success updates the counts of the item at the stored position.
 */
package com.teltero.pinknblue.tabresource.blogs.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.RoundedImageView;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfBlogSearch;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.filter.BlogFilterActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * onSuccess and onFailure are BaseActivity overrides that receive the api name given to
 * postApiCall, and they use that name to tell search replies from like and view replies.
 */
public class BlogSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. initHeader resets it, and the text
     * watcher, the clear button, the scroll listener and onActivityResult all read or write it.
     */
    public static String searchKeyword = "";
    private RecyclerView rv;
    private TextView tvError;
    private BlogSearchAdapter adapter;
    private boolean loading;
    private JUser jUser;
    /**
     * Intent key for the child id that is sent with every search request.
     */
    public static String CHILD_ID = "child_id";
    String childId;
    private ImageButton ib;
    /**
     * Intent key; when true, tapping a blog returns it to the caller as a result instead of
     * opening it here.
     */
    public static String IS_FROM_SEARCH = "is_from_search";
    private boolean isComingFromSearch;
    RelativeLayout llFilterVideo;

    /**
     * Filter values sent unchanged with each search. genderId starts as the default child's
     * gender, and the age bounds stay empty until the filter screen returns.
     */
    String genderId = "";
    String ageFrom = "";
    String ageTo = "";

    private boolean isFromGlobalSearch = false;
    /**
     * Index sent as pageIndex. It is reset to 0 for each new search, raised by scrolling,
     * overwritten with the server's page after a successful non-final reply, and stepped back when
     * a page load fails.
     */
    private int page = 0;
    private int totalPage = 0;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RfBlogSearch.Datum> data = new ArrayList<>();

    /**
     * Replaced on each keystroke, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    private final long DELAY = 500;

    /**
     * The filter state is echoed back to BlogFilterActivity so it reopens with the previous
     * choices. onActivityResult treats -1 in both positions as "no filter".
     */
    private boolean isSelectionAge;
    private boolean isSelectionGender;
    private int genderPos;
    private int agePos;

    /**
     * Its subscriptions are released in onStop.
     */
    AppUseCase appUseCase = AppUseCase.getAppUseCase();
    private int FILTER_CALL_BACK = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "BLOGS_SEARCH_SCREEN", true);
        setContentView(R.layout.activity_video_search);
        jUser = JUser.getInstance(this);
        initHeader();
        initView();
    }

    private void initHeader() {
        // Reads the launch extras, wires the list and search box, and seeds genderId from the
        // default child when one exists.
        childId = getIntent().getStringExtra(CHILD_ID);

        if (Objects.nonNull(App.getDefaultChild())) {
            genderId = App.getDefaultChild().gender();
        }
        isComingFromSearch = getIntent().getBooleanExtra(IS_FROM_SEARCH, false);
        tvError = findViewById(R.id.tvError);
        ib = findViewById(R.id.ib);
        ib.setOnClickListener(v -> finish());
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setHasFixedSize(true);
        adapter = new BlogSearchAdapter(this, data);
        rv.setAdapter(adapter);
        // A global search opens this screen already holding a keyword.
        isFromGlobalSearch = getIntent().getBooleanExtra("is_from_global_search", false);
        EditText et = findViewById(R.id.et);
        et.setHint(getResources().getString(R.string.search_blogs));
        et.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Clears the static keyword so text from an earlier instance does not carry into this one.
        searchKeyword = "";
        if (isFromGlobalSearch) {
            searchKeyword = getIntent().getStringExtra("search_keyword");
            // setText runs before the watcher below is attached, so the prefilled text triggers
            // only the direct search on the next line and not a second, debounced one.
            et.setText(searchKeyword);
            getSearchDataFromServer(searchKeyword, true);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Non-empty text starts a new debounced search from the first page.
                if (Objects.nonNull(s) && !TextUtils.isEmpty(s.toString())) {
                    searchKeyword = s.toString();
                    page = 0;
                    // Debounce typing: only the last change within DELAY triggers a search
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread 500 ms after the last change. For example,
                            // "ab" only clears the current results, while "abc" sends a fresh
                            // first-page request. The clearing is posted with runOnUiThread
                            // because the adapter must be notified on the main thread.
                            if (!TextUtils.isEmpty(s.toString())) {
                                if (s.toString().length() >= 3) {
                                    getSearchDataFromServer(s.toString(), true);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (data.size() > 0) {
                                                    data.clear();
                                                    adapter.notifyDataSetChanged();
                                                }
                                            } catch (Exception minE) {
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }, DELAY);
                } else {
                    // An emptied box clears the results at once, without waiting for the delay.
                    searchKeyword = "";
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageView imClear = findViewById(R.id.imClear);
        // setText("") clears the list through the watcher, and then a fresh first-page request is
        // sent with an empty keyword.
        imClear.setOnClickListener(v -> {
            et.setText("");
            searchKeyword = "";
            page = 0;
            getSearchDataFromServer(searchKeyword, true);
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // loading blocks duplicate page requests while one is in flight. page is
                        // raised before the call so the request carries the next index.
                        if (!loading) {
                            loading = true;
                            page++;
                            if (totalItemCount >= page) {
                                getSearchDataFromServer(searchKeyword, false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * isFromLoading true marks a fresh search whose reply replaces the list; false marks a page
     * load whose reply is appended.
     */
    private void getSearchDataFromServer(String searchKeyword, boolean isFromLoading) {
        PostRequestModel f = new PostRequestModel();
        f.auth = JUser.getInstance(this).getHeader();
        f.childId = childId;
        f.keyword = searchKeyword;
        f.gender = genderId;
        f.ageFrom = ageFrom;
        f.ageTo = ageTo;
        f.pageIndex = page + "";
        f.files = null;
        f.height_weight_recordsArrayList = null;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isFromLoading = isFromLoading;
        postApiCall(this, "blogByChild", f, commonValueModel);
    }

    private void initView() {
        llFilterVideo = findViewById(R.id.llFilterVideo);
        llFilterVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Opens the filter screen with the last selection; the result comes back in
        // onActivityResult under FILTER_CALL_BACK.
        if (view.getId() == R.id.llFilterVideo) {
            Intent intent = new Intent(this, BlogFilterActivity.class);
            intent.putExtra(BlogFilterActivity.IS_SELECTION_AGE, isSelectionAge);
            intent.putExtra(BlogFilterActivity.IS_SELECTION_GENDER, isSelectionGender);
            intent.putExtra(BlogFilterActivity.GENDER_POS, genderPos);
            intent.putExtra(BlogFilterActivity.AGE_POS, agePos);
            startActivityForResult(intent, FILTER_CALL_BACK);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the use case's subscriptions whenever the screen leaves the foreground.
        if (appUseCase != null) {
            appUseCase.unSubscribe();
        }
    }

    /**
     * position indexes data as bound by the adapter. In caller mode, the blog's url, title and id
     * go back as the result and the screen closes. Otherwise a view is reported only when the
     * profile status is not 7 and the item has not been viewed yet, and then BlogWebViewActivity
     * is opened with the same extras.
     */
    public void onSearchItemClicked(int position) {
        RfBlogSearch.Datum datum = data.get(position);
        if (isComingFromSearch) {
            Intent i = new Intent();
            i.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, datum.getUrl());
            i.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, datum.getName());
            i.putExtra("id", datum.getId());
            i.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            i.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            setResult(RESULT_OK, i);
            finish();
        } else {
            if (7 != jUser.getProfileStatus()) {
                if (!datum.isView()) {
                    setViewCount(position);
                }
            }
            Intent intent = new Intent(this, BlogWebViewActivity.class);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, datum.getUrl());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, datum.getName());
            intent.putExtra("id", datum.getId());
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
            startActivity(intent);
        }
    }

    /**
     * Builds a share message from the blog id and reuses the home screen's share dialog when that
     * screen and its dialog exist; otherwise it creates a new dialog.
     */
    public void onBlogShareItemClicked(int position) {
        RfBlogSearch.Datum datum = data.get(position);
        String name = "https://blog-share.example/b/" + datum.getId();
        String frontUrl = "Please click on link to view blog details\n";
        String messageFinal = frontUrl + name;
        ShareDialogFragment sdf = (NewHomeUiActivity.getNewHomeActivity() != null
                && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null)
                ? NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment()
                : new ShareDialogFragment();
        sdf.show(getSupportFragmentManager(), null, datum.getUrl(), JUtils.getMomentSharingTemplate2(datum.getName(), messageFinal, ""),
                ShareType.BLOG, "");
    }

    /**
     * Only an item that is not already a favourite sends a like; tapping a liked item does
     * nothing.
     */
    public void onBlogLikeItemClicked(int position) {
        RfBlogSearch.Datum datum = data.get(position);
        if (!datum.isFavourite()) {
            setFavoriteLike(datum.getId(), position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the chosen age range and gender; an empty gender falls back to the default child's
        // gender when one is set.
        if (requestCode == FILTER_CALL_BACK && resultCode == RESULT_OK) {
            this.ageTo = data.getStringExtra("ageTo");
            this.ageFrom = data.getStringExtra("ageFrom");
            this.genderId = data.getStringExtra("genderId");
            if (TextUtils.isEmpty(this.genderId)) {
                if (Objects.nonNull(App.getDefaultChild())) {
                    this.genderId = App.getDefaultChild().gender();
                }
            }

            isSelectionAge = data.getBooleanExtra(BlogFilterActivity.IS_SELECTION_AGE, false);
            isSelectionGender = data.getBooleanExtra(BlogFilterActivity.IS_SELECTION_GENDER, false);
            genderPos = data.getIntExtra(BlogFilterActivity.GENDER_POS, 0);
            agePos = data.getIntExtra(BlogFilterActivity.AGE_POS, 0);
            // A filter change always restarts from the first page.
            page = 0;
            // When both positions are -1 and there is no keyword, the list is cleared without a
            // request; otherwise a fresh search runs with the current static keyword.
            if (agePos == -1 && genderPos == -1 && TextUtils.isEmpty(searchKeyword)) {
                this.data.clear();
                adapter.notifyDataSetChanged();
            } else {
                getSearchDataFromServer(BlogSearchActivity.searchKeyword, true);
            }
        }
    }

    /**
     * Shows the list when it has items and the error text when it is empty.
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

    @Override
    protected void onSuccess(String response, String apiName, Disposable d, CommonValueModel commonValueModel) {
        switch (apiName) {
            case "blogByChild":
                RfBlogSearch rfBlogSearch = APIClient.getGsonAsConvert()
                        .fromJson(response, RfBlogSearch.class);
                // Released first, then set again on the last page so scrolling stops requesting
                // more. Example: page 3 of 3 keeps loading true; page 1 of 3 stores page = 1, and
                // the next scroll requests page 2.
                loading = false;
                if (rfBlogSearch.isuccess()) {
                    // A fresh search drops the old results before the new ones are added.
                    if (commonValueModel.isFromLoading) {
                        data.clear();
                    }
                    if (rfBlogSearch.getPage() == rfBlogSearch.getTotalPages()) {
                        loading = true;
                    } else {
                        page = rfBlogSearch.getPage();
                        totalPage = rfBlogSearch.getTotalPages();
                    }
                    // Page loads append to the existing results.
                    data.addAll(rfBlogSearch.getSearchResult());
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                } else {
                    // On an unsuccessful reply, a fresh search empties the list and a failed page
                    // load keeps what is shown.
                    if (commonValueModel.isFromLoading) {
                        data.clear();
                    }
                    setEmptyView();
                }
                break;
            // commonValueModel.position was stored when the request was made and selects the item
            // to update. Counts arrive as strings and are parsed, so a non-numeric count lands in
            // the catch and is only logged.
            case "userForums":
                try {
                    JSONObject jobj = new JSONObject(response);
                    if (jobj.getBoolean("success")) {
                        switch (commonValueModel.apiValidationCheck) {
                            // Records the like locally, marks the item as a favourite and adds one
                            // to its count, e.g. "12" becomes 13.
                            case "BLOG_LIKE":
                                Utils.addFavouriteItemIntoLocal(data.get(commonValueModel.position).getId(), "blog");
                                data.get(commonValueModel.position).setFavourite(true);
                                int likeCount = Integer.parseInt(data.get(commonValueModel.position).getLikeCount()) + 1;
                                data.get(commonValueModel.position).setLikeCount(likeCount);
                                adapter.notifyDataSetChanged();
                                break;
                            // Adds one to the view count and marks the item as viewed, so
                            // onSearchItemClicked will not report it again.
                            case "BLOG_VIEW":
                                int viewCount = Integer.parseInt(data.get(commonValueModel.position).getViewCount()) + 1;
                                data.get(commonValueModel.position).setViewCount(viewCount);
                                data.get(commonValueModel.position).setView(true);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;


        }
    }

    @Override
    protected void onFailure(String response, String apiName, Disposable d, CommonValueModel commonValueModel) {
        // A failed call is disposed; a failed search also releases the loading flag, and a failed
        // page load steps the page back so scrolling can request it again.
        d.dispose();
        if ("blogByChild".equals(apiName)) {
            loading = false;
            if (!commonValueModel.isFromLoading && page > 0) {
                page--;
            }
        }
    }

    /**
     * Reports a view of the blog at position; the reply is handled under "BLOG_VIEW" in onSuccess.
     */
    private void setViewCount(int position) {
        PostRequestModel fields = new PostRequestModel();
        fields.auth = JUser.getInstance(BlogSearchActivity.this).getHeader();
        fields.categoryForumCommentId = data.get(position).getId();
        fields.status = "view";
        fields.type = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "BLOG_VIEW";
        postApiCall(this, "userForums", fields, commonValueModel);
    }

    /**
     * Logs the like event and posts the like; the reply is handled under "BLOG_LIKE" in onSuccess.
     */
    private void setFavoriteLike(String categoryForumCommentId, int position) {
        Utils.logEvent("BLOG_LIKED", "BLOG_LIKED", null);
        PostRequestModel fields = new PostRequestModel();
        fields.auth = JUser.getInstance(BlogSearchActivity.this).getHeader();
        fields.categoryForumCommentId = categoryForumCommentId;
        fields.status = "like";
        fields.type = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.apiValidationCheck = "BLOG_LIKE";
        postApiCall(this, "userForums", fields, commonValueModel);
    }

    /**
     * Renders the activity's own list, and every click is routed back to the activity's handlers
     * by adapter position.
     */
    public class BlogSearchAdapter extends RecyclerView.Adapter<BlogSearchAdapterVH> {
        private Context context;
        private ArrayList<RfBlogSearch.Datum> data;

        BlogSearchAdapter(Context context, ArrayList<RfBlogSearch.Datum> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public BlogSearchAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_blog_list_item, parent, false);
            return new BlogSearchAdapterVH(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BlogSearchAdapterVH holder, int position) {
            RfBlogSearch.Datum datum = data.get(position);
            holder.tvName.setText(datum.getName());
            // The view count is shown as the raw count string followed by " View".
            holder.tvViewDateCount.setText(datum.getViewCount() + " View");
            holder.tvDescription.setText(datum.getDescription());
            // Picks an avatar from the lower-cased first letter of the name. When the helper
            // returns "ic_user_dummy", the local drawable is loaded instead of a URL.
            String url = JUtils.getAlphabetImagesBlog(String.valueOf(datum.getName().charAt(0)).toLowerCase());
            if (TextUtils.equals("ic_user_dummy", url)) {
                Glide.with(context).load(R.drawable.ic_user_dummy).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy_new).error(R.drawable.bitmap_ic_user_dummy_new)).into(holder.riv);
            } else {
                Glide.with(context).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy_new).error(R.drawable.bitmap_ic_user_dummy_new)).into(holder.riv);
            }
            // Liked items show the pink like icon.
            if (datum.isFavourite()) {
                holder.ivLike.setImageResource(R.drawable.ic_like_forum_pink);
            } else {
                holder.ivLike.setImageResource(R.drawable.ic_like_forum);
            }
            holder.tvLikeCount.setText(datum.getLikeCount());

            // Each listener captures the position it was bound with and uses it to look up data in
            // the click handler.
            holder.riv.setOnClickListener(v -> onSearchItemClicked(position));
            holder.tvName.setOnClickListener(v -> onSearchItemClicked(position));
            holder.ivLike.setOnClickListener(v -> onBlogLikeItemClicked(position));
            holder.llShare.setOnClickListener(v -> onBlogShareItemClicked(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Holds the views of one blog row; llLikeShare is hidden in every row as soon as the holder is
     * created.
     */
    class BlogSearchAdapterVH extends RecyclerView.ViewHolder {
        RoundedImageView riv;
        TextView tvName, tvViewDateCount, tvLearnMore, tvLikeCount;
        ExpandableTextView tvDescription;
        ImageView ivLike;
        LinearLayout llLikeShare, llShare;

        BlogSearchAdapterVH(View itemView) {
            super(itemView);
            riv = itemView.findViewById(R.id.riv);
            tvName = itemView.findViewById(R.id.tvName);
            tvViewDateCount = itemView.findViewById(R.id.tvViewDateCount);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvLearnMore = itemView.findViewById(R.id.tvLearnMore);
            ivLike = itemView.findViewById(R.id.ivLike);
            llShare = itemView.findViewById(R.id.llShare);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            llLikeShare = itemView.findViewById(R.id.llLikeShare);
            llLikeShare.setVisibility(View.GONE);
        }
    }
}
