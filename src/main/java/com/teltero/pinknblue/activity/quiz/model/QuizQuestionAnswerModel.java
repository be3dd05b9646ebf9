package com.teltero.pinknblue.activity.quiz.model;

import java.util.ArrayList;

/**
 * One quiz question as shown on the question screen, built from the quiz details: its options and
 * the state of the user's pick (answered, answered right). viewType picks the option layout: 0 a
 * list, 1 a two-column grid.
 */
public class QuizQuestionAnswerModel {
    private Integer id;
    private String question;
    private String type;
    private int setViewType;
    private boolean selected;
    /**
     * Defaults to false, so an unanswered question also reads as not right. Check selected first.
     */
    private boolean right;
    /**
     * Starts as an empty list, so getAnswers is never null unless setAnswers is given null.
     */
    private ArrayList<Answer> answers = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getViewType() {
        return setViewType;
    }

    public void setSetViewType(int setViewType) {
        this.setViewType = setViewType;
    }

    /**
     * True once the user has picked an option of this question.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True when the picked option was the correct one.
     */
    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public ArrayList<Answer> getAnswers() {
        // Returns the live list. Changes made through it change this question.
        return answers;
    }

    public void setAnswers(ArrayList<Answer> answers) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show here.
        this.answers = answers;
    }

    /**
     * One option of a question. selected marks the option the user picked and right whether that
     * pick was correct; rightWrong marks the correct option of a question answered wrongly, so it
     * is shown next to the wrong pick.
     */
    public static class Answer {
        private Integer id;
        private String answer;
        private Integer isCorrect;
        private int setViewType;
        private boolean selected;
        private boolean right;
        private boolean rightWrong;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        /**
         * 1 for the correct option, 0 for the others; a missing value reads as 0.
         */
        public int getIsCorrect() {
            return isCorrect == null ? 0 : isCorrect;
        }

        public void setIsCorrect(Integer isCorrect) {
            // Stores null as given. getIsCorrect maps it to 0.
            this.isCorrect = isCorrect;
        }

        public int getSetViewType() {
            return setViewType;
        }

        public void setSetViewType(int setViewType) {
            this.setViewType = setViewType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public boolean isRightWrong() {
            return rightWrong;
        }

        public void setRightWrong(boolean rightWrong) {
            this.rightWrong = rightWrong;
        }

        /**
         * True when this option is shown as the correct answer: it was picked and right, or it is
         * the correct option of a wrongly answered question.
         */
        public boolean getRightShow() {
            // rightWrong alone is enough here. selected is not checked for it.
            return (selected && right) || rightWrong;
        }
    }
}
