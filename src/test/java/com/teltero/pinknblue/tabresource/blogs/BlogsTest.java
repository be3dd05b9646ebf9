package com.teltero.pinknblue.tabresource.blogs;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.ResourceTest;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: blogs. */
public class BlogsTest extends ResourceTest {

    @Test
    public void probe() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), false);
        Activity home = launch(NewHomeUiActivity.class, new Intent());
        RecyclerView feed = home.findViewById(R.id.rv);
        waitUntil("the feed on screen", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        System.out.println("HOME " + visibleTexts(home));
        for (android.view.View v = viewWithText(home, "blog"); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) System.out.println("CHAIN " + v + " " + v.hasOnClickListeners());
        tap(home, "Blogs");
        System.out.println("AFTERTEXTS " + visibleTexts(home));
        System.out.println("AFTER " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Activity blogs = follow(home);
        RecyclerView rv = blogs.findViewById(R.id.rvBlogHome);
        waitUntil("rows", () -> rv.getAdapter().getItemCount() > 0);
        System.out.println("LOG " + backend.log);
        System.out.println("TEXTS " + visibleTexts(blogs));
        tap(blogs, "Sleep training for babies");
        Activity read = follow(blogs);
        waitUntil("view", () -> backend.log.contains("POST /userForums"));
        System.out.println("READ " + visibleTexts(read) + " " + shadowOf((android.webkit.WebView) read.findViewById(R.id.webView)).getLastLoadedUrl());
        System.out.println("TEXTS " + visibleTexts(blogs));
    }
}
