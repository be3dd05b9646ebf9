/*
 * Wraps one QuizAnswerModelServer under the single field name quiz_answers.
 */
package com.teltero.pinknblue.activity.quiz.model;

public class AnswerModelServer {

    public QuizAnswerModelServer quiz_answers;

    public AnswerModelServer(QuizAnswerModelServer quiz_answers) {
        this.quiz_answers = quiz_answers;
    }
}
