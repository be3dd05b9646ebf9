package com.teltero.pinknblue.tabresource;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.homenewui.HomeTest;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the blog, video and expert-suggestion tests: the home screen's helpers (a signed-in
 * parent, the way from the launcher to home, taps and lists) and what these screens add (their
 * category popup, the items of a kind the server keeps).
 */
public abstract class ResourceTest extends HomeTest {
    /**
     * Saved so the default can be restored after the test.
     */
    private java.net.ProxySelector systemProxies;
    /**
     * Synchronized: select runs on whichever thread opens a connection.
     */
    protected final List<String> outside = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /**
     * No request leaves the machine: the lists' thumbnails are YouTube's and the player's page is
     * YouTube's. Every connection to another host than the backend stand-in goes to a closed local
     * port instead (and is noted in {@link #outside}).
     */
    @org.junit.Before
    public void keepRequestsLocal() {
        systemProxies = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                String host = uri.getHost();
                // Loopback is reached directly, so the backend still answers.
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                    return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
                }
                outside.add(uri.toString());
                // Connecting through this proxy fails, so the request errors out instead of
                // leaving the machine.
                return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new java.net.InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
    }

    @org.junit.After
    public void restoreProxies() {
        // Restores the previous selector, so later tests connect normally.
        java.net.ProxySelector.setDefault(systemProxies);
    }

    /** The id the server gave the parent's first child. */
    protected String firstChildId() {
        synchronized (backend.state) {
            // Throws if the parent has no child; parent is set only by signedInHome.
            return backend.state.childrenOf(parent).get(0).getAsJsonObject().get("child_id").getAsString();
        }
    }

    /** Picks an entry of the list popup shown last (the category pickers). */
    protected static void pickFromPopup(String text) {
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared by their string form, so the adapter's items need not be
            // strings.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The row view is passed as null; only the position and id reach the listener.
                list.performItemClick(null, i, i);
                // Lets the work the pick posted run before the next step.
                waitUntil("the pick", () -> true);
                return;
            }
        }
        throw new AssertionError("No \"" + text + "\" in the popup");
    }

    /**
     * The records of a kind the server keeps for the parent with this type ("blog", "video", ...),
     * read under the server's lock (it answers on its own threads).
     */
    protected long recordsOf(String kind, String type, int id) {
        synchronized (backend.state) {
            // All three must match: user, type and id. Gives 0 when none does.
            return backend.state.records(kind).stream().filter(o -> o.get("user_id").getAsInt() == parent.id
                    && type.equals(o.get("type").getAsString()) && o.get("id").getAsInt() == id).count();
        }
    }

    /** The catalogue count ("like_count", "view_count") of a blog or video as the server holds it now. */
    protected int count(String list, int id, String key) {
        synchronized (backend.state) {
            // The catalogue is read under the same lock as the records, since the server updates
            // counts on its own threads.
            for (com.google.gson.JsonElement e : backend.data.getAsJsonObject("resources").getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject().get(key).getAsInt();
                }
            }
        }
        throw new AssertionError("No " + list + " " + id);
    }

    /** The view in the same list row as the view showing the text, found by id. */
    protected static View inRow(RecyclerView list, String text, int id) {
        View row = listView(list, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** Every text a list shows, once each, in order. */
    protected static List<String> distinctTexts(RecyclerView list) {
        // LinkedHashSet keeps each text's first place: ["A", "B", "A"] becomes ["A", "B"].
        return new java.util.ArrayList<>(new java.util.LinkedHashSet<>(listTexts(list)));
    }
}
