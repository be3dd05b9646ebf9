/*
 * Holds the backend base address, the relative endpoint path templates, the request field and
 * parameter names, and a few HTTP header strings, all as compile-time String constants. Path
 * templates mark their variable segments with brace placeholders such as {child_id}. Many key
 * constants further down carry exactly that placeholder text, so one constant can name both a path
 * segment and a form field. Interface fields are implicitly public, static and final, and their
 * values are inlined into callers at compile time, so any class using a changed value must be
 * recompiled to see it.
 */
package com.teltero.pinknblue.servermanager;

/**
 * Declares no methods, only constants. Code reaches them as UrlManager.NAME or, inside an
 * implementing class, by their bare names.
 */
public interface UrlManager {


    /**
     * Ends with a slash, so templates without a leading slash append directly. Templates that
     * begin with "/" (USER_LOGIN, the ecom paths) resolve from the host root under standard
     * relative-reference resolution, which reaches the same path here because the base path is
     * only "/".
     */
    String MAIN_URL = "https://app.example/";


    String USER_SIGNUP_LOGIN = "user/signup";
    String USER_LOGIN = "/user/login";
    String SYNC_CONTACT = "initialContactSync";
    String SEARCH_BLOG = "blogByChild";
    String GET_MEDIUM = "v1/school/get-medium";
    String GET_EMAIL_VERIFICATION = "emailStatus/{email}";
    String GET_FORUM_CATEGORY_BY_CATEGORYID = "getForumsByCategory/{category_id}";
    String SEARCH_FORUM = "searchForums";
    String SEND_EMAIL = "email/send";
    String GET_QUIZ_DETIALS = "/getQuizList";
    String ADD_UPDATE_REMINDER = "reminder";
    String LIKE_AND_UNLIKE_SCHOOL = "v1/favourite";
    String UPDATE_READ_NOTIFICATION_BY_ID = "updateNotificationAsRead/{id}";
    String GET_CITY = "getCity";
    String CREATE_OTP = "createOTP";
    String VERIFY_OTP = "verifyOTP";

    /**
     * Uses {gender_id} rather than {gender}, so it is filled with GENDER_ID, not GENDER;
     * GET_VIDEO_DEFAULT_CATEGORY follows the same naming.
     */
    String GET_BLOG_DEFAULT_CATEGORY = "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}";
    String UPADTE_JABBER_ID = "updateJabberId";
    String CREATE_CHILD_PROFILE = "v1/child";
    String UPDATE_CHILD_BY_CHILD_ID = "v1/child/{child_id}";
    String DELETE_REMINDER_BY_ID = "reminder/{id}";
    String GET_POINT_CALCULATOR = "loyaltypoint/getpointcalcultor";
    String GET_REDEEM_DETAILS = "loyaltypoint/getredeemdetails";
    String START_QUIZ = "startQuiz";
    String GET_FAVORITE_FORUM_BY_PAGEINDEX = "forumFavourite/page_index/{page_index}";
    String GET_FILTER_DETAILS = "/banner/detail/{id}";
    String COMMENT_ON_FORUM = "forumComments";
    /**
     * Only {forum_id} is a placeholder; the category_id segment is the literal 0 written into the
     * template, so callers supply a single value.
     */
    String GET_FORUM_DETAILS_BY_CATEGORYID_FORUM_ID = "getForumsById/category_id/0/forum_id/{forum_id}";
    String GET_FORUM_COMMENTS_BY_FORUMID = "getCommentsByForum/{forum_id}";
    /**
     * Holds exactly the same string as HOME_LIST. The two constants are independent, so editing
     * one leaves the other on the old path.
     */
    String DAIPER_DASHBOARD = "listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}";
    String GET_All_FAVOURITE_LIST = "/user/favourite";
    String HOME_LIST = "listing/child_id/{child_id}/{page_index}/{page_index_channel_finished}";

    /**
     * Takes five placeholders, filled with CHILD_ID, GENDER, AGE, LATITUDE and LONGITUDE. The last
     * two hold the short names "lat" and "long", not LATITUDE_STR or LONGITUDE_STR.
     */
    String HOME_LIST_NEW = "v1/listing/child_id/{child_id}/gender/{gender}/age/{age}/lat/{lat}/long/{long}";


    String UPADTE_CHAT_STATUS = "updateChatStatus";
    String ADD_FILE_INTO_FOLDER = "/v1/documents/files/folder/{folder_id}";
    /**
     * Same string as GET_DOC_FILE_BY_FOLDER and RENAME_FOLDERS, so the path alone does not tell
     * these three operations apart.
     */
    String DELETE_FOLDERS = "/v1/documents/folders/{folder_id}";
    String DELETE_FLLES = "/v1/documents/files";
    String GET_FOLDERS_LIST_CATEGORY_ID = "/v1/children/{child_id}/documents/folders/category/{category_id}";
    String GET_DOCUMENT_FOLDERS = "/v1/children/{child_id}/documents/folders";
    String GET_DOC_FILE_BY_FOLDER = "/v1/documents/folders/{folder_id}";
    String GET_DOCUMENT_CATEGORIES = "/v1/categories/19";
    String CREATE_DOCUMENT_FOLDER = "/v1/documents/folders/files";
    /**
     * For example, filling {page} with 2 gives "v1/moments/favourite/page/2", which is then
     * resolved against MAIN_URL.
     */
    String GET_FAVORITES_MOMENT_BY_PAGEINDEX = "v1/moments/favourite/page/{page}";
    String GET_MOMENT_DETAILS_BY_MOMENTID = "v1/moments/detail/{moment_id}";
    String DELETE_MOMENT = "v1/moments/delete/{id}";
    String LIKE_MOMENTS = "v1/moments/likes";
    String LOGOUT = "v1/auth/logout";
    String RESEND_OTP = "v1/auth/resend/otp";
    String REGISTER_DEVICE = "register_device";
    String MOMENT_DRAFT = "v1/moments/draft";
    String RESOURCE_TYPE_ID = "resource_type_id";
    String GET_MOMENT_LIST = "v1/children/{child_id}/moments/list/page/{page}";
    /**
     * Unlike GET_MOMENT_LIST, adds age and gender segments between child_id and page. The
     * placeholder order in the template fixes the segment order in the URL.
     */
    String GET_MOMENT_LIST_WITHOUT_AUTH = "v1/children/{child_id}/moments/list/age/{age}/gender/{gender}/page/{page}";
    String GET_TAG_LIST = "v1/categories-ddl";
    String VERIFY_OTP_NEW = "v1/auth/verify/otp";
    String CREATE_MOMENT = "v1/moments/create";
     String GET_MOMENT_COMMENTLIST = "v1/commentList/{resource_id}";
    String CREATE_OTP_NEW = "v1/auth/generate/otp";
    String COMMENT = "v1/moments/comment";
    String REMOVE_PARENTS = "removeParents/{user_child_rel_id}";
    String INVITE_FRIENDS = "invitefriends";
    String GET_PARENTLIST_BY_CHILD_ID = "parentslist/{child_id}";
    String GET_CHILD_INVITATION_LIST = "invited/user/{mobileNo}";
    String REJECT_INVITATTION = "rejectInvitation";
    String ACCEPT_INVITATTION = "acceptInvitation";
    String GET_INVITATION_BY_UUID = "invitation/detail/{uuid}";
    String GET_REMAINDER_DETAILS_ID = "reminderDetail/{id}";
    String GET_FAQ = "getFAQ/all";
    String GET_FAQ_KC_REDEEMPTION = "getFAQ/redeemption";
    String GET_INVITATION_BY_MOBILE_NUMBER = "getInvitationListbyMobileNumber/{mobileNumber}";
    String GET_NOTIFICATION_SETTING_BY_ID = "notificationSettings/{user_id}";
    String SET_NOTIFICATION_SETTING = "notificationSettings";
    String SEND_INVITATION_TO_PARENT = "invitation";
    /**
     * Same value as SEND_INVITATION_TO_PARENT; the two constants differ only in name.
     */
    String SEND_INVITATION_TO_PARENT_JSON_REQUEST = "invitation";
    String GET_BOARD = "v1/school/get-board";
    String GET_HOSPITAL_DETAIL_BY_ID = "v1/hospital/detail/{id}";
    String GET_HOSPITAL_CATEGORY_LIST = "v1/categories/hospital";
    String GET_SCHOOL_DETAILS_BY_ID = "v1/school/detail/{id}";
    String GET_SCHOOL_FACILITY = "v1/categories/school-facility";
    String GET_VERIFY_EMAIL = " /user/{uuid}/verifyemail";
    /**
     * Same "claimpoint" path as POST_CLAIM_POINT; the names differ by request kind, the path does
     * not.
     */
    String GET_KID_COINS_STATUS = "claimpoint";
    String POST_CLAIM_POINT = "claimpoint";
    String POST_SEND_VERIFICATION_OTP = "claimpoint/verifycode";
    String POST_SEND_VERIFICATION_CODE = "claimpoint/sendverificationcode";
    String GET_CHECK_FB_USER = "claimpoint/checkFBUser";
    String POST_LOYALTY_POINT = "loyaltypoint";
    String GET_LOYALTY_POINT = "loyaltyInfo";
    String GET_LOYALTY_POINTS_TRANSACTION_HISTORY = "loyaltypoint/loyaltytransaction";
    String GET_CHILD_BLOG_BY_CHILDID_GENDER_AGE = "blog/child/{child_id}/gender/{gender}/age/{age}";

    String GET_TENDING_CHILD_BLOG_BY_CHILDID_GENDER_AGE = "blog/trending/child/{child_id}/gender/{gender}/age/{age}";

    String GET_CATEGORY_BLOG_BY_CATEGORYID_CHILDID_GENDER_AGE = "blog/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}";
    String GET_VIDEO_BY_ID = "video/detail/{id}";
    String GET_CATEGORY_VIDEO_LIST_BY_CHILDID = "video/category/list/child/{child_id}";
    /**
     * Ends with an unlabeled {tag} segment, so the tag is identified by position rather than by a
     * preceding key segment.
     */
    String GET_CHILD_VIDEO_BY_CHILDID_GENDER_AGE = "video/child/{child_id}/gender/{gender}/age/{age}/{tag}";
    String GET_TRENDING_CHILD_VIDEO_BY_CHILDID_GENDER_AGE = "video/trending/child/{child_id}/gender/{gender}/age/{age}";
    String GET_CATEGORY_VIDEO_BY_CATEGORYID_CHILDID_GENDER_AGE = "video/category/{category_id}/child/{child_id}/gender/{gender}/age/{age}";
    String GET_VIDEO_DEFAULT_CATEGORY = "video/category/list/child/{child_id}/gender/{gender_id}/age/{age}";
    String GET_CHANNEL_VIDEO_BY_CHANNELID_CHILDID_GENDER_AGE = "video/channel/{channel_id}/child/{child_id}/gender/{gender}/age/{age}";

    /**
     * The gender, age and tag values sit as bare consecutive segments without key words, so they
     * must be filled in exactly this order.
     */
    String GET_VIDEO_LIST_FROM_TAG = "video/trending/child/{child_id}/{gender}/{age}/{tag}";
    String VIDEO_TAG_LIST = "video/tags/child/{child_id}/gender/{gender}/age/{age}";
    String GET_USER_DETAILS_BY_USERID = "userDetail/{user_id}";
    String GET_USERDETAILS_BY_USERID = "getuserdetail/{user_id}";
    String GET_CATEGORY_BY_RESOURCE_ID = "getCategoriesByResourceId/{id}";
    String SEARCH_VIDEO = "videoByChild";

    String GET_CHILDDETAILS_BY_USERID = "child_detail/{child_id}";
    String GET_EXPERT_SUGGESTION_CATEGORY_TAG = "v1/expert-suggestion-category";
    String GET_BLOG_BY_ID = "blog/detail/{id}";
    String GET_FAVOURITE_VIDEO_BY_INDEX = "video/favourite/page_index/{page_index}";
    String GET_FAVOURITE_BLOG_BY_INDEX = "blog/favourite/page_index/{page_index}";
    String UNFAVORITE_VIDEO_BY_ID = "unfavourite/{id}";
    /**
     * Adds a {blog} segment after {id}, which UNFAVORITE_VIDEO_BY_ID lacks; the BLOG key constant
     * carries the matching placeholder name.
     */
    String UNFAVORITE_BLOG_BY_ID = "unfavourite/{id}/{blog}";
    String GET_CITY_LIST = "childcity";
    String GET_LEARNING_PARTNER = "learningpartner";
    String GET_HOSPITAL_LIST = "hospitalByChild";
    String GET_SCHOOL_LIST = "schoolByChild";
    String GET_EXPERT_SUGGESTION_SEE_ALL = "v1/expert-suggestion/{catID}";
    String GET_NOTIFICATION_CHILDLIST_PAGEINDEX = "notificationByChild/{page_index}";
    String GET_FAVORITES_LIST_BY_TOKEN = "user/favourite/group";
    String GET_PROFILE_FAVORITE_USERLIST_BY_PAGEINDEX = "user/favourite/page_index/{page_index}";
    String GET_FAVORITE_USERLIST_BY_PAGEINDEX = "userFavourite/page_index/{page_index}";
    /**
     * The {keyword} placeholder matches the KEYWORD constant; it is a path segment here, not a
     * query parameter.
     */
    String GET_FAVORITE_USERLIST_BY_PAGEINDEX_KEYWORD = "userFavouriteList/page_index/{page_index}/search/{keyword}";
    String GET_FAVORITE_SCHOOL_BY_PAGEINDEX = "v1/school/favourite/page/{page}";
    String GET_FAVORITE_HOSEPITAL_BY_PAGEINDEX = "v1/hospital/favourite/page/{page}";
    String GET_WHJ_LEARNING = "learning";
    String GET_REMINDERLIST_BY_CHILDID = "reminderByChild/child_id/{child_id}";

    String GET_CATEGORYLIST_FOR_FORUM_BY_CHILDID_TABNAME = "getCategoriesForForum/{child_id}";

    String CREATE_FORUM = "forums";
    String USER_FORUM = "userForums";
    String GET_DIAPER_BRAND_AND_SIZE = "getBrands";
    String GET_DIAPER_DETAILS = "v1/children/{child_id}/diaper-tracker/details/date/{date}";
    /**
     * Takes seven placeholders: child_id and date, then the month range and the week range. The
     * camelCase names match the monthFrom, monthTo, weekFrom and weekTo constants exactly.
     */
    String GET_DIAPER_DASHBOARD_LIST = "v1/children/{child_id}/diaper-tracker/details/date/{date}/month/{monthFrom}/{monthTo}/week/{weekFrom}/{weekTo}";
    String ADD_DIAPER = "v1/children/{child_id}/diaper-tracker/create";
    String FLIPKART_BDD = "flipcarttrackurl";
    /**
     * Uses {tab_name}, filled with TAB_NAME, while the unauthenticated variant at
     * GET_VACATIONLIST_BY_CHILDID_TABNAME_WITHOUT_AUTH uses {tab}, filled with TAB.
     */
    String GET_VACATIONLIST_BY_CHILDID_TABNAME = "v1/children/{child_id}/vaccination-tracker/vaccination-by-child/tab/{tab_name}/page/{page}";
    String GET_CHILD_LIST = "v1/child-list";
    String HOW_TO_PARTICIPATE = "how-to-participate";
    /**
     * Already carries a query string, so any further query parameters must be joined with "&"
     * rather than "?".
     */
    String PRIVACY_POLICY = "privacy-policy?webviewpinknblu=true";
    String ABOUT_US = "/about-us";
    String GLOBAL_SEARCH = "searchAll";
    String GET_VACCINATION_DETAILS = "/v1/children/{child_id}/vaccination-tracker/details/{vaccination_id}";
    String ON_VACCINE_DOSE_COMPLETE = "v1/children/{child_id}/vaccination-tracker/update";

    String GET_CLOUD_URL = "image/url";
    /**
     * The {s3Key} placeholder matches the s3KEY constant. A value containing "/" would split into
     * extra path segments unless it is percent-encoded.
     */
    String GET_CLOUD_URL_BY_S3KEY = "getCloudUrl/{s3Key}";


    /**
     * Takes {dob} and {vaccination_id}, matching the DOB and VACCINATION_ID constants, in place of
     * the authenticated lookup's single vaccination_id.
     */
    String GET_VACCINATION_DETAILS_WITHOUT_AUTH = "v1/children/{child_id}/vaccination-tracker/without-login-vaccination/dob/{dob}/vaccination_id/{vaccination_id}";

    String GET_VACCINE_TERM = "vaccination-terms";
    String GET_VACCINE_TERM_CONDITION = "vaccination-terms-conditions";

    String GET_QUIZ_WINNER_LIST = "/getQuizWinners";
    String SUBMIT_ANSWER= "submitAnswer";
    /**
     * QUIZ_ID and QUIZ_ANSWER are the field names sent to the server.
     */
    String QUIZ_ID = "quiz_id";
    String QUIZ_ANSWER = "quiz_answers";
    String VACCINATION_ID = "vaccination_id";
    String VACCINE_DOSE_ID = "vaccine_dose_id";
    String VACCINE_DATE = "vaccine_date";

    String WRITE_A_REVIEW = "v1/write-a-review";
    String GET_REVIEW_LIST_BY_RESOURCE_AND_RESOURCE_TYPE = "v1/review-list/resource/{resource}/resource_type/{resource_type}";

    /**
     * Takes six placeholders: child_id, tab, lat, long, dob and page. The coordinates use the
     * short LATITUDE and LONGITUDE names.
     */
    String GET_VACATIONLIST_BY_CHILDID_TABNAME_WITHOUT_AUTH = "v1/children/{child_id}/vaccination-tracker/without-login-child-vaccination-details/tab/{tab}/lat/{lat}/long/{long}/dob/{dob}/page/{page}";
    String RENAME_FOLDERS = "/v1/documents/folders/{folder_id}";
    String RENAME_FILES = "/v1/documents/files/{file_id}";

    /**
     * From here on most values are request field or path-placeholder names rather than endpoint
     * paths.
     */
    String FIRST_NAME = "first_name";
    String LAST_NAME = "last_name";
    String PHONE = "phone";
    String DOB = "dob";
    String IS_DUMMY = "is_dummy";
    String PARENT_IMAGE_KEY = "parent_pic";
    String GOOGLE_ID = "google_id";
    String GENDER_ID = "gender_id";
    String  IS_PUBLIC = "is_public";
    String  IS_DRAFT= "is_draft";
    String RESOURCE = "resource";

    String FACEBOOK_ID = "fb_id";
    String JABBER_ID = "jabber_id";
    String REGISTER_USER = "registerUser";
    String VERIFY_OTP_OR_UPDATE_PHONE = "user/update/phone";
    String UUID = "uuid";
    String DEVICE_TYPE = "device_type";
    String DEVICE_TOKEN = "device_token";
    String DEVICE_OS = "device_os";
    String DEVICE_MODEL = "device_model";
    String DEVICE_UNIQUE_ID = "device_unique_id";
    /**
     * Standard HTTP header name for credentials, given as a bare name, unlike ACCEPT and
     * CONTENT_TYPE, which are whole header lines.
     */
    String AUTH = "Authorization";
    String URL = "url";


    /**
     * Also the placeholder name in every template containing {child_id}, so the same constant
     * works as a form key and a path key.
     */
    String CHILD_ID = "child_id";
    String ID ="id";

    String DELETED_MEDIA_IDS ="deleted_media_ids";

    /**
     * Matches the {catID} placeholder in GET_EXPERT_SUGGESTION_SEE_ALL exactly, including its
     * case.
     */
    String CAT_ID = "catID";
    String PAGE = "page";
    String SEARCH = "search";
    String PAGE_INDEX = "page_index";
    String PAGE_INDEX_CHANNEL_FINISHED = "page_index_channel_finished";

    // SEARCH VALUE
    String KEYWORD = "keyword";
    String COMMENTS = "comments";

    String USER_ID = "user_id";
    String CATEGORY_ID = "category_id";

    String TYPE = "type";
    String AGE = "age";
    String GENDER = "gender";
    String SUCCESS = "success";

    String RELATIONSHIP_ID = "relationship_id";
    String OTHER_RELATIONSHIP_NAME = "other_relationship_name";
    String LANGUAGE_ID = "language_id";
    String EMAIL = "email";
    String CHILD_FULL_NAME = "child_full_name";
    String CHILD_PIC = "child_pic";
    /**
     * Matches the {user_child_rel_id} placeholder in REMOVE_PARENTS, even though the constant name
     * spells it differently.
     */
    String USER_CHILD_RELATION_ID = "user_child_rel_id";
    /**
     * Matches {mobileNumber} in GET_INVITATION_BY_MOBILE_NUMBER. MOBILE_NO ("mobileNo") and
     * MOBILE_NUMBER ("mobile_number") are separate keys and not interchangeable.
     */
    String MOBILENUMBER = "mobileNumber";
    String TOPIC = "topic";
    String OTHER_RELATIONSHIP = "other_relationship";
    String CHILD_IDS = "child_ids";
    String DATE = "date";


    /**
     * Lower-case constant names here equal their own values, matching the camelCase placeholders
     * they fill.
     */
    String s3KEY = "s3Key";
    String monthFrom = "monthFrom";
    String monthTo = "monthTo";
    String weekFrom = "weekFrom";
    String weekTo = "weekTo";



    //forum filter
    String AGE_FROM = "age_from";
    /**
     * Pairs with AGE_FROM to give a lower and an upper age key.
     */
    String AGE_TO = "age_to";
    String OTHER_CATEGORY = "other_category";
    String TAG = "tag";
    String TAGS = "tags";

    //forum comment
    String FORUM_ID = "forum_id";
    String FORUM_IMAGE = "forum_image";
    String CATEGORY_FORUM_COMMENT_ID = "category_forum_comment_id";
    String VIBRATION = "vibration";

    // Add Update Reminder
    String TITLE = "title";
    String DESCRIPTION = "description";

    String TONE_NAME = "tone_name";
    String TONE_URL = "tone_url";
    String REMAINDER_DATE = "reminder_date";
    String REMINDER_ID = "reminder_id";
    String REMINDER_LIST = "reminderslist";



    String BLOG = "blog";

    /**
     * Bracket notation groups all these location keys under one "location" field.
     */
    String LOCATION_ADDRESS_TITLE = "location[address_title]";
    String LOCATION_COUNTRY = "location[country]";
    String LOCATION_STREET = "location[street]";
    String LOCATION_STREET2 = "location[street2]";
    String LOCATION_PIN = "location[pin]";
    String LOCATION_STATE = "location[state]";
    String LOCATION_CITY = "location[city]";
    String LOCATION_NUMBER = "location[number]";
    String LOCATION_LONGITUDE = "location[longitude]";
    String LOCATION_LATITUDE = "location[latitude]";
    String STATUS = "status";
    String BANNER_ID = "banner_id";
    String MOMENT_DATE = "moment_date";
    String MEDIA_TYPE_ID = "media_type_id";
    String CHANNEL_ID = "channel_id";
    String RESOURCE_ID = "resource_id";
    String MOMENT_IMAGE = "moment_image";
    String MOMENT_VIDEO = "moment_video";

    String PRODUCT_ID = "product_id";
    String MOMENT_ID = "moment_id";

    String NAME = "name";
    String CHAT_STATUS = "chat_status";
    String MOBILE_NO = "mobileNo";
    String MOBILE = "mobile";
    String TAB = "tab";
    String TAB_NAME = "tab_name";
    String VERSION = "version";
    /**
     * LATITUDE_STR and LONGITUDE_STR hold the long names, while LATITUDE and LONGITUDE hold "lat"
     * and "long", which match the path placeholders.
     */
    String LATITUDE_STR = "latitude";
    String LONGITUDE_STR = "longitude";
    String LATITUDE = "lat";
    String LONGITUDE = "long";
    String RATING = "rating";
    String REVIEW = "review";

    String COUNTRY_CODE = "country_code";

    String MOBILE_NUMBER = "mobile_number";

    /**
     * Same "updateUserProfile" value as CREATE_AND_UPDATE_PROFILE.
     */
    String CREATE_AND_UPDATE_USERPROFILE = "updateUserProfile";
    String GET_CHAT_USER = "getPnbChatUser";
    String UPADTE_SYNC_CONTACT = "updateContactSync";
    /**
     * The value equals the constant's own name and has no slash or placeholder, so it does not
     * take the form of the path templates above.
     */
    String REGISTER_USER_FACEBOOK = "REGISTER_USER_FACEBOOK";
    String CREATE_AND_UPDATE_PROFILE = "updateUserProfile";
    String REGISTER_USER_GOOGLE = "REGISTER_USER_GOOGLE";
    String OTHERS_INFO = "others_info";
    String OTP = "otp";
    String INVITATION_ID = "invitation_id";

    String RESOURCES_TYPE_ID = "resources_type_id";

    String FILE_DATA = "files_data";

    String HEIGHT_WEIGHT_RECORDS = "height_weight_records";

    /**
     * The {forum_id} placeholder matches the FORUM_ID constant, as does its view counterpart on
     * the next line.
     */
    String FORUM_LIKE_BY_FORUM_ID = "forum/like/{forum_id}";
    String FORUM_VIEW_BY_FORUM_ID = "forum/view/{forum_id}";

    String FILE_ID = "file_id";

    String RESOURCE_TYPE = "resource_type";
    String FOLDER_IDS = "folder_ids";
    String FOLDER_ID = "folder_id";
    String FILE_IDS = "file_ids";



    String ADD_TO_CART_OR_WISHCART = "/ecom/item/add";
    String REMOVE_ECOM_ITEM_FROM_WISHLIST_BY_PRODUCTID = "/ecom/item/wishlist/remove/{product_id}";
    /**
     * The template ends with the "{page}" placeholder.
     */
    String GET_ECOM_WISHLIST_BY_PAGE = "/ecom/item/wishlist/list/page/{page}";
    String GET_ECOM_CATEGORY_BY_CHILDID_GENDER_AGE = "/ecom/category/child/{child_id}/gender/{gender}/age/{age}";
    String GET_ECOM_SUBCATEGORY_BY_CHILDID_GENDER_AGE_CATEGORY = "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}";
    /**
     * Extends GET_ECOM_SUBCATEGORY_BY_CHILDID_GENDER_AGE_CATEGORY with a trailing banner_id
     * segment, filled with BANNER_ID.
     */
    String GET_ECOM_SUBCATEGORY_BY_CHILDID_GENDER_AGE_CATEGORY_WITH_BANNER = "/ecom/category/sub/child/{child_id}/gender/{gender}/age/{age}/category/{category_id}/banner_id/{banner_id}";
    String GET_ECOM_PRODUCT_LIST = "/ecom/product/list";
    String GET_ECOM_PRODUCT_OFFER_LIST = "ecom/product/offer";
    String ECOMMERCE_SEARCH = "ecom/search";
    String SHOPPING_SEARCH = "shopping/searchshopping/{search}";
    String SHOPPING_HOME_LIST = "shopping/{child_id}/gender/{gender}/age/{age}";
    String REMOVE_ECOM_ITEM_FROM_CART_BY_PRODUCTID = "/ecom/item/cart/remove/{product_id}";
    String GET_ECOM_ORDER_HISTORY = "/ecom/order/list/page/{page}";
    String GET_ECOM_COLOR = "/ecom/color";

    String GET_ECOM_CARTLIST_BY_PAGE = "/ecom/item/cart/list/page/{page}";
    String GET_ECOM_PRODUCTDETAILS_BY_ID = "/ecom/product/detail/{id}";

    /**
     * Written in full "Name: value" header-line form, unlike the bare header name in AUTH.
     */
    String ACCEPT = "Accept: application/json";
    String CONTENT_TYPE = "Content-type: application/json";
    String GOOGLE_IMAGE_URL = "google_image_url";
    String GET_IDENTITY_AND_TOKEN_FROM_S3_WITH_AUTH = "getIdentityAndTokenForS3";
    String GET_IDENTITY_AND_TOKEN_FROM_S3 = "identity/token/s3";
    String GET_CHILD_VIDEO_CHANNEL_LIST_BY_CHILDID_GENDER_AGE = "video/channel/list/child/{child_id}/gender/{gender}/age/{age}";

    String GET_HEIGHT_WEIGHT_SYNC_DATES = "/v1/height-weight/sync-dates";
    String GET_ALL_HEIGHT_WEIGHT_RECORDS = "/v1/height-weight/child-records";
    String GET_ALL_HEIGHT_WEIGHT_INFO_DATA = "/v1/height-weight/health-data";
    String SUBMIT_HEIGHT_WEIGHT_RECORDS = "/v1/height-weight/create";
    String GET_DEFAULT_CHILD_INFO = "/defaultchildinfo";
    /**
     * The template ends with the "{type}" placeholder.
     */
    String SHARE_API_CAll = "/sharing/id/{id}/type/{type}";


    /**
     * The value repeats the constant's name rather than forming a path or a field key.
     */
    String GET_ADDRESS_LOCATION = "GET_ADDRESS_LOCATION";

    String IS_HOME = "is_home";

    /**
     * Differs from LIKE_AND_UNLIKE_SCHOOL, which adds the "v1/" prefix to the same "favourite"
     * path.
     */
    String LIKE_AND_UNLIKE = "favourite";


}
