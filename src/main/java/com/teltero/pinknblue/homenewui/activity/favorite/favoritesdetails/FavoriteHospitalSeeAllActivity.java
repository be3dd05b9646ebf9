/*
 * Lists the user's favourite hospitals in a two-column grid, loads them page by page from the
 * server, and lets the user open one or remove it from favourites. Page loads go through
 * getApiCall and removals through postApiCall. Both responses return to onSuccess or onFailure
 * keyed by the endpoint string, with a CommonValueModel carrying whether the load appends and
 * which row a removal targets. alData is the one list shared with the adapter, so each change to
 * it is followed by a title update, notifyDataSetChanged and setEmptyView. The activity sets
 * RESULT_OK when a removal succeeds or when back is pressed.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesHospitalSeeAllAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.model.FavoriteHospitalModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FavoriteHospitalSeeAllActivity extends BaseActivity implements FavoritesHospitalSeeAllAdapter.onFavoriteItemClick{

    RecyclerView rv ;
    private TextView titleTxt,tvEmpty;


    FavoritesHospitalSeeAllAdapter adapter;
    /**
     * resourceTypeId is assigned on every list load and later sent as the resource type when a
     * favourite is removed.
     */
    String resourceTypeId, type;

    /**
     * This manager is replaced on the RecyclerView by the GridLayoutManager below, so onScrolled
     * reads its counts from the RecyclerView's own manager.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Both values are recomputed on every scroll callback.
     */
    int totalItemCount, lastVisibleItem;
    /**
     * Set while a page request is in flight and cleared when it completes, so only one page is
     * requested at a time by scrolling.
     */
    boolean itemLoading = false;
    // Set the threshold at which you want to load more items
    int visibleThreshold = 5;
    /**
     * The first request asks for page 0, and each scroll-triggered load moves on by one.
     */
    int pageIndex = 0;
    ArrayList<FavoriteHospitalModel.Data> alData = new ArrayList<>();
    /**
     * This is false for the first load, so that load replaces the list. It becomes true at the
     * first scroll-triggered load and is never reset, so every later load appends.
     */
    boolean isForPagination;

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
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
        titleTxt = findViewById(R.id.titleTxt);

        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        // The adapter holds this same alData list, which the response handlers change in place.
        adapter = new FavoritesHospitalSeeAllAdapter(this,alData, this);


        rv.setLayoutManager(new GridLayoutManager(this, 2));

        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        // The first page is requested before the scroll listener is attached.
        getFavoriteList(pageIndex);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // With an empty list the last visible position is -1, and the check below (0 <= -1
                // + 5) would pass. This early return stops the empty list from triggering further
                // page loads.
                if(totalItemCount == 0){
                    return;
                }
                // For example, with 20 items and item 15 the last one visible, 20 <= 15 + 5 holds,
                // so the next page is requested.
                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    itemLoading = true;
                    // End has been reached
                    pageIndex++;
                    isForPagination = true;
                    getFavoriteList(pageIndex);
                }

            }
        });
    }

    // Favorite List
    private void getFavoriteList(int pageIndex) {
        //resourceType 22 for hospital
        resourceTypeId = "22";
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        // The page number goes in the request model. The endpoint keeps its "{page}" placeholder
        // because onSuccess and onFailure match on that exact string.
        getRequestModel.pageIndexInt = pageIndex;

        CommonValueModel commonValueModel = new CommonValueModel();
        // The flag is copied into the model so the response is handled with the value it had when
        // the request was made.
        commonValueModel.isForPagination = isForPagination;
        getApiCall(FavoriteHospitalSeeAllActivity.this, "v1/hospital/favourite/page/{page}", getRequestModel, commonValueModel);
    }

    @Override
    protected void onSuccess(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {

        switch (url) {

            case "v1/favourite":
                RfLikeUnLikeASH rfLikeUnLikeASH = APIClient.getGsonAsConvert().fromJson(response,
                        RfLikeUnLikeASH.class);
                // The progress dialog opened by setResourceLikeUnLike is dismissed whatever the
                // result.
                dismissProgress(true);

                if (rfLikeUnLikeASH != null && rfLikeUnLikeASH.isSuccess()) {
                    // The position is the row index saved when the request was sent. The guard
                    // skips removal when the list is empty or that index equals the list size, and
                    // shows a toast instead.
                    if (alData != null && alData.size() > 0
                            && commonValueModel.position != alData.size()) {
                        // The local favourite record is removed first, because the id is read from
                        // the row before that row leaves the list.
                        Utils.removeFavouriteItemIntoLocal(alData.get(commonValueModel.position).getId()+"",
                                "hospital");
                        alData.remove(commonValueModel.position);
                        titleTxt.setText("Favourite Medical care (" + alData.size()+")");
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        setEmptyView();
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "v1/hospital/favourite/page/{page}":
                // The loading flag is cleared before parsing, so the next scroll can request a
                // page even if this response fails.
                itemLoading = false;
                FavoriteHospitalModel getFavoriteHospitalModel = APIClient.getGsonAsConvert().
                        fromJson(response, FavoriteHospitalModel.class);

                if (getFavoriteHospitalModel != null && getFavoriteHospitalModel.isSuccess()) {
                    if (!commonValueModel.isForPagination) {
                        alData.clear();
                    }
                    alData.addAll(getFavoriteHospitalModel.getData());
                    titleTxt.setText("Favourite Medical care (" + alData.size()+")");

                    // The type is set again on every item, including items from earlier pages.
                    for (FavoriteHospitalModel.Data item : alData) {
                        item.setType(type);
                    }
                }
                // These calls run even when the response is unsuccessful, so the empty view
                // reflects whatever the list already holds.
                setEmptyView();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String response, String url, Disposable disposable, CommonValueModel commonValueModel) {
        // Failed list loads only clear the loading flag; the unfavourite call needs its progress
        // dialog dismissed.
        switch (url) {
            case "v1/favourite":
                dismissProgress(true);
                break;
            case "v1/hospital/favourite/page/{page}":
                itemLoading = false;
                break;
        }
    }

    @Override
    public void onItemClicked(int position) {
        // The adapter shows this same list, so its position indexes alData directly.
        FavoriteHospitalModel.Data dataFavoriteHospitalModel = alData.get(position);

        Intent intent = new Intent(this, HospitalDetailsActivity.class);
        intent.putExtra("hospital_id", dataFavoriteHospitalModel.getId() + "");
        startActivity(intent);
    }

    @Override
    public void onUnFavoriteClicked(int position) {
        setResourceLikeUnLike(position);
    }

    private void setResourceLikeUnLike(int position) {
        // The dialog shown here is dismissed in the "v1/favourite" branch of onSuccess or
        // onFailure.
        showProgress(true, false, false);

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        // The resource type comes from resourceTypeId, which getFavoriteList set during the first
        // load.
        postRequestModel.resource_id = alData.get(position).getId() + "";
        postRequestModel.resource_type = resourceTypeId;
        postRequestModel.files = null;
        postRequestModel.height_weight_recordsArrayList = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        // The position travels with the request so the response handler knows which row to remove.
        commonValueModel.position = position;

        postApiCall(FavoriteHospitalSeeAllActivity.this, "v1/favourite", postRequestModel, commonValueModel);

    }

    private void setEmptyView() {
        // Exactly one of the grid and the empty message is shown, depending on whether alData has
        // items.
        if (alData.size() > 0) {

            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
