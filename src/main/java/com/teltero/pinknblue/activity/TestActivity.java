/*
 * Test screen whose button passes two fixed file paths to share. share wraps them as FileProvider
 * content URIs in one multiple-send intent.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.teltero.pinknblue.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    int year = 0;
    int month = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> mUriStrings = new ArrayList<>();
                mUriStrings.add("/storage/emulated/0/.PASSIVE_VERSION/VERSION_NAME.txt");
                mUriStrings.add("/storage/emulated/0/Android/data/in.amazon.mShop.android.shopping/files/DistrictWiseList324.pdf");
                share(TestActivity.this, mUriStrings);
            }
        });
    }

    /**
     * Does nothing for a null or empty list. Every path becomes a content URI under the authority
     * com.teltero.pinknblue.file-provider, which must match the provider declared for the app.
     * getUriForFile throws IllegalArgumentException for a path outside the provider's configured
     * roots, and that stops the whole share.
     */
    public void share(AppCompatActivity activity, List<String> filePaths) {
        if (filePaths != null && filePaths.size() != 0) {
            ArrayList<Uri> uris = new ArrayList<>();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            for (String file : filePaths) {
                Uri imageUri = FileProvider.getUriForFile(
                        this,
                        "com.teltero.pinknblue.file-provider",
                        new File(file));
                uris.add(imageUri);
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            activity.startActivity(intent);
        }
    }
}
