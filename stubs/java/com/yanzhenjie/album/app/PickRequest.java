// Part of the replacement for Album (com.yanzhenjie.album 2.1.3 needs the old support library and
// cannot load beside AndroidX): the settings and callbacks of one picker run, handed from the
// builder to AlbumActivity in memory (callbacks cannot travel in an intent).
package com.yanzhenjie.album.app;

import android.util.SparseArray;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/** One picker run; registered under an id that the picker's intent carries. */
public final class PickRequest {

    public static final int MEDIA_IMAGES = 1;
    public static final int MEDIA_VIDEOS = 2;

    private static final SparseArray<PickRequest> REQUESTS = new SparseArray<>();
    private static int sNextId = 1;

    final int mediaTypes;
    final boolean multiple;
    final int limitCount;
    final int columnCount;
    final boolean hasCamera;
    final Widget widget;
    final Action<ArrayList<AlbumFile>> result;
    final Action<String> cancel;

    public PickRequest(int mediaTypes, boolean multiple, int limitCount, int columnCount, boolean hasCamera,
                       Widget widget, Action<ArrayList<AlbumFile>> result, Action<String> cancel) {
        this.mediaTypes = mediaTypes;
        this.multiple = multiple;
        this.limitCount = limitCount;
        this.columnCount = columnCount;
        this.hasCamera = hasCamera;
        this.widget = widget;
        this.result = result;
        this.cancel = cancel;
    }

    /** Keeps the request until the picker ends; returns its id. */
    public static synchronized int register(PickRequest request) {
        int id = sNextId++;
        REQUESTS.put(id, request);
        return id;
    }

    static synchronized PickRequest get(int id) {
        return REQUESTS.get(id);
    }

    static synchronized void remove(int id) {
        REQUESTS.remove(id);
    }
}
