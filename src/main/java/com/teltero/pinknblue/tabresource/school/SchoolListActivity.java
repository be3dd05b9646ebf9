/*
 * Lists schools for the current child or a search keyword, page by page, and keeps each row in
 * step with favourite and rating changes. onCreate reads the extras and builds the presenter,
 * which calls back initView to wire the list, the scroll listener and the filter button, then asks
 * for page 0. Later pages come from the scroll listener through getSchoolList, and the presenter
 * hands each page to getSchoolListResponse, which fills alData and decides isLastPage. pageIndex,
 * isLoading and isLastPage are shared between request and response, so every response is read
 * against the page last asked for. A favourite tap parks its row in favouritePosition until
 * likeAndUnlikeSchoolApiResponse flips the local favourite table, and onActivityResult either
 * reloads from page 0 or patches one row's rating.
 */
package com.teltero.pinknblue.tabresource.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUserFilters;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presenter.schoolpresenter.SchoolContract;
import com.teltero.pinknblue.presenter.schoolpresenter.SchoolPresenterImple;
import com.teltero.pinknblue.servermanager.UrlManager;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.likeunlikeash.RfLikeUnLikeASH;
import com.teltero.pinknblue.tabresource.school.filtersschool.SchoolFiltersActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Schools for the current child (or for a global-search keyword), loaded page by page from
 * "schoolByChild" with the filters applied on {@link SchoolFiltersActivity} (city, medium, board,
 * minimum rating and facilities). Rows open {@link SchoolDetailsActivity}; the heart marks a
 * favourite and the share icon sends a link that opens the school's details.
 * <p>
 * Extras read: "title" (toolbar title), "category_id" (String, usually empty), "search_keyword"
 * (from the global search). The screen returns no result.
 */
public class SchoolListActivity extends BaseActivity implements SchoolContract.SchoolView,
        SchoolListAdapter.OnSchoolItemClickListener {

    /**
     * Request codes that onActivityResult uses to tell the filter screen's result from the details
     * screen's.
     */
    private static final int REQUEST_FILTER = 1401;
    private static final int REQUEST_DETAILS = 1402;
    /** Resource type of schools in the favourite and review calls. */
    private static final String RESOURCE_TYPE_SCHOOL = "21";
    /** Key of schools in the local favourite table. */
    private static final String FAVOURITE_TYPE = "school";
    /**
     * Endpoint names handed to the presenter's callPostApi; the list and favourite replies come
     * back through separate view callbacks.
     */
    private static final String API_LIST = "schoolByChild";
    private static final String API_FAVOURITE = "favourite";

    /**
     * Built in onCreate; it drives initView, getSchoolListResponse, likeAndUnlikeSchoolApiResponse
     * and the progress dialog methods.
     */
    private SchoolPresenterImple presenter;
    private JUser jUser;
    /**
     * The school filters saved by the filter screen are read again on every request, so a reload
     * after that screen picks up the new values.
     */
    private JUserFilters jUserFilters;

    private RecyclerView rv;
    private TextView tvEmpty;
    private LinearLayoutManager layoutManager;
    private SchoolListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and appended in place, never
     * reassigned, and every change is followed by a notify call.
     */
    private final ArrayList<ResourceListModel.Data> alData = new ArrayList<>();

    /**
     * title is read once for the toolbar; categoryId and searchKeyword go into every page request.
     */
    private String title, categoryId, searchKeyword;
    /** Coordinates of the city picked on the filter screen; sent only while a city is applied. */
    private String latitude, longitude;

    /**
     * pageIndex is the page last asked for, which tells the response handler whether to replace or
     * append.
     */
    private int pageIndex = 0;
    /**
     * isLoading blocks a second scroll request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * isLastPage stops paging once a page adds nothing.
     */
    private boolean isLastPage = false;
    /** Row whose favourite request is in flight (the progress dialog blocks a second one). */
    private int favouritePosition = -1;
    /** Row whose details screen is open, to take back the average rating it reports. */
    private int detailsPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "SCHOOL_LIST_SCREEN", true);
        setContentView(R.layout.activity_school_list);
        jUser = JUser.getInstance(this);
        jUserFilters = JUserFilters.getInstance(this);

        title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("category_id");
        searchKeyword = getIntent().getStringExtra("search_keyword");

        // Falls back to "School" when the caller passes no title or an empty one.
        initPNBToolBar(TextUtils.isEmpty(title) ? "School" : title, true, true, true, true, true, false);

        // The presenter calls initView() from its constructor, so the layout is set before.
        presenter = new SchoolPresenterImple(this, jUser, this);
        // The first page shows the blocking progress dialog and replaces whatever alData holds.
        getSchoolList(0);
    }

    @Override
    public void initView() {
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tvEmpty);
        // Hidden until the first response; setEmptyView decides from then on.
        tvEmpty.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new SchoolListAdapter(this, alData, this);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for when the last row comes into view.
                if (dy > 0 && !isLoading && !isLastPage
                        && layoutManager.findLastVisibleItemPosition() >= alData.size() - 1) {
                    // Only downward scrolls count: with 10 rows, last visible position 9 >= 9 asks
                    // for page pageIndex + 1. getSchoolList sets isLoading before sending, so
                    // further scroll callbacks before the reply send nothing.
                    getSchoolList(pageIndex + 1);
                }
            }
        });
        // The chosen filters come back in onActivityResult under REQUEST_FILTER.
        findViewById(R.id.llFilter).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SchoolFiltersActivity.class), REQUEST_FILTER));
    }

    /**
     * Asks for one page; page 0 replaces the list, later pages are appended. The body carries the
     * child, the search keyword and the applied filters (facility ids comma-separated); unset ones
     * stay null and are left out of the JSON.
     */
    private void getSchoolList(int page) {
        // Set before sending so the scroll listener stays quiet until getSchoolListResponse clears
        // it.
        isLoading = true;
        pageIndex = page;

        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = jUser.getHeader();
        // A missing or non-numeric user id is sent as null instead of throwing.
        requestModel.user_id = parseIntOrNull(jUser.getUserId());
        // The child id is sent only while a default child is set.
        if (App.getDefaultChild() != null) {
            requestModel.child_id = App.getDefaultChild().getChildId();
        }
        requestModel.category_id = TextUtils.isEmpty(categoryId) ? null : categoryId;
        requestModel.search = TextUtils.isEmpty(searchKeyword) ? null : searchKeyword;
        String rating = jUserFilters.getSetHRating();
        // "0" means no minimum and is dropped like an empty value, while "4" is sent as is.
        requestModel.rating = TextUtils.isEmpty(rating) || TextUtils.equals("0", rating) ? null : rating;
        // Medium and board are sent only when set; an empty value is left out of the body.
        requestModel.medium = TextUtils.isEmpty(jUserFilters.getSetHMedium()) ? null : jUserFilters.getSetHMedium();
        requestModel.board_type = TextUtils.isEmpty(jUserFilters.getSetHBoard()) ? null : jUserFilters.getSetHBoard();
        // Facility ids are read from JUser, not from JUserFilters.
        ArrayList<String> facilities = jUser.getFacilitiesId();
        // Ids "3" and "7" become "3,7"; an empty or missing list sends nothing.
        requestModel.facility_ids = facilities == null || facilities.isEmpty() ? null : TextUtils.join(",", facilities);
        String city = jUserFilters.getLocationName();
        // The city name decides whether location is sent at all; coordinates go along only when
        // both came back from the filter screen, so otherwise the city is sent by name alone.
        if (!TextUtils.isEmpty(city)) {
            requestModel.city = city;
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                requestModel.latitude = latitude;
                requestModel.longitude = longitude;
            }
        }
        requestModel.page_index = page;
        // These two lists are never null by default; nulling them keeps them out of the body.
        requestModel.files = null;
        requestModel.height_weight_recordsArrayList = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        // Only page 0 shows the blocking dialog; later pages are flagged for pagination and carry
        // their page number.
        commonValueModel.isShowProgress = page == 0;
        commonValueModel.isForPagination = page > 0;
        commonValueModel.page = page;
        presenter.callPostApi(this, API_LIST, requestModel, commonValueModel);
    }

    @Override
    public void getSchoolListResponse(ResourceListModel resourceListModel) {
        // Cleared on every reply, failed ones too, so paging can go on.
        isLoading = false;
        // Page 0 covers both the first load and each filter reload, so old rows never mix with new
        // ones.
        if (pageIndex == 0) {
            alData.clear();
        }
        // A failed reply counts as an empty page: paging ends and, on page 0, the list stays
        // empty.
        List<ResourceListModel.Data> page = resourceListModel.isSuccess() ? resourceListModel.getData() : null;
        int added = 0;
        if (page != null) {
            for (ResourceListModel.Data item : page) {
                // The row shows the address title, so an entry without an address is left out.
                if (item != null && item.getAddress() != null) {
                    alData.add(item);
                    added++;
                }
            }
        }
        // Paging also ends when no entry on the page had an address: a page of 10 entries that all
        // lack one sets isLastPage, whatever the server still holds.
        isLastPage = page == null || page.isEmpty() || added == 0;
        adapter.notifyDataSetChanged();
        // Switches between the list and the empty message after every reply.
        setEmptyView();
    }

    @Override
    public void likeAndUnlikeSchoolApiResponse(RfLikeUnLikeASH rfLikeUnLikeASH) {
        // The position is read and reset first, so even a failed reply frees it for the next tap.
        int position = favouritePosition;
        favouritePosition = -1;
        if (!rfLikeUnLikeASH.isSuccess()) {
            Toast.makeText(this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The list may have been reloaded while the request ran; a position past its end is
        // dropped.
        if (position < 0 || position >= alData.size()) {
            return;
        }
        String id = alData.get(position).getId() + "";
        // The local table changes only after the server confirms, matching the like or unlike that
        // was sent: a favourite is removed, otherwise it is added and logged. The adapter redraws
        // the heart from that table.
        if (Utils.setFavouriteItemFromLocal(id, FAVOURITE_TYPE)) {
            Utils.removeFavouriteItemIntoLocal(id, FAVOURITE_TYPE);
        } else {
            Utils.addFavouriteItemIntoLocal(id, FAVOURITE_TYPE);
            Utils.logEvent("SCHOOL_FAVOURITE", "SCHOOL_FAVOURITE", null);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showProgressDialog() {
        // Cancelable; the presenter closes it when the request succeeds or fails.
        showProgress(true, true, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }

    @Override
    public void onSchoolItemClicked(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= alData.size()) {
            return;
        }
        // Kept so onActivityResult can write the returned rating into this row.
        detailsPosition = position;
        Intent intent = new Intent(this, SchoolDetailsActivity.class);
        // The id travels as a String extra.
        intent.putExtra("school_id", alData.get(position).getId() + "");
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    /**
     * Adds or removes the favourite, as the local favourite table says it is now; a guest gets
     * the sign-up dialog instead.
     */
    @Override
    public void onFavoriteItemClicked(int position, ImageView ivFavorite) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        // Profile status 7 ends here with the sign-up dialog, and no request is sent.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
            return;
        }
        ResourceListModel.Data item = alData.get(position);
        // The boolean result is taken as the current state: true means the school is already a
        // favourite, so "unlike" is sent.
        boolean isFavourite = Utils.setFavouriteItemFromLocal(item.getId() + "", FAVOURITE_TYPE);
        // The reply carries no row, so likeAndUnlikeSchoolApiResponse reads it back from this
        // field.
        favouritePosition = position;

        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.resource_id = item.getId() + "";
        requestModel.resource_type = RESOURCE_TYPE_SCHOOL;
        // Only the request reflects the choice here; the local table is left to the response
        // handler.
        requestModel.status = isFavourite ? "unlike" : "like";
        requestModel.files = null;
        requestModel.height_weight_recordsArrayList = null;

        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.isShowProgress = true;
        presenter.callPostApi(this, API_FAVOURITE, requestModel, commonValueModel);
    }

    /**
     * Shares the name, the address and a link that DeepLinkingActivity opens on the school's
     * details.
     */
    @Override
    public void onShareItemClicked(int position) {
        if (position < 0 || position >= alData.size()) {
            return;
        }
        ResourceListModel.Data item = alData.get(position);
        // The address line and its newline appear only when both the address and its title exist;
        // otherwise the name is followed straight by the prompt.
        String address = item.getAddress() != null && item.getAddress().getAddress_title() != null
                ? item.getAddress().getAddress_title() + "\n" : "";
        // School id 42 gives MAIN_URL + "share?type=school&id=42"; what getDynamicLink returns for
        // that link and the message becomes the shared text.
        String text = getDynamicLink(UrlManager.MAIN_URL + "share?type=school&id=" + item.getId(),
                item.getName() + "\n" + address + "Please click on link to view school details");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, item.getName());
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any filter result restarts paging at page 0 from the top; a cancelled filter screen
        // changes nothing.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            // "filter" is "true" after Update and "false" after Reset; both change what is shown.
            if (TextUtils.equals("false", data.getStringExtra("filter"))) {
                // Reset drops the coordinates; Update without new coordinates keeps the previous
                // ones.
                latitude = null;
                longitude = null;
            } else if (!TextUtils.isEmpty(data.getStringExtra("latitude"))) {
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
            }
            // Cleared so paging resumes even if the previous filter had ended it.
            isLastPage = false;
            rv.scrollToPosition(0);
            getSchoolList(0);
        } else if (requestCode == REQUEST_DETAILS && resultCode == RESULT_OK && data != null) {
            // The details screen reports the average rating after a review is posted.
            String averageRating = data.getStringExtra("average_rating");
            if (!TextUtils.isEmpty(averageRating) && detailsPosition >= 0 && detailsPosition < alData.size()) {
                try {
                    // Applied only when the extra parses as a float; a bad value is logged and the
                    // row is left unchanged.
                    alData.get(detailsPosition).setAverage_rating(Float.parseFloat(averageRating));
                    adapter.notifyItemChanged(detailsPosition);
                } catch (NumberFormatException e) {
                    showLog("SchoolListActivity", "average_rating " + averageRating);
                }
            }
        } else if (requestCode == REQUEST_DETAILS) {
            // A favourite can change elsewhere while the details are open; redraw the hearts.
            adapter.notifyDataSetChanged();
        }
    }

    private void setEmptyView() {
        // The empty message names the keyword when there is one, for example No schools found for
        // "cbse".
        if (alData.isEmpty()) {
            rv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(TextUtils.isEmpty(searchKeyword) ? "No schools found" : "No schools found for \"" + searchKeyword + "\"");
        } else {
            rv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Null, empty or non-numeric input gives null; surrounding spaces are trimmed, so " 15 " gives
     * 15.
     */
    private static Integer parseIntOrNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
