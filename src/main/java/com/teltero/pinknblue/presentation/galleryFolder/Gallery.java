/*
 * Lets the user pick device pictures and videos folder by folder. After the storage permission is
 * granted, loadFolders reads the MediaStore collections the mode allows, sorts every file newest
 * first and groups them by parent directory into folders and folderNames. showFolders and
 * showFolder swap a new adapter into the same grid, and openFolder records which level is shown so
 * that back steps out of a folder before leaving the screen. selectedPaths is shared by both
 * adapters and kept across folders. onDoneClicked either returns it to the caller or passes it to
 * the document upload screen.
 */
package com.teltero.pinknblue.presentation.galleryFolder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.documentLocker.PostDocumentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Media picker by folder: the device's folders (MediaStore buckets) first, then the pictures
 * and/or videos of the folder opened. Extras: "title" (toolbar text), "mode" (1 pictures and
 * videos, 2 pictures only, 3 videos only), "maxSelection" (how many may be chosen, across
 * folders), "is_for_finish" (true: done closes the picker; false: it returns to the folders with
 * the result kept) and "is_from_doc" (true: the choice goes on to the document upload screen with
 * "childId" instead of back to the caller). Done returns RESULT_OK with "result", an
 * ArrayList of the chosen file paths in the order they were picked.
 */
public class Gallery extends BaseActivity {

    public static final int MODE_ALL = 1;
    public static final int MODE_IMAGES = 2;
    public static final int MODE_VIDEOS = 3;
    /**
     * Request code that onRequestPermissionsResult uses to pick out the storage request from any
     * other permission request.
     */
    private static final int REQUEST_READ_STORAGE = 4601;

    private int mode;
    private int maxSelection;
    private boolean isForFinish;
    private String title;

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private Button btnDone;

    /** The device's folders, each with its media newest first, in the order first met. */
    private final LinkedHashMap<String, List<MediaItem>> folders = new LinkedHashMap<>();
    /**
     * Mirrors the keys of folders in the same order, so FolderAdapter can look up a folder by row
     * position.
     */
    private final ArrayList<String> folderNames = new ArrayList<>();
    /** The folder shown, or null while the folder list is shown. */
    private String openFolder;
    /**
     * Paths in the order they were checked; a path appears at most once because toggle removes it
     * before it can be added again.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    /** One file of the device: its path and whether it is a video. */
    static class MediaItem {
        final String path;
        final boolean video;
        /**
         * Read from the DATE_ADDED column and used only to sort files newest first.
         */
        final long dateAdded;

        MediaItem(String path, boolean video, long dateAdded) {
            this.path = path;
            this.video = video;
            this.dateAdded = dateAdded;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_folder);
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "Select media";
        }
        mode = getIntent().getIntExtra("mode", MODE_ALL);
        // A missing, zero or negative limit becomes 1, which switches toggle to its
        // replace-the-pick behaviour.
        maxSelection = Math.max(1, getIntent().getIntExtra("maxSelection", 1));
        isForFinish = getIntent().getBooleanExtra("is_for_finish", true);

        initPNBToolBar(title, true, true, true, true, false, false);
        // The toolbar arrow goes through onBackPressed, so inside a folder it returns to the
        // folder list instead of closing.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tvEmpty = findViewById(R.id.tvEmpty);
        btnDone = findViewById(R.id.btnDone);
        btnDone.setOnClickListener(v -> onDoneClicked());
        // Called before anything is loaded so the button starts disabled with its count at zero.
        updateDoneButton();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_READ_STORAGE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty results array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFolders();
        } else {
            Toast.makeText(this, "Go to Settings and grant the storage permission to choose media.", Toast.LENGTH_LONG).show();
            // With nothing loaded, the folder list is empty and the empty-state text is shown.
            showFolders();
        }
    }

    /** Reads the chosen kinds of media and groups them by folder. */
    private void loadFolders() {
        ArrayList<MediaItem> items = new ArrayList<>();
        if (mode != MODE_VIDEOS) {
            readMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, items);
        }
        if (mode != MODE_IMAGES) {
            readMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, items);
        }
        // Arguments are swapped for descending order; the sort is stable, so files added at the
        // same moment keep the images-then-videos read order.
        Collections.sort(items, (first, second) -> Long.compare(second.dateAdded, first.dateAdded));
        folders.clear();
        for (MediaItem item : items) {
            String folder = bucketOf(item.path);
            List<MediaItem> list = folders.get(folder);
            if (list == null) {
                list = new ArrayList<>();
                // The LinkedHashMap keeps insertion order, and items arrive newest first, so
                // folders are ordered by their newest file.
                folders.put(folder, list);
            }
            list.add(item);
        }
        folderNames.clear();
        folderNames.addAll(folders.keySet());
        showFolders();
    }

    private void readMedia(Uri collection, boolean isVideo, List<MediaItem> out) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            // No selection or sort order is given, so every row of the collection is returned;
            // ordering is done afterwards by the caller.
            cursor = getContentResolver().query(collection, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no file path are skipped, because bucketOf and the thumbnail loader
                // both need one.
                if (!TextUtils.isEmpty(path)) {
                    out.add(new MediaItem(path, isVideo, cursor.getLong(1)));
                }
            }
        } catch (RuntimeException e) {
            // A collection the device cannot read adds nothing.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The folder a file lies in, by the name of its directory. */
    private static String bucketOf(String path) {
        File parent = new File(path).getParentFile();
        // A path with no directory, or one directly under the root, whose parent name is empty, is
        // grouped under "Other".
        return parent == null || TextUtils.isEmpty(parent.getName()) ? "Other" : parent.getName();
    }

    private void showFolders() {
        // Clearing openFolder here means back from the list closes the screen; it also runs after
        // a non-finishing done, so selectedPaths stays as it was.
        openFolder = null;
        toolbar.setTitle(title);
        recyclerView.setAdapter(new FolderAdapter());
        tvEmpty.setVisibility(folderNames.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty text depends only on the mode; it is visible only when no folder was found.
        tvEmpty.setText(mode == MODE_VIDEOS ? "No videos found" : mode == MODE_IMAGES ? "No photos found" : "No photos or videos found");
    }

    private void showFolder(String folder) {
        openFolder = folder;
        toolbar.setTitle(folder);
        // Each call builds a new adapter, so check marks come from selectedPaths at the moment of
        // binding.
        recyclerView.setAdapter(new MediaAdapter(folders.get(folder)));
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (openFolder != null) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks or unchecks a file. With a limit of one, a new pick replaces the old one; otherwise
     * picks beyond the limit are refused.
     */
    private void toggle(MediaItem item) {
        // remove returns true when the path was already checked, so a second tap unchecks it and
        // the limit is not consulted.
        if (selectedPaths.remove(item.path)) {
            updateDoneButton();
            return;
        }
        // With a limit of 1, checking B while A is checked leaves only B.
        if (maxSelection == 1) {
            selectedPaths.clear();
        } else if (selectedPaths.size() >= maxSelection) {
            Toast.makeText(this, "You can select up to " + maxSelection + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        selectedPaths.add(item.path);
        updateDoneButton();
    }

    private void updateDoneButton() {
        // With a limit of 5 and two picks the label reads "Done (2/5)"; with a limit of 1 it reads
        // just "Done".
        btnDone.setText(maxSelection > 1 ? "Done (" + selectedPaths.size() + "/" + maxSelection + ")" : "Done");
        btnDone.setEnabled(!selectedPaths.isEmpty());
    }

    private void onDoneClicked() {
        // A second guard behind the disabled button, so an empty list is never returned.
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, "Please select at least one item", Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy is handed on, so later toggles after a non-finishing done do not alter what was
        // returned.
        ArrayList<String> result = new ArrayList<>(selectedPaths);
        if (opensDocumentUpload()) {
            openDocumentUpload(result);
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", result);
        setResult(RESULT_OK, intent);
        if (isForFinish) {
            finish();
        } else {
            // The result is already set, so it reaches the caller when the screen later closes,
            // even if the user goes on choosing.
            showFolders();
        }
    }

    /** Whether the choice goes on to the document locker's upload screen ("is_from_doc"). */
    protected boolean opensDocumentUpload() {
        return getIntent().getBooleanExtra("is_from_doc", false);
    }

    /**
     * Hands the chosen pictures to PostDocumentActivity, with the child ("childId", passed on as a
     * String whether it came as a number or a text), and closes the picker.
     */
    protected void openDocumentUpload(ArrayList<String> result) {
        // Read as a plain Object so a number or a text extra both work; if there are no extras or
        // no childId, an empty string is sent.
        Object childId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("childId");
        Intent intent = new Intent(this, PostDocumentActivity.class);
        intent.putExtra("childId", childId == null ? "" : String.valueOf(childId));
        intent.putStringArrayListExtra("result", result);
        startActivity(intent);
        finish();
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderVH> {

        @NonNull
        @Override
        public FolderVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FolderVH holder, int position) {
            String name = folderNames.get(position);
            List<MediaItem> items = folders.get(name);
            holder.tvFolderName.setText(name);
            holder.tvFolderCount.setText(String.valueOf(items.size()));
            // Every folder list got at least one file when its key was created, and its first file
            // is the newest, so it serves as the cover.
            loadThumb(holder.itemView.getContext(), items.get(0).path, holder.ivFolderCover);
            // The name is captured per bind, so a recycled row opens the folder it currently
            // shows.
            holder.itemView.setOnClickListener(v -> showFolder(name));
        }

        @Override
        public int getItemCount() {
            return folderNames.size();
        }

        class FolderVH extends RecyclerView.ViewHolder {
            ImageView ivFolderCover;
            TextView tvFolderName, tvFolderCount;

            FolderVH(View itemView) {
                super(itemView);
                ivFolderCover = itemView.findViewById(R.id.ivFolderCover);
                tvFolderName = itemView.findViewById(R.id.tvFolderName);
                tvFolderCount = itemView.findViewById(R.id.tvFolderCount);
            }
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaVH> {
        private final List<MediaItem> items;

        MediaAdapter(List<MediaItem> items) {
            // folders.get gives null for a name not in the map; an empty list then shows an empty
            // grid instead of failing in getItemCount.
            this.items = items == null ? new ArrayList<>() : items;
        }

        @NonNull
        @Override
        public MediaVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_media, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaVH holder, int position) {
            MediaItem item = items.get(position);
            loadThumb(holder.itemView.getContext(), item.path, holder.ivMedia);
            holder.ivVideo.setVisibility(item.video ? View.VISIBLE : View.GONE);
            // Selection is looked up by path, so a file picked in another folder or on an earlier
            // visit stays marked.
            holder.ivSelected.setVisibility(selectedPaths.contains(item.path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                toggle(item);
                // Every row is rebound, not just the tapped one, because with a limit of 1 a new
                // pick also clears the mark on another row.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MediaVH extends RecyclerView.ViewHolder {
            ImageView ivMedia, ivVideo, ivSelected;

            MediaVH(View itemView) {
                super(itemView);
                ivMedia = itemView.findViewById(R.id.ivMedia);
                ivVideo = itemView.findViewById(R.id.ivVideo);
                ivSelected = itemView.findViewById(R.id.ivSelected);
            }
        }
    }

    private static void loadThumb(Context context, String path, ImageView target) {
        // Glide loads straight from the file path, which also gives a frame preview for videos.
        Glide.with(context).load(new File(path)).into(target);
    }
}
