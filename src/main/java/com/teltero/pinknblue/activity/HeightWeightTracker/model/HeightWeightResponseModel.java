/*
 * Describes the shape of a height/weight JSON reply for Gson, where @SerializedName maps
 * snake_case keys such as hw_child_records_updated_at onto camelCase fields. The top level holds a
 * success flag, a message, a timestamp string and a list of Datum entries. Each Datum groups one
 * child's Record list with Video, Blog and Banner lists. The nested types are non-static inner
 * classes, so creating one directly needs an enclosing HeightWeightResponseModel instance.
 * Everything is read-only except Datum.setRecords.
 */
package com.teltero.pinknblue.activity.HeightWeightTracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeightWeightResponseModel {

    /**
     * A boxed Boolean that remains null when the key is absent, so a check such as if
     * (getSuccess()) would throw NullPointerException in that case.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("hw_child_records_updated_at")
    private String hwChildRecordsUpdatedAt;
    /**
     * Starts as null and stays null if the "data" key is missing, so callers must check for null
     * before iterating.
     */
    @SerializedName("data")
    private List<Datum> data = null;

    public Boolean getSuccess() {
        return success;
    }

 
    public String getMessage() {
        return message;
    }


  

    public String getHwChildRecordsUpdatedAt() {
        return hwChildRecordsUpdatedAt;
    }


   
    public List<Datum> getData() {
        return data;
    }

   

    /**
     * A banner entry holding only an id and an image path, both read-only.
     */
    public class Banner {

        @SerializedName("id")
        private Integer id;
        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }

        public Integer getId() {
            return id;
        }
    }


    public class Datum {

        /**
         * This is an Integer, while Record.childId is a Long.
         * Integer.valueOf(5).equals(Long.valueOf(5)) is false, so matching the two requires
         * converting one side first.
         */
        @SerializedName("child_id")
        private Integer childId;
        /**
         * Each of these four lists is null when its key is absent from the reply, not an empty
         * list.
         */
        @SerializedName("records")
        private List<Record> records = null;
        @SerializedName("video")
        private List<Video> video = null;
        @SerializedName("blog")
        private List<Blog> blog = null;
        @SerializedName("banners")
        private List<Banner> banners = null;

        public Integer getChildId() {
            return childId;
        }


       

        public List<Record> getRecords() {
            return records;
        }




        public List<Video> getVideo() {
            return video;
        }



        public List<Blog> getBlog() {
            return blog;
        }


        public List<Banner> getBanners() {
            return banners;
        }



        /**
         * The only setter in the model. It stores the given list reference in place of the parsed
         * one, so later changes to that list are visible through getRecords.
         */
        public void setRecords(List<Record> records) {
            this.records = records;
        }

    }
    public class Blog {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;
        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }


        public String getImage() {
            return image;
        }


    }
    public class Video {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("website_url")
        private String websiteUrl;
        @SerializedName("duration")
        private String duration;

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }


        public String getDuration() {
            return duration;
        }


    }
    public class Record {

        @SerializedName("id")
        private Long id;
        @SerializedName("child_id")
        private Long childId;
        @SerializedName("user_id")
        private Long userId;
        /**
         * The date and measurements are strings here, as in HeightWeightDBModel, so they can be
         * copied across without any type conversion.
         */
        @SerializedName("record_date")
        private String recordDate;
        @SerializedName("weight")
        private String weight;
        @SerializedName("height")
        private String height;
        @SerializedName("head_circumference")
        private String headCircumference;
        @SerializedName("mid_arm_circumference")
        private String midArmCircumference;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;

        public Long getId() {
            return id;
        }

        public Long getChildId() {
            return childId;
        }

        /**
         * This calls String.valueOf(Object), so a childId of 42 gives "42", and a null childId
         * gives the text "null" rather than throwing.
         */
        public String getChildIdInString() {
            return String.valueOf(childId);
        }


    
        public Long getUserId() {
            return userId;
        }

      

       

        public String getRecordDate() {
            return recordDate;
        }

       
      

        public String getWeight() {
            return weight;
        }

        public String getHeight() {
            return height;
        }

      
        public String getHeadCircumference() {
            return headCircumference;
        }


        public String getMidArmCircumference() {
            return midArmCircumference;
        }

        public String getCreatedAt() {
            return createdAt;
        }

      
        public String getUpdatedAt() {
            return updatedAt;
        }

       

       

       
    }
}
