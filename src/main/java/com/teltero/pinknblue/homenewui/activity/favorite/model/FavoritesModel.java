/*
 * Holds the Gson-parsed answer of the grouped favourites request as a tree. The outer object keeps
 * the success flag, the message and one Data. Data holds one group per kind of favourite, and each
 * group class adds its own typed list to the count it inherits from Group. Callers walk down from
 * getData to a group and then to its items, and nothing is computed on the way beyond null
 * handling. Many item getters turn a missing number into 0, a missing string into "" or a missing
 * list into a new empty list, but getData, the group getters and the group list getters return
 * null as parsed, so callers must check those before use.
 */
package com.teltero.pinknblue.homenewui.activity.favorite.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for the grouped favourites of the user ("user/favourite/group"): for every kind
 * (moment, blog, video, product, school, hospital, forum) the total count and the first items.
 * A group whose key is absent stays null.
 */
public class FavoritesModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private Data data;

    /**
     * A missing flag reads as false.
     */
    public boolean getSuccess() {
        // Checking for null before unboxing avoids a NullPointerException, so an absent or
        // JSON-null flag gives false and callers treat the response as failed.
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the data key is absent or null; callers must check this before reading any group.
     */
    public Data getData() {
        return data;
    }

    /**
     * The groups of the response, one per kind of favourite.
     */
    public static class Data {
        /**
         * Each key has its own group class because Gson builds the list from the declared element
         * type of the field; a single shared group type could not say which item class to create.
         */
        @SerializedName("moment")
        private MomentGroup moment;
        @SerializedName("blog")
        private BlogGroup blog;
        @SerializedName("video")
        private VideoGroup video;
        @SerializedName("product")
        private ProductGroup product;
        @SerializedName("school")
        private SchoolGroup school;
        @SerializedName("hospital")
        private HospitalGroup hospital;
        @SerializedName("forum")
        private ForumGroup forum;

        public MomentGroup getMoment() {
            return moment;
        }

        public BlogGroup getBlog() {
            return blog;
        }

        public VideoGroup getVideo() {
            return video;
        }

        public ProductGroup getProduct() {
            return product;
        }

        public SchoolGroup getSchool() {
            return school;
        }

        public HospitalGroup getHospital() {
            return hospital;
        }

        public ForumGroup getForum() {
            return forum;
        }
    }

    /**
     * Common part of every group: the total number of favourites of that kind. The list holds at
     * most the first page of them.
     */
    public static class Group {
        /**
         * Boxed so that an absent key stays null instead of silently becoming 0 at parse time;
         * getCount then folds that null to 0.
         */
        @SerializedName("count")
        private Integer count;

        /**
         * A missing count reads as 0.
         */
        public int getCount() {
            return count == null ? 0 : count;
        }
    }

    public static class MomentGroup extends Group {
        /**
         * Every group subclass reads the same key "list"; the getter returns it unchanged, so a
         * group without items may give null rather than an empty list.
         */
        @SerializedName("list")
        private List<MomentList> list;

        public List<MomentList> getMomentList() {
            return list;
        }
    }

    public static class BlogGroup extends Group {
        /**
         * As in MomentGroup, the list is returned as parsed and may be null.
         */
        @SerializedName("list")
        private List<BlogList> list;

        public List<BlogList> getBlogList() {
            return list;
        }
    }

    public static class VideoGroup extends Group {
        @SerializedName("list")
        private List<VideoList> list;

        public List<VideoList> getVideoList() {
            return list;
        }
    }

    public static class ProductGroup extends Group {
        @SerializedName("list")
        private List<ProductList> list;

        public List<ProductList> getProductList() {
            return list;
        }
    }

    public static class SchoolGroup extends Group {
        @SerializedName("list")
        private List<SchoolList> list;

        public List<SchoolList> getSchoolList() {
            return list;
        }
    }

    public static class HospitalGroup extends Group {
        @SerializedName("list")
        private List<HospitalList> list;

        public List<HospitalList> getHospitalList() {
            return list;
        }
    }

    public static class ForumGroup extends Group {
        /**
         * The list is returned as parsed and may be null, unlike the null-safe lists inside the
         * items.
         */
        @SerializedName("list")
        private List<ForumList> list;

        public List<ForumList> getForumList() {
            return list;
        }
    }

    /**
     * One media item of a favourite moment; same shape as the moment list's media.
     */
    public static class MultipleMedia extends com.teltero.pinknblue.servermanager.responsemodel.momentlist.MultipleMedia {
    }

    /**
     * One favourite moment.
     */
    public static class MomentList {
        /**
         * Item fields are boxed so an absent key stays null; each getter below decides whether
         * that becomes 0, "", an empty list, or is passed on as null.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("created_user")
        private String createdUser;
        @SerializedName("is_public")
        private Boolean isPublic;
        @SerializedName("like_count")
        private Integer likeCount;
        @SerializedName("comment_count")
        private Integer commentCount;
        @SerializedName("multiple_medias")
        private List<MultipleMedia> multipleMedias;

        /**
         * Folds a missing id to 0, so a real id of 0 and an absent id look the same to callers.
         */
        public int getId() {
            return id == null ? 0 : id;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public String getCreatedUser() {
            return TextUtils.isEmpty(createdUser) ? "" : createdUser;
        }

        /**
         * Reads as false when is_public is missing or null.
         */
        public boolean getPublic() {
            return isPublic != null && isPublic;
        }

        public int getLikeCount() {
            return likeCount == null ? 0 : likeCount;
        }

        public int getCommentCount() {
            return commentCount == null ? 0 : commentCount;
        }

        /**
         * Never null; a moment without media gives an empty list.
         */
        public List<MultipleMedia> getMultipleMedias() {
            // A new empty list is made on each call while the field is null, so anything added to
            // the returned list is not kept in the model.
            return multipleMedias == null ? new ArrayList<>() : multipleMedias;
        }
    }

    /**
     * One favourite blog; url is the blog's web page.
     */
    public static class BlogList {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("image")
        private String image;
        @SerializedName("url")
        private String url;
        @SerializedName("posted_date")
        private String postedDate;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("no_of_views")
        private Integer noOfViews;
        @SerializedName("no_of_likes")
        private Integer noOfLikes;

        /**
         * Only the two counters of this class are null-safe; id, name, description, image, url and
         * both dates come back as parsed and may be null.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getPostedDate() {
            return postedDate;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getNoOfViews() {
            return noOfViews == null ? 0 : noOfViews;
        }

        public int getNoOfLikes() {
            return noOfLikes == null ? 0 : noOfLikes;
        }
    }

    /**
     * One favourite video; websiteUrl is the page the player opens.
     */
    public static class VideoList {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("duration")
        private String duration;
        @SerializedName("website_url")
        private String websiteUrl;
        @SerializedName("posted_date")
        private String postedDate;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("no_of_views")
        private Integer noOfViews;
        @SerializedName("no_of_likes")
        private Integer noOfLikes;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * Only the URL is made empty-safe in this class, so it can be handed on without a check;
         * the other strings and the id may be null.
         */
        public String getWebsiteUrl() {
            return TextUtils.isEmpty(websiteUrl) ? "" : websiteUrl;
        }

        public String getPostedDate() {
            return postedDate;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getNoOfViews() {
            return noOfViews == null ? 0 : noOfViews;
        }

        public int getNoOfLikes() {
            return noOfLikes == null ? 0 : noOfLikes;
        }
    }

    /**
     * One favourite product of the shop; path is the product image URL.
     */
    public static class ProductList {
        /**
         * product_id is parsed as text, unlike the integer ids of the other kinds, so comparisons
         * with it must use string equality.
         */
        @SerializedName("product_id")
        private String productId;
        @SerializedName("vendor_id")
        private Integer vendorId;
        @SerializedName("name")
        private String name;
        @SerializedName("path")
        private String path;
        /**
         * price and quantity are boxed and their getters return them unchanged, so a caller that
         * assigns them to an int needs a null check first, or unboxing throws.
         */
        @SerializedName("price")
        private Integer price;
        @SerializedName("quantity")
        private Integer quantity;
        @SerializedName("url")
        private String url;
        @SerializedName("created_at")
        private String createdAt;

        public String getProductId() {
            return productId;
        }

        public Integer getVendorId() {
            return vendorId;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public Integer getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getUrl() {
            return url;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    /**
     * One favourite school; facilityCount is the number of facilities as text.
     */
    public static class SchoolList {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        /**
         * facility_count is a String here, while FavoriteSchoolModel reads the same key as an
         * Integer; a caller that needs a number must parse it and handle null or non-numeric text.
         */
        @SerializedName("facility_count")
        private String facilityCount;
        @SerializedName("board_type")
        private String boardType;

        /**
         * None of this class's getters replace null, so every value may be null when its key is
         * absent.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getFacilityCount() {
            return facilityCount;
        }

        public String getBoardType() {
            return boardType;
        }
    }

    /**
     * One favourite hospital; facilityCount is the number of facilities as text.
     */
    public static class HospitalList {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("number")
        private String number;
        /**
         * Same key and String type as in SchoolList, whereas FavoriteHospitalModel reads a
         * hospital's count from tags_count as an Integer.
         */
        @SerializedName("facility_count")
        private String facilityCount;

        /**
         * As in SchoolList, every getter returns the parsed value unchanged, including null.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getFacilityCount() {
            return facilityCount;
        }
    }

    /**
     * One favourite forum question.
     */
    public static class ForumList {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("category_id")
        private Integer categoryId;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("created_user")
        private String createdUser;
        /**
         * The three counters are boxed; their getters fold a missing value to 0, while id, name,
         * the category fields and createdUser may be null.
         */
        @SerializedName("view_count")
        private Integer viewCount;
        @SerializedName("like_count")
        private Integer likeCount;
        @SerializedName("comment_count")
        private Integer commentCount;
        @SerializedName("last_seen_by")
        private String lastSeenBy;
        /**
         * Gson builds this as a plain list of strings in the order they appear in the JSON.
         */
        @SerializedName("last_seen_profile_pics")
        private List<String> lastSeenProfilePics;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreatedUser() {
            return createdUser;
        }

        public int getViewCount() {
            return viewCount == null ? 0 : viewCount;
        }

        public int getLikeCount() {
            return likeCount == null ? 0 : likeCount;
        }

        public int getCommentCount() {
            return commentCount == null ? 0 : commentCount;
        }

        /**
         * An absent or empty value gives "", so the text can be shown on a view without a null
         * check.
         */
        public String getLastSeenBy() {
            return TextUtils.isEmpty(lastSeenBy) ? "" : lastSeenBy;
        }

        /**
         * Never null; no viewers gives an empty list.
         */
        public List<String> getLastSeenProfilePics() {
            // As with the moment media, a new empty list is made on each call while the field is
            // null, so changes to it are not kept.
            return lastSeenProfilePics == null ? new ArrayList<>() : lastSeenProfilePics;
        }
    }
}
