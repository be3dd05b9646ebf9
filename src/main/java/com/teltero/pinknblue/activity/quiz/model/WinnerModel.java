/*
 * Gson mapping of the "/getQuizWinners" reply: a success flag, a message and a list of years. Each
 * year holds months, each month holds quizzes, and each quiz holds its start and end times and a
 * list of WinnerListModel entries. WinnerUserDetailsActivity.setWinnerList walks this nesting to
 * find one quiz by id. Every getter returns the parsed value as is, so lists are null when their
 * keys are absent.
 */
package com.teltero.pinknblue.activity.quiz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WinnerModel implements Serializable {

    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("data")
    private List<Datum> data = null;

    /**
     * Boxed Boolean, null when the reply lacks "success".
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum implements Serializable {

        @SerializedName("year")
        private Integer year;
        @SerializedName("months")
        private List<Month> months = null;

        public Integer getYear() {
            return year;
        }

        public List<Month> getMonths() {
            return months;
        }

    }

    public class Month implements Serializable {

        @SerializedName("month")
        private String getMonthName;
        @SerializedName("quiz")
        private List<Quiz> quiz = null;

        public String getMonthName() {
            return getMonthName;
        }

        public List<Quiz> getQuiz() {
            return quiz;
        }

    }

    public class Quiz implements Serializable {

        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("start_date_time")
        private String startDateTime;
        @SerializedName("end_date_time")
        private String endDateTime;

        /**
         * Parsed straight into WinnerListModel objects, which the activity hands to the adapter as
         * the grid's items.
         */
        @SerializedName("winners")
        private List<WinnerListModel> winners = null;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public List<WinnerListModel> getWinnersList() {
            return winners;
        }

    }

}
