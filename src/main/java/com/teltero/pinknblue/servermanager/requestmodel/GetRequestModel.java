/*
 * Plain parameter holder for read requests. Callers set only the fields a given call needs, and
 * the rest stay null. Many values appear more than once: as a String (childId, forumId, pageIndex,
 * gender), as an Integer (childIdInt, forumIdInt, pageIndexInt, genderInt), or in snake_case
 * (user_id, child_id, category_id). Each of these is a separate field, so setting one form leaves
 * the others null.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

public class GetRequestModel {

    public String id;
    public String date;
    public String pageIndex;
    public String search;
    public String categoryId;
    public String type;
    public String s3Key;
    public String userId;
    public String firstName;
    public String lastName;
    public String status;
    public String email;
    public String mobile;
    public String otp;
    public String jabberId;
    public String googleId;
    public String childId;
    public String dob;
    public String genderId;
    public String momentDate;
    public String vibration;
    public String rating;
    public String review;
    public String otherCategory;
    public String productId;
    public String mobileNo;
    public String resource;
    public String resourceType;
    public String resourceId;
    public String comment;
    public String keyword;
    public String blog;
    public String gender;
    public String title;
    public String channelId;
    public String isPublic;
    public String chatStatus;
    public String monthFrom;
    public String monthTo;
    public String weekFrom;
    public String weekTo;
    public String description;
    public String relationshipId;
    public String phone;
    public String url;
    public String comments;
    public String ageFrom;
    public String ageTo;
    public String isDraft;
    public String forumId;
    public String name;
    public String lat;
    public String lon;


    /*for categoryPostForum*/
    public String age;
    public String auth;

    /**
     * The Integer and Float fields below are boxed, so an unset value is null rather than 0, which
     * lets a caller tell "not given" apart from zero.
     */
    public Integer ageInt;
    public Integer childIdInt;
    public Integer forumIdInt;
    public Integer genderInt;
    public Integer resourceInt;
    public Integer pageIndexInt;
    public Integer user_id;
    public Integer momentId;
    public Integer tag;
    /**
     * Float counterparts of the lat and lon strings above; the two pairs are independent fields.
     */
    public Float latitude;
    public Float longitude;

    public Integer category_id;
    public Integer banner_id;

    public Integer folder_id;
    public Integer page;
    public Integer parentId;
    public Integer child_id;
    public String uuid;

}
