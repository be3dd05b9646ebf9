// Replacement for Album's AlbumFile (com.yanzhenjie.album 2.1.3 needs the old support library
// and cannot load beside AndroidX): one image or video from the device's media store.
package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A media file offered by the picker: its file path, folder (bucket) name, MIME type, date added
 * (seconds), size in bytes, media type and, for a video, its duration in milliseconds.
 * Parcelable and Serializable, so lists of it can travel in intents and bundles.
 */
public class AlbumFile implements Parcelable, Serializable, Comparable<AlbumFile> {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Unlike Album's AlbumFile, this one has no latitude, longitude or disabled flag.
     */
    private String path;
    private String bucketName;
    private String mimeType;
    private long addDate;
    private long size;
    private long duration;
    private int mediaType = TYPE_IMAGE;
    private String thumbPath;
    private boolean checked;

    public AlbumFile() {
    }

    protected AlbumFile(Parcel in) {
        path = in.readString();
        bucketName = in.readString();
        mimeType = in.readString();
        addDate = in.readLong();
        size = in.readLong();
        duration = in.readLong();
        mediaType = in.readInt();
        thumbPath = in.readString();
        checked = in.readInt() != 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Time the file was added, in seconds since 1970. */
    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Video length in milliseconds (0 for an image). */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** {@link #TYPE_IMAGE} or {@link #TYPE_VIDEO}. */
    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Newest first. */
    @Override
    public int compareTo(AlbumFile other) {
        return Long.compare(other.addDate, addDate);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AlbumFile)) {
            return false;
        }
        String otherPath = ((AlbumFile) o).path;
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(bucketName);
        dest.writeString(mimeType);
        dest.writeLong(addDate);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(mediaType);
        dest.writeString(thumbPath);
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };
}
