/*
 * Carries one moment — its title, media list, tags, counts, privacy and like state — and formats
 * parts of it for display. The constructors fill different subsets of fields, and any field not
 * passed keeps its Java default, so which getters are meaningful depends on how the object was
 * built. setMomentDetail fills the text and count fields later, for example on an object made from
 * a media list alone. The tag lists become a SpannableString with a coloured background behind
 * each tag, and the like, share and comment helpers turn state into resources or keep the counts
 * in step.
 */
package com.teltero.pinknblue.localmodel;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import androidx.core.content.ContextCompat;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentModel implements Serializable {

    /**
     * Boxed flags: isFromFavourite starts false, while isForViewMore stays null unless the
     * two-argument constructor or setForViewMore sets it.
     */
    public Boolean isForViewMore;
    public boolean video;
    public String thumbnailPath;
    /**
     * Starts as an empty list, unlike alMedial, which is set only by the constructors that take a
     * media list.
     */
    public ArrayList<MediaModel> images = new ArrayList<>();
    public String title;
    public String momentDate;
    public int likeCount;
    public int commentCount;
    public boolean isPublic;
    public ArrayList<String> tags;
    public String userId;
    public ArrayList<Integer> childList;
    public Boolean isFromFavourite = false;
    public String otherTag;
    String description;
    private int momentId;
    private ArrayList<MM> alMedial;
    private int momentType;
    private boolean isLikedByMe;
    private boolean draft;
    private String createBy;
    /**
     * Rebuilt on every getTagsWithOther call as a copy of tags plus any custom tag.
     */
    ArrayList<String> newTags;

    /**
     * Sets only the type and the view-more flag; title, media list and tags stay null.
     */
    public MomentModel(int type, Boolean isForViewMore) {
        this.momentType = type;
        this.isForViewMore = isForViewMore;
    }

    public MomentModel(int momentId, String title, ArrayList<MM> alMedial, String momentDate, int likeCount, int commentCount,
                       boolean isPublic, ArrayList<String> tags, boolean isLikedByMe, int momentType, boolean draft, String createBy, String description) {
        this.isLikedByMe = isLikedByMe;
        this.momentId = momentId;
        this.commentCount = commentCount;
        this.alMedial = alMedial;
        this.title = title;
        this.momentType = momentType;
        this.momentDate = momentDate;
        this.likeCount = likeCount;
        this.isPublic = isPublic;
        this.tags = tags;
        this.draft = draft;
        this.createBy = createBy;
        this.description = description;


    }

    public MomentModel(int momentId, String title, ArrayList<MM> alMedial, String momentDate, int likeCount,
                       int commentCount, boolean isPublic, ArrayList<String> tags, boolean isLikedByMe, int momentType, boolean draft, String createBy, String description, String userId) {
        this.isLikedByMe = isLikedByMe;
        this.momentId = momentId;
        this.commentCount = commentCount;
        this.alMedial = alMedial;
        this.title = title;
        this.momentType = momentType;
        this.momentDate = momentDate;
        this.likeCount = likeCount;
        this.isPublic = isPublic;
        this.tags = tags;
        this.draft = draft;
        this.createBy = createBy;
        this.description = description;
        this.userId = userId;
    }

    /**
     * The only constructor that also sets otherTag and childList, which getTagsWithOther and
     * getCustomTag read.
     */
    public MomentModel(int momentId, String title, ArrayList<MM> alMedial, String momentDate, int likeCount,
                       int commentCount, boolean isPublic, ArrayList<String> tags, boolean isLikedByMe, int momentType, boolean draft, String createBy, String description, String otherTag, ArrayList<Integer> childList) {
        this.isLikedByMe = isLikedByMe;
        this.momentId = momentId;
        this.commentCount = commentCount;
        this.alMedial = alMedial;
        this.title = title;
        this.momentType = momentType;
        this.momentDate = momentDate;
        this.likeCount = likeCount;
        this.isPublic = isPublic;
        this.tags = tags;
        this.draft = draft;
        this.createBy = createBy;
        this.description = description;
        this.otherTag = otherTag;
        this.childList = childList;
    }

    public MomentModel(ArrayList<MM> alMedial) {
        this.alMedial = alMedial;
    }

    /**
     * Fills the text, count and like fields on an existing object; it leaves alMedial, draft and
     * otherTag untouched.
     */
    public void setMomentDetail(int momentId, String title, String description, String momentDate,
                                int likeCount, int commentCount, boolean isPublic, ArrayList<String> tags, boolean isLikedByMe, int momentType, String createBy, String userId) {
        this.momentId = momentId;
        this.description = description;
        this.isLikedByMe = isLikedByMe;
        this.commentCount = commentCount;
        this.title = title;
        this.momentType = momentType;
        this.momentDate = momentDate;
        this.likeCount = likeCount;
        this.isPublic = isPublic;
        this.tags = tags;
        this.createBy = createBy;
        this.userId = userId;
    }

    public boolean isDraft() {
        return draft;
    }

    public int getMomentId() {
        return momentId;
    }

    public String getTitle() {
        // A null or empty title gives null; any other title goes through
        // Utility.UppercaseFirstLetters.
        return TextUtils.isEmpty(title) ? null : Utility.UppercaseFirstLetters(title);
    }

    public int getType() {
        return momentType;
    }

    public ArrayList<MM> getAlMedial() {
        return alMedial;
    }

    public String getMomentDate() {
        // A null or empty date gives null instead of being formatted.
        return TextUtils.isEmpty(momentDate) ? null : JUtils.utcToIst(momentDate, "dd/MM/yyyy hh:mm a");
    }

    public SpannableString getTags() {
        // Null tags give null; an empty list gives an empty string with no spans.
        if (tags == null) return null;
        SpannableString spannableString;
        int spans[][] = new int[tags.size()][2];
        String value = "";
        for (int i = 0; i < tags.size(); i++) {
            // Worked example: for the tags baby and walk, " baby  " spans 0 to 6 and " walk  "
            // spans 7 to 13 in a 14-character string. Each span ends one character short, so the
            // last space of each chunk stays uncoloured and separates the tags.
            String temp = " " + tags.get(i) + "  ";
            spans[i][0] = value.length();
            spans[i][1] = spans[i][0] + temp.length() - 1;
            value += temp;
        }

        spannableString = new SpannableString(value);
        for (int i = 0; i < spans.length; i++) {
            // The colour comes from the application instance, so no Context argument is needed. A
            // new span object is made for each tag because setting one span object again would
            // move it rather than add a second range.
            spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary)),
                    spans[i][0], spans[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public SpannableString getTagsWithOther() {
        // Null tags give null even when a custom tag exists.
        if (tags == null) return null;
        SpannableString spannableString;

        newTags = new ArrayList<>();
        newTags.addAll(tags);
        // The custom tag is added only for drafts, and only when it is not empty; non-drafts show
        // just the listed tags.
        if (isDraft() && !TextUtils.isEmpty(otherTag)) {
            newTags.add(otherTag);
        }

        // Uses the same span layout as getTags, worked through above.
        int spans[][] = new int[newTags.size()][2];
        String value = "";
        for (int i = 0; i < newTags.size(); i++) {
            String temp = " " + newTags.get(i) + "  ";
            spans[i][0] = value.length();
            spans[i][1] = spans[i][0] + temp.length() - 1;
            value += temp;
        }

        spannableString = new SpannableString(value);
        for (int i = 0; i < spans.length; i++) {
            spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary)),
                    spans[i][0], spans[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getShareStatus() {
        return isPublic ? "Public" : "Private";
    }

    public int getShareStatusResource() {
        return isPublic ? R.drawable.ic_public : R.drawable.ic_private;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeColor() {
        // The like colour and getLikeResource's icon both follow isLikedByMe, so flipping the flag
        // changes both.
        return isLikedByMe ? R.color.home_footer : R.color.color_bottom_bar_icon;
    }

    public void swapLikedByMe() {
        // Flips only the flag; likeCount is not changed here and must be updated separately with
        // setLikeCount.
        this.isLikedByMe = !isLikedByMe;
    }

    public String getThumbnailPath(int position) {
        // Videos show their thumbnail and images show their own path; alMedial must be non-null
        // and position within its size.
        return alMedial.get(position).video ? alMedial.get(position).thumbnailPath : alMedial.get(position).path;
    }

    public boolean isLikedByMe() {
        return isLikedByMe;
    }

    public void setLikedByMe(boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public String getMediaAt(int position) {
        return alMedial.get(position).path;
    }

    public String getDescription() {
        return description;
    }

    public int getLikeResource() {
        return isLikedByMe ? R.drawable.ic_like_pink_moment : R.drawable.ic_like_moment;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int increaseCommentCount() {
        // Pre-increment returns the new total; e.g. a count of 4 becomes 5, and 5 is returned.
        return ++commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCustomTag() {
        return otherTag;
    }

    public Boolean isFromFavourite() {
        return isFromFavourite;
    }

    public void setFromFavourite(Boolean isFromFavourite) {
        this.isFromFavourite = isFromFavourite;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean isForViewMore() {
        return isForViewMore;
    }

    public void setForViewMore(Boolean forViewMore) {
        isForViewMore = forViewMore;
    }
}
