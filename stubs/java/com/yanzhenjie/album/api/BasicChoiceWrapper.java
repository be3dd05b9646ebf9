// Replacement for Album's choice wrappers (com.yanzhenjie.album 2.1.3 needs the old support
// library and cannot load beside AndroidX): the settings shared by the image and album pickers.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.AlbumActivity;
import com.yanzhenjie.album.app.PickRequest;

import java.util.ArrayList;

/**
 * Settings of one picker run and {@link #start()}, which opens {@link AlbumActivity}. The result
 * action gets the chosen files (in the order picked); the cancel action gets a message when the
 * user backs out. {@code camera(true)} is recorded only: the picker offers no camera tile.
 */
public abstract class BasicChoiceWrapper<Returner extends BasicChoiceWrapper<Returner>> {

    protected final Context context;
    protected final boolean multiple;
    protected final int mediaTypes;
    protected Action<ArrayList<AlbumFile>> result;
    protected Action<String> cancel;
    protected Widget widget;
    protected boolean hasCamera = true;
    protected int columnCount = 2;
    protected int limitCount = Integer.MAX_VALUE;

    protected BasicChoiceWrapper(Context context, boolean multiple, int mediaTypes) {
        this.context = context;
        this.multiple = multiple;
        this.mediaTypes = mediaTypes;
        if (!multiple) {
            limitCount = 1;
        }
    }

    @SuppressWarnings("unchecked")
    private Returner self() {
        return (Returner) this;
    }

    public Returner onResult(Action<ArrayList<AlbumFile>> result) {
        this.result = result;
        return self();
    }

    public Returner onCancel(Action<String> cancel) {
        this.cancel = cancel;
        return self();
    }

    public Returner widget(Widget widget) {
        this.widget = widget;
        return self();
    }

    public Returner camera(boolean hasCamera) {
        this.hasCamera = hasCamera;
        return self();
    }

    /** Number of grid columns (at least 1). */
    public Returner columnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        return self();
    }

    /** Most files that can be chosen in multiple-choice mode (at least 1). */
    public Returner selectCount(int count) {
        if (multiple) {
            this.limitCount = Math.max(1, count);
        }
        return self();
    }

    /** Opens the picker. */
    public void start() {
        PickRequest request = new PickRequest(mediaTypes, multiple, limitCount, columnCount, hasCamera,
                widget != null ? widget : Widget.getDefaultWidget(context), result, cancel);
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_REQUEST_ID, PickRequest.register(request));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
