/*
 * Keeps the app's local data in one SQLite database: queued media uploads with their upload
 * status, cached API responses stored by page index, a quiz payload, dated height and weight
 * records per child, per-month reference values for four body measurements by gender, tip lists as
 * JSON text, and a per-child text blob. Android creates or upgrades the file through
 * SQLiteOpenHelper; onCreate and onUpgrade both run the same CREATE TABLE IF NOT EXISTS
 * statements. Every public method takes the table name from its caller, so the columns a method
 * reads or writes must exist in the table passed. Insert methods open the writable database,
 * insert one row, close it and report the new row id. Query methods build SQL from their arguments
 * and turn cursor rows into strings, model objects or lists, with a fixed value when nothing
 * matches.
 */
package com.teltero.pinknblue.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightApiModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightDBModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeadCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeightDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationMidArmCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationWeightDataModel;
import com.teltero.pinknblue.amazonsthree.MediaModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each method gets the helper's cached connection from getReadableDatabase or getWritableDatabase,
 * and these reopen it when an earlier method has closed it. Nothing else is shared between calls,
 * and the methods can run in any order once the tables exist.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 5;
    // Database Name
    private static final String DATABASE_NAME = "pinknblue_dp";
    /**
     * record_date_long is the primary key, and child_id is not part of it, so the table holds at
     * most one row per date value across all children. A second insert with the same date fails,
     * and insertHeightWeightIntoDataBase then returns -1. Under SQLite's affinity rules LONG gives
     * NUMERIC affinity, so this key is an ordinary unique column and not the rowid. The
     * measurements are stored as TEXT, the medians as FLOAT, and offline_sync is the integer flag
     * that getOnlyOffLineDataTable filters on.
     */
    private static final String CREATE_TABLE_HEIGHT_WEIGH = "CREATE TABLE IF NOT EXISTS height_weight_table(record_date_long LONG PRIMARY KEY,record_date_str TEXT,id LONG,child_id LONG,user_id LONG,weight TEXT,height TEXT,head_circumference TEXT,mid_arm_circumference TEXT,created_at TEXT,updated_at TEXT,height_median FLOAT,height_range TEXT,weight_median FLOAT,weight_range TEXT,head_median FLOAT,head_range TEXT,mid_arm_median FLOAT,mid_arm_range TEXT,child_age_in_month INTEGER,child_age_in_year INTEGER,offline_sync INTEGER);";

    /**
     * child_id is the primary key, so each child has at most one row, and data is returned
     * unchanged by getVideoBlogBannerRecordByChildIdTable.
     */
    private static final String CREATE_TABLE_HEIGHT_WEIGHT_VIDEO_BLOG_BANNNER = "CREATE TABLE IF NOT EXISTS h_w_video_blog_banner_table(child_id LONG PRIMARY KEY,data TEXT);";

    /**
     * The key is AUTOINCREMENT and nothing on month or gender_id is unique, so inserting the same
     * month and gender twice adds a second row. The by-month getter then returns whichever
     * matching row the cursor visits last.
     */
    private static final String CREATE_TABLE_HEIGHT_VALIDATION_INFO = "CREATE TABLE IF NOT EXISTS height_validation_info_table(height_id INTEGER PRIMARY KEY AUTOINCREMENT,month INTEGER,height_short_min FLOAT,height_average_min FLOAT,height_tall_min FLOAT,height_tall_max FLOAT,height_median FLOAT,gender_id INTEGER);";

    /**
     * The weight reference table has the same layout as the height table, with five boundary
     * columns instead of four and a weight_median column.
     */
    private static final String CREATE_TABLE_WEIGHT_VALIDATION_INFO = "CREATE TABLE IF NOT EXISTS weight_validation_info_table(weight_id INTEGER PRIMARY KEY AUTOINCREMENT,month INTEGER,weight_underweight_min FLOAT,weight_normal_min FLOAT,weight_overweight_min FLOAT,weight_obesity_min FLOAT,weight_obesity_max FLOAT,weight_median FLOAT,gender_id INTEGER);";

    /**
     * The head circumference reference table follows the same pattern: one row per insert, looked
     * up by month and gender_id.
     */
    private static final String CREATE_TABLE_HEAD_CIRCUMFERENCE_VALIDATION_INFO = "CREATE TABLE IF NOT EXISTS head_circumference_validation_info_table(head_id INTEGER PRIMARY KEY AUTOINCREMENT,month INTEGER,head_small_min FLOAT,head_average_min FLOAT,head_large_min FLOAT,head_large_max FLOAT,head_median FLOAT,gender_id INTEGER);";

    /**
     * The mid-arm reference table also follows this pattern; its getters copy these columns into
     * setters named ArmThinMin and so on.
     */
    private static final String CREATE_TABLE_MID_ARM_CIRCUMFERENCE_VALIDATION_INFO = "CREATE TABLE IF NOT EXISTS mid_arm_circumference_validation_info_table(mid_arm_id INTEGER PRIMARY KEY AUTOINCREMENT,month INTEGER,mid_arm_thin_min FLOAT,mid_arm_average_min FLOAT,mid_arm_thick_min FLOAT,mid_arm_thick_max FLOAT,mid_arm_median FLOAT,gender_id INTEGER);";

    /**
     * Here id is an INTEGER PRIMARY KEY supplied by the caller, so inserting an existing id fails
     * instead of replacing the row. tips_array holds a JSON array as text, which
     * getTipsListByMonthAndHealthType parses.
     */
    private static final String CREATE_TABLE_TIPS_VALIDATION_INFO = "CREATE TABLE IF NOT EXISTS tips_validation_info_table(id INTEGER PRIMARY KEY,gender_id INTEGER,age_from INTEGER,age_to INTEGER,health_type TEXT,tips_array TEXT);";

    // Creating table Media
    private String createMediaTable = "create table IF NOT EXISTS media_upload (media_id INTEGER PRIMARY KEY AUTOINCREMENT,media_key TEXT,media_path TEXT,media_type INTEGER,upload_status INTEGER,failed_reason TEXT)";

    // Creating table Home Page Row Data
    private String createRowDataTable = "create table IF NOT EXISTS home_data (home_id INTEGER PRIMARY KEY AUTOINCREMENT,page_index INTEGER,row_data TEXT)";

    // Creating table All Moment
    private String createAllMomentTable = "create table IF NOT EXISTS all_moment_table (moment_id INTEGER PRIMARY KEY AUTOINCREMENT,page_index INTEGER,row_data TEXT)";

    // Creating table My Moment
    private String createMyMomentTable = "create table IF NOT EXISTS my_moment_table (moment_id INTEGER PRIMARY KEY AUTOINCREMENT,page_index INTEGER,row_data TEXT)";

    // Creating table Home Page Quiz Row Data
    private String createRowDataTableQuiz = "create table IF NOT EXISTS quiz_data (quiz_id INTEGER PRIMARY KEY AUTOINCREMENT,row_data_quiz TEXT)";


    /**
     * The null argument selects the default cursor factory. No file is opened here; creation or
     * upgrade happens on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Android calls this only when the database file does not exist yet. The tables have no
     * foreign keys, so the order of these statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create new tables
        db.execSQL(createMediaTable);
        db.execSQL(createRowDataTable);
        db.execSQL(createRowDataTableQuiz);
        db.execSQL(createMyMomentTable);
        db.execSQL(createAllMomentTable);
        db.execSQL(CREATE_TABLE_HEIGHT_WEIGH);
        db.execSQL(CREATE_TABLE_HEIGHT_WEIGHT_VIDEO_BLOG_BANNNER);
        db.execSQL(CREATE_TABLE_HEIGHT_VALIDATION_INFO);
        db.execSQL(CREATE_TABLE_WEIGHT_VALIDATION_INFO);
        db.execSQL(CREATE_TABLE_HEAD_CIRCUMFERENCE_VALIDATION_INFO);
        db.execSQL(CREATE_TABLE_MID_ARM_CIRCUMFERENCE_VALIDATION_INFO);
        db.execSQL(CREATE_TABLE_TIPS_VALIDATION_INFO);
    }

    /**
     * Android calls this when the stored version is lower than DATABASE_VERSION; downgrades go to
     * onDowngrade instead. Because every statement uses IF NOT EXISTS, an upgrade only adds tables
     * that are missing and leaves the columns of existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Create tables again
        if(newVersion > oldVersion) {
            // These statements repeat onCreate's list, so a table added to onCreate reaches
            // existing installs only if it is also added here.
            db.execSQL(createMediaTable);
            db.execSQL(createRowDataTable);
            db.execSQL(createRowDataTableQuiz);
            db.execSQL(createMyMomentTable);
            db.execSQL(createAllMomentTable);
            // These statements also use IF NOT EXISTS, so an install that already has the table
            // keeps it and its rows.
            db.execSQL(CREATE_TABLE_HEIGHT_WEIGH);
            db.execSQL(CREATE_TABLE_HEIGHT_WEIGHT_VIDEO_BLOG_BANNNER);
            db.execSQL(CREATE_TABLE_HEIGHT_VALIDATION_INFO);
            db.execSQL(CREATE_TABLE_WEIGHT_VALIDATION_INFO);
            db.execSQL(CREATE_TABLE_HEAD_CIRCUMFERENCE_VALIDATION_INFO);
            db.execSQL(CREATE_TABLE_MID_ARM_CIRCUMFERENCE_VALIDATION_INFO);
            db.execSQL(CREATE_TABLE_TIPS_VALIDATION_INFO);
        }
    }

    // check given table is containing records
    public boolean ifTableContainsRow(String tableName) {
        try {

            SQLiteDatabase cloudDatabase = this.getReadableDatabase();
            // A null projection, selection and ordering make this query the same as SELECT * FROM
            // tableName.
            Cursor cursor = cloudDatabase.query(tableName, null, null, null, null, null, null);

            int count = 0;
            count = cursor.getCount();
            cursor.close();
            // The connection is closed before returning; the next method that calls get*Database
            // on this helper reopens it.
            cloudDatabase.close(); // Closing database connection
            if (count > 0)
                return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    // Update data into Database of record
    public void updateStatusInDataBase(String table_name,String  media_key, int status, String error_msg) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Making entry for Database of record
            ContentValues cv = new ContentValues();
            // status and error_msg overwrite the previous values; a null error_msg stores SQL NULL
            // in failed_reason.
            cv.put("upload_status", status);
            cv.put("failed_reason", error_msg);

            // Updating Row
            db.update(table_name, cv, "media_key = ?", new String[]{media_key});
            db.close(); // Closing database connection
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Storing Multiple Media Files in database
    public long insertMediaFileInDataBase(String tableName,MediaModel mediaModel) {
        // Stays 0 when an exception is thrown before insert returns. A failure that
        // SQLiteDatabase.insert handles itself returns -1, so callers can see either value on
        // failure.
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("media_key", mediaModel.fileKey);
            values.put("media_path", mediaModel.filePath);
            // Every new media row starts with the UPLOAD_START status whatever the model contains.
            values.put("upload_status", DataBaseConstant.UPLOAD_START);
            values.put("media_type", mediaModel.fileType);

            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }


    // Storing api response into database
    public long insertRowDataIntoDataBase(String tableName,int indexData, String responseData) {
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("page_index", indexData);
            values.put("row_data", responseData);

            // insert returns the new row id, or -1 when SQLite rejects the row.
            rowId = db.insert(tableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // get video blog banner data by child from database
    public String getVideoBlogBannerRecordByChildIdTable(String table_name,long child_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select * from " + table_name + " where child_id = " +child_id + ";";

        Cursor c = db.rawQuery(selectQuery, null);
        String getData ="";
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // The loop keeps the last value it reads; in the banner table child_id is the
                // primary key, so there is at most one.
                getData = c.getString(c.getColumnIndex("data"));
            }
        }

        return getData;
    }
    // Storing Height Weight into database
    public long insertHeightWeightIntoDataBase(String tableName,ContentValues values) {
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            rowId = db.insert(tableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    // check whether a height weight record exists for the given date
    public boolean getCheckHeightWeightAlreadyRecordInTable(String table_name,Long dateLong) {

        // If dateLong is null, the concatenation produces "= null", which matches no row in SQL,
        // so the method returns false without unboxing.
        String countQuery = " SELECT * FROM " + table_name
                +" WHERE record_date_long = " +dateLong;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        boolean containsRecord = false;
        if(cnt>0){
            while (cursor.moveToNext()) {
                long getData = cursor.getLong(cursor.getColumnIndex("record_date_long"));
                // Comparing the primitive long with the Long unboxes dateLong; the WHERE clause
                // has already made the values equal for every row returned.
                if(getData == dateLong){
                    containsRecord = true;
                }
            }
        }
        return containsRecord;
    }
    // getting single date wise data
    public ArrayList<HeightWeightDBModel> getHeightWeightSingleDateWiseData(String table_name,Long dateLong) {
        ArrayList<HeightWeightDBModel> listHw = new ArrayList<>();
        String countQuery = " SELECT * FROM " + table_name
                +" WHERE record_date_long = " +dateLong;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                HeightWeightDBModel hw = new HeightWeightDBModel();
                // The model's record date comes from the text column record_date_str; the numeric
                // key is used only for matching.
                hw.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date_str")));
                hw.setChildId(cursor.getLong(cursor.getColumnIndex("child_id")));
                hw.setHeight(cursor.getString(cursor.getColumnIndex("height")));
                hw.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                hw.setHeadCircumference(cursor.getString(cursor.getColumnIndex("head_circumference")));
                hw.setMidArmCircumference(cursor.getString(cursor.getColumnIndex("mid_arm_circumference")));
                hw.setOffLineSync(cursor.getInt(cursor.getColumnIndex("offline_sync")));
                hw.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
                hw.setUpdatedAt(cursor.getString(cursor.getColumnIndex("updated_at")));
                hw.setHeightMedian(cursor.getFloat(cursor.getColumnIndex("height_median")));
                hw.setHeightRange(cursor.getString(cursor.getColumnIndex("height_range")));
                hw.setWeightMedian(cursor.getFloat(cursor.getColumnIndex("weight_median")));
                hw.setWeightRange(cursor.getString(cursor.getColumnIndex("weight_range")));
                hw.setHeadMedian(cursor.getFloat(cursor.getColumnIndex("head_median")));
                hw.setHeadRange(cursor.getString(cursor.getColumnIndex("head_range")));
                hw.setMidArmMedian(cursor.getFloat(cursor.getColumnIndex("mid_arm_median")));
                hw.setMidArmRange(cursor.getString(cursor.getColumnIndex("mid_arm_range")));
                hw.setAgeInMonth(cursor.getInt(cursor.getColumnIndex("child_age_in_month")));
                hw.setAgeInYear(cursor.getInt(cursor.getColumnIndex("child_age_in_year")));
                listHw.add(hw);
            }
        }
        return listHw;
    }

    // getting height weight record
    public ArrayList<HeightWeightDBModel> getAllHeightWeightDataByChildIdFromDataBase(String table_name,long childId) {
        ArrayList<HeightWeightDBModel> listHw = new ArrayList<>();
        // The descending order relies on record_date_long increasing with the date, as a
        // millisecond timestamp does.
        String selectQuery = "select * from " + table_name + " where child_id = " +childId + " order by record_date_long DESC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                HeightWeightDBModel hw = new HeightWeightDBModel();
                hw.setRecordDate(cursor.getString(cursor.getColumnIndex("record_date_str")));
                hw.setChildId(cursor.getLong(cursor.getColumnIndex("child_id")));
                hw.setHeight(cursor.getString(cursor.getColumnIndex("height")));
                hw.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                hw.setHeadCircumference(cursor.getString(cursor.getColumnIndex("head_circumference")));
                hw.setMidArmCircumference(cursor.getString(cursor.getColumnIndex("mid_arm_circumference")));
                hw.setOffLineSync(cursor.getInt(cursor.getColumnIndex("offline_sync")));

                hw.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
                hw.setUpdatedAt(cursor.getString(cursor.getColumnIndex("updated_at")));
                hw.setHeightMedian(cursor.getFloat(cursor.getColumnIndex("height_median")));
                hw.setHeightRange(cursor.getString(cursor.getColumnIndex("height_range")));
                hw.setWeightMedian(cursor.getFloat(cursor.getColumnIndex("weight_median")));
                hw.setWeightRange(cursor.getString(cursor.getColumnIndex("weight_range")));
                hw.setHeadMedian(cursor.getFloat(cursor.getColumnIndex("head_median")));
                hw.setHeadRange(cursor.getString(cursor.getColumnIndex("head_range")));
                hw.setMidArmMedian(cursor.getFloat(cursor.getColumnIndex("mid_arm_median")));
                hw.setMidArmRange(cursor.getString(cursor.getColumnIndex("mid_arm_range")));
                hw.setAgeInMonth(cursor.getInt(cursor.getColumnIndex("child_age_in_month")));
                hw.setAgeInYear(cursor.getInt(cursor.getColumnIndex("child_age_in_year")));

                listHw.add(hw);
            }
        }

        return listHw;
    }



    // getting height weight record
    public ArrayList<HeightWeightApiModel> getAllHeightWeightDataByChildIdTable(String table_name,long childId) {
        ArrayList<HeightWeightApiModel> listHw = new ArrayList<>();
        String selectQuery = "select * from " + table_name + " where child_id = " +childId + " order by record_date_long DESC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                HeightWeightApiModel hw = new HeightWeightApiModel();
                hw.setRecord_date(cursor.getString(cursor.getColumnIndex("record_date_str")));
                hw.setChild_id(cursor.getLong(cursor.getColumnIndex("child_id")));
                hw.setHeight(cursor.getString(cursor.getColumnIndex("height")));
                hw.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                hw.setHead_circumference(cursor.getString(cursor.getColumnIndex("head_circumference")));
                hw.setMid_arm_circumference(cursor.getString(cursor.getColumnIndex("mid_arm_circumference")));
                hw.setOffLineSync(cursor.getInt(cursor.getColumnIndex("offline_sync")));
                listHw.add(hw);
            }
        }

        return listHw;
    }

    // getting only offline sync data
    public ArrayList<HeightWeightApiModel> getOnlyOffLineDataTable(String table_name,int offLineSync) {
        ArrayList<HeightWeightApiModel> listHw = new ArrayList<>();
        String countQuery = " SELECT * FROM " + table_name
                +" WHERE offline_sync = " +offLineSync;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        if(cursor.getCount() > 0){
            while (cursor.moveToNext()) {
                HeightWeightApiModel hw = new HeightWeightApiModel();
                hw.setRecord_date(cursor.getString(cursor.getColumnIndex("record_date_str")));
                hw.setChild_id(cursor.getLong(cursor.getColumnIndex("child_id")));
                hw.setHeight(cursor.getString(cursor.getColumnIndex("height")));
                hw.setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                hw.setHead_circumference(cursor.getString(cursor.getColumnIndex("head_circumference")));
                hw.setMid_arm_circumference(cursor.getString(cursor.getColumnIndex("mid_arm_circumference")));
                hw.setOffLineSync(cursor.getInt(cursor.getColumnIndex("offline_sync")));
                listHw.add(hw);
            }
        }
        return listHw;
    }
    // insert height validation info
    public long insertHeightValidationInfo(String tableName,int month, float height_short_min, float height_average_min, float height_tall_min,
                                            float height_tall_max, float median, int gender_id) {
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("month", month);
            values.put("height_short_min", height_short_min);
            values.put("height_average_min", height_average_min);
            values.put("height_tall_min", height_tall_min);
            values.put("height_tall_max", height_tall_max);
            values.put("height_median", median);
            values.put("gender_id", gender_id);
            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // getting height validation info by month
    public ValidationHeightDataModel getValidationHeightByMonthAndGender(String tableName,int month,int gender) {
        // Looks up the reference row for one month and gender. Returns null when none exists, so
        // callers must check before use.
        String selectQuery = "SELECT  * FROM " + tableName +" where month = " + month + " AND gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        ValidationHeightDataModel h =null;
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
               // A new model is created for each matching row, so when duplicates exist the last
               // row visited is the one returned.
               h = new ValidationHeightDataModel();
               h.setMonth(c.getInt(c.getColumnIndex("month")));
               h.setHeightShortMin(c.getFloat(c.getColumnIndex("height_short_min")));
               h.setHeightAverageMin(c.getFloat(c.getColumnIndex("height_average_min")));
               h.setHeightTallMin(c.getFloat(c.getColumnIndex("height_tall_min")));
               h.setHeightTallMax(c.getFloat(c.getColumnIndex("height_tall_max")));
               // gender_id is not copied into the model; the caller already knows it from the
               // argument.
               h.setMedian(c.getFloat(c.getColumnIndex("height_median")));
            }
        }
        return h;
    }

    // getting all height validation info by gender
    public ArrayList<ValidationHeightDataModel> getAllHeightDataByGender(String tableName,int gender) {
        ArrayList<ValidationHeightDataModel> listValidationHeight = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName +" where gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                ValidationHeightDataModel h = new ValidationHeightDataModel();
                h.setMonth(c.getInt(c.getColumnIndex("month")));
                h.setHeightShortMin(c.getFloat(c.getColumnIndex("height_short_min")));
                h.setHeightAverageMin(c.getFloat(c.getColumnIndex("height_average_min")));
                h.setHeightTallMin(c.getFloat(c.getColumnIndex("height_tall_min")));
                h.setHeightTallMax(c.getFloat(c.getColumnIndex("height_tall_max")));
                h.setMedian(c.getFloat(c.getColumnIndex("height_median")));
                listValidationHeight.add(h);
            }
        }
        return listValidationHeight;
    }

    // insert weight validation info
    public long insertWeightValidationInfo(String tableName,
                                           int month,
                                           float weight_underweight_min,
                                           float weight_normal_min,
                                           float weight_overweight_min,
                                           float weight_obesity_min,
                                           float weight_obesity_max,
                                           float median,
                                           int gender_id) {
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("month", month);
            values.put("weight_underweight_min", weight_underweight_min);
            values.put("weight_normal_min", weight_normal_min);
            values.put("weight_overweight_min", weight_overweight_min);
            values.put("weight_obesity_min", weight_obesity_min);
            values.put("weight_obesity_max", weight_obesity_max);
            values.put("weight_median", median);
            values.put("gender_id", gender_id);
            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // getting weight validation info by month
    public ValidationWeightDataModel getValidationWeightDataByMonthAndGender(String tableName,int month,int gender) {
        // Matches month and gender_id exactly; a month with no stored row gives null, not the
        // nearest month.
        String selectQuery = "SELECT  * FROM " + tableName +" where month = " + month + " AND gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        ValidationWeightDataModel w = null;
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                // As in the height lookup, each matching row replaces the previous model, so the
                // last one visited wins.
                w = new ValidationWeightDataModel();
                w.setMonth(c.getInt(c.getColumnIndex("month")));
                w.setWeightUnderweightMin(c.getFloat(c.getColumnIndex("weight_underweight_min")));
                w.setWeightNormalMin(c.getFloat(c.getColumnIndex("weight_normal_min")));
                w.setWeightOverweightMin(c.getFloat(c.getColumnIndex("weight_overweight_min")));
                w.setWeightObesityMin(c.getFloat(c.getColumnIndex("weight_obesity_min")));
                w.setWeightObesityMax(c.getFloat(c.getColumnIndex("weight_obesity_max")));
                w.setMedian(c.getFloat(c.getColumnIndex("weight_median")));
            }
        }
        return w;
    }
    // getting all weight validation info by gender
    public ArrayList<ValidationWeightDataModel> getAllWeightDataByGender(String tableName,int gender) {
        ArrayList<ValidationWeightDataModel> listValidationWeight = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName +" where gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                ValidationWeightDataModel w = new ValidationWeightDataModel();
                w.setMonth(c.getInt(c.getColumnIndex("month")));
                w.setWeightUnderweightMin(c.getFloat(c.getColumnIndex("weight_underweight_min")));
                w.setWeightNormalMin(c.getFloat(c.getColumnIndex("weight_normal_min")));
                w.setWeightOverweightMin(c.getFloat(c.getColumnIndex("weight_overweight_min")));
                w.setWeightObesityMin(c.getFloat(c.getColumnIndex("weight_obesity_min")));
                w.setWeightObesityMax(c.getFloat(c.getColumnIndex("weight_obesity_max")));
                w.setMedian(c.getFloat(c.getColumnIndex("weight_median")));
                listValidationWeight.add(w);
            }
        }
        return listValidationWeight;
    }
    // insert head validation info
    public long insertHeadCircumferenceValidationInfo(String tableName,
                                           int month,
                                           float head_small_min,
                                           float head_average_min,
                                           float head_large_min,
                                           float head_large_max,
                                           float median,
                                           int gender_id) {
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("month", month);
            values.put("head_small_min", head_small_min);
            values.put("head_average_min", head_average_min);
            values.put("head_large_min", head_large_min);
            values.put("head_large_max", head_large_max);
            values.put("head_median", median);
            values.put("gender_id", gender_id);
            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // getting head circumference validation info by month
    public ValidationHeadCircuferenceDataModel getValidationHeadCircumferenceDataByMonthAndGender(String tableName,int month,int gender) {
        // Same lookup rule as the other by-month getters: an exact match on month and gender_id,
        // null when absent, last row wins.
        String selectQuery = "SELECT  * FROM " + tableName +" where month = " + month + " AND gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        ValidationHeadCircuferenceDataModel hc = null;
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                hc= new ValidationHeadCircuferenceDataModel();
                // The month and median go into the setters named HeadMonth and HeadMedian in this
                // model.
                hc.setHeadMonth(c.getInt(c.getColumnIndex("month")));
                hc.setHeadSmallMin(c.getFloat(c.getColumnIndex("head_small_min")));
                hc.setHeadAverageMin(c.getFloat(c.getColumnIndex("head_average_min")));
                hc.setHeadLargeMin(c.getFloat(c.getColumnIndex("head_large_min")));
                hc.setHeadLargeMax(c.getFloat(c.getColumnIndex("head_large_max")));
                hc.setHeadMedian(c.getFloat(c.getColumnIndex("head_median")));
            }
        }
        return hc;
    }
    // getting all head circumference validation info by gender
    public ArrayList<ValidationHeadCircuferenceDataModel> getAllHeadCircuferenceDataByGender(String tableName,int gender) {
        ArrayList<ValidationHeadCircuferenceDataModel> listValidationHeadCircumference = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName +" where gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                ValidationHeadCircuferenceDataModel hc = new ValidationHeadCircuferenceDataModel();
                hc.setHeadMonth(c.getInt(c.getColumnIndex("month")));
                hc.setHeadSmallMin(c.getFloat(c.getColumnIndex("head_small_min")));
                hc.setHeadAverageMin(c.getFloat(c.getColumnIndex("head_average_min")));
                hc.setHeadLargeMin(c.getFloat(c.getColumnIndex("head_large_min")));
                hc.setHeadLargeMax(c.getFloat(c.getColumnIndex("head_large_max")));
                hc.setHeadMedian(c.getFloat(c.getColumnIndex("head_median")));
                listValidationHeadCircumference.add(hc);
            }
        }
        return listValidationHeadCircumference;
    }
    // insert mid arm validation info
    public long insertMidArmCircumferenceValidationInfo(String tableName,
                                                          int month,
                                                          float mid_arm_thin_min,
                                                          float mid_arm_average_min,
                                                          float mid_arm_thick_min,
                                                          float mid_arm_thick_max,
                                                          float median,
                                                          int gender_id) {
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("month", month);
            values.put("mid_arm_thin_min", mid_arm_thin_min);
            values.put("mid_arm_average_min", mid_arm_average_min);
            values.put("mid_arm_thick_min", mid_arm_thick_min);
            values.put("mid_arm_thick_max", mid_arm_thick_max);
            values.put("mid_arm_median", median);
            values.put("gender_id", gender_id);
            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // getting mid arm circumference validation info by month
    public ValidationMidArmCircuferenceDataModel getValidationMidArmCircumferenceDataByMonthAndGender(String tableName,int month,int gender) {
        // Returns null when no row has this month and gender_id; otherwise the last matching row
        // visited.
        String selectQuery = "SELECT  * FROM " + tableName +" where month = " + month + " AND gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        ValidationMidArmCircuferenceDataModel mc = null;
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                mc= new ValidationMidArmCircuferenceDataModel();
                mc.setMidArmMonth(c.getInt(c.getColumnIndex("month")));
                // The thin, average and thick columns map onto the model's ArmThinMin,
                // ArmAverageMin, ArmThickMin and ArmThickMax.
                mc.setArmThinMin(c.getFloat(c.getColumnIndex("mid_arm_thin_min")));
                mc.setArmAverageMin(c.getFloat(c.getColumnIndex("mid_arm_average_min")));
                mc.setArmThickMin(c.getFloat(c.getColumnIndex("mid_arm_thick_min")));
                mc.setArmThickMax(c.getFloat(c.getColumnIndex("mid_arm_thick_max")));
                mc.setMidArmMedian(c.getFloat(c.getColumnIndex("mid_arm_median")));
            }
        }
        return mc;
    }
    // getting all mid arm circumference validation info by gender
    public ArrayList<ValidationMidArmCircuferenceDataModel> getAllMidArmCircuferenceDataByGender(String tableName,int gender) {
        ArrayList<ValidationMidArmCircuferenceDataModel> listValidationMidArmCircumference = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName +" where gender_id = " +gender+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                ValidationMidArmCircuferenceDataModel mc = new ValidationMidArmCircuferenceDataModel();
                mc.setMidArmMonth(c.getInt(c.getColumnIndex("month")));
                mc.setArmThinMin(c.getFloat(c.getColumnIndex("mid_arm_thin_min")));
                mc.setArmAverageMin(c.getFloat(c.getColumnIndex("mid_arm_average_min")));
                mc.setArmThickMin(c.getFloat(c.getColumnIndex("mid_arm_thick_min")));
                mc.setArmThickMax(c.getFloat(c.getColumnIndex("mid_arm_thick_max")));
                mc.setMidArmMedian(c.getFloat(c.getColumnIndex("mid_arm_median")));
                listValidationMidArmCircumference.add(mc);
            }
        }
        return listValidationMidArmCircumference;
    }
    // insert Tips
    public long insertTipsValidationInfo(String tableName,int id,int gender, int age_from, int age_to,
                                         String health_type, String tips_array) {
        long  rowId=0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("gender_id", gender);
            values.put("age_from", age_from);
            values.put("age_to", age_to);
            values.put("health_type", health_type);
            values.put("tips_array", tips_array);
            rowId = db.insert(tableName, null, values);
            db.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // getting Tips Info by health type
    public ArrayList<String> getTipsListByMonthAndHealthType(String tableName,int gender, int age_from, int age_to, String health_type) {
        ArrayList<String> listTips = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + tableName
                             +" where age_from = " + age_from
                             + " AND gender_id = " +gender
                             + " AND age_to = " + age_to + " AND health_type = ?;";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null health_type into the text "null", so a null argument only
        // matches rows stored with that literal text.
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(health_type)});
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                String tips_array = c.getString(c.getColumnIndex("tips_array"));
                if(tips_array != null){
                    // The list is cleared for each row that has tips, so only the last such row
                    // visited fills the result. For example, a tips_array of ["Eat well","Sleep
                    // early"] gives a list with those two strings.
                    listTips.clear();
                    try {
                        // If the text is not a valid JSON array, the exception is printed and the
                        // list stays empty for that row; tips read before a failing element stay
                        // in the list.
                        JSONArray jArray = new JSONArray(tips_array);
                        for(int i=0;i<jArray.length();i++) {
                            // getString converts non-string elements such as numbers into their
                            // text form.
                            String tips = jArray.getString(i);
                            listTips.add(tips);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        }
        return listTips;
    }
    // Storing all moments api response into database
    public long insertAllMomentDataIntoDataBase(String tableName,int indexData, String responseData) {
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("page_index", indexData);
            values.put("row_data", responseData);

            rowId = db.insert(tableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    // Storing my moments api response into database
    public long insertMyMomentDataIntoDataBase(String tableName,int indexData, String responseData) {
        long rowId = 0;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("page_index", indexData);
            values.put("row_data", responseData);

            rowId = db.insert(tableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }
    // fetching moments from database
    public String getMomentDataFromTable(String tableName,int page_index) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " SELECT * FROM " + tableName + " WHERE page_index = " + page_index;
        String message = null;

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                message = c.getString(c.getColumnIndex("row_data"));

            }
        } else
            message = "No data found!";

        return message;
    }


    // Storing api response into database for quiz
    public long insertRowDataIntoDataBaseForQuiz(String tableName,String responseData) {

        long rowId = 0;
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("row_data_quiz", responseData);

            rowId = db.insert(tableName, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowId;
    }

    // to delete any row on given condition
    public boolean deleteTableRowWhere(String table_name, String key_ID, String key_value) {

        return this.getWritableDatabase().delete(table_name, key_ID + " = ?", new String[]{key_value}) > 0;

    }

    // to delete all rows from table
    public int deleteAllRowsOFTable(String table_name) {
        // A null WHERE clause removes every row but keeps the table and its schema.
        return this.getWritableDatabase().delete(table_name, null, null);
    }

    // to get current data from table
    public Cursor getDataFromTable(String table_name, String key, String value) {

        // Returns the open cursor to the caller, who must close it; rows are matched on the key
        // column equal to the bound value.
        return this.getReadableDatabase().query(table_name, null, key + " = ?", new String[]{value}, null, null, null);
    }
    // fetching home data from database
    public String getHomeDataFromTable(String tableName,int page_index) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " SELECT * FROM " + tableName + " WHERE page_index = " + page_index;
        String message = null;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                message = c.getString(c.getColumnIndex("row_data"));
            }
        } else
            message = "No data found!";
        return message;
    }

    // fetching Quiz question  from database
    public String getQuizDataFromTable(String tableName) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = " SELECT * FROM " + tableName ;
        String message = null;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                message = c.getString(c.getColumnIndex("row_data_quiz"));
            }
        } else
            message = "No data found!";
        return message;
    }
}
