/*
 * Shows the server's list of forum categories for the default child and lets the user open a
 * category's forum list, follow a category, share a category or start a new forum. onCreate builds
 * the dialogs, binds the shared data list to the adapter and sends the category request. onSuccess
 * then refills that list in place with divider rows between items and refreshes the adapter.
 * Following sends a POST whose CommonValueModel carries the row index, so the reply can mark that
 * row. Sharing runs a storage permission check, then an S3 download of the category image, and
 * shows the share dialog only once the transfer completes.
 */
package com.teltero.pinknblue.tabresource.forum;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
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

/**
 * Adapter rows report taps through CategoryCallback with their index in data. That list mixes
 * category items and divider entries, so every index handed back here refers to that mixed list.
 */
public class ForumCategoryActivity extends BaseActivity implements CategoryAdapter.CategoryCallback {

    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup = null;
    private CategoryAdapter adapter;

    /**
     * This is the same list instance given to CategoryAdapter in initView. It must be cleared and
     * refilled, never reassigned, or the adapter would keep rendering the old list.
     */
    private ArrayList<ForumCategoryModel> data;

    /**
     * Set in onCategoryClicked, so onActivityResult knows which row's view and like counts to
     * overwrite when the forum list screen returns.
     */
    private int callBackUpdatePosition;
    private ImageView llCamera;
    private AlertDialog adError;
    private JSimpleBuilderYesNo builderError;
    /**
     * Read from the launching intent. When true, the back button, header and toolbar are hidden.
     */
    private boolean isForBack;
    private JUser jUser;
    /**
     * Row chosen for sharing. While it is negative, shareMomentItemAfterPermission does nothing,
     * so the permission callback alone cannot start a download.
     */
    int shareForumPos = -1;
    String forumId;
    ArrayList<TableChildModel> listChild = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "FORUM_CATEGORY_SCREEN", true);
        setContentView(R.layout.activity_category);
        jUser = JUser.getInstance(this);
        createSignUpDialog();
        initView();
        // Runs after initView so that data and adapter exist before onSuccess fills them.
        getDataFromServer();
    }

    private void initView() {

        isForBack = getIntent().getBooleanExtra("isForBack", false);

        ImageButton ibBack = (ImageButton) findViewById(R.id.ibBack);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        LinearLayout llMainToolBar = (LinearLayout) findViewById(R.id.llMainToolBar);

        if (isForBack) {
            ibBack.setVisibility(View.GONE);
            txtHeader.setVisibility(View.GONE);
            llMainToolBar.setVisibility(View.GONE);
        }

        ibBack.setOnClickListener(v -> {
            finish();
        });
        // The adapter receives this list and this activity as its callback, so later changes to
        // data appear after notifyDataSetChanged.
        data = new ArrayList<>();
        adapter = new CategoryAdapter(data, this, this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);


        // Both close buttons only dismiss. Yes opens the child profile editor only when the
        // default child is a dummy, and request code 18 routes its result to onActivityResult.
        builderError = new JSimpleBuilderYesNo(this, v -> {
            switch (v.getId()) {
                case R.id.llClose:
                case R.id.btnNo:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                        intent.putExtra("is_for_edit", true);
                        intent.putExtra("position", jUser.getSelectedChildPosition());
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivityForResult(intent, 18);
                    }
                    break;

            }
        });
        adError = builderError.create();
        // Not cancelable, so only the dialog's own buttons close it. The transparent window
        // background lets the custom layout's shape show.
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        llCamera = (ImageView) findViewById(R.id.llCamera);
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when there is no default child. A dummy child gets the
                // create-profile prompt, profile status 7 gets the sign-up dialog, and any other
                // case opens CreateForumActivity.
                if (App.getDefaultChild() != null) {
                    if (App.getDefaultChild().isDummy()) {
                        builderError.setErrorMessage("You don't have a valid kid's profile to create the Forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                        adError.show();
                    } else if (7 == jUser.getProfileStatus()) {
                        showSignUpDialog();
                    } else {
                        Intent intent = new Intent(ForumCategoryActivity.this, CreateForumActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Empty data or index -1 is ignored. Counts are stored as strings and parsed to ints for the
     * extras, with null treated as 0; for example, a view count of "12" is sent as 12. A
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void onCategoryClicked(int index) {
        if (data != null && data.size() > 0) {
            if (index != -1) {
                callBackUpdatePosition = index;
                Intent intent = new Intent(this, ForumListActivity.class);
                intent.putExtra("category", data.get(index).getName());
                intent.putExtra("category_id", data.get(index).getId());
                if (data.get(index).getViewCount() != null) {
                    intent.putExtra("view_count", Integer.parseInt(data.get(index).getViewCount()));
                } else {
                    intent.putExtra("view_count", 0);
                }
                if (data.get(index).getLikeCont() != null) {
                    intent.putExtra("like_count", Integer.parseInt(data.get(index).getLikeCont()));
                } else {
                    intent.putExtra("like_count", 0);
                }

                // Request code 2000 makes onActivityResult either write back the returned counts
                // or forward a child-creation result.
                startActivityForResult(intent, 2000);
            }
        }
    }

    @Override
    public void onFollowClicked(int index) {
        // Profile status 7 gets the sign-up dialog instead of a follow request; otherwise a valid
        // index starts followForum.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            if (data != null && data.size() > 0) {
                if (index != -1) {
                    followForum(index);
                }
            }
        }
    }
    String shareUrl = "";
    @Override
    public void onShareClicked(int pos) {
        // The link is built from the category id; the forum id of the row is kept alongside the
        // remembered position.
        shareUrl = "https://forum-share.example/f/"+data.get(pos).getId();
        shareForumPos = pos;
        forumId = data.get(pos).getForumsId();
        // The download only continues once the base class reports the permission as allowed,
        // through readWriteStoragePermissionAllow.
        checkReadWriteStoragePermissionForShare("GALLERY");
    }

    /**
     * Keeps the first two '/' segments of the image URL and URL-encodes the second. For example,
     * "forum/my pic.jpg" becomes "forum/my+pic.jpg", because URLEncoder turns a space into '+'.
     * Any later segments are dropped.
     */
    public void shareMomentItemAfterPermission() {

        if (shareForumPos < 0)
            return;
        ForumCategoryModel model = data.get(shareForumPos);
        String url = model.getUrl();
        String[] splitIntoArray = url.split("/");
        String fileName = (splitIntoArray[1]);
        try {
            String encodedIntoUtf = URLEncoder.encode(fileName, "utf-8");
            StringBuilder sb = new StringBuilder();
            sb.append(splitIntoArray[0]);
            sb.append("/");
            sb.append(encodedIntoUtf);
            setFileToDownload(sb.toString(),model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The encoded key is used both as the S3 object key in the configured bucket and as the
     * relative path under the Moments directory. The progress shown here is dismissed on
     * completion or on error.
     */
    private void setFileToDownload(String fileName,ForumCategoryModel model) {
        try {
            showProgress(false, true, true);
            File createdFile = new File(Utils.makeNewDirectoryReturnFile("/PinknBlu/Moments") + "/" + fileName);
            URLEncoder.encode(fileName, "utf-8");
            TransferUtility mTransferUtility = TransferUtility.builder()
                    .context(this)
                    .s3Client(Utils.getAmazonS3Client())
                    .build();
            TransferObserver binding = mTransferUtility.download(Utils.getBucketName(), fileName, createdFile);
            binding.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int i, TransferState state) {

                    // Matches the reported state by name. Only COMPLETED goes on to share; other
                    // states leave the progress visible.
                    if (TextUtils.equals(TransferState.COMPLETED.name(), state.toString())) {
                        dismissProgress(false);

                        String shareText = "https://forum-share.example/f/"+data.get(shareForumPos).getId();
                        String des = "";
                        des = "Please click on link to read Forum\n"+ shareText;
                        ShareDialogFragment shareDialogFragment;
                        // Reuses the home activity's share fragment when one exists; otherwise a
                        // new fragment is created.
                        if(NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null){
                            shareDialogFragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() ;
                        }else{
                            shareDialogFragment = new ShareDialogFragment();
                        }

                        String mediaUrl = fileName;
                        // For profile status 7, the share title is prefixed with the default
                        // child's name and relationship type; otherwise it is just the category
                        // name.
                        if (7 == jUser.getProfileStatus()) {
                            shareDialogFragment.show(getSupportFragmentManager(), null, mediaUrl,
                                    JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + model.getName(), des, ""),
                                    ShareType.FORUM, "");

                        } else {
                            shareDialogFragment.show(getSupportFragmentManager(), null, mediaUrl,
                                    JUtils.getMomentSharingTemplate2(model.getName(), des, ""),
                                    ShareType.FORUM, "");
                        }


                    } else if (TextUtils.equals(TransferState.FAILED.name(), state.toString())) {
                    }
                }

                @Override
                public void onProgressChanged(int i, long l, long l1) {
                }

                // A transfer error only hides the progress; no share dialog is shown.
                @Override
                public void onError(int i, Exception e) {
                    dismissProgress(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSuccess(String json, String apiName, Disposable disposable, CommonValueModel cvm) {
        // Each reply disposes its subscription before it is handled, whatever the API name.
        disposable.dispose();
        switch (apiName) {
            // Reads the "link" field from the reply and offers it through the system chooser as
            // plain text. A parse failure is caught and only logged.
            case "/sharing/id/{id}/type/{type}}":
                if(json != null){
                    try {
                        JSONObject jObj = new JSONObject(json);
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

// Adds the subject of the share action to the intent
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing");
// Adds the message of the share action to the intent
                        intent.putExtra(Intent.EXTRA_TEXT, jObj.getString("link"));
                        startActivity(Intent.createChooser(intent, "Share text via"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "getCategoriesForForum/{child_id}":
                // Gson parses the reply and getForumCategoryListW converts it. For example,
                // categories A, B and C become the five rows A, divider, B, divider, C.
                RfForumCategory rfForumCategory = APIClient.getGsonAsConvert().fromJson(json, RfForumCategory.class);
                ArrayList<ForumCategoryModel> _data = getForumCategoryListW(rfForumCategory);
                data.clear();
                ArrayList<ForumCategoryModel> _dataTemp = new ArrayList<>();
                // Insert a divider item between consecutive categories
                for (int i =0;i < _data.size();i++){
                    _dataTemp.add(_data.get(i));
                    // This guard stops a trailing divider after the last category, so an empty
                    // reply leaves data empty and a single category adds no divider.
                    if(i < _data.size()-1){
                        _dataTemp.add(new ForumCategoryModel(CategoryItemType.TYPE_HR));
                    }
                }
                data.addAll(_dataTemp);
                adapter.notifyDataSetChanged();
                break;

            // cvm.position is the index followForum stored, so the row that was tapped is marked
            // as followed, and only when "success" is true.
            case "userForums":
                try {
                    if (json != null) {
                        JSONObject jObj = new JSONObject(json);
                        if(jObj.getBoolean("success")){
                            data.get(cvm.position).setFollowCategory(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * A failed call only disposes its subscription; the list and dialogs stay unchanged.
     */
    @Override
    protected void onFailure(String json, String apiName, Disposable disposable, CommonValueModel cvm) {
        disposable.dispose();

    }

    /**
     * Builds a follow request for the category at index. The default child id is parsed to int, so
     * a non-numeric id throws. The index travels in the CommonValueModel so onSuccess can update
     * the same row.
     */
    private void followForum(int index) {

        PostRequestModel reqM = new PostRequestModel();
        reqM.auth = JUser.getInstance(this).getHeader();
        reqM.categoryForumCommentId = data.get(index).getId();
        reqM.status = "follow";
        reqM.type = "category";
        reqM.childIdInt = Integer.parseInt(App.getDefaultChild().getChildId());

        CommonValueModel cvm = new CommonValueModel();
        cvm.position = index;
        postApiCall(this, "userForums", reqM, cvm);
    }

    /**
     * Maps each category from the reply to a row of type TYPE_ITEM. Numeric likes, views and forum
     * counts become strings by concatenation with "".
     */
    private ArrayList<ForumCategoryModel> getForumCategoryListW(RfForumCategory rfForumCategory) {
        ArrayList<ForumCategoryModel> finalList = new ArrayList<>();
        for (RfForumCategory.Datum lm : rfForumCategory.getForumCategory()) {
            ForumCategoryModel videoModel = new ForumCategoryModel(lm.getCategoryId(), lm.getImageUrl(), lm.getCategoryName(), ""+lm.getNoOfLikes(), ""+lm.getNoOfViews(), ""+lm.getNoOfForums(), lm.getDate(), lm.getIsFollowCategory(), lm.getLastComment(), lm.getUserName(),""+lm.getForumId());
            videoModel.setType(CategoryItemType.TYPE_ITEM);
            finalList.add(videoModel);
        }
        return finalList;
    }

    /**
     * Sends the request only when a default child with an id exists; otherwise it shows a toast
     * and the list stays empty.
     */
    private void getDataFromServer() {
        GetRequestModel req_m = new GetRequestModel();
        req_m.auth = JUser.getInstance(this).getHeader();
        if(App.getDefaultChild()!= null && App.getDefaultChild().getChildId() != null) {
            req_m.childId = App.getDefaultChild().getChildId();
            getApiCall(this, "getCategoriesForForum/{child_id}", req_m, null);
        }else{
            Toast.makeText(this, "Some thing went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads every TableChildModel row through ActiveAndroid, replaces listChild with them and
     * returns the first row's child id, or null when the table is empty.
     */
    public String getChildListFronDB() {
        List<TableChildModel> tempList = new Select().from(TableChildModel.class).execute();
        listChild.clear();
        listChild.addAll(tempList);
        if (listChild.size() > 0) {
            return listChild.get(0).childId;
        }
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Results with other request codes, or without RESULT_OK, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == 2000 && resultCode == RESULT_OK) {

            if (result != null) {
                // When the forum list screen reports a child creation, its position and child id
                // are passed on to this activity's caller and this screen closes.
                if (result.getBooleanExtra("is_from_create_child", false)) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("position", result.getIntExtra("position", 0));
                    returnIntent.putExtra("child_id", result.getStringExtra("child_id"));
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    // Otherwise the returned counts overwrite the row opened in onCategoryClicked,
                    // with 0 when an extra is missing.
                    int viewCount = result.getIntExtra("view_count", 0);
                    int likeCount = result.getIntExtra("like_count", 0);

                    if (data != null && data.size() > 0) {
                        if (callBackUpdatePosition != -1) {
                            data.get(callBackUpdatePosition).setViewCount("" + viewCount);
                            data.get(callBackUpdatePosition).setLikeCont("" + likeCount);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }else if(requestCode == 18 && resultCode == RESULT_OK){
            Intent returnIntent = new Intent();
            returnIntent.putExtra("position", result.getIntExtra("position", 0));
            returnIntent.putExtra("child_id", result.getStringExtra("child_id"));
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }


    @Override
    public void readWriteStoragePermissionDeny(String videoOri) {
        // If a rationale can be shown for any of the three permissions, an explanation dialog is
        // shown. Otherwise a toast points the user to the system settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
            return;
        }else{
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Permission granted, so the pending share at shareForumPos continues to the download.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String videoOri) {
            shareMomentItemAfterPermission();
    }

    private void createSignUpDialog() {
        // Every handled button only dismisses the sign-up dialog; no further action is taken here.
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, v -> {
            switch (v.getId()) {
                case R.id.llClose:
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;

            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        // Like the error dialog, it closes only through its buttons and uses a transparent window
        // background.
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
