/*
 * Shows the signed-in user's favourites as one vertical list of grouped sections (forums, moments,
 * products, videos, blogs, schools, hospitals) and opens a detail or see-all screen when an item
 * is tapped. onCreate builds the list and asks FavoritesPresenterImpl for the grouped favourites;
 * onFavoritesSuccess then stores the total count on JUser, broadcasts the change and appends the
 * groups to homeDisplayModelArrayList, the one list the adapter reads. Screens opened for a result
 * either trigger a full reload (clear, then getFavoritesList) or, for a forum conversation, a
 * patch of that one entry. A local "broadcast_moment_delete" broadcast triggers the same full
 * reload after a short delay.
 */
package com.teltero.pinknblue.homenewui.activity.favorite;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoriteVideoAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesBlogAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesForumAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesHospitalAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesMomentAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesProductAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favorites.FavoritesSchoolAdapter;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteHospitalSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteSchoolSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoriteVideoSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesBlogSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesForumSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesMomentSeeAllActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails.FavoritesProductSeeAllActivity;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesBlogModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesProductModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesVideoModel;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayForum;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.teltero.pinknblue.presenter.favorites.FavoritesContract;
import com.teltero.pinknblue.presenter.favorites.FavoritesPresenterImpl;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductItem.ProductDetailsActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoritesActivity extends BaseActivity implements FavoritesForumAdapter.onForumItemClickListener,
        FavoritesProductAdapter.OnFavoritesProductItemClickListener,
        FavoriteVideoAdapter.OnFavoritesVideoItemClickListener,
        FavoritesBlogAdapter.OnBlogFavoritesItemClickListener, FavoritesMomentAdapter.onFavoritesMomentItemClickListener,
        FavoritesSchoolAdapter.onSchoolItemClickListener, FavoritesHospitalAdapter.onHospitalItemClickListener, FavoritesContract.FavoritesView {

    /**
     * Built in onCreate before getFavoritesList runs, because getFavoritesList calls it straight
     * away.
     */
    private FavoritesPresenterImpl favoritesPresenterimple;
    RecyclerView favoritesRv;
    FavoritesAdapter favoritesAdapter;
    /**
     * Request code for the see-all screens and product details; a RESULT_OK under it reloads every
     * section.
     */
    private static final int REQUEST_FAVOURITE_CALLBACK = 1020;
    JUser jUser;
    /**
     * The one list handed to FavoritesAdapter. Every change goes through this same instance,
     * followed by notifyDataSetChanged, so the adapter sees it.
     */
    ArrayList<HomeDisplayModel> homeDisplayModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_list);

        // Must be set before getFavoritesList, which reads its auth header for the request.
        jUser = JUser.getInstance(FavoritesActivity.this);

        favoritesPresenterimple = new FavoritesPresenterImpl(FavoritesActivity.this, this);
        getFavoritesList();
    }

    /**
     * Left empty, so no progress indicator shows while the favourites request runs.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void getBundle() {

    }

    @Override
    public void initView() {

        // Paired with the unregisterReceiver call in onDestroy. Any "broadcast_moment_delete" sent
        // while this screen exists reloads the favourites.
        LocalBroadcastManager.getInstance(FavoritesActivity.this).registerReceiver(brRefreshHomeAPI,
                new IntentFilter("broadcast_moment_delete"));

        // The back icon opens the home screen and finishes this one. Both the start and the finish
        // are set to no transition through overridePendingTransition(0, 0).
        findViewById(R.id.backIconImg).setOnClickListener(v->{
            Intent backIntent = new Intent(FavoritesActivity.this, NewHomeUiActivity.class);
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(backIntent);
            overridePendingTransition (0, 0);
            finish();
        });
    }

    @Override
    public void onFavoritesSuccess(ArrayList<HomeDisplayModel> list, int forum, int moment, int product, int video, int blog, int school, int hospital) {

        // The section counts are summed for the badge total. For example, 2 forums, 1 moment, 0
        // products, 3 videos, 1 blog, 0 schools and 1 hospital give 8.
        int total = forum + moment + product + video + blog + school + hospital;

        // A failure while saving the count or broadcasting is only logged, so the list below is
        // still filled.
        try {
            if (jUser != null) {
                // The count is stored as a String, hence the "" + total concatenation.
                jUser.setFavoritesCount("" + total);
                jUser.save(FavoritesActivity.this);
            }

            // Tells other screens listening on the local broadcast manager that the favourite
            // count has changed.
            Intent localIntent = new Intent("broadcast_update_favourite");
            LocalBroadcastManager.getInstance(FavoritesActivity.this).sendBroadcast(localIntent);
        }catch (Exception e){
            showLog("",e.toString());
        }

        // addAll appends rather than replaces. Every reload path therefore clears the list first,
        // or the sections would show up twice.
        homeDisplayModelArrayList.addAll(list);
        favoritesAdapter.notifyDataSetChanged();

    }

    /**
     * Sets up the RecyclerView with a fresh layout manager and adapter over the shared list, then
     * sends the request. Each reload calls this again, so a new adapter replaces the old one on
     * every refresh.
     */
    public void getFavoritesList() {

        favoritesRv = findViewById(R.id.favoritesRv);
        LinearLayoutManager lm = new LinearLayoutManager(FavoritesActivity.this);
        favoritesRv.setLayoutManager(lm);

        favoritesAdapter = new FavoritesAdapter(FavoritesActivity.this, homeDisplayModelArrayList,
                FavoritesActivity.this);
        favoritesRv.setAdapter(favoritesAdapter);

        // The request carries only the auth header from JUser; the endpoint path is passed
        // separately below.
        GetRequestModel modelRequest = new GetRequestModel();
        modelRequest.auth = jUser.getHeader();

        favoritesPresenterimple.callFavoritesApi(FavoritesActivity.this, "user/favourite/group", modelRequest, null);

    }

    @Override
    public void OnForumItemClicked(int position, String nodId, String title, int mainPosition) {
        // Rebuilds a ForumModelList.Datum from the favourite forum entry at
        // [mainPosition][position], in the shape the conversation screen takes. The counts are
        // held as strings and parsed here, so a non-numeric count throws before the screen opens.
        ArrayList<ForumModelList.Datum> dataArrayList = new ArrayList<>();
        ForumModelList.Datum data = new ForumModelList.Datum();
        data.setCategoryId(Integer.parseInt(nodId));
        data.setCategoryName(title);
        data.setNoOfComments(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getCommentCount()));
        data.setNoOfViews(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getViewCount()));
        data.setForumId(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getId()));
        data.setName(homeDisplayModelArrayList.get(mainPosition).getDataForum()
                .get(position).getTitle());
        data.setCreated_user(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getCreatedBy());
        data.setLastSeenBy(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getLastSeenBy());
       data.setCreatedAt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getCreatedAtDate());
       data.setNoOfLikes(Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getLikeCount()));
       data.setLastSeenProfilePics(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getLastSeenProfilePics());
       data.setPath(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getProfilePath());
        dataArrayList.add(data);

        Intent intent = new Intent(FavoritesActivity.this, ForumConversationActivity.class);

        intent.putExtra("model_data", (Serializable) dataArrayList.get(0));
        intent.putExtra("forum_list", "forumList");
        // position and mainPosition are sent as strings. The 2000 branch of onActivityResult reads
        // them back to find the entry to patch.
        intent.putExtra("position", "" + position);
        intent.putExtra("mainPosition", "" + mainPosition);
        intent.putExtra("category", title);
        intent.putExtra("view_count", Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getViewCount()));
        intent.putExtra("like_count", Integer.parseInt(homeDisplayModelArrayList.get(mainPosition)
                .getDataForum().get(position).getLikeCount()));

        Utils.logEvent("FORUM_CLICKED_FROM_HOME", "FORUM_CLICKED_FROM_HOME", null);

        // Request code 2000 makes onActivityResult update this one forum entry in place instead of
        // reloading everything.
        startActivityForResult(intent, 2000);
    }

    @Override
    public void OnForumSeeAllItemClicked(int mainPosition) {
        // Started without a result, so nothing on this screen refreshes when the user comes back
        // from it.
        Intent intent = new Intent(FavoritesActivity.this, FavoritesForumSeeAllActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFavoritesProductItemClicked(int position, String categoryId, int mainPosition) {

        // A product list model is filled from the favourite entry. Price and vendor id come in as
        // strings and go through Integer.parseInt, so a non-numeric value throws here.
        RfProductList.ProductListModel model = new RfProductList.ProductListModel();

        model.price = Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getPrice());
        model.brand = "";


        model.id = homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getProductId();
        model.name =homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getName();
        model.path =homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getPath();
        model.url =homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getUrl();
        model.vendor_id = Integer.parseInt(homeDisplayModelArrayList.get(mainPosition).
                getDisplayFavoritesProductModelss().get(position).getVendorId());

        // The product reaches the details screen through this static field, not through the
        // intent. It must therefore be set before startActivityForResult.
        ProductDetailsActivity.model = model;

        Intent intent = new Intent(getApplicationContext(), ProductDetailsActivity.class);
        intent.putExtra(ProductDetailsActivity.IS_COMING_FROM, 4);
        startActivityForResult(intent, REQUEST_FAVOURITE_CALLBACK);
    }

    @Override
    public void onFavoritesProductSeeAllItemClicked(int mainPosition) {

        Intent allIntent = new Intent(FavoritesActivity.this,FavoritesProductSeeAllActivity.class);
        allIntent.putExtra("title", "Ecom Items");
        allIntent.putExtra(FavoritesProductSeeAllActivity.IS_FROM, "see_all");
        // The see-all screen is opened under REQUEST_FAVOURITE_CALLBACK, so a RESULT_OK from it
        // reloads all sections.
        startActivityForResult(allIntent, REQUEST_FAVOURITE_CALLBACK);
    }

    @Override
    public void onFavoritesVideoItemClicked(int position, String videoId, int mainPosition) {

        ArrayList<CommonPlayerModel> models = new ArrayList<>();
        // Both branches give the list's size. With five favourite videos, for example, the loop
        // below copies indices 0 to 3 into the playlist.
        int sizeData = homeDisplayModelArrayList.get(mainPosition).getDisplayFavoritesVideoModels().size() == 11 ? homeDisplayModelArrayList.get(mainPosition)
                .getDisplayFavoritesVideoModels().size() : homeDisplayModelArrayList.get(mainPosition).getDisplayFavoritesVideoModels().size();

        // The last entry is left out of the playlist
        for (int i = 0; i < sizeData - 1; i++) {
            models.add(new CommonPlayerModel("" + homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getId(), homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getName(), homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getDuration(), homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getWebsiteUrl(),
                    true, 0,
                    false, homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getNoOfLikes(), homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(i).getDescription()));
        }

        // YouTube entries open the in-app player with the playlist and the tapped position. Other
        // entries go to whatever app handles the URL.
        if (homeDisplayModelArrayList.get(mainPosition)
                .getDisplayFavoritesVideoModels().get(position).isForYouTube()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            intent.putExtra("url", homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(position).getWebsiteUrl());
            intent.putExtra("isFrom", false);
            intent.putExtra("comingFrom", "youtube");
            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, position);
            bundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, models);
            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, bundle);
            // No branch in onActivityResult handles request code 1111, so returning from the
            // player changes nothing here.
            startActivityForResult(intent, 1111);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeDisplayModelArrayList.get(mainPosition)
                    .getDisplayFavoritesVideoModels().get(position).getWebsiteUrl()));
            // If no installed app can handle the URL, the tap does nothing, with no error shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFavoritesVideoSeeAllItemClicked(int mainPosition) {

        Intent intent = new Intent(FavoritesActivity.this, FavoriteVideoSeeAllActivity.class);
        // Opened for a result so that changes made there reload this screen on RESULT_OK.
        startActivityForResult(intent, REQUEST_FAVOURITE_CALLBACK);

    }

    @Override
    public void onFavoritesBlogItemClicked(int position, String blogId, int mainPosition) {

        // The blog opens in the in-app web view with reader mode requested. Since it is started
        // without a result, changes made there don't refresh this list.
        Intent intent = new Intent(FavoritesActivity.this, BlogWebViewActivity.class);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, homeDisplayModelArrayList.get(mainPosition)
                .getDisplayFavoritesBlogModels().get(position).getWebsiteUrl());
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, homeDisplayModelArrayList.get(mainPosition)
                .getDisplayFavoritesBlogModels().get(position).getName());
        intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        intent.putExtra("id", blogId);
        intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        startActivity(intent);
    }

    @Override
    public void onFavoritesBlogSeeAllItemClicked(int mainPosition) {

        Intent blogSeeAllIntent = new Intent(FavoritesActivity.this,FavoritesBlogSeeAllActivity.class);

        startActivityForResult(blogSeeAllIntent,REQUEST_FAVOURITE_CALLBACK);
    }

    @Override
    public void OnFavoritesMomentItemClicked(int momentPosition, int intPos, String momentId) {

        Intent intMoment = new Intent(this, MomentViewActivity.class);
        intMoment.putExtra("coming_from", "favorites");
        // Sends a combined string, not a number. momentPosition 2 and intPos 5 give "2position 5".
        intMoment.putExtra("position", "" + momentPosition + "position " + intPos);
        intMoment.putExtra("moment_id", homeDisplayModelArrayList.get(momentPosition).getDisplayMoment().get(intPos).getMomentId());
        intMoment.putExtra("isForView", false);
        // The whole moment is serialized to JSON with Gson so the viewer gets its details without
        // a lookup.
        intMoment.putExtra("momentDetailsView", new Gson().toJson(homeDisplayModelArrayList.get(momentPosition).getDisplayMoment().get(intPos)));
        // Request code 0 is handled in onActivityResult by a full reload on RESULT_OK.
        startActivityForResult(intMoment, 0);
    }

    @Override
    public void OnFavoritesMomentSeeAllItemClicked(int momentPosition) {

        Intent momentSeeAllIntent  = new Intent(FavoritesActivity.this,FavoritesMomentSeeAllActivity.class);

        startActivityForResult(momentSeeAllIntent,REQUEST_FAVOURITE_CALLBACK);

    }

    @Override
    public void OnSchoolItemClicked(int position, String schoolId) {
        // The school details screen gets only the id. It is started without a result, so
        // unfavouriting there isn't reflected until the next reload.
        Intent intent = new Intent(FavoritesActivity.this, SchoolDetailsActivity.class);
        intent.putExtra("school_id", schoolId);
        startActivity(intent);
    }

    @Override
    public void OnSchoolSeeAllItemClicked(int position) {


        // The "type" extra tells the shared see-all screen which category to list. Its result
        // reloads this screen like the other see-all screens.
        Intent intent = new Intent(FavoritesActivity.this,FavoriteSchoolSeeAllActivity.class);
        intent.putExtra("type","School");
        startActivityForResult(intent,REQUEST_FAVOURITE_CALLBACK);

    }

    @Override
    public void OnHospitalItemClicked(int position, String schoolId) {
        // The id arrives in a parameter named schoolId but is sent as "hospital_id".
        Intent intent = new Intent(FavoritesActivity.this, HospitalDetailsActivity.class);
        intent.putExtra("hospital_id", schoolId);
        startActivity(intent);
    }

    @Override
    public void OnHospitalSeeAllItemClicked(int position) {

        Intent intent = new Intent(FavoritesActivity.this,FavoriteHospitalSeeAllActivity.class);
        intent.putExtra("type","Hospital");
        startActivityForResult(intent,REQUEST_FAVOURITE_CALLBACK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (requestCode == REQUEST_FAVOURITE_CALLBACK && resultCode == Activity.RESULT_OK) {
                // The list is cleared before reloading because onFavoritesSuccess appends.
                homeDisplayModelArrayList.clear();
                getFavoritesList();
                favoritesAdapter.notifyDataSetChanged();
            }else  if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
                // These are the strings this screen put into the conversation intent, returned by
                // that screen.
                int pos = Integer.parseInt(data.getStringExtra("position"));
                int mainPos = Integer.parseInt(data.getStringExtra("mainPosition"));
                boolean isLikeAdd = data.getBooleanExtra("isFavourite", false);

                // The view count goes up by one for this visit. For example, "14" becomes "15" and
                // is stored back as a string.
                int views = Integer.parseInt( homeDisplayModelArrayList.get(mainPos) .getDataForum().get(pos).getViewCount())+ 1;
                homeDisplayModelArrayList.get(mainPos) .getDataForum().get(pos).setViewCount(""+views);
                // The comment count is replaced outright by the value the conversation screen
                // returns.
                homeDisplayModelArrayList.get(mainPos) .getDataForum().get(pos).setCommentCount(data.getStringExtra("commentCount"));

                // The like count only goes up here. A like the user removed in the conversation
                // screen isn't subtracted.
                if (isLikeAdd) {
                    homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLikeForum(true);
                    int likeCountsValue = Integer.parseInt(homeDisplayModelArrayList.get(mainPos)
                            .getDataForum().get(pos).getLikeCount())+ 1;
                    homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLikeCount("" + likeCountsValue);
                }

                homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLastSeenBy(jUser.getUserFullName());

                // Put the current user's picture first, keeping at most three pictures
                if (!contains((ArrayList<String>) (homeDisplayModelArrayList.get(mainPos).getDataForum()
                        .get(pos).getLastSeenProfilePics()), jUser.getPicPath())) {

                    // The list is rebuilt by its current size. For example, [a] becomes [me, a];
                    // [a, b] becomes [me, a, b]; and [a, b, c] becomes [me, a, b], dropping c. A
                    // list longer than three, or one that already holds the user's picture, is
                    // left unchanged.
                    if (homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().size() == 0) {

                        ArrayList<String> lastSeen = new ArrayList<>();
                        lastSeen.add(jUser.getPicPath());
                        homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLastSeenProfilePics(lastSeen);
                    } else if (homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().size() == 1) {

                        ArrayList<String> lastSeen = new ArrayList<>();
                        lastSeen.add(jUser.getPicPath());
                        lastSeen.add(homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().get(0));
                        homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLastSeenProfilePics(lastSeen);
                    } else if (homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().size() == 2) {

                        ArrayList<String> lastSeen = new ArrayList<>();
                        lastSeen.add(jUser.getPicPath());
                        lastSeen.add(homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().get(0));
                        lastSeen.add(homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().get(1));
                        homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLastSeenProfilePics(lastSeen);
                    } else if (homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().size() == 3) {

                        ArrayList<String> lastSeen = new ArrayList<>();
                        lastSeen.add(jUser.getPicPath());
                        lastSeen.add(homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().get(0));
                        lastSeen.add(homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).getLastSeenProfilePics().get(1));
                        homeDisplayModelArrayList.get(mainPos).getDataForum().get(pos).setLastSeenProfilePics(lastSeen);
                    }
                }

                favoritesAdapter.notifyDataSetChanged();
            } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                homeDisplayModelArrayList.clear();
                getFavoritesList();
                favoritesAdapter.notifyDataSetChanged();
            }


        }catch (Exception e){
            showLog("",e.toString());
        }
    }

    /**
     * A linear scan by equals. A null val never matches, since equals(null) is false.
     */
    boolean contains(ArrayList<String> ary, String val) {
        for (String a : ary) {
            if (a.equals(val)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the favourites when a moment is deleted elsewhere. It is registered in initView and
     * removed in onDestroy.
     */
    private BroadcastReceiver brRefreshHomeAPI = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload runs 100 ms later on a Handler tied to the receiving thread. It follows
            // the same clear-then-fetch order as the result handlers.
            new Handler().postDelayed(() -> {
                homeDisplayModelArrayList.clear();
                getFavoritesList();
                favoritesAdapter.notifyDataSetChanged();
            }, 100);
        }
    };

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy, so no refresh is posted for a destroyed
        // screen.
        LocalBroadcastManager.getInstance(FavoritesActivity.this).unregisterReceiver(brRefreshHomeAPI);
        super.onDestroy();
    }

    /**
     * Left empty, so a failed request shows no message and the list keeps whatever it held.
     */
    @Override
    public void showErrorMessage(String onFailure) {

    }
}
