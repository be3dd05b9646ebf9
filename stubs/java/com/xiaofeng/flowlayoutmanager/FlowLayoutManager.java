// Replacement for FlowLayoutManager (com.xiaofeng; the library is not served): a RecyclerView
// layout manager that places items left to right and wraps them onto new rows, scrolling
// vertically.
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flow layout for RecyclerView: items keep their measured size, fill a row from the left and
 * start a new row when the next one does not fit; each row is aligned left, right or centred.
 * All items are laid out (it is meant for tag and chip lists) and the whole block scrolls
 * vertically. Auto-measure is on, so a wrap_content RecyclerView takes the height of its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private Alignment alignment = Alignment.LEFT;
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        this.alignment = alignment == null ? Alignment.LEFT : alignment;
        requestLayout();
        return this;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is bound and kept attached on each layout pass, and none is recycled when
        // scrolled off screen. The library's FlowLayoutManager lays out only the rows in view and
        // recycles the rest.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int available = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        int top = getPaddingTop();
        View[] views = new View[count];
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            views[i] = view;
            widths[i] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            heights[i] = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
        }

        int rowTop = top;
        int rowStart = 0;
        while (rowStart < count) {
            int rowWidth = 0;
            int rowHeight = 0;
            int rowEnd = rowStart;
            while (rowEnd < count && (rowEnd == rowStart || rowWidth + widths[rowEnd] <= available)) {
                rowWidth += widths[rowEnd];
                rowHeight = Math.max(rowHeight, heights[rowEnd]);
                rowEnd++;
            }
            int x = left;
            if (alignment == Alignment.RIGHT) {
                x += Math.max(0, available - rowWidth);
            } else if (alignment == Alignment.CENTER) {
                x += Math.max(0, available - rowWidth) / 2;
            }
            for (int i = rowStart; i < rowEnd; i++) {
                int y = rowTop - scrollOffset;
                layoutDecoratedWithMargins(views[i], x, y, x + widths[i], y + heights[i]);
                x += widths[i];
            }
            rowTop += rowHeight;
            rowStart = rowEnd;
        }
        contentHeight = rowTop - top;

        int maxOffset = Math.max(0, contentHeight - visibleHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int maxOffset = Math.max(0, contentHeight - visibleHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            offsetChildrenVertical(-consumed);
            scrollOffset = target;
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == position) {
                int maxOffset = Math.max(0, contentHeight - visibleHeight());
                int childTop = getDecoratedTop(child) - getPaddingTop() + scrollOffset;
                scrollOffset = Math.max(0, Math.min(maxOffset, childTop));
                requestLayout();
                return;
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return Math.min(contentHeight, visibleHeight());
    }
}
