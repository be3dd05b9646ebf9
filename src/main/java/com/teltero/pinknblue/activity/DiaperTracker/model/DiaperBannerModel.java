package com.teltero.pinknblue.activity.DiaperTracker.model;

import android.text.TextUtils;

/**
 * One banner of a tracker dashboard: the image path (joined to the cloud URL when shown), the web
 * page it opens and the dashboard row it belongs to.
 */
public class DiaperBannerModel {
    private Integer id;
    private String url;
    private String urlWeb;
    private int mainPosition;

    public Integer getId() {
        // Boxed, so it is null when the reply carried no id, and unboxing it would then throw.
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Image path of the banner; "" when missing.
     */
    public String getUrl() {
        // Null and empty both read as "", so joining this to the cloud URL never ends in the text
        // "null".
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Web address the banner opens.
     */
    public String getUrlWeb() {
        // Not defaulted like the image path, so it may be null.
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    /**
     * Position of the dashboard row that holds this banner, set by the dashboard adapter.
     */
    public int getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(int mainPosition) {
        this.mainPosition = mainPosition;
    }
}
