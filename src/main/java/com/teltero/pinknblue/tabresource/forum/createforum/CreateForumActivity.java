/*
 * Lets the user write a forum topic, optionally attach one gallery picture, and post it under a
 * category that is either fixed by the caller or picked from a spinner filled by a categories
 * request. Setup runs through the presenter: building it leads to getBundleData and then initView,
 * which show either the fixed label or the spinner. A tap on post goes to the presenter's
 * validation, which calls back onCreateSuccess to send the request, and createForumResponse
 * handles the answer. categories and categoryNames are parallel lists indexed like the spinner,
 * and isPosting blocks a second post until the answer or dismissProgressDialog clears it. The
 * picture is uploaded as soon as it is picked, separately from posting; only its key goes with the
 * topic.
 */
package com.teltero.pinknblue.tabresource.forum.createforum;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presenter.forum.CreateForumContract;
import com.teltero.pinknblue.presenter.forum.CreateForumPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forumcategory.RfForumCategory;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Creates a forum topic ("forums"): the topic text, an optional picture (uploaded to S3, its key
 * sent as forum_image) and the category. A caller that knows the category passes it; otherwise
 * the child's forum categories are loaded and the user picks one.
 * <p>
 * Extras read: "category_id" (String) and "category_name" (String), both optional. On success the
 * screen finishes with RESULT_OK and the extra "category_id" (String) of the new topic.
 */
public class CreateForumActivity extends BaseActivity implements CreateForumContract.CreateForumView, View.OnClickListener {

    /**
     * Paths passed to the presenter's post and get calls; the categories path carries a {child_id}
     * placeholder, and the request also sets childId.
     */
    private static final String API_CREATE = "forums";
    private static final String API_CATEGORIES = "getCategoriesForForum/{child_id}";

    private CreateForumPresenterImple presenter;
    private JUser jUser;

    private TextView tvCategory;
    private Spinner spCategory;
    private EditText etTopic;
    private ImageView ivForumImage;
    private Button btnPost;

    /** Category given by the caller; when set, the category cannot be changed here. */
    private String bundleCategoryId, bundleCategoryName;
    /**
     * True only when the category_id extra parses to a positive number; a category_name alone does
     * not fix the category.
     */
    private boolean isCategoryFixed;

    /** Categories offered in the spinner; entry 0 is the "Select category" prompt (id 0). */
    private final ArrayList<RfForumCategory.Datum> categories = new ArrayList<>();
    /**
     * Kept index for index with categories, since the adapter shows these names while
     * selectCategory reads the Datum at the same position.
     */
    private final ArrayList<String> categoryNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;
    /**
     * Zero means no category chosen; it stays zero until an entry after the prompt is picked, and
     * it is what validation and the post receive.
     */
    private int selectedCategoryId = 0;
    private String selectedCategoryName = "";

    /** S3 key of the picked picture, or null without one. */
    private String imageKey;
    /**
     * Guards against double posting: set just before the post request, cleared by the response or
     * by dismissProgressDialog.
     */
    private boolean isPosting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "CREATE_FORUM_SCREEN", true);
        setContentView(R.layout.activity_create_forum);
        jUser = JUser.getInstance(this);
        initPNBToolBar("Create Forum", true, true, true, true, true, false);
        // The presenter reads the extras and builds the view from its constructor.
        presenter = new CreateForumPresenterImple(this, this);
        // isCategoryFixed is already set here because getBundleData ran during presenter
        // construction; with a fixed category the list is never requested.
        if (!isCategoryFixed) {
            getForumCategories();
        }
    }

    @Override
    public void getBundleData() {
        bundleCategoryId = getIntent().getStringExtra("category_id");
        bundleCategoryName = getIntent().getStringExtra("category_name");
        // For example "12" gives 12 and fixes the category; null, "", "abc", "0" or "-3" give zero
        // or less, so the spinner is shown instead.
        isCategoryFixed = parseId(bundleCategoryId) > 0;
        if (isCategoryFixed) {
            selectedCategoryId = parseId(bundleCategoryId);
            // A missing name leaves the label blank rather than null.
            selectedCategoryName = bundleCategoryName == null ? "" : bundleCategoryName;
        }
    }

    @Override
    public void initView() {
        tvCategory = findViewById(R.id.tvCategory);
        spCategory = findViewById(R.id.spCategory);
        etTopic = findViewById(R.id.etTopic);
        ivForumImage = findViewById(R.id.ivForumImage);
        btnPost = findViewById(R.id.btnPost);
        btnPost.setOnClickListener(this);
        findViewById(R.id.llAddImage).setOnClickListener(this);
        ivForumImage.setVisibility(View.GONE);

        if (isCategoryFixed) {
            tvCategory.setVisibility(View.VISIBLE);
            tvCategory.setText(TextUtils.isEmpty(selectedCategoryName) ? "" : selectedCategoryName);
            spCategory.setVisibility(View.GONE);
        } else {
            tvCategory.setVisibility(View.GONE);
            spCategory.setVisibility(View.VISIBLE);
            categories.clear();
            categoryNames.clear();
            // The prompt row is paired with a null Datum so both lists line up at index 0.
            categoryNames.add("Select category");
            categories.add(null);
            categoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCategory.setAdapter(categoryAdapter);
            spCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectCategory(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    selectCategory(0);
                }
            });
        }
    }

    private void selectCategory(int position) {
        // Position 0 (the prompt) or any index outside the list gives null, which clears the
        // choice. With lists [null, A, B], position 2 picks B.
        RfForumCategory.Datum datum = position > 0 && position < categories.size() ? categories.get(position) : null;
        // A Datum with no id or no name falls back to 0 and "", the same as no choice.
        selectedCategoryId = datum != null && datum.categoryId != null ? datum.categoryId : 0;
        selectedCategoryName = datum != null && datum.getCategoryName() != null ? datum.getCategoryName() : "";
    }

    /** The child's forum categories, to choose the topic's category from. */
    private void getForumCategories() {
        if (App.getDefaultChild() == null || App.getDefaultChild().getChildId() == null) {
            showErrorMessage("Please create a kid's profile first");
            return;
        }
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = jUser.getHeader();
        requestModel.childId = App.getDefaultChild().getChildId();
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        presenter.callGetApi(this, API_CATEGORIES, requestModel, commonValueModel);
    }

    @Override
    public void getForumListResponse(RfForumCategory rfForumCategory) {
        // An answer that arrives when the category is fixed or before the spinner exists is
        // ignored.
        if (isCategoryFixed || categoryAdapter == null) {
            return;
        }
        // success is a nullable Boolean here; a missing value counts as failure.
        if (rfForumCategory.success == null || !rfForumCategory.success) {
            showErrorMessage(TextUtils.isEmpty(rfForumCategory.message) ? "Could not load the categories" : rfForumCategory.message);
            return;
        }
        // Drops any categories from an earlier load but keeps the prompt at index 0, so a repeated
        // load does not duplicate entries.
        categories.subList(1, categories.size()).clear();
        categoryNames.subList(1, categoryNames.size()).clear();
        for (RfForumCategory.Datum datum : rfForumCategory.getForumCategory()) {
            // Entries lacking an id or name are skipped in both lists together, keeping the
            // indices aligned.
            if (datum != null && datum.categoryId != null && !TextUtils.isEmpty(datum.getCategoryName())) {
                categories.add(datum);
                categoryNames.add(datum.getCategoryName());
            }
        }
        categoryAdapter.notifyDataSetChanged();
        spCategory.setSelection(0);
        // Called directly so the chosen id is cleared even if the spinner reports no new selection
        // for the already selected position 0.
        selectCategory(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPost:
                JUtils.hideSoftKeyboard(this);
                // Taps made while a post is in flight are ignored.
                if (isPosting) {
                    return;
                }
                // A guest has no account to post under.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                    return;
                }
                // A valid form comes back through onCreateSuccess(), which posts it.
                presenter.checkValidation(isCategoryFixed, selectedCategoryId, selectedCategoryName,
                        etTopic.getText().toString().trim());
                break;
            case R.id.llAddImage:
                // The "GALLERY" tag comes back to readWriteStoragePermissionAllow, which opens the
                // picker only for this tag.
                checkReadWriteStoragePermission("GALLERY");
                break;
        }
    }

    @Override
    public void onCreateSuccess() {
        // Checked before isPosting is set, so a tap made while offline leaves the form ready to
        // post again.
        if (!Utils.isNetworkAvailable()) {
            showErrorMessage(getString(R.string.check_internet));
            return;
        }
        isPosting = true;
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = jUser.getHeader();
        // Either the caller's fixed id or the spinner choice; validation has already accepted it.
        requestModel.categoryIdInt = selectedCategoryId;
        requestModel.topic = etTopic.getText().toString().trim();
        // Null when no picture was picked; the post does not wait for the S3 upload to finish.
        requestModel.imageKey = imageKey;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        presenter.callPostApi(this, API_CREATE, requestModel, commonValueModel);
    }

    @Override
    public void createForumResponse(String strServerResponse) {
        // Cleared first so that every outcome, including an unreadable answer, lets the user post
        // again.
        isPosting = false;
        try {
            JSONObject response = new JSONObject(strServerResponse);
            String message = response.optString("message", "");
            // optBoolean defaults to false, so an answer without a success key is treated as a
            // failure.
            if (response.optBoolean("success", false)) {
                Utils.logEvent("FORUM_CREATED", "FORUM_CREATED", null);
                Toast.makeText(this, TextUtils.isEmpty(message) ? "Forum created" : message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The id goes back as text, for example 5 becomes "5".
                intent.putExtra("category_id", "" + selectedCategoryId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showErrorMessage(TextUtils.isEmpty(message) ? "Could not create the forum, please try again." : message);
            }
        } catch (Exception e) {
            // Any answer that is not valid JSON ends here with the generic message.
            showErrorMessage("Could not create the forum, please try again.");
        }
    }

    @Override
    public void showErrorMessage(String strMessage) {
        Toast.makeText(this, strMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        // The presenter calls this on failure too, so a failed post can be sent again.
        isPosting = false;
        dismissProgress(true);
    }

    @Override
    protected void readWriteStoragePermissionAllow(String medialType) {
        // Only the gallery request opens the picker; other media types do nothing here.
        if (TextUtils.equals("GALLERY", medialType)) {
            selectImage();
        }
    }

    @Override
    protected void readWriteStoragePermissionDeny(String medialType) {
        Toast.makeText(this, "Go to Settings and grant the storage permission to add a picture.", Toast.LENGTH_SHORT).show();
    }

    /** One picture from the gallery; it is uploaded at once and shown as a preview. */
    private void selectImage() {
        Album.image(this)
                .singleChoice()
                .camera(false)
                .columnCount(2)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .build()
                )
                .onResult(result -> {
                    // Nothing picked leaves imageKey and the preview unchanged.
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    AlbumFile albumFile = result.get(0);
                    File file = new File(albumFile.getPath());
                    // Same key shape as the forum comment pictures.
                    imageKey = "images/" + System.currentTimeMillis() + file.getName();
                    // Picking again overwrites imageKey, so only the latest picture's key is
                    // posted.
                    startUploadOnS3(imageKey, file.toString(), 0);
                    ivForumImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(file).into(ivForumImage);
                })
                .onCancel(result -> Toast.makeText(this, R.string.canceled, Toast.LENGTH_SHORT).show())
                .start();
    }

    /**
     * Turns an id extra into a number: null or empty gives 0, surrounding spaces are trimmed (" 7
     * " gives 7), and non-numeric text gives 0. Negative text still parses, so callers test for a
     * value above zero.
     */
    private static int parseId(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
