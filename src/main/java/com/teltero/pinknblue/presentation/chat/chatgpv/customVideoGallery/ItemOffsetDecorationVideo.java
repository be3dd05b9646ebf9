package com.teltero.pinknblue.presentation.chat.chatgpv.customVideoGallery;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same offset on every side of each gallery tile, so a grid gets an even gap between
 * tiles and around its edge.
 */
public class ItemOffsetDecorationVideo extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public ItemOffsetDecorationVideo(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    /**
     * Reads the offset in pixels from a dimension resource.
     */
    public ItemOffsetDecorationVideo(@NonNull Context context, @DimenRes int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The base call resets the rect; the line below then sets all four sides.
        super.getItemOffsets(outRect, view, parent, state);
        // Every side gets the offset, so two neighbouring tiles are twice it apart and the grid
        // edge gets it once. For example, 8px gives 16px between tiles and 8px at the edge.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
