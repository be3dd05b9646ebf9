/*
 * Keeps a moment in the ActiveAndroid table TableMoment and stores its media list and tags as JSON
 * strings. The full constructor serialises both lists with the shared Gson instance from Utils,
 * wrapping them in the private Temp and Tags holders. getMediaList and getTags parse those strings
 * back through the same holders, so the stored JSON keys follow the holder field names data and
 * tags.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia;

import java.util.ArrayList;
import java.util.List;

@Table(name = "TableMoment")
public class TableMoment extends Model {

    /**
     * A column holding the id passed to the constructor. It is separate from the row id that Model
     * keeps for itself.
     */
    @Column(name = "_id")
    private int _id;
    @Column(name = "Title")
    private String title;
    @Column(name = "UpdatedDate")
    private String updatedDate;
    @Column(name = "IsPublic")
    private boolean isPublic;
    @Column(name = "Tags")
    private String tags;
    @Column(name = "PublishedBy")
    private String publishedBy;
    @Column(name = "Likes")
    private int likes;
    @Column(name = "Comments")
    private int comments;


    @Column(name = "Date")
    private long date;


    @Column(name = "description")
    private String description;

    @Column(name = "ImageUrls")
    private String imageUrls;
    private boolean likedByMe;

    public TableMoment() {
    }


    public TableMoment(int id, String title, String updatedDate, boolean isPublic, List<MultipleMedia> urls, ArrayList<String> list, int likes, int comments, String createdBy, boolean isLikedByMe) {
        this._id = id;
        this.title = title;
        this.updatedDate = updatedDate;
        this.isPublic = isPublic;
        this.imageUrls = Utils.getGson().toJson(new Temp(urls));
        this.tags = Utils.getGson().toJson(new Tags(list));
        this.likes = likes;
        this.comments = comments;
        this.publishedBy = createdBy;
        this.likedByMe = isLikedByMe;
    }

    /**
     * Needs imageUrls to hold JSON written by the full constructor. If it is null, fromJson
     * returns null and reading data throws NullPointerException.
     */
    public List<MultipleMedia> getMediaList() {
        return Utils.getGson().fromJson(imageUrls, Temp.class).data;
    }


    public int getMomentId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getMomentDate() {
        return updatedDate;
    }


    public int getLikeCount() {
        return likes;
    }

    public int getCommentCount() {
        return comments;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public ArrayList<String> getTags() {
        return Utils.getGson().fromJson(tags, Tags.class).tags;
    }

    public boolean isLikedByMe() {
        return likedByMe;
    }


    public String getCreatedBy() {
        return publishedBy;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Its field name becomes the JSON key, so renaming it would stop getTags from reading rows
     * that are already stored.
     */
    private class Tags {

        ArrayList<String> tags;

        Tags(ArrayList<String> l) {
            this.tags = l;
        }
    }

    private class Temp {
        List<MultipleMedia> data;

        Temp(List<MultipleMedia> l) {
            this.data = l;
        }
    }
}
