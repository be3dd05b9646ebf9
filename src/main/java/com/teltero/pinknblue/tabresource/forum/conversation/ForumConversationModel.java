/*
 * Row model for the conversation list, adding a view-type code and comment fields to the forum
 * topic data inherited from ForumListModel. Title and divider rows use the type-only constructor.
 * Comment rows use the constructor with name, text, date and media. The top row uses the
 * constructor that passes topic data to the superclass.
 */
package com.teltero.pinknblue.tabresource.forum.conversation;

import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumListModel;

import java.util.ArrayList;
import java.util.List;

public class ForumConversationModel extends ForumListModel {
    /**
     * Returned by the adapter's getItemViewType; it should be one of the
     * ForumConversationAdapterType codes.
     */
    int type;
    String id;
    String name;
    String descriptions;
    String commentDate;
    int likes;
    boolean liked;
    String userImage;
    /**
     * Set only by the comment constructor and null otherwise; the adapter reads it for comment
     * rows.
     */
    private ArrayList<ForumCommentMedialModel> alMedial;
    boolean isSocial;

    public ForumConversationModel(int type) {
        this.type = type;
    }

    public ForumConversationModel(int type, String name, String descriptions, String commentDate, String id, int likes, boolean liked, String userImage, boolean isSocial, ArrayList<ForumCommentMedialModel> alMedial) {
        this.type = type;
        this.likes = likes;
        this.id = id;
        this.liked = liked;
        this.name = name;
        this.descriptions = descriptions;
        this.commentDate = commentDate;
        this.userImage = userImage;
        this.isSocial = isSocial;
        this.alMedial = alMedial;
    }

    public ArrayList<ForumCommentMedialModel> getAlMedial() {
        return alMedial;
    }

    public String getCommentDate() {
        // Converts from UTC to IST on every call, with a 12-hour time and a two-digit year.
        String commentDateInIst = JUtils.utcToIst(commentDate, "hh.mm a dd/MM/yy");
        return commentDateInIst;
    }

    public String getName() {
        return name;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getCommentId() {
        return id;
    }

    public String getCommentLikes() {
        // Builds the like label: 0 gives "Like", and 4 gives "Like 4".
        if (likes == 0) {
            return "Like";
        }
        return "Like " + likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getUserImage() {
        return userImage;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public ForumConversationModel(int type, String fullName, String description, String postedOnDate, String views, String likes, String comments, String url, String lastSeenBy, boolean isLiked, String lastCommentDate, List<String> lastSeenProfilePics, String readCommentCount) {
        super(fullName, description, postedOnDate, views, likes, comments, url, lastSeenBy, isLiked, lastCommentDate, lastSeenProfilePics, readCommentCount);
        this.type = type;
        // Also stored here because isLiked() in this class reads liked, and the adapter uses it
        // for the top row's like icons.
        this.liked = isLiked;

    }
}
