/*
 * Supplies a fixed, locally built list of six resource categories through one lazily created
 * instance; nothing here is parsed from a server reply. Each Datum holds a short key, an
 * upper-case display name, a description text shared by all six and an optional resource type.
 */
package com.teltero.pinknblue.servermanager.responsemodel.resourcecategory;

public class RfResourceCategory {

    private static RfResourceCategory rfResourceCategory;

    private RfResourceCategory() {

    }

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static RfResourceCategory getInstance() {
        if (rfResourceCategory == null) {
            rfResourceCategory = new RfResourceCategory();
        }
        return rfResourceCategory;
    }

    public Datum[] getCategory() {

        // A new array is built on every call, so a caller may reorder or replace entries without
        // affecting later calls. Only the first two entries carry a resource type, "0" and "1";
        // the other four pass null.
        Datum[] category = {
                new Datum("medical_care",
                        "MEDICAL CARE",
                        "Lorem ipsum isoc ailenleni",
                        "0"),
                new Datum("schools",
                        "SCHOOLS",
                        "Lorem ipsum isoc ailenleni",
                        "1"),
                new Datum("e_commerce",
                        "SHOPPING",
                        "Lorem ipsum isoc ailenleni",
                        null),
                new Datum("video",
                        "VIDEOS",
                        "Lorem ipsum isoc ailenleni",
                        null),
                new Datum("blog",
                        "BLOGS",
                        "Lorem ipsum isoc ailenleni",
                        null),
                new Datum("forum",
                        "FORUM",
                        "Lorem ipsum isoc ailenleni",
                        null)
        };
        return category;
    }

    public static class Datum {
        /**
         * Receives the lowercase key given first to the constructor, such as "medical_care".
         */
        String imageUrl;
        String name;
        String description;
        private String resourceType;

        public Datum(String imageUrl, String name, String description, String resourceType) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.description = description;
            this.resourceType = resourceType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getResourceType() {
            return resourceType;
        }
    }
}
