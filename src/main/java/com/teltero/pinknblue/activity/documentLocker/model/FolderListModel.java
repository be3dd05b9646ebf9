package com.teltero.pinknblue.activity.documentLocker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a child's document locker home: every document category with the folders filed under
 * it.
 */
public class FolderListModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Gson leaves this null when the reply has no "data" key, and getData hands that null on, so
     * callers check it before looping.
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
     * One document category and its folders.
     */
    public static class Datum {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * Null for a category without a "folders" key; an empty array gives an empty list instead.
         */
        @SerializedName("folders")
        private List<Folder> folders;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Folder> getFolders() {
            return folders;
        }
    }

    /**
     * One folder of a category. selectedCheck and mainPosition are local state of the grid (the
     * selection and the category row the folder is drawn in) and are not part of the JSON.
     */
    public static class Folder {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("child_id")
        private int childId;
        @SerializedName("category_id")
        private int categoryId;
        /**
         * An int, so a missing "files_count" reads as 0, the same as an empty folder.
         */
        @SerializedName("files_count")
        private int filesCount;

        /**
         * Transient, so Gson neither reads nor writes these two: each parsed folder starts
         * unselected at row 0.
         */
        private transient boolean selectedCheck;
        private transient int mainPosition;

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

        public int getMainPosition() {
            return mainPosition;
        }

        public void setMainPosition(int mainPosition) {
            this.mainPosition = mainPosition;
        }
    }
}
