package com.teltero.pinknblue.activity.quiz.model;

import com.google.gson.annotations.SerializedName;

/**
 * One answered question as sent to the server when the quiz is submitted: the question id and the
 * id of the option the user chose. The list of these is stored in JUser and sent as the JSON text
 * of quiz_answers.
 */
public class QuizAnswerModelServer {

    /**
     * Gson writes these keys, not the field names, so renaming the fields leaves the sent JSON
     * unchanged.
     */
    @SerializedName("question_id")
    private Integer questionId;
    @SerializedName("answer_id")
    private Integer answerId;

    public QuizAnswerModelServer(Integer questionId, Integer answerId) {
        this.questionId = questionId;
        this.answerId = answerId;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Integer getAnswerId() {
        return answerId;
    }
}
