/*
 * Shared constants for the app's local database: its name and version, media upload status codes,
 * and table and column names. They cover the media upload queue, cached home, moment and quiz
 * data, height and weight records, video, blog and banner data, tips, and the height, weight, head
 * and mid-arm validation tables.
 */
package com.teltero.pinknblue.database;

public interface DataBaseConstant {
    //Database details
    String DATABASE_NAME = "pinknblue_dp";
    int DATABASE_VERSION = 5;
    // Media upload status
    int UPLOAD_START = 0;
    int UPLOAD_DONE = 1;
    int UPLOAD_FAILED = 2;

    // table details
    String MEDIA_TABLE_NAME = "media_upload";
    String MEDIA_ID = "media_id";
    String MEDIA_TYPE = "media_type";
    String MEDIA_KEY = "media_key";
    String MEDIA_PATH = "media_path";
    String MEDIA_FAILED_REASON = "failed_reason";
    String MEDIA_UPLOAD_STATUS = "upload_status";

    String HOME_DATA_TABLE_NAME = "home_data";
    /**
     * MOMENT_ROW_DATA and ROW_DATA share the value row_data, and PAGE_INDEX and MOMENT_PAGE_INDEX
     * share page_index, so each pair names the same column.
     */
    String MOMENT_ROW_DATA = "row_data";
    String PAGE_INDEX = "page_index";
    //MY MOMENT TABLE
    String MY_MOMENT_DATA_TABLE_NAME = "my_moment_table";
    String All_MOMENT_DATA_TABLE_NAME = "all_moment_table";
    String ROW_DATA = "row_data";
    String MOMENT_PAGE_INDEX = "page_index";
    String MOMENT_TAB = "moment_tab";

    String QUIZ_DATA_TABLE_NAME = "quiz_data";
    String ROW_DATA_QUIZ = "row_data_quiz";

    // HEIGHT WEIGHT
    String HW_COLUMN_ID = "id";
    String HW_COLUMN_CHILD_ID = "child_id";
    String HW_COLUMN_USER_ID = "user_id";
    String HW_COLUMN_DATE_STR = "record_date_str";
    String HW_COLUMN_DATE_LONG = "record_date_long";

    String HW_COLUMN_HEIGHT = "height";
    String HW_COLUMN_HEIGHT_MEDIAN = "height_median";
    String HW_COLUMN_HEIGHT_RANGE = "height_range";
    String HW_COLUMN_WEIGHT = "weight";
    String HW_COLUMN_WEIGHT_MEDIAN = "weight_median";
    String HW_COLUMN_WEIGHT_RANGE = "weight_range";
    String HW_COLUMN_HEAD_CIRCUMFERENCE = "head_circumference";
    String HW_COLUMN_HEAD_MEDIAN = "head_median";
    String HW_COLUMN_HEAD_RANGE = "head_range";
    String HW_COLUMN_MID_ARM_CIRCUMFERENCE = "mid_arm_circumference";
    String HW_COLUMN_MID_ARM_MEDIAN = "mid_arm_median";
    String HW_COLUMN_MID_ARM_RANGE = "mid_arm_range";

    String HW_COLUMN_CHILD_AGE_IN_YEAR = "child_age_in_year";
    String HW_COLUMN_CHILD_AGE_IN_MONTH = "child_age_in_month";

    String HW_COLUMN_OFFLINE_SYNC = "offline_sync";
    String HW_COLUMN_CREATED_AT = "created_at";
    String HW_COLUMN_UPDATED_AT = "updated_at";

    // Video / blog / banner table
    String HW_VIDEO_BLOG_BANNER_TABLE_NAME = "h_w_video_blog_banner_table";
    /**
     * Same value as HW_COLUMN_CHILD_ID, so both constants name a child_id column.
     */
    String HW_VIDEO_BLOG_BANNER_COLUMN_CHILD_ID = "child_id";
    String HW_VIDEO_BLOG_BANNER_COLUMN_DATA = "data";

    String MONTH = "month";

    // Tips table
    String TIPS_VALIDATION_INFO_TABLE_NAME = "tips_validation_info_table";
    /**
     * TIPS_ID has the same value as HW_COLUMN_ID, and TIPS_GENDER_ID the same as GENDER_ID;
     * age_from and age_to bound the age range a tip applies to.
     */
    String TIPS_ID = "id";
    String TIPS_TYPE = "type";
    String TIPS_HEALTH_TYPE = "health_type";
    String TIPS_GENDER_ID = "gender_id";
    String TIPS_AGE_FROM = "age_from";
    String TIPS_AGE_TO = "age_to";
    String TIPS_ARRAY = "tips_array";


    //HEIGHT
    String HEIGHT_VALIDATION_INFO_TABLE_NAME = "height_validation_info_table";
    String HEIGHT_ID_INTEGER = "height_id";
    /**
     * Each validation table has an id, a median and a set of boundary columns; medians here share
     * their values with the HW_COLUMN median constants, for example height_median.
     */
    String HEIGHT_MEDIAN = "height_median";
    String HEIGHT_TALL_MAX = "height_tall_max";
    String HEIGHT_TALL_MIN = "height_tall_min";
    String HEIGHT_AVERAGE_MIN = "height_average_min";
    String HEIGHT_SHORT_MIN = "height_short_min";
    String GENDER_ID = "gender_id";


    // WEIGHT
    String WEIGHT_VALIDATION_INFO_TABLE_NAME = "weight_validation_info_table";
    String WEIGHT_ID_INTEGER = "weight_id";
    String WEIGHT_MEDIAN = "weight_median";
    /**
     * Weight has five boundary columns, one more than height, head and mid-arm, which have four
     * each.
     */
    String WEIGHT_OBESITY_MAX = "weight_obesity_max";
    String WEIGHT_OBESITY_MIN = "weight_obesity_min";
    String WEIGHT_OVERWEIGHT_MIN = "weight_overweight_min";
    String WEIGHT_NORMAL_MIN = "weight_normal_min";
    String WEIGHT_UNDERWEIGHT_MIN = "weight_underweight_min";

    // HEAD CIRCUMFERENCE
    String HEAD_CIRCUMFERENCE_VALIDATION_INFO_TABLE_NAME = "head_circumference_validation_info_table";
    String HEAD_ID_INTEGER = "head_id";
    String HEAD_MEDIAN = "head_median";
    String HEAD_LARGE_MAX = "head_large_max";
    String HEAD_LARGE_MIN = "head_large_min";
    String HEAD_AVERAGE_MIN = "head_average_min";
    String HEAD_SMALL_MIN = "head_small_min";

    // MID ARM CIRCUMFERENCE
    String MID_ARM_CIRCUMFERENCE_VALIDATION_INFO_TABLE_NAME = "mid_arm_circumference_validation_info_table";
    String MID_ARM_ID_INTEGER = "mid_arm_id";
    String MID_ARM_MEDIAN = "mid_arm_median";
    String MID_ARM_THICK_MAX = "mid_arm_thick_max";
    String MID_ARM_THICK_MIN = "mid_arm_thick_min";
    String MID_ARM_AVERAGE_MIN = "mid_arm_average_min";
    String MID_ARM_THIN_MIN = "mid_arm_thin_min";
}
