package com.teltero.pinknblue.activity.quiz.model;

/**
 * An answer the user picked during a quiz as kept on the device: the question, the chosen option
 * and whether it was the correct one.
 */
public class AnswerModelLocal {
    private Integer questionId;
    private Integer answerId;
    /**
     * Fixed at construction. There are no setters, so a changed pick needs a new instance.
     */
    private boolean right;

    public AnswerModelLocal(Integer questionId, Integer answerId, boolean right) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.right = right;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public boolean isRight() {
        return right;
    }
}
