/*
 * Shows one category's document folders for a child as a grid fetched from the server, and lets
 * the user rename or delete selected folders or start an upload. Category and child ids come from
 * the intent extras and feed getFolderList, whose response lands in onSuccess and refills
 * folderArrayList behind the adapter. Long press opens a rename/delete sheet that works on the
 * indices collected in positionArrayList. Deletion is deferred: after confirmation an undo sheet
 * stays up for five seconds, and only when the timer runs out is the delete request sent. Uploads
 * go through the storage/camera permission check, then to the camera, gallery or document picker.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderRenameDelete;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.adapter.FolderListAdapter;
import com.teltero.pinknblue.activity.documentLocker.folderdetails.FolderItemActivity;
import com.teltero.pinknblue.activity.documentLocker.model.CreateFolderModel;
import com.teltero.pinknblue.activity.documentLocker.model.FolderList;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.presentation.galleryFolderDoc.GalleryDoc;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for its own header views and as the adapter's listener, so taps and
 * long presses on grid items arrive in onItemClickListener and onItemLongPressListener.
 */
public class FolderListActivity extends BaseActivity implements View.OnClickListener, FolderListAdapter.OnFolderClickListener {

    /**
     * Created lazily by setData on the first successful list response; null until then.
     */
    FolderListAdapter folderListAdapter;
    RecyclerView folderListRv;
    LinearLayout llUpload;
    BottomSheetDialog undoBottomSheetDialog;

    private AlertDialog adErrorRenameDelete;
    private JSimpleBuilderRenameDelete builderErrorRenameDelete;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    ArrayList<FolderList.Datum> folderArrayList = new ArrayList<FolderList.Datum>();
    private TextView categoryNameTxt;
    private ImageView backImg, menuImg;
    private String categoryName;
    private int categoryId;
    private String TITLE = "title";
    private String ICON = "icon";
    /**
     * Comma-joined folder ids chosen for deletion, held from the confirmation dialog until the
     * undo timer finishes.
     */
    private String deleteFileId = "";
    private JUser jUser;
    private int childId;
    private boolean isFinish = false;
    /**
     * Indices into folderArrayList of the currently selected items, rebuilt by checkedSelected
     * from each item's selection flag.
     */
    ArrayList<Integer> positionArrayList = new ArrayList<>();
    /**
     * Entries for the header popup menu, each a map with the TITLE and ICON keys.
     */
    List<HashMap<String, Object>> menuData = new ArrayList<>();
    private AlertDialog deleteFileAlertDialog;
    private AlertDialog renameFolderAlertDialog;
    /**
     * Target file for the camera capture; its path is saved across recreation so the camera result
     * can still find it.
     */
    File capturedFile;
    private Thread mThread;
    /**
     * Undo countdown; non-null only while the undo sheet is waiting.
     */
    CountDownTimer cTimer = null;
    private int REQUEST_CAMERA_CODE = 6600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path written by onSaveInstanceState, in case the activity was
        // recreated while the camera app was in front.
        if (savedInstanceState != null && savedInstanceState.getString("capturedFilePath") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFilePath"));
        }
        // Must be set before getBundleData, because getFolderList reads the auth header from it.
        jUser = JUser.getInstance(this);
        setContentView(R.layout.activity_doc_folder_list);
        // Views are bound before getBundleData since that method writes to categoryNameTxt and
        // triggers the first load.
        initView();
        getBundleData();
        initAlertDialog();
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryName = bundle.getString("categoryName");
            // A missing extra falls back to 0 for both ids, and the request is still sent with
            // those values.
            categoryId = bundle.getInt("categoryId", 0);
            childId = bundle.getInt("childId", 0);
            categoryNameTxt.setText(categoryName);
            // Without extras no request is made and the grid stays empty.
            getFolderList(categoryId, true);
        }
    }

    private void initView() {
        llUpload = findViewById(R.id.llUpload);
        folderListRv = findViewById(R.id.folderListRv);
        backImg = findViewById(R.id.ibBack);
        categoryNameTxt = findViewById(R.id.txtHeader);
        menuImg = findViewById(R.id.menuImg);

        backImg.setOnClickListener(this);
        menuImg.setOnClickListener(this);
        llUpload.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callBackActivity();
    }

    public void callBackActivity() {
        Intent intent = new Intent(this, DocumentLockerHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibBack) {
            callBackActivity();
        } else if (id == R.id.llUpload) {
            checkReadWriteStoragePermission("GALLERY");
        } else if (id == R.id.menuImg) {
            // The menu entries are added only on the first tap, so repeated taps do not duplicate
            // them.
            if (menuData.size() == 0) {
                addItem("Edit Name", R.drawable.ic_document);
                addItem("Delete Folders", R.drawable.ic_document);
            }
            showPopUp(menuData, v, this, 1);
        }
    }

    protected void addItem(String title, int icon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(TITLE, title);
        map.put(ICON, icon);
        menuData.add(map);
    }

    private void setData() {
        // Three-column grid over the shared list; called only once, later responses just notify
        // the existing adapter.
        folderListAdapter = new FolderListAdapter(this, folderArrayList);
        folderListRv.setLayoutManager(new GridLayoutManager(this, 3));
        folderListAdapter.setOnItemClickListener(this);
        folderListRv.setAdapter(folderListAdapter);
        folderListAdapter.notifyDataSetChanged();
    }

    private void getFolderList(int categoryId, boolean showPBar) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.category_id = categoryId;
        getRequestModel.child_id = childId;
        // Passing false skips the progress indicator; refreshes after rename or delete use that
        // because the mutating call already showed one, which this response then dismisses.
        if (showPBar)
            showProgress(true, false, false);
        // The path template string is also the key matched in onSuccess and onFailure, so both
        // must stay identical.
        getApiCall(this, "/v1/children/{child_id}/documents/folders/category/{category_id}", getRequestModel, null);
    }


    @Override
    protected void onSuccess(String in, String url, Disposable d, CommonValueModel commonValueModel) {
        // Responses are dispatched by the exact path template passed to the API call; rename and
        // delete share one path and are told apart by commonValueModel.typeDL.
        switch (url) {
            case "/v1/children/{child_id}/documents/folders/category/{category_id}":
                dismissProgress(true);
                // The list request was sent with a null CommonValueModel, so this branch must not
                // read it.
                FolderList folderListModel = APIClient.getGsonAsConvert().fromJson(in, FolderList.class);
                if (folderListModel.getSuccess()) {
                    // On a failed response or null data the current list is left untouched.
                    if (folderListModel.getData() != null) {
                        folderArrayList.clear();
                        folderArrayList.addAll(folderListModel.getData());
                        if (folderListAdapter != null) {
                            folderListAdapter.notifyDataSetChanged();
                            folderListRv.smoothScrollBy(2, 2);
                        } else {
                            setData();
                        }

                    }
                }
                break;
            case "/v1/documents/folders/{folder_id}":

                // "rename_folder" is set by callRenameFolders; any other value, including
                // "delete_folder" from callDeleteFolders, takes the delete branch.
                if (TextUtils.equals("rename_folder", commonValueModel.typeDL)) {
                    CreateFolderModel createFolderModel = APIClient.getGsonAsConvert().fromJson(in, CreateFolderModel.class);
                    if (createFolderModel.getSuccess()) {
                        menuImg.setVisibility(View.GONE);
                        llUpload.setVisibility(View.VISIBLE);
                        categoryNameTxt.setText(categoryName);
                        // Clears the selection flags before the silent reload so the header and
                        // grid return to normal mode.
                        for (int position = 0; position < positionArrayList.size(); position++) {
                            folderArrayList.get(positionArrayList.get(position)).setSelectedCheck(false);
                        }
                        getFolderList(categoryId, false);
                    } else {
                        Toast.makeText(this, createFolderModel.getError(), Toast.LENGTH_SHORT).show();
                        dismissProgress(true);
                    }
                } else {
                    CreateFolderModel deleteFolderModel = APIClient.getGsonAsConvert().fromJson(in, CreateFolderModel.class);
                    if (deleteFolderModel.getSuccess()) {
                        // Indices are removed from highest to lowest so earlier removals do not
                        // shift later ones; for selected positions [1, 3], removing 3 first leaves
                        // index 1 still pointing at the right item, while removing 1 first would
                        // move the old 3 to index 2.
                        Collections.sort(positionArrayList, Collections.reverseOrder());
                        for (int position = 0; position < positionArrayList.size(); position++) {
                            int index = positionArrayList.get(position);
                            folderArrayList.remove(index);
                            folderListAdapter.notifyItemRemoved(index);
                        }
                        folderListAdapter.notifyDataSetChanged();
                        folderListRv.getLayoutManager().scrollToPosition(0);
                        folderListRv.invalidate();
                        folderListRv.smoothScrollBy(5, 6);
                        menuImg.setVisibility(View.GONE);
                        llUpload.setVisibility(View.VISIBLE);
                        categoryNameTxt.setText(categoryName);
                        // When no folders remain, the activity returns to the home screen instead
                        // of reloading an empty category.
                        if (folderArrayList.size() == 0) {
                            dismissProgress(true);
                            folderListRv.setVisibility(View.GONE);
                            callBackActivity();
                        } else {
                            // The reload dismisses the progress indicator left up by
                            // callDeleteFolders when its response arrives.
                            getFolderList(categoryId, false);
                        }

                    } else {
                        Toast.makeText(this, deleteFolderModel.getError(), Toast.LENGTH_SHORT).show();
                        dismissProgress(true);
                    }
                }
                break;
        }

    }

    @Override
    protected void onFailure(String in, String url, Disposable d, CommonValueModel commonValueModel) {
        switch (url) {
            case "/v1/children/{child_id}/documents/folders/category/{category_id}":
                // Failures only hide the progress indicator; the list and selection state are kept
                // as they were.
                dismissProgress(true);
                break;
            case "/v1/documents/folders/{folder_id}":
                dismissProgress(true);
                if (TextUtils.equals("rename_folder", commonValueModel.typeDL)) {
                } else {
                }
                break;
        }
    }

    @Override
    protected void onRenameClick() {
        // Rename works on exactly one selected folder; with zero or several selected a message is
        // shown instead, so the loop below runs once.
        checkedSelected();
        if (positionArrayList.size() == 1) {
            for (int position = 0; position < positionArrayList.size(); position++) {
                FolderList.Datum folderItem = folderArrayList.get(positionArrayList.get(position));
                openRenameFolderDialog(folderItem.getId(), folderItem.getName(), folderItem.getChildId(), categoryId);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.rename_valid_msg), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDeleteClick() {
        // Recomputes the selected indices so the ids match what is flagged right now.
        checkedSelected();
        if (positionArrayList.size() > 0) {
            List<String> stringList = new LinkedList<>();
            for (int position = 0; position < positionArrayList.size(); position++) {
                int index = positionArrayList.get(position);
                stringList.add(String.valueOf(folderArrayList.get(index).getId()));
            }
            // Ids are joined with commas, so folders with ids 4 and 9 give "4,9" as one request
            // value.
            deleteFileId = TextUtils.join(",", stringList);
            openDeleteFileDialog(stringList.size());
        }
    }

    public void openDeleteFileDialog(int total) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_doc_delete_yes_no, null);
        builder.setView(view);
        deleteFileAlertDialog = builder.create();
        // Not cancelable, so the user must press cancel or delete and the header state is always
        // restored by one of them.
        deleteFileAlertDialog.setCancelable(false);
        deleteFileAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        String folderWord = "folder";
        // Picks singular or plural: total 1 gives "folder", total 3 gives "folders", placed
        // between the two title string resources.
        if (total > 1)
            folderWord = "folders";
        TextView deleteTitleTxt = view.findViewById(R.id.deleteTitleTxt);
        deleteTitleTxt.setText(getResources().getString(R.string.delete_title1) + " " + total + " " + folderWord + getResources().getString(R.string.delete_title2));
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFileAlertDialog.dismiss();
                menuImg.setVisibility(View.GONE);
                llUpload.setVisibility(View.VISIBLE);
                categoryNameTxt.setText(categoryName);
                // Cancel clears the selection flags of the folders that were about to be deleted
                // and refreshes the grid.
                for (int position = 0; position < positionArrayList.size(); position++) {
                    folderArrayList.get(positionArrayList.get(position)).setSelectedCheck(false);
                }
                folderListAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.deleteBtn).setOnClickListener(v -> {
            deleteFileAlertDialog.dismiss();
            // Pressing delete only starts the undo window; no request is sent yet.
            showUndoBottomSheetBar(total);
        });
        deleteFileAlertDialog.show();
    }

    private void showUndoBottomSheetBar(int total) {
        // A new sheet is created each time, replacing the reference held from any previous run.
        undoBottomSheetDialog = new BottomSheetDialog(this);
        //noinspection InflateParams
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_delete_undo, null);
        undoBottomSheetDialog.setContentView(view);
        TextView undoView = view.findViewById(R.id.undoTxt);
        TextView titleUndoTxt = view.findViewById(R.id.titleUndoTxt);
        titleUndoTxt.setText("Deleted " + total + " folders");
        // Undo cancels the timer through stop(false), so the pending ids are never sent.
        undoView.setOnClickListener(v -> {
            undoBottomSheetDialog.dismiss();
            stop(false);
        });

        // The countdown starts before the sheet is shown; its end triggers the actual delete.
        startTimer();
        ((View) view.getParent()).setBackgroundColor(android.graphics.Color.TRANSPARENT);
        undoBottomSheetDialog.show();
    }

    private void startTimer() {
        // time count down for 5 seconds,
        // with 1 second as countDown interval
        cTimer = new CountDownTimer(5 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reaching the end without an undo commits the delete.
                stop(true);
            }
        };
        // start the timer
        cTimer.start();

    }

    private void stop(boolean isDelete) {
        // Cancels and clears the timer first so it cannot fire onFinish after an undo.
        isFinish = true;
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;
        }
        if (isDelete) {
            // On the timer path the sheet is still open and is closed here; on the undo path it
            // was already dismissed by the click handler.
            undoBottomSheetDialog.dismiss();
            callDeleteFolders(deleteFileId);
        } else {
            Collections.sort(positionArrayList, Collections.reverseOrder());
            folderListRv.getLayoutManager().scrollToPosition(0);
            folderListRv.invalidate();
            folderListRv.smoothScrollBy(5, 6);
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            categoryNameTxt.setText(categoryName);
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            folderListAdapter.notifyDataSetChanged();
            // Nothing was removed locally during the undo window, so the list is simply reloaded
            // from the server to drop the selection state.
            getFolderList(categoryId, false);
        }
    }

    public void callDeleteFolders(String deleteFolderId) {
        DeleteRequestModel deleteRequestModel = new DeleteRequestModel();
        deleteRequestModel.auth = jUser.getHeader();
        deleteRequestModel.folderIds = deleteFolderId;
        // This indicator stays up until the delete response, or the reload it triggers, dismisses
        // it.
        showProgress(true, false, false);
        CommonValueModel commonValueModel = new CommonValueModel();
        // Tags the response so onSuccess takes the delete branch of the shared folder path.
        commonValueModel.typeDL = "delete_folder";
        deleteApiCall(this, "/v1/documents/folders/{folder_id}", deleteRequestModel, commonValueModel);
    }

    @Override
    public void onItemClickListener(int pos) {
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FOLDER", null);
        }
        // A position of -1 is ignored, so no item is opened.
        if (folderArrayList != null && pos != -1) {
            Intent i = new Intent(this, FolderItemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("coming_from", true);
            bundle.putString("categoryName", categoryName);
            bundle.putInt("categoryId", categoryId);
            bundle.putString("folderName", folderArrayList.get(pos).getName());
            bundle.putInt("folderId", folderArrayList.get(pos).getId());
            bundle.putInt("childId", folderArrayList.get(pos).getChildId());
            i.putExtras(bundle);
            // Request code 2074 makes onActivityResult reload the list when the folder screen
            // returns RESULT_OK.
            startActivityForResult(i, 2074);
        }

    }

    /**
     * Scans every item's selection flag and records matching indices in ascending order, replacing
     * the previous contents.
     */
    public void checkedSelected() {
        positionArrayList.clear();
        for (int position = 0; position < folderArrayList.size(); position++) {
            if (folderArrayList.get(position).isSelectedCheck()) {
                positionArrayList.add(position);
            }
        }
    }

    @Override
    public void onItemLongPressListener(int pos) {
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC", null);
        }
        // Selection flags are read from the items, so this runs after the press has changed them
        // and reflects the new count.
        checkedSelected();
        if (positionArrayList.size() > 0) {
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);
            // The header shows the count, e.g. "2 Selected", while the action sheet is up.
            categoryNameTxt.setText(positionArrayList.size() + " Selected");
            adErrorRenameDelete.show();
        } else if (positionArrayList.size() == 0) {
            menuImg.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);
            categoryNameTxt.setText(categoryName);
        }
    }

    /*Rename Folder */
    public void openRenameFolderDialog(int folderId, String folderName, int childId, int categoryid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_doc_rename_folder, null);
        builder.setView(view);
        renameFolderAlertDialog = builder.create();
        renameFolderAlertDialog.setCancelable(false);
        renameFolderAlertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        EditText renameEdt = view.findViewById(R.id.renameEdt);
        // Prefills the current name so the user edits it rather than retyping.
        renameEdt.setText(folderName);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameFolderAlertDialog.dismiss();
                menuImg.setVisibility(View.GONE);
                llUpload.setVisibility(View.VISIBLE);
                categoryNameTxt.setText(categoryName);
                // Cancelling a rename clears the selection and returns to normal mode without any
                // request.
                for (int position = 0; position < positionArrayList.size(); position++) {
                    folderArrayList.get(positionArrayList.get(position)).setSelectedCheck(false);
                }
                folderListAdapter.notifyDataSetChanged();

            }
        });
        view.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            renameFolderAlertDialog.dismiss();
            // Surrounding whitespace is trimmed before sending, so "  Tax " is sent as "Tax".
            String folderName1 = renameEdt.getText().toString().trim();
            callRenameFolders(folderId, folderName1, childId, categoryid);
        });
        renameFolderAlertDialog.show();

    }

    public void callRenameFolders(int folderId, String folderName1, int childId, int categoryid) {
        PostRequestModel postRequestModel = new PostRequestModel();
        // Ids are sent as strings by concatenating with an empty string, e.g. 12 becomes "12".
        postRequestModel.child_id = "" + childId;
        postRequestModel.name = folderName1;
        postRequestModel.category_id = "" + categoryid;
        showProgress(true, false, false);
        CommonValueModel commonValueModel = new CommonValueModel();
        // Tags the response so onSuccess takes the rename branch of the shared folder path.
        commonValueModel.typeDL = "rename_folder";
        // The folder id is passed separately from the body so it can fill the path placeholder.
        putApiCallDocument(this, "/v1/documents/folders/{folder_id}", postRequestModel, folderId, commonValueModel);
    }

    @Override
    public void onDestroy() {
        // cancel the timer
        if (cTimer != null) {
            // Stops a pending countdown so its onFinish cannot dismiss the sheet or send the
            // delete after the activity is gone; a delete still inside the undo window is
            // therefore not sent.
            cTimer.cancel();
            cTimer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capturedFile != null) {
            // Pairs with the restore in onCreate so the camera result handler still has the file
            // after recreation.
            outState.putString("capturedFilePath", capturedFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        if (requestCode == 1000 && resultCode == RESULT_OK) {

        } else if (requestCode == 2074 && resultCode == RESULT_OK) {
            // Returning from a folder with RESULT_OK reloads the list with the progress indicator.
            getFolderList(categoryId, true);
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            try {
                // Only an existing file is forwarded, so a capture that wrote nothing opens no
                // post screen.
                if (capturedFile.exists()) {
                    String imageFilePath = capturedFile.getAbsolutePath();
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(this, PostDocumentActivity.class);
                    bundle.putString("pic", imageFilePath);
                    // The child id is passed as a string here, unlike the int extras used for the
                    // other screens.
                    bundle.putString("childId", String.valueOf(childId));
                    i.putExtras(bundle);
                    startActivityForResult(i, 2070);
                }
            } catch (Exception e) {
            }

        }
    }

    /*
     * This will handle when Read Write Storage and Camera Permission are given
     * */
    @Override
    protected void readWriteStoragePermissionAllow(String value) {
        // Once permissions are granted, the upload choice sheet is shown.
        callBottomSheetDialog();
    }

    /*
     * This will handle when Read Write Storage and Camera Permission are denied
     * */
    @Override
    protected void readWriteStoragePermissionDeny(String value) {
        // If the system would still show a rationale for any of the three permissions, an in-app
        // explanation dialog is offered; otherwise the user is sent to system settings with a
        // toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "GALLERY");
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
        Intent imageIntent = new Intent(this, GalleryDoc.class);
        imageIntent.putExtra("title", "Select media");
        // The picker is limited to 10 selections for this child.
        imageIntent.putExtra("mode", 2);
        imageIntent.putExtra("childId", childId);
        imageIntent.putExtra("maxSelection", 10);
        startActivityForResult(imageIntent, 2072);
        finish();
    }

    @Override
    protected void openDocument() {
        Intent docIntent = new Intent(this, FileDocumentActivity.class);
        docIntent.putExtra("SELECTCOUNT", 10);
        docIntent.putExtra("childId", childId);
        startActivityForResult(docIntent, 2072);
        finish();
    }

    /**
     * Does nothing when no app can handle the capture intent, or when the target file cannot be
     * created.
     */
    public void callCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                capturedFile = getImageFile();
                if (capturedFile == null) {
                    return;
                }
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.teltero.pinknblue.file-provider",
                    capturedFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // The result comes back to onActivityResult under REQUEST_CAMERA_CODE, where
            // capturedFile is read.
            startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
        }
    }

    private File getImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific pictures directory; if it is null, createTempFile falls back to the default
        // temporary directory.
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        return image;
    }

    /**
     * Builds the rename/delete/cancel action sheet once, and it is shown again on every long press
     * that leaves something selected.
     */
    private void initAlertDialog() {

        builderErrorRenameDelete = new JSimpleBuilderRenameDelete(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.llRename) {
                    if (Utility.checkInternetConnection(FolderListActivity.this)) {
                        GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME", null);
                    }
                    adErrorRenameDelete.dismiss();
                    // The sheet is dismissed before the rename flow opens its own dialog.
                    onRenameClick();
                } else if (id == R.id.llDeleteFolder) {
                    if (Utility.checkInternetConnection(FolderListActivity.this)) {
                        GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER", null);
                    }
                    adErrorRenameDelete.dismiss();
                    onDeleteClick();
                } else if (id == R.id.btnCancel) {
                    if (Utility.checkInternetConnection(FolderListActivity.this)) {
                        GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER", null);
                    }
                    adErrorRenameDelete.dismiss();
                    menuImg.setVisibility(View.GONE);
                    llUpload.setVisibility(View.VISIBLE);
                    categoryNameTxt.setText(categoryName);
                    // Cancel leaves selection mode by clearing every recorded selection flag and
                    // refreshing the grid.
                    for (int postion = 0; postion < positionArrayList.size(); postion++) {
                        folderArrayList.get(positionArrayList.get(postion)).setSelectedCheck(false);
                    }
                    folderListAdapter.notifyDataSetChanged();
                }
            }
        });
        adErrorRenameDelete = builderErrorRenameDelete.create();
        // Not cancelable, so the header is only restored through one of the three buttons.
        adErrorRenameDelete.setCancelable(false);
        adErrorRenameDelete.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }


}
