/*
 * Describes a nested, Gson-parsed catalogue response: a success flag and a list of keyword-tagged
 * entries, each holding screen items with a title, link, type and discount. A screen item's
 * TypeInfo names a brand and lists main packages, and each package offers priced plans with grades
 * and achievement titles. Every level is a non-static inner class whose getters return the parsed
 * fields without conversion, so nulls from missing keys pass straight through. Prices, discounts
 * and class counts arrive as strings and must be parsed by callers.
 */
package com.teltero.pinknblue.servermanager.responsemodel.cuemath;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CueMathModel {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }


    public ArrayList<Datum> getData() {
        return data;
    }


    /**
     * Groups screen items under a keyword. Because the class is not static, building one outside
     * Gson needs an outer CueMathModel instance.
     */
    public class Datum {

        @SerializedName("keyword")
        public String keyword;

        /**
         * Stays null rather than empty when the JSON has no screen_data key, so check it for null
         * before iterating.
         */
        @SerializedName("screen_data")
        public ArrayList<ScreenDatum> screenData = null;

        public String getKeyword() {
            return keyword;
        }

        public ArrayList<ScreenDatum> getScreenData() {
            return screenData;
        }

        /**
         * One screen entry: title, link, type and discount text, plus a TypeInfo object that holds
         * the brand and the package list.
         */
        public class ScreenDatum {

            @SerializedName("discount")
            public String discount;
            @SerializedName("type")
            public String type;
            @SerializedName("title")
            public String title;
            @SerializedName("url")
            public String url;
            /**
             * This nested object is null when the item's JSON has no type_info key, so check it
             * before reaching for the brand or packages.
             */
            @SerializedName("type_info")
            public TypeInfo typeInfo;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getDiscount() {
                return discount;
            }

            public String getType() {
                return type;
            }

            public TypeInfo getTypeInfo() {
                return typeInfo;
            }

            /**
             * A brand name plus the list of main packages offered under it.
             */
            public class TypeInfo {

                @SerializedName("brand")
                public String brand;
                /**
                 * Null rather than empty when main_package is absent from the JSON.
                 */
                @SerializedName("main_package")
                public ArrayList<MainPackage> mainPackage = null;

                public String getBrand() {
                    return brand;
                }

                public ArrayList<MainPackage> getMainPackage() {
                    return mainPackage;
                }

                /**
                 * A course offering: course name, grade range text, type, discount and an external
                 * link, plus the plans sold under it.
                 */
                public class MainPackage {

                    @SerializedName("discount")
                    public String discount;
                    @SerializedName("type")
                    public String type;
                    @SerializedName("grade_between")
                    public String gradeBetween;
                    @SerializedName("package")
                    public ArrayList<Package> _package = null;
                    @SerializedName("course_name")
                    public String courseName;
                    @SerializedName("tuco_url")
                    public String tucoUrl
                            ;

                    public String getTucoUrl() {
                        return tucoUrl;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public ArrayList<Package> get_package() {
                        return _package;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public String getGradeBetween() {
                        return gradeBetween;
                    }

                    /**
                     * One purchasable plan with its prices, coupon, class frequency, registration
                     * link, grades and achievement list.
                     */
                    public class Package {

                        @SerializedName("coupon_code")
                        public String couponCode;
                        @SerializedName("name")
                        public String name;
                        /**
                         * pnb_price, price and discount_price are kept as text exactly as sent.
                         * Any comparison or sum needs parsing first, and a non-numeric value would
                         * make that parse fail.
                         */
                        @SerializedName("pnb_price")
                        public String pnbPrice;
                        @SerializedName("discount_price")
                        public String discountPrice;
                        @SerializedName("description")
                        public String description;
                        /**
                         * Each element is a Package.Grade, an inner class of the plan, so building
                         * one by hand needs a Package instance.
                         */
                        @SerializedName("grade")
                        public ArrayList<Grade> grade = null;
                        @SerializedName("url")
                        public String url;

                        /**
                         * The JSON key is spelled "achivements". Changing the annotation value
                         * would stop Gson from filling this list.
                         */
                        @SerializedName("achivements")
                        public ArrayList<Achivement_> achivements = null;
                        @SerializedName("price")
                        public String price;
                        @SerializedName("discount_percentage")
                        public String discountPercentage;
                        @SerializedName("coupon_duration")
                        public String couponDuration;
                        @SerializedName("classes_per_week")
                        public String classesPerWeek;

                        @SerializedName("registration_link")
                        public String registrationLink
                                ;
                        @SerializedName("classes_per_months")
                        public String classesPerMonths;

                        public String getRegistrationLink() {
                            return registrationLink;
                        }

                        public String getDescription() {
                            return description;
                        }

                        public String getName() {
                            return name;
                        }

                        public String getPnbPrice() {
                            return pnbPrice;
                        }

                        public String getCouponCode() {
                            return couponCode;
                        }

                        public String getCouponDuration() {
                            return couponDuration;
                        }

                        public String getClassesPerWeek() {
                            return classesPerWeek;
                        }

                        public String getClassesPerMonths() {
                            return classesPerMonths;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getDiscountPrice() {
                            return discountPrice;
                        }

                        public String getDiscountPercentage() {
                            return discountPercentage;
                        }

                        public ArrayList<Grade> getGrade() {
                            return grade;
                        }

                        public String getUrl() {
                            return url;
                        }

                        /**
                         * Returns the same list object as getAchivements, so a change made through
                         * one getter is seen through the other.
                         */
                        public ArrayList<Achivement_> getPackageAchivements() {
                            return achivements;
                        }

                        public ArrayList<Achivement_> getAchivements() {
                            return achivements;
                        }

                        /**
                         * A grade level inside a plan. It carries its own achievement list of type
                         * Achivement, which is separate from the plan-level Achivement_ list.
                         */
                        public class Grade {

                            @SerializedName("course")
                            public String course;
                            @SerializedName("short_description")
                            public String shortDescription;
                            @SerializedName("level")
                            public String level;
                            @SerializedName("description")
                            public String description;
                            @SerializedName("name")
                            public String name;
                            @SerializedName("url")
                            public String url;
                            public boolean isForView;

                            @SerializedName("achivements")
                            public ArrayList<Achivement> achivements = null;

                            public String getUrl() {
                                return url;
                            }

                            public boolean isForView() {
                                return isForView;
                            }

                            /**
                             * Sets the flag that isForView reads. After parsing, the flag is not
                             * tied to any JSON value.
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

                            public ArrayList<Achivement> getGradeAchivements() {
                                return achivements;
                            }

                            /**
                             * Holds one achievement title for a grade. It has the same shape as
                             * Achivement_ but is a separate type, so lists of the two cannot be
                             * mixed.
                             */
                            public class Achivement {

                                @SerializedName("title")
                                public String title;

                                public String getTitle() {
                                    return title;
                                }
                            }

                        }

                        /**
                         * An achievement title attached to the whole plan rather than to one
                         * grade.
                         */
                        public class Achivement_ {

                            @SerializedName("title")
                            public String title;

                            public String getTitle() {
                                return title;
                            }
                        }

                    }
                }
            }
        }
    }
}
