/*
 * Collects a child's moment (media, caption, description, tags, visibility) and sends it to
 * v1/moments/create as a new post, draft or edit. The presenter's constructor drives getBundleData
 * and then initView, so mediaList and pendingTagNames are filled before onCreate calls loadTags
 * and, for an edit, asks for the stored moment. Media pass through addLocalMedia, which enforces
 * existence, no duplicate paths and the MAX_MEDIA cap. Tag selection lives in the isSelected flag
 * of the TableTagModel objects shared by allTags and selectedTags, and names from an edit wait in
 * pendingTagNames until applyPendingTags can match them. postMoment queues each new file once
 * (queuedUploads), sends the request, and the reply comes back through createMoment.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JFileUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableTagModel;
import com.teltero.pinknblue.localmodel.MM;
import com.teltero.pinknblue.localmodel.MediaModel;
import com.teltero.pinknblue.localmodel.MomentModel;
import com.teltero.pinknblue.presentation.gallery.GPVLibraryActivity;
import com.teltero.pinknblue.presenter.create.PostMomentContract;
import com.teltero.pinknblue.presenter.create.PostMomentPresenterImple;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.momentdetail.MultipleMedia;
import com.teltero.pinknblue.servermanager.responsemodel.momentdetail.RfMomentDetail;
import com.teltero.pinknblue.servermanager.responsemodel.tags.RfTag;
import com.teltero.pinknblue.servermanager.responsemodel.tags.RfTagModel;
import com.teltero.pinknblue.tabhome.adapter.SlideShowAdapter;
import com.teltero.pinknblue.tabhome.adapter.TagsAdapter;
import com.teltero.pinknblue.tabhome.adapter.TagsListAdapter;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Posts a photo/video moment of the current child, or edits a draft: the media chosen by the
 * starter (camera, gallery, Album picker, a shared image) plus any added here, a caption and
 * description, tags (the v1/categories-ddl categories and one custom tag), public or private.
 * "Post" publishes it and "Save as draft" keeps it unpublished; both go to v1/moments/create,
 * after each new file is queued for upload to S3 (media_upload table + WorkerMediaUploadSingle).
 * On success the screen finishes with RESULT_OK and the server's reply in the "moment" extra.
 */
public class PostMomentActivity extends BaseActivity implements PostMomentContract.PostMomentView,
        SlideShowAdapter.ImageCallBack, TagsAdapter.OnAdapterTagsListener, View.OnClickListener {

    private static final String TAG = "dPostMomentActivity";
    /**
     * Request code that onActivityResult matches to recognise the picker result started from the
     * add-media button.
     */
    private static final int REQUEST_ADD_MEDIA = 2325;
    /** The most media one moment takes, as in the home Album picker. */
    private static final int MAX_MEDIA = 20;
    /** File extensions read as video when a starter passes untyped paths ("result"). */
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "3gpp", "mkv", "webm", "mov", "avi", "m4v"};

    /**
     * Sends the GET and POST calls; their replies come back through getMomentDetailsResponse and
     * createMoment.
     */
    private PostMomentPresenterImple postMomentPresenter;
    private JUser jUser;

    private TextView txtHeader;
    private EditText etTitle, etDescription, etOtherTag;
    private CheckBox cbPublic;
    private ImageView ivPreview;
    private SlideShowAdapter slideShowAdapter;
    private TagsAdapter tagsAdapter;

    /** Media of the moment: new local files and, when editing, the stored ones. */
    private final ArrayList<MediaModel> mediaList = new ArrayList<>();
    /** Ids of stored media the user removed while editing. */
    private final ArrayList<String> deletedMediaIds = new ArrayList<>();
    /**
     * Every known tag, read from TableTagModel; each object's isSelected flag is the selection
     * state that the dialog toggles.
     */
    private final ArrayList<TableTagModel> allTags = new ArrayList<>();
    /**
     * Holds the same objects as allTags, so clearing a tag's isSelected on removal also unchecks
     * it in the dialog.
     */
    private final ArrayList<TableTagModel> selectedTags = new ArrayList<>();
    /** Tag names to select once the tag list is known (an edit). */
    private final ArrayList<String> pendingTagNames = new ArrayList<>();
    /** Upload entry (S3 key, size, thumbnail) of each local file already queued, by its path. */
    private final HashMap<String, JsonObject> queuedUploads = new HashMap<>();

    /**
     * Set only from the starter's extras; the detail fetch and resource_id are used only when this
     * is true and momentId is above zero.
     */
    private boolean isForEdit;
    private int momentId;
    /**
     * The starter's JSON copy of the moment; stays null unless "momentDetails" was passed.
     */
    private MomentModel momentDetails;
    /**
     * Recorded when the request is sent so createMoment can choose the draft or posted toast.
     */
    private boolean isDraftRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_moment);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, true, false);
        // The presenter reads the extras (getBundleData) and then builds the screen (initView).
        postMomentPresenter = new PostMomentPresenterImple(this, this);
        // Runs after initView has filled pendingTagNames, so an already stored tag list selects
        // them at once.
        loadTags();
        // The reply arrives in getMomentDetailsResponse and may overwrite what initView filled
        // from the starter's copy.
        if (isForEdit && momentId > 0) {
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            getRequestModel.momentId = momentId;
            CommonValueModel commonValueModel = new CommonValueModel();
            commonValueModel.isShowProgress = true;
            postMomentPresenter.callGetApi(this, "v1/moments/detail/{moment_id}", getRequestModel, commonValueModel);
        }
    }

    /**
     * Reads what the starter passed: "all_path" (images) and "all_path_video" (videos) as String[]
     * (a single String is taken too), "result" (paths, ArrayList), "gallery_data_bundle" (a Bundle
     * with the Album picker's ArrayList of AlbumFile under "gallery_data"), "image" (a shared
     * picture), and for an edit "is_for_edit", "moment_id" and optionally "momentDetails" (JSON).
     */
    @Override
    public void getBundleData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras every field keeps its default: a new moment with no media.
        if (extras == null) {
            return;
        }
        isForEdit = intent.getBooleanExtra("is_for_edit", false);
        momentId = intent.getIntExtra("moment_id", 0);
        // The order of these steps is the order of the strip, and earlier sources take the
        // MAX_MEDIA slots first: images, videos, "result", gallery, shared image.
        addPaths(extras.get("all_path"), false);
        addPaths(extras.get("all_path_video"), true);
        ArrayList<String> result = intent.getStringArrayListExtra("result");
        if (result != null) {
            for (String path : result) {
                // These paths carry no type, so the type is guessed from the extension.
                addLocalMedia(path, isVideoPath(path));
            }
        }
        Bundle galleryBundle = intent.getBundleExtra("gallery_data_bundle");
        if (galleryBundle != null) {
            Serializable galleryData = galleryBundle.getSerializable("gallery_data");
            // The instanceof checks skip any element that is not an AlbumFile instead of failing
            // on a cast.
            if (galleryData instanceof List) {
                for (Object item : (List<?>) galleryData) {
                    if (item instanceof AlbumFile) {
                        AlbumFile albumFile = (AlbumFile) item;
                        addLocalMedia(albumFile.getPath(), albumFile.getMediaType() == AlbumFile.TYPE_VIDEO);
                    }
                }
            }
        }
        String sharedImage = intent.getStringExtra("image");
        if (!TextUtils.isEmpty(sharedImage)) {
            addLocalMedia(sharedImage, false);
        }
        String details = intent.getStringExtra("momentDetails");
        if (!TextUtils.isEmpty(details)) {
            momentDetails = new Gson().fromJson(details, MomentModel.class);
            if (momentDetails != null && momentDetails.getAlMedial() != null) {
                for (MM mm : momentDetails.getAlMedial()) {
                    // These are built with a null id and skip the existence and cap checks of
                    // addLocalMedia; removing one records nothing in deletedMediaIds.
                    mediaList.add(new MediaModel(null, mm.path, mm.video, mm.thumbnailPath));
                }
            }
        }
    }

    /**
     * Accepts a String[] or a single String; null or any other type adds nothing.
     */
    private void addPaths(Object value, boolean isVideo) {
        if (value instanceof String[]) {
            for (String path : (String[]) value) {
                addLocalMedia(path, isVideo);
            }
        } else if (value instanceof String) {
            addLocalMedia((String) value, isVideo);
        }
    }

    /** Adds a readable local file once; empty or missing paths are skipped. */
    private void addLocalMedia(String path, boolean isVideo) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // Only local entries are compared, so a stored media item with the same path does not
        // block a new one.
        for (MediaModel model : mediaList) {
            if (model.isLocal() && TextUtils.equals(model.path, path)) {
                return;
            }
        }
        // Stored and local media count alike toward the cap, and each rejected file shows its own
        // toast.
        if (mediaList.size() >= MAX_MEDIA) {
            Toast.makeText(this, "You can add up to " + MAX_MEDIA + " photos and videos", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaList.add(new MediaModel(path, isVideo));
    }

    /**
     * Takes the text after the last dot and lowercases it: "/x/clip.MP4" gives "mp4" and is a
     * video; "/a.b/file" gives "b/file" and is not.
     */
    private static boolean isVideoPath(String path) {
        if (path == null || !path.contains(".")) {
            return false;
        }
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String video : VIDEO_EXTENSIONS) {
            if (video.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initView() {
        txtHeader = findViewById(R.id.txtHeader);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        etOtherTag = findViewById(R.id.etOtherTag);
        cbPublic = findViewById(R.id.cbPublic);
        ivPreview = findViewById(R.id.ivPreview);

        RecyclerView rvMedia = findViewById(R.id.rvMedia);
        rvMedia.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given mediaList itself, which is why each later change to the list is
        // followed by notifyDataSetChanged.
        slideShowAdapter = new SlideShowAdapter(mediaList, this, this);
        rvMedia.setAdapter(slideShowAdapter);

        RecyclerView rvTags = findViewById(R.id.rvTags);
        rvTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsAdapter = new TagsAdapter(this, selectedTags, this);
        rvTags.setAdapter(tagsAdapter);

        findViewById(R.id.llAddMedia).setOnClickListener(this);
        findViewById(R.id.tvAddTags).setOnClickListener(this);
        findViewById(R.id.btnPost).setOnClickListener(this);
        findViewById(R.id.btnSaveDraft).setOnClickListener(this);

        txtHeader.setText(isForEdit ? "Edit Moment" : "Post a Moment");
        // Prefills from the starter's copy; for an edit the detail reply may replace these values.
        if (momentDetails != null) {
            etTitle.setText(momentDetails.title == null ? "" : momentDetails.title);
            etDescription.setText(momentDetails.getDescription() == null ? "" : momentDetails.getDescription());
            etOtherTag.setText(momentDetails.getCustomTag() == null ? "" : momentDetails.getCustomTag());
            cbPublic.setChecked(momentDetails.isPublic);
            if (momentDetails.tags != null) {
                // Kept as names because allTags may still be empty; loadTags or onSuccess resolves
                // them.
                pendingTagNames.addAll(momentDetails.tags);
            }
        }
        // Shows the first item, or clears the preview when the list is empty.
        showPreview(0);
    }

    /** Shows the media at position large above the strip; nothing when there is none. */
    private void showPreview(int position) {
        if (position < 0 || position >= mediaList.size()) {
            ivPreview.setImageDrawable(null);
            return;
        }
        Glide.with(this).load(mediaList.get(position).getUri(this)).into(ivPreview);
    }

    // region tags

    /** Tags come from TableTagModel; an empty table is filled from v1/categories-ddl first. */
    private void loadTags() {
        // Reads every stored row synchronously on the calling thread.
        List<TableTagModel> tags = new Select().from(TableTagModel.class).execute();
        allTags.clear();
        allTags.addAll(tags);
        if (allTags.isEmpty()) {
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            // No progress model is passed; the reply is handled in onSuccess.
            getApiCall(this, "v1/categories-ddl", getRequestModel, null);
        } else {
            applyPendingTags();
        }
    }

    private void applyPendingTags() {
        // Both are needed: with no names the current selection is left alone, and with no tags the
        // names stay pending for onSuccess.
        if (pendingTagNames.isEmpty() || allTags.isEmpty()) {
            return;
        }
        // Rebuilds the selection by exact name; names matching no tag are dropped when the list is
        // cleared. Example: pending ["Milestone", "Foo"] with only "Milestone" stored selects one
        // tag and forgets "Foo".
        selectedTags.clear();
        for (TableTagModel tag : allTags) {
            tag.isSelected = false;
            for (String name : pendingTagNames) {
                if (TextUtils.equals(name, tag.getTagName())) {
                    tag.isSelected = true;
                    selectedTags.add(tag);
                    break;
                }
            }
        }
        pendingTagNames.clear();
        tagsAdapter.notifyDataSetChanged();
    }

    private void showTagsDialog() {
        // Nothing to show yet, so the load is retried and the user is asked to tap again.
        if (allTags.isEmpty()) {
            Toast.makeText(this, "Tags are loading, please try again.", Toast.LENGTH_SHORT).show();
            loadTags();
            return;
        }
        RecyclerView rvTagList = new RecyclerView(this);
        rvTagList.setLayoutManager(new LinearLayoutManager(this));
        // A one-element array lets the click lambda reach the adapter that is being built in the
        // same statement.
        final TagsListAdapter[] tagsListAdapter = new TagsListAdapter[1];
        tagsListAdapter[0] = new TagsListAdapter(this, allTags, pos -> {
            if (pos >= 0 && pos < allTags.size()) {
                // Only the flag changes here; selectedTags is rebuilt on Done, and flags changed
                // before the dialog is closed another way stay on the objects.
                allTags.get(pos).isSelected = !allTags.get(pos).isSelected;
                tagsListAdapter[0].notifyItemChanged(pos);
            }
        });
        rvTagList.setAdapter(tagsListAdapter[0]);
        new AlertDialog.Builder(this)
                .setTitle("Select tags")
                .setView(rvTagList)
                .setPositiveButton("Done", (dialog, which) -> {
                    // The strip follows allTags order, not the order in which tags were tapped.
                    selectedTags.clear();
                    for (TableTagModel tag : allTags) {
                        if (tag.isSelected) {
                            selectedTags.add(tag);
                        }
                    }
                    tagsAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onAdapterTagsRemoveClicked(int pos) {
        if (pos >= 0 && pos < selectedTags.size()) {
            // Clears the flag too, so the dialog shows the tag unchecked next time.
            selectedTags.remove(pos).isSelected = false;
            tagsAdapter.notifyDataSetChanged();
        }
    }

    // endregion

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llAddMedia) {
            // Checked before opening the picker; files that come back still go through the cap in
            // addLocalMedia.
            if (mediaList.size() >= MAX_MEDIA) {
                Toast.makeText(this, "You can add up to " + MAX_MEDIA + " photos and videos", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, GPVLibraryActivity.class);
            intent.putExtra("is_for_image", false);
            intent.putExtra("is_for_block_video", true);
            startActivityForResult(intent, REQUEST_ADD_MEDIA);
        } else if (id == R.id.tvAddTags) {
            showTagsDialog();
        } else if (id == R.id.btnPost) {
            hideSoftKeyboard(view);
            // Post and draft share one path and differ only in is_draft.
            postMoment(false);
        } else if (id == R.id.btnSaveDraft) {
            hideSoftKeyboard(view);
            postMoment(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_MEDIA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // Reads the same keys as getBundleData, so the picker's files get the same checks.
            addPaths(data.getExtras().get("all_path"), false);
            addPaths(data.getExtras().get("all_path_video"), true);
            slideShowAdapter.notifyDataSetChanged();
            // Shows the last item, the newest one if any were added; with an empty list the index
            // -1 clears the preview.
            showPreview(mediaList.size() - 1);
        }
    }

    @Override
    public void onImageCallback(int pos) {
        // The strip's remove button: stored media are remembered so the server drops them too.
        if (pos < 0 || pos >= mediaList.size()) {
            return;
        }
        // Later items shift one place left.
        MediaModel removed = mediaList.remove(pos);
        if (!removed.isLocal() && !TextUtils.isEmpty(removed.get_id())) {
            deletedMediaIds.add(removed.get_id());
        }
        slideShowAdapter.notifyDataSetChanged();
        // Example: removing position 2 of 3 leaves size 2, and min(2, 1) shows the new last item;
        // removing the only item gives -1 and clears the preview.
        showPreview(Math.min(pos, mediaList.size() - 1));
    }

    @Override
    public void onItemClickCallback(int pos) {
        showPreview(pos);
    }

    /**
     * Queues every new file for upload and sends the moment (is_draft "1" for a draft). New media
     * go as JSON arrays of {path, height, width} (moment_image) and {path, thumbnail_path, height,
     * width} (moment_video), where each path is the S3 key the upload will have.
     */
    private void postMoment(boolean isDraft) {
        // A profile status of 7 stops here with the sign-up dialog; nothing is queued or sent.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
            return;
        }
        if (mediaList.isEmpty()) {
            Toast.makeText(this, "Please add a photo or video", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a connection nothing is queued, so no upload starts for a request that cannot be
        // sent.
        if (!Utility.checkInternetConnection(this)) {
            showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
            return;
        }
        String childId = App.getDefaultChild() != null ? App.getDefaultChild().getChildId() : null;
        JsonArray images = new JsonArray();
        JsonArray videos = new JsonArray();
        // Entries that are not isLocal() are skipped; stored media the user removed go only as
        // deleted_media_ids.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaModel model = mediaList.get(i);
            if (!model.isLocal()) {
                continue;
            }
            // Keyed by path, so pressing Post again after a failed reply reuses the same key and
            // entry instead of queuing the file a second time.
            JsonObject entry = queuedUploads.get(model.path);
            if (entry == null) {
                entry = queueUpload(model, childId, i);
                queuedUploads.put(model.path, entry);
            }
            if (model.isVideo) {
                videos.add(entry);
            } else {
                images.add(entry);
            }
        }

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.childId = childId;
        postRequestModel.title = etTitle.getText().toString().trim();
        postRequestModel.description = etDescription.getText().toString().trim();
        postRequestModel.is_public = cbPublic.isChecked() ? "1" : "0";
        postRequestModel.is_draft = isDraft ? "1" : "0";
        // An edit names the moment and sends no date; a new moment gets the current local time,
        // formatted and passed through JUtils.toUtc.
        if (isForEdit && momentId > 0) {
            postRequestModel.resource_id = "" + momentId;
        } else {
            postRequestModel.moment_date = JUtils.toUtc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
        ArrayList<String> tagIds = new ArrayList<>();
        for (TableTagModel tag : selectedTags) {
            tagIds.add("" + tag.getTagId());
        }
        // Ids are comma-joined, e.g. tags 3 and 7 give "3,7"; null when none are chosen.
        postRequestModel.category_id = tagIds.isEmpty() ? null : TextUtils.join(",", tagIds);
        String otherTag = etOtherTag.getText().toString().trim();
        postRequestModel.other_category = TextUtils.isEmpty(otherTag) ? null : otherTag;
        postRequestModel.moment_image = images.size() == 0 ? null : images.toString();
        postRequestModel.moment_video = videos.size() == 0 ? null : videos.toString();
        postRequestModel.deleted_media_ids = deletedMediaIds.isEmpty() ? null : TextUtils.join(",", deletedMediaIds);

        // Set before the call so the reply can tell a draft from a post.
        isDraftRequest = isDraft;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        postMomentPresenter.callPostApi(this, "v1/moments/create", postRequestModel, commonValueModel);
    }

    /**
     * Queues one local file (and a video's thumbnail) for upload under
     * "moments/{child}/{millis}{index}{name}" and returns its entry for the request. Sizes are the
     * ones the moment list lays out with: images scaled down by JUtils' factor, videos the
     * thumbnail's.
     */
    private JsonObject queueUpload(MediaModel model, String childId, int index) {
        File file = new File(model.path);
        // Example: index 2 and name "IMG 1+a.jpg": "+" becomes "_" first, then "-+^:," and
        // whitespace are removed, giving "IMG1_a.jpg" after the millis and index.
        String key = "moments/" + childId + "/" + System.currentTimeMillis() + index
                + file.getName().replace("+", "_").replaceAll("[-+^:,\\s]", "");
        JsonObject entry = new JsonObject();
        entry.addProperty("path", key);
        int width = 0;
        int height = 0;
        if (model.isVideo) {
            String thumbnailKey = null;
            // May return null; the entry then has width and height 0 and a null thumbnail_path,
            // but the video is still queued.
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(model.path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (thumbnail != null) {
                width = thumbnail.getWidth();
                height = thumbnail.getHeight();
                String thumbnailPath = JFileUtils.getThumbnailTempPath(thumbnail);
                if (thumbnailPath != null) {
                    // The thumbnail key uses the temp file's own name, with no millis or index
                    // prefix.
                    thumbnailKey = "moments/" + childId + "/" + new File(thumbnailPath).getName();
                    startUploadOnS3Thumbnail(thumbnailKey, thumbnailPath, 0);
                }
            }
            entry.addProperty("thumbnail_path", thumbnailKey);
            // Uploads are only queued here; the request can name the key before the file reaches
            // S3.
            startUploadOnS3(key, file.toString(), 1);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the size is read and no pixels are decoded; an
            // unreadable file leaves negative values that Math.max turns into 0.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(model.path, options);
            width = Math.max(options.outWidth, 0);
            height = Math.max(options.outHeight, 0);
            // The size is divided as the list lays it out: a 4000x3000 image with a factor of 4 is
            // sent as 1000x750.
            int factor = JUtils.getFactorForImage(width, height);
            if (factor > 1) {
                width = width / factor;
                height = height / factor;
            }
            startUploadOnS3(key, file.toString(), 0);
        }
        entry.addProperty("height", height);
        entry.addProperty("width", width);
        return entry;
    }

    @Override
    public void createMoment(String strData) {
        try {
            // A reply that is not JSON falls to the catch and shows the generic message.
            JSONObject jsonObject = new JSONObject(strData);
            String message = jsonObject.optString("message");
            // A false or missing success keeps the screen open for another try; queuedUploads
            // keeps a retry from queuing the files again.
            if (jsonObject.optBoolean("success")) {
                Toast.makeText(this, TextUtils.isEmpty(message) ? (isDraftRequest ? "Moment saved as draft" : "Moment posted") : message,
                        Toast.LENGTH_SHORT).show();
                Intent resultIntent = new Intent();
                // The raw reply is handed back to the starter unparsed.
                resultIntent.putExtra("moment", strData);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                Toast.makeText(this, TextUtils.isEmpty(message) ? "Something went wrong, please try again." : message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.PnBLog(TAG, " createMoment " + e);
            Toast.makeText(this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the form from the stored moment; its media replace any shown from the starter's copy,
     * and the local files added here stay after them.
     */
    @Override
    public void getMomentDetailsResponse(RfMomentDetail rfMomentDetail) {
        // success is a Boolean that may be null, so it is tested for null before unboxing.
        if (rfMomentDetail.success == null || !rfMomentDetail.success || rfMomentDetail.data == null) {
            if (!TextUtils.isEmpty(rfMomentDetail.message)) {
                Toast.makeText(this, rfMomentDetail.message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        etTitle.setText(rfMomentDetail.getTitle() == null ? "" : rfMomentDetail.getTitle());
        etDescription.setText(rfMomentDetail.getDescription() == null ? "" : rfMomentDetail.getDescription());
        etOtherTag.setText(rfMomentDetail.getCustomTag() == null ? "" : rfMomentDetail.getCustomTag());
        cbPublic.setChecked(rfMomentDetail.isPublic());
        // With no tags in the reply, the selection made from the starter's copy stays.
        if (rfMomentDetail.data.tags != null) {
            pendingTagNames.clear();
            pendingTagNames.addAll(rfMomentDetail.getTagForEdit());
            applyPendingTags();
        }
        ArrayList<MediaModel> stored = new ArrayList<>();
        if (rfMomentDetail.getMedias() != null) {
            for (MultipleMedia media : rfMomentDetail.getMedias()) {
                String mediaId = media.id == null ? null : "" + media.id;
                // Media the user removed before this reply arrived stay removed.
                if (mediaId != null && deletedMediaIds.contains(mediaId)) {
                    continue;
                }
                // type is null-checked before isVideo is called.
                stored.add(new MediaModel(mediaId, media.path, media.type != null && media.isVideo(), media.thumbnail_path));
            }
        }
        ArrayList<MediaModel> local = new ArrayList<>();
        for (MediaModel model : mediaList) {
            if (model.isLocal()) {
                local.add(model);
            }
        }
        // Stored media come first and local files after; entries that are not isLocal(), such as
        // those from the starter's copy, are replaced by the stored list.
        mediaList.clear();
        mediaList.addAll(stored);
        mediaList.addAll(local);
        slideShowAdapter.notifyDataSetChanged();
        showPreview(0);
    }

    /** The tag list asked for by loadTags; it replaces TableTagModel like Utils.getTagList. */
    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (TextUtils.equals("v1/categories-ddl", apiName)) {
            RfTag rfTag = APIClient.getGsonAsConvert().fromJson(response, RfTag.class);
            if (rfTag != null && rfTag.isSuccess() && rfTag.data != null) {
                // The table is emptied before the new rows are written, so tags the server no
                // longer lists disappear; entries with empty names are skipped.
                new Delete().from(TableTagModel.class).execute();
                for (RfTagModel tagModel : rfTag.getTagList()) {
                    if (!TextUtils.isEmpty(tagModel.getName())) {
                        new TableTagModel(tagModel.getId(), tagModel.getName()).save();
                    }
                }
                allTags.clear();
                // Reloaded from the table so allTags holds the saved rows, then pending names from
                // an edit are applied.
                allTags.addAll(new Select().from(TableTagModel.class).execute());
                applyPendingTags();
            }
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // Failures are only logged; with no tags loaded, the tag dialog retries loadTags.
        Utils.PnBLog(TAG, " " + apiName + " " + errorMsg);
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }
}
