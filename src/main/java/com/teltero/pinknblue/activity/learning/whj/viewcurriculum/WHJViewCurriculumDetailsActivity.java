/*
 * Shows one large curriculum image and three smaller ones for a course level chosen by the calling
 * screen. onCreate first gets the shared JUser and reads the "package_name" extra, and only then
 * builds the views, because initView needs both. The level name is matched exactly against five
 * fixed names, and the matching set of four images is loaded from the user's cloud base URL with
 * Glide. If the name is missing or matches none of the five, no image is requested and the four
 * views keep whatever the layout gives them.
 */
package com.teltero.pinknblue.activity.learning.whj.viewcurriculum;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

public class WHJViewCurriculumDetailsActivity extends BaseActivity {

    /**
     * Null when the extra is absent; TextUtils.equals accepts null, so a null name simply matches
     * no branch.
     */
    private String packageName;
    ImageView ivMain, ivChild1, ivChild2, ivChild3;
    private JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_view_curriculum_details);
        // Must run before initView, which builds every image URL from this object's cloud URL.
        jUser=JUser.getInstance(this);
        // Reads the level before initView branches on it; calling it later would leave packageName
        // null and load nothing.
        initGetIntent();
        initHeader();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
    }

    private void initGetIntent() {
        packageName = getIntent().getStringExtra("package_name");
    }


    private void initView() {
        ivMain = findViewById(R.id.ivMain);
        ivChild1 = findViewById(R.id.ivChild1);
        ivChild2 = findViewById(R.id.ivChild2);
        ivChild3 = findViewById(R.id.ivChild3);
        // ALL keeps both the downloaded file and the resized result on disk, so reopening a level
        // need not fetch its images again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The comparison is exact and case-sensitive, so "beginner" or "Beginner " falls through
        // every branch.
        if (TextUtils.equals("Beginner", packageName)) {

            // The relative path is appended with no separator, so the base from getCloudUrl must
            // supply its own trailing slash for the URL to be well formed.
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_begginer.png").apply(options).into(ivMain);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_bignner1.png").apply(options).into(ivChild1);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_bignner2.png").apply(options).into(ivChild2);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_bignner3.png").apply(options).into(ivChild3);

        } else if (TextUtils.equals("Intermediate", packageName)) {

            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_intermediate.png").apply(options).into(ivMain);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_intermediate1.png").apply(options).into(ivChild1);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_intermediate2.png").apply(options).into(ivChild2);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_intermediate3.png").apply(options).into(ivChild3);

        } else if (TextUtils.equals("Advanced", packageName)) {

            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_advanced.png").apply(options).into(ivMain);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_advanced1.png").apply(options).into(ivChild1);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_advanced2.png").apply(options).into(ivChild2);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_advanced3.png").apply(options).into(ivChild3);

        } else if (TextUtils.equals("Professional", packageName)) {

            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_professional.png").apply(options).into(ivMain);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_professional1.png").apply(options).into(ivChild1);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_professional2.png").apply(options).into(ivChild2);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_professional3.png").apply(options).into(ivChild3);

        } else if (TextUtils.equals("Applied Tech", packageName)) {

            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_appliedtech.png").apply(options).into(ivMain);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_appliedtech1.png").apply(options).into(ivChild1);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_appliedtech2.png").apply(options).into(ivChild2);
            Glide.with(this).load(jUser.getCloudUrl() + "resources/whj/curriculum/ic_whj_appliedtech3.png").apply(options).into(ivChild3);

        }

    }
}
