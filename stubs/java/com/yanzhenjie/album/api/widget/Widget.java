// Replacement for Album's Widget (com.yanzhenjie.album 2.1.3 needs the old support library and
// cannot load beside AndroidX): colours and title of the picker screen.
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * Look of the picker: dark style (light text on the tool bar) or light style (dark text), the
 * title, the status and tool bar colours, and the colours of the check marks on media items and
 * folders (normal, checked).
 */
public class Widget {

    public static final int STYLE_LIGHT = 1;
    public static final int STYLE_DARK = 2;

    private final int uiStyle;
    private final String title;
    private final int statusBarColor;
    private final int toolBarColor;
    private final int mediaItemNormalColor;
    private final int mediaItemCheckedColor;
    private final int bucketItemNormalColor;
    private final int bucketItemCheckedColor;

    private Widget(Builder builder) {
        uiStyle = builder.uiStyle;
        title = builder.title;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
        mediaItemNormalColor = builder.mediaItemNormalColor;
        mediaItemCheckedColor = builder.mediaItemCheckedColor;
        bucketItemNormalColor = builder.bucketItemNormalColor;
        bucketItemCheckedColor = builder.bucketItemCheckedColor;
    }

    /** Builder of the dark style: dark bars with white text. */
    public static Builder newDarkBuilder(Context context) {
        return new Builder(STYLE_DARK);
    }

    /** Builder of the light style: light bars with dark text. */
    public static Builder newLightBuilder(Context context) {
        return new Builder(STYLE_LIGHT);
    }

    /** The look used when the caller sets none. */
    public static Widget getDefaultWidget(Context context) {
        return newDarkBuilder(context).build();
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public String getTitle() {
        return title;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getToolBarColor() {
        return toolBarColor;
    }

    /** Text colour for the tool bar: white in the dark style, near black in the light one. */
    public int getToolBarTextColor() {
        return uiStyle == STYLE_DARK ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33);
    }

    public int getMediaItemNormalColor() {
        return mediaItemNormalColor;
    }

    public int getMediaItemCheckedColor() {
        return mediaItemCheckedColor;
    }

    public int getBucketItemNormalColor() {
        return bucketItemNormalColor;
    }

    public int getBucketItemCheckedColor() {
        return bucketItemCheckedColor;
    }

    /** Builder of {@link Widget}. */
    public static final class Builder {

        private final int uiStyle;
        private String title;
        private int statusBarColor;
        private int toolBarColor;
        private int mediaItemNormalColor = Color.rgb(0xDD, 0xDD, 0xDD);
        private int mediaItemCheckedColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int bucketItemNormalColor = Color.rgb(0xDD, 0xDD, 0xDD);
        private int bucketItemCheckedColor = Color.rgb(0x3F, 0x51, 0xB5);

        private Builder(int uiStyle) {
            this.uiStyle = uiStyle;
            int bar = uiStyle == STYLE_DARK ? Color.rgb(0x3F, 0x3F, 0x3F) : Color.rgb(0xF8, 0xF8, 0xF8);
            statusBarColor = bar;
            toolBarColor = bar;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            this.toolBarColor = color;
            return this;
        }

        public Builder mediaItemCheckSelector(int normalColor, int checkedColor) {
            this.mediaItemNormalColor = normalColor;
            this.mediaItemCheckedColor = checkedColor;
            return this;
        }

        public Builder bucketItemCheckSelector(int normalColor, int checkedColor) {
            this.bucketItemNormalColor = normalColor;
            this.bucketItemCheckedColor = checkedColor;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
