/*
 * Holds a parsed JSON reply listing brands with their packages: a success flag and a list of Data.
 * Each Data has brand text, images, a description and a list of Package; each Package has pricing
 * fields and a list of Grade; each Grade has its achievements and curriculum images. Gson fills
 * the fields through @SerializedName. The getters return stored references without copying or null
 * checks, so an absent key reaches callers as null. isForView on Grade has no annotation and is
 * set through setForView.
 */
package com.teltero.pinknblue.servermanager.responsemodel.whj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WHJModel
{
    /**
     * Boxed, so isSuccess returns null when the key is missing, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<Data> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data
    {
        @SerializedName("brand")
        public String brand;
        @SerializedName("banner_image")
        public String bannerImage;
        @SerializedName("logo")
        public String logo;
        @SerializedName("description")
        public String description;
        @SerializedName("package")
        public ArrayList<Package> _package = null;

        public String getBrand() {
            return brand;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }

        public ArrayList<Package> get_package() {
            return _package;
        }

        public class Package  {

            @SerializedName("name")
            public String name;
            /**
             * Bound to the JSON key type; the Java name differs, so the reply must use type, not
             * typeLearning.
             */
            @SerializedName("type")
            public String typeLearning;
            @SerializedName("no_of_classes")
            public Integer noOfClasses;
            /**
             * Price values stay strings as sent; nothing here parses them or checks them against
             * discountPercentage.
             */
            @SerializedName("price")
            public String price;
            @SerializedName("discount_price")
            public String discountPrice;
            @SerializedName("pnb_price")
            public String pnbPrice;
            @SerializedName("coupon_code")
            public String couponCode;
            /**
             * Boxed Integer, so it is null rather than 0 when the key is missing.
             */
            @SerializedName("discount_percentage")
            public Integer discountPercentage;
            @SerializedName("url")
            public String url;
            /**
             * List of this Package's own Grade type, which is separate from the same-named classes
             * in LearningModelLatest.
             */
            @SerializedName("grade")
            public ArrayList<Grade> grade = null;

            public String getTypeLearning() {
                return typeLearning;
            }

            public String getName() {
                return name;
            }

            public Integer getNoOfClasses() {
                return noOfClasses;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getPnbPrice() {
                return pnbPrice;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public Integer getDiscountPercentage() {
                return discountPercentage;
            }

            public String getUrl() {
                return url;
            }

            public ArrayList<Grade> getGrade() {
                return grade;
            }

            public class Grade {

                @SerializedName("name")
                public String name;
                @SerializedName("level")
                public String level;
                @SerializedName("course")
                public String course;
                @SerializedName("short_description")
                public String shortDescription;
                @SerializedName("description")
                public String description;
                @SerializedName("url")
                public String url;
                /**
                 * Resolves to Grade.Achivement, declared below, so each entry has a title and a
                 * url.
                 */
                @SerializedName("achivements")
                public ArrayList<Achivement> achivements = null;
                @SerializedName("curriculum_image")
                public ArrayList<String> curriculumImage = null;
                @SerializedName("course_url")
                public String courseUrl;

                boolean isForView;

                public boolean isForView() {
                    return isForView;
                }

                /**
                 * Overwrites the flag on this one Grade only; other grades in the list keep their
                 * own values.
                 */
                public void setForView(boolean forView) {
                    isForView = forView;
                }

                public String getName() {
                    return name;
                }

                public String getLevel() {
                    return level;
                }

                public String getCourse() {
                    return course;
                }

                public String getShortDescription() {
                    return shortDescription;
                }

                public String getDescription() {
                    return description;
                }

                public String getUrl() {
                    return url;
                }

                public String getCourseUrl() {
                    return courseUrl;
                }

                public ArrayList<Achivement> getAchivements() {
                    return achivements;
                }

                public ArrayList<String> getCurriculumImage() {
                    return curriculumImage;
                }

                public class Achivement  {

                    @SerializedName("title")
                    public String title;
                    @SerializedName("url")
                    public String url;

                    public String getUrl() {
                        return url;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
