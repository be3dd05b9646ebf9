/*
 * Shows the user's favourite moments and lets the user open, unfavourite, comment on and share
 * each one. getFavMoments asks the presenter for the first page only, and onMomentDetailsSuccess
 * appends the result to momentModelArrayList, which the adapter renders. Screens opened from a row
 * use request codes 0 and 2, and onActivityResult patches or removes the affected row from what
 * they return; code 3001 instead clears the list and reloads it. A like tap goes through the
 * presenter and removes the row on success. Sharing downloads the moment's first image from S3
 * before opening the share dialog.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.favoritesdetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.teltero.pinknblue.homenewui.activity.favorite.adapters.favoritesseeall.FavoritesMomentSeeAllAdapter;
import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.DisplayFavoritesMomentModel;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.presenter.favoritesseeall.FavoritesMomentContract;
import com.teltero.pinknblue.presenter.favoritesseeall.FavoritesMomentPresenterImpl;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;
import com.teltero.pinknblue.tabhome.activity.MomentCommentActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

public class FavoritesMomentSeeAllActivity extends BaseActivity implements FavoritesMomentSeeAllAdapter.OnMomentItemClickListener, FavoritesMomentContract.FavoritesMomentView {

    FavoritesMomentPresenterImpl favoritesMomentPresenter;
    TextView titleTxt;
    private FavoritesMomentSeeAllAdapter adapter;
    int[] momentType = new int[]{0, 1, 2, 3};


    /**
     * Request code that triggers a full reload in onActivityResult.
     */
    private int REQUEST_MOMENT_FAVOURITE_CALL_BACK = 3001;

    /**
     * Rows rendered by the adapter. They are appended on load, removed after an unfavourite or
     * delete, and patched after returning from other screens.
     */
    ArrayList<DisplayFavoritesMomentModel> momentModelArrayList = new ArrayList<>();

    String shareUrl = "";
    /**
     * Row chosen for sharing; -1 means none.
     */
    int shareMomentPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_fav_de);

        favoritesMomentPresenter = new FavoritesMomentPresenterImpl(FavoritesMomentSeeAllActivity.this, this);
        getFavMoments();
    }

    @Override
    public void initView() {
        findViewById(R.id.backIconImg).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();

        });
        titleTxt = findViewById(R.id.titleTxt);

        adapter = new FavoritesMomentSeeAllAdapter(this, momentModelArrayList, this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void getBundle() {

    }

    @Override
    public void onMomentDetailsSuccess(ArrayList<DisplayFavoritesMomentModel> arrayList) {

        // Items are appended, not replaced, so a reload must clear the list first, as the 3001
        // branch of onActivityResult does.
        momentModelArrayList.addAll(arrayList);
        adapter.notifyDataSetChanged();
        // The title shows the current row count between two string resources.
        titleTxt.setText(getResources().getString(R.string.favourite_moment) + momentModelArrayList.size() + getResources().getString(R.string.closed_bracket));
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onUnFavoritesMomentSuccess(CommonValueModel commonValueModel) {

        if (momentModelArrayList != null) {
            // Removes the row at the position sent by setMomentLikeUnLike, so the list must not
            // have shifted since that request was made.
            momentModelArrayList.remove(commonValueModel.position);
            titleTxt.setText(getResources().getString(R.string.favourite_moment) + momentModelArrayList.size() + getResources().getString(R.string.closed_bracket));
            adapter.notifyDataSetChanged();
        }

        // Receivers registered through LocalBroadcastManager for the broadcast_moment_delete
        // action get this intent.
        Intent intent = new Intent("broadcast_moment_delete");
        LocalBroadcastManager.getInstance(FavoritesMomentSeeAllActivity.this).sendBroadcast(intent);

    }


    @Override
    public void showErrorMessage(String message) {

    }


    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }

    private void getFavMoments() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.page = 0;//means return page first page data
        // Only the first page is ever requested from this screen.
        favoritesMomentPresenter.callGetFavoritesMomentApi(this, "v1/moments/favourite/page/{page}", getRequestModel, null);
    }


    @Override
    public void onMomentItemClick(int position) {

        // The position is sent as a string and the moment itself as Gson JSON; request code 0 is
        // handled in onActivityResult.
        Intent iMomentDetils = new Intent(FavoritesMomentSeeAllActivity.this, MomentViewActivity.class);
        iMomentDetils.putExtra("coming_from", "from_moment");
        iMomentDetils.putExtra("position", "" + position);
        iMomentDetils.putExtra("moment_id", momentModelArrayList.get(position).getMomentId());
        iMomentDetils.putExtra("isForView", true);
        iMomentDetils.putExtra("momentDetailsView", new Gson().toJson(momentModelArrayList.get(position)));
        startActivityForResult(iMomentDetils, 0);

    }

    /**
     * Posts the moment id to the likes endpoint. The position travels in CommonValueModel, which
     * onUnFavoritesMomentSuccess reads back to remove the row.
     */
    private void setMomentLikeUnLike(int position) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.resource_id = momentModelArrayList.get(position).getMomentId() + "";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.position = position;
        commonValueModel.isShowProgress = true;
        favoritesMomentPresenter.callPostUnFavoritesMomentApi(FavoritesMomentSeeAllActivity.this, "v1/moments/likes", postRequestModel, commonValueModel);
    }

    @Override
    public void onMomentLikeClick(int position) {
        setMomentLikeUnLike(position);
    }

    @Override
    public void onMomentCommentClick(int position) {
        // An empty list ends here. The position is sent as an int, which matches getIntExtra in
        // the request-code-2 branch.
        if (momentModelArrayList == null || momentModelArrayList.size() <= 0)
            return;
        Intent iMomentDetails = new Intent(FavoritesMomentSeeAllActivity.this, MomentCommentActivity.class);
        iMomentDetails.putExtra("resource_id", momentModelArrayList.get(position).getMomentId());
        iMomentDetails.putExtra("position", position);
        startActivityForResult(iMomentDetails, 2);
    }

    @Override
    public void onMomentShareClick(int position) {
        shareMomentPos = position;
        // Sharing waits for storage permission; the granted path calls
        // shareMomentItemAfterPermission.
        checkReadWriteStoragePermissionForShare("GALLERY");
    }

    @Override
    protected void readWriteStoragePermissionAllow(String from) {
        shareMomentItemAfterPermission();
    }

    /**
     * Shares the row stored in shareMomentPos through its first media item: a video uses its
     * thumbnail path, anything else its own path. The moment must have at least one media item.
     */
    public void shareMomentItemAfterPermission() {
        if (shareMomentPos < 0) return;
        DisplayFavoritesMomentModel dataList = momentModelArrayList.get(shareMomentPos);
        shareUrl = "https://app.example/m/" + dataList.getMomentId();
        MultipleMedia firstMedia = dataList.getMediaArrayList().get(0);
        String name = firstMedia.isVideo() ? firstMedia.getThumbnailPath() : firstMedia.path;
        setFileToDownload(name, dataList);

    }


    private void setFileToDownload(String imageName, DisplayFavoritesMomentModel momentDisplayList) {
        // The local file mirrors the S3 key under the Moments directory.
        File file = new File(Utils.makeNewDirectory("/PinknBlu/Moments") + "/" + imageName);

        showProgress(true, false, false);
        TransferUtility transferUtility = TransferUtility.builder()
                .context(FavoritesMomentSeeAllActivity.this)
                .s3Client(Utils.getAmazonS3Client())
                .build();

        TransferObserver observer = transferUtility.download(
                Utils.getBucketName(),
                imageName,
                file);

        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // On completion a new share dialog is built from the moment's title and
                // description and a link made from its id.
                if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                    dismissProgress(true);
                    String shareUrl = "https://app.example/m/" + momentDisplayList.getMomentId();

                    String tempDescription = "Please Check on link to view moments details\n" + shareUrl;

                    new ShareDialogFragment().show(getSupportFragmentManager(), null, imageName, JUtils.getMomentSharingTemplate2(momentDisplayList.getTitle(), tempDescription, momentDisplayList.getDescription()), ShareType.MOMENT, "");
                }
            }

            @Override
            public void onProgressChanged(int id, long current, long total) {

            }

            @Override
            public void onError(int id, Exception ex) {
                // A failed download only hides the progress indicator.
                dismissProgress(true);
            }

        });

    }


    @Override
    public void onMomentDeleteClick(int position) {

    }

    @Override
    protected void readWriteStoragePermissionDeny(String from) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the comment screen always adds one to the row's comment count; a missing
        // position extra falls back to row 0.
        if (requestCode == 2 && resultCode == RESULT_OK) {//for comment list
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                if (momentModelArrayList != null && momentModelArrayList.get(position) != null) {
                    momentModelArrayList.get(position).setCommentCount(momentModelArrayList.get(position).getCommentCount() + 1);
                    adapter.notifyDataSetChanged();

                }
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {//for moments like/unlike/comment
            if (data != null) {
                // Here the position arrives as a string, as onMomentItemClick sent it. A delete
                // action removes the row outright.
                int position = Integer.parseInt(data.getStringExtra("position"));
                if (TextUtils.equals("delete", data.getStringExtra("moment_action"))) {
                    momentModelArrayList.remove(position);
                } else {
                    boolean isFavourite = data.getBooleanExtra("isFavourite", false);
                    momentModelArrayList.get(position).setFavourite(isFavourite);
                    // The like count is overwritten with the viewCount extra, which defaults to 0.
                    int viewCount = data.getIntExtra("viewCount", 0);
                    momentModelArrayList.get(position).setLikeCount(viewCount);
                    momentModelArrayList.get(position).setLikeCount(viewCount);
                    // If no comment was flagged and the moment is no longer a favourite, the row is
                    // removed from this list.
                    if (data.getBooleanExtra("moment_comment", false)) {
                        momentModelArrayList.get(position).setCommentCount(momentModelArrayList.get(position).getCommentCount() + 1);
                    } else if (!isFavourite) {
                        momentModelArrayList.remove(position);
                    }

                }
                adapter.notifyDataSetChanged();
            }

        }
        else if (requestCode == REQUEST_MOMENT_FAVOURITE_CALL_BACK && resultCode == RESULT_OK) {
            // The list is emptied first because onMomentDetailsSuccess only appends. RESULT_OK is
            // then passed on to this screen's own caller.
            momentModelArrayList.clear();
            getFavMoments();
            setResult(RESULT_OK);
        }

    }
}
