/*
 * Gson model for a vaccination terms screen. It has a success flag plus a title, description,
 * booking text, image url, powered-by text and feature list at the top level, and the same keys,
 * except success, appear again in separate child and adult sections. Each section has its own
 * feature item class with title, description and url. Every getter returns its field unchanged, so
 * any of them may be null when the key is absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.vaccineterm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaccinationTerm {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("how_to_book")
    public String howToBook;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("powered_by")
    public String poweredBy;
    /**
     * Stays null unless the JSON has a feature_list key, so code that iterates it must check for
     * null first.
     */
    @SerializedName("feature_list")
    public List<FeatureList> featureList = null;


    /**
     * Nested section read from the "child" key, with the top-level fields except success. It is
     * null when the key is absent.
     */
    @SerializedName("child")
    public Child child;

    @SerializedName("adult")
    public Adult adult;

    public Boolean isSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHowToBook() {
        return howToBook;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<FeatureList> getFeatureList() {
        return featureList;
    }

    public String getPoweredBy() {
        return poweredBy;
    }

    public Child getChild() {
        return child;
    }

    public Adult getAdult() {
        return adult;
    }

    /**
     * Non-static inner class for one top-level feature item. The child and adult sections use
     * FeatureListChild and FeatureListAdult instead, which read the same three keys.
     */
    public class FeatureList {

        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("url")
        public String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * Read from the "child" object with the top-level keys except success. Its feature list is
     * made of FeatureListChild items.
     */
    public class Child {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("how_to_book")
        public String howToBook;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("powered_by")
        public String poweredBy;
        /**
         * Null when the child object has no feature_list key.
         */
        @SerializedName("feature_list")
        public List<FeatureListChild> featureList = null;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getHowToBook() {
            return howToBook;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPoweredBy() {
            return poweredBy;
        }

        public List<FeatureListChild> getFeatureList() {
            return featureList;
        }

        /**
         * One feature in the child section, with title, description and url read from keys of the
         * same names.
         */
        public class FeatureListChild {

            @SerializedName("title")
            public String title;
            @SerializedName("description")
            public String description;
            @SerializedName("url")
            public String url;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }

        }

    }

    /**
     * Mirror of Child for the "adult" object, with FeatureListAdult items. A change to one
     * section's keys does not carry over to the other.
     */
    public class Adult {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("how_to_book")
        public String howToBook;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("powered_by")
        public String poweredBy;
        /**
         * Null when the adult object has no feature_list key.
         */
        @SerializedName("feature_list")
        public List<FeatureListAdult> featureList = null;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getHowToBook() {
            return howToBook;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPoweredBy() {
            return poweredBy;
        }

        public List<FeatureListAdult> getFeatureList() {
            return featureList;
        }

        /**
         * One feature in the adult section. It reads the same three keys as FeatureList and
         * FeatureListChild but is a distinct type, so lists of the three types cannot be mixed
         * without conversion.
         */
        public class FeatureListAdult {

            @SerializedName("title")
            public String title;
            @SerializedName("description")
            public String description;
            @SerializedName("url")
            public String url;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getUrl() {
                return url;
            }

        }

    }


}
