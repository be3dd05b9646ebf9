package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.activity.quiz.model.QuizAnswerModelServer;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.localmodel.DiaperSelection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user session, kept in the SharedPreferences file "user" as one Gson JSON string.
 * <p>
 * There is one instance per application: {@link #getInstance(Context)} loads it from the
 * preferences the first time and then hands out the same object, so a field assigned directly
 * (for example {@code jUser.firstName = ...}) is seen by every screen at once and reaches storage
 * on the next {@link #save(Context)}.
 * <p>
 * profileStatus: -1 = fresh install (nothing chosen yet), 0 = no child yet (also set on logout),
 * 1 = signed up without a child, 2/3 = logged in with a child, 5 = e-mail verification pending,
 * 6 = local child only, 7 = guest ("Experience app now").
 */
public class JUser {

    /** Name of the SharedPreferences file that holds the session. */
    public static final String PREFS_NAME = "user";
    /** Key of the session JSON inside {@link #PREFS_NAME}. */
    private static final String KEY_SESSION = "session";

    /**
     * Gson uses the field names as JSON keys. Renaming or retyping a field therefore drops its
     * stored value on the next load. Static and transient fields are never written.
     */
    private static final Gson GSON = new Gson();

    /**
     * Shared by every caller, and guarded by the JUser.class lock that both getInstance and save
     * take.
     */
    private static JUser instance;
    /** Application the cached instance was loaded for; another application reloads it. */
    private static Context instanceApp;

    // ---- fields the screens assign directly ----

    public String firstName;
    public String lastName;
    public String userId;
    /** The server's unique token; the Authorization header is built from it. */
    public String userToken;
    public String email;
    /** The user's phone number; read back through {@link #getMobileNumber()}. */
    public String phone;
    public String picPath;
    public String chatStatus;
    public String jabberId;
    /**
     * -1 is the fresh-install state. Gson keeps it when the stored JSON lacks the key, because it
     * builds the object through the no-argument constructor.
     */
    public int profileStatus = -1;
    public boolean isFirstTime;
    /** Last raw reply a presenter handled; scratch value, not stored. */
    public transient String strServerResponse;

    /** Product-filter colours picked, by grid position: position to colour id. */
    public HashMap<Integer, Integer> colorIdsMap = new HashMap<>();
    /** Tips of the day already shown, keyed by "date childId". */
    public HashMap<String, Boolean> hashMapTipOfTheDay = new HashMap<>();
    /** Vaccination cards the user asked to be reminded about later, keyed by date. */
    public HashMap<String, Boolean> hashMapVaccRemindMeLater = new HashMap<>();

    // ---- fields behind getters and setters ----

    private String countryCode;
    private boolean online;
    private String loginThrough;
    private String uuid;
    private String fireBaseUId;
    /**
     * Kept as a string, unlike the int counters below.
     */
    private String favoritesCount = "0";
    private int childCount;
    private int cartCount;
    private int draftCount;

    private String deepLinkId;
    private String deepLinkScreen;

    private String cloudUrl;
    private String s3BucketName;
    private String s3BucketRegion;
    private String s3IdentityId;
    private String s3IdentityPoolId;
    private String s3Region;
    private String s3Token;

    private String selectedChildId;
    private String selectedChildName;
    private String selectedChildImage;
    private int selectedChildPosition;
    /** True when the selected child is a boy. */
    private boolean gender;

    private boolean forChildList;
    private boolean forRemoveDuplicate;
    private boolean experienceAppNow;
    private boolean network;
    private boolean fullScreen;
    private boolean viewMore;
    private boolean momentForAll;
    private boolean tipOfTheDay;
    private boolean diaperFirstTime;

    private int deviceWidth;
    private int deviceHeight;

    private float latitude;
    private float longitude;
    private String locationAPI;
    private String locationResult;
    private String cityList;
    private boolean locationPermitted;
    private boolean forLocationCheck;

    private String fkAffId;
    private String fkAffToken;

    private String heightWeightChildRecordsUpdate;
    private String heightWeightTipsUpdate;

    private String quizTitle;
    private String quizStatus;
    private String quizUserStatus;
    private String quizEndTime;
    private String termCondition;
    /**
     * These collections start empty, not null, on a fresh session and after clear.
     */
    private ArrayList<Integer> dataAnswerId = new ArrayList<>();
    private ArrayList<QuizAnswerModelServer> dataAnswerServer = new ArrayList<>();

    private String vaccinationDescription;
    private String vaccineTerm;
    private String vaccineTermAdult;

    private String faqEmail;
    private String shoppingLearning;
    /**
     * -1 means nothing is selected for these positions, since 0 is a real first position.
     */
    private int setCategorySelection = -1;
    private int videoSelectionPos = -1;
    private int documentListGridPosition;
    private int eCommColorFilter = -1;
    private int eCommDiscount = -1;

    private ArrayList<Integer> dicardId = new ArrayList<>();
    private ArrayList<String> facilitiesId = new ArrayList<>();
    private ArrayList<DiaperSelection> diaperSelection = new ArrayList<>();
    private ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList = new ArrayList<>();

    /**
     * Private, so sessions are only created by getInstance, load and clear; Gson still reaches it
     * reflectively.
     */
    private JUser() {
    }

    /**
     * The session of this application, loaded from the preferences on first use. A null context
     * gives the instance already loaded, or an unsaved fresh one.
     */
    public static synchronized JUser getInstance(Context context) {
        // Without a context nothing is loaded or cached. Before the first load, each call returns
        // a different empty object, and its changes are lost.
        if (context == null) {
            return instance != null ? instance : new JUser();
        }
        // Falls back to the given context when it has no application context yet.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This is an identity check. A different application object reloads from storage and
        // replaces the cached instance, dropping that instance's unsaved changes.
        if (instance == null || instanceApp != app) {
            instance = load(app);
            instanceApp = app;
        }
        return instance;
    }

    private static JUser load(Context app) {
        // MODE_PRIVATE makes the file readable only by this app.
        String json = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SESSION, null);
        JUser loaded = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // A stored "null" parses to null, and malformed JSON is logged; both end in a
                // fresh session below.
                loaded = GSON.fromJson(json, JUser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Never returns null, so getInstance always hands out a usable object.
        return loaded != null ? loaded : new JUser();
    }

    /** Writes the whole session back to the preferences. */
    public void save(Context context) {
        // A null context saves nothing, and does so silently.
        if (context == null) {
            return;
        }
        // Uses the same lock as getInstance, so a save never runs while the cached instance is
        // being replaced. apply() updates the in-memory preferences at once and writes the file in
        // the background.
        synchronized (JUser.class) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_SESSION, GSON.toJson(this))
                    .apply();
        }
    }

    /**
     * Logout: resets every session field of this instance to the fresh-install value, so screens
     * holding it see the cleared session. Storage changes on the next save.
     */
    public void clear(Context context) {
        // The field initializers of this object supply the reset values, for example profileStatus
        // -1, favoritesCount "0" and new empty lists.
        JUser fresh = new JUser();
        // getDeclaredFields covers private fields but not inherited ones. JUser extends only
        // Object, so this is every instance field.
        for (Field field : JUser.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // The statics hold the cache itself and must survive the reset.
            if (Modifier.isStatic(modifiers)) {
                continue;
            }
            try {
                // Needed for the private fields. Without it, set throws IllegalAccessException,
                // which is only logged, and that field is left unreset.
                field.setAccessible(true);
                // Collections are replaced, not emptied, so a caller still holding the old list or
                // map keeps its entries. The transient reply is reset too.
                field.set(this, field.get(fresh));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /** Logout: removes everything stored in the "user" preferences file. */
    public void clearAll(Context context) {
        if (context != null) {
            // Only storage is emptied. This object keeps its values, and a later save writes them
            // back.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * Value of the Authorization header: "Bearer " and the user token, or "" when nobody is
     * logged in.
     */
    public String getHeader() {
        // A null token and an empty one both count as logged out.
        return TextUtils.isEmpty(userToken) ? "" : "Bearer " + userToken;
    }

    /** The same Authorization value as {@link #getHeader()}. */
    public String getHeader1() {
        return getHeader();
    }

    /** Copies the account fields of a sign-up or profile reply in one call. */
    public void setUserDetail(String firstName, String lastName, String userId, String userToken,
                              String phone, String email, String picPath, int profileStatus) {
        // Overwrites all eight fields, nulls included, and does not save.
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.userToken = userToken;
        this.phone = phone;
        this.email = email;
        this.picPath = picPath;
        this.profileStatus = profileStatus;
    }

    /** First and last name joined by a space, leaving out a missing part. */
    public String getUserFullName() {
        // Each part is trimmed after the empty check: " Ann " and "Lee" give "Ann Lee", and a
        // missing first name gives just "Lee".
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            name.append(firstName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            // Checks the length built so far, so a blank first name such as "  " adds no stray
            // space.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getMobileNumber() {
        return phone;
    }

    public void setMobileNumber(String mobileNumber) {
        this.phone = mobileNumber;
    }

    /** Same value as {@link #setMobileNumber(String)}. */
    public void setMobile(String mobile) {
        this.phone = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    /** Same value as {@link #setProfileStatus(int)}. */
    public void setUserProfileStatus(int profileStatus) {
        this.profileStatus = profileStatus;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.isFirstTime = firstTime;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getLoginThrough() {
        return loginThrough;
    }

    /** How the user signed in: "Google", "Facebook" or "Email". */
    public void setLoginThrough(String loginThrough) {
        this.loginThrough = loginThrough;
    }

    /** The e-mail verification id the server gave at sign-up. */
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public void setFireBaseUId(String fireBaseUId) {
        this.fireBaseUId = fireBaseUId;
    }

    public String getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(String favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
    }

    public String getDeepLinkId() {
        return deepLinkId;
    }

    /** Id of a shared link opened before login, finished after onboarding. */
    public void setDeepLinkId(String deepLinkId) {
        this.deepLinkId = deepLinkId;
    }

    public String getDeepLinkScreen() {
        return deepLinkScreen;
    }

    /** Type of a shared link opened before login ("Invitation", "blog", ...). */
    public void setDeepLinkScreen(String deepLinkScreen) {
        this.deepLinkScreen = deepLinkScreen;
    }

    /** Base address that media keys are appended to. */
    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getS3BucketName() {
        return s3BucketName;
    }

    public void setS3BucketName(String s3BucketName) {
        this.s3BucketName = s3BucketName;
    }

    public String getS3BucketRegion() {
        return s3BucketRegion;
    }

    public void setS3BucketRegion(String s3BucketRegion) {
        this.s3BucketRegion = s3BucketRegion;
    }

    public String getS3IdentityId() {
        return s3IdentityId;
    }

    public void setS3IdentityId(String s3IdentityId) {
        this.s3IdentityId = s3IdentityId;
    }

    public String getS3IdentityPoolId() {
        return s3IdentityPoolId;
    }

    public void setS3IdentityPoolId(String s3IdentityPoolId) {
        this.s3IdentityPoolId = s3IdentityPoolId;
    }

    public void setS3Region(String s3Region) {
        this.s3Region = s3Region;
    }

    public String getS3Token() {
        return s3Token;
    }

    public void setS3Token(String s3Token) {
        this.s3Token = s3Token;
    }

    public void setSelectedChildId(String selectedChildId) {
        this.selectedChildId = selectedChildId;
    }

    public void setSelectedChildName(String selectedChildName) {
        this.selectedChildName = selectedChildName;
    }

    public void setSelectedChildImage(String selectedChildImage) {
        this.selectedChildImage = selectedChildImage;
    }

    public int getSelectedChildPosition() {
        return selectedChildPosition;
    }

    public void setSelectedChildPosition(int selectedChildPosition) {
        this.selectedChildPosition = selectedChildPosition;
    }

    /** True when the selected child is a boy. */
    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    /** Whether the child list has been fetched from the server into the local table. */
    public boolean isForChildList() {
        return forChildList;
    }

    public void setForChildList(boolean forChildList) {
        this.forChildList = forChildList;
    }

    /** Whether the local child table was wiped before the first fetch, so rows are not doubled. */
    public boolean isForRemoveDuplicate() {
        return forRemoveDuplicate;
    }

    public void setForRemoveDuplicate(boolean forRemoveDuplicate) {
        this.forRemoveDuplicate = forRemoveDuplicate;
    }

    public boolean isExperienceAppNow() {
        return experienceAppNow;
    }

    public void setExperienceAppNow(boolean experienceAppNow) {
        this.experienceAppNow = experienceAppNow;
    }

    /** True while the device has NO connection (set by NetworkReceiver). */
    public boolean isNetwork() {
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public void setViewMore(boolean viewMore) {
        this.viewMore = viewMore;
    }

    /** Whether the moment feed shows every child's moments rather than the selected child's. */
    public boolean isMomentForAll() {
        return momentForAll;
    }

    public void setMomentForAll(boolean momentForAll) {
        this.momentForAll = momentForAll;
    }

    public boolean isTipOfTheDay() {
        return tipOfTheDay;
    }

    public void setTipOfTheDay(boolean tipOfTheDay) {
        this.tipOfTheDay = tipOfTheDay;
    }

    /** True once the diaper tracker's first-time info has been shown. */
    public boolean isDiaperFirstTime() {
        return diaperFirstTime;
    }

    public void setDiaperFirstTime(boolean diaperFirstTime) {
        this.diaperFirstTime = diaperFirstTime;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(int deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setDeviceHeight(int deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public float getLatitude() {
        return latitude;
    }

    /** A null value stores 0. */
    public void setLatitude(Float latitude) {
        // The boxed parameter lets a missing reading be passed in, where unboxing null would
        // throw.
        this.latitude = latitude == null ? 0f : latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    /** A null value stores 0. */
    public void setLongitude(Float longitude) {
        this.longitude = longitude == null ? 0f : longitude;
    }

    /** Name of the home-feed city the user picked. */
    public String getLocationAPI() {
        return locationAPI;
    }

    public void setLocationAPI(String locationAPI) {
        this.locationAPI = locationAPI;
    }

    /** The cached "getCity" reply (JSON), stored by LocationWorkManager. */
    public String getLocationResult() {
        return locationResult;
    }

    public void setLocationResult(String locationResult) {
        this.locationResult = locationResult;
    }

    /** The cached "childcity" reply (JSON). */
    public String getCityList() {
        return cityList;
    }

    public void setCityList(String cityList) {
        this.cityList = cityList;
    }

    public void setLocationPermitted(boolean locationPermitted) {
        this.locationPermitted = locationPermitted;
    }

    /** Whether the user picked a home-feed city, which then wins over the first server city. */
    public boolean isForLocationCheck() {
        return forLocationCheck;
    }

    public void setForLocationCheck(boolean forLocationCheck) {
        this.forLocationCheck = forLocationCheck;
    }

    /** Flipkart affiliate id; no screen stores it, so it stays empty unless set in storage. */
    public String getFKAffId() {
        return fkAffId == null ? "" : fkAffId;
    }

    /** Flipkart affiliate token; no screen stores it, so it stays empty unless set in storage. */
    public String getFkAffToken() {
        return fkAffToken == null ? "" : fkAffToken;
    }

    /** Server time ("yyyy-MM-dd HH:mm:ss") of the height/weight records last synced. */
    public String getHeightWeightChildRecordsUpdate() {
        return heightWeightChildRecordsUpdate;
    }

    public void setHeightWeightChildRecordsUpdate(String heightWeightChildRecordsUpdate) {
        this.heightWeightChildRecordsUpdate = heightWeightChildRecordsUpdate;
    }

    /** Server time ("yyyy-MM-dd HH:mm:ss") of the growth tips last synced. */
    public String getHeightWeightTipsUpdate() {
        return heightWeightTipsUpdate;
    }

    public void setHeightWeightTipsUpdate(String heightWeightTipsUpdate) {
        this.heightWeightTipsUpdate = heightWeightTipsUpdate;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public void setQuizStatus(String quizStatus) {
        this.quizStatus = quizStatus;
    }

    /** "notstarted", "playing" or "completed". */
    public String getQuizUserStatus() {
        return quizUserStatus;
    }

    public void setQuizUserStatus(String quizUserStatus) {
        this.quizUserStatus = quizUserStatus;
    }

    public void setQuizEndTime(String quizEndTime) {
        this.quizEndTime = quizEndTime;
    }

    public void setTermCondition(String termCondition) {
        this.termCondition = termCondition;
    }

    /** Ids of the quiz options already chosen in the running quiz. */
    public ArrayList<Integer> getDataAnswerId() {
        // Returns the live list. Edits change the session directly and are stored on the next
        // save.
        return dataAnswerId;
    }

    /** Question and option pairs of the running quiz, sent on submit. */
    public ArrayList<QuizAnswerModelServer> getDataAnswerServer() {
        // Also live. clear swaps in a new empty list, so a reference taken earlier goes stale.
        return dataAnswerServer;
    }

    /** Text shown on the vaccination detail view; handed over through the session. */
    public String getVaccinationDescription() {
        return vaccinationDescription;
    }

    public void setVaccinationDescription(String vaccinationDescription) {
        this.vaccinationDescription = vaccinationDescription;
    }

    /** The cached vaccination terms (child section). */
    public String getVaccineTerm() {
        return vaccineTerm;
    }

    public void setVaccineTerm(String vaccineTerm) {
        this.vaccineTerm = vaccineTerm;
    }

    /** The cached vaccination terms (adult section). */
    public String getVaccineTermAdult() {
        return vaccineTermAdult;
    }

    public void setVaccineTermAdult(String vaccineTermAdult) {
        this.vaccineTermAdult = vaccineTermAdult;
    }

    public String getFaqEmail() {
        return faqEmail;
    }

    public void setFaqEmail(String faqEmail) {
        this.faqEmail = faqEmail;
    }

    /** What a guest tried to open before signing up: "learning", "shopping" or "shopping_home". */
    public String getShoppingLearning() {
        return shoppingLearning;
    }

    public void setShoppingLearning(String shoppingLearning) {
        this.shoppingLearning = shoppingLearning;
    }

    /** Selected shopping category position; -1 when none is stored yet. */
    public int getSetCategorySelection() {
        return setCategorySelection;
    }

    public void setSetCategorySelection(int setCategorySelection) {
        this.setCategorySelection = setCategorySelection;
    }

    /** Selected video-language position; -1 for none. */
    public int getVideoSelectionPos() {
        return videoSelectionPos;
    }

    public void setVideoSelectionPos(int videoSelectionPos) {
        this.videoSelectionPos = videoSelectionPos;
    }

    /** Document locker layout: 0 = list, 1 = grid. */
    public int getDocumentListGridPosition() {
        return documentListGridPosition;
    }

    public void setDocumentListGridPosition(int documentListGridPosition) {
        this.documentListGridPosition = documentListGridPosition;
    }

    public void seteCommColorFilter(int eCommColorFilter) {
        this.eCommColorFilter = eCommColorFilter;
    }

    /** Selected discount-filter position; -1 for none. */
    public int geteCommDiscount() {
        return eCommDiscount;
    }

    public void seteCommDiscount(int eCommDiscount) {
        this.eCommDiscount = eCommDiscount;
    }

    /** Ids of the home reminders the user discarded. */
    public ArrayList<Integer> getDicardId() {
        return dicardId;
    }

    public void setDicardId(ArrayList<Integer> dicardId) {
        // Keeps the caller's list object, not a copy. Gson omits null fields, so a null list saved
        // and reloaded comes back as an empty one.
        this.dicardId = dicardId;
    }

    /** Selected school-facility filter ids. */
    public ArrayList<String> getFacilitiesId() {
        return facilitiesId;
    }

    public void setFacilitiesId(ArrayList<String> facilitiesId) {
        this.facilitiesId = facilitiesId;
    }

    /** Diaper brand and size last chosen, one entry per child. */
    public ArrayList<DiaperSelection> getDiaperSelection() {
        // A live list with no setter: callers add and remove entries on it directly.
        return diaperSelection;
    }

    public ArrayList<DisplayVideoBlogExpertSuggestion> getDisplayVideoBlogExpertSuggestionArrayList() {
        return displayVideoBlogExpertSuggestionArrayList;
    }

    public void setDisplayVideoBlogExpertSuggestionArrayList(ArrayList<DisplayVideoBlogExpertSuggestion> displayVideoBlogExpertSuggestionArrayList) {
        // Stores the given list itself, so later changes by the caller show in the session.
        this.displayVideoBlogExpertSuggestionArrayList = displayVideoBlogExpertSuggestionArrayList;
    }
}
