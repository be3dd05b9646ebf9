/*
 * Shows one image full screen in a zoomable view. On creation it reads a string from the launching
 * intent's extras and hands it to Glide as the image source, and the top-left icon closes the
 * screen.
 */
package com.teltero.pinknblue.activity.documentLocker;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;

public class MediaDetailActivity extends BaseActivity implements View.OnClickListener {

    ArrayList<String> imageUrlArrayList = new ArrayList<String>();
    boolean showFromLocale = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_details);
        initView();

    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras no load is started, so the view keeps whatever its layout gives it.
        if (extras != null) {
            setImage(extras.getString(""), (ZoomageView) findViewById(R.id.mediaImg));
        }
        findViewById(R.id.leftIconImgVw).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.leftIconImgVw) {
            finish();
        }
    }

    public void setImage(String postImage, ZoomageView iv_media_image) {
        RequestOptions options = new RequestOptions()
                .fitCenter();

        // Glide ties the request to this activity's lifecycle. The placeholder drawable shows
        // until the image arrives, and fitCenter scales the image to fit inside the view without
        // cropping.
        Glide.with(this).load(postImage)
                .apply(options)
                .placeholder(R.drawable.ic_no_image_available_moment)
                .into(iv_media_image);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
