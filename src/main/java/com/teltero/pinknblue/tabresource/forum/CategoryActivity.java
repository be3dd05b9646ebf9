/*
 * Shows the forum categories for the app's default child as a list, and lets the user open a
 * category, follow it, share it or start a new forum. onCreateView builds the list and the dialogs
 * in initView, then getDataFromServer sends a GET request. BaseFragment hands each reply to
 * onFragmentApiSuccess, which uses the apiType string to fill the shared data list or mark a row
 * as followed. Adapter callbacks pass back row positions: follow sends a POST, share asks for
 * storage permission, downloads the category file from S3 and opens a share dialog, and opening a
 * category waits for updated counts in onActivityResult under request code 2000.
 */
package com.teltero.pinknblue.tabresource.forum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.fragment.BaseFragment;
import com.teltero.pinknblue.fragment.FragmentBaseListener;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;
import com.teltero.pinknblue.tabresource.forum.category.CategoryAdapter;
import com.teltero.pinknblue.tabresource.forum.category.CategoryItemType;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryActivity extends BaseFragment implements CategoryAdapter.CategoryCallback, FragmentBaseListener {

    /**
     * The list the adapter reads from, holding category rows with separator rows between them. It
     * is only changed in place with clear and addAll, so the adapter's reference stays valid.
     * Adapter positions index straight into this list.
     */
    private ArrayList<ForumCategoryModel> data;
    private CategoryAdapter adapter;
    private JUser jUser;

    /**
     * Row whose share is in progress; -1 means no share has been chosen, and
     * shareMomentItemAfterPermission returns early in that case.
     */
    int shareForumPos = -1;
    ArrayList<TableChildModel> listChild = new ArrayList<>();
    String shareUrl = "";

    private AlertDialog adError;
    private JSimpleBuilderYesNo builderError;
    private boolean isForBack;
    private RelativeLayout llCamera;
    private Activity activity;
    /**
     * Row opened from onCategoryClicked, kept so onActivityResult writes the returned counts back
     * into that same row.
     */
    private int callBackUpdatePosition;
    String forumId;

    /**
     * Saves isForBack in the fragment arguments, and initView reads it back. Passing true hides
     * the back button, the header and the toolbar.
     */
    public static CategoryActivity getInstance(boolean isForBack) {
        CategoryActivity cart = new CategoryActivity();
        Bundle args = new Bundle();
        args.putBoolean("isForBack", isForBack);
        cart.setArguments(args);
        return cart;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.activity_category, container, false);
        activity = getActivity();
        setOnFragmentListener(this);
        jUser = JUser.getInstance(activity);
        initView(view);
        getDataFromServer();
        return view;
    }

    private void initView(View view) {
        // getArguments is only filled when the fragment was made through getInstance.
        isForBack = getArguments().getBoolean("isForBack");
        ImageButton ibBack = (ImageButton) view.findViewById(R.id.ibBack);
        TextView txtHeader = (TextView) view.findViewById(R.id.txtHeader);
        LinearLayout llMainToolBar = (LinearLayout) view.findViewById(R.id.llMainToolBar);
        if (isForBack) {
            ibBack.setVisibility(View.GONE);
            txtHeader.setVisibility(View.GONE);
            llMainToolBar.setVisibility(View.GONE);
        }
        // Back closes the whole host activity, not just this fragment.
        ibBack.setOnClickListener(v -> activity.finish());
        data = new ArrayList<>();

        // The adapter gets this fragment as its CategoryCallback, so row clicks come back to
        // onCategoryClicked, onFollowClicked and onShareClicked.
        adapter = new CategoryAdapter(data, activity, this);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // One click listener serves every button of the dialog and branches on the clicked view
        // id. Yes opens the child profile editor for the default child only when that child is a
        // dummy profile. No and close just dismiss the dialog.
        builderError = new JSimpleBuilderYesNo(activity, view1 -> {
            switch (view1.getId()) {
                case R.id.btnYes:
                    adError.dismiss();

                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(activity, CreateNewChildProfileActivity.class);
                        intent.putExtra("is_for_edit", true);
                        intent.putExtra("position", jUser.getSelectedChildPosition());
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivityForResult(intent, 18);
                        activity.finish();
                    }
                    break;
                case R.id.btnNo:
                case R.id.llClose:
                    adError.dismiss();
                    break;
            }
        });
        adError = builderError.create();
        adError.setCancelable(false);
        // A fully transparent background lets the dialog's own layout draw its shape.
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        llCamera = (RelativeLayout) view.findViewById(R.id.llCamera);

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no default child the click does nothing. With a dummy child the user sees
                // the prompt to create a profile, and only a real child opens the create-forum
                // screen.
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the Forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else {
                        startActivity(new Intent(activity, CreateForumActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCategoryClicked(int callBackUpdatePosition) {
        // Position -1 and an empty or null list are ignored. The position counts separator rows
        // too, so it is a row in data, not an index among categories.
        if (data != null && data.size() > 0 && callBackUpdatePosition != -1) {
            this.callBackUpdatePosition = callBackUpdatePosition;
            Intent intent = new Intent(activity, ForumListActivity.class);
            intent.putExtra("category", data.get(callBackUpdatePosition).getName());
            intent.putExtra("category_id", data.get(callBackUpdatePosition).getId());
            // Counts are stored as strings, so they are parsed back to int for the extras. A null
            // count is sent as 0, and a non-numeric string makes parseInt throw
            // NumberFormatException.
            if (data.get(callBackUpdatePosition).getViewCount() != null) {
                intent.putExtra("view_count", Integer.parseInt(data.get(callBackUpdatePosition).getViewCount()));
            } else {
                intent.putExtra("view_count", 0);
            }
            if (data.get(callBackUpdatePosition).getLikeCont() != null) {
                intent.putExtra("like_count", Integer.parseInt(data.get(callBackUpdatePosition).getLikeCont()));
            } else {
                intent.putExtra("like_count", 0);
            }

            // Request code 2000 is the one onActivityResult checks before it reads the returned
            // view and like counts.
            startActivityForResult(intent, 2000);
        }
    }

    @Override
    public void onFollowClicked(int updatePos) {
        // Uses the same guard as onCategoryClicked and passes the row position on so the reply can
        // update that row.
        if (data != null && data.size() > 0 && updatePos != -1) {
            followForum(updatePos);
        }
    }

    @Override
    public void onShareClicked(int position) {
        // Records which row is being shared before the permission check. The allow callback,
        // onReadWriteStoragePermissionAllowShare, then continues with
        // shareMomentItemAfterPermission.
        shareUrl = "https://forum-links.example/f/" + data.get(position).getId();
        shareForumPos = position;
        forumId = data.get(position).getForumsId();
        checkReadWriteStoragePermissionForShare("GALLERY");
    }

    public void shareMomentItemAfterPermission() {
        ForumCategoryModel momentsModel = null;
        if (shareForumPos < 0) {
            return;
        }
        momentsModel = data.get(shareForumPos);
        // Only the first two slash-separated parts of the stored url are used, and only the second
        // is URL-encoded. For example "dir/my pic.jpg" becomes "dir/my+pic.jpg", because
        // URLEncoder turns a space into a plus. A url with no slash makes separated[1] throw
        // ArrayIndexOutOfBoundsException, which the surrounding catch prints.
        String[] separated = momentsModel.getUrl().split("/");
        String fileName = separated[1];

        try {
            String encodefileName = URLEncoder.encode(fileName, "utf-8");
            String fileName2 = separated[0] + "/" + encodefileName;
            setFileToDownload(fileName2, momentsModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFileToDownload(String fileName, final ForumCategoryModel momentsModel) {
        try {
            // The progress indicator stays up until the listener sees COMPLETED or onError is
            // called.
            showProgress(false, true, true);
            // The local target keeps the same relative key, under the folder path that
            // Utils.makeNewDirectoryReturnFile returns.
            File file = new File(Utils.makeNewDirectoryReturnFile("/PinknBlu/Moments") + "/" + fileName);
            URLEncoder.encode(fileName, "utf-8");
            // Builds a TransferUtility with the app's S3 client and downloads the object stored
            // under that key from the app bucket into the local file. The listener gets its
            // progress on later callbacks.
            TransferUtility transferUtility = TransferUtility.builder().context(activity).s3Client(Utils.getAmazonS3Client()).build();
            TransferObserver transferObserver = transferUtility.download(Utils.getBucketName(), fileName, file);
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Compares the enum names as strings, which has the same effect as checking
                    // state == COMPLETED.
                    if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                        dismissProgress(false);

                        // The link is rebuilt from the current value of shareForumPos, not from
                        // the momentsModel passed in.
                        String shareUrl = "https://forum-links.example/f/" + data.get(shareForumPos).getId();
                        String msg = "Please click on link to read Forum\n" + shareUrl;
                        // Reuses the share dialog held by the home activity when one exists, and
                        // otherwise makes a new one. It is shown with the file key, a message
                        // built from the category name and link, and the FORUM share type.
                        ShareDialogFragment sdf = (NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null) ? NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() : new ShareDialogFragment();
                        sdf.show(getActivity().getSupportFragmentManager(), null, fileName, JUtils.getMomentSharingTemplate2(momentsModel.getName(), msg, ""), ShareType.FORUM, "");
                    } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    dismissProgress(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentApiSuccess(@Nullable String result, String apiType, Disposable disposable, CommonValueModel commonModel) {
        // The subscription is disposed first, on every reply, before the result is read.
        disposable.dispose();
        switch (apiType) {
            case "getCategoriesForForum/{child_id}":
                RfForumCategory model = APIClient.getGsonAsConvert().fromJson(result, RfForumCategory.class);
                // This local list hides the field, so the field is always written as this.data.
                ArrayList<ForumCategoryModel> data = getForumCategoryListW(model);
                this.data.clear();
                // insert a separator row between consecutive categories
                ArrayList<ForumCategoryModel> temp = new ArrayList<>();
                // Adds a separator row after every category except the last. Three categories A,
                // B, C give five rows A, HR, B, HR, C. One category gives one row, and none leaves
                // the list empty.
                for (int i = 0; i < data.size(); i++) {
                    temp.add(data.get(i));
                    if (i < (data.size() - 1)) {
                        temp.add(new ForumCategoryModel(CategoryItemType.TYPE_HR));
                    }
                }

                this.data.addAll(temp);
                adapter.notifyDataSetChanged();
                break;
            case "userForums":
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only success true marks the row stored in commonModel.position as
                        // followed. Any other reply leaves the row unchanged, and parse errors are
                        // only printed.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            this.data.get(commonModel.position).setFollowCategory(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reads the "link" field of the reply and offers it as plain text through the system
            // share chooser.
            case "/sharing/id/{id}/type/{type}}":
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, jsonObject.getString("link"));
                        startActivity(Intent.createChooser(sharingIntent, "Share text via"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

        }

    }


    @Override
    public void onFragmentApiFailure(@Nullable String result, String apiType, Disposable disposable) {
        // A failed call only releases its subscription; the user sees no message and the list
        // keeps what it had.
        disposable.dispose();
    }

    private void followForum(int position) {
        PostRequestModel request = new PostRequestModel();
        request.auth = JUser.getInstance(activity).getHeader();
        // The category id goes in categoryForumCommentId, with status "follow" and type
        // "category". The default child's string id is parsed to an int for childIdInt.
        request.categoryForumCommentId = data.get(position).getId();
        request.status = "follow";
        request.type = "category";
        request.childIdInt = Integer.parseInt(App.getDefaultChild().getChildId());
        CommonValueModel commonModel = new CommonValueModel();
        // The row position travels with the request in commonModel so that the "userForums"
        // success case knows which row to mark.
        commonModel.position = position;
        postApiCall(activity, "userForums", request, commonModel);
    }


    /**
     * Turns each server item into a TYPE_ITEM row in the same order. The numeric counts and the
     * forum id become strings by joining them with an empty string, so the view and like counts
     * can be parsed back in onCategoryClicked.
     */
    private ArrayList<ForumCategoryModel> getForumCategoryListW(RfForumCategory model) {
        ArrayList<ForumCategoryModel> tempData = new ArrayList<>();
        List<RfForumCategory.Datum> tempList = model.getForumCategory();
        for (RfForumCategory.Datum datum : tempList) {
            ForumCategoryModel temp = new ForumCategoryModel
                    (datum.getCategoryId(),
                            datum.getImageUrl(),
                            datum.getCategoryName(),
                            datum.getNoOfLikes() + "",
                            datum.getNoOfViews() + "",
                            datum.getNoOfForums() + "",
                            datum.getDate(),
                            datum.getIsFollowCategory(),
                            datum.getLastComment(),
                            datum.getUserName(),
                            datum.getForumId() + "");
            temp.setType(CategoryItemType.TYPE_ITEM);

            tempData.add(temp);
        }
        return tempData;
    }

    private void getDataFromServer() {
        GetRequestModel request = new GetRequestModel();
        request.auth = JUser.getInstance(activity).getHeader();
        // Without a default child or its id, no request is sent, a toast is shown and the list
        // stays empty.
        if (App.getDefaultChild() != null && App.getDefaultChild().getChildId() != null) {
            request.childId = App.getDefaultChild().getChildId();

            getApiCall(activity, "getCategoriesForForum/{child_id}", request, null);
        } else {
            Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    public String getChildListFronDB() {

        // Loads every TableChildModel row through ActiveAndroid and replaces the contents of
        // listChild. It returns the first child's id, or null when the table is empty.
        List<TableChildModel> modelList = new Select().from(TableChildModel.class).execute();
        listChild.clear();
        listChild.addAll(modelList);
        if (listChild.size() > 0) {
            return listChild.get(0).childId;
        }

        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initializeActivity() {
        try {
            // Fills the activity field only when it is null, and swallows any exception so the
            // field keeps its old value.
            if (activity == null) {
                activity = getActivity();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers the forum-list screen started with code 2000 that returned RESULT_OK and an
        // intent. Counts missing from that intent default to 0.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                initializeActivity();
                int view_count = data.getIntExtra("view_count", 0);
                int like_count = data.getIntExtra("like_count", 0);
                // Writes the returned counts as strings into the row saved by onCategoryClicked,
                // then redraws the whole list.
                if (this.data != null && this.data.size() > 0 && callBackUpdatePosition != -1) {
                    this.data.get(callBackUpdatePosition).setViewCount(view_count + "");
                    this.data.get(callBackUpdatePosition).setLikeCont(like_count + "");
                    adapter.notifyDataSetChanged();
                }

            }


        }
    }

    @Override
    public void onReadWriteStoragePermissionAllowShare(String permisionTyp) {
        // Storage permission was granted, so the share started in onShareClicked goes on to the
        // download step.
        shareMomentItemAfterPermission();
    }

    @Override
    public void onReadWriteStoragePermissionDenyShare(String permisionTyp) {
        // If the system would show a rationale for storage or camera, an explanation dialog offers
        // the request again under the "GALLERY" type. Otherwise the user is only told to grant the
        // permissions in Settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            showAlertDialogDeny(getString(R.string.str_read_contact_permission_text), "GALLERY");
        } else {
            Toast.makeText(activity, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * The remaining FragmentBaseListener callbacks are not used by this screen, so they are left
     * empty.
     */
    @Override
    public void onLocationPermissionAllow() {

    }

    @Override
    public void onLocationPermissionDeny() {

    }

    @Override
    public void onCallPermissionAllow() {

    }

    @Override
    public void onCallPermissionDeny() {

    }

    @Override
    public void onReadContactPermissionAllow() {

    }

    @Override
    public void onReadContactPermissionDeny() {

    }

    @Override
    public void onReadWriteStoragePermissionAllow(String permsionType) {

    }

    @Override
    public void onReadWriteStoragePermissionDeny(String permisionTyp) {

    }

    @Override
    public void onShareImageUri(Uri chooserImageUri) {

    }


}
