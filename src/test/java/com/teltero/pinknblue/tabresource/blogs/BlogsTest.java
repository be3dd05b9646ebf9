package com.teltero.pinknblue.tabresource.blogs;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabresource.ResourceTest;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: blogs. */
public class BlogsTest extends ResourceTest {

    @Test
    public void parentOpensBlogsFromHomeReadsOneAndLikesAnother() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Blogs"));
        Activity blogs = follow(home);
        assertTrue(blogs instanceof BlogActivityActivity);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        waitUntil("the blogs", () -> list.getAdapter().getItemCount() > 1);
        assertTrue(backend.log.contains("GET /blog/child/" + firstChildId() + "/gender/5/age/1"));
        List<String> shown = listTexts(list);
        System.out.println("SHOWN " + shown + " " + visibleTexts(blogs));
        assertTrue(shown.toString(), shown.contains("Sleep training for babies"));
        assertTrue(shown.contains("Healthy sleep habits for toddlers"));
        assertFalse(shown.contains("Eating well during pregnancy"));

        tap(inRow(list, "Sleep training for babies", R.id.riv));
        Activity reading = follow(blogs);
        assertTrue(reading instanceof BlogWebViewActivity);
        assertEquals("https://blogs.example/sleep-training-for-babies",
                shadowOf((WebView) reading.findViewById(R.id.webView)).getLastLoadedUrl());
        waitUntil("the view counted", () -> count("blogs", 101, "view_count") == 411);
        waitUntil("the new count shown", () -> listTexts(list).contains("411"));

        tap(inRow(list, "Healthy sleep habits for toddlers", R.id.ivLike));
        waitUntil("the like", () -> recordsOf("favourite", "blog", 102) == 1);
        assertEquals(15, count("blogs", 102, "like_count"));
        waitUntil("the new like count shown", () -> listTexts(list).contains("15"));
        System.out.println("LOG " + backend.log);
    }

    @Test
    public void probeOthers() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(3).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Blogs"));
        Activity blogs = follow(home);
        RecyclerView list = blogs.findViewById(R.id.rvBlogHome);
        waitUntil("the blogs", () -> list.getAdapter().getItemCount() > 1);
        tap(blogs.findViewById(R.id.ivBlogCategory));
        pickFromPopup("Toddlers");
        Activity category = follow(blogs);
        RecyclerView rv = category.findViewById(R.id.rv);
        waitUntil("category", () -> rv.getAdapter().getItemCount() > 0);
        System.out.println("CATEGORY " + visibleTexts(category) + listTexts(rv));
        tap(category.findViewById(R.id.btnFollow));
        waitUntil("follow", () -> recordsOf("follow", "blog_category", 3) == 1);
        System.out.println("CATEGORY2 " + visibleTexts(category));
        tap(listView(list, "See all"));
        Activity trending = follow(blogs);
        RecyclerView rvt = trending.findViewById(R.id.rv);
        waitUntil("trending", () -> rvt.getAdapter().getItemCount() > 0);
        System.out.println("TRENDING " + visibleTexts(trending) + listTexts(rvt));
        System.out.println("LOG " + backend.log);
    }
}
