/*
 * Holds the parsed JSON reply for a list of learning entries as a tree of nested classes. Each
 * Datum carries a keyword, title, url and a list of ScreenDatum; each ScreenDatum may carry a
 * TypeInfo with a list of Package; and each Package holds grades, achievements and a curriculum
 * link. Gson binds fields to JSON keys through @SerializedName. The getters hand back the stored
 * references without copying, so callers share the lists Gson built and must check for null
 * wherever a key may be missing. Two fields without annotations, mainPosition and isForView, hold
 * state set through their setters after parsing.
 */
package com.teltero.pinknblue.servermanager.responsemodel.whj;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LearningModelLatest {

    /**
     * Boxed, so an absent key leaves it null; isSuccess returns that null, and unboxing it into a
     * boolean throws NullPointerException.
     */
    @SerializedName("success")
    public Boolean success;
    /**
     * Null, not an empty list, when the key is missing or null in the reply.
     */
    @SerializedName("data")
    public ArrayList<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One entry of the reply; its screenData list holds the items grouped under this keyword and
     * title.
     */
    public class Datum {
        @SerializedName("keyword")
        public String keyword;
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("screen_data")
        public ArrayList<ScreenDatum> screenData = null;

        public String getKeyword() {
            return keyword;
        }

        public ArrayList<ScreenDatum> getScreenData() {
            return screenData;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * One offer item. discount, discountValue and discountOffer are all strings kept exactly
         * as sent, and nothing here parses them into numbers.
         */
        public class ScreenDatum {
            @SerializedName("title")
            public String title;
            @SerializedName("discount")
            public String discount;
            @SerializedName("discount_value")
            public String discountValue;
            @SerializedName("url")
            public String url;
            @SerializedName("type")
            public String type;
            /**
             * Null when the item has no type_info key, so getTypeInfo callers must check before
             * reaching brand or package data.
             */
            @SerializedName("type_info")
            public TypeInfo typeInfo;
            @SerializedName("discount_offer")
            public String discountOffer;

            /**
             * This coupon code belongs to the item itself and is separate from the couponCode on
             * each Package; no code here links the two.
             */
            @SerializedName("coupon_code")
            public String couponCode;

            int mainPosition;

            public String getTitle() {
                return title;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDiscountValue() {
                return discountValue;
            }

            public int getMainPosition() {
                return mainPosition;
            }

            /**
             * Stores any int as given, negative values included, with no range check.
             */
            public void setMainPosition(int mainPosition) {
                this.mainPosition = mainPosition;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public TypeInfo getTypeInfo() {
                return typeInfo;
            }

            public String getDiscountOffer() {
                return discountOffer;
            }

            public String getCouponCode() {
                return couponCode;
            }

            /**
             * Brand details for an item. star, like the other text fields, is kept as a string,
             * and isExclusive is a boxed Boolean that getExclusive returns as is, null when
             * absent.
             */
            public class TypeInfo {
                @SerializedName("brand")
                public String brand;
                @SerializedName("banner_image")
                public String bannerImage;
                @SerializedName("logo")
                public String logo;
                @SerializedName("description")
                public String description;
                @SerializedName("dummy_image")
                public String dummyImage;
                @SerializedName("star")
                public String star;
                @SerializedName("explore_url")
                public String exploreUrl;
                @SerializedName("is_exclusive")
                public Boolean isExclusive;
                @SerializedName("package")
                public ArrayList<Package> _package = null;

                public String getExploreUrl() {
                    return exploreUrl;
                }

                public String getBrand() {
                    return brand;
                }

                public String getBannerImage() {
                    return bannerImage;
                }

                public String getDummyImage() {
                    return dummyImage;
                }

                public String getLogo() {
                    return logo;
                }

                public String getStar() {
                    return star;
                }

                public String getDescription() {
                    return description;
                }

                public Boolean getExclusive() {
                    return isExclusive;
                }

                public ArrayList<Package> get_package() {
                    return _package;
                }

                /**
                 * One purchasable package. Its prices are strings, while discountPercentage is a
                 * boxed Integer; no code here computes one from the others.
                 */
                public class Package
                {
                    @SerializedName("name")
                    public String name;

                    @SerializedName("grade_title")
                    public String gradeTitle;
                    @SerializedName("display_type")
                    public String displayType;
                    @SerializedName("no_of_classes")
                    public Integer noOfClasses;
                    @SerializedName("price")
                    public String price;
                    @SerializedName("discount_price")
                    public String discountPrice;
                    @SerializedName("pnb_price")
                    public String pnbPrice;
                    @SerializedName("coupon_code")
                    public String couponCode;
                    @SerializedName("discount_percentage")
                    public Integer discountPercentage;
                    @SerializedName("url")
                    public String url;
                    /**
                     * Holds Package.Grade entries, each of which has its own nested Achivement
                     * type.
                     */
                    @SerializedName("grade")
                    public ArrayList<Grade> grade = null;
                    @SerializedName("payment_url")
                    public String paymentUrl;
                    /**
                     * Inside Package the name Achivement resolves to Package.Achivement, which has
                     * only a title.
                     */
                    @SerializedName("achivements")
                    public ArrayList<Achivement> achivements = null;

                    @SerializedName("coupon_duration")
                    public String couponDuration;
                    @SerializedName("classes_per_week")
                    public String classesPerWeek;
                    @SerializedName("classes_per_months")
                    public String classesPerMonths;
                    @SerializedName("curriculum")
                    public Curriculum curriculum;
                    @SerializedName("title")
                    public String title;
                    @SerializedName("description")
                    public String description;

                    @SerializedName("discount")
                    public String discount;

                    public String getCouponDuration() {
                        return couponDuration;
                    }

                    public String getClassesPerWeek() {
                        return classesPerWeek;
                    }

                    public String getClassesPerMonths() {
                        return classesPerMonths;
                    }

                    public String getGradeTitle() {
                        return gradeTitle;
                    }

                    public Curriculum getCurriculum() {
                        return curriculum;
                    }

                    public String getPaymentUrl() {
                        return paymentUrl;
                    }

                    /**
                     * Returns the same list reference, so changes a caller makes to it are seen by
                     * every other holder of this Package.
                     */
                    public ArrayList<Achivement> getPackageAchivements() {
                        return achivements;
                    }

                    /**
                     * Replaces the reference outright with no copy, and null is accepted.
                     */
                    public void setPackageAchivements(ArrayList<Achivement> packageAchivements) {
                        this.achivements = packageAchivements;
                    }

                    public String getDisplayType() {
                        return displayType;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public String getDescription() {
                        return description;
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

                    /**
                     * One grade level within a package, with course text, links, achievements and
                     * curriculum image addresses.
                     */
                    public class Grade   {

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
                         * Inside Grade the name Achivement resolves to Grade.Achivement, the
                         * innermost declaration, so these entries carry both a title and a url,
                         * unlike the package-level list.
                         */
                        @SerializedName("achivements")
                        public ArrayList<Achivement> achivements = null;
                        /**
                         * Plain list of strings; null when the key is absent.
                         */
                        @SerializedName("curriculum_image")
                        public ArrayList<String> curriculumImage = null;
                        @SerializedName("course_url")
                        public String courseUrl;

                        boolean isForView;

                        public boolean isForView() {
                            return isForView;
                        }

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

                        /**
                         * Grade-level achievement with a title and a link; it shadows
                         * Package.Achivement inside Grade.
                         */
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

                    /**
                     * Package-level achievement that holds only a title, used by the achivements
                     * list on Package.
                     */
                    public class Achivement  {

                        @SerializedName("title")
                        public String title;

                        public String getTitle() {
                            return title;
                        }
                    }

                    /**
                     * Wraps only a url; Package.getCurriculum returns null when the curriculum key
                     * is absent.
                     */
                    public class Curriculum
                    {
                        @SerializedName("url")
                        public String url;

                        public String getUrl() {
                            return url;
                        }
                    }
                }
            }
        }
    }
}
