/*
 * Holds a parsed JSON reply with a success flag, a message and a list of Video tags, each with an
 * id, a name, an age range and a gender id. Besides the mapped fields, each Video has a selection
 * flag for local use, read and written through isTagSelected and setTagSelected.
 */
package com.teltero.pinknblue.servermanager.responsemodel.videotag;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoTAG
{
    @SerializedName("success")
    public Boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("video")
    public ArrayList<Video> video = null;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Video> getVideo() {
        return video;
    }

    public class Video
    {
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        /**
         * Boxed, so either end of the age range may be null; nothing here orders or checks the
         * pair.
         */
        @SerializedName("ages_from")
        public Integer agesFrom;
        @SerializedName("ages_to")
        public Integer agesTo;
        @SerializedName("gender_id")
        public Integer genderId;


        boolean isTagSelected;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getAgesFrom() {
            return agesFrom;
        }

        public Integer getAgesTo() {
            return agesTo;
        }

        public Integer getGenderId() {
            return genderId;
        }

        public boolean isTagSelected() {
            return isTagSelected;
        }

        public void setTagSelected(boolean tagSelected) {
            isTagSelected = tagSelected;
        }
    }
}
