/*
 * Gson maps the diaper dashboard reply onto plain holder classes. The top level carries a success
 * flag, a message and one Data object, which holds the weekly and monthly usage summaries, the tip
 * text and three content lists. Weekly and monthly summaries each hold per-day entries, and both
 * kinds of day entry list the same UsedDiaperList record, so one row type describes a diaper
 * change in either view. Nothing here is computed or checked: every getter returns the field as
 * parsed, so absent keys reach the caller as null, or as false for the flag.
 */
package com.teltero.pinknblue.servermanager.responsemodel.diaperDashBoardModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the diaper tracker dashboard for one child: the diapers used in the asked week (day by
 * day) and month, the tip of the day, and the banners, videos and blogs shown below the graph.
 */
public class DiaperDashboardModelServer {

    /**
     * A missing key leaves this primitive at false, so a reply without it reads as a failure.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent or sent as null, so check it before reaching the weekly or
     * monthly parts.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The dashboard itself; every part may be missing.
     */
    public static class Data {

        /**
         * The weekly and monthly summaries are separate types even though both carry the same two
         * totals, because their day lists sit under different keys (usage_diaper_data and
         * usage_monthly_data).
         */
        @SerializedName("weekly_usage_data")
        @Expose
        private WeeklyUsageData weeklyUsageData;
        @SerializedName("monthly_usage_data")
        @Expose
        private MonthlyUsageData monthlyUsageData;
        @SerializedName("tip_of_the_day")
        @Expose
        private String tipOfTheDay;
        /**
         * The three content lists start as null rather than empty, so a reply without them hands
         * null to callers, unlike the global search groups, which default to empty lists.
         */
        @SerializedName("banners")
        @Expose
        private List<Banner> banners = null;
        @SerializedName("video")
        @Expose
        private List<Video> video = null;
        @SerializedName("blog")
        @Expose
        private List<Blog> blog = null;

        public WeeklyUsageData getWeeklyUsageData() {
            return weeklyUsageData;
        }

        public MonthlyUsageData getMonthlyUsageData() {
            return monthlyUsageData;
        }

        public String getTipOfTheDay() {
            return tipOfTheDay;
        }

        public List<Banner> getBanners() {
            return banners;
        }

        public List<Video> getVideo() {
            return video;
        }

        public List<Blog> getBlog() {
            return blog;
        }

        /**
         * A banner: its image path and the page it opens.
         */
        public static class Banner {

            /**
             * Integer rather than int, so an absent id stays null instead of turning into 0.
             */
            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("path")
            @Expose
            private String path;
            @SerializedName("url")
            @Expose
            private String url;

            public Integer getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A video about diapers.
         */
        public static class Video {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * The duration is kept as the server's text, unparsed.
             */
            @SerializedName("duration")
            @Expose
            private String duration;
            @SerializedName("website_url")
            @Expose
            private String websiteUrl;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDuration() {
                return duration;
            }

            public String getWebsiteUrl() {
                return websiteUrl;
            }
        }

        /**
         * A blog about diapers.
         */
        public static class Blog {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("url")
            @Expose
            private String url;
            @SerializedName("image")
            @Expose
            private String image;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * Totals of the asked week and its days, Monday to Sunday.
     */
    public static class WeeklyUsageData {

        /**
         * Boxed, so a week without this key gives null; unboxing that into an int throws a
         * NullPointerException.
         */
        @SerializedName("total_diaper_usage")
        @Expose
        private Integer totalDiaperUsage;
        /**
         * The expenditure arrives as text, not as a number, so it must be parsed before any
         * arithmetic; this class checks no format.
         */
        @SerializedName("total_diaper_expenditure")
        @Expose
        private String totalDiaperExpenditure;
        /**
         * One entry per day, in the order the JSON array lists them; each entry's own diaper list
         * may be empty or null.
         */
        @SerializedName("usage_diaper_data")
        @Expose
        private List<UsageDiaperData> usageDiaperData = null;

        public Integer getTotalDiaperUsage() {
            return totalDiaperUsage;
        }

        public String getTotalDiaperExpenditure() {
            return totalDiaperExpenditure;
        }

        public List<UsageDiaperData> getUsageDiaperData() {
            return usageDiaperData;
        }
    }

    /**
     * One day of the week and the diapers used on it.
     */
    public static class UsageDiaperData {

        /**
         * The date is kept as text; this class enforces no format.
         */
        @SerializedName("usage_date")
        @Expose
        private String usageDate;
        /**
         * This type has no per-day count field, so a day's usage is only available as the size of
         * this list.
         */
        @SerializedName("used_diaper_list")
        @Expose
        private List<UsedDiaperList> usedDiaperList = null;

        public String getUsageDate() {
            return usageDate;
        }

        public List<UsedDiaperList> getUsedDiaperList() {
            return usedDiaperList;
        }
    }

    /**
     * Totals of the asked month and its days that have records.
     */
    public static class MonthlyUsageData {

        @SerializedName("total_diaper_usage")
        @Expose
        private Integer totalDiaperUsage;
        @SerializedName("total_diaper_expenditure")
        @Expose
        private String totalDiaperExpenditure;
        @SerializedName("usage_monthly_data")
        @Expose
        private List<UsageMonthlyData> usageMonthlyData = null;

        public Integer getTotalDiaperUsage() {
            return totalDiaperUsage;
        }

        public String getTotalDiaperExpenditure() {
            return totalDiaperExpenditure;
        }

        public List<UsageMonthlyData> getUsageMonthlyData() {
            return usageMonthlyData;
        }
    }

    /**
     * One day of the month and the diapers used on it.
     */
    public static class UsageMonthlyData {

        @SerializedName("usage_date")
        @Expose
        private String usageDate;
        /**
         * Same record type as the weekly day list, but read from the key monthly_diaper_used_list.
         */
        @SerializedName("monthly_diaper_used_list")
        @Expose
        private List<UsedDiaperList> monthlyDiaperUsedList = null;

        public String getUsageDate() {
            return usageDate;
        }

        public List<UsedDiaperList> getMonthlyDiaperUsedList() {
            return monthlyDiaperUsedList;
        }
    }

    /**
     * One diaper change as recorded: brand, size, price (as text) and time.
     */
    public static class UsedDiaperList {

        /**
         * Boxed ids stay null when their keys are absent.
         */
        @SerializedName("user_id")
        @Expose
        private Integer userId;
        @SerializedName("brand_id")
        @Expose
        private Integer brandId;
        @SerializedName("brand_name")
        @Expose
        private String brandName;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("size_id")
        @Expose
        private Integer sizeId;
        @SerializedName("size_name")
        @Expose
        private String sizeName;
        /**
         * The price of this change is text, like the totals above.
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * The type is free text from the server; no set of values is checked here.
         */
        @SerializedName("diaper_type")
        @Expose
        private String diaperType;
        /**
         * The time is kept as text, unparsed.
         */
        @SerializedName("usage_time")
        @Expose
        private String usageTime;

        public Integer getUserId() {
            return userId;
        }

        public Integer getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getImage() {
            return image;
        }

        public Integer getSizeId() {
            return sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public String getPrice() {
            return price;
        }

        public String getDiaperType() {
            return diaperType;
        }

        public String getUsageTime() {
            return usageTime;
        }
    }
}
