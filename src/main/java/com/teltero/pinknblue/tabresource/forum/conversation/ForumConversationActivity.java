/*
 * Shows one forum topic with its comments and lets the user post text comments, with or without
 * image and document attachments. The topic comes either from the launching intent or from the
 * static model field. It is rendered as two header rows, and the comment list is then fetched;
 * onSuccess rebuilds the adapter's shared row list from each response. Posting, liking and view
 * counting go through postApiCall, and successful posts and likes trigger a refetch. Picked
 * attachments are queued in alSlideShow and imageKey, uploaded, then sent with the comment text.
 * Leaving the screen returns updated counts, the favourite flag and the caller's positions as the
 * activity result.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JFileUtils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.presentation.galleryFolder.Gallery;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.Attachment;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.ForumCommentPath;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabhome.activity.MGalleryActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.commentdetails.CommentDetailsActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.doc.DocumentActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.doc.DocumentModel;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.forum.likeandview.ForumLikeAndViewActivity;
import com.google.gson.Gson;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the adapter's click callbacks, so rows ask for likes, like lists and attachment
 * previews by their index in data.
 */
public class ForumConversationActivity extends BaseActivity implements ForumConversationAdapter.OnLikeClickListener {

    /**
     * Tag for the debug log lines written by this screen.
     */
    private String TAG = "dForumConversationActivity";
    /**
     * Public and static, so it is shared by every instance. When the intent does not carry a
     * topic, onCreate relies on a value already stored here, and it must be non-null by the time
     * forumId is read.
     */
    public static ForumModelList.Datum model;

    /**
     * Both start from the intent extras and are raised locally after a successful view or topic
     * like. They are only reported back through the result intent, never re-read from the server.
     */
    private int likeCount, viewCount;
    private JUser jUser;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    /**
     * Attachment chooser with camera, gallery and document options, built by createCGVDialog and
     * shown again after permissions are granted.
     */
    public AlertDialog adCreateCGV;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private ForumConversationAdapter adapter;
    /**
     * Row list shared with the adapter. Index 0 is the topic header, index 1 the title row, and
     * comment rows follow with separator rows between them. Example: three comments give top,
     * title, item, hr, item, hr, item, which is seven rows.
     */
    private ArrayList<ForumConversationModel> data;
    private EditText etComment;
    private ImageView ivLike;
    /**
     * forumId is kept as a string but parsed with Integer.parseInt for every request, so a
     * non-numeric id throws NumberFormatException at the first call.
     */
    private String forumId, category;
    ImageView ivAttachment, ivAttachedImage, ivVideo;
    FrameLayout flImage;
    TextView tvAttachmentCount;

    /*Attachment from local storage*/
    private int REQUEST_CAMERA_CODE = 6600;
    public static final int REQUEST_CODE_GALLERY = 2323;
    public static final int REQUEST_CODE_DOCUMENT = 4343;
    String filePath;
    /**
     * File the camera writes into. It is saved in onSaveInstanceState under "captured_file" so the
     * result can still be read after the activity is recreated.
     */
    File capturedFile;
    /**
     * Local queue of picked attachments, each a path and a type string, used for the preview box.
     * A non-empty queue sends the next tap of the send button through callForumChatApi; a
     * successful media post clears it.
     */
    private ArrayList<MediaModelComment> alSlideShow = new ArrayList<>();

    /**
     * Last selection returned by the Album image picker in selectImage.
     */
    private ArrayList<com.yanzhenjie.album.AlbumFile> mAlbumFiles;
    private static final int REQUEST_FOR_VIDEO = 3333;
    /**
     * Upload keys and sizes appended by uploadImageToAmazonServer, one entry per picked file, then
     * serialized into the Attachment body. It is cleared together with alSlideShow after a
     * successful media post.
     */
    ArrayList<ForumCommentPath> imageKey = new ArrayList<>();
    /**
     * pos and mainPos come from the intent and are returned unchanged. commentCount is replaced by
     * the server's count after each list load.
     */
    String pos, mainPos, commentCount;

    /**
     * isFromChat is set after a successful post so that the next list load scrolls to the first
     * comment, and is then reset. isPermitted holds the result of the last checked permission.
     */
    boolean isFromChat, isPermitted;
    /**
     * Request code matched in onRequestPermissionsResult for the permissions array below.
     */
    final int permRequest = 1250;
    /**
     * Reused holder for the single image URL handed to MGalleryActivity. It is cleared before each
     * use.
     */
    final ArrayList<String> dataImage = new ArrayList<>();
    int index;
    /**
     * All three permissions are requested together by showStoragePermissions.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Becomes true only after a successful topic like and is returned to the caller.
     */
    boolean isFavourite = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "FORUM_CONVERSATION", true);
        // The key matches onSaveInstanceState. On a fresh start the key is absent and capturedFile
        // stays null.
        if (savedInstanceState != null && savedInstanceState.getString("captured_file") != null) {
            capturedFile = new File(savedInstanceState.getString("captured_file"));
        }
        setContentView(R.layout.activity_forum_conversation);
        jUser = JUser.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);


        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // Up navigation builds the same result intent as onBackPressed, so both exits report
        // identical data.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("position", pos);
            intent.putExtra("mainPosition", mainPos);
            intent.putExtra("isFavourite", isFavourite);
            intent.putExtra("commentCount", commentCount);
            intent.putExtra("view_count", viewCount);
            intent.putExtra("like_count", likeCount);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Both counts default to 0 when the caller does not pass them.
        viewCount = getIntent().getIntExtra("view_count", 0);

        likeCount = getIntent().getIntExtra("like_count", 0);
        category = getIntent().getStringExtra("category");

        etComment = findViewById(R.id.etComment);

        Intent intent = getIntent();
        // The model is replaced from the intent only when the "forum_list" extra equals
        // "forumList". pos, mainPos and commentCount are also set only in this branch and stay
        // null otherwise.
        if (TextUtils.equals("forumList", getIntent().getStringExtra("forum_list"))) {
            model = (ForumModelList.Datum) intent.getSerializableExtra("model_data");
            Utils.PnBLog(TAG, " forumList " + new Gson().toJson(model));
            pos = getIntent().getStringExtra("position");
            mainPos = getIntent().getStringExtra("mainPosition");
            commentCount = model.commentCount + "";

        }

        // Reads the id from the model; a null model makes this line throw.
        forumId = model.getForumId();
        data = new ArrayList<>();
        // Header rows are added before the adapter is attached, so the topic shows before the
        // comment fetch returns.
        addTopView(model);
        adapter = new ForumConversationAdapter(this, data);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ivAttachment = findViewById(R.id.ivAttachment);
        ivAttachment.setOnClickListener(v -> {
            // A profile status of 7 gets the sign-up dialog instead of the chooser. The same check
            // guards sending, liking and view counting.
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                // Passes this screen's key to the base activity's chooser helper.
                showCGVBottomSheetCommon("forum_comment_screen");
            }
        });

        flImage = findViewById(R.id.flImage);
        ivAttachedImage = findViewById(R.id.ivAttachedImage);
        ivVideo = findViewById(R.id.ivVideo);
        tvAttachmentCount = findViewById(R.id.tvAttachmentCount);


        // Non-cancelable. It is shown by sendComment and dismissed on the forumComments success or
        // failure paths.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        // createCGVDialog also assigns the field itself, which the option click handlers read when
        // tapped; this assignment stores the same dialog.
        adCreateCGV = createCGVDialog();
        getCommentListFromServer();
        // Views are counted only for users who pass the profile status check.
        if (7 != jUser.getProfileStatus()) {
            setViewCount();
        }
        showSoftKeyboard(etComment);
        createSignUpDialog();
    }

    /**************Open Keyboard On Page Start*****/
    public void showSoftKeyboard(View view) {
        // Only asks for the keyboard if the view actually took focus. SHOW_IMPLICIT lets the
        // system decline.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * From API 23 on, permissions are requested at runtime and the chooser opens from
     * onRequestPermissionsResult once they are granted. Below 23 they are granted at install, so
     * the chooser opens directly.
     */
    void showStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, permissions, permRequest);
        } else {
            adCreateCGV.show();
        }
    }

    /**
     * Appends the topic header row and the title row. Every caller other than onCreate clears data
     * first, so these two rows always sit at indexes 0 and 1.
     */
    private void addTopView(ForumModelList.Datum datum) {
        ForumConversationModel forumConversationModel;
        String createdTimProfilePics = datum.getCreatedAt();
        String dateTime = "";
        if (!TextUtils.isEmpty(createdTimProfilePics)) {
            dateTime = JUtils.utcToIst(createdTimProfilePics, "hh:mm aaa dd/MM/yyyy");
        }

        // The author's name is prefixed with "By : " for display, and the like state comes from
        // the model's liked flag.
        forumConversationModel = new ForumConversationModel(ForumConversationAdapterType.TYPE_TOP_VIEW, datum.getForumId(), datum.getProfilePath(), datum.getTopic(), datum.getNoOfComments(), datum.getNoOfViews(), datum.getNoOfLikes(),
                "By : " + datum.getFullName(), datum.lastCommentDate,
                datum.isLiked(), datum.getCreatedAt(), datum.getLastSeenProfilePics(), datum.getLastSeenBy());
        data.add(forumConversationModel);
        data.add(new ForumConversationModel(ForumConversationAdapterType.TYPE_TITLE));
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable d, CommonValueModel commonValueModel) {
        // The progress overlay is closed before dispatching on the API name, whatever the result.
        dismissProgress(false);
        String firstName, lastName, displayName, comments, path, createdAt, commentId;
        boolean isLiked;
        switch (apiName) {
            // A successful response rebuilds data from scratch: header rows first, then one row
            // per comment. A failed response leaves only the header rows.
            case "getCommentsByForum/{forum_id}":
                JSONObject jObject;
                try {
                    jObject = new JSONObject(response);
                    if (jObject.getBoolean("success")) {
                        JSONArray jArray = jObject.getJSONArray("data");
                        data.clear();
                        // The comment total comes from the response's count field rather than from
                        // the array length. It updates both the model and the count returned to
                        // the caller.
                        int count = jObject.getInt("count");
                        model.setNoOfComments(count);

                        // The locally stored favourite state overrides the liked flag received
                        // with the topic.
                        boolean likStatus = Utils.setFavouriteItemFromLocal(model.getForumId(), "forum");
                        model.setLikeForum(likStatus);
                        commentCount = count + "";
                        addTopView(model);

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObject2 = jArray.getJSONObject(i);
                            firstName = jObject2.getString("first_name");
                            lastName = jObject2.getString("last_name");
                            // JSONObject.getString returns the text "null" for JSON null, so the
                            // string comparisons catch missing names. Since && binds tighter than
                            // ||, this reads (both null) or (both "null"). Example: both names
                            // null give child_name + "'s " + the name Utils.getRelationshipType
                            // returns for relationship_id.
                            if ((firstName == null && lastName == null) || (TextUtils.equals("null", firstName)) && TextUtils.equals("null", lastName))
                                displayName = jObject2.getString("child_name") + "'s "
                                        + Utils.getRelationshipType(jObject2.getInt("relationship_id"));
                            else
                                displayName = firstName + " " + lastName;
                            comments = jObject2.getString("comments");
                            String positionTitle = "";
                            // path is optional, and isNull avoids storing the text "null" when it
                            // is absent.
                            if (!jObject2.isNull("path")) {
                                positionTitle = jObject2.getString("path");
                            }
                            createdAt = jObject2.getString("created_at");
                            commentId = jObject2.getString("forum_comment_id");
                            // Only the value 1 counts as liked; any other number is treated as not
                            // liked.
                            int isLikeComment = jObject2.getInt("is_like_comment");
                            if (isLikeComment == 1) {
                                isLiked = true;
                            } else {
                                isLiked = false;
                            }
                            ArrayList<ForumCommentMedialModel> alMedial = new ArrayList<>();
                            JSONArray jsonArray = jObject2.getJSONArray("attachment");
                            // Each attachment keeps its id, size, path, thumbnail path and media
                            // type for the preview row and the detail screens.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject object = jsonArray.getJSONObject(j);
                                ForumCommentMedialModel forumCommentMedialModel = new ForumCommentMedialModel(object.getInt("id"), object.getInt("height"), object.getInt("width"), object.getString("path"), object.getString("thumbnail_path"), object.getInt("media_type"));
                                alMedial.add(forumCommentMedialModel);
                            }
                            data.add(new ForumConversationModel(ForumConversationAdapterType.TYPE_ITEM, displayName, comments, createdAt, commentId, 0, isLiked, positionTitle, false, alMedial));

                            // Separator rows go only between comments, never after the last one.
                            // Example: two comments give item, hr, item.
                            if (i != jArray.length() - 1) {
                                data.add(new ForumConversationModel(ForumConversationAdapterType.TYPE_HR));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Index 2 is the first comment, after the header and title rows. The
                        // scroll happens only on the first load after a post.
                        if (isFromChat) {
                            recyclerView.scrollToPosition(2);
                            isFromChat = false;
                        }
                    } else {
                        data.clear();
                        addTopView(model);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                break;
            // Shared by text-only and media posts; apiValidationCheck tells which request
            // succeeded.
            case "forumComments":
                if (response != null) {
                    try {
                        JSONObject jObject1 = new JSONObject(response);
                        if (jObject1.getBoolean("success")) {
                            GoogleTagManager.logTag("NEW_FOURM_COMMENT_ADDED", null);
                            switch (commonValueModel.apiValidationCheck) {
                                case "FORUM_COMMENTS":
                                    // Closes the dialog that sendComment opened and empties the
                                    // input field.
                                    progressDialog.dismiss();
                                    etComment.setText("");
                                    isFromChat = true;
                                    break;
                                case "FORUM_MEDIA_ATTACHMENT":
                                    // Drops the queued attachments and their upload keys, then
                                    // swaps the preview box back for the list.
                                    imageKey.clear();
                                    alSlideShow.clear();
                                    flImage.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    etComment.setText("");
                                    isFromChat = true;
                                    flImage.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // The refetch shows the new comment, and isFromChat makes it scroll
                            // there.
                            getCommentListFromServer();
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss();

                        }
                    } catch (Exception e) {

                    }
                }
                break;
            // One endpoint records views, comment likes and topic likes, told apart by the tag set
            // on the request.
            case "userForums":
                try {
                    Utils.PnBLog(TAG, " viewCount " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {

                        switch (commonValueModel.apiValidationCheck) {
                            case "FORUM_VIEW":
                                // Local counter only; nothing is refetched for a view.
                                viewCount++;
                                break;
                            case "COMMENT_LIKED":
                                etComment.setText("");
                                getCommentListFromServer();
                                break;
                            case "FORUM_LIKED":
                                Utils.addFavouriteItemIntoLocal(model.getForumId(), "forum");
                                // The server's like count is a string and is parsed here; a
                                // non-numeric value throws into the catch below.
                                model.setNoOfLikes(Integer.parseInt(model.getNoOfLikes()) + 1);
                                model.setLikeForum(true);
                                isFavourite = true;
                                likeCount++;
                                getCommentListFromServer();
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
        // The subscription is disposed for every failure. Only the comment post needs its blocking
        // dialog closed.
        d.dispose();
        switch (apiName) {
            case "forumComments":
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records one view of this topic, with status "view" and type "forum". The local model hides
     * the static field of the same name.
     */
    private void setViewCount() {
        PostRequestModel model = new PostRequestModel();
        model.auth = JUser.getInstance(this).getHeader();
        model.categoryForumCommentId = forumId;
        model.status = "view";
        model.type = "forum";
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.apiValidationCheck = "FORUM_VIEW";
        postApiCall(this, "userForums", model, commonValueModel);
    }

    /**
     * With queued attachments the text is required and the post is a media post. Without
     * attachments sendComment runs, and it returns silently when the text is empty.
     */
    public void onClickIbComment(View view) {
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            if (alSlideShow.size() > 0) {
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    Toast.makeText(this, "Enter comment text", Toast.LENGTH_SHORT).show();
                } else {
                    if (Utils.isNetworkAvailable()) {
                        // Nothing is sent when there is no network, and the queue stays for the
                        // next tap.
                        showProgress(true, true, true);
                        callForumChatApi();
                    }
                }
            } else {
                sendComment();
            }
        }
    }

    /**
     * Wraps every queued upload key with the text, the user id and the forum id. The Gson body is
     * built only for the log line; the request carries the Attachment object itself. Both ids go
     * through Integer.parseInt, which throws on non-numeric values.
     */
    public void callForumChatApi() {

        Attachment attachment = new Attachment(imageKey, etComment.getText().toString(), Integer.parseInt(JUser.getInstance(this).getUserId()), Integer.parseInt(forumId));
        Gson gson = APIClient.getGsonAsConvert();
        String body = gson.toJson(attachment);
        showLog("@@@", body);

        if (body != null) {
            if (body.length() > 0) {
                PostRequestModel model = new PostRequestModel();
                model.auth = JUser.getInstance(this).getHeader();

                model.attachment = attachment;
                CommonValueModel commonValueModel = new CommonValueModel();
                commonValueModel.apiValidationCheck = "FORUM_MEDIA_ATTACHMENT";
                postApiCall(this, "forumComments", model, commonValueModel);
            }
        }
    }

    /**
     * The keyboard is hidden before the empty check, so a tap on an empty field still closes it.
     */
    private void sendComment() {
        JUtils.hideSoftKeyboard(this);
        String comment = etComment.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        // The dialog stays up until onSuccess or onFailure handles "forumComments".
        progressDialog.show();
        PostRequestModel model = new PostRequestModel();
        model.auth = JUser.getInstance(this).getHeader();

        model.forumId = Integer.parseInt(forumId);
        model.comment = comment;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.apiValidationCheck = "FORUM_COMMENTS";
        postApiCall(this, "forumComments", model, commonValueModel);
    }


    /**
     * No CommonValueModel is passed, so onSuccess handles the reply by API name alone. It is
     * called on create and after each successful post or like.
     */
    private void getCommentListFromServer() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.forumIdInt = Integer.parseInt(forumId);
        getApiCall(this, "getCommentsByForum/{forum_id}", getRequestModel, null);
    }

    @Override
    public void onLikeClicked(int position) {
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            String commentId = data.get(position).getCommentId();
            PostRequestModel model = new PostRequestModel();
            model.auth = JUser.getInstance(this).getHeader();

            model.categoryForumCommentId = commentId;
            model.status = "like";
            model.type = "comment";
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.apiValidationCheck = "COMMENT_LIKED";
            postApiCall(this, "userForums", model, commonValueModel);
        }
    }

    @Override
    public void onTopicLikeClicked(int position, ImageView imageView) {

        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
        } else {
            String topicForumId = data.get(position).getForumId();

            Utils.logEvent("FORUM_LIKED", "FORUM_LIKED", null);
            PostRequestModel model = new PostRequestModel();
            model.auth = JUser.getInstance(this).getHeader();
            model.categoryForumCommentId = topicForumId;
            model.status = "like";
            model.type = "forum";
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.apiValidationCheck = "FORUM_LIKED";
            postApiCall(this, "userForums", model, commonValueModel);


        }
    }

    @Override
    public void onShowForumLikeView(int position) {
        ForumConversationModel forumConversationModel = data.get(position);
        Intent intent = new Intent(ForumConversationActivity.this, ForumLikeAndViewActivity.class);
        intent.putExtra("forum_id", forumConversationModel.getForumId());
        intent.putExtra("like_count", model.getNoOfLikes());
        intent.putExtra("view_count", model.getNoOfViews());
        startActivity(intent);
    }

    @Override
    public void onShowAttachmentDetails(int position) {
        ForumConversationModel forumConversationModel = data.get(position);
        if (forumConversationModel.getAlMedial().size() == 1) {
            if (forumConversationModel.getAlMedial().get(0).getMedia_type() == ForumCommentMediaType.IMAGE) {
                dataImage.clear();
                // A one-item list holds the single image shown by the gallery screen.
                dataImage.add(JUser.getInstance(this).getCloudUrl() +
                        forumConversationModel.getAlMedial().get(0).getPath());
                Intent iIntent = new Intent(this, MGalleryActivity.class);
                iIntent.putExtra("isFromChat", false);
                iIntent.putExtra("momentIds", dataImage);
                iIntent.putExtra(MGalleryActivity.isComingFrom, "ecomm");
                iIntent.putExtra("position", position);
                startActivity(iIntent);
            } else if (forumConversationModel.getAlMedial().get(0).getMedia_type() == ForumCommentMediaType.VIDEO) {
                // An empty list is passed alongside the single video URL.
                ArrayList videoData = new ArrayList<>();
                Utils.launchVideoView(getApplicationContext(), JUser.getInstance(this).getCloudUrl() +
                        forumConversationModel.getAlMedial().get(0).getPath(), true, "forum", videoData, position, false);

            } else if (forumConversationModel.getAlMedial().get(0).getMedia_type() == ForumCommentMediaType.PDF) {
                Intent pdfIntent = new Intent(this, BlogWebViewActivity.class);
                // PDFs open in the blog web view through an embedded online document viewer
                // wrapping the file's full URL. The title extra is the attachment's numeric id.
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://drive.google.com/viewerng/viewer?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + forumConversationModel.getAlMedial().get(0).getPath());
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, forumConversationModel.getAlMedial().get(0).getId());
                pdfIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.FOR_DOC, true);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
                startActivity(pdfIntent);
            } else if (forumConversationModel.getAlMedial().get(0).getMedia_type() == ForumCommentMediaType.TXT) {
                // TXT and DOCX files go through the same web view route, using a different viewer
                // address from PDFs.
                Intent pdfIntent = new Intent(this, BlogWebViewActivity.class);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://docs.google.com/gview?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + forumConversationModel.getAlMedial().get(0).getPath());
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, forumConversationModel.getAlMedial().get(0).getId());
                pdfIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.FOR_DOC, true);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
                startActivity(pdfIntent);
            } else if (forumConversationModel.getAlMedial().get(0).getMedia_type() == ForumCommentMediaType.DOCX) {
                Intent pdfIntent = new Intent(this, BlogWebViewActivity.class);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, "http://docs.google.com/gview?embedded=true&url=" + JUser.getInstance(this).getCloudUrl() + forumConversationModel.getAlMedial().get(0).getPath());
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, forumConversationModel.getAlMedial().get(0).getId());
                pdfIntent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
                pdfIntent.putExtra(BlogWebViewActivity.FOR_DOC, true);
                pdfIntent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, false);
                startActivity(pdfIntent);
            }
        } else {
            // Sends the whole media list as the "model_data" extra.
            Intent iIntent = new Intent(this, CommentDetailsActivity.class);
            iIntent.putExtra("model_data", forumConversationModel.getAlMedial());
            startActivity(iIntent);

        }
    }

    /**
     * Builds the attachment chooser. Every option dismisses the dialog before launching its
     * screen. The gallery accepts up to 10 items in mode 2, and documents are picked from the list
     * Utils.readTextFile returns. Results come back through onActivityResult.
     */
    private AlertDialog createCGVDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_cgv_forum_comment, null);

        view.findViewById(R.id.llCamera).setOnClickListener(v -> {
            adCreateCGV.dismiss();
            onClickCameraIntent();
        });

        view.findViewById(R.id.llGallery).setOnClickListener(v -> {
            adCreateCGV.dismiss();

            Intent intent = new Intent(this, Gallery.class);
            intent.putExtra("title", "Select media");
            intent.putExtra("mode", 2);
            intent.putExtra("is_for_finish", true);
            intent.putExtra("is_from_doc", false);
            intent.putExtra("maxSelection", 10);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
            overridePendingTransition(0, 0);
        });
        view.findViewById(R.id.llDoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCreateCGV.dismiss();
                ArrayList<DocumentModel> mArrayList = Utils.readTextFile(ForumConversationActivity.this);
                Intent intent = new Intent(ForumConversationActivity.this, DocumentActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("data", mArrayList);
                intent.putExtra("bundle", args);
                startActivityForResult(intent, REQUEST_CODE_DOCUMENT);
            }
        });


        builder.setView(view);
        adCreateCGV = builder.create();
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn.
        adCreateCGV.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Registering a listener makes the root view clickable, so taps on its empty parts are
        // consumed there.
        view.setOnClickListener(view1 -> {
        });
        // Tapping outside the dialog closes it without choosing anything.
        adCreateCGV.setCanceledOnTouchOutside(true);
        return adCreateCGV;
    }

    private void onClickCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile;
            try {
                photoFile = getImageFile();
                // The file is stored before launch so that onActivityResult and
                // onSaveInstanceState can find it.
                capturedFile = photoFile;
                if (capturedFile == null) {
                    return;
                }
            } catch (IOException ex) {
                return;
            }
            // Continue only if the File was successfully created
            Uri photoURI = FileProvider.getUriForFile(this, "com.teltero.pinknblue.file-provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Creates an empty file in the app's external pictures directory, named "JPEG_" plus the
     * yyyyMMdd_HHmmss time, then random digits, then ".jpg". The random part keeps names unique
     * within one second. If getExternalFilesDir returns null, createTempFile falls back to the
     * system temp directory.
     */
    private File getImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the three request codes, then refreshes the preview box for any result,
        // including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
        // capturedFile must still be set here. If the activity was recreated while the camera was
        // open, it is restored from the saved state in onCreate.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            // A camera result is used only when the file exists. With empty text the photo is
            // uploaded and queued, and the user is asked for text; with text it is uploaded and
            // posted in one call.
            if (capturedFile.exists()) {
                filePath = capturedFile.getAbsolutePath();
                String[] path = new String[]{filePath};
                for (String path_ : path) {
                    alSlideShow.add(new MediaModelComment(path_, "image"));
                }
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    dismissProgress(false);
                    Toast.makeText(this, "Enter comment text", Toast.LENGTH_SHORT).show();
                    uploadImageToAmazonServer(0, filePath, "", false);
                } else {
                    if (Utils.isNetworkAvailable()) {
                        showProgress(true, true, true);
                        uploadImageToAmazonServer(0, filePath, "", true);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // The Gallery screen returns paths in the "result" extra. Each path is uploaded and
            // queued, and the post follows only when text is present and the network is up.
            ArrayList<String> galleryImageCallbBcakImage = data.getStringArrayListExtra("result");
            Log.d(TAG, " galleryImageCallbBcakImage " + galleryImageCallbBcakImage.toString());
            for (String path : galleryImageCallbBcakImage) {
                uploadImageToAmazonServer(0, path, "", false);
                alSlideShow.add(new MediaModelComment(path, "image"));
            }
            if (TextUtils.isEmpty(etComment.getText().toString())) {
                dismissProgress(false);
                Toast.makeText(this, "Enter comment text", Toast.LENGTH_SHORT).show();
            } else {
                if (Utils.isNetworkAvailable()) {
                    callForumChatApi();
                }
            }
        } else if (requestCode == REQUEST_CODE_DOCUMENT && resultCode == RESULT_OK) {
            // A "doc" file is queued with the "docx" preview type but uploaded as "doc", so the
            // document icon is shared while the server gets the real type. Unknown types add
            // nothing.
            String type = data.getStringExtra("type");
            String path = data.getStringExtra("path");
            if (TextUtils.equals(type, "pdf")) {
                alSlideShow.add(new MediaModelComment(path, "pdf"));
                uploadImageToAmazonServer(2, path, "pdf", false);
            } else if (TextUtils.equals(type, "txt")) {
                alSlideShow.add(new MediaModelComment(path, "txt"));
                uploadImageToAmazonServer(2, path, "txt", false);
            } else if (TextUtils.equals(type, "docx")) {
                alSlideShow.add(new MediaModelComment(path, "docx"));
                uploadImageToAmazonServer(2, path, "docx", false);
            } else if (TextUtils.equals(type, "doc")) {
                alSlideShow.add(new MediaModelComment(path, "docx"));
                uploadImageToAmazonServer(2, path, "doc", false);
            }

            if (TextUtils.isEmpty(etComment.getText().toString())) {
                dismissProgress(false);
                Toast.makeText(this, "Enter comment text", Toast.LENGTH_SHORT).show();
            } else {
                if (Utils.isNetworkAvailable()) {
                    callForumChatApi();
                }
            }

        }

        // The preview shows the most recently queued item, and the comment list is hidden while
        // the preview is visible. The label counts the other queued items: three queued show "2+",
        // and one shows an empty label.
        if (alSlideShow.size() > 0) {
            recyclerView.setVisibility(View.GONE);
            flImage.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
            if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "image")) {
                Glide.with(this).load(alSlideShow.get(alSlideShow.size() - 1).path).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "video")) {
                ivVideo.setVisibility(View.VISIBLE);
                // A video preview uses a system thumbnail saved to a temp file. A failure is only
                // logged, leaving the previous image in place.
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(alSlideShow.get(alSlideShow.size() - 1).path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                try {
                    String path = JFileUtils.getThumbnailTempPath(thumb);
                    Glide.with(this).load(path).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
                } catch (Exception e) {
                    Log.e("Exception ", "REQUEST_CODE_DOCUMENT " + e.toString());
                }
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "pdf")) {
                Glide.with(this).load(R.drawable.ic_pdf).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "docx")) {
                Glide.with(this).load(R.drawable.ic_doc_icon).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "txt")) {
                Glide.with(this).load(R.drawable.ic_text_icon).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            }
            tvAttachmentCount.setText("");
            if (alSlideShow.size() > 1) {
                tvAttachmentCount.setText(alSlideShow.size() - 1 + "+");
            }
        } else {
            flImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // for comment media
    private void updateUploadData() {
        if (alSlideShow.size() > 0) {
            recyclerView.setVisibility(View.GONE);
            flImage.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);

            if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "image")) {
                Glide.with(this).load(alSlideShow.get(alSlideShow.size() - 1).path).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "video")) {
                ivVideo.setVisibility(View.VISIBLE);
                Bitmap thumb = ThumbnailUtils.createVideoThumbnail(alSlideShow.get(alSlideShow.size() - 1).path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                try {
                    String path = JFileUtils.getThumbnailTempPath(thumb);
                    Glide.with(this).load(path).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
                } catch (Exception e) {
                    Log.e("Exception ", "REQUEST_CODE_DOCUMENT " + e.toString());
                }
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "pdf")) {
                Glide.with(this).load(R.drawable.ic_pdf).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "docx")) {
                Glide.with(this).load(R.drawable.ic_doc_icon).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            } else if (TextUtils.equals(alSlideShow.get(alSlideShow.size() - 1).type, "txt")) {
                Glide.with(this).load(R.drawable.ic_text_icon).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivAttachedImage);
            }
            tvAttachmentCount.setText("");
            if (alSlideShow.size() > 1) {
                tvAttachmentCount.setText(alSlideShow.size() - 1 + "+");
            }
        } else {
            flImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // type: 0 = image, 1 = video, 2 = document
    public void uploadImageToAmazonServer(int type, String media_path,
                                          String docType, boolean sendAttachments) {
        File file = new File(media_path);
        String mediaKey = "images/" + System.currentTimeMillis() + file.getName();
        switch (type) {
            case 0:
                // decodeFile returns null for a file it cannot decode, and getWidth then throws.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Width and height are divided by the factor JUtils returns when it exceeds 1.
                // Example: 4000x3000 with a factor of 4 gives 1000x750. Integer division drops
                // remainders.
                int factor = JUtils.getFactorForImage(width, height);
                if (factor > 1) {
                    width = width / factor;
                    height = height / factor;
                }
                // For images the thumbnail key and the media key are the same.
                imageKey.add(new ForumCommentPath(mediaKey, mediaKey, height, width, "image"));
                startUploadOnS3(mediaKey, file.toString(), 0);
                break;
            case 1:
                try {
                    String mediaType_ = "video";
                    // For videos the thumbnail gets its own key. The entry holds the thumbnail
                    // key, the video key and the thumbnail's size, and both files are uploaded,
                    // the video as type 1 and the thumbnail as type 0.
                    Bitmap bMap = ThumbnailUtils.createVideoThumbnail(media_path, MediaStore.Images.Thumbnails.MINI_KIND);
                    String path = JFileUtils.getThumbnailTempPath(bMap);
                    File file_ = new File(path);
                    String imageKey_ = "images/" + System.currentTimeMillis() + file_.getName();
                    imageKey.add(new ForumCommentPath(imageKey_, mediaKey, bMap.getHeight(), bMap.getWidth(), mediaType_));
                    startUploadOnS3(mediaKey, file.toString(), 1);
                    startUploadOnS3Thumbnail(imageKey_, file_.toString(), 0);
                } catch (Exception e) {
                    // Any exception in this block shows a timeout alert, and nothing is sent from
                    // this call apart from the later sendAttachments step.
                    showAlertDialogWithOptions("Timeout", "Please Try Again",
                            "OK", "", false);
                }
                break;
            case 2:
                // Documents carry no size, so 0x0 is sent, along with the document type string.
                imageKey.add(new ForumCommentPath(mediaKey, mediaKey, 0, 0, docType));
                startUploadOnS3(mediaKey, file.toString(), 2);
                break;
        }

        if (sendAttachments) {
            Attachment attachment = new Attachment(imageKey, etComment.getText().toString(), Integer.parseInt(JUser.getInstance(this).getUserId()), Integer.parseInt(forumId));
            Gson gson = APIClient.getGsonAsConvert();
            String body = gson.toJson(attachment);
            showLog("@@@", body);

            if (body != null) {
                if (body.length() > 0) {
                    PostRequestModel model = new PostRequestModel();
                    model.auth = JUser.getInstance(this).getHeader();
                    model.attachment = attachment;
                    CommonValueModel commonValueModel = new CommonValueModel();
                    commonValueModel.apiValidationCheck = "FORUM_MEDIA_ATTACHMENT";
                    postApiCall(this, "forumComments", model, commonValueModel);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case permRequest:
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    isPermitted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                        if (!showRationale) {
                            Toast.makeText(getApplicationContext(), "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_LONG).show();
                        } else {
                            alertView();
                        }
                        break;
                    }
                }

                if (isPermitted) {
                    // The folder is created before the chooser opens, so camera and gallery picks
                    // have a place to write.
                    JFileUtils.createPnBFolder();
                    adCreateCGV.show();
                }
                break;
        }
    }

    /**
     * "RE-TRY" asks for the permissions again, and "I'M SURE" only closes the dialog.
     */
    private void alertView() {
        new android.app.AlertDialog.Builder(this)
                .setTitle("Permission Denied")
                .setInverseBackgroundForced(true)
                .setMessage("Without those permission the app is unable to serve you. App needs to access Gallery and Camera to upload and Share Photos. Are you sure you want to deny this permission?")
                .setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showStoragePermissions();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", pos);
        intent.putExtra("mainPosition", mainPos);
        intent.putExtra("isFavourite", isFavourite);
        intent.putExtra("commentCount", commentCount);
        intent.putExtra("view_count", viewCount);
        intent.putExtra("like_count", likeCount);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture file exists; onCreate reads the same key.
        if (capturedFile != null) {
            outState.putString("captured_file", capturedFile.getAbsolutePath());
        }
    }

    @Override
    protected void readWriteStoragePermissionAllow(String type) {
        if (type.equals("CAMERA")) {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                onClickCameraIntent();
            }
        } else if (type.equals("GALLERY")) {
            selectImage();

        } else if (type.equals("DOC")) {
            ArrayList<DocumentModel> mArrayList = Utils.readTextFile(ForumConversationActivity.this);
            Intent intent = new Intent(ForumConversationActivity.this, DocumentActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("data", mArrayList);
            intent.putExtra("bundle", args);
            startActivityForResult(intent, REQUEST_CODE_DOCUMENT);
        }
    }

    /**
     * Opens the Album picker for up to 10 images in two columns, with the in-picker camera turned
     * off. Each returned path is uploaded and queued. The post follows only when text is present,
     * and the preview is then refreshed.
     */
    private void selectImage() {

        Album.image(this)
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(10)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;

                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            uploadImageToAmazonServer(0, mAlbumFiles.get(i).getPath(), "", false);
                            alSlideShow.add(new MediaModelComment(mAlbumFiles.get(i).getPath(), "image"));
                        }

                        if (TextUtils.isEmpty(etComment.getText().toString())) {
                            dismissProgress(false);
                            Toast.makeText(ForumConversationActivity.this, "Enter comment text", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Utils.isNetworkAvailable()) {
                                callForumChatApi();
                            }
                        }
                        updateUploadData();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // A cancelled pick leaves the queue unchanged.
                        Toast.makeText(ForumConversationActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Builds the sign-up prompt shown to users with profile status 7. All three buttons only
     * dismiss it. It cannot be cancelled with back, and its window background is transparent.
     */
    private void createSignUpDialog() {

        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(ForumConversationActivity.this, view -> {
            switch (view.getId()) {
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
