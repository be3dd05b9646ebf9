/*
 * Works like the chat library picker but over the device gallery, with an Image tab showing
 * GPVGalleryFragment and a Video tab showing GPVGalleryVideoFragment. Both fragments are built
 * with the "is_for_image" flag from the launching intent, which defaults to false.
 */
package com.teltero.pinknblue.presentation.chat.chatgpv;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery.GPVGalleryVideoFragment;
import com.teltero.pinknblue.presentation.gallery.gallery.GPVGalleryFragment;
import com.google.android.material.tabs.TabLayout;

public class GPVLibraryChatGalleryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpv_library_chat);
// Read once and captured by the tab listener, so every fragment created here gets the same flag.
boolean isForImage=getIntent().getBooleanExtra("is_for_image",false);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, GPVGalleryFragment.getInstance(isForImage)).commit();
        final String[] list={"Image",
                "Video"};
        TabLayout tl = ((TabLayout) findViewById(R.id.tl));
        for (int i = 0; i < list.length; i++) {
            tl.addTab(tl.newTab().
                            setText(list[i])
            );
        }
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Matching is by label, so these strings must stay equal to the entries in list.
                if (TextUtils.equals(tab.getText(), "Image")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, GPVGalleryFragment.getInstance(isForImage)).commit();
                }  else if (TextUtils.equals(tab.getText(), "Video")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, GPVGalleryVideoFragment.getInstance(isForImage)).commit();
                }

            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Marks the first tab, which matches the Image fragment placed before the tabs were built.
        tl.getTabAt(0).select();
    }

}
