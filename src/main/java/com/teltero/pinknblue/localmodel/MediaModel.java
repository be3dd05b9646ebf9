/*
 * Describes a moment's image or video, either a local file or a server copy, and turns it into a
 * Uri or path for display. The local flag chooses between file handling and the cloud prefix.
 */
package com.teltero.pinknblue.localmodel;

import android.content.Context;
import android.net.Uri;

import com.teltero.pinknblue.Utils.jutil.JUser;

import java.io.File;

public class MediaModel {

    public boolean isVideo;
    public String path;
    private String _id;
    private boolean local;
    private String thumbnailPath;

    /**
     * Both constructors that take no id mark the item local; the id constructor leaves local
     * false, so its paths are treated as server-relative.
     */
    public MediaModel(String path) {
        this.path = path;
        local = true;
    }

    public MediaModel(String _id, String path, boolean isVideo, String thumbnailPath) {
        this._id = _id;
        this.path = path;
        this.isVideo = isVideo;
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public MediaModel(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
        local = true;
    }

    public Uri getUri(Context context) {
        Uri uri;
        // For example, a local item becomes a file Uri, a remote video becomes the cloud URL plus
        // thumbnailPath, and a remote image becomes the cloud URL plus path.
        if (local) {
            uri = Uri.fromFile(new File(path));
        } else {
            if (isVideo)
                uri = Uri.parse(JUser.getInstance(context).getCloudUrl() + thumbnailPath);
            else uri = Uri.parse(JUser.getInstance(context).getCloudUrl() + path);
        }
        return uri;
    }

    public String getStringPath() {
        // Makes the same choice as getUri but returns the bare path, without the cloud prefix.
        if (local || !isVideo) return path;
        else return thumbnailPath;
    }

    public String get_id() {
        return _id;
    }

    public boolean isLocal() {
        return local;
    }
}
