package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Filter choices of the hospital and school lists, kept in the SharedPreferences file
 * "user_filters" as one Gson JSON string, with one instance per application like {@link JUser}.
 * <p>
 * Each filter has a "Local" value (what is ticked on the filter screen, with its list index) and
 * an applied value (copied from the local one when the user presses Update). Ratings are digit
 * strings, "0" meaning no rating filter; the screens parse them with Integer.parseInt.
 */
public class JUserFilters {

    /** Name of the SharedPreferences file that holds the filters. */
    public static final String PREFS_NAME = "user_filters";
    /**
     * The whole object is stored under this one key. Gson names the JSON entries after the fields,
     * so renaming a field makes its earlier saved value load as that field's default.
     */
    private static final String KEY_FILTERS = "filters";

    private static final Gson GSON = new Gson();

    private static JUserFilters instance;
    /**
     * The application context the instance was loaded for. getInstance reloads from the
     * preferences when it gets a different one.
     */
    private static Context instanceApp;

    // Hospital filters
    private String rating = "0";
    private String setRatingLocal = "0";
    private String locationHName = "";
    private String locationHNameLocal = "";
    /**
     * Starts at -1, which is no list position. The school medium, board and rating indices start
     * at 0.
     */
    private int locationHNameIndex = -1;

    // School filters
    private String setHMedium = "";
    private String setHMediumLocal = "";
    private int setHMediumLocalIndex;
    private String setHBoard = "";
    private String setHBoardLocal = "";
    private int setHBoardLocalIndex;
    private String setHRating = "";
    private String setHRatingLocal = "0";
    private int setHRatingLocalIndex;
    private String locationName = "";
    private String locationNameLocal = "";
    private int locationNameIndex = -1;

    private JUserFilters() {
    }

    /** The filters of this application, loaded from the preferences on first use. */
    public static synchronized JUserFilters getInstance(Context context) {
        // Nothing can be read without a context. A default object is returned but not kept as the
        // instance.
        if (context == null) {
            return instance != null ? instance : new JUserFilters();
        }
        // The application context is held in a static field and compared. Holding an Activity here
        // would keep it alive after it closes.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceApp != app) {
            String json = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_FILTERS, null);
            JUserFilters loaded = null;
            // A missing, empty or malformed string gives all defaults. The stored string stays
            // until the next save overwrites it.
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Gson builds the object through the private constructor, so fields absent
                    // from the JSON keep their initial values.
                    loaded = GSON.fromJson(json, JUserFilters.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            instance = loaded != null ? loaded : new JUserFilters();
            instanceApp = app;
        }
        return instance;
    }

    /** Writes the filters back to the preferences. */
    public void save(Context context) {
        if (context == null) {
            return;
        }
        // Holds the same lock as getInstance, so a save and a reload never interleave. apply()
        // updates the preferences in memory at once and writes the file later.
        synchronized (JUserFilters.class) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_FILTERS, GSON.toJson(this))
                    .apply();
        }
    }

    /** Applied minimum hospital rating ("0" for none). */
    public String getRating() {
        return rating;
    }

    /**
     * Values are stored as given. Gson leaves null fields out of the JSON, so a null saved here
     * comes back as the initial value on the next load.
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSetRatingLocal() {
        return setRatingLocal;
    }

    public void setSetRatingLocal(String setRatingLocal) {
        this.setRatingLocal = setRatingLocal;
    }

    /** Applied hospital city ("" for none). */
    public String getLocationHName() {
        return locationHName;
    }

    public void setLocationHName(String locationHName) {
        this.locationHName = locationHName;
    }

    public String getLocationHNameLocal() {
        return locationHNameLocal;
    }

    public void setLocationHNameLocal(String locationHNameLocal) {
        this.locationHNameLocal = locationHNameLocal;
    }

    public void setLocationHNameIndex(int locationHNameIndex) {
        this.locationHNameIndex = locationHNameIndex;
    }

    /** Applied school medium ("" for none). */
    public String getSetHMedium() {
        return setHMedium;
    }

    public void setSetHMedium(String setHMedium) {
        this.setHMedium = setHMedium;
    }

    public String getSetHMediumLocal() {
        return setHMediumLocal;
    }

    public void setSetHMediumLocal(String setHMediumLocal) {
        this.setHMediumLocal = setHMediumLocal;
    }

    public int getSetHMediumLocalIndex() {
        return setHMediumLocalIndex;
    }

    public void setSetHMediumLocalIndex(int setHMediumLocalIndex) {
        this.setHMediumLocalIndex = setHMediumLocalIndex;
    }

    /** Applied school board ("" for none). */
    public String getSetHBoard() {
        return setHBoard;
    }

    public void setSetHBoard(String setHBoard) {
        this.setHBoard = setHBoard;
    }

    public String getSetHBoardLocal() {
        return setHBoardLocal;
    }

    public void setSetHBoardLocal(String setHBoardLocal) {
        this.setHBoardLocal = setHBoardLocal;
    }

    public int getSetHBoardLocalIndex() {
        return setHBoardLocalIndex;
    }

    public void setSetHBoardLocalIndex(int setHBoardLocalIndex) {
        this.setHBoardLocalIndex = setHBoardLocalIndex;
    }

    /** Applied minimum school rating ("" or "0" for none). */
    public String getSetHRating() {
        return setHRating;
    }

    public void setSetHRating(String setHRating) {
        this.setHRating = setHRating;
    }

    public String getSetHRatingLocal() {
        return setHRatingLocal;
    }

    public void setSetHRatingLocal(String setHRatingLocal) {
        this.setHRatingLocal = setHRatingLocal;
    }

    public void setSetHRatingLocalIndex(int setHRatingLocalIndex) {
        this.setHRatingLocalIndex = setHRatingLocalIndex;
    }

    /** Applied school city ("" for none). */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationNameLocal() {
        return locationNameLocal;
    }

    public void setLocationNameLocal(String locationNameLocal) {
        this.locationNameLocal = locationNameLocal;
    }

    public void setLocationNameIndex(int locationNameIndex) {
        this.locationNameIndex = locationNameIndex;
    }
}
