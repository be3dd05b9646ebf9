/*
 * Hosts a picker with two tabs, Photo and Video, and selecting a tab swaps a new photo or video
 * fragment into R.id.container. The photo fragment is placed before any tab exists, so the
 * container is filled from the start.
 */
package com.teltero.pinknblue.presentation.chat.chatgpv;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presentation.gallery.photo.GPVDefaultPhotoFragment;
import com.teltero.pinknblue.presentation.gallery.video.GPVVideoFragment;
import com.google.android.material.tabs.TabLayout;

public class GPVLibraryChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpv_library_chat);
        getSupportFragmentManager().beginTransaction().replace(R.id.container,new GPVDefaultPhotoFragment()).commit();
        String[] list={"Photo",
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
                // Tabs are told apart by their label text, so renaming an entry in list also
                // requires changing the matching string here.
                if (TextUtils.equals(tab.getText(), "Photo")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container,new GPVDefaultPhotoFragment()).commit();
                }  else if (TextUtils.equals(tab.getText(), "Video")) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container,new GPVVideoFragment()).commit();
                }

            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Marks the first tab, which matches the photo fragment already placed above.
        tl.getTabAt(0).select();
    }

}
