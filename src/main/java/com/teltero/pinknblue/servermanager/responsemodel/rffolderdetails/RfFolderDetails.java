/*
 * Models a folder-contents response parsed by Gson: a success flag, a message and a list of
 * entries, each with ids, name, path, size and a type string. Each entry also carries a checked
 * flag that callers toggle, and fileType maps its type string onto a DocumentsConstant category.
 */
package com.teltero.pinknblue.servermanager.responsemodel.rffolderdetails;

import com.google.gson.annotations.SerializedName;

import com.teltero.pinknblue.activity.documentLocker.documentInterface.DocumentsConstant;
import java.util.List;

public class RfFolderDetails {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Datum> data = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }


    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("folder_id")
        public Integer folderId;
        @SerializedName("name")
        public String name;
        @SerializedName("path")
        public String path;
        @SerializedName("size")
        public Float size;
        @SerializedName("type")
        public String type;
        /**
         * Has no JSON key annotation; it starts false and changes only through setSelectedCheck.
         */
        boolean selectedCheck;

        public boolean isSelectedCheck() {
            return selectedCheck;
        }

        public void setSelectedCheck(boolean selectedCheck) {
            this.selectedCheck = selectedCheck;
        }

        public Integer getId() {
            return id;
        }

        public Integer getFolderId() {
            return folderId;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }

        public Float getSize() {
            return size;
        }

        /**
         * Checks run in order and use substring matching, so the first match wins:
         * "application/pdf" gives PDF, "notes.txt.pdf" gives TXT because "txt" is tested before
         * "pdf", and "docx" is already caught by "doc". A type matching none, such as "mp4", falls
         * back to IMAGE.
         */
        public int fileType() {
            int fileType = DocumentsConstant.IMAGE;
            if(type.contains("png")||type.contains("jpg")||type.contains("jpeg"))
            {
                fileType = DocumentsConstant.IMAGE;
            }
            else if(type.contains("txt"))
            {
                fileType = DocumentsConstant.TXT;
            }
            else if(type.contains("pdf"))
            {
                fileType = DocumentsConstant.PDF;
            }
            else if(type.contains("doc")||type.contains("docx"))
            {
                fileType = DocumentsConstant.DOC;
            }
            return fileType;
        }
    }
}
