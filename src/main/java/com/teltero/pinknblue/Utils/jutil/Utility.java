package com.teltero.pinknblue.Utils.jutil;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers of the screens: network check, child age in years or as text, moment times,
 * YouTube ids, media paths and the coloured card backgrounds of the lists.
 * <p>
 * Ages take the birth date as year, month (1..12) and day and count completed units up to
 * today.
 */
public class Utility {

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

    private Utility() {
    }

    public static boolean checkInternetConnection(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Completed years, months and days from the birth date to today. */
    private static int[] ageParts(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - year;
        int months = today.get(Calendar.MONTH) + 1 - month;
        int days = today.get(Calendar.DAY_OF_MONTH) - day;
        if (days < 0) {
            months--;
            Calendar previous = (Calendar) today.clone();
            previous.add(Calendar.MONTH, -1);
            days += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return new int[]{years, months, days};
    }

    private static String plural(int count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    /**
     * Age as shown next to a child's name: "2 Years" from one year on, "5 Months" from one month
     * on, otherwise "10 Days". A birth date in the future gives "".
     */
    public static String calculateAge(int year, int month, int day) {
        int[] parts = ageParts(year, month, day);
        if (parts[0] < 0) {
            return "";
        } else if (parts[0] > 0) {
            return plural(parts[0], "Year");
        } else if (parts[1] > 0) {
            return plural(parts[1], "Month");
        }
        return plural(parts[2], "Day");
    }

    /** Completed years of age, the age the age-filtered content and the trackers go by. */
    public static int calculateAgeForvalidation(int year, int month, int day) {
        return ageParts(year, month, day)[0];
    }

    /** Completed years of age, used to name a child without a name ("3  Boy"). */
    public static int calculateChildAge(int year, int month, int day) {
        return calculateAgeForvalidation(year, month, day);
    }

    /** Completed years of age of the default child shown on the splash screen. */
    public static int calculateChildAgeSplash(int year, int month, int day) {
        return calculateChildAge(year, month, day);
    }

    /** Completed years of age as text, e.g. "1 Year" or "34 Years". */
    public static String calculateChildAgeInYear(int year, int month, int day) {
        return plural(Math.max(0, ageParts(year, month, day)[0]), "Year");
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * How long ago a moment was made: "Just now", "5 mins ago", "3 hours ago", "Yesterday", or
     * the display form (second argument) from two days on. The first argument is the same time as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getAgoTimeForReminder(String dateTime, String displayDate) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return displayDate == null ? "" : displayDate;
        }
        long seconds = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000);
        if (seconds < 60) {
            return "Just now";
        } else if (seconds < 3600) {
            long minutes = seconds / 60;
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        } else if (seconds < 86400) {
            long hours = seconds / 3600;
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        } else if (seconds < 2 * 86400) {
            return "Yesterday";
        }
        return displayDate == null ? "" : displayDate;
    }

    /** "yyyy-MM-dd HH:mm:ss" as "05 Mar 2024, 09:30 PM"; "" when it does not parse. */
    public static String getDateTimeForMoment(String dateTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * The 11-character video id of a YouTube watch, short, embed or shorts link; "" if none. A link
     * that is not a URL throws, as the callers expect.
     */
    public static String extractYoutubeId(String url) throws MalformedURLException {
        Matcher matcher = YOUTUBE_ID.matcher(new URL(url).toString());
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Capitalises the first letter of each word ("my first day" gives "My First Day"). */
    public static String UppercaseFirstLetters(String text) {
        return text == null ? null : JUtils.uppercaseFirstLetters(text);
    }

    /** File path of a media content URI (the recorded video); null when the provider has none. */
    public static String getRealPathFromURI(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The view's own GradientDrawable background (so its shape and corners stay), or a new
     * rounded rectangle when it has none.
     */
    private static GradientDrawable roundedBackground(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        return drawable;
    }

    private static int strokePx(View view) {
        return Math.round(view.getResources().getDisplayMetrics().density);
    }

    /** Fills the card background with the colour. */
    public static void setBgColor(LinearLayout layout, int color) {
        GradientDrawable drawable = roundedBackground(layout);
        drawable.setColor(color);
        layout.setBackground(drawable);
    }

    /** setBgColor for cards whose root is a RelativeLayout. */
    public static void setBgColor2(RelativeLayout layout, int color) {
        GradientDrawable drawable = roundedBackground(layout);
        drawable.setColor(color);
        layout.setBackground(drawable);
    }

    /** Outlines the card in the colour, keeping a white fill. */
    public static void changeBgStrokeColor(LinearLayout layout, int color) {
        GradientDrawable drawable = roundedBackground(layout);
        drawable.setColor(Color.WHITE);
        drawable.setStroke(strokePx(layout), color);
        layout.setBackground(drawable);
    }

    /** Fills the shape (e.g. a legend dot) with the colour and removes any outline. */
    public static void setBgWithOutStrokeColor(LinearLayout layout, int color) {
        GradientDrawable drawable = roundedBackground(layout);
        drawable.setColor(color);
        drawable.setStroke(0, Color.TRANSPARENT);
        layout.setBackground(drawable);
    }
}
