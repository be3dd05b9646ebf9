/*
 * Shows a single local image file whose path arrives in the "path" intent extra, and closes at
 * once when that extra is absent.
 */
package com.teltero.pinknblue.presentation.chat;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

import java.io.File;

public class ShowImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        ImageView iv=findViewById(R.id.iv);
        // Without a path there is nothing to show, so the activity finishes.
        if (getIntent().getStringExtra("path")!=null) {
            iv.setImageURI(Uri.fromFile(new File(getIntent().getStringExtra("path"))));
        }
        else {
            finish();
        }
    }
}
