package com.teltero.pinknblue.activity.documentLocker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the folder list of one document category for a child.
 */
public class FolderList {

    /**
     * Boxed so that an absent key stays null; getSuccess reads that as false.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no "data" array.
     */
    @SerializedName("data")
    private List<Datum> data;

    /**
     * A missing "success" key reads as false.
     */
    public boolean getSuccess() {
        return success != null && success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One folder. selectedCheck is local selection state and is not part of the JSON.
     */
    public static class Datum {

        /**
         * These are primitive ints, so an absent key leaves 0 and 0 cannot be told apart from a
         * missing value.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("child_id")
        private int childId;
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("files_count")
        private int filesCount;

        /**
         * Gson skips transient fields, so this is never read from or written to JSON, and every
         * freshly parsed folder starts unticked.
         */
        private transient boolean selectedCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getChildId() {
            return childId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getFilesCount() {
            return filesCount;
        }

        public boolean isSelectedCheck() {
            return selectedCheck;
        }

        public void setSelectedCheck(boolean selectedCheck) {
            this.selectedCheck = selectedCheck;
        }
    }
}
