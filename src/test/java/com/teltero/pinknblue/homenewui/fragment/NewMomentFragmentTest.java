package com.teltero.pinknblue.homenewui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.tabhome.activity.MomentTest;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Job 15: the Moments tab. */
public class NewMomentFragmentTest extends MomentTest {

    @Test
    public void explore() throws Exception {
        signIn();
        NewHomeUiActivity home = enterHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        home.findViewById(R.id.momentImageVw).performClick();
        waitUntil("the moment list", () -> backend.log.stream().anyMatch(l -> l.contains("/moments/list/")));
        RecyclerView list = home.findViewById(R.id.momentRv);
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        System.out.println("TEXTS " + visibleTexts(home));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.firstLikeImg).performClick();
        waitUntil("like", () -> backend.log.stream().anyMatch(l -> l.contains("/likes")));
        waitUntil("x", () -> true);
        System.out.println("TEXTS2 " + visibleTexts(home));
        row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.firstImageParentRelLay).performClick();
        Intent viewIntent = shadowOf(home).peekNextStartedActivity();
        Activity view = follow(home);
        waitUntil("y", () -> true);
        System.out.println("VIEW " + visibleTexts(view));
        RecyclerView rv = view.findViewById(R.id.rv);
        System.out.println("VIEWROWS " + rv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llComments).performClick();
        Activity comment = follow(view);
        waitUntil("comments", () -> backend.log.stream().anyMatch(l -> l.contains("/commentList/")));
        waitUntil("y", () -> true);
        System.out.println("COMMENT " + visibleTexts(comment));
        ((EditText) comment.findViewById(R.id.etComment)).setText("So sweet!");
        comment.findViewById(R.id.btnComment).performClick();
        System.out.println("LOG " + backend.log);
    }
}
