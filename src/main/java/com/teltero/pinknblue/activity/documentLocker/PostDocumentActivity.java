/*
 * Screen for building a document folder from up to ten local files: images or documents arrive
 * from intent extras, the album picker, the camera or a file picker, are previewed in a ViewPager,
 * and can each be renamed. The user also picks a category, which is fetched from the server in
 * onCreate, and a child, which is read from the local ActiveAndroid table. On save, an upload is
 * started for each file and the folder metadata is posted to the server; a successful response
 * returns to the locker home screen. Every add path appends to uploadModelArrayList and
 * pagerArrayList together, so a pager position also indexes the upload model. The current page is
 * tracked in index.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.adapter.CategoryAdapter;
import com.teltero.pinknblue.activity.documentLocker.adapter.ImagePagerAdapter;
import com.teltero.pinknblue.activity.documentLocker.documentInterface.DocumentsConstant;
import com.teltero.pinknblue.activity.documentLocker.model.CreateFolderModel;
import com.teltero.pinknblue.activity.documentLocker.model.DocumentCategoryModel;
import com.teltero.pinknblue.activity.documentLocker.model.LocalUploadModel;
import com.teltero.pinknblue.activity.documentLocker.model.PagerModel;
import com.teltero.pinknblue.activity.documentLocker.model.ServerUploadModel;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.DateTime;

/**
 * Serves as its own click listener for the buttons and rows, and as the CategoryAdapter callback,
 * so both the category sheet and the onClick switch route back here.
 */
public class PostDocumentActivity extends BaseActivity implements View.OnClickListener, CategoryAdapter.onCategoryItemClickListener {
    private String TAG = "dPostDocumentActivity";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button addMoreFileButton, saveBtn;
    private LinearLayout llChildSelection;
    /**
     * One entry per file to upload, holding its path, editable name and media type. Every add path
     * appends to this list and to pagerArrayList at the same time, so a ViewPager position can
     * index both.
     */
    private ArrayList<LocalUploadModel> uploadModelArrayList = new ArrayList<>();
    /**
     * Backs the ImagePagerAdapter. Its size is what the add-more button compares against the limit
     * of 10.
     */
    private ArrayList<PagerModel> pagerArrayList = new ArrayList<>();
    /**
     * Request code for a media picker whose "result" string list is handled in onActivityResult;
     * every path in that list is treated as an image.
     */
    static final int OPEN_MEDIA_PICKER = 1;
    /**
     * Holds the most recent selection returned by the album picker in selectImage.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Request code for the camera capture intent started in callCamera.
     */
    private int REQUEST_CAMERA_CODE = 6600;
    /**
     * Target file that the camera app writes into. Its path is saved in onSaveInstanceState and
     * rebuilt in onCreate, so a capture result that arrives after the activity is recreated can
     * still find the photo.
     */
    File capturedFile;
    ImagePagerAdapter imagePagerAdapter;
    LinearLayout categoryLinLay;
    TextView categoryTxtVw, descriptionEdtTxt, folderNameTxt;
    BottomSheetDialog categoryBottomSheetDialog;
    private ArrayList<DocumentCategoryModel.Datum> categoryArrayList = new ArrayList<>();
    /**
     * Stays empty until a row is tapped in the category sheet; checkValidation refuses to save
     * while it is blank.
     */
    String categoryId = "";
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    BottomSheetDialog bottomSheetDialogChild;
    private TextView tvChildName;
    /**
     * First set from the "childId" intent extra, then replaced in getChildListFromDB whenever the
     * local child table returns any rows.
     */
    private String childId;
    private JUser jUser;
    ChildNameAdapter childNameAdapter;
    /**
     * Read from JUser in onCreate and used as an index into childModelArrayList. It is reset to 0
     * after a selection, because the chosen child is written first into the rewritten table.
     */
    int selectedChildPos = -1;
    /**
     * Debounce timer for typing in the name field. Each keystroke cancels it and creates a new
     * one, because a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Quiet period, in milliseconds, that must pass after the last keystroke before the typed name
     * is stored.
     */
    private final long DELAY = 500; // in ms
    private AlertDialog adCreate;
    private TextView tvChangeFileName;
    /**
     * Page currently shown in the ViewPager. The typing watcher and the rename dialog write the
     * file name at this position.
     */
    private int index = 0;
    /**
     * Age of the selected child, computed by getChildAge each time the child list is reloaded.
     */
    private int age;

    /**
     * Rebuilds capturedFile before inflating the layout, so that a camera result delivered after
     * the activity is recreated still has its file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("capturedFilePath") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFilePath"));
        }
        setContentView(R.layout.activity_post_document);
        // jUser must be set before initView and the later steps, since the category request needs
        // its header and the child list needs the saved position.
        jUser = JUser.getInstance(this);
        selectedChildPos = jUser.getSelectedChildPosition();
        // Order matters: initView finds viewPager before getBundleVal attaches an adapter to it,
        // and initializeChildBottomBarBottomBar creates childNameAdapter before getChildListFromDB
        // calls notifyDataSetChanged on it.
        initView();
        getBundleVal();
        getCategoryList();
        initializeChildBottomBarBottomBar();
        getChildListFromDB();
    }

    /**
     * Set to true when setDescription is re-entered from the debounce timer after the user typed,
     * so that the call does not write the stored name back into the field while the user is
     * editing it. Page changes reset it to false.
     */
    private boolean isForDescription = false;

    private void initView() {
        llChildSelection = (LinearLayout) findViewById(R.id.llChildSelection);
        tvChildName=(TextView)findViewById(R.id.tvChildName);
        categoryLinLay = (LinearLayout) findViewById(R.id.categoryLinLay);
        categoryTxtVw = (TextView) findViewById(R.id.categoryTxtVw);
        folderNameTxt = (TextView) findViewById(R.id.folderNameTxt);
        descriptionEdtTxt = (TextView) findViewById(R.id.descriptionEdtTxt);
        tvChangeFileName = (TextView) findViewById(R.id.tvChangeFileName);
        tvChangeFileName.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        saveBtn = (Button) findViewById(R.id.saveBtn);
        addMoreFileButton = (Button) findViewById(R.id.addMoreFileButton);
        saveBtn.setOnClickListener(this);
        addMoreFileButton.setOnClickListener(this);
        categoryLinLay.setOnClickListener(this);
        llChildSelection.setOnClickListener(this);

        // Both scroll and selection callbacks update index and refresh the name field, so the
        // field follows the page even while it is only partly swiped.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                index = position;
                isForDescription = false;
                setDescription(position);
            }

            @Override
            public void onPageSelected(final int position) {
                index = position;
                isForDescription = false;
                setDescription(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns the file name cut at its first dot, or the whole name when there is no dot. For
     * example "/sdcard/scan.v2.pdf" gives "scan", and "/sdcard/notes" gives "notes".
     */
    private String getFileName(String path) {
        File file = new File(path);
        String name = file.getName();
        int dotIndex = name.indexOf(".");
        return dotIndex >= 0 ? name.substring(0, dotIndex) : name;
    }

    /**
     * Shows the name of the file at the given position. A file with no name yet gets one derived
     * from its media path, which is also stored in the model. After that, a text watcher is
     * attached to the name field so that typing is written back to the model at index.
     */
    private void setDescription(final int position) {
        // With no files loaded, no name is shown, but the watcher is still attached.
        if (uploadModelArrayList.size() > 0) {
            // Only reached when no name is stored yet. This path writes the derived name into both
            // the field and the model, so later calls take the else branch.
            if (TextUtils.isEmpty(uploadModelArrayList.get(position).getFileName())) {
                String fileName = getFileName(uploadModelArrayList.get(position).getMediaUrl());
                descriptionEdtTxt.setText(fileName.trim());
                uploadModelArrayList.get(position).setFileName(fileName.trim());
            } else {
                String fileName = uploadModelArrayList.get(position).getFileName();
                Utils.PnBLog(TAG, " result " + fileName);
                uploadModelArrayList.get(position).setFileName(fileName.trim());
                // When called from the typing timer, the field already holds the user's text, so
                // it is left alone and only the stored name is trimmed.
                if (!isForDescription)
                    descriptionEdtTxt.setText(uploadModelArrayList.get(position).getFileName());
            }
        }
        descriptionEdtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Each change cancels the pending task and schedules a fresh one. Only the last
                // change within 500 ms reaches the model. For example, typing "abc" quickly stores
                // "abc" once, not "a", "ab" and "abc".
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Empty text is never stored, so clearing the field keeps the previous
                        // name in the model.
                        if (!TextUtils.isEmpty(charSequence.toString()) && charSequence.toString().length() >= 1) {
                            uploadModelArrayList.get(index).setFileName(descriptionEdtTxt.getText().toString().trim());
                            isForDescription = true;
                            setDescription(index);
                        }
                    }
                }, DELAY);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Requests the category list with the user's auth header and shows a progress view. The
     * response is handled in onSuccess under the same path string.
     */
    private void getCategoryList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        showProgress(true, false, false);
        getApiCall(this, "/v1/categories/19", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String result, String TAG, Disposable d, CommonValueModel commonValueModel) {
        // The TAG is the request path passed to getApiCall or postApiCall, so each case matches
        // exactly one request made in this class.
        switch (TAG) {
            case "/v1/categories/19": {
                DocumentCategoryModel documentCategoryModel = APIClient.getGsonAsConvert().fromJson(result, DocumentCategoryModel.class);
                dismissProgress(true);
                if (documentCategoryModel.getSuccess() && documentCategoryModel.getData() != null) {
                    // Appends to categoryArrayList, which openCategoryDialog hands to its adapter.
                    // If the fetch fails, the sheet opens with no rows.
                    categoryArrayList.addAll(documentCategoryModel.getData());
                } else {
                    Toast.makeText(this, documentCategoryModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case "/v1/documents/folders/files": {
                dismissProgress(true);
                CreateFolderModel createFolderModel = APIClient.getGsonAsConvert().fromJson(result, CreateFolderModel.class);
                // A successful folder creation opens the locker home screen and closes this one. A
                // failed one keeps the screen open, so the user can retry with the same files.
                if (createFolderModel.getSuccess()) {
                    startActivity(new Intent(this, DocumentLockerHomeActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, createFolderModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onFailure(String result, String TAG, Disposable d, CommonValueModel commonValueModel) {
        // Any failed request only hides the progress view, and no message is shown.
        dismissProgress(true);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, then callBackActivity opens the locker
        // home screen in its place.
        super.onBackPressed();
        callBackActivity();
    }

    /**
     * Opens the locker home screen and finishes this activity. It is used when the user backs out
     * of the screen.
     */
    public void callBackActivity() {
        Intent intent = new Intent(this, DocumentLockerHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addMoreFileButton:
                // The difference is zero only when there are exactly 10 pages. For example, with 7
                // pages the permission check runs, and the pickers later limit the selection to
                // the 3 remaining slots.
                if ((10 - pagerArrayList.size()) != 0) {
                    // The base class checks storage and camera permissions. When they are granted,
                    // it calls readWriteStoragePermissionAllow; when they are denied, it calls
                    // readWriteStoragePermissionDeny.
                    checkReadWriteStoragePermission("GALLERY");
                } else {
                    Toast.makeText(this, "you can not add more than 10 file in folders", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.saveBtn:
                checkValidation();
                break;
            case R.id.categoryLinLay:
                openCategoryDialog();
                break;
            case R.id.llChildSelection:
                // The child sheet opens only with a network connection; otherwise a snackbar asks
                // the user to check the internet.
                if (Utility.checkInternetConnection(this)) {
                    bottomSheetDialogChild.show();
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }
                break;
            case R.id.tvChangeFileName:
                dialogForChangeFileName();
                break;
        }

    }

    /**
     * Opens a rename dialog that cannot be cancelled. OK is the only way to close it. The dialog
     * is kept in adCreate so that the button's listener can dismiss it.
     */
    private void dialogForChangeFileName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_change_file_name, null);
        builder.setView(view);
        final EditText etFileName = (EditText) view.findViewById(R.id.etFileName);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-blank entry replaces both the field text and the stored name at index. A
                // blank entry leaves the field as it was and just stores its current trimmed text.
                if (!TextUtils.isEmpty(etFileName.getText().toString().trim())) {
                    descriptionEdtTxt.setText(etFileName.getText().toString().trim());
                    uploadModelArrayList.get(index).setFileName(descriptionEdtTxt.getText().toString().trim());
                } else {
                    uploadModelArrayList.get(index).setFileName(descriptionEdtTxt.getText().toString().trim());
                }
                adCreate.dismiss();
            }
        });
        adCreate = builder.create();
        adCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adCreate.setCancelable(false);
        adCreate.show();
    }

    /**
     * Checks folder name, category and child in that order; the first missing one shows its toast
     * and nothing is sent. Once all are present, either the sign-up dialog is shown or the uploads
     * and the folder request start.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(folderNameTxt.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.enter_folder_name), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(categoryId.trim())) {
            Toast.makeText(this, getResources().getString(R.string.enter_category), Toast.LENGTH_SHORT).show();
        } else if (childId == null || TextUtils.isEmpty(childId.trim())) {
            Toast.makeText(this, getResources().getString(R.string.enter_Child), Toast.LENGTH_SHORT).show();
        } else {
            // A profile status of 7 opens the sign-up dialog instead of saving anything.
            if (7 == jUser.getProfileStatus())
                createSignUpDialogNew();
            else {
                // The analytics tag is only logged with a connection, but the uploads and the POST
                // below run either way.
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON", null);
                }

                PostRequestModel postRequestModel = new PostRequestModel();
                postRequestModel.height_weight_recordsArrayList = null;
                postRequestModel.name = folderNameTxt.getText().toString().trim();
                postRequestModel.child_id = childId;
                postRequestModel.category_id = categoryId;
                // The description is only set when the name field is non-blank. Its value is the
                // name of the file on the current page.
                if (!TextUtils.isEmpty(descriptionEdtTxt.getText().toString().trim())) {
                    postRequestModel.description = descriptionEdtTxt.getText().toString().trim();
                }
                ArrayList<ServerUploadModel> temp = new ArrayList<>();
                // Builds one server entry per local file, in pager order. The 1-based position is
                // appended to the name, so a file named "scan" at the first slot is sent as
                // "scan1".
                for (int i = 0; i < uploadModelArrayList.size(); i++) {
                    ServerUploadModel serverUploadModel = new ServerUploadModel();
                    serverUploadModel.setName(uploadModelArrayList.get(i).getFileName() + (i + 1));
                    serverUploadModel.setType(uploadModelArrayList.get(i).getFileType());
                    serverUploadModel.setSize(uploadModelArrayList.get(i).fileSizeInMb());
                    String path = "";
                    File file = new File(uploadModelArrayList.get(i).getMediaUrl());
                    try {
                        // Builds the remote path as "document/<childId>/<millis><name>". In the
                        // name, '+' becomes '_' and '-', '^', ':' and ',' are removed. For example
                        // "my-file:1.jpg" becomes "myfile1.jpg". The millisecond prefix keeps
                        // paths apart when two files share a name.
                        path = "document/" + childId + "/" + System.currentTimeMillis() + file.getName().replace("+", "_").replaceAll("[-+^:,]", "");
                        // Media type 0 (images) goes through uploadImage; every other type is sent
                        // by uploadFile with upload type 2. Both only start the upload here, and
                        // the folder POST below is sent without waiting for it.
                        if (uploadModelArrayList.get(i).getMediaType() == 0) {
                            uploadImage(path, file, uploadModelArrayList.get(i).getMediaUrl());
                        } else {
                            uploadFile(path, file);

                        }
                    } catch (Exception e) {
                    }
                    // If starting the upload throws, the exception is swallowed, and the entry is
                    // still added with the path already built.
                    serverUploadModel.setPath(path);
                    temp.add(serverUploadModel);
                }
                // The server entries are copied into the request's files list in the same order as
                // the pager.
                postRequestModel.files.addAll(temp);
                showProgress(true, false, false);

                postApiCall(this, "/v1/documents/folders/files", postRequestModel, null);

            }
        }
    }
    /**
     * Starts the upload of a non-image file at its local path with upload type 2, through the base
     * class.
     */
    private void uploadFile(String path, File file) {

           startUploadOnS3(path,file.toString(),2);
    }

    /**
     * Decodes the image once to read its size and asks JUtils for a scale factor. The original
     * file path is then uploaded unchanged with upload type 0.
     */
    private void uploadImage(String path, File file,String sourcePath) {

        try {
            // If the file cannot be decoded, the bitmap is null and getWidth throws. The catch
            // below then swallows it, and no upload is started for that image.
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
            if (String.valueOf(bitmap.getWidth()) != null &&
                    String.valueOf(bitmap.getHeight()) != null &&
                    bitmap.getWidth() > 0 && bitmap.getHeight() > 0 ){
                int img_width = bitmap.getWidth();
                int img_height = bitmap.getHeight();

                int factor = JUtils.getFactorForImage(img_width, img_height);
                if (factor > 1) {
                    int width = img_width / (factor);
                    int height = img_height / (factor);
                }
            }
             startUploadOnS3(path,file.toString(),0);


        } catch (Exception e) {
        }
    }

    /**
     * Builds a new category sheet on each tap over the shared categoryArrayList, so it shows
     * whatever the fetch has added by then.
     */
    private void openCategoryDialog() {
        categoryBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_category, null);
        categoryBottomSheetDialog.setContentView(sheetView);
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        RecyclerView categoryRv = (RecyclerView) sheetView.findViewById(R.id.categoryRv);
        CategoryAdapter categoryAdapter = new CategoryAdapter(PostDocumentActivity.this, categoryArrayList);
        categoryRv.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter.setOnItemClickListener(this);
        categoryRv.setAdapter(categoryAdapter);
        categoryBottomSheetDialog.show();
    }

    /**
     * Stores the chosen category id as a string, shows its name, and closes the sheet. pos indexes
     * categoryArrayList directly.
     */
    @Override
    public void onCategoryClickListener(int pos) {
        categoryId = categoryArrayList.get(pos).getId() + "";
        categoryTxtVw.setText(categoryArrayList.get(pos).getName());
        categoryBottomSheetDialog.dismiss();
    }

    /**
     * Reads up to three optional sources of starting files from the intent: a "result" list of
     * image paths, parallel "FILEPATH"/"FILETYPE" arrays, and a single "pic" path. Each file is
     * appended to both lists. The pager adapter is created even without extras, so that later
     * picker results can call notifyDataSetChanged on it.
     */
    private void getBundleVal() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The child id from the intent is temporary: getChildListFromDB replaces it when the
            // local child table has rows.
            childId = getIntent().getStringExtra("childId");
            if (getIntent().getStringArrayListExtra("result") != null) {
                ArrayList<String> result = getIntent().getStringArrayListExtra("result");
                for (int i = 0; i < result.size(); i++) {
                    LocalUploadModel localUploadModel = new LocalUploadModel();
                    localUploadModel.setMediaUrl(result.get(i));
                    localUploadModel.setFileName(getFileName(result.get(i)));
                    localUploadModel.setMediaType(0);
                    uploadModelArrayList.add(localUploadModel);
                    PagerModel pagerModel = new PagerModel();
                    pagerModel.setImageUrl(result.get(i));
                    pagerModel.setMediaType(DocumentsConstant.IMAGE);
                    pagerArrayList.add(pagerModel);
                }
            }

            if (getIntent().getStringArrayExtra("FILEPATH") != null) {
                String[] result = getIntent().getStringArrayExtra("FILEPATH");
                // FILETYPE must be as long as FILEPATH and in the same order, since each path
                // reads its type at the same index.
                String[] fileType = getIntent().getStringArrayExtra("FILETYPE");
                for (int i = 0; i < result.length; i++) {
                    LocalUploadModel localUploadModel = new LocalUploadModel();
                    localUploadModel.setMediaUrl(result[i]);
                    localUploadModel.setFileName(getFileName(result[i]));
                    // Only the type "image" gives upload media type 0; every other type gives 2
                    // and is later uploaded as a plain file.
                    if (fileType[i].equals("image")) {
                        localUploadModel.setMediaType(0);
                    } else {
                        localUploadModel.setMediaType(2);
                    }
                    uploadModelArrayList.add(localUploadModel);
                    PagerModel pagerModel = new PagerModel();
                    pagerModel.setImageUrl(result[i]);
                    // The preview type comes from a substring match anywhere in the full path,
                    // checked in this order. For example "/files/report.pdf" becomes PDF. A path
                    // matching none of these keeps the PagerModel's default type.
                    if (result[i].contains("png") || result[i].contains("jpg") || result[i].contains("jpeg")) {
                        pagerModel.setMediaType(DocumentsConstant.IMAGE);
                    } else if (result[i].contains("txt")) {
                        pagerModel.setMediaType(DocumentsConstant.TXT);
                    } else if (result[i].contains("pdf")) {
                        pagerModel.setMediaType(DocumentsConstant.PDF);
                    } else if (result[i].contains("doc") || result[i].contains("docx")) {
                        pagerModel.setMediaType(DocumentsConstant.DOC);
                    }
                    pagerArrayList.add(pagerModel);
                }
            }
            if (b.getString("pic") != null) {
                PagerModel pagerModel1 = new PagerModel();
                LocalUploadModel localUploadModel = new LocalUploadModel();
                localUploadModel.setMediaUrl(b.getString("pic"));
                localUploadModel.setFileName(getFileName(b.getString("pic")));
                localUploadModel.setMediaType(0);
                uploadModelArrayList.add(localUploadModel);
                pagerModel1.setImageUrl(b.getString("pic"));
                pagerModel1.setMediaType(DocumentsConstant.IMAGE);
                pagerArrayList.add(pagerModel1);
            }
            checkFilesButton();
        }
        imagePagerAdapter = new ImagePagerAdapter(this, pagerArrayList);
        viewPager.setAdapter(imagePagerAdapter);
        // Links the tab strip to the pager, so that it shows one indicator per file.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    public void checkFilesButton() {
        pagerArrayList.size();
    }

    /**
     * Called when the storage and camera permissions are granted. It opens the base class's bottom
     * sheet for choosing the camera, the gallery or a document.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String type) {
        callBottomSheetDialog();
    }

    /**
     * When Android would show a rationale for any of the three permissions, an explanation dialog
     * is shown. Otherwise, for example after "don't ask again", a toast points the user to
     * Settings.
     */
    @Override
    protected void readWriteStoragePermissionDeny(String type) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {

            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        } else {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void openDocumentCamera() {
        callCamera();
    }

    @Override
    protected void openDocumentGallery() {
        selectImage();
    }

    /**
     * Opens the album picker for images only, with several allowed at once. The selection limit is
     * the number of free slots; with 4 files already loaded, up to 6 can be picked.
     */
    private void selectImage() {
        Album.image(this)
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(10 - uploadModelArrayList.size())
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
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Each picked path is added as an image to both lists, and the pager is
                        // then refreshed, so the new files appear after the existing ones.
                        mAlbumFiles = result;
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            LocalUploadModel localUploadModel = new LocalUploadModel();
                            localUploadModel.setMediaUrl(mAlbumFiles.get(i).getPath());
                            localUploadModel.setFileName(getFileName(mAlbumFiles.get(i).getPath()));
                            localUploadModel.setMediaType(0);
                            uploadModelArrayList.add(localUploadModel);
                            PagerModel pagerModel = new PagerModel();
                            pagerModel.setImageUrl(mAlbumFiles.get(i).getPath());
                            pagerModel.setMediaType(DocumentsConstant.IMAGE);
                            pagerArrayList.add(pagerModel);
                        }
                        imagePagerAdapter.notifyDataSetChanged();
                        checkFilesButton();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling the picker leaves the lists untouched and only shows a toast.
                        Toast.makeText(PostDocumentActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    /**
     * Opens the app's file picker with the number of free slots as its limit. Its
     * FILEPATH/FILETYPE result comes back under request code 2072.
     */
    @Override
    protected void openDocument() {
        Intent intent = new Intent(PostDocumentActivity.this, FileDocumentActivity.class);
        intent.putExtra("SELECTCOUNT", 10 - uploadModelArrayList.size());
        intent.putExtra("coming_from", true);
        startActivityForResult(intent, 2072);
    }

    /**
     * Only starts when some app can handle image capture. The target file is created and stored in
     * capturedFile before launch, so the result handler knows where the photo was written.
     */
    public void callCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = getImageFile();
            } catch (IOException e) {
                // If the file cannot be created, nothing is launched.
                return;
            }
            this.capturedFile = photoFile;
            if (photoFile == null) {
                return;
            }
            // Shares the file through a FileProvider content URI, which the camera app needs in
            // order to write into app-private storage.
            Uri photoUri = FileProvider.getUriForFile(this, "com.teltero.pinknblue" + ".file-provider", photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(captureIntent, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Creates an empty file in the app's external pictures directory. Its name is "JPEG_" plus the
     * current date and time, an underscore, a random suffix added by createTempFile, and ".jpg".
     */
    private File getImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }


    /**
     * Saves the pending camera file's absolute path, so that onCreate can rebuild capturedFile
     * after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capturedFile != null) {
            outState.putString("capturedFilePath", capturedFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 is accepted and ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // The photo is added only if the file exists. Any exception, including
                // capturedFile being null, is swallowed and no photo is added.
                if (capturedFile.exists()) {
                    String photoPath = capturedFile.getAbsolutePath();
                    String[] titles = {photoPath};
                    PagerModel pagerModel = new PagerModel();
                    LocalUploadModel localUploadModel = new LocalUploadModel();
                    localUploadModel.setMediaUrl(photoPath);
                    localUploadModel.setFileName(getFileName(photoPath));
                    localUploadModel.setMediaType(0);
                    uploadModelArrayList.add(localUploadModel);
                    pagerModel.setImageUrl(photoPath);
                    pagerModel.setMediaType(DocumentsConstant.IMAGE);
                    pagerArrayList.add(pagerModel);
                    checkFilesButton();
                    imagePagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 2072 && resultCode == RESULT_OK) {
            // Same parallel-array handling as the FILEPATH extras in getBundleVal. The two arrays
            // are read by the same index, so they must have equal length.
            String[] fileNames = data.getStringArrayExtra("FILEPATH");
            String[] fileType = data.getStringArrayExtra("FILETYPE");
            for (int i = 0; i < fileNames.length; i++) {
                LocalUploadModel localUploadModel = new LocalUploadModel();
                localUploadModel.setMediaUrl(fileNames[i]);
                localUploadModel.setFileName(getFileName(fileNames[i]));
                if (fileType[i].equals("image")) {
                    localUploadModel.setMediaType(0);
                } else {
                    localUploadModel.setMediaType(2);
                }
                uploadModelArrayList.add(localUploadModel);
                PagerModel pagerModel = new PagerModel();
                pagerModel.setImageUrl(fileNames[i]);
                if (fileNames[i].contains("png") || fileNames[i].contains("jpg") || fileNames[i].contains("jpeg")) {
                    pagerModel.setMediaType(DocumentsConstant.IMAGE);
                } else if (fileNames[i].contains("txt")) {
                    pagerModel.setMediaType(DocumentsConstant.TXT);
                } else if (fileNames[i].contains("pdf")) {
                    pagerModel.setMediaType(DocumentsConstant.PDF);
                } else if (fileNames[i].contains("doc") || fileNames[i].contains("docx")) {
                    pagerModel.setMediaType(DocumentsConstant.DOC);
                }
                pagerArrayList.add(pagerModel);
            }
            imagePagerAdapter.notifyDataSetChanged();
            checkFilesButton();
        } else if (requestCode == OPEN_MEDIA_PICKER && resultCode == RESULT_OK) {
            // Every path in the picker's "result" list is added as an image.
            ArrayList<String> result = data.getStringArrayListExtra("result");
            for (int i = 0; i < result.size(); i++) {
                LocalUploadModel localUploadModel = new LocalUploadModel();
                localUploadModel.setMediaUrl(result.get(i));
                localUploadModel.setFileName(getFileName(result.get(i)));
                localUploadModel.setMediaType(0);
                uploadModelArrayList.add(localUploadModel);
                PagerModel pagerModel = new PagerModel();
                pagerModel.setImageUrl(result.get(i));
                pagerModel.setMediaType(DocumentsConstant.IMAGE);
                pagerArrayList.add(pagerModel);
            }
            imagePagerAdapter.notifyDataSetChanged();
            checkFilesButton();
        }

    }

    // region                          ===========child Bottom Sheet Start========== //
    private void getChildListFromDB() {
        // Loads only the children whose RelationshipId is 7 or 8. When any exist, selectedChildPos
        // must be a valid index into this result, because it picks the child id, the name shown
        // and the computed age.
        List<TableChildModel> tableLabChildModelList = new Select()
                .from(TableChildModel.class).where("RelationshipId = 7 OR RelationshipId = 8")
                .execute();
        // The list is cleared and refilled rather than replaced, because childNameAdapter holds
        // the same ArrayList object and is then told to redraw.
        childModelArrayList.clear();
        childModelArrayList.addAll(tableLabChildModelList);
        childNameAdapter.notifyDataSetChanged();
        if(childModelArrayList!=null&& childModelArrayList.size()>0) {
            childId =  childModelArrayList.get(selectedChildPos).getChildId();
            tvChildName.setText(childModelArrayList.get(selectedChildPos).childName);
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
        }

    }

    /**
     * Builds the child sheet once, in onCreate, with its adapter bound to childModelArrayList.
     * Later reloads of that list appear in the sheet without rebuilding it.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(this);
        View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(sheetView);
        sheetView.setMinimumHeight(200);
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // The arrow closes the sheet without changing the selection.
        sheetView.findViewById(R.id.ivArrowUp).setOnClickListener(v -> bottomSheetDialogChild.cancel());
        // Hides the add-kids row, so that only existing children can be chosen here.
        sheetView.findViewById(R.id.addKidsLinLay).setVisibility(View.GONE);
        RecyclerView childRecyclerView = (RecyclerView) sheetView.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(PostDocumentActivity.this, childModelArrayList);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        childRecyclerView.setAdapter(childNameAdapter);

    }

    // region                          ===========ChildNameAdapter  Start========== //
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {
        /**
         * Same ArrayList object as childModelArrayList, not a copy, so clearing and refilling the
         * outer list changes what this adapter shows.
         */
        ArrayList<TableChildModel> data;
        private Context context;

        public ChildNameAdapter(Context mContext, ArrayList<TableChildModel> mVal) {
            context = mContext;
            data = mVal;
        }

        @NonNull
        @Override
        public ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            return new ChildListVH(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ChildListVH holder, int position) {
            // Each row shows the child's name and either an age, an expecting-week count or "Kid",
            // then the photo loaded from the user's cloud URL.
            TableChildModel tableChildModel = data.get(position);


            String dob = "";
            try {

                // Accepts "yyyy-MM-dd ..." (only the part before the first space is used) or
                // "dd/MM/yyyy". For example "2020-03-15 00:00:00" gives 2020, 3, 15. Any parse
                // error leaves dob empty, so only the plain name is shown.
                if (!TextUtils.isEmpty(tableChildModel.dob)) {
                    if (tableChildModel.dob.contains("-")) {
                        String[] arrStr = tableChildModel.dob.split(" ");
                        String[] arrString = arrStr[0].split("-");
                        int year = Integer.parseInt(arrString[0]);
                        int month = Integer.parseInt(arrString[1]);
                        int day = Integer.parseInt(arrString[2]);
                        dob = Utility.calculateAge(year, month, day);

                    } else if (tableChildModel.dob.trim().contains("/") == true) {
                        String[] arrString = tableChildModel.dob.split("/");
                        int year = Integer.parseInt(arrString[2]);
                        int month = Integer.parseInt(arrString[1]);
                        int day = Integer.parseInt(arrString[0]);
                        dob = Utility.calculateAge(year, month, day);
                    }
                }
            } catch (Exception e) {

            }
            Log.e("Exception", "Exception" + tableChildModel.dob);
            if (tableChildModel.isExpecting()) {
                // For an expecting child, dob is taken as a date. Weeks are counted from nine
                // months before it up to today's date.
                int weekOfYear = Utils.getExpectingAgeInWeek(new DateTime(tableChildModel.dob.split(" ")[0]).minusMonths(9).toLocalDate().toString(), Utils.getCurrentDateTimeyyyyMMdd());
                String dueWeek;
                // A count of 0 or 1 uses "Week"; every other count uses "Weeks".
                if (weekOfYear == 0 || 1 == weekOfYear)
                    dueWeek = "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + weekOfYear + " Week</font>";
                else
                    dueWeek = "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + weekOfYear + " Weeks</font>";
                // When the date is already in the past, the row shows the name with "Kid" instead
                // of a week count.
                if (initGetDateTime(tableChildModel.dob)) {
                    holder.childNameTxt.setText(tableChildModel.childName + " | Kid");
                } else {
                    holder.childNameTxt.setText(Html.fromHtml(dueWeek));
                }
            } else if (dob.length() != 0) {

                String childName = "<font color=#404040>" + tableChildModel.childName + "</font>" + "<font color=#E0E0E0> | </font>" + "<font color=#404040>" + dob + "</font>";
                holder.childNameTxt.setText(Html.fromHtml(childName));
            } else
                holder.childNameTxt.setText(tableChildModel.childName);

            // Row 0 is drawn bold with the rounded background, because a selection rewrites the
            // table with the chosen child first.
            if (position == 0) {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.BOLD);
                holder.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            } else {
                holder.childNameTxt.setTypeface(holder.childNameTxt.getTypeface(), Typeface.NORMAL);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
            // Glide draws a circle crop and a placeholder while loading, and caches both original
            // and transformed images on disk.
            Glide.with(getApplicationContext()).load(jUser.getCloudUrl() + tableChildModel.getChildPic()).apply(requestOptions).into(holder.childPicImgVw);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so RecyclerView
            // never reuses one row's holder for another position.
            return position;
        }
    }

    /**
     * Returns true only when today's date is strictly after the given date, both compared at day
     * precision in "yyyy-MM-dd". DateFormat.parse(String) stops after the date, so any time part
     * in the string is ignored. A string that does not start with such a date returns false.
     */
    private boolean initGetDateTime(String createdAt) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate_POST = df.format(new Date());

        try {
            Date date_Cal_POST_Date = df.parse(formattedDate_POST);
            Date date_Cal_SELECTED_DATE = df.parse(createdAt);

            if (date_Cal_POST_Date.after(date_Cal_SELECTED_DATE))
                return true;
            else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    // endregion

    // region                          ===========Child View Holder========== //
    public class ChildListVH extends RecyclerView.ViewHolder {
        /**
         * Holds one child row's picture, name and rounded container. Tapping the row passes its
         * current adapter position to childSelectedAt.
         */
        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View itemView) {
            super(itemView);
            childPicImgVw = itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = (TextView) itemView.findViewById(R.id.childNameTxt);
            llRounded = itemView.findViewById(R.id.llRounded);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childSelectedAt( getAdapterPosition());
                }
            });

        }
    }

    /**
     * Closes the sheet, then rewrites the local table so that the chosen child comes first, and
     * sets selectedChildPos to 0. After 500 ms it tells the home screen to select child 0, if that
     * screen exists, and reloads this screen's list.
     */
    void childSelectedAt(int position) {
        if (bottomSheetDialogChild != null) {
            bottomSheetDialogChild.cancel();
        }
        selectedChildPos = 0;
        // position is an index into the filtered childModelArrayList. updateListOperation reads
        // that child from it before the list is cleared.
        updateListOperation(position);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Do something after 500ms
                if (NewHomeUiActivity.getNewHomeActivity() != null) {
                    NewHomeUiActivity.getNewHomeActivity().selectedChild(0, true);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads from the database, so the sheet, name, child id and age reflect
                        // the new order.
                        childModelArrayList.clear();
                        getChildListFromDB();
                    }
                });
            }
        }, 500);
    }

    // endregion
    private void updateListOperation(int clickedOnIndex) {
        // Reorders the local child table with a scratch table. Clear the scratch table and save
        // the chosen child into it, copy every other row after it, then empty the main table and
        // copy the scratch rows back. For example, with rows A, B, C and B chosen, the scratch
        // table becomes B, A, C, and so does the main table.
        new Delete().from(TableChildModelTemp.class).execute();
        new TableChildModelTemp(childModelArrayList.get(clickedOnIndex).getChildName(), childModelArrayList.get(clickedOnIndex).relationshipId,
                childModelArrayList.get(clickedOnIndex).getChildId(), childModelArrayList.get(clickedOnIndex).getParentId(),
                childModelArrayList.get(clickedOnIndex).getLatitude(), childModelArrayList.get(clickedOnIndex).getLongitude(),
                childModelArrayList.get(clickedOnIndex).isMale(), childModelArrayList.get(clickedOnIndex).getChildPic(),
                childModelArrayList.get(clickedOnIndex).dob, childModelArrayList.get(clickedOnIndex).getOtherRelation(),
                childModelArrayList.get(clickedOnIndex).getUserChildRelId(), childModelArrayList.get(clickedOnIndex).isDummy(),
                childModelArrayList.get(clickedOnIndex).isExpecting()).save();
        // Deleting the chosen child from the main table by id before copying the remaining rows
        // stops it from appearing twice.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(clickedOnIndex).childId).execute();
        // This select is unfiltered, so children with other relationship ids are also carried
        // through the rewrite.
        List<TableChildModel> tableChildModels = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < tableChildModels.size(); i++) {
            new TableChildModelTemp(tableChildModels.get(i).getChildName(), tableChildModels.get(i).relationshipId,
                    tableChildModels.get(i).getChildId(), tableChildModels.get(i).getParentId(),
                    tableChildModels.get(i).getLatitude(), tableChildModels.get(i).getLongitude(),
                    tableChildModels.get(i).isMale(), tableChildModels.get(i).getChildPic(),
                    tableChildModels.get(i).dob, tableChildModels.get(i).getOtherRelation(),
                    tableChildModels.get(i).getUserChildRelId(), tableChildModels.get(i).isDummy(),
                    tableChildModels.get(i).isExpecting()).save();
        }
        // The main table is emptied only after every row is safely in the scratch table. It is
        // then rebuilt from the scratch rows in their saved order.
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> tableChildModelTemp = new Select().from(TableChildModelTemp.class).execute();
        for (int j = 0; j < tableChildModelTemp.size(); j++) {

            new TableChildModel(tableChildModelTemp.get(j).getChildName(), tableChildModelTemp.get(j).relationshipId,
                    tableChildModelTemp.get(j).getChildId(), tableChildModelTemp.get(j).getParentId(),
                    tableChildModelTemp.get(j).getLatitude(), tableChildModelTemp.get(j).getLongitude(),
                    tableChildModelTemp.get(j).isMale(), tableChildModelTemp.get(j).getChildPic(),
                    tableChildModelTemp.get(j).dob, tableChildModelTemp.get(j).getOtherRelation(),
                    tableChildModelTemp.get(j).getUserChildRelId(), tableChildModelTemp.get(j).isDummy(),
                    tableChildModelTemp.get(j).isExpecting()).save();
        }
    }

    // endregion child  BottomSheet End

    private int getChildAge(String dob) {
        // Accepts the same two date formats as the adapter and returns the age given by
        // Utility.calculateAgeForvalidation. It returns 0 for a null or empty dob, or for a string
        // with neither '-' nor '/'. Unlike the adapter, it does not catch parse errors, so a
        // malformed number throws to the caller.
        int age = 0;
        if (dob!=null&&!TextUtils.isEmpty(dob)) {
            if (dob.contains("-")) {
                // Only the part before the first space is used. For example "2019-07-01 10:00:00"
                // gives year 2019, month 7 and day 1.
                String[] arrStr = dob.split(" ");
                String[] arrString = arrStr[0].split("-");
                age=Utility.calculateAgeForvalidation(Integer.parseInt(arrString[0])
                        , Integer.parseInt(arrString[1])
                        ,Integer.parseInt(arrString[2]));

            } else if (dob.trim().contains("/")) {
                // The slash form is read day first. For example "01/07/2019" gives year 2019,
                // month 7 and day 1.
                String[] arrString = dob.split("/");
                age=Utility.calculateAgeForvalidation(Integer.parseInt(arrString[2])
                        ,Integer.parseInt(arrString[1])
                        ,Integer.parseInt(arrString[0]));

            }
        }


        return age;
    }
}
