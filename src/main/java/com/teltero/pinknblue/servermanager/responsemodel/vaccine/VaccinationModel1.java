/*
 * Gson model for a vaccination schedule response. A success flag and a message wrap a data object
 * that holds a url, a display flag, the available cities and a list of named buckets, and each
 * bucket holds dose entries. BucketDatum also has url and redirection fields that its setters
 * fill, plus setters for completion date, dose id and status, so an entry can be updated in place.
 * checkCurrentDate compares an entry's date with Utility.getCurrentDate().
 */
package com.teltero.pinknblue.servermanager.responsemodel.vaccine;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaccinationModel1 {
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;

    /**
     * Returns the boxed flag unchanged, so it is null when the response has no success key.
     * Unboxing that result into a boolean would then throw.
     */
    public Boolean isSuccess() {
        return this.success;
    }

    public String getMessage() {
        return this.message;
    }

    public Data getData() {
        return this.data;
    }

    public class Data {
        @SerializedName("url")
        public String url;
        @SerializedName("is_show_powered_by")
        public Boolean isShowPoweredBy;
        @SerializedName("available_cities")
        public String availableCities;
        @SerializedName("buckets")
        public List<Bucket> buckets = null;

        public String getAvailableCities() {
            return this.availableCities;
        }

        public String getUrl() {
            return this.url;
        }

        /**
         * A missing is_show_powered_by becomes false, so unlike isSuccess this never returns null.
         */
        public Boolean getIsShowPoweredBy() {
            return this.isShowPoweredBy == null ? false : this.isShowPoweredBy;
        }

        public List<Bucket> getBuckets() {
            return this.buckets;
        }

        /**
         * Non-static inner class, so each instance is tied to an enclosing Data. bucketData stays
         * null when bucket_data is absent.
         */
        public class Bucket {
            @SerializedName("bucket_name")
            public String bucketName;
            @SerializedName("bucket_data")
            public List<BucketDatum> bucketData = null;

            public String getBucketName() {
                return this.bucketName;
            }

            public List<BucketDatum> getBucketData() {
                return this.bucketData;
            }

            public class BucketDatum {
                @SerializedName("id")
                public Integer id;
                @SerializedName("date")
                public String date;
                @SerializedName("name")
                public String name;
                @SerializedName("description")
                public String description;
                @SerializedName("completed_date")
                public String completedDate;
                @SerializedName("status")
                public String status;
                @SerializedName("dose_id")
                public Integer doseId;
                @SerializedName("is_parent")
                public Integer isParent;

                public String url;
                public boolean isForRedirection;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public boolean isForRedirection() {
                    return isForRedirection;
                }

                public void setForRedirection(boolean forRedirection) {
                    isForRedirection = forRedirection;
                }

                public Integer getId() {
                    return this.id;
                }

                /**
                 * Turns a null date into an empty string for display. checkCurrentDate reads the
                 * raw field instead.
                 */
                public String getDate() {
                    return this.date == null ? "" : this.date;
                }

                public String getName() {
                    return this.name;
                }

                public String getDescription() {
                    return this.description;
                }

                public String getCompletedDate() {
                    return this.completedDate;
                }

                public String getStatus() {
                    return this.status;
                }

                public Integer getDoseId() {
                    return this.doseId;
                }

                public Integer getIsParent() {
                    return this.isParent;
                }

                public void setCompletedDate(String completedDate) {
                    this.completedDate = completedDate;
                }

                public void setDoseId(Integer doseId) {
                    this.doseId = doseId;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * True only when Utility.getCurrentDate() is non-empty, date is non-empty, and the
                 * text before the first space in date equals the current date. So a value like "D
                 * T" matches a current date of "D", and the time part is ignored.
                 */
                public boolean checkCurrentDate() {
                    if (!TextUtils.isEmpty(Utility.getCurrentDate())) {
                        Utils.PnBLog("sbjsbvjsdb ", "  cvnzcvzmxnmcn " + date);
                        try {
                            // split(" ")[0] returns the whole string when it has no space. Any
                            // exception in this block is swallowed, and the method falls through
                            // to false.
                            if (!TextUtils.isEmpty(date) && date.split(" ")[0].equals(Utility.getCurrentDate())) {

                                return true;
                            }
                        } catch (Exception ex) {
                        }
                    }


                    return false;
                }
            }
        }
    }
}
