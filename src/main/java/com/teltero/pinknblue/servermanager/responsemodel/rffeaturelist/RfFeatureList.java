/*
 * Builds fixed home-screen feature tile lists from local drawables rather than from a server
 * response. A caller fetches the shared instance through getInstance and asks getCategory for an
 * array chosen by two inputs. lengthFeature picks one of six ranges, each with its own tile order.
 * isClicked picks between a short eight-tile list ending in "view_more" and a long fourteen-tile
 * list ending in "less_more". Every non-empty list starts with the shopping tile, and each long
 * list covers the same thirteen feature types plus its closing tile.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rffeaturelist;

import com.teltero.pinknblue.R;

public class RfFeatureList {


    /**
     * Lazily created single instance; the class has no instance fields, so every getCategory
     * result depends only on its arguments.
     */
    private static RfFeatureList rfFeatureList;

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private RfFeatureList() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. Because
     * RfFeatureList keeps no state, any instance would return identical lists.
     */
    public static RfFeatureList getInstance() {
        if (rfFeatureList == null) {
            rfFeatureList = new RfFeatureList();
        }
        return rfFeatureList;
    }


    /**
     * Checks lengthFeature against the ranges in ascending order: 0, 1, 2, 3 to 5, 6 to 9 and 10
     * to 15. A value below 0, or 16 and above, matches no branch and gets the empty array set on
     * the first line. Within each range, the long list repeats the short list's first seven tiles
     * in the same order, then appends six more tiles and "less_more".
     */
    public Datum[] getCategory(int lengthFeature, boolean isClicked) {
        // Default result for out-of-range input. It is a zero-length array rather than null, so
        // callers can iterate over it without a null check.
        Datum[] datumArray = new Datum[0];

        // lengthFeature is an int, so this range holds only 0; likewise the next two ranges hold
        // only 1 and 2.
        if (lengthFeature >= 0 && lengthFeature < 1) {
            if (!isClicked) {
                // Short list for 0: shopping, vaccination, diaper, hospital, forum, moment and
                // blog, closed by the "view_more" tile.
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Long list for 0 keeps the seven tiles above in the same positions and adds
                // video, reminder, quiz, health, locker and school before "less_more". The first
                // seven positions therefore do not move when the list expands.
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};

            }
        } else if (lengthFeature >= 1 && lengthFeature < 2) {
            // Short list for 1 puts diaper ahead of vaccination, and puts video in the fifth slot
            // that forum holds for 0.
            if (!isClicked) {
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Long list for 1 is the seven tiles above, then forum, reminder, quiz, health,
                // locker and school, then "less_more": fourteen entries in all.
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};
            }
        } else if (lengthFeature >= 2 && lengthFeature < 3) {
            // Short list for 2 moves hospital to second place and includes both video and forum,
            // leaving diaper for the long list.
            if (!isClicked) {
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Long list for 2 appends diaper, quiz, reminder, school, health and locker to the
                // seven shared tiles, then "less_more".
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};
            }
        } else if (lengthFeature >= 3 && lengthFeature < 6) {
            // This is the first range that spans several values: 3, 4 and 5 all return the same
            // lists. For example, getCategory(4, false) gives shopping, school, video, moment,
            // reminder, health, quiz and view_more.
            if (!isClicked) {
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Long list for 3 to 5 adds the six tiles the short list leaves out: hospital,
                // blog, vaccination, forum, diaper and locker, then "less_more".
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};
            }
        } else if (lengthFeature >= 6 && lengthFeature < 10) {
            // Short list for 6 to 9 places health, school and locker right after shopping, then
            // moment, reminder and quiz.
            if (!isClicked) {
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Long list for 6 to 9 continues after quiz with blog, forum, video, hospital,
                // vaccination and diaper, then "less_more".
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};
            }
        } else if (lengthFeature >= 10 && lengthFeature < 16) {
            // As in every other bucket, false yields the 8-tile "view_more" list and true the
            // 14-tile "less_more" list.
            if (!isClicked) {
                // Short list for 10 to 15 starts with shopping, locker, reminder and blog; 15 is
                // the highest lengthFeature that yields any tiles.
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_view_more,
                                "View More", "view_more")};
            } else {
                // Used when isClicked is true in this bucket, giving the full 14-entry list.
                datumArray = new Datum[]{new Datum(R.drawable.ic_l_shopping,
                        "Shopping", "shopping"),
                        new Datum(R.drawable.ic_l_documents,
                                "My Documents", "locker"),
                        new Datum(R.drawable.ic_l_reminder,
                                "Reminder", "reminder"),
                        new Datum(R.drawable.ic_l_blog,
                                "Blogs", "blog"),
                        new Datum(R.drawable.ic_l_quiz,
                                "Quiz", "quiz"),
                        new Datum(R.drawable.ic_l_growth_tracker,
                                "Growth Tracker", "health"),
                        new Datum(R.drawable.ic_l_moment,
                                "Moments", "moment"),
                        new Datum(R.drawable.ic_l_qa,
                                "Q & A", "forum"),
                        new Datum(R.drawable.ic_l_video,
                                "Videos", "video"),
                        new Datum(R.drawable.ic_l_madical_care,
                                "Medical Care", "hospital"),
                        new Datum(R.drawable.ic_l_school,
                                "School", "school"),
                        new Datum(R.drawable.ic_l_vaccine,
                                "Vaccination ", "vaccination"),
                        new Datum(R.drawable.ic_l_diaper_tracker,
                                "Diaper Tracker", "diaper"),
                        new Datum(R.drawable.ic_l_view_less,
                                "View Less", "less_more")};
            }
        }
        // Each call builds new arrays and Datum objects, so changes a caller makes to the result
        // do not affect later calls.
        return datumArray;
    }


    /**
     * One tile: a drawable resource id, a display title and a type string, all fixed at
     * construction.
     */
    public static class Datum {

        /**
         * Holds an R.drawable resource id passed in by getCategory, not a text address.
         */
        int imageUrl;
        String title;
        /**
         * Short key that tells tiles apart, such as "shopping", "forum" or "locker". The closing
         * tile uses "view_more" in short lists and "less_more" in long ones.
         */
        private String type;

        /**
         * Stores the three values as given; getCategory is the only caller shown, and it always
         * passes a drawable id and two literal strings.
         */
        public Datum(int imageUrl, String title, String type) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.type = type;
        }

        /**
         * Returns the drawable resource id, suitable for Android calls that take a resource id.
         */
        public int getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the tile key that callers can compare against strings such as "view_more" or
         * "less_more" to tell the closing tile from a feature tile.
         */
        public String getType() {
            return type;
        }
    }
}
