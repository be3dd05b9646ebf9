/*
 * Gson mapping of a quiz-details reply: a message, a success flag and a Data object holding
 * banners, the current quiz and the user's quiz status. CurrentQuiz carries the quiz text, start,
 * end and result times, its questions with their answers, and its winning prizes. The text and
 * time getters on CurrentQuiz return "" in place of a null or empty value, while ids, title,
 * status and list getters return what was parsed, which is null when a key is absent.
 * getUpcomingDate and getUpcomingDateOld reformat the stored "yyyy-MM-dd HH:mm:ss" times into
 * display strings.
 */
package com.teltero.pinknblue.activity.quiz.model;

import android.text.TextUtils;

import com.teltero.pinknblue.Utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuizDetailsModel {

    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private Boolean success;

    /**
     * Null when the reply has no "data" key, so callers must check it before reading banners or
     * the quiz.
     */
    @SerializedName("data")
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Answer implements Serializable {

        @SerializedName("id")
        private Integer id;
        @SerializedName("answer")
        private String answer;
        /**
         * Kept as the raw Integer flag from the server, and null when the key is absent.
         */
        @SerializedName("is_correct")
        private Integer isCorrect;

        public Integer getId() {
            return id;
        }

        public String getAnswer() {
            return answer;
        }

        public Integer getIsCorrect() {
            return isCorrect;
        }

    }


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

    public class CurrentQuiz {

        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("image")
        private String image;
        @SerializedName("congratulation_message")
        private String congratulationMessage;
        @SerializedName("sorry_message")
        private String sorryMessage;
        @SerializedName("how_to_play")
        private String howToPlay;
        @SerializedName("terms_and_condition")
        private String termsAndCondition;
        @SerializedName("start_date_time")
        private String startDateTime;
        @SerializedName("end_date_time")
        private String endDateTime;
        @SerializedName("result_date_time")
        private String resultDateTime;
        @SerializedName("quiz_status")
        private String quizStatus;

        @SerializedName("questions")
        private List<Question> questions = null;

        @SerializedName("winning_prizes")
        private List<WinningPrize> winningPrizes = null;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHowToPlay() {
            // TextUtils.isEmpty is true for both null and "", so callers always get a non-null
            // string.
            return TextUtils.isEmpty(howToPlay) ? "" : howToPlay;
        }

        public String getTermsAndCondition() {
            return TextUtils.isEmpty(termsAndCondition) ? "" : termsAndCondition;
        }

        public String getCongratulationMessage() {
            return TextUtils.isEmpty(congratulationMessage) ? "" : congratulationMessage;
        }

        public String getSorryMessage() {
            return TextUtils.isEmpty(sorryMessage) ? "" : sorryMessage;
        }


        public String getStartDateTime() {
            return TextUtils.isEmpty(startDateTime) ? "" : startDateTime;
        }

        public String getEndDateTime() {
            return TextUtils.isEmpty(endDateTime) ? "" : endDateTime;
        }

        public String getResultDateTime() {
            return TextUtils.isEmpty(resultDateTime) ? "" : resultDateTime;
        }

        public String getQuizStatus() {
            // Returned unchanged, unlike the text getters above, so this can be null.
            return quizStatus;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        /**
         * Builds two lines, "Start dd MMM, yyyy hh:mm a" and "End dd MMM, yyyy hh:mm a", by
         * parsing each stored time twice, once for the date part and once for the time part. It
         * reads the raw fields, not the ""-defaulting getters.
         */
        public String getUpcomingDate() {
            return ("Start " + Utils.getChangeDateFormat(startDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy")) + " " + Utils.getChangeDateFormat(this.startDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a") + "\nEnd " +

                    Utils.getChangeDateFormat(this.endDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy") + " " + Utils.getChangeDateFormat(this.endDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
        }


        /**
         * Shows only the start's date, followed by "from" with the start and end times joined by
         * "-", so the end's day does not appear.
         */
        public String getUpcomingDateOld() {
            return Utils.getChangeDateFormat(startDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy") + "\n from " + Utils.getChangeDateFormat(this.startDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a") +
                    "-" + Utils.getChangeDateFormat(this.endDateTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
        }


        public List<WinningPrize> getWinningPrizes() {
            return winningPrizes;
        }
        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }
    }

    public class Data {

        @SerializedName("banners")
        private List<Banner> banners = null;
        @SerializedName("current_quiz")
        private CurrentQuiz currentQuiz;

        /**
         * Exposed through getUserStatus, whose name differs from the JSON key.
         */
        @SerializedName("quiz_user_status")
        private String quizUserStatus;

        public List<Banner> getBanners() {
            return banners;
        }

        public CurrentQuiz getCurrentQuiz() {
            return currentQuiz;
        }

        public String getUserStatus() {
            return quizUserStatus;
        }

    }

    public class Question implements Serializable {

        @SerializedName("id")
        private Integer id;
        @SerializedName("type")
        private String type;
        @SerializedName("question")
        private String question;
        @SerializedName("answers")
        private List<Answer> answers = null;

        public Integer getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getType() {
            return type;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

    }

    /**
     * The only nested type here with setters, so its values can be changed after parsing.
     */
    public class WinningPrize {

        @SerializedName("id")
        private Integer id;
        @SerializedName("title")
        private String title;
        @SerializedName("winning_item")
        private String winningItem;
        @SerializedName("winning_amount_currency")
        private String winningAmountCurrency;
        @SerializedName("winning_amount")
        private String winningAmount;
        @SerializedName("prize_type")
        private String prizeType;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWinningItem() {
            return winningItem;
        }

        public void setWinningItem(String winningItem) {
            this.winningItem = winningItem;
        }

        public String getWinningAmountCurrency() {
            return winningAmountCurrency;
        }

        public void setWinningAmountCurrency(String winningAmountCurrency) {
            this.winningAmountCurrency = winningAmountCurrency;
        }

        public String getWinningAmount() {
            return winningAmount;
        }

        public void setWinningAmount(String winningAmount) {
            this.winningAmount = winningAmount;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(String prizeType) {
            this.prizeType = prizeType;
        }

    }
}
