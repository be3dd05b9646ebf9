package com.teltero.pinknblue.tabresource.hospital;

/**
 * Response of "v1/categories/hospital": the medical specialities a hospital can be searched by.
 * Field names are the JSON keys.
 */
public class HospitalCategoryModel {

    /**
     * false when the reply has no "success" key.
     */
    private boolean success;
    private String message;
    private Data[] data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the response has no "data" key.
     */
    public Data[] getData() {
        return data;
    }

    /**
     * One category; image is a path relative to the cloud base URL.
     */
    public static class Data {
        /**
         * 0 when the key is missing, since an int cannot be null.
         */
        private int id;
        private String name;
        private String description;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }
    }
}
