/*
 * Carries the reply to a quiz answer submission: whether it succeeded, a message and a quiz_status
 * string, each returned unchanged by its getter and null when the key is absent.
 */
package com.teltero.pinknblue.servermanager.responsemodel.quizsuccessmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizAnswerSuccessModel {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("quiz_status")
    @Expose
    public String quizStatus;

    public Boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getQuizStatus() {
        return quizStatus;
    }
}
