package com.teltero.pinknblue.googletag;

public class GoogleTagManager {

    /**
     * Interface fields are implicitly public, static and final, so the modifiers below change
     * nothing. Each value is a compile-time constant that is inlined into every class that reads
     * it, so a changed string only takes effect in callers once they are recompiled.
     */
    public interface GoogleTagType {
        /**
         * Every value repeats its identifier character for character, so a tag can be traced back
         * to its constant by plain text search. Keep that pairing, and keep each value distinct,
         * when adding entries; two constants sharing a string could not be told apart once
         * emitted.
         */
        public static final String ACTIVITY_CLICKED_FROM_FEATURE = "ACTIVITY_CLICKED_FROM_FEATURE";
        public static final String AFFILIATE_BANNER_CLICKED_FROM_HOME = "AFFILIATE_BANNER_CLICKED_FROM_HOME";
        public static final String BLOG_READ_FROM_PUSH = "BLOG_READ_FROM_PUSH";


        public static final String DIAPER_DASHBOARD_SCREEN_VIEW = "DIAPER_DASHBOARD_SCREEN_VIEW";
        public static final String DIAPER_DASHBOARD_MONTHLY_VIEW = "DIAPER_DASHBOARD_MONTHLY_VIEW";
        public static final String DIAPER_DASHBOARD_WEEKLY_VIEW = "DIAPER_DASHBOARD_WEEKLY_VIEW";
        public static final String DIAPER_PREVIOUS_MONTH_VIEW = "DIAPER_PREVIOUS_MONTH_VIEW";
        public static final String DIAPER_PREVIOUS_WEEK_GRAPH_VIEW = "DIAPER_PREVIOUS_WEEK_GRAPH_VIEW";
        public static final String DIAPER_SCREEN_VIEW = "DIAPER_SCREEN_VIEW";
        public static final String DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK = "DIAPER_DETAILS_VIEW_ON_GRAPH_CLICK";
        public static final String DIAPER_TRACKING_CLICKED_FROM_HOME = "DIAPER_TRACKING_CLICKED_FROM_HOME";
        /**
         * The value carries the identifier's spelling exactly as written. Renaming the constant
         * alone leaves the emitted string as it was, while editing the string changes the tag that
         * gets recorded.
         */
        public static final String ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN = "ADD_REMINDER_FROM_CREATED_REMIDER_SCREEN";
        public static final String CREATE_REMINDER = "CREATE_REMINDER";
        public static final String CLICKED_DIAPER_TRACKER_FROM_TOOLS = "CLICKED_DIAPER_TRACKER_FROM_TOOLS";
        public static final String CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION = "CLICKED_HANDW_TRACKER_FROM_TRACKER_OPTION";
        public static final String CLICKED_VACCINATION_TRACKER_FROM_TOOLS = "CLICKED_VACCINATION_TRACKER_FROM_TOOLS";
        public static final String CLICKED_TRACKER_OPTION_FROM_LEFT_MENU = "CLICKED_TRACKER_OPTION_FROM_LEFT_MENU";
        public static final String DIAPER_DASHBOARD_BLOG_CLICKED = "DIAPER_DASHBOARD_BLOG_CLICKED";
        public static final String DIAPER_DASHBOARD_VIDEO_CLICKED = "DIAPER_DASHBOARD_VIDEO_CLICKED";
        public static final String DIAPER_DASHBOARD_BANNER_CLICKED = "DIAPER_DASHBOARD_BANNER_CLICKED";
        public static final String ECOM_CATEGORY_CLICKED_FROM_HOME = "ECOM_CATEGORY_CLICKED_FROM_HOME";
        public static final String ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME = "ECOM_BANNERS_CATEGORY_CLICKED_FROM_HOME";
        public static final String ECOM_BANNER_CLICKED_FROM_HOME = "ECOM_BANNER_CLICKED_FROM_HOME";

        /* CLICKED_DOCUMENT_LOCKER_EVENTS*/
        public static final String CLICKED_DOCUMENT_LOCKER_FROM_HOME = "CLICKED_DOCUMENT_LOCKER_FROM_HOME";
        public static final String CLICKED_DOCUMENT_LOCKER_FROM_RECORDS = "CLICKED_DOCUMENT_LOCKER_FROM_RECORDS";
        public static final String CLICKED_DOCUMENT_LOCKER_FOLDER = "CLICKED_DOCUMENT_LOCKER_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_FILE = "CLICKED_DOCUMENT_LOCKER_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL = "CLICKED_DOCUMENT_LOCKER_FILE_SEE_ALL";
        public static final String CLICKED_DOCUMENT_LOCKER_DELETE = "CLICKED_DOCUMENT_LOCKER_DELETE";
        public static final String CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER = "CLICKED_DOCUMENT_LOCKER_DELETE_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON = "CLICKED_DOCUMENT_LOCKER_SAVE_BUTTON";
        public static final String CLICKED_DOCUMENT_LOCKER_UNDO = "CLICKED_DOCUMENT_LOCKER_UNDO";
        public static final String CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE = "CLICKED_DOCUMENT_LOCKER_SAVE_TO_DRIVE";
        public static final String CLICKED_DOCUMENT_LOCKER_SHARE_FILE = "CLICKED_DOCUMENT_LOCKER_SHARE_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER = "CLICKED_DOCUMENT_LOCKER_CANCEL_FOLDER";
        public static final String CLICKED_DOCUMENT_LOCKER_RENAME_FILE = "CLICKED_DOCUMENT_LOCKER_RENAME_FILE";
        public static final String CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO = "CLICKED_DOCUMENT_LOCKER_TAKE_PHOTO";
        public static final String CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME = "CLICKED_DOCUMENT_LOCKER_EDIT_FOLDER_NAME";
        public static final String CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME = "CLICKED_DOCUMENT_LOCKER_EDIT_FILE_NAME";

        /* CLICKED_ON_MY_DOC_EVENTS*/
        public static final String CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC = "CLICKED_UPLOAD_FROM_DOCUMENT_MY_DOC";
        public static final String CLICKED_UPLOAD_FROM_GALERY_MY_DOC = "CLICKED_UPLOAD_FROM_GALERY_MY_DOC";
        public static final String CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC = "CLICKED_LONG_PRESS_ON_FOLDER_MY_DOC";
        public static final String CLICKED_LONG_PRESS_ON_FILE_MY_DOC = "CLICKED_LONG_PRESS_ON_FILE_MY_DOC";
        public static final String CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC = "CLICKED_CAN_AFTER_CLICK_DLT_FILE_MY_DOC";
        public static final String CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC = "CLICKED_PLUS_TO_UPLOD_MORE_FOLDER_MY_DOC";


        public static final String CLICKED_EDIT_REMINDER = "CLICKED_EDIT_REMINDER";
        public static final String CLICKED_DELETE_REMINDER = "CLICKED_DELETE_REMINDER";
        /**
         * The value keeps this exact spelling, so it differs from any CLICKED_ form such as
         * CLICKED_EDIT_REMINDER next to it.
         */
        public static final String CLCIKED_UPDATE_REMINDER = "CLCIKED_UPDATE_REMINDER";
        /**
         * The BANNER_ tags name the screen a banner sits on rather than the banner itself, so one
         * banner can produce different tags on different screens.
         */
        public static final String BANNER_BLOG_HOME = "BANNER_BLOG_HOME";
        public static final String BANNER_BLOG_TRENDING = "BANNER_BLOG_TRENDING";
        public static final String BANNER_BLOG_DETAIL = "BANNER_BLOG_DETAIL";
        /**
         * This is the only BANNER_ entry named for a kind of banner rather than a screen.
         */
        public static final String BANNER_NON_CLICKABLE = "BANNER_NON_CLICKABLE";
        public static final String BANNER_BLOG_CATEGORY_DETAIL = "BANNER_BLOG_CATEGORY_DETAIL";

        public static final String BANNER_FORUM_CATEGORY_DETAIL = "BANNER_FORUM_CATEGORY_DETAIL";
        public static final String BANNER_QUIZ_HOME = "BANNER_QUIZ_HOME";
        public static final String BANNER_QUIZ_WINNER_DETAIL = "BANNER_QUIZ_WINNER_DETAIL";
        public static final String BANNER_VIDEO_HOME = "BANNER_VIDEO_HOME";
        public static final String BANNER_FORUM_HOME = "BANNER_FORUM_HOME";
        public static final String BANNER_FORUM_CREATE = "BANNER_FORUM_CREATE";
        public static final String BANNER_CREJO_CLIKCED = "BANNER_CREJO_CLIKCED";

        public static final String BANNER_VIDEO_TRENDING = "BANNER_VIDEO_TRENDING";
        public static final String BANNER_VIDEO_DETAIL = "BANNER_VIDEO_DETAIL";
        public static final String BANNER_VIDEO_CHANNEL = "BANNER_VIDEO_CHANNEL";
        public static final String BANNER_VIDEO_CHANNEL_DETAIL = "BANNER_VIDEO_CHANNEL_DETAIL";
        public static final String BANNER_VIDEO_CATEGORY_DETAIL = "BANNER_VIDEO_CATEGORY_DETAIL";
        public static final String BANNER_LOCKER_HOME = "BANNER_LOCKER_HOME";
        public static final String BANNER_ECOMMERCE = "BANNER_ECOMMERCE";
        public static final String BANNER_REMINDER_CREATE = "BANNER_REMINDER_CREATE";
        public static final String BANNER_LEARNING_COMPARISON = "BANNER_LEARNING_COMPARISON";
        public static final String BANNER_LEARNING_WEBVIEW = "BANNER_LEARNING_WEBVIEW";
        public static final String BANNER_VACCINATION_WEBVIEW = "BANNER_VACCINATION_WEBVIEW";
        public static final String BANNER_VACCINATION_WEBVIEW_ADULT = "BANNER_VACCINATION_WEBVIEW_ADULT";
        public static final String BANNER_VACCINATION_DETAIL = "BANNER_VACCINATION_DETAIL";
        /**
         * The value is spelled DAIPER, so it will not match a search for the DIAPER_ prefix used
         * by the diaper tags above.
         */
        public static final String BANNER_DAIPER_HOME = "BANNER_DAIPER_HOME";
        public static final String BANNER_HEALTH_HOME = "BANNER_HEALTH_HOME";
        public static final String BANNER_MOMENT_LIST = "BANNER_MOMENT_LIST";
        public static final String BANNER_MOMENT_CREATE = "BANNER_MOMENT_CREATE";
        public static final String BANNER_HOSPITAL_LIST = "BANNER_HOSPITAL_LIST";
        public static final String BANNER_SCHOOL_LIST = "BANNER_SCHOOL_LIST";
        public static final String CLICKED_ON_EXPECTING = "CLICKED_ON_EXPECTING";

        public static final String CLICKED_ON_EXPERT_SUGGESTION_BLOG = "CLICKED_ON_EXPERT_SUGGESTION_BLOG";
        public static final String CLICKED_ON_EXPERT_SUGGESTION_VIDEO = "CLICKED_ON_EXPERT_SUGGESTION_VIDEO";

        public static final String CLICK_ON_PUSH_NOTIFICATION = "CLICK_ON_PUSH_NOTIFICATION";
        public static final String CLICK_ON_PUSH_NOTIFICATION_KIDCOINS = "CLICK_ON_PUSH_NOTIFICATION_KIDCOINS";
        public static final String CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ = "CLICK_ON_PUSH_NOTIFICATION_FOR_QUIZ";

        public static final String CREATE_CHILD_SCREEN_VIEW = "CREATE_CHILD_SCREEN_VIEW";
        public static final String CLICKED_ON_CREATE_CHILD = "CLICKED_ON_CREATE_CHILD";
        public static final String CLIKED_LOCATION_AT_EDIT_PROFILE = "CLIKED_LOCATION_AT_EDIT_PROFILE";
        public static final String CITY_CLICKED_OTHER_EDIT_PROFILE = "CITY_CLICKED_OTHER_EDIT_PROFILE";
        public static final String CLIKED_GET_MY_LOCTION_EDT_PROFILE = "CLIKED_GET_MY_LOCTION_EDT_PROFILE";
        public static final String CLICKED_LOCATION_AT_CREATE_CHILD = "CLICKED_LOCATION_AT_CREATE_CHILD";
        public static final String CITY_CLICKED_OTHER_CREATE_CHILD = "CITY_CLICKED_OTHER_CREATE_CHILD";
        public static final String CLICKED_ON_CREATE_CHILD_LOCAL = "CLICKED_ON_CREATE_CHILD_LOCAL";
        public static final String CLICKED_GET_MY_LOCATION_CREATE_CHILD = "CLICKED_GET_MY_LOCATION_CREATE_CHILD";
        /**
         * The pack names are shortened in some entries so that each identifier stays at 40
         * characters or fewer. For example, CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK is exactly
         * 40, and CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC is cut to PAC to stay at 40.
         */
        public static final String CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK = "CUEMATH_MATH_VIEW_COURSE_FROM_BASIC_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK = "CUEMATH_MATH_BOOK_NOW_FROM_BASIC_PACK";
        public static final String CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK = "CUEMATH_MATH_VIEW_COURS_FRM_INTER_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK = "CUEMATH_MATH_BOOK_NOW_FRM_INTER_PACK";
        public static final String CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK = "CUEMATH_MATH_VIEW_COURSE_FRM_EXPERT_PACK";
        public static final String CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK = "CUEMATH_MATH_BOOK_NOW_FROM_EXPERT_PACK";
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK = "CUEMATH_CODING_VIEW_COURS_FRM_BASIC_PACK";
        public static final String CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK = "CUEMATH_CODING_BOOK_NOW_FROM_BASIC_PACK";
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK = "CUEMATH_CODING_VIEW_COURS_FRM_INTER_PACK";
        public static final String CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK = "CUEMATH_CODING_BOOK_NOW_FRM_INTER_PACK";
        public static final String CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC = "CUEMATH_CODING_VIEW_COURS_FRM_EXPERT_PAC";
        public static final String CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK = "CUEMATH_CODING_BOOK_NOW_FROM_EXPERT_PACK";

        public static final String CUEMATH_BANNER_CLICKED_FROM_LEARNING = "CUEMATH_BANNER_CLICKED_FROM_LEARNING";
        public static final String CUEMATH_CLICKED_TUCO_REGISTRATION = "CUEMATH_CLICKED_TUCO_REGISTRATION";
        /**
         * Like the pack tags above, this one is abbreviated to exactly 40 characters.
         */
        public static final String CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND = "CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND";
        public static final String CUEMATH_CLICKED_FROM_HOME_BANNER = "CUEMATH_CLICKED_FROM_HOME_BANNER";
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA = "CLICKED_UPLOAD_RECEIPT_SHOPING_CAMERA";
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY = "CLICKED_UPLOAD_RECEIPT_SHOPING_GALLERY";
        public static final String CLICKED_UPLOAD_RECEIPT_SHOPING_DOC = "CLICKED_UPLOAD_RECEIPT_SHOPING_DOC";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA = "CLICKED_UPLOAD_RECEIPT_LEARNING_CAMERA";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY = "CLICKED_UPLOAD_RECEIPT_LEARNING_GALLERY";
        public static final String CLICKED_UPLOAD_RECEIPT_LEARNING_DOC = "CLICKED_UPLOAD_RECEIPT_LEARNING_DOC";
        public static final String CLICKED_SELECT_DATE = "CLICKED_SELECT_DATE";
        public static final String CLICKED_SELECT_TIME = "CLICKED_SELECT_TIME";
        public static final String CLICKED_SELECT_TITTLE = "CLICKED_SELECT_TITTLE";
        public static final String ADD_REMINDER = "ADD_REMINDER";
        public static final String CLICKED_NOTIFY_OTHERS = "CLICKED_NOTIFY_OTHERS";
        /**
         * At 50 characters, this is longer than the 40-character entries elsewhere in this list,
         * so no single length cap applies to every constant here.
         */
        public static final String CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME= "CLICK_ON_PUSH_NOTIFICATION_FOR_VACCINATION_AT_HOME";
        public static final String CLICKED_CREATED_REMINDER_FOR_DETAILS= "CLICKED_CREATED_REMINDER_FOR_DETAILS";

        public static final String CLICKED_OTP = "CLICKED_OTP";
        public static final String CLICKED_RESEND_OTP = "CLICKED_RESEND_OTP";
        public static final String CLICKED_ON_ALREADY_SIGNED_UP = "CLICKED_ON_ALREADY_SIGNED_UP";
        public static final String CLICKED_MOBILE_NUMBER = "CLICKED_MOBILE_NUMBER";
        /**
         * The value keeps OFER with a single F, so a search for OFFER will not find it.
         */
        public static final String CLICKED_CATEGORY_FROM_OFER_FOR_YOU = "CLICKED_CATEGORY_FROM_OFER_FOR_YOU";
        public static final String CLICKED_FEATURED_BRANDS = "CLICKED_FEATURED_BRANDS";
        public static final String CLICKED_MOBILE_ON_LOGOUT = "CLICKED_MOBILE_ON_LOGOUT";
        public static final String CLICKED_GMAIL_ON_LOGOUT = "CLICKED_GMAIL_ON_LOGOUT";
        public static final String CLICKED_LOGOUT = "CLICKED_LOGOUT";
        public static final String CLICKED_MOBILE_ON_REDEEM = "CLICKED_MOBILE_ON_REDEEM";
        public static final String CLICKED_EMAIL_ON_REDEEM = "CLICKED_EMAIL_ON_REDEEM";
    }
}
