/*
 * Holds the parsed reply that carries measurement reference tables and tips. The outer object
 * gives the success flag, message, a tips update stamp and one Data object. Data holds separate
 * "boy" and "girl" tables for head, height, weight and arm measures, plus a list of tip entries.
 * Each table is a list of rows keyed by month, and each row carries that month's median and the
 * cutoffs named by its JSON keys. All nested types are non-static inner classes, so building one
 * in code needs an enclosing instance, as in data.new Height().
 */
package com.teltero.pinknblue.servermanager.responsemodel.rfvalidationinfomodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RFValidationInfoModel {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Kept as the raw string from the reply; nothing here parses it, so any comparison with an
     * earlier stamp is up to the caller.
     */
    @SerializedName("hw_tips_updated_at")
    @Expose
    public String hwTipsUpdatedAt;

    /**
     * Returns the boxed flag unchanged, so it is null rather than false when the reply lacked
     * "success", and unboxing it into a boolean would then throw.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getHwTipsUpdatedAt() {
        return hwTipsUpdatedAt;
    }

    /**
     * Returns null when the reply had no "data" object, so check it before reaching into the
     * tables.
     */
    public Data getValidationData() {
        return this.data;
    }

    /**
     * Head and arm tables are private fields with setters, while height, weight and tips are
     * public fields with getters only. So head and arm can be replaced through methods, but height
     * and weight only by assigning the fields.
     */
    public class Data {

        /**
         * Gson writes private fields by reflection, so the private modifier does not stop it
         * filling head from the reply.
         */
        @SerializedName("head")
        @Expose
        private Head head;
        @SerializedName("height")
        @Expose
        public Height height;
        @SerializedName("weight")
        @Expose
        public Weight weight;
        /**
         * Null, not empty, when the reply has no "tips" key.
         */
        @SerializedName("tips")
        @Expose
        public List<Tip> tips = null;
        /**
         * The JSON key is "arm" while the Java name is midArm; renaming the field keeps parsing
         * intact, but changing the annotation string does not.
         */
        @SerializedName("arm")
        @Expose
        private MidArm midArm;

        public Height getHeight() {
            return height;
        }

        public Weight getWeight() {
            return weight;
        }

        /**
         * Returns the list Gson built, not a copy, so edits by a caller change what later calls
         * see.
         */
        public List<Tip> getTips() {
            return tips;
        }

        public Head getHead() {
            return head;
        }

        public void setHead(Head head) {
            this.head = head;
        }

        public MidArm getMidArm() {
            return midArm;
        }

        public void setMidArm(MidArm midArm) {
            this.midArm = midArm;
        }

        /**
         * Holds one list per gender, each row describing one month. Rows keep the order of the
         * reply, and nothing here sorts them or checks that months are unique, so finding a month
         * means scanning the list.
         */
        public class Weight {

            @SerializedName("boy")
            @Expose
            public List<WeightBoy> boy = null;
            @SerializedName("girl")
            @Expose
            public List<WeightGirl> girl = null;

            /**
             * Returns the live list reference, which is null when the reply had no "boy" weight
             * table.
             */
            public List<WeightBoy> getBoyWeight() {
                return boy;
            }

            public List<WeightGirl> getGirlWeight() {
                return girl;
            }

            public class WeightBoy {

                @SerializedName("month")
                @Expose
                public Integer month;
                @SerializedName("median")
                @Expose
                public Float median;
                /**
                 * Obesity is the only band given both a min and a max key; the underweight, normal
                 * and overweight bands carry only their min.
                 */
                @SerializedName("weight-overweight-min")
                @Expose
                public Float weightOverweightMin;
                @SerializedName("weight-underweight-min")
                @Expose
                public Float weightUnderweightMin;
                @SerializedName("weight-normal-min")
                @Expose
                public Float weightNormalMin;
                @SerializedName("weight-obesity-min")
                @Expose
                public Float weightObesityMin;
                @SerializedName("weight-obesity-max")
                @Expose
                public Float weightObesityMax;

                /**
                 * Returns the boxed month, which is null if the row had no "month" key. An int
                 * comparison such as row.getMonthWeight() == 6 unboxes it and throws for such a
                 * row.
                 */
                public Integer getMonthWeight() {
                    return month;
                }

                public Float getWeightUnderweightMin() {
                    return weightUnderweightMin;
                }

                public Float getWeightNormalMin() {
                    return weightNormalMin;
                }


                public Float getWeightOverweightMin() {
                    return weightOverweightMin;
                }

                public Float getWeightObesityMin() {
                    return weightObesityMin;
                }

                public Float getWeightObesityMax() {
                    return weightObesityMax;
                }

                /**
                 * Every threshold and the median are boxed Float, so each getter can return null
                 * for a key the row omitted.
                 */
                public Float getMedianWeight() {
                    return median;
                }
            }

            /**
             * Same keys and getters as WeightBoy but a separate type, so the girl list cannot be
             * passed where a List<WeightBoy> is expected, and any change to the row layout must be
             * made in both.
             */
            public class WeightGirl {

                @SerializedName("month")
                @Expose
                public Integer month;
                @SerializedName("median")
                @Expose
                public Float median;
                @SerializedName("weight-overweight-min")
                @Expose
                public Float weightOverweightMin;
                @SerializedName("weight-underweight-min")
                @Expose
                public Float weightUnderweightMin;
                @SerializedName("weight-normal-min")
                @Expose
                public Float weightNormalMin;
                @SerializedName("weight-obesity-min")
                @Expose
                public Float weightObesityMin;
                @SerializedName("weight-obesity-max")
                @Expose
                public Float weightObesityMax;

                public Integer getMonthWeight() {
                    return month;
                }

                public Float getWeightUnderweightMin() {
                    return weightUnderweightMin;
                }

                public Float getWeightNormalMin() {
                    return weightNormalMin;
                }


                public Float getWeightOverweightMin() {
                    return weightOverweightMin;
                }

                public Float getWeightObesityMin() {
                    return weightObesityMin;
                }

                public Float getWeightObesityMax() {
                    return weightObesityMax;
                }

                public Float getMedianWeight() {
                    return median;
                }
            }

        }

        /**
         * Has no getters, so callers read its public fields directly. One entry holds a list of
         * tip strings together with the health_type, age_from, age_to and gender_id values sent
         * with it, none of which is checked here.
         */
        public class Tip {

            @SerializedName("id")
            @Expose
            public Integer id;
            @SerializedName("health_type")
            @Expose
            public String healthType;
            @SerializedName("age_from")
            @Expose
            public Integer ageFrom;
            @SerializedName("age_to")
            @Expose
            public Integer ageTo;
            @SerializedName("gender_id")
            @Expose
            public Integer genderId;
            /**
             * Uses the same JSON key as the outer Data.tips list, but here it is a list of plain
             * strings inside one tip entry.
             */
            @SerializedName("tips")
            @Expose
            public List<String> tips = null;

        }

        /**
         * Unlike Weight and Height, the head tables are private with setters, so a caller can swap
         * in its own boy or girl list through setHeadBoy and setHeadGirl.
         */
        public class Head {

            @SerializedName("boy")
            @Expose
            private List<HeadBoy> headBoy = null;
            @SerializedName("girl")
            @Expose
            private List<HeadGirl> headGirl = null;

            public List<HeadBoy> getHeadBoy() {
                return headBoy;
            }

            /**
             * Stores the given list reference as is, so later changes to that list show through
             * getHeadBoy.
             */
            public void setHeadBoy(List<HeadBoy> headBoy) {
                this.headBoy = headBoy;
            }

            public List<HeadGirl> getHeadGirl() {
                return headGirl;
            }

            public void setHeadGirl(List<HeadGirl> headGirl) {
                this.headGirl = headGirl;
            }

            /**
             * Each row gives a month, a median and small, average and large minima; only the large
             * band also has a max key.
             */
            public class HeadBoy {

                @SerializedName("month")
                @Expose
                private Integer headMonth;
                @SerializedName("head-large-min")
                @Expose
                private Float headLargeMin;
                @SerializedName("head-large-max")
                @Expose
                private Float headLargeMax;
                @SerializedName("head-average-min")
                @Expose
                private Float headAverageMin;
                @SerializedName("head-small-min")
                @Expose
                private Float headSmallMin;
                @SerializedName("median")
                @Expose
                private Float headMedian;

                public Integer getHeadMonth() {
                    return headMonth;
                }

                /**
                 * The parameter is named month but sets headMonth, which Gson fills from the
                 * "month" key.
                 */
                public void setHeadMonth(Integer month) {
                    this.headMonth = month;
                }

                public Float getHeadSmallMin() {
                    return headSmallMin;
                }

                public void setHeadSmallMin(Float headSmallMin) {
                    this.headSmallMin = headSmallMin;
                }

                public Float getHeadAverageMin() {
                    return headAverageMin;
                }

                public void setHeadAverageMin(Float headAverageMin) {
                    this.headAverageMin = headAverageMin;
                }

                public Float getHeadLargeMin() {
                    return headLargeMin;
                }

                public void setHeadLargeMin(Float headLargeMin) {
                    this.headLargeMin = headLargeMin;
                }


                public Float getHeadLargeMax() {
                    return headLargeMax;
                }

                public void setHeadLargeMax(Float headLargeMax) {
                    this.headLargeMax = headLargeMax;
                }
                /**
                 * Maps the shared "median" key; each row type reads that same key into its own
                 * field name.
                 */
                public Float getHeadMedian() {
                    return headMedian;
                }

                public void setHeadMedian(Float headMedian) {
                    this.headMedian = headMedian;
                }




            }

            /**
             * Mirrors HeadBoy.
             */
            public class HeadGirl {

                /**
                 * Private like the HeadBoy fields, so code reads and writes these only through the
                 * accessors below, while Gson still fills them by reflection.
                 */
                @SerializedName("month")
                @Expose
                private Integer headMonth;
                @SerializedName("head-large-min")
                @Expose
                private Float headLargeMin;
                @SerializedName("head-large-max")
                @Expose
                private Float headLargeMax;
                @SerializedName("head-average-min")
                @Expose
                private Float headAverageMin;
                /**
                 * Read as a Float, like the same key in HeadBoy.
                 */
                @SerializedName("head-small-min")
                @Expose
                private Float headSmallMin;
                @SerializedName("median")
                @Expose
                private Float headMedian;

                public Integer getHeadMonth() {
                    return headMonth;
                }

                public void setHeadMonth(Integer headMonth) {
                    this.headMonth = headMonth;
                }

                public Float getHeadSmallMin() {
                    return headSmallMin;
                }

                public void setHeadSmallMin(Float headSmallMin) {
                    this.headSmallMin = headSmallMin;
                }

                public Float getHeadAverageMin() {
                    return headAverageMin;
                }

                public void setHeadAverageMin(Float headAverageMin) {
                    this.headAverageMin = headAverageMin;
                }

                public Float getHeadLargeMin() {
                    return headLargeMin;
                }

                public void setHeadLargeMin(Float headLargeMin) {
                    this.headLargeMin = headLargeMin;
                }


                public Float getHeadLargeMax() {
                    return headLargeMax;
                }

                public void setHeadLargeMax(Float headLargeMax) {
                    this.headLargeMax = headLargeMax;
                }

                public Float getHeadMedian() {
                    return headMedian;
                }

                public void setHeadMedian(Float headMedian) {
                    this.headMedian = headMedian;
                }


            }
        }

        /**
         * Height rows follow the Weight layout: public lists per gender, getters only, and
         * month-keyed rows of boxed Float cutoffs.
         */
        public class Height {

            @SerializedName("boy")
            @Expose
            public List<HeightBoy> boy = null;
            @SerializedName("girl")
            @Expose
            public List<HeightGirl> girl = null;

            public List<HeightBoy> getBoyHeight() {
                return boy;
            }

            public List<HeightGirl> getGirlHeight() {
                return girl;
            }

            /**
             * Cutoffs come as short, average and tall minima plus a tall maximum, so tall is the
             * only band with both ends given.
             */
            public class HeightBoy {

                @SerializedName("month")
                @Expose
                public Integer month;
                @SerializedName("height-short-min")
                @Expose
                public Float heightShortMin;
                @SerializedName("height-average-min")
                @Expose
                public Float heightAverageMin;
                @SerializedName("height-tall-min")
                @Expose
                public Float heightTallMin;
                @SerializedName("height-tall-max")
                @Expose
                public Float heightTallMax;
                @SerializedName("median")
                @Expose
                public Float median;

                public Integer getMonthHeight() {
                    return month;
                }

                public Float getHeightShortMin() {
                    return heightShortMin;
                }

                public Float getHeightAverageMin() {
                    return heightAverageMin;
                }

                public Float getHeightTallMin() {
                    return heightTallMin;
                }

                public Float getHeightTallMax() {
                    return heightTallMax;
                }

                public Float getMedianHeight() {
                    return median;
                }
            }

            /**
             * Duplicates HeightBoy field for field, so a key added to one must be added to the
             * other for girl rows to be parsed alike.
             */
            public class HeightGirl {

                @SerializedName("month")
                @Expose
                public Integer month;
                @SerializedName("height-short-min")
                @Expose
                public Float heightShortMin;
                @SerializedName("height-average-min")
                @Expose
                public Float heightAverageMin;
                @SerializedName("height-tall-min")
                @Expose
                public Float heightTallMin;
                @SerializedName("height-tall-max")
                @Expose
                public Float heightTallMax;
                @SerializedName("median")
                @Expose
                public Float median;

                public Integer getMonthHeight() {
                    return month;
                }

                public Float getHeightShortMin() {
                    return heightShortMin;
                }

                public Float getHeightAverageMin() {
                    return heightAverageMin;
                }

                public Float getHeightTallMin() {
                    return heightTallMin;
                }

                public Float getHeightTallMax() {
                    return heightTallMax;
                }

                public Float getMedianHeight() {
                    return median;
                }
            }

        }

        /**
         * Parsed from the "arm" key; like Head, its per-gender lists are private and can be
         * replaced through setters.
         */
        public class MidArm {

            @SerializedName("boy")
            @Expose
            private List<MidArmBoy> midArmBoy = null;
            @SerializedName("girl")
            @Expose
            private List<MidArmGirl> midArmGirl = null;

            public List<MidArmBoy> getMidArmBoy() {
                return midArmBoy;
            }

            public void setMidArmBoy(List<MidArmBoy> midArmBoy) {
                this.midArmBoy = midArmBoy;
            }

            public List<MidArmGirl> getMidArmGirl() {
                return midArmGirl;
            }

            public void setMidArmGirl(List<MidArmGirl> midArmGirl) {
                this.midArmGirl = midArmGirl;
            }

            /**
             * Arm rows carry thin, average and thick minima and a thick maximum, so thick is the
             * only band with both ends given.
             */
            public class MidArmBoy {

                @SerializedName("month")
                @Expose
                private Integer midArmMonth;
                @SerializedName("arm-thin-min")
                @Expose
                private Float armThinMin;
                @SerializedName("arm-average-min")
                @Expose
                private Float armAverageMin;
                @SerializedName("arm-thick-min")
                @Expose
                private Float armThickMin;
                @SerializedName("arm-thick-max")
                @Expose
                private Float armThickMax;
                @SerializedName("median")
                @Expose
                private Float midArmMedian;

                /**
                 * Returns the row's "month" value, or null if the row had none.
                 */
                public Integer getMidArmMonth() {
                    return midArmMonth;
                }

                public void setMidArmMonth(Integer midArmMonth) {
                    this.midArmMonth = midArmMonth;
                }

                public Float getArmThinMin() {
                    return armThinMin;
                }

                public void setArmThinMin(Float armThinMin) {
                    this.armThinMin = armThinMin;
                }

                public Float getArmAverageMin() {
                    return armAverageMin;
                }

                public void setArmAverageMin(Float armAverageMin) {
                    this.armAverageMin = armAverageMin;
                }

                public Float getArmThickMin() {
                    return armThickMin;
                }

                public void setArmThickMin(Float armThickMin) {
                    this.armThickMin = armThickMin;
                }

                public Float getArmThickMax() {
                    return armThickMax;
                }

                public void setArmThickMax(Float armThickMax) {
                    this.armThickMax = armThickMax;
                }

                public Float getMidArmMedian() {
                    return midArmMedian;
                }

                public void setMidArmMedian(Float midArmMedian) {
                    this.midArmMedian = midArmMedian;
                }

            }

            /**
             * Same layout as MidArmBoy; both must stay in step with the reply's "boy" and "girl"
             * arm rows.
             */
            public class MidArmGirl {

                @SerializedName("month")
                @Expose
                private Integer midArmMonth;
                @SerializedName("arm-thin-min")
                @Expose
                private Float armThinMin;
                @SerializedName("arm-average-min")
                @Expose
                private Float armAverageMin;
                @SerializedName("arm-thick-min")
                @Expose
                private Float armThickMin;
                @SerializedName("arm-thick-max")
                @Expose
                private Float armThickMax;
                @SerializedName("median")
                @Expose
                private Float midArmMedian;

                public Integer getMidArmMonth() {
                    return midArmMonth;
                }

                public void setMidArmMonth(Integer midArmMonth) {
                    this.midArmMonth = midArmMonth;
                }

                public Float getArmThinMin() {
                    return armThinMin;
                }

                public void setArmThinMin(Float armThinMin) {
                    this.armThinMin = armThinMin;
                }

                public Float getArmAverageMin() {
                    return armAverageMin;
                }

                public void setArmAverageMin(Float armAverageMin) {
                    this.armAverageMin = armAverageMin;
                }

                public Float getArmThickMin() {
                    return armThickMin;
                }

                public void setArmThickMin(Float armThickMin) {
                    this.armThickMin = armThickMin;
                }

                public Float getArmThickMax() {
                    return armThickMax;
                }

                public void setArmThickMax(Float armThickMax) {
                    this.armThickMax = armThickMax;
                }

                public Float getMidArmMedian() {
                    return midArmMedian;
                }

                /**
                 * Assigns without checking the value against the row's cutoffs, like every setter
                 * in this file.
                 */
                public void setMidArmMedian(Float midArmMedian) {
                    this.midArmMedian = midArmMedian;
                }

            }

        }

    }

}
