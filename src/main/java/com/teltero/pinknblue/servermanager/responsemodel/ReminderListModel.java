/*
 * Represents one reminder or notification for display, built through its constructor, with the
 * date held as the server's yyyy-MM-dd HH:mm:ss text. The date methods reparse that text on every
 * call. isOldDate, isOldReminder and getAgoTimeForReminder read it as UTC, getReminderTimeInMillis
 * and getLongDate read it in the device's default zone, and the formatted getters pass it to
 * JUtils.utcToIst with a pattern. header, subHeader and hasComing are extra display values that
 * the caller supplies alongside the reminder fields.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.jutil.JUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class ReminderListModel {
    private String title;
    private String date;
    private String heading;
    private String type;
    private int isRead;
    private int reminderNotifyUserId;
    private int id;
    private String description;
    private int childId;
    private int userId;

    public int getChildId() {
        return childId;
    }

    public String getHeading() {
        return heading;
    }

    public String getType() {
        return type;
    }

    /**
     * These fields are public and can be set directly; getHeader and getSubHeader still turn null
     * or empty into "".
     */
    public String header;
    public String subHeader;

    public String getHeader() {
        return TextUtils.isEmpty(header) ? "" : header;
    }

    public String getSubHeader(){
        return TextUtils.isEmpty(subHeader) ? "" : subHeader;
    }
    Boolean hasComing;

    public ReminderListModel(String title, String date, int isRead, int reminderNotifyUserId, int id,
                             int childId, int userId, String heading, String type, String description, String header, String subHeader,Boolean isComing) {
        this.title = title;
        this.date = date;
        this.isRead = isRead;
        this.reminderNotifyUserId = reminderNotifyUserId;
        this.id = id;
        this.childId = childId;
        this.userId = userId;
        this.isRead = isRead;
        this.heading = heading;
        this.header = header;
        this.subHeader = subHeader;
        this.type = type;
        this.description = description;
        this.hasComing = isComing;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Parses date in the device's default zone and returns a Date, not a millisecond count. When
     * parsing fails, the Date created first, holding the current time, is returned.
     */
    public Date getReminderTimeInMillis() {

        Date dateI = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            dateI = simpleDateFormat.parse(date);

        } catch (Exception e) {

        }
        return dateI;
    }

    public String getTitle() {

        return title;
    }

    /**
     * Returns null for a past reminder. Otherwise it builds a countdown from now to the UTC date:
     * whole days, then hours mod 24, minutes mod 60 and seconds mod 60, dropping any part that is
     * zero. For example, 1 day 2 h 30 min 0 s ahead gives "1 days 2 hours 30 minutes to go". With
     * no whole day the text starts with a space, as in " 3 hours to go".
     */
    public String getAgoTimeForReminder() {
        if(isOldDate(date))
            return null;
        else {
            Date dateI = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                dateI = simpleDateFormat.parse(date);

            } catch (Exception e) {

            }

            // If parsing failed, dateI still holds the current time, so every part is zero and the
            // result is just " to go".
            DateTime dt = new DateTime(dateI);
            DateTime dtNow = new DateTime(new Date());
            int days = Days.daysBetween(dtNow, dt).getDays();
            int hours = Hours.hoursBetween(dtNow, dt).getHours() % 24;
            int minutes = Minutes.minutesBetween(dtNow, dt).getMinutes() % 60;
            int seconds = Seconds.secondsBetween(dtNow, dt).getSeconds() % 60;
            String sDays = "", sHours = "", sMinutes = "", sSeconds = "";
            if (days > 0) {
                sDays += days + " days";
            }
            if (hours > 0) {
                sHours += " " + hours + " hours";
            }
            if (minutes > 0) {
                sMinutes += " " + minutes + " minutes";
            }
            if (seconds > 0) {
                sSeconds += " " + seconds + " seconds";
            }
            String result = sDays + sHours + sMinutes + sSeconds + " to go";
            return result;
        }
    }

    public boolean isOldReminder() {
        return isOldDate(date);
    }

    /**
     * A date that cannot be parsed counts as not old, so such a reminder falls through to the
     * countdown branch of getAgoTimeForReminder.
     */
    private boolean isOldDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        boolean result;
        try {
            result = format.parse(date).before(new Date());
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public int getId() {
        return id;
    }

    public String getReminderType() {
        return type;
    }

    /**
     * getDateForReminder, getDate, getMonthDate and getTime all pass the raw date to
     * JUtils.utcToIst and differ only in the output pattern; getServerDate returns the unconverted
     * text.
     */
    public String getDateForReminder() {
        return JUtils.utcToIst(date, "hh:mm a MM/dd/yyyy");
    }

    public String getDate() {
        return JUtils.utcToIst(date, "EEE dd hh:mm a");
    }

    public String getMonthDate() {
        return JUtils.utcToIst(date, "MMMM yyyy");
    }

    public String getServerDate() {
        return date;
    }

    /**
     * Returns milliseconds since the epoch for the date read in the default zone, not UTC. A
     * ParseException is printed and leaves 0.
     */
    public Long getLongDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long mlsSeconds = 0;

        try {
            mlsSeconds = simpleDateFormat.parse(date).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mlsSeconds;
    }

    /**
     * Constant results that depend on no field: 0 here and 1 from getReminderTypeValue.
     */
    public int getReminderMonth() {
        return 0;
    }

    public int getReminderTypeValue() {
        return 1;
    }

    /**
     * First converts the date with JUtils.utcToIst to year-month text, then parses that text in
     * the default zone. The result is the milliseconds of midnight on the first day of that month,
     * so all reminders in the same month share one value. A ParseException leaves 0.
     */
    public Long getLongMonYearDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        long mlsSeconds = 0;

        try {
            String convertedDate = JUtils.utcToIst(date, "yyyy-MM");

            mlsSeconds = simpleDateFormat.parse(convertedDate).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mlsSeconds;
    }

    public int getUserId() {
        return userId;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getTime() {
        return JUtils.utcToIst(date, "yyyy-MM-dd hh:mm a");
    }

    public int getReminderNotifyUserId() {
        return reminderNotifyUserId;
    }

    /**
     * Uses an exact, case-sensitive match on type; a null type gives false.
     */
    public boolean isReminder() {
        return TextUtils.equals(type, "Reminder");
    }

    public Boolean getHasComing() {
        return hasComing;
    }
}
