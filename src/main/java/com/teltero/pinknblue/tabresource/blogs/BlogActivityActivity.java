/*
 * Screen that shows the fragment returned by BlogsActivity.getInstance(false) inside the
 * llContainer view of its layout.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.os.Bundle;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

public class BlogActivityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_blog);
        // The layout is set first so that llContainer exists when this replace transaction is
        // committed.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.llContainer, BlogsActivity.getInstance(false)).commit();
    }
}
