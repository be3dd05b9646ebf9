package com.teltero.pinknblue.homenewui.fragment.model.newhome;

import android.text.TextUtils;

/**
 * One feature shortcut of the home banner: its label, the feature type it opens and an optional
 * URL.
 */
public class FeatureDisplayModel {

    private String name;
    private String type;
    private String url;

    public FeatureDisplayModel() {

    }

    public String getName() {
        // Only the name falls back to "". The type and url are returned as set and may be null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
