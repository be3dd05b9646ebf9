/*
 * Shows the user's favourite blogs in a paged vertical list, and handles open, unfavourite and
 * share from each row. getFavoriteList starts each page request and sets itemLoading, and the
 * scroll listener asks for pageIndex + 1 once the end is near. onSuccess, chosen by request path,
 * clears the list for page 0, appends later pages, and ends paging on an empty page. Unfavourite
 * sends the row position in a CommonValueModel and drops that row only on a success reply. Sharing
 * needs no permission here and shows the dialog straight away.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesBlogSeeAllAdapter;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.fabloglist.RfFaBlogList;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Lists the user's favourite blogs, loading the next page while scrolling. Tapping a blog opens
 * it; its heart unfavourites it and, once the server confirms, removes it from the list; its share
 * icon opens the share dialog with the blog's link. RESULT_OK tells the caller the favourites may
 * have changed.
 */
public class FavoritesBlogSeeAllActivity extends BaseActivity implements FavoritesBlogSeeAllAdapter.OnFaBlogItemClickListener {

    RecyclerView rv;
    private TextView titleTxt, tvEmpty;
    FavoritesBlogSeeAllAdapter adapter;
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
     * The adapter was given this same list. Rows are added and removed here, and the adapter is
     * then notified.
     */
    ArrayList<RfFaBlogList.DatumFaBlogModel> alData = new ArrayList<>();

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
        titleTxt.setText("Favourite Blogs");

        adapter = new FavoritesBlogSeeAllAdapter(this, alData, this);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);

        // pageIndex is still 0 here, so this first request replaces the list.
        getFavoriteList(pageIndex);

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
     * Requests one page of favourite blogs; page 0 replaces the list, later pages append.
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
        getApiCall(FavoritesBlogSeeAllActivity.this, "blog/favourite/page_index/{page_index}", getRequestModel, commonValueModel);
    }

    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {

        switch (url) {
            case "blog/favourite/page_index/{page_index}":
                RfFaBlogList rfFaBlogList = APIClient.getGsonAsConvert().fromJson(response, RfFaBlogList.class);
                // isSuccess() returns a boxed Boolean, so it is checked for null first; unboxing
                // null would throw.
                if (rfFaBlogList != null && rfFaBlogList.isSuccess() != null && rfFaBlogList.isSuccess()) {
                    if (!commonValueModel.isForPagination) {
                        alData.clear();
                    }
                    pageIndex = commonValueModel.page;
                    // A null list counts as empty, so it ends paging just as an empty page does.
                    boolean isEmptyPage = rfFaBlogList.getFaBlogList() == null || rfFaBlogList.getFaBlogList().isEmpty();
                    if (!isEmptyPage) {
                        alData.addAll(rfFaBlogList.getFaBlogList());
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

            case "unfavourite/{id}/{blog}":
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
                        Utils.removeFavouriteItemIntoLocal(alData.get(commonValueModel.position).getId(), "blog");
                        alData.remove(commonValueModel.position);
                        updateTitle();
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        setEmptyView();
                    }
                } catch (Exception e) {
                    // A body that isn't a JSON object throws from the constructor; it is only
                    // logged, and the row stays.
                    showLog("unfavourite blog", e.toString());
                }
                break;
        }
    }

    @Override
    protected void onFailure(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        switch (url) {
            case "unfavourite/{id}/{blog}":
                dismissProgress(true);
                break;
            case "blog/favourite/page_index/{page_index}":
                // A failed page still updates the empty view, so a failed first load shows the
                // empty text.
                setEmptyView();
                break;
        }
    }

    @Override
    public void onBlogItemClickListener(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        RfFaBlogList.DatumFaBlogModel blog = alData.get(position);
        Intent intent = new Intent(this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, blog.getWebsiteUrl());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, blog.getName());
        intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        intent.putExtra("id", blog.getId());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(intent);
    }

    /**
     * The heart of a favourite blog removes it from the favourites.
     */
    @Override
    public void onBlogLikeItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.id = alData.get(position).getId();
        getRequestModel.blog = "blog";
        CommonValueModel commonValueModel = new CommonValueModel();
        // The row position goes with the request, so the reply can remove that row. The progress
        // shown above is dismissed in either callback.
        commonValueModel.position = position;
        getApiCall(this, "unfavourite/{id}/{blog}", getRequestModel, commonValueModel);
    }

    /**
     * Shares the blog's link; a user in status 7 shares it in the default child's name.
     */
    @Override
    public void onShareLikeItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        RfFaBlogList.DatumFaBlogModel blog = alData.get(position);
        // The shared link is built from the blog id and sent as part of the sharing template text.
        String shareUrl = "https://share-site.example/b/" + blog.getId();
        String description = "Please click on link to view blog details" + "\n" + shareUrl;

        ShareDialogFragment shareDialogFragment;
        // The home screen's share dialog is reused when that activity exists and holds one;
        // otherwise a new dialog is made.
        if (NewHomeUiActivity.getNewHomeActivity() != null
                && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null) {
            shareDialogFragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment();
        } else {
            shareDialogFragment = new ShareDialogFragment();
        }

        String title = blog.getName();
        if (7 == jUser.getProfileStatus() && App.getDefaultChild() != null) {
            title = App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + blog.getName();
        }
        // No title argument is given to the dialog; the title goes inside the sharing template
        // instead.
        shareDialogFragment.show(getSupportFragmentManager(), null, blog.getUrl(),
                JUtils.getMomentSharingTemplate2(title, description, ""), ShareType.BLOG, "");
    }

    private void updateTitle() {
        // The count is the number of rows loaded so far, not a server total.
        titleTxt.setText("Favourite Blogs (" + alData.size() + ")");
    }

    private void setEmptyView() {
        // Exactly one of the list and the empty text is visible at a time.
        if (alData.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
