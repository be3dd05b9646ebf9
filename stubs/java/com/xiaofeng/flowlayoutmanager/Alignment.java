// Replacement for FlowLayoutManager's Alignment (com.xiaofeng; the library is not served).
package com.xiaofeng.flowlayoutmanager;

/** Horizontal placement of each row of a {@link FlowLayoutManager}. */
public enum Alignment {
    LEFT, RIGHT, CENTER
}
