/*
 * Shows the document folders of one child from the local child table, fetched from the server and
 * grouped by category, and lets the user open, add, rename or delete them. getChildListFromDB
 * picks the child, sets childId and calls getFolderList; the reply comes back in onSuccess or
 * onFailure, keyed by the API path string, and then fills folderArrayList. That list is drawn
 * either by a RecyclerView adapter (grid) or by hand-inflated rows (list), according to a mode
 * saved in JUser. A long press marks folders through the adapter's isSelectedCheck flags.
 * checkedSelected copies those indices into positionArrayList, and the rename and delete dialogs,
 * the undo timer and the server calls all read that list together with mainPosition. onCreate must
 * build the child bottom sheet before getChildListFromDB runs, because that method notifies the
 * sheet's adapter.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderRenameDelete;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.adapter.FolderGridItemAdapter;
import com.teltero.pinknblue.activity.documentLocker.adapter.FolderGridListAdapter;
import com.teltero.pinknblue.activity.documentLocker.folderdetails.FolderItemActivity;
import com.teltero.pinknblue.activity.documentLocker.model.CreateFolderModel;
import com.teltero.pinknblue.activity.documentLocker.model.FolderListModel;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.database.tables.TableChildModelTemp;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Acts as its own click listener for the header views and as the listener for both folder
 * adapters, so every folder tap, long press and "see all" tap arrives in this class.
 */
public class DocumentLockerHomeActivity extends BaseActivity implements View.OnClickListener, FolderGridListAdapter.OnFolderGridClickListener, FolderGridItemAdapter.onFolderItemClickListener {

    private TextView childNameTxt;
    private JUser jUser;
    /**
     * Set from the selected child's date of birth inside getChildListFromDB; for an expecting
     * child whose due date has not passed it briefly holds a negative week count before being
     * reassigned.
     */
    private int age;

    private SimpleDraweeView childPicImgVw;

    ChildNameAdapter childNameAdapter;
    /**
     * The child picker sheet is built once in onCreate; the undo sheet is built anew each time a
     * delete is confirmed.
     */
    BottomSheetDialog bottomSheetDialogChild, undoBottomSheetDialog;

    /**
     * The same list instance is handed to ChildNameAdapter, so clearing and refilling it here,
     * then notifying, is how the picker rows change.
     */
    private ArrayList<TableChildModel> childModelArrayList = new ArrayList<>();
    /**
     * Index into childModelArrayList of the child whose folders are shown; read from JUser in
     * onCreate and reset to 0 after a new child is picked, because the table is reordered to put
     * that child first.
     */
    int selectedChildPos = -1;

    private JSimpleBuilderRenameDelete builderErrorRenameDelete;
    private AlertDialog adErrorRenameDelete;
    private AlertDialog renameFolderAlertDialog;
    private AlertDialog deleteFileAlertDialog;
    private Toolbar toolbar;
    ImageView gridListImg;
    RecyclerView folderListRv;
    FolderGridListAdapter folderGridListAdapter;
    LinearLayout smileLinLay;

    LinearLayout listLinearLayout;
    private String childId = "";
    /**
     * One entry per category, each holding its folders; both the grid adapter and the list rows
     * index into it, and every successful fetch clears and refills it.
     */
    ArrayList<FolderListModel.Datum> folderArrayList = new ArrayList<>();
    /**
     * 0 means the grid (RecyclerView) is showing and 1 means the inflated list; kept in step with
     * the mode saved in JUser.
     */
    int gridListPos = 0;
    private LinearLayout llChild;
    /**
     * Set from the launching intent; when true the storage permission check, and then the picker,
     * starts as soon as the screen opens.
     */
    boolean isOpenGallery;

    /**
     * Indices, within the category at mainPosition, of the folders whose selection flag is on;
     * rebuilt by checkedSelected before each rename, delete or cancel.
     */
    ArrayList<Integer> positionArrayList = new ArrayList<>();

    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Request code used to recognise the camera app's reply in onActivityResult.
     */
    private int REQUEST_CAMERA_CODE = 6600;
    /**
     * Target file for the camera app's full-size photo; its path is saved in the instance state so
     * it survives the activity being recreated while the camera is open.
     */
    File capturedFile;
    /**
     * Comma-joined server ids of the folders waiting in the undo window, sent to the delete call
     * when the timer ends.
     */
    private String deleteFileId = "";

    /**
     * Five-second countdown of the undo window; null when no delete is pending.
     */
    CountDownTimer cTimer = null;
    private Thread mThread;
    /**
     * Set to true by stop once the undo window has been closed either way.
     */
    private boolean isFinish = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo target before anything else, so a camera reply that lands after
        // recreation can still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("capturedFilePath") != null) {
            capturedFile = new File(savedInstanceState.getString("capturedFilePath"));
        }
        setContentView(R.layout.activity_document_locker_home);
        jUser = JUser.getInstance(this);
        initView();
        // Must be read before getChildListFromDB, which uses it to index the child list.
        selectedChildPos = JUser.getInstance(this).getSelectedChildPosition();
        // Creates childNameAdapter; getChildListFromDB calls notifyDataSetChanged on it, so this
        // step has to come first.
        initializeChildBottomBarBottomBar();
        // May open the permission flow, and then the picker, right away when the intent asked for
        // the gallery.
        getBundleData();
        initHeader();
        // Sets childId and the header, then starts the folder request.
        getChildListFromDB();
        // Creates the long-press action dialog that onItemLongPressListener shows.
        initAlertDialog();
    }

    private void initHeader() {
        toolbar = findViewById(R.id.toolbar);
        // An empty title, together with setDisplayShowTitleEnabled(false), keeps the app name out
        // of the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));

        // The back arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    public void initView() {
        childPicImgVw = findViewById(R.id.childPicImgVw);
        childNameTxt = findViewById(R.id.childNameTxt);
        int borderColor = getResources().getColor(R.color.pnb_pink);
        float borderWidth = 2;

        // The corner radius has no visible effect, because setRoundAsCircle(true) below makes the
        // image round; only the pink border width and colour matter.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(2f); // radius for corners

        roundingParams.setBorder(borderColor, borderWidth);
        roundingParams.setRoundAsCircle(true);

        childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
        gridListImg = findViewById(R.id.gridListImg);
        // Switching between grid and list is handled in onClick under R.id.gridListImg.
        gridListImg.setOnClickListener(DocumentLockerHomeActivity.this);

        findViewById(R.id.addDocumentImg).setOnClickListener(this);
        llChild = findViewById(R.id.llChild);
        // Tapping the child header opens the child picker, but only when online.
        llChild.setOnClickListener(this);

        listLinearLayout = findViewById(R.id.listLinearLayout);
        smileLinLay = findViewById(R.id.smileLinLay);

        folderListRv = findViewById(R.id.folderListRv);

    }

    private void getBundleData() {

        // Extras are optional; without them isOpenGallery stays false and nothing opens.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isOpenGallery = mBundle.getBoolean("isOpenGallery", false);
        }
        if (isOpenGallery) {
            // The permission result comes back through readWriteStoragePermissionAllow or
            // readWriteStoragePermissionDeny.
            checkReadWriteStoragePermission("GALLERY");
        }
    }

    /**
     * Asks the server for all categories and folders of childId; the child id fills the path
     * placeholder and the reply goes to onSuccess or onFailure under the same path string.
     */
    private void getFolderList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.childId = childId;
        // The progress indicator is closed again first thing in both onSuccess and onFailure.
        showProgress(true, false, false);
        getApiCall(this, "/v1/children/{child_id}/documents/folders", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String apiPath, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(true);
        switch (apiPath) {

            case "/v1/children/{child_id}/documents/folders":

                // The reply is parsed with the shared Gson instance from APIClient before success
                // and data are checked.
                FolderListModel folderListModel = APIClient.getGsonAsConvert().fromJson(response, FolderListModel.class);

                // A reply counts as usable only when success is true and data is non-null;
                // anything else shows the empty-state view.
                if (folderListModel.getSuccess() && folderListModel.getData() != null) {
                    folderArrayList.clear();
                    smileLinLay.setVisibility(View.GONE);
                    folderArrayList.addAll(folderListModel.getData());
                    // The mode saved in JUser picks the layout, so the screen reopens in the mode
                    // the user last chose.
                    if (jUser.getDocumentListGridPosition() == 0) {
                        gridListPos = 0;
                        folderListRv.setVisibility(View.VISIBLE);
                        // An adapter left from an earlier load is notified first, but setGridView
                        // then builds a new adapter over the refilled list.
                        if (folderGridListAdapter != null) {
                            folderGridListAdapter.notifyDataSetChanged();
                        }
                        setGridView();
                    } else {
                        gridListPos = 1;
                        folderListRv.setVisibility(View.GONE);
                        // Writing 1 back keeps the stored mode and gridListPos in step.
                        jUser.setDocumentListGridPosition(1);

                        gridListImg.setImageDrawable(null);
                        gridListImg.setImageBitmap(null);
                        // The old drawable and bitmap are cleared before the list icon is set, so
                        // no earlier image remains.
                        gridListImg.setImageDrawable(ContextCompat.getDrawable(DocumentLockerHomeActivity.this, R.drawable.ic_list_icon));
                        setListView();
                    }
                } else {
                    // The list is cleared so that later taps, toggles or long presses do not act
                    // on stale folders.
                    if (folderArrayList.size() > 0) {
                        folderArrayList.clear();
                    }
                    listLinearLayout.setVisibility(View.GONE);
                    folderListRv.setVisibility(View.GONE);
                    // The empty-state view covers both a failed reply and a reply with no data.
                    smileLinLay.setVisibility(View.VISIBLE);
                }
                break;

            case "/v1/documents/folders/{folder_id}":
                // "rename_folder" is set only by callRenameFolders; every other reply on this path
                // comes from callDeleteFolders.
                if (TextUtils.equals("rename_folder", commonValueModel.typeDL)) {
                    CreateFolderModel createFolderModel = APIClient.getGsonAsConvert().fromJson(response, CreateFolderModel.class);
                    if (createFolderModel.getSuccess()) {
                        // Clears the selection flags of the renamed folder in the old list, using
                        // the category saved at long press, before the refetch replaces
                        // everything.
                        for (int i = 0; i < positionArrayList.size(); i++) {
                            folderArrayList
                                    .get(mainPosition).getFolders().get(positionArrayList.get(i))
                                    .setSelectedCheck(false);
                        }
                        // The refetch replaces folderArrayList, so the new name appears and the
                        // progress indicator is shown again.
                        getFolderList();
                    } else {
                        Toast.makeText(this, createFolderModel.getMessage(), Toast.LENGTH_SHORT).show();
                        // The progress is already closed at the start of onSuccess; this second
                        // close runs as well on the failure path.
                        dismissProgress(true);
                    }
                } else {
                    CreateFolderModel createFolderModel = APIClient.getGsonAsConvert().fromJson(response, CreateFolderModel.class);
                    if (createFolderModel.getSuccess()) {
                        // Puts the selected indices in descending order, for example [0, 2]
                        // becomes [2, 0], before the list is fetched again.
                        Collections.sort(positionArrayList, Collections.reverseOrder());
                        getFolderList();
                    } else {
                        Toast.makeText(this, createFolderModel.getMessage(), Toast.LENGTH_SHORT).show();
                        dismissProgress(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiPath, Disposable disposable, CommonValueModel commonValueModel) {
        dismissProgress(true);
        switch (apiPath) {
            case "/v1/children/{child_id}/documents/folders":
                // Without a break this case is the last one in the switch, so nothing falls
                // through.
                smileLinLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFolderItemClickListener(int categoryPosition, int folderPosition) {
        if (Utility.checkInternetConnection(this)) {
            // Analytics tags are logged only when a connection exists; the navigation itself does
            // not depend on the network.
            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FOLDER", null);
        }
        if (folderArrayList != null && folderPosition != -1) {
            Intent intent = new Intent(this, FolderItemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("categoryName", folderArrayList.get(categoryPosition).getName());
            bundle.putInt("categoryId", folderArrayList.get(categoryPosition).getId());
            bundle.putString("folderName", folderArrayList.get(categoryPosition).getFolders().get(folderPosition).getName());
            bundle.putInt("folderId", folderArrayList.get(categoryPosition).getFolders().get(folderPosition).getId());
            bundle.putInt("childId", folderArrayList.get(categoryPosition).getFolders().get(folderPosition).getChildId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongPressListener(int mainPosition, int position) {
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC", null);
        }
        // Fills positionArrayList from the flags of category mainPosition, which requires that
        // category to exist in folderArrayList.
        checkedSelected(mainPosition, position);
            if (folderArrayList.size() > 0){
                // The two indices are stored in fields because the dialog's click handler, built
                // once in initAlertDialog, reads them later.
                this.mainPosition = mainPosition;
                this.position = position;
        adErrorRenameDelete.show();
        }
    }

    /**
     * Rebuilds positionArrayList from the isSelectedCheck flags of every folder in the category at
     * mainPosition; for example, flags true at folders 0 and 2 give [0, 2], and no flags give an
     * empty list.
     */
    public void checkedSelected(int mainPosition, int position) {
        positionArrayList.clear();
        for (int i = 0; i < folderArrayList.get(mainPosition).getFolders()
                .size(); i++) {
            if (folderArrayList.get(mainPosition).getFolders().get(i).isSelectedCheck()) {
                positionArrayList.add(i);
            }
        }
    }

    @Override
    public void onViewAllItemClickListener( int categoryPosition) {
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL", null);
        }
        Intent intent = new Intent(this, FolderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", folderArrayList.get(categoryPosition).getName());
        bundle.putInt("categoryId", folderArrayList.get(categoryPosition).getId());
        // childId must hold a numeric string here; it is empty until a child has been loaded from
        // the database, and Integer.parseInt throws on that.
        bundle.putInt("childId", Integer.parseInt(childId));
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new adapter and layout manager over folderArrayList each time it is called, and
     * shows the RecyclerView; with no folders it leaves the views as they are.
     */
    public void setGridView() {
        if (folderArrayList.size() > 0) {
            listLinearLayout.setVisibility(View.GONE);
            smileLinLay.setVisibility(View.GONE);
            folderListRv.setVisibility(View.VISIBLE);

            folderGridListAdapter = new FolderGridListAdapter(this, folderArrayList, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            folderListRv.setLayoutManager(mLayoutManager);
            // The activity is registered as the listener both through the constructor and through
            // this setter.
            folderGridListAdapter.setOnItemClickListener(this);
            folderListRv.setAdapter(folderGridListAdapter);
            folderGridListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws list mode by hand: one header row per category and up to three folder rows under it,
     * in place of the RecyclerView.
     */
    public void setListView() {
        if (folderArrayList != null && folderArrayList.size() > 0) {
            smileLinLay.setVisibility(View.GONE);
            folderListRv.setVisibility(View.GONE);
            listLinearLayout.setVisibility(View.VISIBLE);
            // Clearing the container first stops rows from piling up when list mode is drawn again
            // after a refetch or a toggle.
            listLinearLayout.removeAllViews();
            for (int i = 0; i < folderArrayList.size(); i++) {

                // Rows are inflated with a null parent, so they get default layout params rather
                // than those of the container.
                View view = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.document_row_first, null);
                TextView categoryNameTxt = view.findViewById(R.id.categoryNameTxt);
                TextView seeAllTxt = view.findViewById(R.id.seeAllTxt);
                LinearLayout secondRowLayout = view.findViewById(R.id.addDocSecondRowLinLay);

                // The count shows all folders, not only the three drawn; for example, a category
                // with 5 folders shows "Name (5)", three folder rows and "see all".
                categoryNameTxt.setText(folderArrayList.get(i).getName() + " (" + folderArrayList.get(i).getFolders().size() + ")");
                // "See all" appears from four folders upward, which is exactly when some folders
                // are hidden by the three-row limit.
                if (folderArrayList.get(i).getFolders().size() >= 4) {
                    // The category index is stored as text in the view tag and parsed back in the
                    // click handler, so the single handler knows which category was tapped.
                    seeAllTxt.setTag(i + "");
                    seeAllTxt.setVisibility(View.VISIBLE);
                } else {
                    seeAllTxt.setVisibility(View.GONE);
                }

                seeAllTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int temeMainPos = Integer.parseInt(view.getTag().toString());
                        // Unlike onViewAllItemClickListener, this list-mode handler keeps the
                        // activity open after starting FolderListActivity.
                        Intent intent = new Intent(DocumentLockerHomeActivity.this, FolderListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryName", folderArrayList.get(temeMainPos).getName());
                        bundle.putInt("categoryId", folderArrayList.get(temeMainPos).getId());
                        bundle.putInt("childId", Integer.parseInt(childId));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                for (int j = 0; j < folderArrayList.get(i).getFolders().size(); j++) {
                    // Only the first three folders of each category get a row; the rest are
                    // reached through "see all".
                    if (j < 3) {
                        View view1 = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.document_row_second, null);
                        TextView folderNameTxt = view1.findViewById(R.id.folderNameTxt);
                        // The tag packs category and folder index as "i,j", for example "1,2" for
                        // folder 2 of category 1; the click handler splits it on the comma to find
                        // the folder.
                        folderNameTxt.setTag(i + "," + j);
                        folderNameTxt.setText(folderArrayList.get(i).getFolders().get(j).getName());
                        folderNameTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String tempPos = view.getTag().toString();
                                String[] array = tempPos.split(",");
                                Intent intent = new Intent(DocumentLockerHomeActivity.this, FolderItemActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("categoryName", folderArrayList.get(Integer.parseInt(array[0])).getName());
                                bundle.putInt("categoryId", folderArrayList.get(Integer.parseInt(array[0])).getId());
                                bundle.putString("folderName", folderArrayList.get(Integer.parseInt(array[0])).getFolders().get(Integer.parseInt(array[1])).getName());
                                bundle.putInt("folderId", folderArrayList.get(Integer.parseInt(array[0])).getFolders().get(Integer.parseInt(array[1])).getId());
                                bundle.putInt("childId", folderArrayList.get(Integer.parseInt(array[0])).getFolders().get(Integer.parseInt(array[1])).getChildId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        secondRowLayout.addView(view1);
                    }
                }
                listLinearLayout.addView(view);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.addDocumentImg:
                // When the profile status equals 7, a sign-up dialog appears instead of the upload
                // flow.
                if (7 == jUser.getProfileStatus()) {
                    showSignUpDialog();
                } else {
                    if (Utility.checkInternetConnection(this))
                        GoogleTagManager.logTag("CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC", null);
                    // The permission flow ends in readWriteStoragePermissionAllow, which shows the
                    // source picker.
                    checkReadWriteStoragePermission("GALLERY");
                }
                break;
            case R.id.llChild:
                // The picker is not opened offline; a snackbar asks the user to check the
                // connection.
                if (Utility.checkInternetConnection(this)) {

                    bottomSheetDialogChild.show();
                } else {
                    showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.check_internet));
                }

                break;
            case R.id.gridListImg:

                // Switching modes is allowed only when there are folders to show; the new mode is
                // saved in JUser so the next fetch uses it.
                if (gridListPos == 0) {

                    if (folderArrayList != null && folderArrayList.size() > 0) {
                        gridListPos = 1;
                        jUser.setDocumentListGridPosition(1);

                        gridListImg.setImageDrawable(null);
                        gridListImg.setImageBitmap(null);
                        gridListImg.setImageDrawable(ContextCompat.getDrawable(DocumentLockerHomeActivity.this, R.drawable.ic_list_icon));
                        // List mode is rebuilt from folderArrayList every time it is switched on.
                        setListView();
                    }
                } else {
                    if (folderArrayList != null && folderArrayList.size() > 0) {
                        gridListPos = 0;
                        jUser.setDocumentListGridPosition(0);
                        gridListImg.setImageDrawable(null);
                        gridListImg.setImageBitmap(null);
                        gridListImg.setImageDrawable(ContextCompat.getDrawable(DocumentLockerHomeActivity.this, R.drawable.ic_document_grid));
                        // An existing grid adapter only needs a refresh; without one, setGridView
                        // builds it.
                        if (folderGridListAdapter != null) {
                            folderGridListAdapter.notifyDataSetChanged();
                        } else {
                            setGridView();
                        }
                        // These visibility calls repeat what setGridView does, so the state is
                        // also right when only the existing adapter was notified.
                        smileLinLay.setVisibility(View.GONE);
                        folderListRv.setVisibility(View.VISIBLE);
                        listLinearLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Builds the child picker sheet once; its RecyclerView shows childModelArrayList, which
     * getChildListFromDB fills later.
     */
    public void initializeChildBottomBarBottomBar() {
        bottomSheetDialogChild = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_childlist, null);
        bottomSheetDialogChild.setContentView(view);
        view.setMinimumHeight(200);
        // The sheet's parent container exists only after setContentView, so its background can be
        // made transparent only from this point.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);

        View ivArrowUp = view.findViewById(R.id.ivArrowUp);
        ivArrowUp.setOnClickListener(v -> {
            bottomSheetDialogChild.cancel();
        });

        View addKidsLinLay = view.findViewById(R.id.addKidsLinLay);
        // Adding a child is hidden on this screen; the sheet is used only to switch between
        // existing children.
        addKidsLinLay.setVisibility(View.GONE);

        RecyclerView childRecycler = view.findViewById(R.id.childListRV);
        childNameAdapter = new ChildNameAdapter(this, childModelArrayList);
        childRecycler.setLayoutManager(new LinearLayoutManager(this));
        childRecycler.setAdapter(childNameAdapter);

    }

    @Override
    protected void readWriteStoragePermissionAllow(String where) {
        callBottomSheetDialog();
    }

    @Override
    protected void readWriteStoragePermissionDeny(String where) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Camera and Storage.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied),
                    getString(R.string.str_gallery_camera), getString(R.string.str_negative_btn),
                    getString(R.string.str_positive_btn), "GALLERY");
        }
    }

    @Override
    protected void openDocumentCamera() {
        // Choosing the camera in the source sheet starts a full-size capture into a file.
        callCamera();
    }

    @Override
    protected void openDocumentGallery() {
        // Choosing the gallery in the source sheet opens the multi-select image picker.
        selectImage();
    }

    /**
     * Opens the Album image picker in multi-select mode with at most 10 images in two columns and
     * its own camera button hidden; picked paths go straight to PostDocumentActivity and a cancel
     * only shows a toast.
     */
    private void selectImage() {

        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(2)
                .selectCount(10)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("")
                                .statusBarColor(-1)
                                .toolBarColor(ContextCompat.getColor(this, R.color.color_F10070))
                                .mediaItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .bucketItemCheckSelector(ContextCompat.getColor(this, R.color.albumSelectorNormal), ContextCompat.getColor(this, R.color.color_0174FE))
                                .build()
                )

                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the file paths are passed on, as a string list extra named
                        // "result", together with childId.
                        mAlbumFiles = result;
                        ArrayList<String> mArra = new ArrayList<>();
                        for (AlbumFile s : mAlbumFiles) {
                            mArra.add(s.getPath());

                        }
                        Intent intent = new Intent(DocumentLockerHomeActivity.this, PostDocumentActivity.class);
                        intent.putExtra("childId", childId);
                        intent.putStringArrayListExtra("result", mArra);
                        startActivity(intent);
                        // This screen closes once the upload screen opens.
                        finish();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(DocumentLockerHomeActivity.this, R.string.canceled, Toast.LENGTH_LONG).show();
                    }

                })
                .start();
    }

    @Override
    protected void openDocument() {
        Intent intent = new Intent(this, FileDocumentActivity.class);
        intent.putExtra("SELECTCOUNT", 10);
        intent.putExtra("childId", childId);
        startActivityForResult(intent, 2072);
        finish();
    }

    /**
     * Starts the camera only when some app can handle the capture intent; the photo is written to
     * capturedFile and reported back under REQUEST_CAMERA_CODE.
     */
    public void callCamera() {
        Intent pictureFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureFromCamera.resolveActivity(getPackageManager()) != null) {

            //Creates an empty File to store the image that will be taken by camera.
            try {
                capturedFile = getImageFile();  //Create an image file
                // If no file could be created, the camera is not started at all.
                if (capturedFile == null) {
                    //Returning the function if the image file is null.
                    return;
                }
            } catch (IOException e) {
                return;
            }

            // The camera app receives a content URI from FileProvider rather than a file path; the
            // authority string has to match the provider declared in the app manifest.
            Uri uriFile = FileProvider.getUriForFile(this, "com.teltero.pinknblue.file-provider", capturedFile);
            pictureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
            startActivityForResult(pictureFromCamera, REQUEST_CAMERA_CODE);
        }
    }

    /**
     * Creates an empty JPEG in the app's pictures folder on external storage; createTempFile adds
     * random digits after the "JPEG_" + yyyyMMdd_HHmmss + "_" prefix, so two shots in the same
     * second still get different names.
     */
    private File getImageFile() throws IOException {
        //Create a file of the image

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageName = "JPEG_" + timeStamp + "_";  //prefix
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageName, ".jpg", storageDir);
        return imageFile;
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
            // gallery picks are delivered through selectImage()
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {

            try {
                // The photo is passed on only if the camera actually wrote the file; a null
                // capturedFile throws inside the try and is swallowed, so nothing happens.
                if (capturedFile.exists()) {
                    String path = capturedFile.getAbsolutePath();
                    Bundle bundle = new Bundle();
                    Intent i = new Intent(DocumentLockerHomeActivity.this, PostDocumentActivity.class);
                    bundle.putString("pic", path);
                    bundle.putString("childId", childId);
                    i.putExtras(bundle);
                    // The photo path and childId go to PostDocumentActivity under the keys "pic"
                    // and "childId", and this screen closes.
                    startActivityForResult(i, 2070);
                    finish();
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Loads the rows with RelationshipId 7 or 8, picks the one at selectedChildPos, fills the
     * header with its name or pregnancy week and its picture, then requests its folders.
     */
    private void getChildListFromDB() {
        List<TableChildModel> modelsList = new Select().from(TableChildModel.class).where("RelationshipId = 7 OR RelationshipId = 8").execute();
        this.childModelArrayList.clear();
        this.childModelArrayList.addAll(modelsList);
        // The adapter shares childModelArrayList, so this refresh makes the picker show the
        // reloaded rows.
        childNameAdapter.notifyDataSetChanged();
        if (childModelArrayList != null && childModelArrayList.size() > 0) {
            // childId is taken from the stored position; with an empty table it keeps its previous
            // value and the folder request still goes out.
            childId = childModelArrayList.get(selectedChildPos).getChildId();
            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // The date part before the first space is used; subtracting nine months from the
                // due date gives an estimated start date, and the weeks from that date to today
                // are shown.
                DateTime timeDate = new DateTime(childModelArrayList.get(selectedChildPos).dob.split(" ")[0]);

                DateTime tempDat = timeDate.minusMonths(9);
                String tempDatStr = tempDat.toLocalDate().toString();
                int totalWeek = Utils.getExpectingAgeInWeek(tempDatStr, com.teltero.pinknblue.Utils.Utils.getCurrentDateTimeyyyyMMdd());
                // 0 and 1 take the singular, for example "1 Week", while 12 gives "12 Weeks".
                if (totalWeek == 0 || 1 == totalWeek) {
                    childNameTxt.setText(totalWeek + " Week");
                } else {
                    childNameTxt.setText(totalWeek + " Weeks");
                }


            } else {
                childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
            }

            if (childModelArrayList.get(selectedChildPos).isExpecting()) {
                // Once the due date has passed, the child's name replaces the week text; otherwise
                // age becomes the week count made negative by prefixing "-", so "12" gives -12.
                if (initGetDateTime(childModelArrayList.get(selectedChildPos).dob)) {
                    age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
                    childNameTxt.setText(childModelArrayList.get(selectedChildPos).childName);
                } else {
                    String weeks = String.valueOf(childModelArrayList.get(selectedChildPos).getExpectingAgeInWeekNew(childModelArrayList.get(selectedChildPos).dob));
                    String ageText = "-";
                    ageText = ageText + weeks;
                    age = Integer.parseInt(ageText);
                }
            } else {
                age = getChildAge(childModelArrayList.get(selectedChildPos).dob);
            }

            // Assigns age from getChildAge in every case, so this is the value age holds when the
            // method ends.
            age = getChildAge(childModelArrayList.get(selectedChildPos).dob);


            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            // The picture URL is the cloud base URL from JUser followed by the child's stored
            // picture path; Glide shows a placeholder until it loads and crops the image to a
            // circle.
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + childModelArrayList.get(selectedChildPos).childPic)
                    .apply(options)
                    .into(childPicImgVw);

        }
        // Runs even when no child row was found, using whatever childId already holds.
        getFolderList();
    }





    /**
     * Switches the shown child: the chosen row is moved to the front of the child table, so the
     * selection becomes index 0, and after a short delay the home screen is told and this screen
     * reloads.
     */
    void childSelectedAt(int pos) {
        if(bottomSheetDialogChild !=null){
            bottomSheetDialogChild.cancel();
        }

        selectedChildPos=0;
        // Must run while childModelArrayList still holds the rows the adapter position refers to,
        // since it reads the picked child from that list.
        updateListOperation(pos);


        // The reload waits 500 ms before telling the home screen about child 0 and reading the
        // reordered table again.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if(NewHomeUiActivity.getNewHomeActivity()!=null){
                            NewHomeUiActivity.getNewHomeActivity().selectedChild(0,true);
                        }

                        runOnUiThread(() -> {
                            // Cleared here even though getChildListFromDB clears it again before
                            // refilling.
                            childModelArrayList.clear();
                            getChildListFromDB();
                        });

                    }
                },
                500);

    }


    /**
     * Returns true only when today's date is strictly after the given date; a DOB equal to today
     * or later gives false, and an unparsable one is logged and also gives false.
     */
    private boolean initGetDateTime(String DOB) {
        String dateFormatyyyyMMdd = "yyyy-MM-dd";
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat(dateFormatyyyyMMdd, Locale.getDefault());
        String currentDate = yyyyMMdd.format(new Date());
        try {
            Date aDate = yyyyMMdd.parse(currentDate);
            // SimpleDateFormat.parse reads only the leading yyyy-MM-dd and ignores trailing text,
            // so a value with a time part after a space still parses.
            Date bDate = yyyyMMdd.parse(DOB);
            if (aDate.after(bDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rewrites the child table so the picked child comes first: the temp table is emptied and gets
     * the picked child, then every remaining row is copied after it, the main table is emptied and
     * refilled from the temp table; for children A, B and C, picking C writes C, A, B.
     */
    private void updateListOperation(int position) {

        new Delete().from(TableChildModelTemp.class).execute();
        new TableChildModelTemp(childModelArrayList.get(position).getChildName(), childModelArrayList.get(position).relationshipId, childModelArrayList.get(position).getChildId(), childModelArrayList.get(position).getParentId(), childModelArrayList.get(position).getLatitude(), childModelArrayList.get(position).getLongitude(), childModelArrayList.get(position).isMale(), childModelArrayList.get(position).getChildPic(), childModelArrayList.get(position).dob, childModelArrayList.get(position).getOtherRelation(), childModelArrayList.get(position).getUserChildRelId(), childModelArrayList.get(position).isDummy(), childModelArrayList.get(position).isExpecting()).save();
        // The picked child is removed from the main table by ChildId so it is not copied twice in
        // the next step.
        new Delete().from(TableChildModel.class).where("ChildId =?", childModelArrayList.get(position).childId).execute();
        // This select has no relationship filter, so rows of every relationship are carried over,
        // not only those shown in the picker.
        List<TableChildModel> tableChildModelList = new Select().from(TableChildModel.class).execute();
        for (int i = 0; i < tableChildModelList.size(); i++) {
            new TableChildModelTemp(tableChildModelList.get(i).getChildName(), tableChildModelList.get(i).relationshipId, tableChildModelList.get(i).getChildId(), tableChildModelList.get(i).getParentId(), tableChildModelList.get(i).getLatitude(), tableChildModelList.get(i).getLongitude(), tableChildModelList.get(i).isMale(), tableChildModelList.get(i).getChildPic(), tableChildModelList.get(i).dob, tableChildModelList.get(i).getOtherRelation(), tableChildModelList.get(i).getUserChildRelId(), tableChildModelList.get(i).isDummy(), tableChildModelList.get(i).isExpecting()).save();

        }
        // The main table is emptied only after everything it held has been copied into the temp
        // table.
        new Delete().from(TableChildModel.class).execute();
        List<TableChildModelTemp> tableChildModelTempList = new Select().from(TableChildModelTemp.class).execute();
        for (int i = 0; i < tableChildModelTempList.size(); i++) {
            new TableChildModel(tableChildModelTempList.get(i).getChildName(), tableChildModelTempList.get(i).relationshipId, tableChildModelTempList.get(i).getChildId(), tableChildModelTempList.get(i).getParentId(), tableChildModelTempList.get(i).getLatitude(), tableChildModelTempList.get(i).getLongitude(), tableChildModelTempList.get(i).isMale(), tableChildModelTempList.get(i).getChildPic(), tableChildModelTempList.get(i).dob, tableChildModelTempList.get(i).getOtherRelation(), tableChildModelTempList.get(i).getUserChildRelId(), tableChildModelTempList.get(i).isDummy(), tableChildModelTempList.get(i).isExpecting()).save();
        }
    }



    /**
     * Turns a date of birth into an age through Utility.calculateAgeForvalidation; "yyyy-MM-dd"
     * with an optional time after a space and "dd/MM/yyyy" are both handled, and null, empty or
     * other formats give 0.
     */
    private int getChildAge(String dateOfBirth) {
        int age = 0;
        if (dateOfBirth != null && !TextUtils.isEmpty(dateOfBirth)) {
            if (dateOfBirth.contains("-")) {

                String array[] = dateOfBirth.split(" ");
                // In the dash format the parts are year, month and day in that order.
                String array2[] = array[0].split("-");
                age = Utility.calculateAgeForvalidation(Integer.parseInt(array2[0]), Integer.parseInt(array2[1]), Integer.parseInt(array2[2]));
            } else if (dateOfBirth.trim().contains("/")) {
                String array[] = dateOfBirth.split("/");
                // In the slash format the order is reversed, so array[2] is the year and array[0]
                // the day; a non-numeric part makes Integer.parseInt throw, and nothing here
                // catches it.
                age = Utility.calculateAgeForvalidation(Integer.parseInt(array[2]), Integer.parseInt(array[1]), Integer.parseInt(array[0]));
            }
            return age;
        }
        return age;
    }


    /**
     * Row holder for the child picker; a tap on any part of the row selects that child.
     */
    public class ChildListVH extends RecyclerView.ViewHolder {

        SimpleDraweeView childPicImgVw;
        TextView childNameTxt;
        LinearLayout llRounded;

        public ChildListVH(View itemView) {
            super(itemView);
            childPicImgVw = itemView.findViewById(R.id.childPicImgVw);
            childNameTxt = itemView.findViewById(R.id.childNameTxt);
            llRounded = itemView.findViewById(R.id.llRounded);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position, not a stored index, identifies the child, so it
                    // follows the order of childModelArrayList at the time of the tap.
                    childSelectedAt(getAdapterPosition());

                }
            });

        }
    }

    /**
     * Adapter for the child picker over the activity's own childModelArrayList, so a change to
     * that list shows here after a notify.
     */
    public class ChildNameAdapter extends RecyclerView.Adapter<ChildListVH> {

        private Context context;
        ArrayList<TableChildModel> data;

        public ChildNameAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ChildListVH onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_child_new_view, parent, false);
            ChildListVH viewHolder = new ChildListVH(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ChildListVH childListVH, int position) {

            TableChildModel item = data.get(position);

            String ss = "";
            // Any failure to parse the date or compute the age leaves the age text empty, and the
            // row falls back to the bare name.
            try {
                if (!TextUtils.isEmpty(item.dob)) {
                    if (item.dob.contains("-")) {

                        String array[] = item.dob.split(" ");
                        String array2[] = array[0].split("-");
                        ss = Utility.calculateAge(Integer.parseInt(array2[0]), Integer.parseInt(array2[1]), Integer.parseInt(array2[2]));
                    } else if (item.dob.trim().contains("/")) {
                        String array[] = item.dob.split("/");
                        ss = Utility.calculateAge(Integer.parseInt(array[2]), Integer.parseInt(array[1]), Integer.parseInt(array[0]));
                    }

                }
            } catch (Exception e) {
                ss = "";
            }

            Log.e("Exception","Exception"+item.dob);
            if (item.isExpecting()) {
                // Uses the same due-date minus nine months count as the header in
                // getChildListFromDB, so both places show the same week number.
                DateTime timeDate = new DateTime(item.dob.split(" ")[0]);

                DateTime tempDat = timeDate.minusMonths(9);
                String tempDatStr = tempDat.toLocalDate().toString();
                int totalWeek = Utils.getExpectingAgeInWeek(tempDatStr, com.teltero.pinknblue.Utils.Utils.getCurrentDateTimeyyyyMMdd());
                String ddss = "";
                if (totalWeek == 0 || 1 == totalWeek) {
                    ddss = totalWeek + " Week";
                } else {
                    ddss = totalWeek + " Weeks";
                }
                ss = "<font color=#404040>Expecting</font>" + "<font color=#E0E0E0>" + " | " + "</font><font color=#404040>" + ddss +
                        "</font>";
                // A passed due date is shown as plain text; the other labels are HTML with grey
                // colours and are rendered with Html.fromHtml.
                if (initGetDateTime(item.dob)) {
                    ss = item.childName + " | " + "Kid";
                    childListVH.childNameTxt.setText(ss);
                } else {
                    childListVH.childNameTxt.setText(Html.fromHtml(ss));
                }
            } else {
                if (ss.length() != 0) {
                    ss = "<font color=#404040>" + item.childName +
                            "</font>" + "<font color=#E0E0E0>" + " | " + "</font><font color=#404040>" + ss + "</font>";
                    childListVH.childNameTxt.setText(Html.fromHtml(ss));

                } else {
                    childListVH.childNameTxt.setText(item.childName);
                }
            }


            // Row 0 is the child that updateListOperation last moved to the front, so it is the
            // one drawn bold with the rounded background.
            if (position == 0) {
                childListVH.childNameTxt.setTypeface(childListVH.childNameTxt.getTypeface(), Typeface.BOLD);
                childListVH.llRounded.setBackgroundResource(R.drawable.rounded_bg_child);
            }else{
                childListVH.childNameTxt.setTypeface(childListVH.childNameTxt.getTypeface(), Typeface.NORMAL);
            }

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .circleCrop();
            Glide.with(getApplicationContext())
                    .load(jUser.getCloudUrl() + item.getChildPic())
                    .apply(options)
                    .into(childListVH.childPicImgVw);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns the position, so ids follow row order rather than any child id.
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so a holder is never rebound
         * to another position and the row-0 style stays with row 0.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    // initialize alertDialog
    private void initAlertDialog() {

        // The dialog's single click handler serves three buttons, and each reads mainPosition and
        // position as last set by onItemLongPressListener.
        builderErrorRenameDelete = new JSimpleBuilderRenameDelete(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.llRename:
                        if (Utility.checkInternetConnection(DocumentLockerHomeActivity.this)) {
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME", null);
                        }
                        adErrorRenameDelete.dismiss();
                        // Rename works only when exactly one folder is selected; onRenameClickHome
                        // checks that count.
                        onRenameClickHome(mainPosition,position);
                        break;
                    case R.id.llDeleteFolder:
                        if (Utility.checkInternetConnection(DocumentLockerHomeActivity.this)) {
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER", null);
                        }
                        adErrorRenameDelete.dismiss();
                        // Delete gathers every selected folder and asks for confirmation before
                        // anything is sent.
                        onDeleteClickHome(mainPosition,position);
                        break;
                    case R.id.btnCancel:
                        if (Utility.checkInternetConnection(DocumentLockerHomeActivity.this)) {
                            GoogleTagManager.logTag("CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER", null);
                        }
                        adErrorRenameDelete.dismiss();
                        adErrorRenameDelete.dismiss(); // Clicked On Cancel
                        // Cancel turns off every stored selection flag and redraws the grid so the
                        // checkmarks disappear.
                        for (int i = 0; i < positionArrayList.size(); i++) {
                            folderArrayList
                                    .get(mainPosition).getFolders().get(positionArrayList.get(i))
                                    .setSelectedCheck(false);
                        }
                        folderGridListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // Built once and shown again on each long press.
        adErrorRenameDelete = builderErrorRenameDelete.create();
        // Not cancelable, so the dialog closes only through one of its three buttons.
        adErrorRenameDelete.setCancelable(false);
        adErrorRenameDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Category and folder index of the last long press; set in onItemLongPressListener and read by
     * the dialog handlers.
     */
    int mainPosition = 0;
    int position = 0;

    @Override
    protected void onDeleteClickHome(int mainPosition, int position) {
        checkedSelected(mainPosition, position);
        if (positionArrayList.size() > 0) {
            List<String> stringList = new LinkedList<>();
            for (int i = 0; i < positionArrayList.size(); i++) {
                stringList.add(String.valueOf(folderArrayList.get(mainPosition).getFolders().get(positionArrayList.get(i)).getId()));
            }
            deleteFileId = TextUtils.join(",", stringList);
            openDeleteFileDialog(stringList.size());
        }
    }

    /**
     * Confirmation dialog for deleting folders; confirming only starts the undo window, and the
     * server call waits for the timer.
     */
    public void openDeleteFileDialog(int deleteSize) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_layout = inflater.inflate(R.layout.dialog_doc_delete_yes_no, null);
        alert.setView(dialog_layout);
        deleteFileAlertDialog = alert.create();
        deleteFileAlertDialog.setCancelable(false);
        deleteFileAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String title = "folders";
        // The count chooses the wording: 1 gives "folder", and more than 1 gives "folders".
        if (deleteSize > 1) {
            title = "folders";
        } else {
            title = "folder";
        }

        TextView deleteTitleTxt = dialog_layout.findViewById(R.id.deleteTitleTxt);
        deleteTitleTxt.setText(getResources().getString(R.string.delete_title1) + " " + deleteSize + " " + title + getResources().getString(R.string.delete_title2));
        // Handle the other options
        View btnCancel = dialog_layout.findViewById(R.id.cancelBtn);
        View deleteTxt = dialog_layout.findViewById(R.id.deleteBtn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFileAlertDialog.dismiss();
                // Cancelling clears the selection flags in the category saved at long press, using
                // the mainPosition field, and redraws the grid.
                for (int i = 0; i < positionArrayList.size(); i++) {
                    folderArrayList
                            .get(mainPosition).getFolders().get(positionArrayList.get(i))
                            .setSelectedCheck(false);
                }
                folderGridListAdapter.notifyDataSetChanged();

            }
        });
        deleteTxt.setOnClickListener(view -> {
            deleteFileAlertDialog.dismiss();
            // The delete is still pending here; the undo sheet and its timer decide whether it
            // goes to the server.
            showUndoBottomSheetBar(deleteSize);
        });

        deleteFileAlertDialog.show();
    }

    /**
     * Shows a sheet with an undo button for five seconds; undo calls stop(false) and no request is
     * sent, while the timer's end calls stop(true) and the delete goes out.
     */
    private void showUndoBottomSheetBar(int size) {
        undoBottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_bar_delete_undo, null);
        undoBottomSheetDialog.setContentView(view);
        TextView undoTxt = view.findViewById(R.id.undoTxt);
        TextView titleUndoTxt = view.findViewById(R.id.titleUndoTxt);
        // The title always uses the plural "folders", whatever the count.
        titleUndoTxt.setText("Deleted " + size + " folders");

        undoTxt.setOnClickListener(view1 -> {
            undoBottomSheetDialog.dismiss();
            stop(false);
        });
        // The timer starts before the sheet is shown and is not tied to it, so closing the sheet
        // any other way than undo leaves the deletion on course.
        startTimer();
        View parent = (View) view.getParent();
        parent.setBackgroundColor(Color.TRANSPARENT);
        undoBottomSheetDialog.show();
    }

    /**
     * Ends the undo window: the timer is cancelled so it cannot fire later, then either the delete
     * is sent or, on undo, the list is fetched again, which also drops the selection flags.
     */
    private void stop(boolean deleted) {

        isFinish = true;
        // After an undo the timer is still running and has to be cancelled; when the timer itself
        // finished, it is cancelled again here, which has no further effect.
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;


        }
        if (deleted) {
            undoBottomSheetDialog.dismiss();
            // Sends the comma-joined ids captured in onDeleteClickHome.
            callDeleteFolders(deleteFileId);
        } else {
            Collections.sort(positionArrayList, Collections.reverseOrder());
            getFolderList();
        }

    }

    /**
     * Sends one delete request for all listed folder ids, tagged "delete_folder" so onSuccess
     * takes the delete branch and refetches the list.
     */
    public void callDeleteFolders(String folderIds) {
        DeleteRequestModel deleteRequestModel = new DeleteRequestModel();
        deleteRequestModel.auth = jUser.getHeader();
        deleteRequestModel.folderIds = folderIds;
        showProgress(true, false, false);
        CommonValueModel model = new CommonValueModel();
        model.typeDL = "delete_folder";
        deleteApiCall(this, "/v1/documents/folders/{folder_id}", deleteRequestModel, model);
    }

    private void startTimer() {
        // Runs 5000 ms with 1000 ms ticks; the ticks do nothing, and only the finish triggers the
        // delete.
        cTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                stop(true);

            }
        };

        cTimer.start();
    }


    @Override
    protected void onRenameClickHome(int mainPosition, int position) {
        checkedSelected(mainPosition, position);
        if(positionArrayList.size()==1){
        for (int i = 0; i < positionArrayList.size(); i++) {
            FolderListModel.Folder folder=folderArrayList
                    .get(mainPosition).getFolders().get(positionArrayList.get(i));
            // The id and name come from the selected folder, while the child id and category id
            // are read from the folder at the long-pressed position.
            openRenameFolderDialog(mainPosition,position,folder.getId() ,folder.getName(),folderArrayList
                            .get(mainPosition).getFolders().get(position).getChildId(),folderArrayList
                            .get(mainPosition).getFolders().get(position).getCategoryId()
                     );

        }
        }else {
            Toast.makeText(this, getResources().getString(R.string.rename_valid_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog with the current name already filled in; save sends the trimmed text, and
     * cancel clears the selection flags in the given category and redraws the grid.
     */
    public void openRenameFolderDialog(int mainPosition,int position,int folderId, String name,int childId,int categoryId) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_layout = inflater.inflate(R.layout.dialog_doc_rename_folder, null);
        alert.setView(dialog_layout);
        renameFolderAlertDialog = alert.create();
        renameFolderAlertDialog.setCancelable(false);
        renameFolderAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Handle the other options
        EditText renameEdt = dialog_layout.findViewById(R.id.renameEdt);
        renameEdt.setText(name);
        View btnCancel = dialog_layout.findViewById(R.id.cancelBtn);
        View saveTxt = dialog_layout.findViewById(R.id.saveBtn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameFolderAlertDialog.dismiss();
                for (int i = 0; i < positionArrayList.size(); i++) {
                    folderArrayList
                            .get(mainPosition).getFolders().get(positionArrayList.get(i))
                            .setSelectedCheck(false);
                }
                folderGridListAdapter.notifyDataSetChanged();

            }
        });

        saveTxt.setOnClickListener(view -> {

            renameFolderAlertDialog.dismiss();
            // The dialog is closed before the request, and the result arrives in onSuccess under
            // the "rename_folder" tag.
            callRenameFolders(folderId,renameEdt.getText().toString().trim(),childId,categoryId);

        });

        renameFolderAlertDialog.show();
    }

    /**
     * Sends the new name with the child id and category id as strings in a PUT to the folder's
     * path, tagged "rename_folder" so onSuccess clears the selection and refetches.
     */
    public void callRenameFolders(int folderId,String name,int childId,int categoryId) {

        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.child_id = childId+"";
        postRequestModel.name = name;
        postRequestModel.category_id = categoryId+"";
        showProgress(true, false, false);
        CommonValueModel model = new CommonValueModel();
        model.typeDL = "rename_folder";
        putApiCallDocument(this, "/v1/documents/folders/{folder_id}", postRequestModel,folderId, model);
    }
}
