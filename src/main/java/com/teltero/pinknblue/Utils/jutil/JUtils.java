/*
 * Static helpers for an Android app. They parse AWS region names, pick drawable ids, image names
 * and text colors by rotation or cycling, convert date and time strings between fixed patterns and
 * zones, clean up names and phone numbers, and map category labels and ids to drawables, remote
 * image paths or text. Most state is static and shared by the whole process: one seeded Random
 * drives every rotation picker, each cycling color getter keeps its own counter, and two
 * SimpleDateFormat fields are reused across calls. init must run before the bitmap cache field is
 * used. The helpers that parse dates catch parse failures and return null or 0 instead of
 * throwing.
 */
package com.teltero.pinknblue.Utils.jutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.inputmethod.InputMethodManager;

import com.amazonaws.regions.Regions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.AppUrls;
import com.teltero.pinknblue.activity.App;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JUtils {

    /**
     * Bitmap cache keyed by string and sized in kilobytes; it stays null until init runs.
     */
    private static LruCache<String, Bitmap> mMemoryCache;

    /**
     * Keeps the text before the first colon and passes it to the AWS SDK's Regions.fromName, so
     * "eu-west-1:abc" is looked up as "eu-west-1"; text with no colon passes through whole, and a
     * null value throws at split.
     */
    public static Regions getRegionsFromString(String value) {
        value = value.split(":")[0];
        return Regions.fromName(value);
    }

    /**
     * Null-tolerant form of the same prefix cut that returns the region name as text: null gives
     * "", and "ap-south-1:xyz" gives "ap-south-1".
     */
    public static String getRegionsFromStr(String value) {
        if (value != null) {
            value = value.split(":")[0];
            return value;
        } else {
            return "";
        }

    }

    /**
     * Maps the prefix before the first colon through a fixed table instead of the SDK lookup. Any
     * name missing from the switch, including an empty prefix, falls back to US_EAST_2 instead of
     * failing; a null value still throws at split.
     */
    public static Regions getRegions(String value) {
        value = value.split(":")[0];
        Regions regions;
        switch (value) {
            case "us-east-1":
                regions = Regions.US_EAST_1;
                break;
            case "us-east-2":
                regions = Regions.US_EAST_2;
                break;
            case "us-west-1":
                regions = Regions.US_WEST_1;
                break;
            case "us-west-2":
                regions = Regions.US_WEST_2;
                break;
            case "ap-south-1":
                regions = Regions.AP_SOUTH_1;
                break;
            case "ap-northeast-2":
                regions = Regions.AP_NORTHEAST_2;
                break;
            case "ap-southeast-1":
                regions = Regions.AP_SOUTHEAST_1;
                break;
            case "ap-southeast-2":
                regions = Regions.AP_SOUTHEAST_2;
                break;
            case "ap-northeast-1":
                regions = Regions.AP_NORTHEAST_1;
                break;
            case "ca-central-1":
                regions = Regions.CA_CENTRAL_1;
                break;
            case "cn-north-1":
                regions = Regions.CN_NORTH_1;
                break;
            case "eu-central-1":
                regions = Regions.EU_CENTRAL_1;
                break;
            case "eu-west-1":
                regions = Regions.EU_WEST_1;
                break;
            case "eu-west-2":
                regions = Regions.EU_WEST_2;
                break;
            case "eu-west-3":
                regions = Regions.EU_WEST_3;
                break;
            case "sa-east-1":
                regions = Regions.SA_EAST_1;
                break;
            default:
                regions = Regions.US_EAST_2;
        }
        return regions;
    }

    /**
     * Pool for the swap rotation in getRandomSchoolImage; together with currentSchool it always
     * holds the same three names, and only their positions change.
     */
    private static String[] arrSchool = {
            "school2.png", "school3.png"
    };

    private static String currentSchool = "school1.png";

    /**
     * A single generator shared by every getRandom* method below. The fixed seed makes the pick
     * order the same on each process start, and a call to any picker advances the sequence for all
     * of them.
     */
    private static Random random = new Random(2);

    /**
     * Swaps a random pool entry with the current value and returns the new current value, so a
     * result never repeats the one before it. Example: with pool {school2, school3}, current
     * school1 and nextInt returning 1, school3 becomes current and is returned, and the pool
     * becomes {school2, school1}. The bound 2 must equal the pool length.
     */
    public static String getRandomSchoolImage() {
        int index = random.nextInt(2);
        String tempSchool = arrSchool[index];
        arrSchool[index] = currentSchool;
        currentSchool = tempSchool;
        return currentSchool;
    }

    private static int[] arrSchoolApp = {
            R.drawable.school2, R.drawable.school3
    };

    private static int currentSchoolApp = R.drawable.school1;

    /**
     * The same swap rotation over drawable ids, with its own pool and current value; the bound 2
     * must stay equal to arrSchoolApp.length.
     */
    public static int getRandomSchoolImageApp() {
        int index = random.nextInt(2);
        int tempSchool = arrSchoolApp[index];
        arrSchoolApp[index] = currentSchoolApp;
        currentSchoolApp = tempSchool;
        return currentSchoolApp;
    }

    private static int[] arrDummyVideo = {
        R.drawable.ic_pregnancy, R.drawable.ic_babies_toddlers, R.drawable.ic_kids, R.drawable.ic_teen, R.drawable.ic_entertainment_fun, R.drawable.ic_nutrition_food, R.drawable.ic_education, R.drawable.ic_celebration_festival
    };

    private static int currentDummyVideo = R.drawable.ic_health;

    /**
     * Swap rotation over nine icons, eight in the pool plus the current one. The bound 8 must
     * match the pool length: a larger bound overruns the array, and a smaller one leaves the last
     * entries never picked.
     */
    public static int getRandomDummyImage() {
        int index = random.nextInt(8);
        int tempSchool = arrDummyVideo[index];
        arrDummyVideo[index] = currentDummyVideo;
        currentDummyVideo = tempSchool;
        return currentDummyVideo;
    }

    private static int[] arrBackgroundBG = {
        R.drawable.bg_second, R.drawable.bg_third, R.drawable.bg_fourth, R.drawable.bg_fifth, R.drawable.bg_sixth, R.drawable.bg_seven
    };

    private static int currentBackgroundBG = R.drawable.bg_first;

    /**
     * Swap rotation over seven backgrounds; the bound 6 equals arrBackgroundBG.length.
     */
    public static int getRandomBackgroundBG() {
        int index = random.nextInt(6);
        int tempSchool = arrBackgroundBG[index];
        arrBackgroundBG[index] = currentBackgroundBG;
        currentBackgroundBG = tempSchool;
        return currentBackgroundBG;
    }


    private static int[] arrBGForum = {
            R.drawable.bg_frame_first, R.drawable.bg_school, R.drawable.bg_forum};

    private static int currentBGForum = R.drawable.bg_hospital;

    /**
     * Swap rotation with bound 3 over four backgrounds. getRandomBG and getRandomBGHospital cover
     * the same four drawables with different pools and starting values, so each keeps its own
     * cycle while all three draw from the same Random.
     */
    public static int getRandomBGForum() {

        int index = random.nextInt(3);
        int tempSchool = arrBGForum[index];
        arrBGForum[index] = currentBGForum;
        currentBGForum = tempSchool;
        return currentBGForum;
    }

    /**
     * Ten frame drawables read by getColorSequenceSchool. The hospital, forum and blog arrays
     * below hold the same ten entries, rotated left by three, six and seven places.
     */
    public static int[] arrayColorSequenceSchool = {
            R.drawable.bg_frame_first,
            R.drawable.bg_frame_second,
            R.drawable.bg_frame_third,
            R.drawable.bg_frame_fourth,
            R.drawable.bf_frame_fifth,
            R.drawable.bg_frame_sixth,
            R.drawable.bg_frame_seventh,
            R.drawable.bg_frame_eight,
            R.drawable.bg_frame_nine,
            R.drawable.bg_frame_ten
    };
    /**
     * Cursor for the cycling branch of getColorSequenceSchool; each step wraps modulo the array
     * length, so it stays in 0..9.
     */
    static int i = 0;

    /**
     * An index of 0..9 returns that fixed entry. An index of 10 asks for the next entry in a cycle
     * shared by the whole process: the method returns the entry at the cursor and then advances
     * the cursor. Example: three calls with 10 from a fresh start return entries 0, 1 and 2, and
     * after entry 9 the cursor wraps to 0. Any other index throws ArrayIndexOutOfBoundsException.
     */
    public static int getColorSequenceSchool(int index){
        if (index == 10){
            int value = arrayColorSequenceSchool[i];
            i = (i + 1) % arrayColorSequenceSchool.length;
            return value;
        } else {
            return arrayColorSequenceSchool[index];
        }

    }

    /**
     * Hex color strings for school text, indexed the same way as the frame arrays.
     */
    public static String[] arrayTextColorSequenceSchool = {
            "#222677",
            "#205478",
            "#907312",
            "#32877D",
            "#8C5834",
            "#2F6861",
            "#376B48",
            "#565656",
            "#222747",
            "#164251"
    };

    /**
     * The same ten strings as the school text list, rotated left by six places.
     */
    public static String[] arrayTextColorSequenceForum = {
            "#376B48",
            "#565656",
            "#222747",
            "#164251",
            "#222677",
            "#205478",
            "#907312",
            "#32877D",
            "#8C5834",
            "#2F6861"
    };

    /**
     * All ten entries are the same string, so getTextColorSequenceBlog returns one color for every
     * valid index.
     */
    public static String[] arrayTextColorSequenceBlog = {
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478",
            "#205478"
    };
    static int ll = 0;

   /**
    * Same contract as getColorSequenceSchool, but it cycles with the counter ii declared below it
    * instead of i, so the text cycle and the frame cycle advance independently. Static
    * initialisers run before any method call, so the later declaration does not matter.
    */
   public static String getTextColorSequenceSchool(int index){
        if (index == 10){
            String value = arrayTextColorSequenceSchool[ii];
            ii = (ii + 1) % arrayTextColorSequenceSchool.length;
            return value;
        } else {
            return arrayTextColorSequenceSchool[index];
        }

    }
    /**
     * Cursor for the cycling branch of getTextColorSequenceSchool; the modulo keeps it in 0..9.
     */
    static int ii = 0;


    private static int[] arrBGSchool = {
        R.drawable.bg_school, R.drawable.bg_hospital, R.drawable.bg_forum
    };

    private static int currentBGSchool = R.drawable.bg_frame_first;

    /**
     * Swap rotation over the same four backgrounds as getRandomBGForum, starting from a different
     * current value.
     */
    public static int getRandomBG() {
        int index = random.nextInt(3);
        int tempSchool = arrBGSchool[index];
        arrBGSchool[index] = currentBGSchool;
        currentBGSchool = tempSchool;
        return currentBGSchool;
    }



    private static int[] arrBGHospital = {
            R.drawable.bg_school, R.drawable.bg_hospital, R.drawable.bg_frame_first
    };

    private static int currentBGHospital = R.drawable.bg_forum;

    /**
     * A third swap rotation over the same four backgrounds; the bound 3 equals the pool length.
     */
    public static int getRandomBGHospital() {
        int index = random.nextInt(3);
        int tempSchool = arrBGHospital[index];
        arrBGHospital[index] = currentBGHospital;
        currentBGHospital = tempSchool;
        return currentBGHospital;
    }

    public static int[] arrayColorSequenceHospital = {
            R.drawable.bg_frame_fourth,
            R.drawable.bf_frame_fifth,
            R.drawable.bg_frame_sixth,
            R.drawable.bg_frame_seventh,
            R.drawable.bg_frame_eight,
            R.drawable.bg_frame_nine,
            R.drawable.bg_frame_ten,
            R.drawable.bg_frame_first,
            R.drawable.bg_frame_second,
            R.drawable.bg_frame_third
    };

    /**
     * Same sentinel-10 cycling as the school getter, with its own cursor j, over an array that
     * starts at the school array's fourth entry.
     */
    public static int getColorSequenceHospital(int index){
        if (index == 10){
            int value = arrayColorSequenceHospital[j];
            j = (j + 1) % arrayColorSequenceHospital.length;
            return value;
        } else {
            return arrayColorSequenceHospital[index];
        }
    }
    /**
     * Cursor for the cycling branch of getColorSequenceHospital, in the range 0..9.
     */
    static int j = 0;

    public static int[] arrayColorSequenceForum = {
            R.drawable.bg_frame_seventh,
            R.drawable.bg_frame_eight,
            R.drawable.bg_frame_nine,
            R.drawable.bg_frame_ten,
            R.drawable.bg_frame_first,
            R.drawable.bg_frame_second,
            R.drawable.bg_frame_third,
            R.drawable.bg_frame_fourth,
            R.drawable.bf_frame_fifth,
            R.drawable.bg_frame_sixth
    };

    /**
     * Sentinel-10 cycling with cursor k over the forum order, which starts at the school array's
     * seventh entry.
     */
    public static int getColorSequenceForum(int index){
        if (index == 10){
            int value = arrayColorSequenceForum[k];
            k = (k + 1) % arrayColorSequenceForum.length;
            return value;
        } else {
            return arrayColorSequenceForum[index];
        }

    }
    /**
     * Cursor for the cycling branch of getColorSequenceForum, in the range 0..9.
     */
    static int k = 0;

    public static int[] arrayColorSequenceBlog = {
            R.drawable.bg_frame_eight,
            R.drawable.bg_frame_nine,
            R.drawable.bg_frame_ten,
            R.drawable.bg_frame_first,
            R.drawable.bg_frame_second,
            R.drawable.bg_frame_third,
            R.drawable.bg_frame_fourth,
            R.drawable.bf_frame_fifth,
            R.drawable.bg_frame_sixth,
            R.drawable.bg_frame_seventh
    };

    /**
     * Plain lookup with no cycling branch. Only 0..9 are valid, so an index of 10 throws
     * ArrayIndexOutOfBoundsException here, unlike in the other frame getters.
     */
    public static int getColorSequenceBlog(int index){
        return arrayColorSequenceBlog[index];
    }

    static int l = 0;


    /**
     * Sentinel-10 cycling over the hospital text colors with cursor jj. This array holds the same
     * ten strings as the school list in a different order, not a rotation of it.
     */
    public static String getTextColorSequenceHospital(int index){
        if (index == 10){
            String value = arrayTextColorSequenceHospital[jj];
            jj = (jj + 1) % arrayTextColorSequenceHospital.length;
            return value;
        } else {
            return arrayTextColorSequenceHospital[index];
        }
    }

    /**
     * Sentinel-10 cycling over the forum text colors with cursor kk.
     */
    public static String getTextColorSequenceForum(int index){
        if (index == 10){
            String value = arrayTextColorSequenceForum[kk];
            kk = (kk + 1) % arrayTextColorSequenceForum.length;
            return value;
        } else {
            return arrayTextColorSequenceForum[index];
        }
    }

    /**
     * Only 0..9 are valid; there is no cycling branch, so an index of 10 throws.
     */
    public static String getTextColorSequenceBlog(int index){
        return arrayTextColorSequenceBlog[index];
    }

    public static String[] arrayTextColorSequenceHospital = {
            "#164251",
            "#222747",
            "#8C5834",
            "#222677",
            "#205478",
            "#907312",
            "#32877D",
            "#2F6861",
            "#376B48",
            "#565656"
    };
    /**
     * Cursors for the cycling branches of getTextColorSequenceHospital and
     * getTextColorSequenceForum, each in the range 0..9.
     */
    static int jj = 0;
    static int kk = 0;


    private static String[] arrHospital = {
            "hospital1.png", "hospital2.png"
    };

    private static String currentHospital = "hospital3.png";

    /**
     * Swap rotation over three hospital image names. The pool starts with hospital1 and hospital2
     * while hospital3 is current, so the first call returns one of the first two.
     */
    public static String getRandomHospitalImage() {
        int index = random.nextInt(2);
        String tempHospital = arrHospital[index];
        arrHospital[index] = currentHospital;
        currentHospital = tempHospital;
        return currentHospital;
    }

    private static int[] arrHospitalApp = {
            R.drawable.hospital1, R.drawable.hospital2
    };

    private static int currentHospitalApp = R.drawable.hospital3;

    /**
     * Drawable version of getRandomHospitalImage with its own pool. It shares only the Random with
     * that method, so the two rotations can return different hospitals on the same turn.
     */
    public static int getRandomHospitalImageApp() {
        int index = random.nextInt(2);
        int tempHospital = arrHospitalApp[index];
        arrHospitalApp[index] = currentHospitalApp;
        currentHospitalApp = tempHospital;
        return currentHospitalApp;
    }


    /**
     * Builds a share text from the title, an optional time line, a blank line and the description.
     * Example: title T, description D and an empty time give "T\n\nD", and time 10:00 gives
     * "T\n10:00\n\nD". A null title or description is appended as the text null.
     */
    public static String getMomentSharingTemplate2(String title, String description, String timeInString) {
        StringBuilder builder = new StringBuilder();
        builder.append(title).append("\n");
        builder.append(TextUtils.isEmpty(timeInString) ? "" : timeInString + "\n");
        builder.append("\n");
        builder.append(description);
        return builder.toString();
    }

    /**
     * Creates the bitmap cache with one eighth of the VM heap limit, measured in kilobytes.
     * Example: a 256 MB limit is 262144 KB, so the cache holds 32768 KB of bitmaps, and sizeOf
     * also reports kilobytes so both use the same unit. Calling init again replaces the cache and
     * drops its contents.
     */
    public static void init() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Returns the size in units of 1024 × 1024 bytes as a fraction, so 3145728 bytes gives 3.0.
     * File.length returns 0 for a missing path, so a missing file reads as 0.0 instead of failing.
     */
    public static double getFileSize(String path) {
        File file = new File(path);
        long length = file.length();
        return length / 1024.0 / 1024.0;
    }

    /**
     * Takes the first character of the first and last space-separated words without changing case:
     * "Anna Maria Lee" gives "AL" and "Anna" gives "A". An empty name, or one starting with a
     * space, leaves names[0] empty, and substring then throws StringIndexOutOfBoundsException.
     */
    public static String getTwoUpperChar(String fullName) {
        String[] names = fullName.split(" ");
        return names.length >= 2 ? names[0].substring(0, 1) + names[names.length - 1].substring(0, 1) : names[0].substring(0, 1);
    }

    /**
     * Only a focused view has a window token to pass to the input method manager, so with nothing
     * focused the call does nothing.
     */
    public static void hideSoftKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Removes every non-digit, then keeps only the last ten digits when there are more, which
     * drops a leading country code: "+1 (555) 123-4567" gives 15551234567, cut to 5551234567.
     * Shorter results, including an empty one, are returned as they are.
     */
    public static String getContactNumberFromString(String text) {
        String numberFinal = text.replaceAll("[^0-9]", "").replace(" ", "");
        if (numberFinal.length() > 10) {
            numberFinal = numberFinal.substring(numberFinal.length() - 10);
        }
        return numberFinal;
    }

    /**
     * Shared month-day-year parser used by getPrevMillis; its pattern never changes.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

    /**
     * Parses the date as local midnight, then steps back the given days and minutes.
     * GregorianCalendar is lenient by default, so a day of month that falls to zero or below rolls
     * back into the previous month, and subtracting 30 minutes from midnight lands at 23:30 on the
     * day before. Any parse failure leaves the result at 0.
     */
    public static long getPrevMillis(String dateInString, int day, int mins) {
        long prevMillis = 0;
        try {

            Date date = sdf.parse(dateInString);
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(date.getTime());
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - mins);
            prevMillis = calendar.getTimeInMillis();
        } catch (Exception e) {
        }
        return prevMillis;
    }


    /**
     * Builds a file-scheme Uri from the path; the file does not have to exist.
     */
    public static Uri getUriFromPath(String path) {
        File file = new File(path);
        return Uri.fromFile(file);
    }

    /**
     * Drops the first character; an empty string throws StringIndexOutOfBoundsException and null
     * throws NullPointerException.
     */
    public static String removeFirstChar(String st) {
        return st.substring(1);
    }

    /**
     * Formatter shared by changeDateFormat. Each call rewrites its pattern, so the pattern left by
     * one call is still set when the next call starts.
     */
    private static SimpleDateFormat sdf1 = new SimpleDateFormat();

    /**
     * Formats the instant in the fixed India zone, whatever zone the device uses: an instant shown
     * as 04:30:00 in UTC prints as 10:00:00, five and a half hours ahead.
     */
    public static String dateConversionIST(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return sdf.format(date);
    }

    /**
     * Prefers the first argument, prefixed with MAIN_URL, and otherwise builds a picture URL from
     * the second. Empty values and the literal text "null" both count as absent, and null is
     * returned when neither argument is usable.
     */
    public static String getProfilePic(String realProfilePic, String realFacebookProfilePic) {
        if (!TextUtils.isEmpty(realProfilePic) && !TextUtils.equals(realProfilePic, "null")) {
            // If fron account profile pic is not null than it must be real profile pic so give priority to this.
            return AppUrls.MAIN_URL + realProfilePic;
        } else if (!TextUtils.isEmpty(realFacebookProfilePic) && !TextUtils.equals(realFacebookProfilePic, "null")) {
            // If realFacebookProfilePic is not null than this could b real profile pic as well as from facebook account.
            return getFacebookProfilePictureUrl(realFacebookProfilePic);
        }
        return null;
    }

    /**
     * Inserts the user id into a fixed picture URL template without encoding it.
     */
    public static String getFacebookProfilePictureUrl(String userID) {
        return "https://graph.facebook.com/" + userID + "/picture?type=large";
    }

    /**
     * Inserts the user id into a fixed profile-photo URL template without encoding it.
     */
    public static String getGooglePlushProfilePictureUrl(String userID) {
        return "https://plus.google.com/s2/photos/profile/" + userID + "?sz=50";
    }

    /**
     * Counts whole years from the birth date to now, minus one while this year's month and day are
     * still before the birth month and day. Example: birth month 5 day 20 and today month 5 day 10
     * give the year difference minus one, and a birthday falling today counts as reached. Returns
     * the number as text.
     */
    public static String getAge(Date birthDate) {
        Date currentDate = new Date();
        int diff = currentDate.getYear() - birthDate.getYear();
        if (currentDate.getMonth() < birthDate.getMonth() || (currentDate.getMonth() == birthDate.getMonth() && currentDate.getDate() < birthDate.getDate())) {
            diff = diff - 1;
        }
        return diff + "";
    }

    /**
     * Html.fromHtml turns the markup into styled text and toString keeps only its characters, so
     * tags are removed and entities are decoded.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Adds seconds to a timestamp given to the minute: input in yyyy-MM-dd HH:mm comes back with
     * :00 as the seconds. Both formatters use the device zone, so the clock time is unchanged;
     * unparseable input returns null.
     */
    public static String fullDateTime(String date) {
        String dateFormat = "yyyy-MM-dd HH:mm";
        String dateFormat1 = "yyyy-MM-dd HH:mm:ss";

        String date1 = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date dt = sdf.parse(date);


            SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1, Locale.getDefault());
            date1 = sdf1.format(dt);
        } catch (Exception e) {
        }

        return date1;

    }


    public static String fullDateTimeForDiaper(String date) {
        // Reads a 12-hour time with its AM/PM marker and writes it in 24-hour form, marker kept:
        // "05/03/2024 02:30 PM" gives "2024-03-05 14:30 PM".
        String dateFormat = "dd/MM/yyyy hh:mm a";
        String dateFormat1 = "yyyy-MM-dd HH:mm a";

        String date1 = null;
        try {
            // The AM/PM marker is read with the default locale, so the input must use that
            // locale's marker text; a parse failure returns null.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date dt = sdf.parse(date);


            SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1, Locale.getDefault());
            date1 = sdf1.format(dt);
        } catch (Exception e) {
        }

        return date1;

    }

    /**
     * Reads a dd/MM/yyyy date and writes the same three fields back as yyyy-MM-dd; unparseable
     * input returns null.
     */
    public static String fullDateForDiaper(String date) {
        String dateFormat = "dd/MM/yyyy";
        String dateFormat1 = "yyyy-MM-dd";

        String date1 = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date dt = sdf.parse(date);


            SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat1, Locale.getDefault());
            date1 = sdf1.format(dt);
        } catch (Exception e) {
        }

        return date1;

    }

    /**
     * Reads the text as device-local time, then switches the same formatter to UTC before
     * formatting, so only the output is shifted. On a device at UTC+5:30, 10:00:00 becomes
     * 04:30:00, and the day changes too when the shift crosses midnight. Returns null when parsing
     * fails.
     */
    public static String toUtc(String date) {
        String utc = null;
        try {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date2 = formatter.parse(date);
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            utc = formatter.format(date2);
        } catch (Exception e) {
        }
        return utc;
    }

    /**
     * Converts using the default yyyy-MM-dd HH:mm:ss output pattern.
     */
    public static String utcToIst(String date) {
        return utcToIst(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses in the device zone and formats in the device zone again, so only the layout changes
     * and never the clock time. The output formatter uses the default locale for month and day
     * names, and an invalid output pattern throws inside the try, which also gives null.
     */
    public static String changeDateTimeFormat(String date, String dateFormatOut) {
        String date1 = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date dt = sdf1.parse(date);
            sdf1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatOut);
            date1 = sdf.format(dt);
        } catch (Exception e) {
        }

        return date1;
    }

    /**
     * Parses the text as UTC, then formats it through a new formatter that uses the device's
     * default zone, so the result is in whatever zone the device is set to: on a UTC+5:30 device,
     * 04:30:00 becomes 10:00:00. Parse failures and invalid output patterns return null.
     */
    public static String utcToIst(String date, String dateFormatOut) {
        String date1 = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dt = sdf1.parse(date);
            sdf1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatOut);
            date1 = sdf.format(dt);
        } catch (Exception e) {
        }

        return date1;
    }

    /**
     * Date-only form of utcToIst: the date is read as UTC midnight and shown in the device zone,
     * so on a device west of UTC the output falls on the previous day, for example at 19:00 the
     * evening before at UTC-5.
     */
    public static String utcToIstCompleted(String date, String dateFormatOut) {
        String date1 = null;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dt = sdf1.parse(date);
            sdf1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatOut);
            date1 = sdf.format(dt);
        } catch (Exception e) {
        }

        return date1;
    }

    /**
     * Seconds since the epoch, taken modulo Integer.MAX_VALUE so the cast gives a non-negative
     * int; calls within the same second return the same value.
     */
    public static int getUniqueRandomValue() {
        Date d = new Date();
        return (int) (d.getTime() / 1000 % Integer.MAX_VALUE);
    }

    /**
     * Casting milliseconds since the epoch to int keeps only the low 32 bits, so the value can be
     * negative and repeats about every 49.7 days.
     */
    public static int getUniqueRandomValueForPush() {
        return (int) new Date().getTime();
    }

    /**
     * Sets the input pattern first because the shared formatter still holds the output pattern
     * from the previous call. Example: input dd/MM/yyyy and output yyyy-MM-dd reorder the fields.
     * A parse failure or an invalid output pattern returns null, but an invalid input pattern
     * throws, because that applyPattern call sits outside the try.
     */
    public static String changeDateFormat(String date, String dateFormatInput, String dateFormatOutput) {
        sdf1.applyPattern(dateFormatInput);
        try {
            Date date2 = sdf1.parse(date);
            sdf1.applyPattern(dateFormatOutput);
            return sdf1.format(date2);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device zone; on failure it prints the stack trace and
     * returns null.
     */
    public static Date getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAgeFromDOB(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar.set treats month as zero-based, so 0 means January; the hour and minute stay at
        // the current time from getInstance.
        dob.set(year, month, day);

        int curYear = today.get(Calendar.YEAR);
        int dobYear = dob.get(Calendar.YEAR);

        int age = curYear - dobYear;

        // if dob is month or day is behind today's month or day
        // reduce age by 1

        int curDay = today.get(Calendar.DAY_OF_YEAR);
        // Subtracting one when the birth day-of-year is later than today's day-of-year removes the
        // year whose birthday has not come yet.
        int dobDay = dob.get(Calendar.DAY_OF_YEAR);

        if (dobDay > curDay) // this year can't be counted!
            age--;

        return new Integer(age).toString();
    }

    /**
     * Returns the first space-separated word of the default child's name. Only a name made
     * entirely of spaces splits into zero parts and gives defValue; an empty name gives an empty
     * string, because splitting "" yields one empty part.
     */
    public static String getFirstName(String defValue) {
        String child = App.getDefaultChild().getChildName();
        String names[] = child.split(" ");
        return names.length > 0 ? names[0] : defValue;
    }

    public static boolean isEmail(String value) {
        return value.contains("@") && (value.contains(".com") || value.contains(".co.in") || value.contains(".in") || value.contains(".net"));
    }

    /**
     * Lowercases the whole string, then capitalises each letter that comes at the start or after
     * whitespace. Other non-letters such as digits, hyphens and apostrophes set the flag to false,
     * so "o'neil smith" gives "O'neil Smith" and "well-known" gives "Well-known".
     */
    public static String uppercaseFirstLetters(String str) {
        boolean prevWasWhiteSp = true;
        char[] chars = str.toLowerCase().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetter(chars[i])) {
                if (prevWasWhiteSp) {
                    chars[i] = Character.toUpperCase(chars[i]);
                }
                prevWasWhiteSp = false;
            } else {
                prevWasWhiteSp = Character.isWhitespace(chars[i]);
            }
        }
        return new String(chars);
    }


    public static boolean matchUrl(String value) {
        String url = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";
        Pattern p = Pattern.compile(url);
        Matcher m = p.matcher(value);
        return m.find();
    }

    /**
     * Matches the category label exactly and case-sensitively. Unknown labels get the dummy user
     * drawable, and a null label throws NullPointerException from the string switch.
     */
    public static int getCategoryImages(String getCategory) {
        int myImageCategory;

        switch (getCategory) {
            case "Health":
                myImageCategory =  R.drawable.icv_health;
                break;
            case "Education":
                myImageCategory =  R.drawable.icv_education;
                break;

            case "Nutrition&food":
                myImageCategory =  R.drawable.icv_nutrition_food;
                break;
            case "Entertainment&fun":
                myImageCategory =  R.drawable.icv_entertainment_fun;
                break;
            case "Celebration&festival":
                myImageCategory =  R.drawable.icv_celebration_festival;
                break;
            case "Sports&fitness":
                myImageCategory =  R.drawable.icv_sportss;
                break;
            case "Babies&toddlers":
                myImageCategory =  R.drawable.icv_babies_toddler;
                break;
            case "Pregnancy":
                myImageCategory =  R.drawable.icv_pregnancys;
                break;
            case "Kids":
                myImageCategory =  R.drawable.icv_kids_n;
                break;
            case "Teen":
                myImageCategory =  R.drawable.icv_teens_n;
                break;
            default:
                myImageCategory =  R.drawable.ic_user_dummy;
                break;
        }

        return myImageCategory;
    }


    /**
     * Blog variant with its own drawables; Sports&fitness has no case here and falls to the dummy
     * drawable.
     */
    public static int getCategoryImagesBlog(String getCategory) {
        int myImageCategory;

        switch (getCategory) {
            case "Kids":
                myImageCategory =  R.drawable.icv_kids;
                break;
            case "Health":
                myImageCategory =  R.drawable.icv_health_b;
                break;
            case "Babies&toddlers":
                myImageCategory =  R.drawable.icv_babies_toddlers;
                break;
            case "Education":
                myImageCategory =  R.drawable.icv_education_b;
                break;
            case "Entertainment&fun":
                myImageCategory =  R.drawable.icv_entertainment_fun_b;
                break;
            case "Celebration&festival":
                myImageCategory =  R.drawable.icv_celebration_festival_b;
                break;
            case "Pregnancy":
                myImageCategory =  R.drawable.icv_pregnancy;
                break;
            case "Teen":
                myImageCategory =  R.drawable.icv_teens;
                break;
            case "Nutrition&food":
                myImageCategory =  R.drawable.icv_nutrition_food_b;
                break;
            default:
                myImageCategory =  R.drawable.ic_user_dummy;
                break;
        }
        return myImageCategory;
    }


    /**
     * Builds a remote image path under CLOUD_URL that contains the label unencoded, ampersand
     * included; an unknown label returns null.
     */
    public static String getTrendingImagesBlog(String getCategory) {
        String myImageCategory;

        switch (getCategory) {

            case "Kids":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Kids.png";
                break;
            case "Health":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Health.png";
                break;
            case "Babies&toddlers":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Babies&toddlers.png";
                break;
            case "Education":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Education.png";
                break;
            case "Entertainment&fun":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Entertainment&fun.png";
                break;
            case "Celebration&festival":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Celebration&festival.png";
                break;
            case "Pregnancy":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Pregnancy.png";
                break;
            case "Teen":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Teen.png";
                break;
            case "Nutrition&food":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/trending/Nutrition&food.png";
                break;
            default:
                myImageCategory =  null;
                break;
        }
        return myImageCategory;
    }



    /**
     * Expects a single lowercase letter or a digit from 1 to 9. "0", uppercase letters and longer
     * text fall to the default, which returns a bare drawable name instead of a URL, so callers
     * must tell the two kinds of result apart.
     */
    public static String getAlphabetImagesBlog(String getCategory) {
        String myImageCategory;

        switch (getCategory) {
            case "a":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/a.png";
                break;
            case "b":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/b.png";
                break;
            case "c":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/c.png";
                break;
            case "d":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/d.png";
                break;
            case "e":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/e.png";
                break;
            case "f":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/f.png";
                break;
            case "g":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/g.png";
                break;
            case "h":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/h.png";
                break;
            case "i":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/i.png";
                break;
            case "j":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/j.png";
                break;
            case "k":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/k.png";
                break;
            case "l":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/l.png";
                break;
            case "m":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/m.png";
                break;

            case "n":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/n.png";
                break;
            case "o":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/o.png";
                break;
            case "p":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/p.png";
                break;
            case "q":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/q.png";
                break;
            case "r":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/r.png";
                break;
            case "s":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/s.png";
                break;
            case "t":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/t.png";
                break;
            case "u":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/u.png";
                break;
            case "v":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/v.png";
                break;

            case "w":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/w.png";
                break;
            case "x":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/x.png";
                break;
            case "y":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/y.png";
                break;
            case "z":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/z.png";
                break;

            case "1":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/1.png";
                break;
            case "2":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/2.png";
                break;
            case "3":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/3.png";
                break;
            case "4":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/4.png";
                break;
            case "5":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/5.png";
                break;
            case "6":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/6.png";
                break;

            case "7":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/7.png";
                break;
            case "8":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/8.png";
                break;
            case "9":
                myImageCategory =  AppUrls.CLOUD_URL +"resources/blog/9.png";
                break;

            default:
                myImageCategory =  "ic_user_dummy";
                break;
        }
        return myImageCategory;
    }

    /**
     * Truncates to whole minutes and whole seconds: 125.7 gives 2 minutes with 5.7 seconds left,
     * printed as "2:05". 3600 gives "60:00", because hours are not split out.
     */
    public static String formatTime(float timeSec) {
        int minutes = (int) (timeSec / 60);
        float secondsLeft = timeSec % 60;
        return String.format("%d:%02d", minutes, (int) secondsLeft);
    }

    public static void appendLog(String text) {
    }


    /**
     * Picks a factor from the larger side using strict greater-than thresholds: 4032 by 3024 is
     * over 4000 and gives 6, 1000 by 800 passes no threshold and gives 1, and 1001 gives 3. No
     * input gives 2, and anything over 9000 gets 12.
     */
    public static int getFactorForImage(int height, int width) {
        return height > 9000 || width > 9000 ? 12 :
                height > 8000 || width > 8000 ? 10 :
                        height > 7000 || width > 7000 ? 9 :
                                height > 6000 || width > 6000 ? 8 :
                                        height > 5000 || width > 5000 ? 7 :
                                                height > 4000 || width > 4000 ? 6 :
                                                        height > 3000 || width > 3000 ? 5 :
                                                                height > 2000 || width > 2000 ? 4 :
                                                                        height > 1000 || width > 1000 ? 3 : 1;
    }

    /**
     * Turns a numeric relation id into its label; every id not listed, including 0 and negative
     * values, gives "Other".
     */
    public static String getRelationTypeText(int relationTypeId) {
        String relationText;

        switch (relationTypeId) {

            case 7:
                relationText = "Father";
                break;
            case 8:
                relationText = "Mother";
                break;
            case 9:
                relationText = "Grand Father";
                break;
            case 10:
                relationText = "Grand Mother";
                break;
            case 11:
                relationText = "Doctor";
                break;
            case 36:
                relationText = "Teacher";
                break;
            default:
                relationText = "Other";
                break;
        }

        return relationText;
    }
}
