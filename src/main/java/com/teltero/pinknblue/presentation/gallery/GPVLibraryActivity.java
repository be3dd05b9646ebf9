package com.teltero.pinknblue.presentation.gallery;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presentation.gallery.gallery.GPVGalleryFragment;
import com.teltero.pinknblue.presentation.gallery.photo.GPVDefaultPhotoFragment;
import com.teltero.pinknblue.presentation.gallery.video.GPVVideoFragment;

/**
 * In-app media picker with tabs for the device's gallery, taking a photo and recording a video.
 * Extras: "is_for_image" (true: one image only, so the gallery lists images and the video tab is
 * left out) and "is_for_block_video" (true: no video recording tab; gallery videos can still be
 * chosen). The chosen tab's fragment finishes this screen with RESULT_OK, "all_path" (String[] of
 * image paths) and/or "all_path_video" (String[] of video paths).
 */
public class GPVLibraryActivity extends BaseActivity {

    private static final String TAB_GALLERY = "Gallery";
    private static final String TAB_PHOTO = "Photo";
    private static final String TAB_VIDEO = "Video";

    private boolean isForImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpv_library);
        // Kept in a field because the tab listener also reads it when it creates the gallery
        // again.
        isForImage = getIntent().getBooleanExtra("is_for_image", false);
        boolean isForBlockVideo = getIntent().getBooleanExtra("is_for_block_video", false);

        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was shown, and replacing it here would drop it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, GPVGalleryFragment.getInstance(isForImage)).commit();
        }
        TabLayout tl = findViewById(R.id.tl);
        tl.addTab(tl.newTab().setText(TAB_GALLERY));
        tl.addTab(tl.newTab().setText(TAB_PHOTO));
        // The video tab appears only when neither flag is set.
        if (!isForImage && !isForBlockVideo) {
            tl.addTab(tl.newTab().setText(TAB_VIDEO));
        }
        // Registered after the tabs are added, so the automatic selection of the first tab does
        // not run a second gallery replace.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Matched on the tab text, as in the chat picker.
                if (TextUtils.equals(tab.getText(), TAB_GALLERY)) {
                    // Picking Gallery again creates a new fragment, so items checked before
                    // leaving the tab are lost.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, GPVGalleryFragment.getInstance(isForImage)).commit();
                } else if (TextUtils.equals(tab.getText(), TAB_PHOTO)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new GPVDefaultPhotoFragment()).commit();
                } else if (TextUtils.equals(tab.getText(), TAB_VIDEO)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, new GPVVideoFragment()).commit();
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
    }
}
