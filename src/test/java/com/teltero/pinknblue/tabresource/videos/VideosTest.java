package com.teltero.pinknblue.tabresource.videos;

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

/** Job 24: videos. */
public class VideosTest extends ResourceTest {

    @Test
    public void probe() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "Videos"));
        Activity videos = follow(home);
        RecyclerView list = videos.findViewById(R.id.rvVideoHome);
        waitUntil("the videos", () -> list.getAdapter().getItemCount() > 1);
        System.out.println("VIDEOS " + visibleTexts(videos) + " LIST " + listTexts(list));
        System.out.println("LOG " + backend.log);
    }
}
