/*
 * Shows the user's favourite forum posts in a paged list, and opens, updates and shares single
 * posts. Pages are fetched through the presenter as the list nears its end, and
 * onFavoritesForumSuccess merges each response into the data list that the adapter renders.
 * Tapping a row first fetches the full forum by id. onForumDetailsSuccess then opens the
 * conversation screen, and onActivityResult patches the tapped row with the counts and viewer info
 * that screen returns. Sharing stores the row's position, category name and image, waits for
 * storage permission, downloads the category image from S3 and then opens the share dialog.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesForumSeeAllAdapter;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.presentation.favorite.forumdetailslist.ForumDetailsListModel;
import com.teltero.pinknblue.presenter.favoritesseeall.FavoritesForumContract;
import com.teltero.pinknblue.presenter.favoritesseeall.FavoritesForumPresenterImpl;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FavoritesForumSeeAllActivity extends BaseActivity implements FavoritesForumSeeAllAdapter.OnForumItemClick, FavoritesForumContract.FavoritesForumView {

    RecyclerView rv;
    /**
     * Rows rendered by the adapter. The first page replaces them, later pages are appended, and a
     * row is patched in place after returning from a conversation.
     */
    ArrayList<ForumDetailsListModel.Data> data = new ArrayList<>();
    FavoritesForumSeeAllAdapter adapter;
    FavoritesForumPresenterImpl favoritesForumPresenter;
    TextView titleTxt;
    LinearLayoutManager linearLayoutManager;
    JUser jUser;
    /**
     * How many rows before the end the next page is requested; see onScrolled.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set while a page request is outstanding so that further scrolling does not fire duplicate
     * requests. Only a successful response clears it.
     */
    boolean itemLoading = false;
    /**
     * Zero-based page number sent to the server; it is incremented before each follow-up request.
     */
    int pageIndex = 0;

    /**
     * Becomes true once any page after the first is requested, which tells onFavoritesForumSuccess
     * to append rather than replace.
     */
    boolean isForPagination;
    String shareUrl = "";
    String categoryName = "";
    String categoryImage = "";
    /**
     * Row chosen for sharing; -1 means none, and then shareMomentItemAfterPermission returns
     * early.
     */
    int shareForumPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_details_list);

        jUser = JUser.getInstance(FavoritesForumSeeAllActivity.this);
        favoritesForumPresenter = new FavoritesForumPresenterImpl(FavoritesForumSeeAllActivity.this, this);

        // callApi dereferences rv and linearLayoutManager, so initView must already have run by
        // this point.
        callApi();
    }

    @Override
    public void initView() {
        findViewById(R.id.backIconImg).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();

        });
        titleTxt = findViewById(R.id.titleTxt);

        rv = findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new FavoritesForumSeeAllAdapter(this, data, this);
        rv.setAdapter(adapter);
    }

    private void callApi() {

        // Attaches the paging listener first and then loads the first page.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // An empty list, as before the first page arrives, must not trigger paging.
                if (totalItemCount == 0) {
                    return;
                }
                // Example: with 20 rows loaded and row 10 the last visible, 20 <= 10 + 10, so page
                // 1 is requested. itemLoading then blocks further requests until that page
                // succeeds.
                if (!itemLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    itemLoading = true;
                    pageIndex = pageIndex + 1;
                    isForPagination = true;
                    getForumFavoriteList();
                }
            }
        });

        getForumFavoriteList();
    }

    @Override
    public void getBundle() {

    }

    @Override
    public void onFavoritesForumSuccess(ForumDetailsListModel model) {
        // The first page replaces the list; later pages are appended to it.
        if (model != null && model.isSuccess()) {
            if (!isForPagination)
                data.clear();

            data.addAll(model.getData());
            // The title shows the running total of loaded rows between two string resources, e.g.
            // 25 after a 20-row page and then a 5-row page.
            titleTxt.setText(getResources().getString(R.string.favourite_forum_posts) +  data.size() + getResources().getString(R.string.closed_bracket));


            itemLoading = false;
        } else {

            // A failed first page empties the list; a failed later page keeps the rows already
            // loaded.
            if (!isForPagination)
                data.clear();

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onForumDetailsSuccess(ForumModelList model, CommonValueModel commonValueModel) {
        // Only the first forum in the response is passed on. The position comes from the
        // CommonValueModel sent by getForumDetailById and is forwarded as a string so that
        // onActivityResult can find the row again.
        List<ForumModelList.Datum> forumDatumList = new ArrayList<>();
        forumDatumList.addAll(model.getForumList());

        Intent iForum = new Intent(FavoritesForumSeeAllActivity.this, ForumConversationActivity.class);
        iForum.putExtra("model_data", (Serializable) forumDatumList.get(0));
        iForum.putExtra("forum_list", "forumList");
        iForum.putExtra("category", forumDatumList.get(0).getCategoryName());
        iForum.putExtra("position", commonValueModel.position + "");
        // Request code 2000 is the one onActivityResult handles.
        startActivityForResult(iForum, 2000);


    }




    /**
     * Requests the page held in pageIndex; the response comes back through
     * onFavoritesForumSuccess.
     */
    private void getForumFavoriteList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.pageIndex = pageIndex + "";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isForPagination = isForPagination;
        favoritesForumPresenter.callGetApi(this, "forumFavourite/page_index/{page_index}", getRequestModel, null);
    }

    public void getForumDetailById(String forum_id, int position) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.forumId = forum_id;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        // The row position travels in CommonValueModel and comes back with the response in
        // onForumDetailsSuccess.
        favoritesForumPresenter.callGetApi(this, "getForumsById/category_id/0/forum_id/{forum_id}", getRequestModel, commonValueModel);
    }

    @Override
    public void showErrorMessage(String message) {

    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void onItemClicked(int position) {
        // The row's id is sent as a string together with its list position.
        getForumDetailById(data.get(position).getId() + "", position);
    }



    @Override
    public void onCommentItemClicked(int position) {

    }


    @Override
    public void onUnFavoritesItemClicked(int position) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The conversation screen returns position and commentCount as strings, so both are
            // parsed here; a missing extra makes parseInt throw.
            int position = Integer.parseInt(data.getStringExtra("position"));
            boolean isFavourite = data.getBooleanExtra("isFavourite", false);
            // Opening the post counts as one more view. The comment count is replaced with the
            // returned value, not incremented.
            this.data.get(position).setView_count(this.data.get(position).getView_count() + 1);

            this.data.get(position).setComment_count(Integer.parseInt(data.getStringExtra("commentCount")));

            // Only a true flag is applied, so an unfavourite result does not clear is_like_forum
            // here.
            if (isFavourite)
                this.data.get(position).setIs_like_forum(1);

            this.data.get(position).setLast_seen_by(jUser.getUserFullName());

            // The current user's picture is put first among the last-seen pictures unless it is
            // already present, and at most three are kept, so [A, B, C] becomes [U, A, B]. A list
            // with more than three entries is left as it is.
            if (!contains((ArrayList) this.data.get(position).getLast_seen_profile_pics(), jUser.getPicPath())) {

                if (this.data.get(position).getLast_seen_profile_pics().size() == 0) {
                    ArrayList<String> picPath = new ArrayList<>();
                    picPath.add(jUser.getPicPath());
                    this.data.get(position).setLast_seen_profile_pics(picPath);

                } else if (this.data.get(position).getLast_seen_profile_pics().size() == 1) {
                    ArrayList<String> picPath = new ArrayList<>();
                    picPath.add(jUser.getPicPath());
                    picPath.add(this.data.get(position).getLast_seen_profile_pics().get(0));
                    this.data.get(position).setLast_seen_profile_pics(picPath);
                } else if (this.data.get(position).getLast_seen_profile_pics().size() == 2) {
                    ArrayList<String> picPath = new ArrayList<>();
                    picPath.add(jUser.getPicPath());
                    picPath.add(this.data.get(position).getLast_seen_profile_pics().get(0));
                    picPath.add(this.data.get(position).getLast_seen_profile_pics().get(1));
                    this.data.get(position).setLast_seen_profile_pics(picPath);
                } else if (this.data.get(position).getLast_seen_profile_pics().size() == 3) {
                    ArrayList<String> picPath = new ArrayList<>();
                    picPath.add(jUser.getPicPath());
                    picPath.add(this.data.get(position).getLast_seen_profile_pics().get(0));
                    picPath.add(this.data.get(position).getLast_seen_profile_pics().get(1));
                    this.data.get(position).setLast_seen_profile_pics(picPath);
                    this.data.get(position).setLast_seen_profile_pics(picPath);
                }


            }


            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Linear equality search. A null entry in names throws, while a null match simply finds
     * nothing.
     */
    boolean contains(ArrayList<String> names, String match) {

        for (String str : names) {
            if (str.equals(match)) {
                return true;
            }
        }
        return false;
    }





    @Override
    protected void readWriteStoragePermissionAllow(String from) {
        // Continues the share started in onShareForumItemClicked, using the stored category image.
        shareMomentItemAfterPermission(categoryImage);
    }



    @Override
    public void onShareForumItemClicked(int position) {
        shareForumPos = position;
        categoryName = data.get(position).getCategoryName();
        categoryImage = data.get(position).getCategoryImage();
        // Sharing waits for storage permission; the granted path continues in
        // readWriteStoragePermissionAllow.
        checkReadWriteStoragePermissionForShare("GALLERY");
    }

    /**
     * Rebuilds the S3 key with its second path segment URL-encoded, e.g. "cat/my pic.jpg" becomes
     * "cat/my+pic.jpg". The path needs at least one "/", and segments after the second are
     * dropped. An empty path does nothing.
     */
    public void shareMomentItemAfterPermission(String picPath) {
        if (shareForumPos < 0) return;
        if (!TextUtils.isEmpty(picPath)) {
            String[] picSplit = picPath.split("/");

            String fileNamePath = picSplit[1];
            try {
                String encodeFileNamePath = URLEncoder.encode(fileNamePath, "utf-8");
                String name = picSplit[0] + "/" + encodeFileNamePath;
                setFileToDownload(name);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    private void setFileToDownload(String imageName) {

        try {

            showProgress(false,true,true);

            // The local target mirrors the S3 key under the app's Moments directory.
            File file = new File(Utils.makeNewDirectoryReturnFile("/PinknBlu/Moments") + "/" + imageName);

            TransferUtility transferUtility = TransferUtility.builder()
                    .context(FavoritesForumSeeAllActivity.this)
                    .s3Client(Utils.getAmazonS3Client())
                    .build();

            // Downloads the object from the configured bucket; the listener below reacts to the
            // transfer's states.
            TransferObserver observer = transferUtility.download(
                    Utils.getBucketName(),
                    imageName,
                    file);

            observer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only the COMPLETED state opens the share dialog, with a link built from the
                    // id of the row at shareForumPos.
                    if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                        dismissProgress(false);


                        String shareUrl = "https://app.example/f/" + data.get(shareForumPos).getId();


                        String tempDescription = "Please click on link to read Forum\n" + shareUrl;


                        // Reuses the home activity's share dialog when that activity and its
                        // dialog exist, and otherwise creates a new one.
                        ShareDialogFragment shareDialogFragment = NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null ?
                                NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() : new ShareDialogFragment();
                        shareDialogFragment.show(getSupportFragmentManager(), null, imageName, JUtils.getMomentSharingTemplate2(categoryName, tempDescription, ""), ShareType.FORUM, "");
                    }
                }

                @Override
                public void onProgressChanged(int id, long current, long total) {
                }

                @Override
                public void onError(int id, Exception ex) {
                    // A failed download only hides the progress indicator.
                    dismissProgress(false);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void readWriteStoragePermissionDeny(String from) {

    }


}
