/*
 * Shows the user's favourite schools in a two-column grid that loads further pages from the server
 * as it scrolls, and lets each one be opened or unfavourited. initView sends the first page
 * request, and the scroll listener asks for the next page when the end is near. The itemLoading
 * flag keeps to one page request at a time. Replies arrive in onSuccess and onFailure, switched on
 * the same path strings the requests used, and a CommonValueModel carries the page number or row
 * position across each call. alData is the list the adapter shows, so every change to it is
 * followed by a notify call.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesSchoolSeeAllAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoriteSchoolModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Lists the user's favourite schools in a two-column grid, loading the next page while scrolling.
 * Tapping a school opens its details; tapping its heart unfavourites it and, once the server
 * confirms, removes it from the list. RESULT_OK tells the caller the favourites may have changed.
 */
public class FavoriteSchoolSeeAllActivity extends BaseActivity implements FavoritesSchoolSeeAllAdapter.onFavoriteItemClick {

    /**
     * Resource type of schools in the favourite (like/unlike) call.
     */
    private static final String RESOURCE_TYPE_SCHOOL = "21";

    RecyclerView rv;
    private TextView titleTxt, tvEmpty;
    FavoritesSchoolSeeAllAdapter adapter;
    GridLayoutManager gridLayoutManager;

    /**
     * Read from the layout manager on each scroll to decide whether the end of the loaded rows is
     * near.
     */
    int totalItemCount, lastVisibleItem;
    /**
     * True while a page request is out or after the last page; cleared by a page with items or a failed request.
     */
    boolean itemLoading = false;
    /**
     * For example, with 20 rows loaded and position 15 as the last visible one, 20 <= 15 + 5 holds
     * and the next page is asked for.
     */
    int visibleThreshold = 5;
    /**
     * Index of the last page that loaded. It advances only on a successful reply, so a failed page
     * is asked for again on the next scroll.
     */
    int pageIndex = 0;
    /**
     * The adapter was given this same list. Rows are added and removed here, and the adapter is
     * then told to refresh.
     */
    ArrayList<FavoriteSchoolModel.Data> alData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_de);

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
        titleTxt.setText("Favourite Schools");

        adapter = new FavoritesSchoolSeeAllAdapter(this, alData, this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        // pageIndex is still 0 here, so this first request replaces the list rather than appending
        // to it.
        getFavoriteList(pageIndex);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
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
     * Requests one page of favourite schools; page 0 replaces the list, later pages append.
     */
    private void getFavoriteList(int page) {
        // Set before the request goes out, so scroll events during the call don't ask for the same
        // page again.
        itemLoading = true;
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.pageIndexInt = page;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.page = page;
        // Travels with the request and tells onSuccess whether to clear alData before adding the
        // page.
        commonValueModel.isForPagination = page > 0;
        getApiCall(FavoriteSchoolSeeAllActivity.this, "v1/school/favourite/page/{page}", getRequestModel, commonValueModel);
    }

    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {

        // The url is the path template the request was made with, which is how the two calls'
        // replies are told apart.
        switch (url) {

            case "v1/favourite":
                dismissProgress(true);
                RfLikeUnLikeASH rfLikeUnLikeASH = APIClient.getGsonAsConvert().fromJson(response,
                        RfLikeUnLikeASH.class);

                if (rfLikeUnLikeASH != null && rfLikeUnLikeASH.isSuccess()) {
                    // The position was captured when the heart was tapped. It is checked again
                    // because rows may have been added or removed while the call was out.
                    if (commonValueModel.position >= 0 && commonValueModel.position < alData.size()) {
                        // The local favourites store is updated first, while the row and its id
                        // are still in alData.
                        Utils.removeFavouriteItemIntoLocal(alData.get(commonValueModel.position).getId() + "",
                                "school");
                        alData.remove(commonValueModel.position);
                        updateTitle();
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        setEmptyView();
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "v1/school/favourite/page/{page}":
                FavoriteSchoolModel favoriteSchoolModel = APIClient.getGsonAsConvert().
                        fromJson(response, FavoriteSchoolModel.class);

                if (favoriteSchoolModel != null && favoriteSchoolModel.isSuccess()) {
                    // Page 0 clears the list so a reload doesn't duplicate rows.
                    if (!commonValueModel.isForPagination) {
                        alData.clear();
                    }
                    // Follows the page that actually arrived, so the next scroll asks for the one
                    // after it.
                    pageIndex = commonValueModel.page;
                    alData.addAll(favoriteSchoolModel.getData());
                    // An empty page is the end of the list, so paging stays stopped.
                    itemLoading = favoriteSchoolModel.getData().isEmpty();
                    updateTitle();
                } else {
                    // A reply that isn't a success frees paging, so a later scroll asks again.
                    itemLoading = false;
                }
                // Runs for every page reply, so a first page that fails or comes back empty shows
                // the empty text.
                setEmptyView();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        switch (url) {
            case "v1/favourite":
                dismissProgress(true);
                break;
            case "v1/school/favourite/page/{page}":
                // A failed page frees paging without changing pageIndex, so the same page is asked
                // for again.
                itemLoading = false;
                setEmptyView();
                break;
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        Intent intent = new Intent(this, SchoolDetailsActivity.class);
        intent.putExtra("school_id", alData.get(position).getId() + "");
        startActivity(intent);
    }

    @Override
    public void onUnFavoriteItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        // The progress shown here is dismissed in either callback of v1/favourite.
        showProgress(true, false, false);

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.resource_id = alData.get(position).getId() + "";
        postRequestModel.resource_type = RESOURCE_TYPE_SCHOOL;
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        // The row's position goes with the request, so the success reply knows which row to drop.
        commonValueModel.position = position;

        // Posts to the like/unlike call with the school's id. The row is removed only when the
        // reply says success.
        postApiCall(FavoriteSchoolSeeAllActivity.this, "v1/favourite", postRequestModel, commonValueModel);
    }

    private void updateTitle() {
        // The count is the number of rows loaded so far, not a server total.
        titleTxt.setText("Favourite Schools (" + alData.size() + ")");
    }

    private void setEmptyView() {
        // Exactly one of the grid and the empty text is visible at a time.
        if (alData.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
