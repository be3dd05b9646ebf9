/*
 * Shows the files of one document-locker folder in a three-column grid and lets the user upload,
 * rename, share, save, preview and delete them. Every server call goes out through the inherited
 * getApiCall, postApiCall, putApiCallDocument and deleteApiCall helpers, and the reply comes back
 * into onSuccess, which branches on the same URL string. fileArrayList is the list the adapter
 * draws, and the selection lives as a flag on each item; checkedSelected rebuilds
 * positionArrayList from those flags before an action reads it. A delete waits behind a confirm
 * dialog and then a five-second undo sheet before the request is sent. For uploads, the file body
 * goes to startUploadOnS3, and the file metadata is posted fifteen seconds later under a default
 * name taken from the first free slot among ten per-folder keys.
 */
package com.teltero.pinknblue.activity.documentLocker.folderdetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;

import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.CheckForSDCard;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.DocumentLockerHomeActivity;
import com.teltero.pinknblue.activity.documentLocker.FileDocumentActivity;
import com.teltero.pinknblue.activity.documentLocker.MediaDetailActivity;
import com.teltero.pinknblue.activity.documentLocker.model.CreateFolderModel;
import com.teltero.pinknblue.activity.documentLocker.model.DownloadModel;
import com.teltero.pinknblue.activity.documentLocker.model.ServerUploadModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rffolderdetails.RfFolderDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the header buttons and, through FolderItemAdapter, for taps and
 * long presses on grid items.
 */
public class FolderItemActivity extends BaseActivity implements View.OnClickListener, FolderItemAdapter.OnFolderItemClickListener {
    private TextView txtHeader;
    private ImageView menuImg;
    private String TAG = "dFolderItemActivity";
    private RecyclerView folderListRv;
    private FolderItemAdapter adapter;
    private AlertDialog renameFileAlertDialog, deleteFileAlertDialog,imageAlertDialog;
    private GridLayoutManager gridLayoutManager;
    private JUser jUser;
    /**
     * This same instance is handed to the adapter in initView, so it is only changed in place
     * (clear, addAll, remove) and then followed by notifyDataSetChanged; assigning a new list
     * would leave the adapter drawing the old one.
     */
    private ArrayList<RfFolderDetails.Datum> fileArrayList = new ArrayList<>();
    private String folderName;
    private String categoryName;
    /**
     * Read from the launching intent's extras and 0 when absent; childId becomes part of every
     * upload key, folderId scopes the list and upload calls.
     */
    private int folderId, categoryId, childId;
    /**
     * Request code for the camera capture intent, matched again in onActivityResult.
     */
    private int REQUEST_CAMERA_CODE = 6600;
    private LinearLayout llUpload;
    /**
     * Target file for the camera app; it is saved in onSaveInstanceState and restored in onCreate
     * so the result can still be found if the activity is recreated while the camera is open.
     */
    private File capturedFile;
    private String TITLE = "title";
    private String ICON = "icon";
    private boolean isFinish = false;
    /**
     * Ids to delete, captured when Delete is chosen and sent only after the undo timer finishes.
     */
    private ArrayList<Integer> deletefileId = new ArrayList<>();
    /**
     * When true the screen was opened for a result and simply returns RESULT_OK on back; otherwise
     * back starts the locker home screen.
     */
    private boolean isComingFrom = false;
    /**
     * Grid indices of selected items in ascending order; only valid right after checkedSelected
     * has rebuilt it.
     */
    private ArrayList<Integer> positionArrayList = new ArrayList<>();
    /**
     * Holds the single file a tap wants to preview while the storage permission request is in
     * flight.
     */
    private ArrayList<DownloadModel> downloadPreviewModelArrayList = new ArrayList<>();
    /**
     * Used as a set of the current file names (key and value are the same trimmed name) so upload
     * naming can skip slots already taken.
     */
    private HashMap<String, String> keyHashMap = new HashMap<>();
    /**
     * Candidate default names folderName1 to folderName10, filled by getAllFileKey.
     */
    private ArrayList<String> keyArrayList = new ArrayList<>();
    /**
     * Request code for the media picker result branch in onActivityResult.
     */
    private int OPEN_MEDIA_PICKER = 1;
    private BottomSheetDialog undoBottomSheetDialog;
    private Thread mThread;

    /**
     * The order matters: the saved capture path is restored first, folderName must be read before
     * the header shows it, and the adapter must exist before the first list response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only present when the activity is being recreated after a camera capture was started.
        if (savedInstanceState != null && savedInstanceState.getString("capturedFilePath") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFilePath"));
        }
        setContentView(R.layout.activity_doc_folder_item);
        jUser = JUser.getInstance(this);
        getBundleData();
        initHeader();
        initView();
        // true makes the load show the progress dialog; the response handler dismisses it.
        getFolderItem(true);
    }

    //file key name
    private void getAllFileKey() {
        // Builds ten slot names, e.g. folder "Bills" gives "Bills1" through "Bills10"; ten matches
        // the per-folder file cap checked in onClick.
        for (int i = 0; i < 10; i++) {
            keyArrayList.add(folderName + (i + 1));
        }
    }

    /**
     * Missing extras leave the names null and the ids 0.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryName = bundle.getString("categoryName");
            categoryId = bundle.getInt("categoryId", 0);
            folderName = bundle.getString("folderName");
            folderId = bundle.getInt("folderId", 0);
            childId = bundle.getInt("childId", 0);
            isComingFrom = bundle.getBoolean("coming_from", false);

        }
        // Must run after folderName is assigned because every slot name is built from it.
        getAllFileKey();
    }

    /**
     * menuImg (the action menu) and llUpload (add files) swap visibility between normal mode and
     * selection mode.
     */
    private void initHeader() {
        ImageView backImg = findViewById(R.id.ibBack);
        txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(folderName);
        menuImg = findViewById(R.id.menuImg);
        llUpload = findViewById(R.id.llUpload);
        backImg.setOnClickListener(this);
        menuImg.setOnClickListener(this);
        llUpload.setOnClickListener(this);
    }

    private void initView() {
        folderListRv = findViewById(R.id.folderListRv);
        // Three items per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        folderListRv.setLayoutManager(gridLayoutManager);
        adapter = new FolderItemAdapter(this, fileArrayList);
        adapter.setOnItemClickListener(this);
        folderListRv.setAdapter(adapter);
    }

    /**
     * Back is routed through the same exit path as the header back button.
     */
    @Override
    public void onBackPressed() {
        callBackActivity();
    }

    /**
     * In both branches the activity finishes; only the way back to the previous screen differs.
     */
    public void callBackActivity() {
        if (isComingFrom) {
            setResult(RESULT_OK, new Intent());
        } else {
            Intent intent = new Intent(this, DocumentLockerHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id for the three header controls wired in initHeader.
        switch (v.getId()) {
            case R.id.ibBack:
                callBackActivity();
                break;
            case R.id.llUpload:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC", null);
                }
                // The expression is non-zero while the folder holds fewer than ten files, e.g. 7
                // files leaves 3 and opens the picker; at 10 the toast blocks further uploads.
                // "GALLERY" is one of the type strings that readWriteStoragePermissionAllow
                // branches on.
                if (10 - fileArrayList.size() != 0) {
                    checkReadWriteStoragePermission("GALLERY");
                } else {
                    Toast.makeText(this, "you can not add more than 10 file in folders", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.menuImg:
                // The menu entries are added only on the first open; menuData persists, so later
                // opens reuse it without duplicating entries.
                if (menuData.size() == 0) {
                    addItem("Rename", R.drawable.ic_document);
                    addItem("Share", R.drawable.ic_document);
                    addItem("Save to device", R.drawable.ic_document);
                    addItem("Delete", R.drawable.ic_document);
                }
                // showPopUp is inherited; the overridden hooks below (rename, share, save, delete)
                // are the actions these four entries stand for.
                showPopUp(menuData, v, this, 2);
                break;
        }
    }

    /**
     * Popup entries, each a map with TITLE and ICON keys.
     */
    List<HashMap<String, Object>> menuData = new ArrayList<>();

    protected void addItem(String title, int icon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(TITLE, title);
        map.put(ICON, icon);
        menuData.add(map);
    }

    /**
     * Rename works on exactly one selected file; with none or several selected, the
     * rename_valid_msg toast is shown instead.
     */
    @Override
    protected void onRenameClick() {
        checkedSelected();
        if (positionArrayList.size() == 1) {
            // With the size checked to be 1, this loop body runs once for the single selected
            // item.
            for (int i = 0; i < positionArrayList.size(); i++) {
                RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
                openRenameFolderDialog(datum.getId(), datum.getName(), datum.getFolderId());
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.rename_valid_msg), Toast.LENGTH_SHORT).show();
        }
    }

    //open rename dialog
    public void openRenameFolderDialog(int fileId, String fileName, int folderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_doc_rename_folder, null);
        builder.setView(view);
        renameFileAlertDialog = builder.create();
        renameFileAlertDialog.setCancelable(false);
        renameFileAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText renameEdt = view.findViewById(R.id.renameEdt);
        renameEdt.setText(fileName);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameFileAlertDialog.dismiss();
                // Rebuilds the positions so the flags cleared below are the ones currently set.
                checkedSelected();
                for (int i = 0; i < positionArrayList.size(); i++) {
                    RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
                    datum.setSelectedCheck(false);
                }
                // With the list emptied, the header falls back to the folder name and the upload
                // button returns.
                positionArrayList.clear();
                if (positionArrayList.size() > 0) {
                    menuImg.setVisibility(View.VISIBLE);
                    llUpload.setVisibility(View.GONE);
                    txtHeader.setText(positionArrayList.size() + " Selected");
                } else if (positionArrayList.size() == 0) {
                    menuImg.setVisibility(View.GONE);
                    llUpload.setVisibility(View.VISIBLE);
                    txtHeader.setText(folderName);
                }
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameFileAlertDialog.dismiss();
                // Dismissing first means the user cannot submit twice while the request is
                // pending.
                callRenameFiles(fileId, renameEdt.getText().toString().trim(), folderId);
            }
        });
        renameFileAlertDialog.show();
    }

    /**
     * Collects the ids of the selected files in grid order; with nothing selected, nothing
     * happens.
     */
    @Override
    protected void onDeleteClick() {
        checkedSelected();
        if (positionArrayList.size() > 0) {
            ArrayList<Integer> fileID = new ArrayList<>();
            for (int i = 0; i < positionArrayList.size(); i++) {
                fileID.add(fileArrayList.get(positionArrayList.get(i)).getId());
            }
            // Stored in a field because the delete request is only sent once the undo window in
            // stop has expired.
            deletefileId = fileID;
            openDeleteFileDialog(fileID.size());
        }

    }

    //open delete dialog
    public void openDeleteFileDialog(int totalDeletedList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_doc_delete_yes_no, null);
        builder.setView(view);
        deleteFileAlertDialog = builder.create();
        deleteFileAlertDialog.setCancelable(false);
        deleteFileAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String title = "";
        // Chooses the noun by count, e.g. 1 gives "file" and 3 gives "files".
        if (totalDeletedList > 1) {
            title = "files";
        } else {
            title = "file";
        }
        TextView deleteTitleTxt = view.findViewById(R.id.deleteTitleTxt);
        // Message is delete_title1, count, noun, then delete_title2 with no space before the
        // second string.
        deleteTitleTxt.setText(getResources().getString(R.string.delete_title1) + " " + totalDeletedList + " " + title + getResources().getString(R.string.delete_title2));
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.checkInternetConnection(FolderItemActivity.this)) {
                    GoogleTagManager.logTag("CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC", null);
                }
                deleteFileAlertDialog.dismiss();
            }
        });
        view.findViewById(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFileAlertDialog.dismiss();
                showUndoBottomSheetBar(totalDeletedList);
            }
        });
        deleteFileAlertDialog.show();
    }

    //show delete bottom sheet
    private void showUndoBottomSheetBar(int totalDeletedFiles) {
        undoBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_delete_undo, null);
        undoBottomSheetDialog.setContentView(sheetView);
        TextView undoTxt = sheetView.findViewById(R.id.undoTxt);
        TextView titleUndoTxt = sheetView.findViewById(R.id.titleUndoTxt);
        titleUndoTxt.setText("Deleted " + totalDeletedFiles + " files");
        undoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoBottomSheetDialog.dismiss();
                if (Utility.checkInternetConnection(FolderItemActivity.this)) {
                    GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_UNDO", null);
                }
                stop(false);
            }
        });
        ((View) sheetView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        undoBottomSheetDialog.show();
        startTimer();
    }

    //start a timer to undo
    CountDownTimer cTimer = null;

    /**
     * Runs for 5000 ms with 1000 ms ticks; onTick does nothing, and only onFinish acts.
     */
    private void startTimer() {
        cTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // Reaching the end without an undo commits the delete.
            public void onFinish() {
                stop(true);
            }
        };
        cTimer.start();
    }

    //stop timer
    private void stop(boolean canDelete) {
        isFinish = true;
        // Cancelling here also covers the undo path, where the timer is still running.
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;
        }
        if (canDelete) {
            undoBottomSheetDialog.dismiss();
            // The reply comes back through onSuccess under "/v1/documents/files".
            callDeleteFolders(deletefileId);
        } else {
            checkedSelected();
            Collections.sort(positionArrayList, Collections.reverseOrder());
            adapter.notifyDataSetChanged();
            folderListRv.getLayoutManager().scrollToPosition(0);
            folderListRv.invalidate();
            folderListRv.smoothScrollBy(2, 2);
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            txtHeader.setText(folderName);
            // Reloading replaces the list with server data, so the visible state matches what the
            // server still holds.
            getFolderItem(false);
        }
    }

    /**
     * Sharing first needs storage access; "SHARING" is handled in readWriteStoragePermissionAllow.
     */
    @Override
    protected void onShareFile() {
        checkReadWriteStoragePermission("SHARING");
    }

    /**
     * "DOWNLOADING" is handled in readWriteStoragePermissionAllow and leads to a type 1 download
     * task.
     */
    @Override
    protected void saveToDevice() {
        checkReadWriteStoragePermission("DOWNLOADING");
    }

    //check if file is already download or not
    public boolean checkFileDownloadOrNot(String fileName) {
        File externalFile = new File(Environment.getExternalStorageDirectory().toString() + "/PinknBluCompressFile");
        if (externalFile.exists()) {
            String destPath = externalFile.toString();
            if (!TextUtils.isEmpty(destPath)) {
                File file = new File(destPath, fileName);
                if (!TextUtils.isEmpty(file.toString())) {
                    return file.exists();
                }
            }
        }
        return false;
    }

    //delete files
    public void callDeleteFolders(ArrayList<Integer> fileId) {
        DeleteRequestModel deleteRequestModel = new DeleteRequestModel();
        deleteRequestModel.files_data = fileId;
        showProgress(true, false, false);
        deleteApiCall(this, "/v1/documents/files", deleteRequestModel, null);
    }

    //rename files
    private void callRenameFiles(int fileId, String cotegoryName, int folderId) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.folder_id = folderId;
        postRequestModel.height_weight_recordsArrayList = null;
        postRequestModel.files = null;
        postRequestModel.name = cotegoryName;
        showProgress(true, false, false);
        putApiCallDocument(this, "/v1/documents/files/{file_id}", postRequestModel, fileId, null);
    }

    /**
     * Loads the folder's file list; isFromLocal only decides whether the progress dialog is shown,
     * and the list branch of onSuccess dismisses it.
     */
    private void getFolderItem(boolean isFromLocal) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.folder_id = folderId;
        if (isFromLocal) {
            showProgress(true, false, false);
        }
        getApiCall(this, "/v1/documents/folders/{folder_id}", getRequestModel, null);
    }


    /**
     * Branches on the URL string given to the request, so each case label must match the string
     * used when the call was made.
     */
    @Override
    protected void onSuccess(String result, String callURL, Disposable disposable, CommonValueModel model) {
        switch (callURL) {
            // Delete reply: on success the selected items are removed locally, the normal header
            // is restored, and the list is either reloaded or, if the folder is now empty, the
            // screen is left.
            case "/v1/documents/files":
                CreateFolderModel createFolderModel = APIClient.getGsonAsConvert().fromJson(result, CreateFolderModel.class);
                checkedSelected();
                // Indices are removed from the highest down so earlier removals do not shift the
                // later ones: with [1, 3] selected, 3 is removed and then 1, whereas ascending
                // order would remove 1 and then the item that had been at 4.
                Collections.sort(positionArrayList, Collections.reverseOrder());
                if (createFolderModel.getSuccess()) {
                    for (int i = 0; i < positionArrayList.size(); i++) {
                        int position1 = positionArrayList.get(i);
                        fileArrayList.remove(position1);
                    }
                    adapter.notifyDataSetChanged();
                    folderListRv.getLayoutManager().scrollToPosition(0);
                    folderListRv.invalidate();
                    folderListRv.smoothScrollBy(2, 2);
                    menuImg.setVisibility(View.GONE);
                    llUpload.setVisibility(View.VISIBLE);
                    txtHeader.setText(folderName);
                    // An empty folder closes this screen through the normal back path instead of
                    // showing an empty grid.
                    if (fileArrayList.size() == 0) {
                        dismissProgress(true);
                        folderListRv.setVisibility(View.GONE);
                        callBackActivity();
                    } else {
                        // A reload keeps the list in line with the server; its handler dismisses
                        // the progress dialog.
                        getFolderItem(false);
                    }
                    Toast.makeText(this, createFolderModel.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, createFolderModel.getMessage(), Toast.LENGTH_SHORT).show();
                    dismissProgress(true);
                }
                break;
            // Rename and upload replies share this handler: the selection is cleared and the
            // header reset whatever the outcome, then success reloads the list and failure shows
            // getError and dismisses the progress dialog.
            case "/v1/documents/files/{file_id}":
            case "/v1/documents/files/folder/{folder_id}":
                checkedSelected();
                for (int i = 0; i < positionArrayList.size(); i++) {
                    RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
                    datum.setSelectedCheck(false);
                }
                adapter.notifyDataSetChanged();
                folderListRv.getLayoutManager().scrollToPosition(0);
                folderListRv.invalidate();
                folderListRv.smoothScrollBy(2, 2);
                menuImg.setVisibility(View.GONE);
                llUpload.setVisibility(View.VISIBLE);
                txtHeader.setText(folderName);
                CreateFolderModel renameFolderModel = APIClient.getGsonAsConvert().fromJson(result, CreateFolderModel.class);
                if (renameFolderModel.getSuccess()) {
                    getFolderItem(false);
                } else {
                    Toast.makeText(this, renameFolderModel.getError(), Toast.LENGTH_SHORT).show();
                    dismissProgress(true);
                }
                break;
            // List reply: the progress dialog is dismissed and the old items cleared before
            // parsing, so if the reply is not a success the grid is left empty.
            case "/v1/documents/folders/{folder_id}":
                dismissProgress(true);
                fileArrayList.clear();
                folderListRv.setVisibility(View.VISIBLE);
                Utils.PnBLog(TAG, " result " + result);
                RfFolderDetails folderDetails = APIClient.getGsonAsConvert().fromJson(result, RfFolderDetails.class);
                if (folderDetails.isSuccess()) {
                    // Rebuilt from the fresh names so the upload code's slot search sees exactly
                    // the names the server now has.
                    keyHashMap.clear();
                    for (int i = 0; i < folderDetails.getData().size(); i++) {
                        keyHashMap.put(folderDetails.getData().get(i).getName().trim(), folderDetails.getData().get(i).getName().trim());
                    }
                    fileArrayList.addAll(folderDetails.getData());
                    adapter.notifyDataSetChanged();
                    folderListRv.smoothScrollBy(2, 2);
                }
                break;
        }
    }


    /**
     * A failed call only dismisses the progress dialog; the list, selection and header are left as
     * they were.
     */
    @Override
    protected void onFailure(String failureMessage, String callURL, Disposable disposable, CommonValueModel model) {
        dismissProgress(true);
    }

    /**
     * Runs once storage access is granted, with the type string that requested it: "GALLERY" opens
     * the inherited source chooser, "SHARING" and "DOWNLOADING" build download jobs for the
     * selection, and "DOWNLOADING_PREVIEW" downloads the single tapped file.
     */
    @Override
    protected void readWriteStoragePermissionAllow(String type) {
        if (type.equals("GALLERY")) {
            callBottomSheetDialog();
        } else if (type.equals("SHARING")) {
            checkedSelected();
            ArrayList<DownloadModel> downloadModelArrayList = new ArrayList<>();
            // The limit is at most four files, e.g. five selected gives the share_valid_msg toast
            // and no download.
            if (positionArrayList.size() < 5) {
                for (int i = 0; i < positionArrayList.size(); i++) {
                    RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
                    DownloadModel downloadModel = new DownloadModel();
                    // The remote URL is the account's cloud base URL followed by the stored path;
                    // the local name uses the same pattern that checkFileDownloadOrNot looks for.
                    downloadModel.setPath(jUser.getCloudUrl() + datum.getPath());
                    downloadModel.setFileName(folderName + datum.getId() + "." + datum.getType());
                    // Files already in the download folder are marked so the task does not fetch
                    // them again.
                    if (checkFileDownloadOrNot(folderName + datum.getId() + "." + datum.getType())) {
                        downloadModel.setAlreadyDownload(true);
                    } else {
                        downloadModel.setAlreadyDownload(false);
                    }
                    downloadModelArrayList.add(downloadModel);
                }
                // Type 2 shares the files once they are present locally.
                new DownLoadMediaTask(downloadModelArrayList, 2).execute();
            } else {
                Toast.makeText(FolderItemActivity.this, getResources().getString(R.string.share_valid_msg), Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("DOWNLOADING_PREVIEW")) {
            // Type 3 opens the downloaded file in an external viewer.
            new DownLoadMediaTask(downloadPreviewModelArrayList, 3).execute();
        } else if (type.equals("DOWNLOADING")) {
            ArrayList<DownloadModel> downloadModelArrayList = new ArrayList<>();
            checkedSelected();
            if (positionArrayList.size() < 5) {
                for (int i = 0; i < positionArrayList.size(); i++) {
                    RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
                    DownloadModel downloadModel = new DownloadModel();
                    downloadModel.setPath(jUser.getCloudUrl() + datum.getPath());
                    downloadModel.setFileName(folderName + datum.getId() + "." + datum.getType());
                    if (checkFileDownloadOrNot(folderName + datum.getId() + "." + datum.getType())) {
                        downloadModel.setAlreadyDownload(true);
                    } else {
                        downloadModel.setAlreadyDownload(false);
                    }
                    downloadModelArrayList.add(downloadModel);
                }
                // Type 1 only saves the files and confirms with a toast.
                new DownLoadMediaTask(downloadModelArrayList, 1).execute();
            } else {
                Toast.makeText(FolderItemActivity.this, getResources().getString(R.string.save_valid_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Downloads the given files into the download folder off the main thread and then acts on them
     * by type: 1 saves, 2 shares, 3 opens for preview. An empty result string counts as failure.
     */
    class DownLoadMediaTask extends AsyncTask<Void, String, String> {
        ArrayList<DownloadModel> downloadModelArrayList;
        int type;
        /**
         * The download folder, set inside doInBackground.
         */
        File apkStorage = null;

        public DownLoadMediaTask(ArrayList<DownloadModel> downloadModelArrayList, int type) {
            this.downloadModelArrayList = downloadModelArrayList;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog stays up until onPostExecute dismisses it.
            showProgress(true, false, false);
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection c = null;
            String result = "";
            for (int i = 0; i < downloadModelArrayList.size(); i++) {
                result = "sucess";
                if (!downloadModelArrayList.get(i).isAlreadyDownload()) {
                    try {
                        URL url = new URL(downloadModelArrayList.get(i).getPath());

                        // A plain GET on the cloud URL of the file.
                        c = (HttpURLConnection) url.openConnection();
                        c.setRequestMethod("GET");
                        c.connect();
                        // A non-200 status fails this file, so no body is written to the file.
                        if (c.getResponseCode() != 200) {
                            throw new IOException("Server returned HTTP " + c.getResponseCode()
                                    + " " + c.getResponseMessage());
                        }

                        if (new CheckForSDCard().isSDCardPresent()) {
                            apkStorage = new File(
                                    Environment.getExternalStorageDirectory() + "/PinknBluCompressFile");
                        } else {
                            Toast.makeText(FolderItemActivity.this, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        }

                        // mkdir creates one directory level directly under the storage root.
                        if (!apkStorage.exists()) {
                            apkStorage.mkdir();
                            Log.e(TAG, "Directory Created.");
                        }

                        // An existing file of the same name is reused and, since FileOutputStream
                        // truncates, overwritten with the new content.
                        File outputFile = new File(apkStorage, downloadModelArrayList.get(i).getFileName());

                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                            Log.e(TAG, "File Created");
                        }

                        // Copies the body in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        FileOutputStream fos = new FileOutputStream(outputFile);

                        InputStream is = c.getInputStream();
                        byte[] buffer = new byte[1024];
                        int len1 = 0;
                        while ((len1 = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len1);
                        }
                        fos.close();
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = "";
                    } finally {
                        // c is still null if new URL throws, so it is only disconnected when set.
                        if (c != null) {
                            c.disconnect();
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress(true);
            if (!TextUtils.isEmpty(result)) {
                switch (type) {
                    case 1:
                        // Clears the selection and restores the normal header after saving.
                        onPostValidation();
                        Toast.makeText(FolderItemActivity.this, getResources().getString(R.string.save_to_device_msg), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        onPostValidation();
                        // Only files that now exist locally are shared, and nothing is shared when
                        // none do.
                        List<String> filesPAth = new ArrayList<>();
                        for (int i = 0; i < downloadModelArrayList.size(); i++) {
                            if (checkFileDownloadOrNot(downloadModelArrayList.get(i).getFileName())) {
                                File externalFile = new File(Environment.getExternalStorageDirectory().toString() + "/PinknBluCompressFile");
                                File file = new File(externalFile.toString(), downloadModelArrayList.get(i).getFileName());
                                filesPAth.add(file.toString());
                            }
                        }
                        if (filesPAth.size() > 0) {
                            share(FolderItemActivity.this, filesPAth);
                        }
                        break;
                    case 3:
                        File file = null;
                        for (int i = 0; i < downloadModelArrayList.size(); i++) {
                            if (checkFileDownloadOrNot(downloadModelArrayList.get(i).getFileName())) {
                                File externalFile = new File(Environment.getExternalStorageDirectory().toString() + "/PinknBluCompressFile");
                                file = new File(externalFile.toString(), downloadModelArrayList.get(i).getFileName());
                                if (file.toString().contains("txt")) {
                                    showFile("text/*", file);
                                } else if (file.toString().contains("pdf")) {
                                    showFile("application/pdf", file);
                                } else if (file.toString().contains("doc") || file.toString().contains("docx")) {
                                    showFile("application/msword", file);
                                }
                            }
                        }

                        break;
                }
            } else {
                Toast.makeText(FolderItemActivity.this, getResources().getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void readWriteStoragePermissionDeny(String type) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera),
                    getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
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
     * The last image set picked in selectImage.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Opens the Album multi-select image picker with no camera option and two columns. selectCount
     * caps the picks at the remaining capacity, e.g. 7 files already present allows 3 more.
     */
    private void selectImage() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(10 - fileArrayList.size())
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE)) // Image selection checkbox.
                                .bucketItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE)) // Select the folder checkbox
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // For each picked image: build a unique upload key, start the file upload,
                        // work out type and size, take a default name, and add one metadata entry;
                        // the whole batch is posted after the loop.
                        mAlbumFiles = result;

                        PostRequestModel postRequestModel = new PostRequestModel();
                        ArrayList<ServerUploadModel> serverUploadModels = new ArrayList<>();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            File imageFile = new File(mAlbumFiles.get(i).getPath());
                            String name = imageFile.getName();
                            // "+" is first turned into "_", then "-", "+", "^", ":" and "," are
                            // stripped. For example "IMG-20:1,a+b.jpg" becomes "IMG201a_b.jpg",
                            // and the key is "document/<childId>/" followed by the current millis
                            // and that name.
                            name = name.replace("+", "_");
                            String finalSelectedImgFile = "document/" + childId + "/" + System.currentTimeMillis() + name.replaceAll("[-+^:,]", "");
                            // name is reset here so it can be reused to hold the default display
                            // name chosen below.
                            name = "";
                            String type = "";
                            // Picks the type by substring of the path in the order png, jpg, jpeg;
                            // if none matches, type stays empty.
                            if (mAlbumFiles.get(i).getPath().contains("png")) {
                                type = "png";
                            } else if (mAlbumFiles.get(i).getPath().contains("jpg")) {
                                type = "jpg";
                            } else if (mAlbumFiles.get(i).getPath().contains("jpeg")) {
                                type = "jpeg";
                            }
                            uploadImage(finalSelectedImgFile, imageFile, mAlbumFiles.get(i).getPath());
                            postRequestModel.auth = jUser.getHeader();
                            postRequestModel.folderId = folderId;

                            ServerUploadModel serverUploadModel = new ServerUploadModel();
                            // Takes the first slot not yet in keyHashMap and adds it to the map,
                            // so the next file in the batch gets the next slot. The folder part of
                            // the slot is then replaced by the base name of the first picked file:
                            // with "Bills1" and "Bills2" already taken and "scan.jpg" picked
                            // first, the name is "scan3". If all ten slots are taken, name stays
                            // empty.
                            for (int j = 0; j < keyArrayList.size(); j++) {
                                if (keyHashMap.get(keyArrayList.get(j)) == null) {
                                    keyHashMap.put(keyArrayList.get(j), keyArrayList.get(j));
                                    name = keyArrayList.get(j).replace(folderName, getFileName(mAlbumFiles.get(0).getPath()));
                                    break;
                                }
                            }
                            serverUploadModel.setName(name);
                            serverUploadModel.setType(type);
                            // Bytes times 0.000001 gives decimal megabytes, e.g. 2,500,000 bytes
                            // gives 2.5.
                            double size = (new File(mAlbumFiles.get(i).getPath()).length() * 1.0) * 0.000001;
                            serverUploadModel.setSize(size);
                            serverUploadModel.setPath(finalSelectedImgFile);
                            serverUploadModels.add(serverUploadModel);
                        }
                        postRequestModel.files.addAll(serverUploadModels);
                        showProgress(true, false, false);
                        final PostRequestModel finalPostRequestModel = postRequestModel;
                        // The metadata post is scheduled 15 seconds after the uploads were
                        // started; nothing here waits for them to finish, and the progress dialog
                        // stays up until the reply arrives.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                postApiCall(FolderItemActivity.this, "/v1/documents/files/folder/{folder_id}", finalPostRequestModel, null);
                            }
                        }, 15000);

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Cancelling the picker only shows a toast; no upload or post is made.
                        Toast.makeText(FolderItemActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    @Override
    protected void openDocument() {
        Intent intent = new Intent(FolderItemActivity.this, FileDocumentActivity.class);
        intent.putExtra("SELECTCOUNT", 10 - fileArrayList.size());
        intent.putExtra("coming_from", true);
        intent.putExtra("is_for_back", true);
        startActivityForResult(intent, 2073);
    }

    /**
     * Does nothing unless some app can handle image capture. capturedFile is set before the null
     * check so the result branch can find the photo, and a failure to create the file returns
     * silently.
     */
    public void callCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = getImageFile();
                capturedFile = photoFile;
                if (photoFile == null) {
                    return;
                }
            } catch (IOException ex) {
                return;
            }
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this,
                    "com.teltero.pinknblue.file-provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp and "_"; createTempFile appends random
     * digits and ".jpg". The file lives in the app-specific Pictures directory, which the camera
     * writes to through the content URI.
     */
    private File getImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return image;
    }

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
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
        }else {
            // A camera photo is uploaded only if the capture file exists. Any exception in this
            // branch is swallowed, so a failure gives no upload and no message.
            if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
                try {
                    if (capturedFile.exists()) {
                        String selectedImgFilePath = capturedFile.getAbsolutePath();
                        File imageFile = new File(selectedImgFilePath);
                        String name = imageFile.getName();
                        name = name.replace("+", "_");
                        name = name.replaceAll("[-+^:,]", "");
                        String finalSelectedImgFile = "document/" + childId + "/" + System.currentTimeMillis() + name;
                        String type = "";
                        uploadImage(finalSelectedImgFile, imageFile, selectedImgFilePath);
                        PostRequestModel postRequestModel = new PostRequestModel();
                        postRequestModel.auth = jUser.getHeader();
                        postRequestModel.folderId = folderId;
                        ArrayList<ServerUploadModel> serverUploadModels = new ArrayList<>();
                        ServerUploadModel serverUploadModel = new ServerUploadModel();
                        // Unlike the picker paths this does not search the slot keys: with 4 files
                        // in "Bills", the new photo is named "Bills5".
                        serverUploadModel.setName(folderName + (fileArrayList.size() + 1));
                        if (selectedImgFilePath.contains("png")) {
                            type = "png";
                        } else if (selectedImgFilePath.contains("jpg")) {
                            type = "jpg";
                        } else if (selectedImgFilePath.contains("jpeg")) {
                            type = "jpeg";
                        }
                        serverUploadModel.setType(type);
                        double size = (new File(selectedImgFilePath).length() * 1.0) * 0.000001;
                        serverUploadModel.setSize(size);
                        serverUploadModel.setPath(finalSelectedImgFile);
                        serverUploadModels.add(serverUploadModel);
                        postRequestModel.files.addAll(serverUploadModels);
                        showProgress(true, false, false);
                        // Same 15-second delayed metadata post as the other upload paths.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                postApiCall(FolderItemActivity.this, "/v1/documents/files/folder/{folder_id}", postRequestModel, null);
                            }
                        }, 15000);
                    }
                } catch (Exception e) {
                }
            } else if (requestCode == 2073 && resultCode == Activity.RESULT_OK) {
                try {
                    String[] selectedPath = data.getStringArrayExtra("FILEPATH");
                    String[] FileType = data.getStringArrayExtra("FILETYPE");
                    PostRequestModel postRequestModel = new PostRequestModel();
                    ArrayList<ServerUploadModel> serverUploadModels = new ArrayList<>();
                    for (int i = 0; i < selectedPath.length; i++) {
                        File imageFile = new File(selectedPath[i]);
                        String name = imageFile.getName();
                        name = name.replace("+", "_");
                        name = name.replaceAll("[-+^:,]", "");
                        String finalSelectedImgFile = "document/" + childId + "/" + System.currentTimeMillis() + name;
                        name = "";
                        String type = "";
                        // Substrings are tested against the whole path in the order shown, and the
                        // first match wins; if nothing matches, type stays empty.
                        if (selectedPath[i].contains("png")) {
                            type = "png";
                        } else if (selectedPath[i].contains("jpg")) {
                            type = "jpg";
                        } else if (selectedPath[i].contains("jpeg")) {
                            type = "jpeg";
                        } else if (selectedPath[i].contains("txt")) {
                            type = "txt";
                        } else if (selectedPath[i].contains("pdf")) {
                            type = "pdf";
                        } else if (selectedPath[i].contains("doc")) {
                            type = "doc";
                        } else if (selectedPath[i].contains("docx")) {
                            type = "docx";
                        }
                        // Entries marked "image" go through uploadImage; all others are sent with
                        // uploadFile's mode 2.
                        if (FileType[i].equals("image")) {
                            uploadImage(finalSelectedImgFile, imageFile, selectedPath[i]);
                        } else {
                            uploadFile(finalSelectedImgFile, imageFile);
                        }
                        postRequestModel.auth = jUser.getHeader();
                        postRequestModel.folderId = folderId;
                        ServerUploadModel serverUploadModel = new ServerUploadModel();
                        for (int j = 0; j < keyArrayList.size(); j++) {
                            if (keyHashMap.get(keyArrayList.get(j)) == null) {
                                keyHashMap.put(keyArrayList.get(j), keyArrayList.get(j));
                                // Slot naming works as in selectImage, using the base name of the
                                // first selected path.
                                name = keyArrayList.get(j).replace(folderName, getFileName(selectedPath[0]));
                                break;
                            }
                        }
                        serverUploadModel.setName(name);
                        serverUploadModel.setType(type);
                        double size = (new File(selectedPath[i]).length() * 1.0) * 0.000001;
                        serverUploadModel.setSize(size);
                        serverUploadModel.setPath(finalSelectedImgFile);
                        serverUploadModels.add(serverUploadModel);
                    }
                    postRequestModel.files.addAll(serverUploadModels);
                    showProgress(true, false, false);
                    final PostRequestModel finalPostRequestModel = postRequestModel;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            postApiCall(FolderItemActivity.this, "/v1/documents/files/folder/{folder_id}", finalPostRequestModel, null);
                        }
                    }, 15000);
                } catch (Exception e) {
                }
            } else if (requestCode == OPEN_MEDIA_PICKER && resultCode == Activity.RESULT_OK) {
                try {
                    ArrayList<String> mSelected = data.getStringArrayListExtra("result");

                    PostRequestModel postRequestModel = new PostRequestModel();
                    ArrayList<ServerUploadModel> serverUploadModels = new ArrayList<>();
                    for (int i = 0; i < mSelected.size(); i++) {
                        File imageFile = new File(mSelected.get(i));
                        String name = imageFile.getName();
                        name = name.replace("+", "_");
                        name = name.replaceAll("[-+^:,]", "");
                        String finalSelectedImgFile = "document/" + childId + "/" + System.currentTimeMillis() + name;
                        name = "";
                        String type = "";
                        if (mSelected.get(i).contains("png")) {
                            type = "png";
                        } else if (mSelected.get(i).contains("jpg")) {
                            type = "jpg";
                        } else if (mSelected.get(i).contains("jpeg")) {
                            type = "jpeg";
                        }
                        uploadImage(finalSelectedImgFile, imageFile, mSelected.get(i));
                        postRequestModel.auth = jUser.getHeader();
                        postRequestModel.folderId = folderId;
                        ServerUploadModel serverUploadModel = new ServerUploadModel();

                        for (int j = 0; j < keyArrayList.size(); j++) {
                            if (keyHashMap.get(keyArrayList.get(j)) == null) {
                                keyHashMap.put(keyArrayList.get(j), keyArrayList.get(j));
                                // Slot naming works as in selectImage, using the base name of the
                                // first selected path.
                                name = keyArrayList.get(j).replace(folderName, getFileName(mSelected.get(0)));
                                break;
                            }
                        }
                        serverUploadModel.setName(name);
                        serverUploadModel.setType(type);
                        double size = (new File(mSelected.get(i)).length() * 1.0) * 0.000001;
                        serverUploadModel.setSize(size);
                        serverUploadModel.setPath(finalSelectedImgFile);
                        serverUploadModels.add(serverUploadModel);
                    }
                    postRequestModel.files.addAll(serverUploadModels);
                    showProgress(true, false, false);
                    final PostRequestModel finalPostRequestModel = postRequestModel;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            postApiCall(FolderItemActivity.this, "/v1/documents/files/folder/{folder_id}", finalPostRequestModel, null);
                        }
                    }, 15000);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the name up to the first dot, e.g. "scan.final.jpg" gives "scan"; a name with no dot
     * makes indexOf return -1 and substring throw.
     */
    private String getFileName(String path) {
        String name = new File(path).getName();
        name = name.substring(0, name.indexOf("."));
        return name;
    }

    /**
     * benchmark is the remote key and mode 0 is passed to startUploadOnS3; exceptions from
     * starting the upload are swallowed.
     */
    private void uploadImage(String benchmark, File file, String selectedImgFile) {
        try {
            startUploadOnS3(benchmark, file.toString(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Same as uploadImage but with mode 2 and no exception handling, so a failure propagates to
     * the caller's try block.
     */
    private void uploadFile(String benchmark, File file) {
        startUploadOnS3(benchmark, file.toString(), 2);

    }

    @Override
    public void onItemClickListener(int position) {

        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FILE", null);
        }
        if (position != -1) {
            RfFolderDetails.Datum datum = fileArrayList.get(position);
            if (datum.getPath().contains("png") || datum.getPath().contains("jpg") || datum.getPath().contains("jpeg")) {
                openImageDialog(jUser.getCloudUrl() + datum.getPath());
            } else {
                if (checkFileDownloadOrNot(folderName + datum.getId() + "." + datum.getType())) {
                    File externalFile = new File(Environment.getExternalStorageDirectory().toString() + "/PinknBluCompressFile");
                    File file = new File(externalFile.toString(), folderName + datum.getId() + "." + datum.getType());
                    if (datum.getPath().contains("txt")) {
                        showFile("text/*", file);
                    } else if (datum.getPath().contains("pdf")) {
                        showFile("application/pdf", file);
                    } else if (datum.getPath().contains("doc") || datum.getPath().contains("docx")) {
                        showFile("application/msword", file);
                    }
                } else {
                    // Cleared so the preview task downloads only the file just tapped.
                    downloadPreviewModelArrayList.clear();
                    DownloadModel downloadModel = new DownloadModel();
                    downloadModel.setPath(jUser.getCloudUrl() + datum.getPath());
                    downloadModel.setFileName(folderName + datum.getId() + "." + datum.getType());
                    downloadModel.setAlreadyDownload(false);
                    downloadPreviewModelArrayList.add(downloadModel);
                    checkReadWriteStoragePermission("DOWNLOADING_PREVIEW");
                }
            }
        }
    }



    //open a downloaded document in an external viewer
    public void showFile(String mimeType, File filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this,
                "com.teltero.pinknblue.file-provider", new File(filePath.toString()));
        intent.setDataAndType(uri, mimeType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "No suitable app found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemLongPressListener(int pos) {
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_LONG_PRESS_ON_FILE_MY_DOC", null);
        }
        checkedSelected();
        if (positionArrayList.size() > 0) {
            menuImg.setVisibility(View.VISIBLE);
            llUpload.setVisibility(View.GONE);
            txtHeader.setText(positionArrayList.size() + " Selected");
        } else if (positionArrayList.size() == 0) {
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            txtHeader.setText(folderName);
        }
    }

    /**
     * Rebuilds positionArrayList as the ascending indices of flagged items; callers invoke it
     * before reading the list because flags change as the user taps.
     */
    public void checkedSelected() {
        positionArrayList.clear();
        for (int i = 0; i < fileArrayList.size(); i++) {
            RfFolderDetails.Datum datum = fileArrayList.get(i);
            if (datum.isSelectedCheck()) {
                positionArrayList.add(i);
            }
        }
    }


    @Override
    public void onDestroy() {
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Clears every selection flag after a save or share and returns the header and buttons to
     * normal mode.
     */
    private void onPostValidation() {
        checkedSelected();
        for (int i = 0; i < positionArrayList.size(); i++) {
            RfFolderDetails.Datum datum = fileArrayList.get(positionArrayList.get(i));
            datum.setSelectedCheck(false);
        }
        folderListRv.getLayoutManager().scrollToPosition(0);
        folderListRv.invalidate();
        adapter.notifyDataSetChanged();
        folderListRv.smoothScrollBy(2, 2);
        menuImg.setVisibility(View.GONE);
        llUpload.setVisibility(View.VISIBLE);
        txtHeader.setText(folderName);
        adapter.notifyDataSetChanged();
    }

    public void share(AppCompatActivity activity, final List<String> filePaths) {
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        for (String filePath : filePaths) {
            uris.add(FileProvider.getUriForFile(
                    this,
                    "com.teltero.pinknblue.file-provider", new File(filePath)));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(intent);
    }

    /**
     * Opens the in-app media viewer with the full cloud URL passed as its only bundle extra.
     */
    public void openImageDialog(String path) {
        Intent intent = new Intent(this, MediaDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", path);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
