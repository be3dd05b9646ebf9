/*
 * Catch-all parameter holder for write requests, covering device details, user and child profiles,
 * location, reminders, forum posts, vouchers, height-weight records, folders and product models.
 * Callers fill only what a given call needs, and nothing in the class reads or checks a field.
 * Boxed fields (Integer, Long, Boolean) stay null until set, so null can mean absent rather than 0
 * or false. Several values exist under more than one name or type, and each of these is its own
 * field, so setting one never fills its twins.
 */
package com.teltero.pinknblue.servermanager.requestmodel;

import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.activity.documentLocker.model.ServerUploadModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.WishListAddModel;

import java.util.ArrayList;

public class PostRequestModel {
    public String deviceToken;
    public String deviceType;
    public String deviceOs;
    public String deviceModel;
    public String deviceUniqueId;

    public String first_name;
    public String last_name;
    public String email;
    /**
     * mobile_no, moblie_no and mobile are three separate String fields, next to phone and the Long
     * fields mobileNumber and mobile_number; setting one leaves the others null.
     */
    public String mobile_no;
    public String moblie_no;
    public String mobile;

    public String id;
    public String userId;
    public String childId;
    public String date;
    public String search;
    public String title;
    public String description;
    public String status;
    public String auth;
    public String version;
    public String name;
    public String dob;
    public String gender;
    public String genderId;
    public String languageId;
    public String vibration;
    public String message;
    public String medium;
    /**
     * Location values appear several times: as these flat location* strings, as latitude,
     * longitude and city below, and as the nested Location object in location. Nothing here keeps
     * these copies in step.
     */
    public String locationAddressTitle;
    public String locationNumber;
    public String locationStreet2;
    public String locationLatitude;
    public String locationLongitude;
    public String locationPin;
    public String locationCountry;
    public String locationState;
    public String locationCity;
    public String locationCountryCode;
    public String locationStreet;
    public String latitude;
    public String longitude;
    public String city;
    public String rating;
    public String review;
    public String otp;
    public Integer momentId;
    public String childPic;
    public Long mobileNumber;
    public String password;
    public String googlePicUrl;
    public String googleId;
    public String google_image;
    public String facebookId;
    public String othersInfo;
    public String mediaTypeId;
    public String fileIds;
    public String jabberId;
    public String categoryForumCommentId;
    public String imageKey;
    public String reminderId;
    public String reminderDate;
    public String quiz_answers;
    public String topic;

    public String toneName;
    public String toneUrl;
    public String phone;
    public String time;
    public Integer age;
    public String ageFrom;
    public String ageTo;
    public String category_id;
    public String order_id;
    public String resource_id;
    public String resource_type;
    public String resource_type_id;
    public String file_name;
    public String resourcesType;
    public String resourcesId;
    /**
     * An explicit null is the same as the default for a reference field, as with childIdInt,
     * comment, attachment and keyword.
     */
    public Integer forumId = null;
    public Integer claim_type_id;
    public String claim_type_name;
    public String purchase_date;
    public Integer pageIndexInt;
    public String pageIndex;
    public Integer categoryIdInt;
    public Integer childIdInt = null;
    public Integer tag;
    public Integer user_id;
    public String chatStatus;
    public String email_address;
    public String paid_amount;
    public String vaccine_dose_id;
    public String vaccine_date;
    public Integer quiz_id;
    public Integer size_id;
    public String type;
    public Integer parentId;
    public Integer folderId;
    public String folderIds;
    public Integer fileId;
    public Integer page_index;
    public Long mobile_number;
    public String fb_id;
    public String google_id;
    /**
     * Unlike files and height_weight_recordsArrayList, this list has no initializer and stays null
     * until it is assigned.
     */
    public ArrayList<Integer> child_ids;

    /**
     * Records held as one String; height_weight_recordsArrayList holds them as objects and starts
     * empty, and the two are independent.
     */
    public String height_weight_records;

    public Integer gender_id;
    public ArrayList<HeightWeightApiModel> height_weight_recordsArrayList = new ArrayList<>();
    public String comment = null;
    /**
     * Bundles comment text, media paths, user id and forum id into one nested value, apart from
     * the comment field above.
     */
    public Attachment attachment = null;
    public String deleted_media_ids;
    public String is_public;
    public String is_draft;
    public String code;
    public String board_type;

    public Location location;

    /**
     * Boxed Booleans give three states: true, false, or null when unset.
     */
    public Boolean is_expecting;
    public Boolean is_dummy;

    public Boolean isHome;

    public String firstName;
    public String lastName;
    public String keyword = null;
    public String month_from_date;
    public String month_to_date;
    public String week_from_date;
    public String week_to_date;
    public String moment_image;
    public String country_code;
    public String moment_date;
    public String moment_video;

    public String relationId;

    /*To get relatioo id in integer*/
    public Integer relationIdInt;
    /**
     * relationship_id is separate from relationId (a String) and from relationIdInt.
     */
    public Integer relationship_id;
    public Integer resourcesIdInt;

    public Boolean isForEdit;
    public Boolean isForImage;
    public String otherRelationship;
    public String parent_pic_key;
    public WishListAddModel wishListAddModel;
    public String facility_ids;

    public String child_full_name;
    public String kids_name;

    public Integer brand_id;

    /**
     * Starts empty, so upload entries can be added without a null check.
     */
    public ArrayList<ServerUploadModel> files = new ArrayList<>();
    public Integer folder_id;
    public String other_category;
    public String course_name;
    public String learning_partner;


    public String child_id;
    public ProductQueryModel productQueryModel;
    public String voucher_from;
    public String loyalty_point;
    public String invitationId;
    public String childMultiple;

    public String other_relationship;
    public String diaper_type;

}
