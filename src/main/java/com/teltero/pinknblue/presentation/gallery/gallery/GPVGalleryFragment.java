/*
 * The fragment shows a three-column grid of the device's media and returns the checked items to
 * the host activity. onCreateView reads the "is_for_image" argument and calls populateFromGallery,
 * which runs only once the storage permission is granted. If the permission is missing it asks for
 * it, and onRequestPermissionsResult calls populateFromGallery again after a grant. readMedia
 * queries one MediaStore collection into VideoModel items, and initializeRecyclerView builds the
 * adapter that the click handler later reads for the checked items.
 */
package com.teltero.pinknblue.presentation.gallery.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.fragment.FlairFragment;
import com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery.GalleryVideoAdapter;
import com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery.ItemOffsetDecorationVideo;
import com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery.VideoModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Grid of the device's pictures (MediaStore), newest first. With "is_for_image" one picture can be
 * checked; otherwise several, and the device's videos are listed among the pictures. The button
 * finishes the host with RESULT_OK, "all_path" (String[] of the checked pictures) and
 * "all_path_video" (String[] of the checked videos).
 */
public class GPVGalleryFragment extends FlairFragment implements View.OnClickListener {

    /**
     * Lets onRequestPermissionsResult tell the storage request apart from any other permission
     * answer.
     */
    private static final int REQUEST_FOR_STORAGE_PERMISSION = 124;

    private boolean forImage;
    private View view;
    private GalleryVideoAdapter imageAdapter;

    /**
     * The flag travels in the arguments, so it is still there when the system recreates the
     * fragment; onCreateView reads it back.
     */
    public static GPVGalleryFragment getInstance(boolean isForImage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_for_image", isForImage);
        GPVGalleryFragment gpvGalleryFragment = new GPVGalleryFragment();
        gpvGalleryFragment.setArguments(bundle);
        return gpvGalleryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gallery_gpv, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments forImage stays false, which means several items can be checked and
            // videos are listed.
            forImage = bundle.getBoolean("is_for_image");
        }
        ImageButton button1 = (ImageButton) view.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        // Loads at once when the storage permission is granted; otherwise after the grant.
        populateFromGallery();
        return view;
    }

    /**
     * With nothing checked the click only says so.
     */
    @Override
    public void onClick(View v) {
        // imageAdapter is null until initializeRecyclerView runs, for example while the permission
        // request is still open, so a click at that point only shows the toast.
        ArrayList<VideoModel> selectedItems = imageAdapter == null ? null : imageAdapter.getCheckedItems();
        if (selectedItems == null || selectedItems.isEmpty()) {
            Toast.makeText(getActivity(), forImage ? "Please select a photo" : "Please select photos or videos", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        // Items are split by their video flag and keep the adapter's order in each group; two
        // photos and one video give an "all_path" of length 2 and an "all_path_video" of length 1.
        for (VideoModel model : selectedItems) {
            if (model.video) {
                videos.add(model.path);
            } else {
                images.add(model.path);
            }
        }
        Intent intent = new Intent();
        // An extra is put only when its group has items, so the receiver finds the extra missing
        // rather than an empty array.
        if (!images.isEmpty()) {
            intent.putExtra("all_path", images.toArray(new String[0]));
        }
        if (!videos.isEmpty()) {
            intent.putExtra("all_path_video", videos.toArray(new String[0]));
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void populateFromGallery() {
        if (!mayRequestGalleryImages()) {
            return;
        }
        ArrayList<VideoModel> list = readMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        if (!forImage) {
            // Videos are appended after all the pictures, so the list is out of order until the
            // sort. Collections.sort is stable, so a picture and a video with the same date keep
            // the picture first.
            list.addAll(readMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true));
            // Newest first across pictures and videos.
            Collections.sort(list, (first, second) -> Long.compare(second.date, first.date));
        }
        // An empty list is still handed to initializeRecyclerView, so the grid is set up with no
        // tiles.
        if (list.isEmpty()) {
            Toast.makeText(getActivity(), "No media found on this device", Toast.LENGTH_SHORT).show();
        }
        initializeRecyclerView(list);
    }

    /**
     * Returns true only when reading can start now; otherwise it asks for the permission and
     * returns false.
     */
    private boolean mayRequestGalleryImages() {
        // Below Android 6 the permission is granted at install time, so no request is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later in onRequestPermissionsResult; until then the grid stays empty.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_FOR_STORAGE_PERMISSION);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; it is ignored, and the grid
        // stays empty.
        if (requestCode == REQUEST_FOR_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateFromGallery();
            } else {
                Toast.makeText(getActivity(), getString(R.string.permission_rationale), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Files of one MediaStore collection, newest first; the date is DATE_ADDED in milliseconds.
     */
    private ArrayList<VideoModel> readMedia(Uri collection, boolean isVideo) {
        ArrayList<VideoModel> items = new ArrayList<>();
        // The order of this projection fixes the column indexes 0 (path) and 1 (date) used in the
        // loop.
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(collection, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return items;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped, so every item has a path.
                if (!TextUtils.isEmpty(path)) {
                    // DATE_ADDED is stored in seconds, so it is scaled to milliseconds for
                    // VideoModel.date; 1,000 s becomes 1,000,000 ms.
                    items.add(new VideoModel(path, isVideo, cursor.getLong(1) * 1000L));
                }
            }
        } catch (RuntimeException e) {
            // A collection the device cannot read simply adds nothing.
        } finally {
            // Runs on the null-cursor return and after a caught exception as well, so the cursor
            // is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    private void initializeRecyclerView(ArrayList<VideoModel> result) {
        imageAdapter = new GalleryVideoAdapter(getActivity(), result, forImage);
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Stops a second decoration from being added, which would double the gaps, if this runs
        // again on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemOffsetDecorationVideo(getActivity(), R.dimen.item_offset));
        }
        recyclerView.setAdapter(imageAdapter);
    }
}
